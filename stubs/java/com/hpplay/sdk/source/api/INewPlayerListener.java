// Stands in for com.hpplay.sdk.source.api.INewPlayerListener of the Lebo (hpplay) TV-casting SDK, which no registry serves: what the TV's
// player reports (positions and durations in seconds).
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.bean.CastBean;

public interface INewPlayerListener {
    void onLoading(CastBean bean);

    void onStart(CastBean bean);

    void onPause(CastBean bean);

    void onStop(CastBean bean);

    void onCompletion(CastBean bean, int what);

    void onError(CastBean bean, int what, int extra);

    void onInfo(CastBean bean, int what, int extra);

    void onInfo(CastBean bean, int what, String message);

    void onVolumeChanged(CastBean bean, float percent);

    void onPositionUpdate(CastBean bean, long duration, long position);

    void onSeekComplete(CastBean bean, int position);
}
