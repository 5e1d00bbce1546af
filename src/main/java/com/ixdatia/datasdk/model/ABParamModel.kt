package com.ixdatia.datasdk.model

/**
 * This device's A/B strategy (main/strategy): "1" puts it into an experiment.
 */
class ABParamModel(val share_consent: String = "0", val log_upload: String = "0")
