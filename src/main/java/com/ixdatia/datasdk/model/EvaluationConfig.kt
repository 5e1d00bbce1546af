package com.ixdatia.datasdk.model

/**
 * Assessment pages config (assess/pages); link_type and assess_ver go back with the submission.
 */
data class EvaluationConfig(
    @JvmField val link_type: String = "",
    @JvmField val assess_ver: String = ""
)
