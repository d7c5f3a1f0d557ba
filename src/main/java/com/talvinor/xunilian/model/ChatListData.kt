package com.talvinor.xunilian.model

/** A preset character: sex is 0 for a boyfriend, 1 for a girlfriend. */
class ChatListData(
    val name: String,
    val headUrl: String,
    val prompt: String,
    val chatNum: String,
    val type: Int,
    val openingLine: String,
    val sex: Int
)
