package login

import android.content.Intent
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * Hands the activity result of a QQ sign-in (request 11101, which BaseActivity forwards) to the
 * QQ SDK, the way QqAuth.handleActivityResult does.
 */
object LogInModule {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Tencent.onActivityResultData(requestCode, resultCode, data, object : IUiListener {
            override fun onComplete(response: Any?) {}
            override fun onError(e: UiError?) {}
            override fun onCancel() {}
            override fun onWarning(errCode: Int) {}
        })
    }
}
