// Stands in for com.hpplay.sdk.source.api.IBindSdkListener of the Lebo (hpplay) TV-casting SDK, which no registry serves: the answer to
// bindSdk.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean isBind);
}
