/*
 * Holds a course's CourseData list, label, intro and id.
 */
package com.ixdatia.datasdk.model

import com.google.gson.annotations.SerializedName

data class FreeSeven(
    @SerializedName("data_list")
    val dataList: List<CourseData> = emptyList(),
    var payed: Int = 0,
    val label: String = "",
    val intro: String = "",
    @SerializedName("course_id")
    val courseId: String = "",
)
