package com.ixdatia.datasdk.model

class CourseDataModel
