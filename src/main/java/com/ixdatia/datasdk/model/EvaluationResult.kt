package com.ixdatia.datasdk.model

/**
 * Answer to an assessment submission: the result page to open and the pay page behind it.
 */
data class EvaluationResult(
    @JvmField val h5_url: String = "",
    @JvmField val pay_url: String = ""
)
