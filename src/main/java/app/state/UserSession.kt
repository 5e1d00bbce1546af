package app.state

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvazo.baduanjin.app.BDJApplication
import com.syvazo.basic.utils.PrefsStore

/**
 * The user's session settings that the server hands out. schemeList is the list of schemes an H5
 * page may be handed to, read from the h5-to-scheme config that PrefsStore keeps (a JSON array of
 * strings); a missing or unreadable config gives an empty list.
 */
class UserSession private constructor() {

    val schemeList: List<String>
        get() {
            val json = PrefsStore.getH5ToSchemeConfig(BDJApplication.getAppContext())
            if (json.isNullOrEmpty()) return emptyList()
            return try {
                Gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }

    companion object {
        private val lazyInstance by lazy { UserSession() }

        fun getInstance(): UserSession = lazyInstance
    }
}
