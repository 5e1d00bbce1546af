/*
 * Lets the user pick a TV found by the LelinkSourceSDK browse and cast the current video to it,
 * then drives playback (play, pause, seek, slower rates, replay) from on-screen controls.
 * onCreateView builds the device list and binds the SDK, and the bind callback registers the
 * connect, browse and player listeners and then starts browsing. Browse results fill the list,
 * tapping a row connects, onConnect starts playback, and player callbacks update the seek bar, the
 * play icon, a set of flags and the attached ProjectionController. Playback states are also posted
 * on EventBus, positions are emitted through a PublishSubject, and analytics events are reported
 * at most steps.
 */
package projection;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.net.ApiRequests;
import app.net.UrlConstants;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.fragment.BaseFragment;
import com.syvazo.baduanjin.models.event.EventProjectState;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.ActivityUtils2;
import com.syvazo.basic.utils.AesCipher;
import com.syvazo.basic.utils.AnalyticsUtils2;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.DensityUtils;
import com.syvazo.basic.utils.DurationFormatUtils;
import com.syvazo.basic.utils.ShareUtils;
import com.syvazo.basic.utils.ToastUtil;
import com.syvazo.basic.utils.net.NetWorkHelper;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.IRelevantInfoListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import analytics.EventTracker;
import task.TaskScheduler;
import listener.ClickListenerAdapter;
import presenter.ProjectionController;
import view.ProjectionView;
import io.reactivex.subjects.PublishSubject;

public class ProjectionFragment extends BaseFragment implements
        SeekBar.OnSeekBarChangeListener, ProjectionView {

        /**
         * Log tag passed to AppLogger.debug and AppLogger.info calls in this class.
         */
        public static final String TAG = "h";
        private ProjectionController presenter;
        private ProjectionAdapter adapter;
        /**
         * Runs the delayed spinner-hide task posted by startBrowsing; onDestroy and cleanup cancel
         * it so it cannot fire after teardown.
         */
        private final TaskScheduler taskScheduler = new TaskScheduler();
        /**
         * Last position reported by onPositionUpdate, in SDK units (the seek bar uses the same
         * value times 1000). A drop from a positive value to 0 triggers the recovery seek.
         */
        private long lastPosition = 0;

        private View rootView;
        private ListView listView;
        private ProgressBar loadingView;
        private View emptyView;
        private TextView titleView;
        private Context context;
        private TextView hintView;
        private ImageView playButton;
        private TextView currentTimeView;
        private TextView totalTimeView;
        private SeekBar seekBar;
        /**
         * Kept in seek bar units, not SDK units: seekTo compares against duration / 1000, and
         * onPositionUpdate sets it to the SDK duration times 1000 when no duration was passed in.
         */
        private int duration;
        private String url;
        private ImageView castButton;
        private TextView retryView;

        private String source;

        private TDTextView speedView;
        private PopupWindow popupWindow;
        private boolean isPopupShowing;
        /**
         * Set on connect from isSupportRate for the connected device and cleared on disconnect; it
         * decides whether the speed button is shown.
         */
        private boolean isRateSupported = false;
        private boolean slowRate = false;
        /**
         * True between onConnect and a disconnect; reloadMedia, and so retries and source changes,
         * do nothing while it is false.
         */
        private boolean isDeviceConnected = false;

        /**
         * Also flipped optimistically by the play button before the SDK confirms, so it can
         * briefly disagree with the device.
         */
        private boolean isMediaPlaying = false;
        /**
         * Set by onPlayComplete and cleared by onStart; while set, the play button replays instead
         * of resuming and error toasts are hidden.
         */
        private boolean playbackCompleted = false;
        /**
         * Set when a position update reaches the duration or a seek hits the end, so the next
         * onStop is handled as a completion; onRetryClick clears it.
         */
        private boolean isCompleted = false;
        /**
         * Set by onPlayComplete and cleared by onStart, so the end-of-play error pair in onError
         * completes only once.
         */
        private boolean isShouldCompletion = false;
        public String cPage = "";
        public String videoId = "";
        public String mCoverUrl;
        public String level;
        public String videoUrl;
        public String fullscreenFlag = "";
        /**
         * startPlayWith sets this to true; while it is true the zero-position recovery in
         * onPositionUpdate is skipped.
         */
        private boolean isPausedState = false;
        /**
         * Set on each connect and cleared by the first onStart after it, so projection success is
         * reported once per connection.
         */
        private boolean isSeeking = false;
        // 最近一次加载的媒体是否是重试
        private boolean retryPending = false;
        /**
         * Becomes true only in the bind callback; enableLogUpload touches the SDK only after this.
         */
        private boolean bound = false;
        /**
         * Selects which fields startPlayWith fills on the player info: 102 sets the URL, 2 sets
         * resolution, bit rate and mirror audio.
         */
        private int playType = 102;
        private int resolutionLevel = 3;
        private int bitRateLevel = 5;
        /**
         * Emits the playback position on the UI thread at each position update and completes in
         * onDetach; outside code sees it only through hideSubject.
         */
        private final PublishSubject<Integer> subject;

        public boolean isDeviceConnected() {
                return isDeviceConnected;
        }

        /**
         * Builds the fragment with the three arguments initViews reads; creating it any other way
         * leaves getArguments null and initViews fails.
         */
        public static ProjectionFragment newInstance(String url, int duration, String source) {
                ProjectionFragment fragment = new ProjectionFragment();
                Bundle args = new Bundle();
                args.putString("url", url);
                args.putInt("duration", duration);
                args.putString("p_source", source);
                fragment.setArguments(args);
                return fragment;
        }

        public ProjectionFragment() {

                subject = PublishSubject.create();
        }

        /**
         * Sets the global debug flag first so that, if the SDK is not bound yet, the bind callback
         * enables the log cache later; when already bound it enables the cache and shows a toast
         * now.
         */
        private void enableLogUpload() {
                UrlConstants.debugEnabled = true;
                if (bound) {
                        AppLogger.debugDefaultTag("开启log上报模式");
                        ToastUtil.getInstance().showToast2("开启log上报模式");

                        LelinkSourceSDK.getInstance().enableLogCache(true);
                }
        }

        /**
         * Does the same teardown as onDestroy: cancels pending tasks, runs the base destroy, then
         * disconnects the selected device.
         */
        public void cleanup() {
                taskScheduler.cancel(null);
                super.onDestroy();
                disconnectDevice();
        }

        @Override
        public void lazyLoad() {

        }

        /**
         * Syncs the presenter with the adapter's current device selection.
         */
        @Override
        public void onPlaying() {
                notifyPlaying();
        }

        /**
         * Binds the SDK with the app key and secret from resources, registers the log-report
         * option listener and wires the cast and retry buttons; it relies on initViews having
         * found those buttons first.
         */
        private void setupSdk() {
                LelinkSourceSDK.getInstance().bindSdk(getHostActivity(), getString(R.string.lb_appkey),
                        getString(R.string.lb_appsecret), new IBindSdkListener() {
                                @Override
                                public void onBindCallback(boolean isBind) {
                                        AppLogger.infoDefaultTag("onBindCallback--------->" + isBind);

                                        // A failed bind leaves bound false and starts no browse,
                                        // so the list stays on cached devices.
                                        if (isBind) {
                                                bound = true;

                                                if (UrlConstants.debugEnabled) {
                                                        AppLogger.infoDefaultTag("enableLogCache--------->开启日志");

                                                        LelinkSourceSDK.getInstance().enableLogCache(true);
                                                }

                                                // Listeners are registered before browsing starts so
                                                // the first browse result reaches browseListener;
                                                // browsing is then moved to the UI thread because
                                                // startBrowsing changes views.
                                                registerListeners();

                                                ((Activity) context).runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                                startBrowsing();
                                                        }
                                                });
                                        }
                                }
                        });

                // Registers a listener for the SDK's relevant-info channel under this option; only
                // reverse info carrying option 1179655 reaches the user, as a toast.
                LelinkSourceSDK.getInstance().setOption(1179650, new IRelevantInfoListener() {

                        @Override
                        public void onSendRelevantInfoResult(int option, String result) {
                                AppLogger.debugDefaultTag("日志上报 onSendRelevantInfoResult option = " + option + ", result = " + result);
                        }

                        @Override
                        public void onReverseInfoResult(int option, String result) {
                                AppLogger.debugDefaultTag("日志上报 onReverseInfoResult option = " + option + ", result = " + result);

                                // The toast is posted through a Handler so it runs outside the SDK
                                // callback.
                                if (option == 1179655) {

                                        new Handler().post(() -> showLogUploadResult(result));
                                }
                        }

                        // Parses the result as an int: 1 shows the success toast and any other
                        // number shows the failure toast with that code; a non-numeric result
                        // throws NumberFormatException.
                        private static void showLogUploadResult(String result) {
                                if (Integer.parseInt(result) == 1) {
                                        ToastUtil.getInstance().showToast2("日志上报成功！");

                                } else {
                                        ToastUtil.getInstance().showToast2("日志上失败！error code:" + result);
                                }
                        }
                });

                // Tapping the cast button only re-syncs the presenter with the current selection;
                // it does not connect anything.
                castButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                notifyPlaying();
                        }

                });

                // Retry starts a new browse and spinner without clearing the current list.
                retryView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                startBrowsing();
                        }

                });
        }

        /**
         * Ignored while disconnected, and then the new url and duration are not stored either.
         * Otherwise it stores them, resets the progress views to the new duration and starts
         * playback without naming a device.
         */
        private void reloadMedia(String url, int duration) {
                if (!isDeviceConnected) {
                        return;
                }

                this.url = url;
                this.duration = duration;
                resetProgressViews();
                startPlayWith(null);
        }

        /**
         * Reports "0" from the first onStart after a connect and "1" from onError, with the
         * selected device name.
         */
        private void reportConnectStatus(String status){
                Map<String, Object> arg = new HashMap<>();
                arg.put("event_id", "e_throwing_screen_connect_status");
                arg.put("p_source", source);
                arg.put("p_liststatus", status);
                arg.put("p_tvmodel", getDeviceName());
                EventTracker.report(arg);
        }

        /**
         * Reports "0" when the play button replays after completion and "1" when the hint view is
         * tapped.
         */
        private void reportVideoAgain(String type){

                Map<String, Object> arg = new HashMap<>();
                arg.put("event_id", "e_throwing_screen_video_again");
                arg.put("p_source", source);
                arg.put("p_type", type);
                arg.put("p_tvmodel", getDeviceName());
                EventTracker.report(arg);
        }

        /**
         * Returns an empty string when nothing is selected; the adapter must exist, so this is
         * only valid after initViews.
         */
        public String getDeviceName() {
                DeviceItem item = adapter.getSelectedDevice();
                if (item == null) {
                        return "";
                }
                return item.getServiceInfo().getName();
        }

        /**
         * Called with "0", "5" or "6" by the normal, 0.75 and 0.5 rate handlers.
         */
        private void reportSpeedClick(String type){
                Map<String, Object> arg = new HashMap<>();
                arg.put("event_id", "e_play_slow_type_ck");
                arg.put("c_page", cPage);
                arg.put("p_vid", videoId);
                arg.put("p_is_fullscreen", fullscreenFlag);
                // The seek bar counts in thousandths of an SDK unit, so 65400 is reported as 65.
                arg.put("p_stime", seekBar.getProgress()/1000);
                arg.put("p_throwing_screen", 1);
                arg.put("p_type", type);
                EventTracker.report(arg);
        }

        /**
         * Returns false only when there is no URL, after telling the user to wait and clearing the
         * adapter's status. When a URL exists it starts playback and returns true even if
         * startPlayMedia throws, because the exception is only printed.
         */
        private boolean startPlayWith(LelinkServiceInfo info) {
                if (!TextUtils.isEmpty(url)) {
                        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
                        lelinkPlayerInfo.setType(playType);
                        lelinkPlayerInfo.setLoopMode(1);
                        // Setting this before every start keeps the zero-position recovery off
                        // from the first playback on.
                        isPausedState = true;

                        if (playType == 2) {
                                lelinkPlayerInfo.setResolutionLevel(resolutionLevel);
                                lelinkPlayerInfo.setBitRateLevel(bitRateLevel);
                                lelinkPlayerInfo.setMirrorAudioEnable(false);

                        } else if (playType == 102) {
                                lelinkPlayerInfo.setUrl(url);

                        }

                        // onConnect passes the just-connected device; reloadMedia passes null and
                        // leaves the service info unset.
                        if (info != null) {
                                lelinkPlayerInfo.setLelinkServiceInfo(info);
                        }

                        try {
                                LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);
                        } catch (Exception e) {
                                e.printStackTrace();
                        }

                } else {
                        ToastUtil.getInstance().showToast2("数据加载中，请稍等");

                        if (adapter != null) {
                                adapter.resetStatus();
                                adapter.notifyDataSetChanged();
                        }

                        return false;
                }

                return true;
        }

        private void startBrowse() {
                LelinkSourceSDK.getInstance().startBrowse();
        }

        /**
         * Shows the spinner for a fixed 2000 ms regardless of when results arrive; results come
         * later through browseListener.
         */
        private void startBrowsing() {
                loadingView.setVisibility(View.VISIBLE);

                // The null check covers the case where the view was torn down before the delay
                // ran.
                taskScheduler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                                if (loadingView != null) {
                                        loadingView.setVisibility(View.GONE);

                                }
                        }
                }, 2000L);

                listView.setEnabled(false);

                startBrowse();

                listView.setEnabled(true);
        }

        /**
         * Connect callbacks from the SDK; onConnect moves all its work to the UI thread,
         * onDisconnect runs on the calling thread.
         */
        private IConnectListener connectListener = new IConnectListener() {
                @Override
                public void onConnect(final LelinkServiceInfo info, int err) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                        // Setting isSeeking here makes the next onStart report a
                                        // successful projection.
                                        isDeviceConnected = true;
                                        isSeeking = true;
                                        // The speed button is shown only when the device supports
                                        // rate changes, and its exposure is reported at that
                                        // moment.
                                        isRateSupported = LelinkSourceSDK.getInstance().isSupportRate(info);
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("run: mIsSportRate ").append(isRateSupported);
                                        if (speedView != null) {
                                                if (isRateSupported) {
                                                        speedView.setVisibility(View.VISIBLE);

                                                        Map<String, Object> reportArg = new HashMap<>();
                                                        reportArg.put("event_id", "e_play_slow_sw");
                                                        reportArg.put("c_page", cPage);
                                                        reportArg.put("p_vid", videoId);
                                                        reportArg.put("p_is_fullscreen", fullscreenFlag);

                                                        EventTracker.report(reportArg);

                                                } else {
                                                        speedView.setVisibility(View.GONE);
                                                }
                                        }

                                        // Playback starts on the device that just connected; the
                                        // presenter and the server are told only when a URL was
                                        // available to play.
                                        if (startPlayWith(info)) {
                                                try {
                                                        if (presenter != null) {
                                                                presenter.onDeviceConnected();
                                                        }

                                                } catch (Exception e) {
                                                        e.printStackTrace();
                                                }

                                                // The success report to the server is sent only for
                                                // logged-in users, with no callback.
                                                if (AccountUtils.isLoggedIn()) {
                                                        ApiRequests.getInstance()
                                                                .requestWithCallback(null, ApiRequests.getBasicService2().reportLeboSuccess(), null);
                                                }
                                        }
                                }
                        });
                }

                // Clears the connection flags, resets the adapter before notifyPlaying so the
                // presenter reads the adapter's state after the reset, and hides rate support.
                @Override
                public void onDisconnect(LelinkServiceInfo info, int errCode, int type) {
                        isDeviceConnected = false;

                        adapter.resetStatus();
                        notifyPlaying();

                        isRateSupported = false;
                }
        };

        /**
         * Turns each browse result into a DeviceItem, keeps the current selection by matching
         * device names, and hands the list to showDevices.
         */
        private IBrowseListener browseListener = new IBrowseListener() {
                @Override
                public void onBrowse(int updateType, List services) {
                        // An updateType of -1 shows the authorization-failure toast and keeps the
                        // old list.
                        if (updateType == -1) {
                                getHostActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                                ToastUtil.getInstance().showToast("授权失败");
                                        }
                                });

                                return;
                        }
                        // The selection is carried over by name, so two devices with the same name
                        // are both marked selected, and an empty selected name marks none.
                        List<DeviceItem> devices = new ArrayList<>();

                        for (Object info : services) {
                                DeviceItem item = new DeviceItem();
                                item.setServiceInfo((LelinkServiceInfo) info);

                                DeviceItem selectedItem = adapter.getSelectedDevice();

                                if (selectedItem != null
                                        && selectedItem.getServiceInfo() != null
                                        && !TextUtils.isEmpty(selectedItem.getServiceInfo().getName())
                                        && selectedItem.getServiceInfo().getName().equals(item.getServiceInfo().getName())) {
                                        item.setSelected(true);
                                }

                                devices.add(item);
                        }

                        showDevices(devices);
                }
        };

        /**
         * Null or empty lists are ignored, so a browse that finds nothing keeps the previous list
         * and cache on screen.
         */
        private void showDevices(final List devices) {
                if (devices == null || devices.size() <= 0) {
                        return;
                }

                // The list is cached on the application before the context check, so it is stored
                // even when the fragment has no activity.
                BDJApplication.getBDJApp().setLeDevices(devices);

                if (context == null)
                        return;

                ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                // Replaces the adapter contents on the UI thread and then updates
                                // the empty view from the new count.
                                adapter.clear();
                                adapter.addAll(devices);

                                adapter.notifyDataSetChanged();

                                updateEmptyView();
                        }
                });
        }

        /**
         * Failures from the SDK are printed and otherwise ignored, as in pausePlay.
         */
        private void resumePlay() {
                try {
                        LelinkSourceSDK.getInstance().resume();

                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        private void pausePlay() {
                try {
                        LelinkSourceSDK.getInstance().pause();

                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        /**
         * Restores rate 1.0 and the "慢放" label in white. showSpeedPopup compares against this
         * exact text, so the labels set here and in the other rate handlers must match its checks.
         */
        private void setRateNormal(View v) {
                LelinkSourceSDK.getInstance().setRate(1.0f);
                popupWindow.dismiss();
                slowRate = false;
                speedView.setText("慢放");
                speedView.setTextColor(Color.parseColor("#FFFFFF"));
                speedView.setStrokeColor(Color.parseColor("#FFFFFF"));
                reportSpeedClick("0");
        }

        /**
         * Sets rate 0.75 and shows "0.75" in the highlight color #E71404.
         */
        private void setRate075(View v) {
                LelinkSourceSDK.getInstance().setRate(0.75f);
                popupWindow.dismiss();
                slowRate = true;
                speedView.setText("0.75");
                speedView.setTextColor(Color.parseColor("#E71404"));
                speedView.setStrokeColor(Color.parseColor("#E71404"));
                reportSpeedClick("5");
        }

        /**
         * Sets rate 0.5 and shows "0.5" in the highlight color.
         */
        private void setRate05(View v) {
                LelinkSourceSDK.getInstance().setRate(0.5f);
                popupWindow.dismiss();
                slowRate = true;
                speedView.setTextColor(Color.parseColor("#E71404"));
                speedView.setStrokeColor(Color.parseColor("#E71404"));
                speedView.setText("0.5");
                reportSpeedClick("6");
        }

        /**
         * hide() returns the stream as a plain Observable so callers cannot push values into it.
         */
        public Observable<Integer> hideSubject() {
                return subject.hide();
        }

        /**
         * The presenter must be set with setPresenter before attach; if it is null here, the view
         * link, the projecting flag and the click event are all skipped.
         */
        @Override
        public void onAttach(Activity activity) {
                super.onAttach(activity);
                if (presenter != null) {
                        presenter.setView(this);
                        presenter.setProjecting(true);

                        if (this.getArguments() != null) {
                                String isCampaign = this.getArguments().getString("p_source");
                                EventTracker.trackEvent("e_throwing_screen_click", Collections.singletonMap("p_source", isCampaign));
                        }
                }
        }

        /**
         * Pending tasks are cancelled first so the spinner runnable cannot touch views after
         * destroy.
         */
        @Override
        public void onDestroy() {
                taskScheduler.cancel(null);
                super.onDestroy();
                disconnectDevice();
        }

        /**
         * Clears both flags, then disconnects whichever device was selected; SDK exceptions are
         * printed and ignored.
         */
        public void disconnectDevice() {
                try {
                        isDeviceConnected = false;
                        isRateSupported = false;
                        if (adapter != null) {
                                // The selected device is read before the selection is cleared.
                                DeviceItem deviceItem = adapter.getSelectedDevice();
                                adapter.resetStatus();

                                // 断开连接
                                if (deviceItem != null) {
                                        LelinkSourceSDK.getInstance().disConnect(deviceItem.getServiceInfo());
                                }
                        }

                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        /**
         * Unlinks the presenter, then stops browsing and clears the SDK listeners on an IO thread,
         * and completes the position stream; all of this happens only when a presenter is set.
         */
        @Override
        public void onDetach() {
                super.onDetach();
                if (presenter != null) {
                        presenter.setView(null);
                        presenter.setProjecting(false);

                        Completable.fromCallable(new Callable<Integer>() {
                                @Override
                                public Integer call() throws Exception {
                                        return stopBrowsing();
                                }

                        }).subscribeOn(Schedulers.io())
                                .subscribe();
                        // After this, later onNext calls from position updates are ignored by the
                        // completed subject.
                        subject.onComplete();
                }

        }

        /**
         * Returns 0 only so it fits the Callable that Completable.fromCallable needs; the value is
         * discarded.
         */
        private static Integer stopBrowsing() {
                LelinkSourceSDK.getInstance().stopBrowse();
                LelinkSourceSDK.getInstance().setBrowseResultListener(null);
                LelinkSourceSDK.getInstance().setConnectListener(null);
                LelinkSourceSDK.getInstance().setPlayListener(null);
                LelinkSourceSDK.getInstance().setNewPlayListener(null);

                return 0;
        }

        /**
         * Exceptions are caught here, so the Completable in connectDevice always completes and the
         * new connect always follows.
         */
        private static Integer stopAndDisconnect(DeviceItem deviceItem) {
                try {
                        LelinkSourceSDK.getInstance().stopPlay();
                        LelinkSourceSDK.getInstance().disConnect(deviceItem.getServiceInfo());
                } catch (Exception e) {
                        e.printStackTrace();
                }

                return 0;
        }

        /**
         * Stops playback on the device and swallows SDK exceptions; stopPlay runs it off the UI
         * thread.
         */
        private static Integer stopPlayback() {
                try {
                        LelinkSourceSDK.getInstance().stopPlay();
                } catch (Exception e) {
                        e.printStackTrace();
                }

                return 0;
        }

        /**
         * Empty URLs are ignored. A value that ShareUtils does not recognise as a URL is decrypted
         * with AesCipher before use.
         */
        public void changePlaySource(String newUrl, int newDuration) {
                AppLogger.debug(TAG, "changePlaySource" + "duration=" + newDuration);

                if (!TextUtils.isEmpty(newUrl)) {
                        if (!ShareUtils.isUrl(newUrl)) {
                                newUrl = AesCipher.decrypt(newUrl);
                        }

                        // Dropped when no device is connected, so the url field keeps the old
                        // source.
                        reloadMedia(newUrl, newDuration);
                }
        }

        /**
         * Called only from the bind callback. stopBrowsing clears these and the legacy play
         * listener.
         */
        private void registerListeners() {
                LelinkSourceSDK.getInstance().setConnectListener(connectListener);
                LelinkSourceSDK.getInstance().setBrowseResultListener(browseListener);
                LelinkSourceSDK.getInstance().setNewPlayListener(newPlayerListener);
        }

        /**
         * Player callbacks from the SDK. Most of them post a state to EventBus, show a toast and
         * update the flags that the play button and onError read.
         */
        private INewPlayerListener newPlayerListener = new INewPlayerListener() {
                @Override
                public void onStart(CastBean bean) {
                        AppLogger.info(TAG, "onStart");

                        ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                        // The guards cover calls before initPlayerViews has found
                                        // the hint view and seek bar.
                                        if (hintView == null) {
                                                return;
                                        }

                                        if (seekBar == null) {
                                                return;
                                        }

                                        hintView.setVisibility(View.GONE);
                                        seekBar.setEnabled(true);
                                }
                        });

                        showToast("开始播放");

                        // Only the first start after a connect counts as a successful projection;
                        // later starts after pause or replay do not report again.
                        if (isSeeking) {
                                isSeeking = false;
                                AnalyticsUtils2.onEvent(context, "EVENT_PROJECTION_SUCCESS");

                                reportConnectStatus("0");
                        }

                        // Posts state 1 on start; the other callbacks post 4 on pause, 3 on stop,
                        // 5 on error and onPlayComplete posts 2.
                        EventBusPost(1);
                        // isMediaPlaying means media is playing on the device. It drives the play icon
                        // and the play/pause toggle.
                        isMediaPlaying = true;

                        playbackCompleted = false;
                        isShouldCompletion = false;

                        setPlayIcon(isMediaPlaying);
                }

                @Override
                public void onPause(CastBean bean) {
                        AppLogger.info(TAG, "onPause");

                        EventBusPost(4);

                        showToast("暂停");

                        isMediaPlaying = false;
                        setPlayIcon(isMediaPlaying);
                }

                @Override
                public void onStop(CastBean bean) {
                        // An end reached by a position update or a seek is treated as completion,
                        // so the stop toast and state 3 are not posted.
                        if (isCompleted) {
                                onPlayComplete();

                                return;
                        }

                        EventBusPost(3);

                        showToast("播放结束");
                }

                @Override
                public void onLoading(CastBean bean) {
                        showToast("正在启动投屏中..");
                }

                @Override
                public void onInfo(CastBean bean, int what, String message) {
                        AppLogger.info(TAG, "onInfo what：" + what + "  extra:" + message);

                        showToast("保留接口" + what + " " + message);
                }

                // Integer info callbacks are ignored.
                @Override
                public void onInfo(CastBean bean, int what, int extra) {

                }

                @Override
                public void onError(CastBean bean, int what, int extra) {
                        AppLogger.info(TAG, "onError what：" + what + "  extra:" + extra + " isShouldCompletion:" + isShouldCompletion);
                        // When log reporting is on, each error also triggers an SDK log upload
                        // with fixed arguments.
                        if (UrlConstants.debugEnabled) {
                                LelinkSourceSDK.getInstance().uploadLog("1006", "13000000000");
                        }
                        // This what/extra pair is handled as end of playback, not as a failure,
                        // and completes only if onPlayComplete has not already run since the last
                        // start.
                        if (what == 210020 && extra == 210012) {
                                if (!isShouldCompletion) {
                                        onPlayComplete();
                                }

                        } else {
                                // playbackCompleted is true after a completion, so error toasts are
                                // suppressed until the next onStart clears it.
                                if (!playbackCompleted) {
                                        showToast("错误回调" + what + " " + extra);
                                }

                                EventBusPost(5);

                                // A failure clears the adapter status and re-syncs the presenter,
                                // then records the failure both as an analytics event and as
                                // connect status "1".
                                adapter.resetStatus();
                                notifyPlaying();

                                AnalyticsUtils2.onEvent(context, "EVENT_PROJECTION_FAIL");

                                reportConnectStatus("1");
                        }
                }

                // Duration and position come in SDK units and are multiplied by 1000 for the seek
                // bar and the time format.
                @Override
                public void onPositionUpdate(final CastBean bean, final long duration, final long position) {
                        // Reaching the duration marks the end so the following onStop completes
                        // the playback.
                        if (position == duration) {
                                isCompleted = true;
                        }

                        AppLogger.info(TAG, "onPositionUpdate duration：" + DurationFormatUtils.formatDuration((int) (duration * 1000))
                                + "  time: " + DurationFormatUtils.formatDuration((int) (position * 1000))
                                + "  position：" + position
                                + "  lastPosition:" + lastPosition);

                        // 进度异常归零时回退到上次的位置
                        if (position == 0 && lastPosition > 0 && !isPausedState) {
                                AppLogger.errorDefaultTag("这里可能发生了异常lastPosition = " + lastPosition);
                                // Example: with lastPosition 120, an update of 0 seeks back to
                                // 118; lastPosition then becomes 0, so the recovery fires once per
                                // drop.
                                seekTo((int) lastPosition - 2);
                        }
                        lastPosition = position;

                        // The runnable reads the lastPosition field when it runs, so a newer
                        // update may already have replaced the value it shows and emits.
                        try {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                                if (ActivityUtils2.isActivityAlive(getHostActivity())) {
                                                        if (seekBar != null) {
                                                                // A max of 0 means no duration was given: an SDK
                                                                // duration of 300 sets the max and the duration
                                                                // field to 300000 and updates the total-time text.
                                                                if (seekBar.getMax() == 0) {
                                                                        seekBar.setMax((int) (duration * 1000));
                                                                        // The TV's duration then stands for the one the
                                                                        // page did not give: it is shown, and seeking
                                                                        // to it ends the cast.
                                                                        ProjectionFragment.this.duration = seekBar.getMax();
                                                                        resetProgressViews();
                                                                }
                                                                seekBar.setProgress((int) lastPosition * 1000);
                                                        }
                                                        if (currentTimeView != null) {
                                                                String time = DurationFormatUtils.formatDuration((int) (lastPosition * 1000));
                                                                currentTimeView.setText(time);
                                                        }
                                                }

                                                // Emitted even when the activity is gone, as long as
                                                // the runnable runs.
                                                subject.onNext((int) lastPosition);
                                        }
                                });
                        } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                // If posting to the UI thread throws, for example when context is
                                // null, playback is sent back to position 0.
                                seekTo(0);
                        }
                }

                // Completion from the SDK takes the same path as a completion detected from errors
                // or stops.
                @Override
                public void onCompletion(CastBean bean, int what) {
                        AppLogger.info(TAG, "onCompletion");

                        onPlayComplete();
                }

                @Override
                public void onVolumeChanged(CastBean bean, float percent) {
                        AppLogger.info(TAG, "onVolumeChanged percent：" + percent);

                        showToast("音量变化回调" + percent);
                }

                @Override
                public void onSeekComplete(CastBean bean, int pPosition) {
                        AppLogger.info(TAG, "onSeekComplete pPosition：" + pPosition);

                        showToast("进度调节 " + pPosition);
                }

        };

        /**
         * Posts on the default bus; the int is the playback state listed in onStart.
         */
        private static void EventBusPost(int state) {
                EventBus.getDefault().post(new EventProjectState(state));
        }

        /**
         * This sets playbackCompleted so the play button reloads the media instead of resuming. It sets
         * isShouldCompletion so a later end-of-play error does not complete twice.
         */
        private void onPlayComplete() {
                playbackCompleted = true;
                isShouldCompletion = true;

                // The first runnable runs only when a context exists; the second one below casts
                // the context without that check.
                EventBusPost(2);
                if (context != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                        if (currentTimeView != null) {
                                                currentTimeView.setText(DurationFormatUtils.formatDuration(0));
                                        }
                                        if (playButton != null) {
                                                playButton.setImageResource(R.mipmap.icon_projection_play);
                                        }
                                }
                        });
                }

                ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                // Only the first completion while playing resets the bar, pauses
                                // and toasts. Repeated completions find isMediaPlaying already false
                                // and do nothing.
                                if (isMediaPlaying) {
                                        isMediaPlaying = false;
                                        if (seekBar != null) {
                                                seekBar.setProgress(0);
                                                seekBar.setEnabled(false);
                                        }
                                        setPlayIcon(false);

                                        pausePlay();

                                        showToast("播放完毕");

                                }
                        }
                });
        }

        // 切换投屏设备
        public void connectDevice(final DeviceItem device) {
                // The previous selection is read first. If one exists it is stopped and
                // disconnected on an IO thread and the new device is connected on the main thread
                // afterwards, even when both are the same device. The result arrives through
                // connectListener.
                final DeviceItem item = adapter.getSelectedDevice();

                if (item != null) {
                        try {
                                Completable.fromCallable(new Callable<Integer>() {
                                        @Override
                                        public Integer call() throws Exception {
                                                return stopAndDisconnect(item);
                                        }

                                }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new CompletableObserver() {
                                                @Override
                                                public void onSubscribe(Disposable d) {

                                                }

                                                @Override
                                                public void onComplete() {
                                                        try {
                                                                LelinkSourceSDK.getInstance().connect(device.getServiceInfo());
                                                        } catch (Exception e) {
                                                                e.printStackTrace();
                                                        }
                                                }

                                                @Override
                                                public void onError(Throwable e) {

                                                }
                                        });

                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                } else {
                        // With nothing selected the connect happens at once on the calling thread.
                        try {
                                LelinkSourceSDK.getInstance().connect(device.getServiceInfo());

                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                }
        }

        /**
         * The header and footer are not counted, since the count comes from the adapter itself.
         */
        private void updateEmptyView() {
                if (adapter.getCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);

                } else {
                        emptyView.setVisibility(View.GONE);
                }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                // The context is set before initViews and setupSdk, which both cast or use it.
                rootView = inflater.inflate(R.layout.fragment_projection, container, false);

                context = getActivity();

                // initViews must run first: setupSdk wires castButton and retryView, which
                // initViews looks up.
                initViews();
                setupSdk();
                return rootView;
        }

        private void initViews() {
                Bundle arguments = getArguments();
                // Arguments come from newInstance; duration is kept in seek bar units.
                url = arguments.getString("url");
                duration = arguments.getInt("duration");
                source = arguments.getString("p_source");

                listView = rootView.findViewById(R.id.project_listview);
                // The empty view and the browse spinner live in the list header, and the retry
                // button lives in the footer.
                View headerView = LayoutInflater.from(context).inflate(R.layout.item_center_layout, null, false);
                emptyView = headerView.findViewById(R.id.empty_view);
                listView.addHeaderView(headerView);
                View footerView = LayoutInflater.from(context).inflate(R.layout.item_projection_footer, null, false);
                listView.addFooterView(footerView);

                castButton = rootView.findViewById(R.id.cast_button);
                castButton.setVisibility(View.VISIBLE);
                titleView = rootView.findViewById(cn.smssdk.R.id.title);
                titleView.setText("投电视");
                // 连续点击标题开启日志上报
                titleView.setOnClickListener(new ClickListenerAdapter(3, () -> enableLogUpload()));

                // The spinner is looked up in the header view, not in the root view.
                loadingView = headerView.findViewById(R.id.search_pb);
                retryView = footerView.findViewById(R.id.retry_connect_button);

                adapter = new ProjectionAdapter(context);
                listView.setAdapter(adapter);
                adapter.setOnItemClickListener(new ProjectionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view) {
                                AnalyticsUtils2.onEvent(context, "EVENT_PROJECTION_ITEM_CLICK");
                                // The tapped row's tag is the DeviceItem to connect; the click is
                                // reported only when the device has a name.
                                DeviceItem device = (DeviceItem) view.getTag();
                                connectDevice(device);
                                if (device != null && device.getServiceInfo() != null
                                        && device.getServiceInfo().getName() != null) {
                                        Map<String, Object> reportArg = new HashMap<>();
                                        reportArg.put("event_id", "e_throwing_screen_connect_click");
                                        reportArg.put("p_source", source);
                                        reportArg.put("p_tvmodel", device.getServiceInfo().getName());

                                        EventTracker.report(reportArg);
                                }
                        }
                });

                // The player views may not exist yet; resetProgressViews skips any that are null.
                resetProgressViews();

                // When offline the empty view is updated at once, before any cached devices are
                // shown.
                if (!NetWorkHelper.isNetworkConnected(context)) {
                        updateEmptyView();
                }

                // Cached devices from the application are shown immediately, then a fresh browse
                // replaces them if it finds any.
                showDevices(BDJApplication.getBDJApp().getProjectionDevices());

                startBrowsing();
        }

        /**
         * Takes the view that holds the player controls, separate from this fragment's own root;
         * until this runs, toasts, icon changes and progress updates are skipped.
         */
        public void initPlayerViews(View rootView) {
                hintView = rootView.findViewById(R.id.hints_textview);
                hintView.setVisibility(View.GONE);
                playButton = rootView.findViewById(R.id.play_btn);
                // Pausing or resuming updates the icon before the SDK confirms; the confirming
                // callbacks set it again.
                playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // 判断当前是播放的还是暂停的
                                if (isMediaPlaying) {
                                        setPlayIcon(false);
                                        pausePlay();

                                } else {
                                        setPlayIcon(true);
                                        // After a completion, playbackCompleted is true and pressing
                                        // play reloads the same media instead of resuming.
                                        if (!playbackCompleted) {
                                                resumePlay();

                                        } else {
                                                // Replaying after completion reloads the same URL
                                                // and duration, which only works while a device is
                                                // still connected.
                                                reportVideoAgain("0");
                                                onRetryClick();
                                        }
                                }
                        }
                });

                // Tapping the hint always reloads the media.
                hintView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                reportVideoAgain("1");
                                onRetryClick();
                        }
                });

                seekBar = rootView.findViewById(R.id.seekbar_progress);
                // The seek bar stays disabled until onStart enables it, and its max starts at the
                // passed duration.
                seekBar.setEnabled(false);
                seekBar.setOnSeekBarChangeListener(this);
                seekBar.setMax(duration);
                rootView.findViewById(R.id.fullscreen_play_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                if (presenter != null) {
                                        presenter.onFullscreenClick();
                                }
                        }
                });
                currentTimeView = rootView.findViewById(R.id.current_time_textview);
                totalTimeView = rootView.findViewById(R.id.total_time_textview);

                // The speed button may be absent from the layout, so every use is null-checked.
                speedView = rootView.findViewById(R.id.speed_playview_btn);

                if (speedView != null) {
                        speedView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        Map<String, Object> reportArg = new HashMap<>();
                                        reportArg.put("event_id", "e_play_slow_ck");
                                        reportArg.put("c_page", cPage);
                                        reportArg.put("p_vid", videoId);
                                        reportArg.put("p_is_fullscreen", fullscreenFlag);
                                        reportArg.put("p_stime", seekBar.getProgress()/1000);
                                        reportArg.put("p_throwing_screen", 1);

                                        EventTracker.report(reportArg);

                                        showSpeedPopup(v);
                                }
                        });
                }
        }

        /**
         * Does nothing when the activity is gone or no presenter is set; otherwise, on the UI
         * thread, the presenter is told connected or disconnected from whether the adapter has a
         * selection.
         */
        private void notifyPlaying() {
                if (!isActivityGone(getActivity()) && presenter != null) {
                        getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                        try {
                                                if (adapter.getSelectedDevice() != null) {
                                                        presenter.onDeviceConnected();
                                                        presenter.setProjecting(true);

                                                } else {
                                                        presenter.onDeviceDisconnected();
                                                        presenter.setProjecting(false);
                                                }

                                        } catch (Exception e) {
                                                e.printStackTrace();
                                        }
                                }
                        });
                }
        }

        /**
         * Resets the slow-rate flag each time a presenter is set; call this before attach so
         * onAttach can link it.
         */
        public void setPresenter(ProjectionController presenter) {
                slowRate = false;
                this.presenter = presenter;
        }

        /**
         * Progress changes are handled only when the user lets go, in onStopTrackingTouch.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        /**
         * Clears the end flag so a later stop is not taken as completion, then reloads the current
         * source.
         */
        private void onRetryClick() {
                isCompleted = false;
                hintView.setVisibility(View.GONE);
                retryPending = true;

                reloadMedia(url, duration);
        }

        /**
         * Converts seek bar units to SDK units: releasing at 95400 shows that time and seeks to
         * 95.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar == this.seekBar) {
                        int progress = seekBar.getProgress();
                        currentTimeView.setText(DurationFormatUtils.formatDuration(progress));
                        seekTo(progress / 1000);
                }
        }

        /**
         * Seeking exactly to the end stops playback: with duration 300000, seekTo(300) marks
         * completion and calls stopPlay, so the following onStop runs onPlayComplete.
         */
        private void seekTo(int pos) {
                LelinkSourceSDK.getInstance().seekTo(pos);

                AppLogger.debug(TAG, "seek  pos:" + pos + "  mDuration:" + duration);

                // Integer division means any duration from 300000 to 300999 ends at 300.
                if (pos == (duration / 1000)) {
                        AppLogger.debug(TAG, "seek  pos == mDuration");
                        setPlayIcon(false);
                        isCompleted = true;
                        stopPlay();
                } else {
                        setPlayIcon(true);
                }
        }

        /**
         * Posts to the UI thread and skips the change when the activity is finishing or the button
         * is not found yet.
         */
        private void setPlayIcon(final boolean isPlaying) {
                if (context != null) {
                        ((Activity) context).runOnUiThread(
                                new Runnable() {
                                        @Override
                                        public void run() {
                                                if (DensityUtils.isActivityFinishing(getHostActivity())) {
                                                        return;
                                                }

                                                if (playButton == null) {
                                                        return;
                                                }

                                                if (isPlaying) {
                                                        playButton.setImageResource(R.mipmap.icon_projection_pause);

                                                } else {
                                                        playButton.setImageResource(R.mipmap.icon_projection_play);
                                                }
                                        }
                                });
                }
        }

        /**
         * The play button doubles as the ready check, so toasts are dropped until initPlayerViews
         * has run.
         */
        private void showToast(final String toast) {
                if (playButton == null) {
                        return;
                }

                ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                ToastUtil.getInstance().showToast2(toast);
                        }
                });
        }

        /**
         * Hides the hint on the UI thread and stops the device's playback on an IO thread without
         * waiting for the result.
         */
        public void stopPlay() {
                ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                if (hintView == null) {
                                        return;
                                }

                                hintView.setVisibility(View.GONE);
                        }
                });

                Completable.fromCallable(new Callable<Integer>() {
                                @Override
                                public Integer call() throws Exception {
                                        return stopPlayback();
                                }

                        }).subscribeOn(Schedulers.io())
                        .subscribe();
        }

        /**
         * Shows 0 as the current time and the stored duration as the total; both are in seek bar
         * units.
         */
        private void resetProgressViews() {
                if (seekBar != null) {
                        seekBar.setMax(duration);
                }

                if (currentTimeView != null) {
                        currentTimeView.setText(DurationFormatUtils.formatDuration(0));
                }

                if (totalTimeView != null) {
                        totalTimeView.setText(DurationFormatUtils.formatDuration(duration));
                }
        }

        /**
         * Returns the position in seek bar units, or 0 before initPlayerViews.
         */
        public int getCurrentProgress() {
                return seekBar != null ? seekBar.getProgress() : 0;
        }

        /**
         * Returned in seek bar units, not SDK units.
         */
        public long getDuration() {
                return duration;
        }

        /**
         * Opens the rate menu under the speed button and highlights the option that matches the
         * button's current label.
         */
        private void showSpeedPopup(View v) {
                // The popup is built once and reused, so the click handlers are attached only on
                // first use.
                if (popupWindow == null) {
                        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_playview_rate,
                                null);
                        // 设置按钮的点击事件
                        contentView.findViewById(R.id.normal_playview_btn).setOnClickListener(
                                view -> ProjectionFragment.this.setRateNormal(view));

                        contentView.findViewById(R.id.small_playview_btn).setOnClickListener(
                                view -> ProjectionFragment.this.setRate075(view));

                        contentView.findViewById(R.id.smaller_playview_btn).setOnClickListener(
                                view -> ProjectionFragment.this.setRate05(view));

                        // The height is fixed at 110 dp and the width wraps the content.
                        popupWindow = new PopupWindow(contentView,
                            ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPxRoundedApp(110.0F));

                        popupWindow.setFocusable(true);
                        popupWindow.setOutsideTouchable(true);
                        // A background drawable is set together with focusable and
                        // outside-touchable so a tap outside dismisses the popup.
                        popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        popupWindow
                            .update();
                }

                // 颜色恢复
                ((TextView) popupWindow.getContentView().findViewById(R.id.normal_playview_btn))
                    .setTextColor(Color.parseColor("#FFFFFF"));

                ((TextView) popupWindow.getContentView().findViewById(R.id.small_playview_btn))
                    .setTextColor(Color.parseColor("#FFFFFF"));

                ((TextView) popupWindow.getContentView().findViewById(R.id.smaller_playview_btn))
                    .setTextColor(Color.parseColor("#FFFFFF"));

                // The highlight depends on the exact label text set by the rate handlers; a label
                // that matches none leaves all three options white.
                if (TextUtils.equals(speedView.getText(), "慢放")) {
                        ((TextView) popupWindow.getContentView().findViewById(R.id.normal_playview_btn))
                            .setTextColor(Color.parseColor("#E71404"));

                } else if (TextUtils.equals(speedView.getText(), "0.75")) {
                        ((TextView) popupWindow.getContentView().findViewById(R.id.small_playview_btn))
                            .setTextColor(Color.parseColor("#E71404"));

                } else if (TextUtils.equals(speedView.getText(), "0.5")) {
                        ((TextView) popupWindow.getContentView().findViewById(R.id.smaller_playview_btn))
                            .setTextColor(Color.parseColor("#E71404"));

                }

                // Below API 24 the popup drops below the speed button; from API 24 it is anchored
                // to the clicked view and moved up by that view's height.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        popupWindow.showAsDropDown(speedView);

                } else {
                        popupWindow.showAsDropDown(v, 0, -v.getHeight());

                }

                isPopupShowing = true;
        }


}
