package com.ixdatia.datasdk.model

class EvaluationResult
