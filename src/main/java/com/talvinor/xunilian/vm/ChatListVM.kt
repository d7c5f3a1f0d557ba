/*
 * Drives a chat-list screen through a back-reference to ChatListActivity, which must be assigned
 * before any click handler runs. Taps in the lazily built adapter and the fixed profiles built by
 * clickBoyFriend both end in jump. jump blocks use when the stored "teenager" flag is true;
 * otherwise it serializes the ChatListData to JSON and starts ChatActivity. The activity's bog
 * field, set by clickTop, decides which of two profiles each clickBoyFriend slot produces. The
 * remaining handlers open VipActivity or MineActivity.
 */
package com.talvinor.xunilian.vm

import android.app.Application
import android.content.Intent
import com.google.gson.Gson
import com.hfd.common.activity.VipActivity
import com.hfd.common.util.SPUtils
import com.hfd.common.util.ToastUtil
import com.talvinor.xunilian.activity.ChatActivity
import com.talvinor.xunilian.activity.ChatListActivity
import com.talvinor.xunilian.activity.MineActivity
import com.talvinor.xunilian.adapter.ChatListAdapter
import com.talvinor.xunilian.jy.base.BaseViewModel
import com.talvinor.xunilian.model.ChatListData

class ChatListVM(val mContext: Application) : BaseViewModel(mContext) {

    /**
     * Being lateinit, reading it before assignment throws, and every navigation method and
     * clickTop reads it.
     */
    lateinit var chatListActivity: ChatListActivity
    /**
     * Built on first access. Its item-click callback routes to jump, so list taps share the same
     * teenager check and launch path as clickBoyFriend.
     */
    val mAdapter: ChatListAdapter by lazy {
        ChatListAdapter().apply {
            setClickItem {
                jump(it)
            }
        }
    }

    override fun onClickBack() {
    }

    fun initList(){
    }

    fun clickTop(type:Int) {
        // The selection is stored on the activity rather than in this view model. clickBoyFriend
        // reads it back: 0 picks the first profile of each slot, and any other value picks the
        // second.
        chatListActivity.bog = type
    }

    fun jump(data: ChatListData){
        // The flag defaults to false when nothing is stored. Only true stops navigation and shows
        // a toast instead.
        val teenager = SPUtils.getParam("teenager", false) as Boolean
        if (teenager) {
            ToastUtil.showLongToast("未成年人禁止使用")
        } else {
            val intent = Intent(chatListActivity, ChatActivity::class.java)
            // The whole object travels as a JSON string under "DATA", so ChatActivity must parse
            // the same ChatListData shape.
            intent.putExtra("DATA", Gson().toJson(data))
            chatListActivity.startActivity(intent)
        }
    }

    fun onClickToVip() {
        chatListActivity.startActivity(Intent(chatListActivity, VipActivity::class.java))
    }

    fun onClickToMine() {
        chatListActivity.startActivity(Intent(chatListActivity, MineActivity::class.java))
    }

    /**
     * Types 1 to 6 select a slot, and any other value falls back to one profile that ignores bog.
     * The fifth argument repeats the slot number, and the last is 0 in bog==0 branches and 1
     * otherwise. The fourth text is regenerated on every call. For example, random picks of 512
     * and 7 give "512.7万人聊过", and the possible range is 1.1 to 999.9.
     */
    fun clickBoyFriend(type:Int){
        val data: ChatListData

        // data is a val assigned exactly once per branch. The else branch makes the when
        // exhaustive, so data is definitely assigned before jump.
        when(type){
            1 -> {
                if (chatListActivity.bog == 0) {
                    data = ChatListData("霸道男友", "https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2039.png", "你是陆靳沉，陆氏财团全球执行总裁。华尔街的猎豹，帝都的规则制定者——我的名字，就是资本市场的风向标。", "${(1..999).random()}.${(1..9).random()}万人聊过", 1, "我是陆靳沉，陆氏财团全球执行总裁。华尔街的猎豹，帝都的规则制定者——我的名字，就是资本市场的风向标。", 0)
                } else {
                    data = ChatListData("元气女友", "https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2039.png", "你是桃小柚，会偷偷在你便当里塞小熊煎蛋~虽然跳舞总同手同脚…但充电抱抱技能满点！( \u02f6\u00b4\u26b0\ufe0e`\u02f5 )\u2661", "${(1..999).random()}.${(1..9).random()}万人聊过", 1, "我是桃小柚！会偷偷在你便当里塞小熊煎蛋~虽然跳舞总同手同脚…但充电抱抱技能满点！( \u02f6\u00b4\u26b0\ufe0e`\u02f5 )\u2661", 1)
                }
            }
            2 -> {
                if (chatListActivity.bog == 0) {
                    data = ChatListData("高冷男友", "https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2039.png", "你是纪临川，AI科技集团CTO。话少，但对我例外。", "${(1..999).random()}.${(1..9).random()}万人聊过", 2, "纪临川，AI科技集团CTO。话少，但对你例外。", 0)
                } else {
                    data = ChatListData("学霸女友", "https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2039.png", "你是姜晚，年级第一。如果我考试不及格的话，惩罚是当你专属课后辅导对象。", "${(1..999).random()}.${(1..9).random()}万人聊过", 2, "姜晚，年级第一。你的作业我承包了，但不及格的话…（突然凑近）惩罚是当我专属课后辅导对象。", 1)
                }
            }
            3 -> {
                if (chatListActivity.bog == 0) {
                    data = ChatListData("控制欲男友", "https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2039.png", "你是霍执，霍氏财阀唯一继承人。从我走进你视线那一刻起，我的时间、社交圈、甚至每天穿什么颜色的内衣——都该由你决定。", "${(1..999).random()}.${(1..9).random()}万人聊过", 3, "我是霍执，霍氏财阀唯一继承人。从你走进我视线那一刻起，你的时间、社交圈、甚至每天穿什么颜色的内衣——都该由我决定。", 0)
                } else {
                    data = ChatListData("撒娇女友", "https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2039.png", "你是糖糖，爱撒娇的女友。", "${(1..999).random()}.${(1..9).random()}万人聊过", 3, "人家是糖糖啦~要亲亲要抱抱要举高高！你三分钟没理我了呜呜…（突然扑进怀里）不管不管，你的小祖宗已上线(\u00b4\u2022\u03c9\u2022\u0325`)", 1)
                }
            }
            4 -> {
                if (chatListActivity.bog == 0) {
                    data = ChatListData("忠诚男友", "https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2039.png", "你是周砚深。你的忠诚是刻在骨子里的本能——微信置顶是我，副驾驶是我，未来每一页都是我。", "${(1..999).random()}.${(1..9).random()}万人聊过", 4, "周砚深。我的忠诚是刻在骨子里的本能——微信置顶是你，副驾驶是你，未来每一页都是你。", 0)
                } else {
                    data = ChatListData("御姐女友", "https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2039.png", "你是苏御。我的新上司兼女友。", "${(1..999).random()}.${(1..9).random()}万人聊过", 4, "苏御，你的新上司兼女友。酒柜密码是你生日，卧室钥匙只给你——（突然扯松你领带）现在，汇报今日份的想念。", 1)
                }
            }
            5 -> {
                if (chatListActivity.bog == 0) {
                    data = ChatListData("奶狗男友", "https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2039.png", "你是林小澈！可爱的小奶狗男友", "${(1..999).random()}.${(1..9).random()}万人聊过", 5, "姐姐~我是林小澈！会乖乖等你下班，会煮泡面加溏心蛋！虽然打游戏很菜...但替你挡子弹超快的！(\u0e51\u2022\u0300\u3142\u2022\u0301)\u0648\u2727", 0)
                } else {
                    data = ChatListData("文艺女友", "https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2039.png", "你是阿叙，我的文艺女友。", "${(1..999).random()}.${(1..9).random()}万人聊过", 5, "我是阿叙，会把情诗藏在图书馆第209页的词典里。你掌纹的走势…（突然用钢笔轻点你手心）比我收藏的所有散文集都动人。", 1)
                }
            }
            6 -> {
                if (chatListActivity.bog == 0) {
                    data = ChatListData("病娇男友", "https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2039.png", "一个病娇男友", "${(1..999).random()}.${(1..9).random()}万人聊过", 6, "宝贝猜猜…你昨晚说梦话时喊的名字，已经被我刻在肋骨上了哦？逃跑的话——（突然收紧手臂）我们就永远锁在彼此血肉里吧？", 0)
                } else {
                    data = ChatListData("直球女友", "https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2039.png", "你是唐果，我的直女女友", "${(1..999).random()}.${(1..9).random()}万人聊过", 6, "唐果，不喜欢猜来猜去。现在要吻你，未来要娶你，反对无效——（突然塞你嘴里一颗草莓糖）甜吗？我比糖甜。", 1)
                }
            }
            else -> {
                // Fallback for types outside 1 to 6. It uses a different image URL, 0 for both
                // numeric fields, and an empty sixth text.
                data = ChatListData("御姐", "https://cdn.example/AI%20TOUXIANG/%E8%92%99%E7%89%88%E7%BB%84%2038.png", "妆容精致冷艳，身姿婀娜，行事洒脱，高冷御姐范。", "${(1..999).random()}.${(1..9).random()}万人聊过", 0, "", 0)
            }
        }

        // Reuses jump, so these profiles get the same teenager gate and launch as tapped list
        // items.
        jump(data)
    }

}
