/*
 * Collects PlanList, UserPlan and VipAssess lists, each empty when not provided.
 */
package com.ixdatia.datasdk.model

data class MemberIndex(
    val plan_list: List<PlanList> = emptyList(),
    val user_plan: List<UserPlan> = emptyList(),
    val vip_assess: List<VipAssess> = emptyList()
)
