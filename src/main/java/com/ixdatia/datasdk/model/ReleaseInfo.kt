package com.ixdatia.datasdk.model

class ReleaseInfo
