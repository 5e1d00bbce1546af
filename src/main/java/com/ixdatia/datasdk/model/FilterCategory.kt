package com.ixdatia.datasdk.model

/**
 * One filter row of the course filter: its label, the query parameter it sets and its options.
 */
data class FilterCategory(
    val label: String = "",
    val param_name: String = "",
    val option_list: List<FilterTag> = emptyList()
)
