/*
 * Lists characters by name in plain text rows and passes a tapped row's ChatListData to the
 * callback set with setClickItem.
 */
package com.talvinor.xunilian.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvinor.xunilian.model.ChatListData

class ChatListAdapter : RecyclerView.Adapter<ChatListAdapter.Holder>() {

    /**
     * This list is public and changed directly; the adapter sends no change notices of its own.
     */
    val data = mutableListOf<ChatListData>()
    private var clickItem: ((ChatListData) -> Unit)? = null

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setClickItem(callback: (ChatListData) -> Unit) {
        clickItem = callback
    }

    /**
     * The cast relies on the root of simple_list_item_1 being a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.textView.text = item.name
        // clickItem is read at tap time, so a callback set after binding still applies. With no
        // callback set, a tap does nothing.
        holder.textView.setOnClickListener { clickItem?.invoke(item) }
    }

    override fun getItemCount() = data.size
}
