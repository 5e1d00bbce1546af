package com.ixdatia.datasdk.model

class Beginner
