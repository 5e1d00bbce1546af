/*
 * Process-wide singleton for payment streams: notifyPayStatus pushes a scene number on
 * sceneSubject, and setPayResult stamps the current scene onto a request, emits it, then resets
 * the scene to PayScene.PAY_DEFAULT, so each result after that starts from the default scene.
 */
package app.state

import io.reactivex.subjects.PublishSubject

import com.syvazo.baduanjin.app.components.PayScene

internal class PayCoordinator private constructor() : AppContextHolder() {
    private val subject: PublishSubject<PayRequest> = PublishSubject.create()
    private val sceneSubject: PublishSubject<Int> = PublishSubject.create()
    private var currentScene: Int = PayScene.PAY_DEFAULT.scene

    fun notifyPayStatus(scene: Int) {
        sceneSubject.onNext(scene)
    }

    fun setPayResult(request: PayRequest) {
        request.setScene(currentScene)
        subject.onNext(request)
        currentScene = PayScene.PAY_DEFAULT.scene
    }

    companion object {
        @JvmStatic
        val instance by lazy { PayCoordinator() }

        @JvmStatic
        fun get() = instance
    }
}
