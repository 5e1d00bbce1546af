package com.syvazo.basic.utils;

import app.device.DeviceInfo;

public final class RequestSignUtils {
    public static final RequestSignUtils INSTANCE = new RequestSignUtils();

    /**
     * 签名算法使用的密钥 secret
     *
     * @return
     */
    public static final String getSignSecret() {
        // This is a fixed constant, so every caller gets the same value.
        return "YOUR_SIGN_SECRET";
    }

    /**
     * http 请求头信息：设备标识|2|版本
     *
     * @return
     */
    public static final String getSignHeader() {
        // The format is hashed device id, a literal 2 and the version name, joined by '|'.
        return DeviceInfo.getHashedDeviceId() + "|2|" + DeviceInfo.versionName;
    }
}
