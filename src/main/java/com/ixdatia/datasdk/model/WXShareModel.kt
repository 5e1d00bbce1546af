package com.ixdatia.datasdk.model

class WXShareModel
