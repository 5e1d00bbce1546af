// Stands in for com.hpplay.sdk.source.api.LelinkPlayerInfo of the Lebo (hpplay) TV-casting SDK, which no registry serves: what to play and on
// which TV (none set: the connected one).
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerInfo {
    int type;
    int loopMode;
    int resolutionLevel;
    int bitRateLevel;
    boolean mirrorAudioEnable;
    String url;
    LelinkServiceInfo serviceInfo;

    public void setType(int type) {
        this.type = type;
    }

    public void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
    }

    public void setResolutionLevel(int level) {
        this.resolutionLevel = level;
    }

    public void setBitRateLevel(int level) {
        this.bitRateLevel = level;
    }

    public void setMirrorAudioEnable(boolean enable) {
        this.mirrorAudioEnable = enable;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLelinkServiceInfo(LelinkServiceInfo info) {
        this.serviceInfo = info;
    }
}
