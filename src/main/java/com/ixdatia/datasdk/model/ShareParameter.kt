/*
 * Holds two matching sets of share settings, one plain and one flower_-prefixed, each with a
 * duration, rate list, two show times and two titles.
 */
package com.ixdatia.datasdk.model

/**
 * Every field defaults to zero, an empty list or an empty string.
 */
data class ShareParameter(
    val video_duration : Int = 0,
    val play_rate: List<Int> = emptyList(),
    val ago_show_time: Int = 0,
    val later_show_time: Int = 0,
    val ago_show_title: String = "",
    val later_show_title: String = "",
    val flower_video_duration: Int = 0,
    val flower_play_rate: List<Int> = emptyList(),
    val flower_ago_show_time: Int = 0,
    val flower_later_show_time: Int = 0,
    val flower_ago_show_title: String = "",
    val flower_later_show_title: String = ""
)
