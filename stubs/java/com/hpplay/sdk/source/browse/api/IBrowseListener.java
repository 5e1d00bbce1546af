// Stands in for com.hpplay.sdk.source.browse.api.IBrowseListener of the Lebo (hpplay) TV-casting SDK, which no registry serves: the receiver
// of the TVs found (updateType -1: the SDK is not authorized).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(int updateType, List<LelinkServiceInfo> services);
}
