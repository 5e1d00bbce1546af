package com.ixdatia.datasdk.model

class VideoModel
