/*
 * An option with a name and subtitle, plus a mutable isSelected flag that defaults to false.
 */
package com.ixdatia.datasdk.model

data class OptionList(
    val name: String = "",
    val subtitle: String = "",
    var isSelected: Boolean = false
)
