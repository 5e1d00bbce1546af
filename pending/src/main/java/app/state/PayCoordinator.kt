package app.state

import com.syvazo.baduanjin.app.components.PayScene

internal class PayCoordinator private constructor() : AppContextHolder() {
    private val subject: z9.b_2<PayRequest> = z9.b_2.h()
    private val sceneSubject: z9.b_2<Int> = z9.b_2.h()
    private var currentScene: Int = PayScene.PAY_DEFAULT.scene

    fun emitScene(scene: Int) {
        sceneSubject.onNext(scene)
    }

    /**
     * Stamps the request with currentScene, then resets currentScene to PAY_DEFAULT, so a scene
     * applies to a single request only.
     */
    fun dispatchRequest(request: PayRequest) {
        request.setScene(currentScene)
        subject.onNext(request)
        currentScene = PayScene.PAY_DEFAULT.scene
    }

    companion object {
        @JvmStatic
        val instance by lazy { PayCoordinator() }

        @JvmStatic
        operator fun get() = instance
    }
}
