/*
 * Keeps the signed-in Account as a process-wide singleton, cached in memory and persisted as a
 * JSON string in the "account" SharedPreferences file. The first getAccount loads it from storage,
 * and saveAccount replaces both copies. Saving null or calling clearAccount wipes them, and the
 * public methods lock on the one instance.
 */
package com.syvazo.basic.utils

import android.content.Context
import android.text.TextUtils
import com.syvazo.baduanjin.app.BDJApplication
import com.ixdatia.datasdk.model.Account

class AccountStore {
    companion object {
        private val lazyInstance: Lazy<AccountStore> = lazy {
            AccountStore()
        }

        val instance: AccountStore
            get() = lazyInstance.value

        @JvmStatic
        fun get(): AccountStore = instance

        private const val PREF_NAME = "account"
        private const val ACCOUNT_KEY = "base64_account"
    }

    // Requests read the account on background threads while the main thread saves or clears it;
    // the lock keeps a first read, which caches an empty Account, from overwriting one saved meanwhile.
    private var account: Account? = null

    @Synchronized
    fun clearAccount() {
        account = null
        try {
            val context = BDJApplication.getAppContext()
            val sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            val edit = sp.edit()
            // clear removes every key in the file, not just the account entry. apply writes to
            // disk asynchronously, and any failure here is ignored.
            edit.clear()
            edit.apply()
        } catch (e: Exception) {

        }
    }

    @Synchronized
    fun getAccount(): Account? {
        if (account == null) {
            loadAccount()
        }
        // An Account with no uid counts as signed out. A blank Account cached from empty storage
        // makes this return null without reloading.
        return if (TextUtils.isEmpty(account?.uid)) {
            null
        } else {
            account
        }
    }

    /**
     * Runs only under getAccount's lock. If the stored JSON fails to parse, account stays null, so
     * the next getAccount tries loading again.
     */
    private fun loadAccount() {
        val context = BDJApplication.getAppContext()
        val sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val accountSaved = sp.getString(ACCOUNT_KEY, "")
        if (TextUtils.isEmpty(accountSaved)) {
            account = Account()
            return
        }
        var accountTmp: Account? = null
        try {
            accountTmp = Account.fromJson(accountSaved)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (accountTmp == null) return
        account = accountTmp
    }

    @Synchronized
    fun saveAccount(newAccount: Account?) {
        account = newAccount
        // Saving null routes to clearAccount, which empties storage too; the lock is reentrant, so
        // the nested call does not block.
        if (account == null) {
            clearAccount()
            return
        }
        try {
            val context = BDJApplication.getAppContext()
            val sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            val edit = sp.edit()
            val accountSave = Account.toJsonString(account)
            edit.putString(ACCOUNT_KEY, accountSave)
            edit.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
