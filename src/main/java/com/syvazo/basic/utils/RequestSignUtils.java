package com.syvazo.basic.utils;

import app.device.DeviceInfo;

import java.util.Map;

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

    /**
     * Signs the parameters in place, the way the common query is signed: "k1=v1&k2=v2" in the
     * map's order followed by the secret, hashed, is put in as "hash".
     */
    public static final void sign(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        sb.append(getSignSecret());
        params.put("hash", HashUtils.hash(sb.toString()));
    }
}
