package com.ixdatia.datasdk.model

/**
 * The topics tab: its banner image and the topic groups.
 */
data class SpecialList(
    val banner: String = "",
    val special_list: List<CourseList> = emptyList()
)
