/*
 * Checks the main screen's tab bar by building BDJMainActivity from a chosen intent and reading
 * its pager, adapter and tab views. open adds the activity's class to the intent, runs setup, then
 * idles the main looper for 500 ms so work posted during setup has run before any assertion.
 * Without a VIP account the pager has four pages and the topic tab is hidden. A VIP account saved
 * before open gives five pages and a visible topic tab. setUp records privacy consent before any
 * activity is built, and tearDown ends the session so accounts and activities don't carry over.
 */
package com.syvazo.baduanjin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import com.ixdatia.datasdk.model.Account;
import com.syvazo.baduanjin.R;
import com.syvazo.basic.utils.AccountUtils;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import record.RecordUtils;

/** The main screen's tab bar: 4 tabs, 5 for a VIP account, the tab an extra or a deep link names, back twice. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BDJMainActivityTest {
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start();
        app = RuntimeEnvironment.getApplication();
        RecordUtils.onPrivacyAgreed(app);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /**
     * setClass overrides any component on the intent, so callers pass only the extra or the
     * deep-link data.
     */
    private BDJMainActivity open(Intent intent) {
        BDJMainActivity main = Robolectric.buildActivity(BDJMainActivity.class,
                intent.setClass(app, BDJMainActivity.class)).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return main;
    }

    @Test
    public void fourTabs_theNamedTabOpens_tapsSwitch_andBackTwiceLeaves() {
        // The extra tab=3 selects page 3, the mine tab, in the four-page layout.
        BDJMainActivity main = open(new Intent().putExtra("tab", 3));
        assertEquals(4, main.pagerAdapter.getCount());
        assertEquals(View.GONE, main.topicTab.getVisibility());
        assertEquals(3, main.main_viewPager.getCurrentItem());
        assertTrue(main.mineTab.isSelect());

        main.squareTab.performClick();
        assertEquals(1, main.main_viewPager.getCurrentItem());
        assertTrue(main.squareTab.isSelect());
        assertFalse(main.mineTab.isSelect());
        // In the four-page layout the member tab leads to index 2, which holds topicFragment.
        main.memberTab.performClick();
        assertEquals(main.topicFragment, main.pagerAdapter.getFragmentAt(2));
        assertEquals(2, main.main_viewPager.getCurrentItem());

        // The first back only shows the hint toast and keeps the screen; the second back finishes
        // it.
        main.onBackPressed();
        TextView hint = ShadowToast.getLatestToast().getView().findViewById(cn.smssdk.R.id.text);
        assertEquals("再按一次退出程序", hint.getText().toString());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aDeepLinkNamesTheTab() {
        // The link is built from the app's scheme string with host main and tab=square, which
        // selects page 1 just as a tap on the square tab does.
        BDJMainActivity main = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse(app.getString(R.string.scheme_value) + "://main?tab=square")));
        assertEquals(1, main.main_viewPager.getCurrentItem());
        assertTrue(main.squareTab.isSelect());
    }

    @Test
    public void aVipAccountHasTheMemberTabToo() {
        // Saved before open so the activity sees VIP status when it is created.
        Account vip = new Account();
        vip.uid = "1001";
        vip.token = "tk-1001";
        vip.name = "Lin";
        vip.avatar = "";
        vip.is_vip = true;
        AccountUtils.saveAccount(vip);
        BDJMainActivity main = open(new Intent());
        assertEquals(5, main.pagerAdapter.getCount());
        assertEquals(View.VISIBLE, main.topicTab.getVisibility());
        // A VIP account lands on the member tab.
        assertEquals(2, main.main_viewPager.getCurrentItem());
        assertEquals(main.memberFragment, main.pagerAdapter.getFragmentAt(2));
        assertTrue(main.topicTab.isSelect());

        // In the five-page layout mine sits at index 4, one past its four-page index 3, because
        // the extra page takes index 2.
        main.mineTab.performClick();
        assertEquals(4, main.main_viewPager.getCurrentItem());
    }
}
