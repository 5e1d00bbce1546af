package com.syvazo.baduanjin.models;

/**
 * A WeChat subscribe message: asked for from H5 (appid, template_id, scene) and answered by
 * WeChat (openid, action, reserved); handed back to the page as it is.
 */
public class WXSubscribeMessage {
    private String appid;
    private String openid;
    private String template_id;
    private int scene;
    private String action;
    private String reserved;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getReserved() {
        return reserved;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }
}
