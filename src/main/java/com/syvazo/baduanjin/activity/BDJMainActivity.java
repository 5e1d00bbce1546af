/*
 * Hosts the app's bottom-tab main screen: a CustomViewPager backed by TabPagerAdapter shows four
 * pages, or five when AccountUtils reports a VIP, and the tab views are highlighted to match the
 * current page. The starting tab comes from intent extras or from a deep link whose scheme equals
 * R.string.scheme_value. parseDeepLink and those extras fill tabIndex and homeSubId, and
 * restoreSelectedTab turns tabIndex into a page and a highlight according to isVipMode. onCreate
 * also registers an AppUpdateReceiver, subscribes to EventBus events that reload fragments, and
 * defers some work to a five-second timer and a one-shot idle handler. onResume re-reads any new
 * deep link and rebuilds the pager when the VIP state flips, and onDestroy undoes the receiver and
 * EventBus registrations.
 */
package com.syvazo.baduanjin.activity;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.device.DeviceInfo;
import app.device.ServiceLocator;
import app.home.HomePageHelper;
import app.net.UrlConstants;
import app.report.ReportBuilder;
import app.session.SessionManager;
import analytics.EventTracker;
import app.tracking.PageTracker;
import app.translate.Translator;
import app.upload.AsyncTaskRunner;
import app.upload.UploadLogTask;
import app.viewmodel.MainViewModel;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.app.BaseActivity;
import com.syvazo.baduanjin.fragment.BDJCourseFragment;
import com.syvazo.baduanjin.fragment.BDJHomeFragment;
import com.syvazo.baduanjin.fragment.BDJMemberFragment;
import com.syvazo.baduanjin.fragment.BDJTopicFragment;
import com.syvazo.baduanjin.mine.fragment.BDJMineFragment;
import com.syvazo.baduanjin.models.event.EventBuyCourse;
import com.syvazo.baduanjin.models.event.EventChangeSex;
import com.syvazo.baduanjin.models.event.EventCustomPlanRefresh;
import com.syvazo.baduanjin.models.event.EventSquareHotBanner;
import com.syvazo.baduanjin.views.BDJHomeBottomItemView;
import com.syvazo.baduanjin.views.CustomViewPager;
import com.syvazo.basic.dialog.DialogAppInstall;
import com.syvazo.basic.utils.AccountUtils;
import com.syvazo.basic.utils.AnalyticsUtils2;
import com.syvazo.basic.utils.ApkDownloadTask;
import com.syvazo.basic.utils.AppForegroundChecker;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.AutoDisposeUtils;
import com.syvazo.basic.utils.ErrorLogDumper;
import com.syvazo.basic.utils.IntentLauncher;
import com.syvazo.basic.utils.PrefsStore;
import com.syvazo.basic.utils.SafeRunner;
import com.syvazo.basic.utils.StatusBarUtils;
import com.syvazo.basic.utils.RomUtils;
import com.syvazo.basic.utils.ToastUtil;
import com.syvazo.basic.utils.experiment.ABParamManager;
import com.heytap.msp.push.HeytapPushManager;
import com.ixdatia.datasdk.model.ReleaseInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click listener for all five bottom tabs; onClick maps each tab id to a
 * pager position that depends on isVipMode.
 */
public class BDJMainActivity extends BaseActivity implements View.OnClickListener {
  /**
   * The adapter, the EventBus handlers and refreshFragments all share these fields, so they reach
   * the same instances; each stays null until the adapter first builds its page.
   */
  public BDJHomeFragment homeFragment;
  public BDJTopicFragment topicFragment;
  public BDJCourseFragment courseFragment;
  public BDJMemberFragment memberFragment;
  public BDJMineFragment mineFragment;

  public final String TAG = "MainActivity";
  public LinearLayout main_tab_RadioGroup;
  public BDJHomeBottomItemView homeTab,squareTab,topicTab,memberTab,mineTab;
  /**
   * Requested tab, read from the "tab" extra or set by parseDeepLink. restoreSelectedTab reads it
   * as a page position for the current mode, so the same number can select a different tab with
   * and without VIP.
   */
  public int tabIndex;
  /**
   * -1 means none; parseDeepLink also falls back to -1 when the homeSubId query parameter is
   * missing or not a number.
   */
  public int homeSubId = -1;
  public CustomViewPager main_viewPager;
  public TabPagerAdapter pagerAdapter;
  public AppUpdateReceiver updateReceiver;
  /**
   * Wall-clock time of the first press of a possible double back press; 0 means no press is
   * pending, and every page change resets it through clearBackPressTime.
   */
  public long lastBackPressTime;

  public DialogAppInstall appInstallDialog; // 是否提醒安装的提示dialog
  public MainViewModel viewModel;

  public boolean openedFromNotification = false; // 从通知打开
  public boolean openedFromScheme = false; // 从scheme打开

  public final boolean defaultFlag = true;
  public final long splashDelayMillis = 2000;
  public final long quitAdDelayMillis = 5000;
  public final long quitAdTimeoutMillis = 5000;

  public boolean hasQuitAdLoaded = false;
  public boolean isShowQuitAd = false; // 是否正在显示退出广告
  public final long initialTime = 0;
  public String mPushVid = "";  // 推送的视频id

  public int tabCount = 4; // 当前tab总页数，根据会员状态动态变化
  public boolean isVipMode = false; // 是否会员模式（根据会员状态决定布局）

  /**
   * Random per-instance key under which reportIntentSource records its PageTracker entries.
   */
  public final String sessionId = UUID.randomUUID().toString();
  /**
   * Last position seen by onPageScrolled, starting at -1.
   */
  public int pendingPageIndex = -1;
  /**
   * Set in onStop from AppForegroundChecker, so it is true only when the app as a whole is no
   * longer in the foreground.
   */
  public boolean wasBackgrounded = false;
  
  @Override
  public void onCreate(Bundle savedState) {
    // Crash reports are tagged with the account uid when logged in, otherwise with a hashed device
    // id; this, reportIntentSource and disableDefaultAnimation all run before super.onCreate.
    if (AccountUtils.isLoggedIn()) {
      CrashReport.setUserId(AccountUtils.getUid());
    } else {
      CrashReport.setUserId(DeviceInfo.getHashedDeviceId());
    }
    reportIntentSource();
    disableDefaultAnimation();
    super.onCreate(savedState);
    // Times only the span from here through view setup and receiver registration, logged at debug
    // level as "time:".
    long startTime = System.currentTimeMillis();
    setContentView(R.layout.activity_main);
    setSwipeEnable(false);

    AnalyticsUtils2.onEvent(getApplicationContext(), "EVENT_BOTTOM_TAB_HOME_SHOW");
    // Launch extras: "tab" defaults to page 0 and "homeSubId" to -1. handleSchemeIntent(false) may
    // overwrite both from a deep link before setupViews uses them, and passes false because
    // setupViewPager restores the tab itself.
    openedFromNotification = getIntent().getBooleanExtra("notification", false);
    openedFromScheme = getIntent().getBooleanExtra("isscheme", false);
    tabIndex = getIntent().getIntExtra("tab", 0);
    homeSubId = getIntent().getIntExtra("homeSubId", -1);

    requestPermissionsIfNeeded();
    handleSchemeIntent(false);

    setupViews();

    registerUpdateReceiver();

    DeviceInfo.loadUserAgent(activity);

    long duration = System.currentTimeMillis() - startTime;
    AppLogger.debug(TAG, "time:" + duration);
    // Registration must precede any event meant for the @Subscribe methods below; onDestroy
    // unregisters it.
    EventBus.getDefault().register(activity);
    scheduleDelayedInit();
    registerIdleHandler();
    initViewModel();
    StatusBarUtils.setLightStatusBar(this, true);

    // On ROMs that RomUtils.isOppo reports, the push SDK requests notification permission, but
    // only when SessionManager allows a permission request.
    if (RomUtils.isOppo() && SessionManager.isPermissionRequestAllowed()){
      HeytapPushManager.requestNotificationPermission();
    }
  }

  public final void initViewModel() {
    // Scoped to this activity through ViewModelProvider, so the same MainViewModel is returned for
    // it across configuration changes.
    viewModel = new ViewModelProvider(this.activity).get(MainViewModel.class);
  }

  /**
   * Below API 23 there are no runtime permissions, so background services start at once; from API
   * 23 up this method does nothing.
   */
  public final void requestPermissionsIfNeeded() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      initBackgroundServices();
    }
  }

  public final void setupViews() {
    bindViews();
  }

  /**
   * Two gates must both pass, the permission manager's log-report switch and the AB parameter.
   * After five seconds initBackgroundTasks runs on the main thread, and the AutoDispose binding
   * drops the timer if the activity is destroyed first.
   */
  public final void scheduleDelayedInit() {
    if (!ServiceLocator.getPermissionManager().isLogReportEnabled()) return;

    if (ABParamManager.isLogUploadEnabled()) {
      Observable.timer(5L, TimeUnit.SECONDS)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .as(AutoDisposeUtils.disposeOnDestroy(activity))
          .subscribe(BDJMainActivity::initBackgroundTasks);
    }
  }

  /**
   * The handler returns false, so the queue removes it after its first call: initBackgroundSdk
   * runs once, the first time the main thread's queue goes idle after onCreate.
   */
  public final void registerIdleHandler() {
    MessageQueue mq = Looper.myQueue();
    MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
      @Override
      public boolean queueIdle() {
        triggerBackgroundSdkInit(BDJMainActivity.this);
        return false;
      }
    };
    mq.addIdleHandler(idleHandler);
  }

  public final void initBackgroundSdk() {
    PrefsStore.clearStart();
    PrefsStore.clearSearchTopKeyword();
  }

  public final void initBackgroundServices() {
    Translator.init();
  }

  /**
   * Receives the timer's tick value and ignores it. It turns on verbose file logging, dumps the
   * error log and queues an UploadLogTask on AsyncTaskRunner.
   */
  public static void initBackgroundTasks(Long aLong) {
    AppLogger.setupFileLogging(true);
    AppLogger.setLogLevel(Log.VERBOSE);
    ErrorLogDumper.dumpErrorLog();
    UploadLogTask logTask = new UploadLogTask();
    AsyncTaskRunner.execute(logTask);
  }

  /**
   * All views must be found before setupViewPager, because updateTabCountFromVip touches topicTab
   * and the highlight methods touch every tab.
   */
  public final void bindViews() {
    homeTab = findViewById(R.id.rb_main_tab_home);
    squareTab = findViewById(R.id.rb_main_tab_square);
    memberTab = findViewById(R.id.rb_main_tab_member);
    mineTab = findViewById(R.id.rb_main_tab_mine);
    topicTab = findViewById(R.id.rb_main_tab_topic);
    main_tab_RadioGroup = findViewById(R.id.main_tab_RadioGroup);
    main_viewPager = findViewById(R.id.main_viewPager);

    setupViewPager();
    bindTabClickListeners();
    updateRedDotState();
  }

  public final void bindTabClickListeners() {
    homeTab.setOnClickListener(this);
    squareTab.setOnClickListener(this);
    topicTab.setOnClickListener(this);
    memberTab.setOnClickListener(this);
    mineTab.setOnClickListener(this);
  }

  /**
   * Called from bindViews and again from onVipStateChanged. Each call recomputes tabCount and
   * installs a fresh adapter, and any exception in the body is only printed, leaving the pager set
   * up as far as it got.
   */
  public final void setupViewPager() {
    updateTabCountFromVip();
    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
    try {
      if (null != main_viewPager) {
        main_viewPager.setAdapter(pagerAdapter);
        // The limit equals tabCount minus one, so from any page every other page is within reach
        // and stays alive: 4 with five VIP pages, 3 with four.
        main_viewPager.setOffscreenPageLimit(isVipMode ? 4 : 3);
        main_viewPager.setScroll(false);
      }

      // A notification launch first highlights home. Type "12" forces page 0 and schedules
      // onTabSwitchDelayed after 200 ms, type "31" keeps the page the pager already has, and any
      // other type falls back to restoreSelectedTab.
      if (openedFromNotification) {
        highlightHomeTab();

        String type = getIntent().getStringExtra("");
        mPushVid = getIntent().getStringExtra("");
        if ("12".equals(type)) {
          main_viewPager.setCurrentItem(0, false);
          highlightHomeTab();

          main_tab_RadioGroup.postDelayed(BDJMainActivity::onTabSwitchDelayed, 200);
        } else if (!TextUtils.equals("31", type)) {
          restoreSelectedTab();
        }
      } else {
        restoreSelectedTab();
      }

      // Runs after the restore, and its move happens 200 ms later, so a nonzero space_type extra
      // wins over tabIndex.
      handlePendingIntentTab();

      main_viewPager.setOnPageChangeListener(new TabPageChangeListener());

      // Posted, so in VIP mode it runs after the restore above and leaves page 2 current.
      if (isVipMode) {
        main_viewPager.post(this::selectPageTwo);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void onTabSwitchDelayed() {
  }

  /**
   * Called from every onResume; only a change in AccountUtils.isVip rebuilds the pager. The
   * fragment refresh is posted so that it runs after the rebuild has returned.
   */
  public final void onVipStateChanged() {
    boolean currentIsVip = AccountUtils.isVip();
    if (currentIsVip != isVipMode) {
      isVipMode = currentIsVip;
      setupViewPager();
      main_viewPager.post(this::refreshFragments);
    }
  }

  /**
   * space_type is used directly as a page position after a 200 ms delay, and the mine tab is
   * highlighted whatever that position is.
   */
  public final void handlePendingIntentTab() {
    Intent intent = activity.getIntent();
    final int spaceType = intent.getIntExtra("space_type", 0);
    if (spaceType != 0) {
      main_viewPager.postDelayed(new Runnable() {
        @Override
        public void run() {
          main_viewPager.setCurrentItem(spaceType, false);
          triggerMineHighlight(BDJMainActivity.this);
        }
      }, 200);
    }
  }

  public final void selectPageTwo() {
    main_viewPager.setCurrentItem(2, false);
  }

  /**
   * Each highlight method returns early when its own tab is already selected, leaving the other
   * tabs as they are; otherwise it selects its tab and deselects the rest.
   */
  public final void highlightHomeTab() {
    if (homeTab.isSelect()) return;
    homeTab.setSelect(true);
    resetSquareTabSelect();
    memberTab.setSelect(false);
    topicTab.setSelect(false);
    squareTab.setSelect(false);
    mineTab.setSelect(false);
  }

  /**
   * The square tab stays selected only when its image tag is the Integer 1; a null tag or any
   * other number deselects it.
   */
  public final void resetSquareTabSelect() {
    boolean shouldDeselect = squareTab.getImage().getTag() == null ||
        (Integer) squareTab.getImage().getTag() != 1;
    if (shouldDeselect) {
      squareTab.setSelect(false);
    }
  }

  public final void highlightSquareTab() {
    // Tag 0 is written before the early return, so even an already-selected square tab loses a tag
    // of 1 and will be deselected by the next resetSquareTabSelect.
    squareTab.getImage().setTag(0);
    if (squareTab.isSelect()) return;
    homeTab.setSelect(false);
    squareTab.setSelect(true);
    topicTab.setSelect(false);
    memberTab.setSelect(false);
    mineTab.setSelect(false);
  }

  public final void highlightTopicTab() {
    if (topicTab.isSelect()) return;
    homeTab.setSelect(false);
    squareTab.setSelect(false);
    topicTab.setSelect(true);
    memberTab.setSelect(false);
    mineTab.setSelect(false);
  }

  public final void highlightMineTab() {
    if (mineTab.isSelect()) return;
    homeTab.setSelect(false);
    squareTab.setSelect(false);
    topicTab.setSelect(false);
    memberTab.setSelect(false);
    mineTab.setSelect(true);
  }

  public final void highlightMemberTab() {
    if (memberTab.isSelect()) return;
    homeTab.setSelect(false);
    squareTab.setSelect(false);
    topicTab.setSelect(false);
    memberTab.setSelect(true);
    mineTab.setSelect(false);
  }

  /**
   * The switch methods highlight first and then move the pager without animation. onPageSelected
   * highlights again, which the early return in each highlight method turns into a no-op.
   */
  public final void switchToHomePage(int position){
    highlightHomeTab();
    main_viewPager.setCurrentItem(position, false);
  }

  public final void switchToSquarePage(int position) {
    if (courseFragment != null) {
      courseFragment.getUserVisibleHint();
    }
    highlightSquareTab();
    main_viewPager.setCurrentItem(position, false);
  }

  public final void switchToTopicPage(int position) {
    if (memberFragment != null) {
      memberFragment.getUserVisibleHint();
    }
    highlightTopicTab();
    main_viewPager.setCurrentItem(position, false);
  }

  public final void switchToMemberPage(int position) {
    highlightMemberTab();
    main_viewPager.setCurrentItem(position, false);
  }

  /**
   * Hides the red view and, when isShowingRed still reports it, saves the expert-red-tab flag and
   * a per-id flag for the stored red activity id. updateRedDotState reads the first flag, so the
   * dot stays hidden on later binds.
   */
  public final void switchToMineTab(int position) {
    highlightMineTab();
    main_viewPager.setCurrentItem(position, false);
    mineTab.hideRedView();
    if (mineTab.isShowingRed()) {
      mineTab.hideRedView();

      PrefsStore.setHasExpertRedTab(getApplicationContext(), true);

      String redActivityId = PrefsStore.getExpertRedId(getApplicationContext());
      if (!TextUtils.isEmpty(redActivityId)) {
        PrefsStore.setTabFlag(getApplicationContext(), redActivityId,true);
      }
    }
  }

  /**
   * Without VIP, positions 0 to 3 are home, square, member and mine; with VIP, 0 to 4 are home,
   * square, topic, member and mine. A tabIndex outside the range for the mode changes nothing.
   */
  public final void restoreSelectedTab() {
    if (main_viewPager == null) return;

    if (!isVipMode) {
      switch (tabIndex) {
        case 3:
          highlightMineTab();
          main_viewPager.setCurrentItem(3, false);
          break;
        case 2:
          highlightMemberTab();
          main_viewPager.setCurrentItem(2, false);
          break;
        case 1:
          main_viewPager.setCurrentItem(1, false);
          highlightSquareTab();
          break;
        case 0:
          highlightHomeTab();
          main_viewPager.setCurrentItem(0, false);
          break;
      }
    } else {
      switch (tabIndex) {
        case 4:
          highlightMineTab();
          main_viewPager.setCurrentItem(4, false);
          break;
        case 3:
          highlightMemberTab();
          main_viewPager.setCurrentItem(3, false);
          break;
        case 2:
          main_viewPager.setCurrentItem(2, false);
          highlightTopicTab();
          break;
        case 1:
          main_viewPager.setCurrentItem(1, false);
          highlightSquareTab();
          break;
        case 0:
          highlightHomeTab();
          main_viewPager.setCurrentItem(0, false);
          break;
      }
    }
  }

  /**
   * Shows the hb red point on the mine tab only when the expert feature has started and its red
   * tab has not been acknowledged. For example, started true and acknowledged false shows it, and
   * any other pair hides it.
   */
  public final void updateRedDotState() {
    boolean hasExpert = PrefsStore.hasStartedExpert(activity);
    boolean hasExpertRedTab = PrefsStore.hasExpertRedTab(activity);
    if (hasExpert && !hasExpertRedTab) {
      mineTab.showHbRedPointView();
    } else {
      mineTab.hideRedView();
    }
  }

  public boolean isShowHomePage(){
    return main_viewPager != null && main_viewPager.getCurrentItem() == 0;
  }

  /**
   * Each branch adds a PageTracker entry under sessionId, chosen by whether the URI's action
   * parameter equals "2" or whether from_keep_live is 1. markPageFinished runs whenever an intent
   * exists, even when no branch added an entry.
   */
  public final void reportIntentSource() {
    if (getIntent() != null) {
      Uri uri = getIntent().getData();
      if (uri != null) {
        String action = uri.getQueryParameter("action");
        if (TextUtils.equals(action, "2")) {
          PageTracker.getInstance().addPage(sessionId, "");
        } else {
          PageTracker.getInstance().addPage(sessionId, "");
        }
      } else if (getIntent().getIntExtra("from_keep_live", 0) == 1) {
        PageTracker.getInstance().addPage(sessionId, "");
      }
      PageTracker.getInstance().markPageFinished(sessionId);
    }
  }

  /**
   * Acts only when the scheme is non-empty, equals R.string.scheme_value and a data URI is
   * present. Clearing the data afterwards makes the next call from onResume return early, so one
   * link is applied only once.
   */
  public final void handleSchemeIntent(boolean restoreTab) {
    String deepLinkScheme = getIntent().getScheme();

    if (TextUtils.isEmpty(deepLinkScheme)) return;
    if (getIntent().getData() == null) return;

    String schemeValue = getResources().getString(R.string.scheme_value);
    if (TextUtils.isEmpty(deepLinkScheme) || !deepLinkScheme.equals(schemeValue)) return;

    Uri uri = getIntent().getData();
    if (uri == null) return;

    openedFromScheme = true;
    parseDeepLink(uri);
    getIntent().setData(null);

    if (restoreTab) {
      restoreSelectedTab();
    }
  }

  /**
   * Integer.valueOf throws NumberFormatException for a null or non-numeric homeSubId, which sets
   * homeSubId to -1. quick_diu comes after the parse inside the try, so it is stored only when
   * homeSubId parsed.
   */
  public final void parseDeepLink(Uri uri) {
    if (uri == null) return;

    String tabParam = uri.getQueryParameter("tab");
    String homeSubIdParam = uri.getQueryParameter("homeSubId");
    String quickDiu = uri.getQueryParameter("quick_diu");
    try {
      homeSubId = Integer.valueOf(homeSubIdParam);
      if (!TextUtils.isEmpty(quickDiu)) {
        BDJApplication.open_quick_diu = quickDiu;
      }
    } catch (NumberFormatException e) {
      homeSubId = -1;
    }

    // Maps names to tabIndex: main to 0, square and fitness to 1, tinyvideo to 2, mine to 3. An
    // unknown or missing name keeps the current tabIndex. restoreSelectedTab reads the value for
    // the current mode, so with VIP on, 3 lands on member.
    if (!TextUtils.isEmpty(tabParam)) {
      if ("main".equals(tabParam)) {
        tabIndex = 0;
      } else if ("square".equals(tabParam)) {
        tabIndex = 1;
      } else if ("fitness".equals(tabParam)) {
        tabIndex = 1;
      } else if ("tinyvideo".equals(tabParam)) {
        tabIndex = 2;
      } else if ("mine".equals(tabParam)) {
        tabIndex = 3;
      }
    }
  }

  /**
   * Listens for five app-specific actions, though AppUpdateReceiver acts only on updateapp. From
   * API 33 the RECEIVER_NOT_EXPORTED flag keeps other apps from sending to it, and a failed
   * registration is only printed.
   */
  public final void registerUpdateReceiver() {
    updateReceiver = new AppUpdateReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.syvazo.baduanjin.logoutorlogout");
    intentFilter.addAction("com.syvazo.baduanjin.logoutorlogin");
    intentFilter.addAction("com.syvazo.baduanjin.refreshhome");
    intentFilter.addAction("com.syvazo.baduanjin.updateapp");
    intentFilter.addAction("com.syvazo.baduanjin.userregister");

    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(updateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
      } else {
        // Below Android 13, only senders holding the app's own signature permission reach it.
        registerReceiver(updateReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onBackPressed() {
    // Only logs flags; the decision below depends on lastBackPressTime alone.
    AppLogger.debugDefaultTag("onBackPressed isShowQuitAD=" + isShowQuitAd + "; " + ":::" + (System.currentTimeMillis() < quitAdDelayMillis) + ";;  " + (lastBackPressTime != 0 && System.currentTimeMillis() - lastBackPressTime <= 2000) + "  ;;;" + (!hasQuitAdLoaded || System.currentTimeMillis() >= quitAdDelayMillis));

    // Double press to exit: a first press, or one more than 2000 ms after the last, stores the
    // time and shows the hint, while a press within 2000 ms exits. For example, presses at 10000
    // and 11500 exit, but presses at 10000 and 12500 show the hint twice.
    if (lastBackPressTime == 0 || System.currentTimeMillis() - lastBackPressTime > 2000) {
      lastBackPressTime = System.currentTimeMillis();
      showExitHint();
    } else {
      exitApp();
    }
  }

  public final void clearBackPressTime() {
    lastBackPressTime = 0;
  }

  public static void showExitHint() {
    ToastUtil.getInstance().showToast2("再按一次退出程序");
  }

  public final void startAppDownload(final ReleaseInfo info) {
    // Timing starts before the task is queued, so down_duration covers queueing plus download.
    // onFinish installs the file from the download directory and logs app_upgrade with type "1",
    // against "0" in the receiver's already-downloaded branch.
    final ReportBuilder report = new ReportBuilder();
    ApkDownloadTask downloadTask = new ApkDownloadTask(activity, new ApkDownloadTask.DownloadListener2() {
      // Keeps the latest size string from onProgress so that onFinish can report it.
      private String fileSize;

      @Override
      public void onProgress(int i, String s, String size) {
        fileSize = size;
      }

      @Override
      public void onFinish(String path) {
        IntentLauncher.installApkWithPermissionCheck(DeviceInfo.getDownloadDirectory() + path);

        report.endTiming("down_duration");
        report.put("url", info.url);
        report.put("file_size", fileSize);
        report.put("target_version", info.version);
        report.put("md5", info.md5);
        report.put("type", "1");
        report.put("code", 0);
        ServiceLocator.getLogger().logEvent("app_upgrade", report.build());
      }
    });

    report.startTiming("down_duration");
    AsyncTaskRunner.execute(downloadTask, info.url, activity.getString(R.string.app_name));
  }

  /**
   * Fragments are null until the adapter first builds their page, so each handler checks before it
   * reloads.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBuyCourse(EventBuyCourse event) {
    if (homeFragment != null) {
      homeFragment.loadData();
    }

    if (mineFragment != null) {
      mineFragment.loadData();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCustomPlanCourseRefresh(EventCustomPlanRefresh event) {
    if (homeFragment != null) {
      homeFragment.loadData();
    }
  }

  /**
   * Removing sticky events means subscribers registered later in the same process no longer
   * receive them; the default back action then runs, and any exception from either step is only
   * printed.
   */
  public final void exitApp() {
    try {
      EventBus.getDefault().removeAllStickyEvents();
      super.onBackPressed();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    // After unregistering the receiver and EventBus, it resets the static
    // BDJApplication.lastShowSplash and UrlConstants.debugEnabled and releases ToastUtil.
    super.onDestroy();
    AppLogger.debugDefaultTag("onDestroy");
    unregisterUpdateReceiver();

    EventBus.getDefault().unregister(activity);
    BDJApplication.lastShowSplash = 0;
    UrlConstants.debugEnabled = false;
    ToastUtil.release();
  }

  public final void unregisterUpdateReceiver() {
    if (updateReceiver != null) {
      unregisterReceiver(updateReceiver);
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    // reportIntentSource runs before setIntent, so it reads the previously held intent; the new
    // extras then replace tabIndex, homeSubId, the notification flag and mPushVid.
    super.onNewIntent(intent);
    reportIntentSource();
    setIntent(intent);
    tabIndex = intent.getIntExtra("tab", 0);
    homeSubId = getIntent().getIntExtra("homeSubId", -1);
    openedFromNotification = getIntent().getBooleanExtra("notification", false);
    mPushVid = getIntent().getStringExtra("");

    SafeRunner.ignore(this::logIntentTab);

    if (null != main_viewPager) {
      // tabIndex goes straight to setCurrentItem here, without the per-mode mapping of
      // restoreSelectedTab; any deep link in the new intent is handled by the onResume that
      // follows.
      main_viewPager.setCurrentItem(tabIndex, false);
    }

    handlePendingIntentTab();
  }

  /**
   * Returns the int result of Log.d, boxed, as the Object the caller receives.
   */
  public final Object logIntentTab() {
    return Log.d("tagg", "onNewIntent: tab= " + tabIndex + ", homeSubId= " + homeSubId);
  }

  @Override
  public void onPause() {
    AppLogger.debugDefaultTag("onPause");
    // Gives up audio focus through the application context's AudioManager. Any Throwable is posted
    // to CrashReport instead of propagating, and super.onPause still runs.
    SessionManager.setPauseFlag(false);

    try {
      AudioManager audioManager = (AudioManager) BDJApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
      audioManager.abandonAudioFocus(null);
    } catch (Throwable e) {
      CrashReport.postCatchedException(e);
    }
    super.onPause();
  }

  @Override
  public void onRestart() {
    AppLogger.info(TAG, "onRestart");
    // Posts EventSquareHotBanner before super.onRestart, and clears both quit-ad flags each time
    // the activity returns from the stopped state.
    EventBus.getDefault().post(new EventSquareHotBanner());
    super.onRestart();
    hasQuitAdLoaded = false;
    isShowQuitAd = false;
  }
  
  @Override
  public void onStop() {
    super.onStop();
    AppLogger.debugDefaultTag("onStop");
    wasBackgrounded = !AppForegroundChecker.isAppForeground();
  }

  @Override
  public void onResume() {
    super.onResume();
    // handleSchemeIntent(true) applies a deep link that arrived through onNewIntent and restores
    // its tab; onVipStateChanged then rebuilds the pager if VIP status changed in the meantime.
    handleSchemeIntent(true);
    SessionManager.setResumeFlag(false);
    onVipStateChanged();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    AppLogger.debugDefaultTag("onActivityResult:requestCode：" + requestCode + " -- resultCode:$" + resultCode);

    // For request 1001, RESULT_OK relaunches this activity with the result's extras and
    // RESULT_CANCELED finishes it; other result codes and requests are ignored.
    if (1001 == requestCode) {
      if (resultCode == Activity.RESULT_OK) {
        Intent intent = new Intent(activity, BDJMainActivity.class);
        intent.putExtras(data);
        startActivity(intent);
      }
      if (resultCode == Activity.RESULT_CANCELED) {
        finish();
      }
    }
  }

  @Override
  @SuppressLint("NonConstantResourceId")
  public void onClick(View view) {
    // Without VIP the topic tab has no case, matching updateTabCountFromVip hiding it, and member
    // and mine sit one position lower than with VIP.
    if (!isVipMode) {
      switch (view.getId()) {
        case R.id.rb_main_tab_home:
          EventTracker.trackClick("", "");
          switchToHomePage(0);
          break;
        case R.id.rb_main_tab_square:
          EventTracker.trackClick("", "");
          switchToSquarePage(1);
          break;
        case R.id.rb_main_tab_member:
          EventTracker.trackClick("", "");
          switchToMemberPage(2);
          break;
        case R.id.rb_main_tab_mine:
          EventTracker.trackClick("", "");
          switchToMineTab(3);
          break;
      }
    } else {
      switch (view.getId()) {
        case R.id.rb_main_tab_home:
          EventTracker.trackClick("", "");
          switchToHomePage(0);
          break;
        case R.id.rb_main_tab_square:
          EventTracker.trackClick("", "");
          switchToSquarePage(1);
          break;
        case R.id.rb_main_tab_topic:
          EventTracker.trackClick("", "");
          switchToTopicPage(2);
          break;
        case R.id.rb_main_tab_member:
          EventTracker.trackClick("", "");
          switchToMemberPage(3);
          break;
        case R.id.rb_main_tab_mine:
          EventTracker.trackClick("", "");
          switchToMineTab(4);
          break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void changeSexRefresh(EventChangeSex event) {
    // Unlike onBuyCourse, the topic and member fragments get refreshIfLoaded here, and the mine
    // fragment is not reloaded.
    if(homeFragment != null){
      homeFragment.loadData();
    }
    if(topicFragment != null){
      topicFragment.refreshIfLoaded();
    }
    if(memberFragment != null){
      memberFragment.refreshIfLoaded();
    }
  }

  /**
   * Dereferences the home, topic and course fragments without checks, so the adapter must already
   * have built those pages; the member fragment is refreshed only in VIP mode.
   */
  public final void refreshFragments() {
    homeFragment.loadData();
    topicFragment.refreshIfLoaded();
    courseFragment.reloadIfLoaded();
    if (isVipMode) {
      memberFragment.refreshIfLoaded();
    }
  }

  /**
   * Sets isVipMode and tabCount from AccountUtils.isVip, 5 tabs with VIP and 4 without, and shows
   * the topic tab only with VIP. getCount reads tabCount, so this has to run before the adapter is
   * set.
   */
  public final void updateTabCountFromVip() {
    isVipMode = AccountUtils.isVip();
    tabCount = isVipMode ? 5 : 4;
    topicTab.setVisibility(isVipMode ? View.VISIBLE : View.GONE);
  }

  /**
   * Fragment instances are cached in the activity's fields, so getItem returns the same object for
   * a position instead of building a new one each time.
   */
  public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public TabPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return getFragmentAt(position);
    }

    @Override
    public int getCount() {
      return tabCount;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
    }

    /**
     * Positions beyond the mode's range return null. Without VIP, page 2 is the topic fragment;
     * with VIP it is the member fragment, and topic moves to 3.
     */
    public final Fragment getFragmentAt(int position) {
      if (!isVipMode) {
        if (position == 0) return getHomeFragment();
        if (position == 1) return getCourseFragment();
        if (position == 2) return getTopicFragment();
        if (position == 3) return getMineFragmentLazy();
      } else {
        if (position == 0) return getHomeFragment();
        if (position == 1) return getCourseFragment();
        if (position == 2) return getMemberFragment();
        if (position == 3) return getTopicFragment();
        if (position == 4) return getMineFragmentLazy();
      }
      return null;
    }

    public final Fragment getHomeFragment() {
      return homeFragment != null ? homeFragment : (homeFragment = BDJHomeFragment.create());
    }

    public final Fragment getTopicFragment() {
      return topicFragment != null ? topicFragment : (topicFragment = BDJTopicFragment.newInstance("", ""));
    }

    public final Fragment getCourseFragment() {
      return courseFragment != null ? courseFragment : (courseFragment = BDJCourseFragment.newInstance());
    }

    public final Fragment getMemberFragment() {
      return memberFragment != null ? memberFragment : (memberFragment = BDJMemberFragment.newInstance());
    }

    public final Fragment getMineFragmentLazy() {
      return mineFragment != null ? mineFragment : (mineFragment = BDJMineFragment.Companion.newInstance());
    }

    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE makes the pager treat every page as changed whenever the data changes, so it
      // destroys all items and requests them again.
      return POSITION_NONE;
    }

    // Saved pager state is deliberately ignored
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
  }

  public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Records the latest scrolled position; the comparison only skips a redundant write.
      if (pendingPageIndex != position) {
        pendingPageIndex = position;
      }
    }

    @Override
    public void onPageSelected(int position) {
      // Uses getCurrentItem rather than the position argument. Without VIP it highlights 0 home, 1
      // square, 2 member and 3 mine; with VIP it highlights 2 topic, 3 member and 4 mine.
      int currentPage = main_viewPager.getCurrentItem();
      if(!isVipMode){
        if (currentPage == 0) {
          triggerHomeHighlight(BDJMainActivity.this);
        } else if (currentPage == 1) {
          triggerSquareHighlight(BDJMainActivity.this);
        } else if (currentPage == 2) {
          triggerMemberHighlight(BDJMainActivity.this);
        } else if (currentPage == 3) {
          triggerMineHighlight(BDJMainActivity.this);
        }
      }else {
        if (currentPage == 0) {
          triggerHomeHighlight(BDJMainActivity.this);
        } else if (currentPage == 1) {
          triggerSquareHighlight(BDJMainActivity.this);
        } else if (currentPage == 2) {
          triggerTopicHighlight(BDJMainActivity.this);
        } else if (currentPage == 3) {
          triggerMemberHighlight(BDJMainActivity.this);
        } else if (currentPage == 4) {
          triggerMineHighlight(BDJMainActivity.this);
        }
      }

      AppLogger.debug(TAG, "onPageSelected: ----- current page = " + currentPage + " === 0:首页，1友友圈，2会员，3我的");
      // Any page other than home notifies HomePageHelper. Every page change resets the back-press
      // timer, so after a tab switch two more presses are needed to exit.
      if (currentPage != 0) {
        HomePageHelper.onLeaveHomePage();
      }
      resetBackPressTime(BDJMainActivity.this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
  }

  public class AppUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // Only the updateapp action has a case; the other four registered actions reach the switch
      // and do nothing.
      switch (action) {
        case "com.syvazo.baduanjin.updateapp":
          try {
            final String apkPath = intent.getStringExtra("apppath");
            final ReleaseInfo info = (ReleaseInfo) intent.getSerializableExtra("info");
            final boolean hasDownload = intent.getBooleanExtra("hasDownload", false);
            final String fileSize = intent.getStringExtra("file_size");
            final String downDuration = intent.getStringExtra("down_duration");

            // Each broadcast builds a new DialogAppInstall that replaces appInstallDialog. Its
            // click listener installs the already downloaded apk at apppath and logs app_upgrade
            // with type "0", or, when nothing is downloaded, dismisses the dialog and calls
            // startAppDownload.
            setAppInstallDialog(BDJMainActivity.this, DialogAppInstall.create(getHostActivity(BDJMainActivity.this)));
            getAppInstallDialog(BDJMainActivity.this).configure(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                AnalyticsUtils2.onEvent(getReceiverActivity(BDJMainActivity.this), "EVENT_MAIN_UPDATE_DIALOG_OK");
                if (hasDownload) {
                  // 已下载,直接安装
                  try {
                    ReportBuilder report = new ReportBuilder();
                    IntentLauncher.installApkWithPermissionCheck(apkPath);

                    report.put("down_duration", downDuration);
                    report.put("url", info.url);
                    report.put("file_size", fileSize);
                    report.put("target_version", info.version);
                    report.put("md5", info.md5);
                    report.put("type", "0");
                    report.put("code", 0);
                    ServiceLocator.getLogger().logEvent("app_upgrade", report.build());
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                } else {
                  // 未下载
                  getAppInstallDialog(BDJMainActivity.this).dismiss();
                  startAppDownload(info);
                }
              }
            }, info).show();

            getAppInstallDialog(BDJMainActivity.this).setOnDismissListener(new DialogInterface.OnDismissListener() {
              @Override
              public void onDismiss(DialogInterface dialog) {
              }
            });
            AnalyticsUtils2.onEvent(getDialogActivity(BDJMainActivity.this), "EVENT_MAIN_UPDATE_DIALOG_SHOW");
            // setInstallReady receives hasDownload after the dialog is shown, and any exception
            // from building or showing it is only printed.
            getAppInstallDialog(BDJMainActivity.this).setInstallReady(hasDownload);
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
      }
    }
  }
  /**
   * These private helpers each forward to the instance they are given, which in every call in this
   * class is BDJMainActivity.this.
   */
  private void resetBackPressTime(final BDJMainActivity bdjMainActivity) {
    bdjMainActivity.clearBackPressTime();
  }
  private void triggerSquareHighlight(final BDJMainActivity bdjMainActivity) {
    bdjMainActivity.highlightSquareTab();
  }
  private void triggerHomeHighlight(final BDJMainActivity bdjMainActivity) {
    bdjMainActivity.highlightHomeTab();
  }
  private void triggerTopicHighlight(final BDJMainActivity bdjMainActivity) {
    bdjMainActivity.highlightTopicTab();
  }
  private void triggerMineHighlight(final BDJMainActivity bdjMainActivity) {
    bdjMainActivity.highlightMineTab();
  }
  private void triggerMemberHighlight(final BDJMainActivity bdjMainActivity) {
    bdjMainActivity.highlightMemberTab();
  }
  private void triggerBackgroundSdkInit(final BDJMainActivity bdjMainActivity) {
    bdjMainActivity.initBackgroundSdk();
  }
  private BaseActivity getDialogActivity(final BDJMainActivity bdjMainActivity) {
    return bdjMainActivity.activity;
  }
  private BaseActivity getReceiverActivity(final BDJMainActivity bdjMainActivity) {
    return bdjMainActivity.activity;
  }
  private BaseActivity getHostActivity(final BDJMainActivity bdjMainActivity) {
    return bdjMainActivity.activity;
  }
  private void setAppInstallDialog(final BDJMainActivity bdjMainActivity, DialogAppInstall dialog) {
    bdjMainActivity.appInstallDialog = dialog;
  }
  private DialogAppInstall getAppInstallDialog(final BDJMainActivity bdjMainActivity) {
    return bdjMainActivity.appInstallDialog;
  }

  @Override
  public boolean forbidInnerPush() {
    return super.forbidInnerPush();
  }

  @Override
  public String getPageName() {
    // Returns null instead of a page name.
    return null;
  }


}
