/*
 * Aggregates banner, beginner, FreeSeven, ShortVideo and CourseList sections, all with empty
 * defaults.
 */
package com.ixdatia.datasdk.model

import com.google.gson.annotations.SerializedName

data class HomeIndex(
    val famous_banner: FamousBanner = FamousBanner(),
    val beginner: Beginner = Beginner(),
    @SerializedName("free7")
    val freeSeven: FreeSeven = FreeSeven(),
    val short_videos: List<ShortVideo> = emptyList(),
    val course_list: List<CourseList> = emptyList()
)
