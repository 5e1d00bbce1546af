/*
 * Pairs a label with a list of PlanData items.
 */
package com.ixdatia.datasdk.model

/**
 * Only the label has a default, so data_list must always be passed.
 */
data class PlanList(val label: String = "", val data_list: List<PlanData>)
