package com.ixdatia.datasdk.model

/**
 * One part video of a course.
 */
data class CourseVideo(
    val vid: String = "",
    val videourl: String = "",
    val cover: String = ""
)
