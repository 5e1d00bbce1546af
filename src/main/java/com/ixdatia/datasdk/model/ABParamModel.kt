package com.ixdatia.datasdk.model

class ABParamModel
