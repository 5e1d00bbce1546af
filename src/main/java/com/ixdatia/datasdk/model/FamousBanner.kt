package com.ixdatia.datasdk.model

class FamousBanner
