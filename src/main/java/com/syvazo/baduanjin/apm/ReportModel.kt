package com.syvazo.baduanjin.apm

/** One APM finding: which monitor, when, the dump's result message and its file. */
class ReportModel(val monitor: String, val startTime: String, val message: String, val path: String)
