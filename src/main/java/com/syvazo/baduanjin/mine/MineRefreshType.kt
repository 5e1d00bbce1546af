package com.syvazo.baduanjin.mine

/**
 * Why the mine tab refreshes: log-in refreshes the profile, log-out restores the log-in prompt.
 */
enum class MineRefreshType(val type: Int) {
    TYPE_LOGIN(1),
    TYPE_LOGIN_OUT(2)
}
