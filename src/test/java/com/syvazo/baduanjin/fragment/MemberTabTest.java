/*
 * Tests the member tab of the main screen and the screens it leads to, against the API server
 * replacement. signIn sets account 1001's VIP flag on the server's user record and in the locally
 * saved account, and a fresh BDJMainActivity is built after it. For a VIP account, page 2 is the
 * member fragment, whose card pager and plan list lead to video playback, the plan detail screen
 * and a two-step questionnaire. A non-VIP account gets four pages and no member page. Started
 * activities are followed by building each captured intent into a new activity, and toasts are
 * read back as plain text.
 */
package com.syvazo.baduanjin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import com.ixdatia.datasdk.model.Account;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.BDJMainActivity;
import com.syvazo.baduanjin.activity.PlanDetailActivity;
import com.syvazo.baduanjin.activity.SimplePlayerVideoActivity;
import com.syvazo.baduanjin.activity.evaluation.BDJEvaluationPlanListActivity;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.AccountUtils;
import prefs.PrefsHelper;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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

/** The member (VIP) tab of the main screen, its plan detail and its plan questionnaire. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MemberTabTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start();
        RecordUtils.onPrivacyAgreed(RuntimeEnvironment.getApplication());
        BDJApplication.getCommonFunc();
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /** Signs in account 1001; a purchase on the server replacement makes it VIP first. */
    private void signIn(boolean vip) {
        // The saved account copies uid, token and name from the server's record, so both sides
        // describe the same user.
        ApiServer.User user = server.users.get("1001");
        user.is_vip = vip;
        Account account = new Account();
        account.uid = user.uid;
        account.token = user.token;
        account.name = user.name;
        account.avatar = "";
        account.is_vip = vip;
        AccountUtils.saveAccount(account);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 800 rounds of a 10 ms sleep plus 10 ms of looper time, about 8 s of wall
        // time, before the final assertion.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void layOut(View v) {
        // A fixed 1080×1920 layout makes RecyclerView and ViewPager2 bind their first visible
        // children.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private BDJMainActivity main() {
        return Robolectric.buildActivity(BDJMainActivity.class).setup().get();
    }

    private BDJMemberFragment memberTab(BDJMainActivity main) throws InterruptedException {
        // Drains pending main-looper work so the pager has settled before its current item is
        // read.
        ShadowLooper.idleMainLooper();
        // A VIP account must land on index 2, the member page.
        assertEquals(2, main.main_viewPager.getCurrentItem());
        BDJMemberFragment member = (BDJMemberFragment) main.pagerAdapter.getFragmentAt(2);
        ViewPager2 pager = member.requireView().findViewById(R.id.view_pager);
        // Later steps read the card pager's children, so its adapter must hold items first.
        waitFor(() -> pager.getAdapter().getItemCount() > 0);
        return member;
    }

    @Test
    public void vipMemberTabShowsPlanCardsAndCourseListAndPlaysAPlanVideo() throws Exception {
        signIn(true);
        BDJMainActivity main = main();
        // A VIP account gets five pages, against four in nonVipAccountHasNoMemberTab.
        assertEquals(5, main.pagerAdapter.getCount());
        BDJMemberFragment member = memberTab(main);
        View root = member.requireView();
        ViewPager2 pager = root.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        layOut(main.getWindow().getDecorView());
        // After layout, ViewPager2's first child is its internal RecyclerView, whose first child
        // is the first card.
        RecyclerView cards = (RecyclerView) pager.getChildAt(0);
        View card = cards.getChildAt(0);
        assertEquals("颈部放松", ((TextView) card.findViewById(R.id.tv_course_title)).getText().toString());
        card.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(SimplePlayerVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(server.baseUrl() + "media/111.mp4", play.getStringExtra("video_url"));
        // Gathers every text in the plan list as bracketed entries, checks that three plan names
        // appear, and uses the whole string as the failure message.
        String list = texts(root.findViewById(R.id.vListview), new StringBuilder()).toString();
        assertTrue(list, list.contains("会员专属计划") && list.contains("颈肩舒缓计划") && list.contains("安神助眠计划"));
    }

    @Test
    public void planCardOpensPlanDetailWhoseStartSavesThePlanAndPlaysItsFirstVideo() throws Exception {
        signIn(true);
        BDJMainActivity main = main();
        BDJMemberFragment member = memberTab(main);
        tapText(member.requireView().findViewById(R.id.vListview), "安神助眠计划");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen is built from the captured intent, so it gets whatever the tapped plan
        // passed.
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.tv_plan_name);
        waitFor(() -> "安神助眠计划".equals(name.getText().toString()));
        assertEquals("86人练过", ((TextView) detail.findViewById(R.id.tv_continuous_people)).getText().toString());
        detail.findViewById(R.id.tv_start_plan).performClick();
        // Starting must save plan 12 on the server for account 1001, then play the plan's first
        // video and keep 12 under key_member_plan_id.
        waitFor(() -> "12".equals(server.userPlans.get("1001")));
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(SimplePlayerVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(server.baseUrl() + "media/121.mp4", play.getStringExtra("video_url"));
        assertEquals("12", PrefsHelper.getString("key_member_plan_id", ""));
    }

    @Test
    public void reCustomiseAsksTheMemberQuestionsAndKeepsTheNewPlanButRefusesNoChoice() throws Exception {
        signIn(true);
        BDJMainActivity main = main();
        BDJMemberFragment member = memberTab(main);
        // The stored plan id is 11 beforehand; it must stay 11 after an empty submission and
        // become 12 after a valid one.
        assertEquals("11", PrefsHelper.getString("key_member_plan_id", ""));
        member.requireView().findViewById(R.id.tv_re_custom).performClick();
        BDJEvaluationPlanListActivity goal = next(main);
        assertEquals("您最想改善哪方面？", ((TextView) goal.findViewById(R.id.question)).getText().toString());
        tapText(goal.findViewById(R.id.optionList), "睡眠不好");
        BDJEvaluationPlanListActivity time = next(goal);
        View submit = time.findViewById(R.id.submitBtn);
        submit.performClick();
        // Submitting with no time chosen must show a toast starting with 请选择 and start nothing.
        waitFor(() -> toast().startsWith("请选择"));
        assertEquals(null, shadowOf(time).getNextStartedActivity());
        assertEquals("11", PrefsHelper.getString("key_member_plan_id", ""));
        tapText(time.findViewById(R.id.optionList), "晚上");
        submit.performClick();
        waitFor(() -> "12".equals(PrefsHelper.getString("key_member_plan_id", "")));
        assertEquals("12", server.userPlans.get("1001"));
        // The first assessment the server recorded must include the chosen answer.
        assertTrue(server.vipAssessments.get(0).toString().contains("晚上"));
        Intent back = shadowOf(time).getNextStartedActivity();
        assertEquals(BDJMainActivity.class.getName(), back.getComponent().getClassName());
        // Going back to the main screen must ask for tab 2 through the tab extra, and a
        // confirmation toast follows.
        assertEquals(2, back.getIntExtra("tab", 0));
        waitFor(() -> toast().equals("已为您重新选择计划"));
    }

    @Test
    public void nonVipAccountHasNoMemberTab() {
        signIn(false);
        BDJMainActivity main = main();
        ShadowLooper.idleMainLooper();
        assertEquals(4, main.pagerAdapter.getCount());
        // The topic tab view is hidden as well, and none of the four pages may be a member
        // fragment.
        assertEquals(View.GONE, main.topicTab.getVisibility());
        for (int i = 0; i < 4; i++) {
            assertFalse(main.pagerAdapter.getFragmentAt(i) instanceof BDJMemberFragment);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays the list out and taps the clickable view that holds the text. */
    private static void tapText(View list, String text) {
        // Lays out the whole window rather than just the list, so the list's rows exist before the
        // search.
        layOut(list.getRootView());
        View v = find(list, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        // Compares the String form with equals.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return "";
        // A toast with a custom view is read by joining its TextViews' texts and dropping every
        // bracket; otherwise its plain text is used, and "" means no toast yet.
        return toast.getView() != null ? texts(toast.getView(), new StringBuilder()).toString().replaceAll("[\\[\\]]", "")
                : String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static StringBuilder texts(View v, StringBuilder out) {
        // Wraps each TextView's text in brackets, depth-first, so adjacent texts stay apart, e.g.
        // views reading A and B give [A][B].
        if (v instanceof TextView) out.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
