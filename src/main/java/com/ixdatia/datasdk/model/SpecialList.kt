package com.ixdatia.datasdk.model

class SpecialList
