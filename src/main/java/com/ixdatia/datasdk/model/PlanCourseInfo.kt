package com.ixdatia.datasdk.model

import java.io.Serializable

/**
 * 计划包详情
 */
data class PlanCourseInfo(
        val special_id: String = "",
        val background_p1: String = "",
        val background_p2: String = "",
        val content: String = "",
        var is_buy: Int = -1,
        val pay_url: String = "",
        val total_days: Int = 0,
        val first_day: String = "",
        val plan_name: String = "",
        val plan_pic: String = "",
        val app_wx_link: String = "",
        val is_wx_status: Int = -1,
        val course_list: List<PlanCourse> = emptyList()
) : Serializable
