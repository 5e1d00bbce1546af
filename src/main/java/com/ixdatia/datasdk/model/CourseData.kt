package com.ixdatia.datasdk.model

class CourseData
