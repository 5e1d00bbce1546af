// Stands in for com.hpplay.sdk.source.api.IConnectListener of the Lebo (hpplay) TV-casting SDK, which no registry serves: a TV connected or
// disconnected.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo info, int extra);

    void onDisconnect(LelinkServiceInfo info, int what, int extra);
}
