// Stands in for com.hpplay.sdk.source.browse.api.LelinkServiceInfo of the Lebo (hpplay) TV-casting SDK, which no registry serves: a TV that
// browsing found.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
