/*
 * Wraps one PlanCourseInfo, falling back to a default-constructed PlanCourseInfo when none is
 * given.
 */
package com.ixdatia.datasdk.model

data class CustomPlanInfo(
    val plan_course_info: PlanCourseInfo = PlanCourseInfo()
)
