// Stands in for the token holder of the QQ Connect SDK (what Tencent.getQQToken answers), which no
// registry serves: the app id the QQ calls are made under.
package com.tencent.tauth;

public class QQToken {
    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
