package com.ixdatia.datasdk.model;

import com.google.gson.Gson;

/**
 * The signed-in account; token and uid travel with every request. Kept in preferences as its
 * JSON.
 */
public class Account {
    private static final Gson GSON = new Gson();

    public String uid = "";
    public String token = "";
    /** Log-in way: "1" WeChat, "2" QQ, "6" one-key. */
    public String type;
    public String openid;
    public String unionid;
    public String name;
    public String avatar;
    public String mobile;
    public String gender;
    public String age;
    public String sign;
    public String follow_num;
    public String expireTime;
    public Boolean is_vip;

    public static String toJsonString(Account account) {
        return GSON.toJson(account);
    }

    public static Account fromJson(String json) {
        return GSON.fromJson(json, Account.class);
    }
}
