package com.ixdatia.datasdk.model

class BindPhoneStatusResponse
