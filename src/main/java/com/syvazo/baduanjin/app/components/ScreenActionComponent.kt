package com.syvazo.baduanjin.app.components

/** The screen-action component ServiceLocator holds; nothing reads a member of it yet. */
class ScreenActionComponent private constructor() {

    companion object {
        val instance by lazy { ScreenActionComponent() }
    }
}
