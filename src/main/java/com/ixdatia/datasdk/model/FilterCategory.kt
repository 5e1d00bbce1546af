package com.ixdatia.datasdk.model

class FilterCategory
