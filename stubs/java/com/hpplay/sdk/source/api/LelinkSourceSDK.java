// Stands in for com.hpplay.sdk.source.api.LelinkSourceSDK of the Lebo (hpplay) TV-casting SDK, which
// no registry serves. It plays one TV on the network: bindSdk authorizes, startBrowse
// finds that TV, connect and disConnect join and leave it, and the TV's player answers play,
// pause, resume, seek, rate and stop, and reports its position once a second of playing while the
// main looper runs. The media lasts mediaSeconds (a setting); reaching its end completes the
// cast. Every answer goes to the listener set at the time, on the main looper. Uploaded logs are
// kept in uploadedLogs, the URL last played in playingUrl.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private static final int BROWSE_FOUND = 1;
    private static final int BROWSE_NOT_AUTHORIZED = -1;
    private static final int ERROR_NO_DEVICE = -1;
    private static final int OPTION_LOG_UPLOAD_RESULT = 1179655;
    private static final long TICK_MS = 1000;

    private enum State { IDLE, PLAYING, PAUSED }

    /** How long each cast medium lasts, in seconds. */
    public static volatile int mediaSeconds = 300;
    /** The URL of the medium the TV last started playing. */
    public volatile String playingUrl;
    /** Each uploadLog call, as "id phone". */
    public final List<String> uploadedLogs = new CopyOnWriteArrayList<>();

    /** The one TV on this network. */
    private final LelinkServiceInfo tv = new LelinkServiceInfo("Living room TV");
    private volatile boolean bound;
    private volatile boolean logCache;
    private volatile IConnectListener connectListener;
    private volatile IBrowseListener browseListener;
    private volatile INewPlayerListener playerListener;
    private volatile IRelevantInfoListener relevantInfoListener;

    // The TV's side, touched on the main looper only.
    private LelinkServiceInfo connected;
    private State state = State.IDLE;
    private CastBean bean;
    private long positionMs;
    private long durationMs;
    private float rate = 1f;
    private Handler ticker;
    private final Runnable tick = this::tick;

    private LelinkSourceSDK() {
    }

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public void bindSdk(Context context, String appKey, String appSecret, IBindSdkListener listener) {
        bound = true;
        post(() -> listener.onBindCallback(true));
    }

    public void enableLogCache(boolean enable) {
        logCache = enable;
    }

    public void setOption(int option, IRelevantInfoListener listener) {
        relevantInfoListener = listener;
    }

    public void uploadLog(String id, String phone) {
        uploadedLogs.add(id + " " + phone);
        post(() -> {
            IRelevantInfoListener l = relevantInfoListener;
            if (l != null) {
                l.onReverseInfoResult(OPTION_LOG_UPLOAD_RESULT, "1");
            }
        });
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setNewPlayListener(INewPlayerListener listener) {
        playerListener = listener;
    }

    /** The code only clears the player listener through this. */
    public void setPlayListener(INewPlayerListener listener) {
        playerListener = listener;
    }

    public void startBrowse() {
        post(() -> {
            IBrowseListener l = browseListener;
            if (l == null) {
                return;
            }
            if (bound) {
                l.onBrowse(BROWSE_FOUND, Collections.singletonList(tv));
            } else {
                l.onBrowse(BROWSE_NOT_AUTHORIZED, Collections.emptyList());
            }
        });
    }

    public void stopBrowse() {
    }

    public void connect(LelinkServiceInfo info) {
        post(() -> {
            if (info != tv) {
                return;
            }
            connected = info;
            IConnectListener l = connectListener;
            if (l != null) {
                l.onConnect(info, 0);
            }
        });
    }

    public void disConnect(LelinkServiceInfo info) {
        post(() -> {
            if (connected == null || info != connected) {
                return;
            }
            halt();
            connected = null;
            IConnectListener l = connectListener;
            if (l != null) {
                l.onDisconnect(info, 0, 0);
            }
        });
    }

    public boolean isSupportRate(LelinkServiceInfo info) {
        return info == tv;
    }

    public void startPlayMedia(LelinkPlayerInfo info) {
        post(() -> {
            LelinkServiceInfo device = info.serviceInfo != null ? info.serviceInfo : connected;
            halt();
            bean = new CastBean();
            if (device == null || device != connected) {
                player(p -> p.onError(bean, ERROR_NO_DEVICE, ERROR_NO_DEVICE));
                return;
            }
            playingUrl = info.url;
            positionMs = 0;
            durationMs = mediaSeconds * 1000L;
            player(p -> p.onLoading(bean));
            play();
        });
    }

    public void pause() {
        post(() -> {
            if (state == State.PLAYING) {
                halt();
                state = State.PAUSED;
                player(p -> p.onPause(bean));
            }
        });
    }

    public void resume() {
        post(() -> {
            if (state == State.PAUSED) {
                play();
            }
        });
    }

    public void setRate(float rate) {
        post(() -> this.rate = rate);
    }

    /** position in seconds. */
    public void seekTo(int position) {
        post(() -> {
            if (state == State.IDLE) {
                return;
            }
            positionMs = Math.max(0, Math.min(durationMs, position * 1000L));
            player(p -> p.onSeekComplete(bean, position));
            report();
        });
    }

    public void stopPlay() {
        post(() -> {
            if (state != State.IDLE) {
                halt();
                player(p -> p.onStop(bean));
            }
        });
    }

    private void play() {
        state = State.PLAYING;
        player(p -> p.onStart(bean));
        ticker = new Handler(Looper.getMainLooper());
        ticker.postDelayed(tick, TICK_MS);
    }

    private void tick() {
        if (state != State.PLAYING) {
            return;
        }
        positionMs = Math.min(durationMs, positionMs + (long) (TICK_MS * rate));
        report();
        if (positionMs >= durationMs) {
            halt();
            player(p -> p.onCompletion(bean, 0));
        } else {
            ticker.postDelayed(tick, TICK_MS);
        }
    }

    private void report() {
        long duration = durationMs / 1000;
        long position = positionMs / 1000;
        player(p -> p.onPositionUpdate(bean, duration, position));
    }

    /** Stops the player's clock and leaves it idle, telling no one. */
    private void halt() {
        if (ticker != null) {
            ticker.removeCallbacks(tick);
            ticker = null;
        }
        state = State.IDLE;
    }

    private void player(Consumer<INewPlayerListener> call) {
        INewPlayerListener l = playerListener;
        if (l != null) {
            call.accept(l);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
