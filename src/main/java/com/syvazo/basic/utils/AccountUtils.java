/*
 * Static helpers over the account held by AccountStore. A user counts as logged in exactly when
 * that store returns a non-null Account. Each profile getter checks this first and falls back to a
 * fixed value otherwise: null for the avatar, "0" for the signature, and an empty string for the
 * rest. logout resets the session login state before clearing the stored account.
 */
package com.syvazo.basic.utils;

import com.ixdatia.datasdk.GsonTypeAdapter.JsonHelper;
import com.ixdatia.datasdk.model.Account;

import app.session.SessionManager;

/**
 * 帐号工具类，提供帐号相关的操作
 */
public abstract class AccountUtils {
	
	/**
	 * 退出登录，清除保存的帐号信息
	 */
	public static void logout() {
		SessionManager.setLoginState(-1);
		AccountStore.get().clearAccount();
	}
	
	//*****************保存获取帐号信息相关*****************//
	/**
	 * 获取帐号信息
	 * @return
	 */
	public static Account getAccount() {
		return AccountStore.get().getAccount();
	}


	/**
	 * 获取头像
	 * @return
	 */
	public static String getAvatar() {
		if (isLoggedIn()) {
			return getAccount().avatar;
		} 
		return null;
	}
	/**
	 * 获取性别
	 * @return
	 */
	public static String getGender() {
		if (isLoggedIn()) {
		  String gender = getAccount().gender;
           // A stored gender of "0" is reported as empty, the same as when no one is logged in.
           if ("0".equals(gender))
               return "";
		  return gender;
		}
		return "";
	}

	/**
	 * 获取手机号
	 * @return
	 */
	public static String getMobile() {
		if (isLoggedIn()) {
			return getAccount().mobile;
		}
		return "";
	}

	/**
	 * 获取昵称
	 * @return
	 */
	public static String getName() {
		if (isLoggedIn()) {
			return getAccount().name;
		}
		return "";
	}

	/**
	 * 获取个性签名
	 * @return
	 */
	public static String getSign() {
		if (isLoggedIn()) {
			return getAccount().sign;
		}
		// Unlike the other text getters, the logged-out fallback here is "0", not an empty string.
		return "0";
	}

	/**
	 * 获取token
	 * @return
	 */
	public static String getToken() {
		Account account = getAccount();
		if (account != null) {
			return account.token;
		}
		return "";
	}

	/**
	 * 获取用户ID
	 * @return
	 */
	public static String getUid() {
		if (isLoggedIn()) {
			return getAccount().uid;
		} 
		return "";
	}

	/**
	 * 是否为会员
	 * 
	 * @return
	 */
	public static boolean isVip() {
        Account account = getAccount();
        if (account != null) {
        	// Comparing through Boolean.TRUE.equals treats any value other than true, null
        	// included, as not VIP.
        	return Boolean.TRUE.equals(account.is_vip);
        }
        
        return false;
	}

	
	/**
	 * 判断用户是否已登录
	 * @return
	 */
	public static boolean isLoggedIn() {
		return getAccount() != null;
	}

	/**
	 * 保存帐号信息
	 * @param account
	 */
	public static void saveAccount(Account account) {

        new StringBuilder().append("saveAccount -- account = ").append(JsonHelper.getInstance().toJson(account));
        
		AccountStore.get().saveAccount(account);
	}
}
