// Stands in for com.hpplay.sdk.source.api.IRelevantInfoListener of the Lebo (hpplay) TV-casting SDK, which no registry serves: answers to
// setOption and uploadLog.
package com.hpplay.sdk.source.api;

public interface IRelevantInfoListener {
    void onSendRelevantInfoResult(int option, String result);

    void onReverseInfoResult(int option, String result);
}
