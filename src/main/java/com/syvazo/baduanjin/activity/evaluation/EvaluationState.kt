package com.syvazo.baduanjin.activity.evaluation

/**
 * The assessment page on screen, as RouterHelper last opened or returned to it: its page code and
 * question (the Age page files its answer under them), and the animal type that picks the
 * congratulations title (1 or 2; 0 keeps the layout's own text).
 */
object EvaluationState {
    @JvmField
    var page_code: String? = null

    @JvmField
    var question: String? = null

    @JvmField
    var animalType: Int = 0
}
