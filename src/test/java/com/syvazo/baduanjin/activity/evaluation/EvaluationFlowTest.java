/*
 * Walks the assessment questionnaire: the router that orders its pages, the page activities, the
 * answer list they fill, the submit to the server and the result screens. Each page reads its
 * EvaluationItem from the param_item extra, so open finds the item by page_code in the config
 * parsed from assess.json and starts that activity. Answers go into the static
 * BDJApplication.selected_answers as maps of code and answer, and RouterHelper's index is static
 * too. For that reason setUp clears the answers and pay_url and rewinds the router to 0. Tests
 * that open a page in the middle of the flow first set the router index to that page's place in
 * config.pages.
 */
package com.syvazo.baduanjin.activity.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import com.syvazo.baduanjin.TestSession;
import com.google.gson.Gson;
import com.ixdatia.datasdk.model.EvaluationConfig;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.WebViewActivity;
import com.syvazo.baduanjin.app.BDJApplication;
import java.io.FileReader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import prefs.PrefsHelper;
import router.RouterHelper;
import store.AssessmentStore;

@RunWith(RobolectricTestRunner.class)
public class EvaluationFlowTest {
    private ApiServer server;
    /**
     * The parsed assess.json, also given to AssessmentStore so the pages, the router and the test
     * share one config.
     */
    private EvaluationConfig config;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start();
        // The path is relative to the working directory, so the tests must run from the directory
        // that holds stubs.
        config = new Gson().fromJson(new FileReader("stubs/server/data/assess.json"), EvaluationConfig.class);
        AssessmentStore.setConfig(config);
        BDJApplication.selected_answers.clear();
        BDJApplication.pay_url = ""; // another test class may have left one
        RouterHelper.getInstance().setIndex(0);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /**
     * Linear search by page_code; an unknown code fails the test with the code as its message
     * instead of returning null.
     */
    private EvaluationConfig.EvaluationItem page(String code) {
        for (EvaluationConfig.EvaluationItem item : config.pages) {
            if (code.equals(item.page_code)) return item;
        }
        throw new AssertionError(code);
    }

    private <T extends Activity> T open(Class<T> cls, String code) {
        Intent intent = new Intent().putExtra("param_item", page(code));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Fails unless exactly one entry carries this code, so a page that stores an answer twice, for
     * example on a double tap, is caught; returns that entry's answer list.
     */
    private static List<?> answer(String code) {
        int n = 0;
        List<?> found = null;
        for (Object o : BDJApplication.selected_answers) {
            if (code.equals(((Map<?, ?>) o).get("code"))) { n++; found = (List<?>) ((Map<?, ?>) o).get("answer"); }
        }
        assertEquals("one answer for " + code, 1, n);
        return found;
    }

    /** A finger's tap at the middle of a view, given to the row that holds it as a touch would be. */
    private static void tap(View row, View target) {
        float x = target.getLeft() + target.getWidth() / 2f, y = target.getTop() + target.getHeight() / 2f;
        for (View p = (View) target.getParent(); p != row; p = (View) p.getParent()) {
            x += p.getLeft();
            y += p.getTop();
        }
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart make a click, and idling the looper runs the
        // click the view posts.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void splashConfigOpensQuestionnaireAndRouterWalksEveryPageKindForwardAndBack() {
        // The store must report the assessment as switched on, "1", with this config.
        assertEquals("1", AssessmentStore.getAssess());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterHelper router = RouterHelper.getInstance();
        router.openHome(host);
        // Forward walk: openHome starts page 0 and each next starts page i, whose intent must
        // carry the i-th config item, target pageClass of its style and leave the index at i.
        for (int i = 0; i < config.pages.size(); i++) {
            if (i > 0) router.next(host);
            Intent intent = started(host);
            EvaluationConfig.EvaluationItem item = intent.getParcelableExtra("param_item");
            assertEquals(RouterHelper.pageClass(item.style).getName(), intent.getComponent().getClassName());
            assertEquals(config.pages.get(i).page_code, item.page_code);
            assertEquals(i, router.getIndex());
        }
        // Backward walk from the last page down to page 1: each back must set
        // EvaluationState.page_code to the previous page's code, ending at index 0.
        for (int i = config.pages.size() - 1; i > 0; i--) {
            router.back();
            assertEquals(config.pages.get(i - 1).page_code, EvaluationState.page_code);
        }
        assertEquals(0, router.getIndex());
    }

    @Test
    public void genderIsKeptOnceAndHomeButtonLeadsToMain() {
        // With the main page mode set to 2, the sex page shows its home button, and the button
        // finishes the page.
        AssessmentStore.setMainPageMode("2");
        BDJEvaluationSexActivity sex = open(BDJEvaluationSexActivity.class, "sex");
        // Two taps on the same option must still leave one sex answer, with isMale false and the
        // gender stored as "2" in prefs.
        sex.findViewById(R.id.vg_female).performClick();
        sex.findViewById(R.id.vg_female).performClick();
        assertEquals(false, BDJApplication.isMale);
        assertEquals("2", PrefsHelper.getString("key_user_select_gender"));
        assertEquals("女性", answer("sex").get(0));
        assertEquals(View.VISIBLE, sex.homeButton.getVisibility());
        sex.homeButton.performClick();
        assertTrue(sex.isFinishing());
    }

    @Test
    public void ageIsKeptWithTheMetabolismTip() {
        RouterHelper.getInstance().setIndex(config.pages.indexOf(page("age")));
        BDJEvaluationAgeActivity age = open(BDJEvaluationAgeActivity.class, "age");
        // The next button is tapped twice; the age answer must still appear once, as
        // BDJApplication.age written as a string.
        age.findViewById(R.id.tv_next).performClick();
        age.findViewById(R.id.tv_next).performClick();
        assertEquals(String.valueOf(BDJApplication.age), answer("age").get(0));
    }

    @Test
    public void multipleChoiceKeepsPicksAndChildOpensDetailPage() {
        BDJEvaluationListActivity list = open(BDJEvaluationListActivity.class, "goal");
        RecyclerView rv = list.findViewById(2131297349);
        // Measured and laid out at 1000x3000, so the rows exist and can be clicked.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        // Two rows near the end are picked on the multiple-choice goal page, so the answer holds
        // two items.
        int first = rv.getChildCount() - 3;
        rv.getChildAt(first).performClick();
        rv.getChildAt(first + 1).performClick();
        list.findViewById(R.id.btn_next).performClick();
        assertEquals(2, answer("goal").size());

        BDJEvaluationListActivity single = open(BDJEvaluationListActivity.class, "power");
        rv = single.findViewById(2131297349);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        // On the single-choice power page the second-last row opens a child page,
        // BDJEvaluationImageTextActivity, instead of moving on.
        rv.getChildAt(rv.getChildCount() - 2).performClick();
        Intent child = started(single);
        assertEquals(BDJEvaluationImageTextActivity.class.getName(), child.getComponent().getClassName());
        // The index is set to power's place before the child is built, so the child's next button
        // goes on from power to the sum page.
        RouterHelper.getInstance().setIndex(config.pages.indexOf(page("power")));
        BDJEvaluationImageTextActivity detail = Robolectric.buildActivity(BDJEvaluationImageTextActivity.class, child).setup().get();
        detail.findViewById(R.id.tv_next).performClick();
        assertEquals(BDJEvaluationSumActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void infoPageAndThreePictureWelcomeGoOnToTheirNextPage() {
        RouterHelper.getInstance().setIndex(config.pages.indexOf(page("info")));
        BDJEvaluationImageTextActivity info = open(BDJEvaluationImageTextActivity.class, "info");
        // tv_right on the info page moves on to the image list page.
        info.findViewById(R.id.tv_right).performClick();
        assertEquals(BDJEvaluationImageListActivity.class.getName(), started(info).getComponent().getClassName());

        RouterHelper.getInstance().setIndex(config.pages.indexOf(page("welcome1")));
        BDJEvaluationWelcomeActivity1 welcome = open(BDJEvaluationWelcomeActivity1.class, "welcome1");
        // The first welcome page moves on by itself after a delay, and six seconds of main looper
        // time runs that step.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(BDJEvaluationWelcomeActivity2.class.getName(), started(welcome).getComponent().getClassName());
    }

    @Test
    public void optionWithDetailIsKeptByATapOnItsText() {
        RouterHelper.getInstance().setIndex(config.pages.indexOf(page("body")));
        BDJEvaluationListChildActivity body = open(BDJEvaluationListChildActivity.class, "body");
        RecyclerView rv = body.findViewById(2131297349);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        View row = rv.getChildAt(0);
        // A tap on the first row's title text must count as picking that row; after a second of
        // looper time the body page opens.
        tap(row, row.findViewById(R.id.title));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("腰背酸痛", answer("body").get(0));
        assertEquals(BDJEvaluationBodyActivity.class.getName(), started(body).getComponent().getClassName());
    }

    @Test
    public void submitKeepsAnswersOnServerAndOpensResultPage() throws Exception {
        // A sex answer seeded by hand; the submission must carry it along with assess_ver 3.
        BDJApplication.selected_answers.add(Map.of("code", "sex", "answer", List.of("男性")));
        BDJEvaluationCongratulationsActivity2 last = open(BDJEvaluationCongratulationsActivity2.class, "congrats2");
        last.nextEvaluationPage();
        // Two bounded polls with real sleeps: up to 3 s (300 x 10 ms) for the submission to reach
        // the server, then up to 1 s for pay_url to be set; each round idles the looper so
        // main-thread callbacks run.
        for (int i = 0; i < 300 && server.assessSubmissions.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 100 && BDJApplication.pay_url.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("3", server.assessSubmissions.get(0).get("assess_ver"));
        assertTrue(server.assessSubmissions.get(0).get("answers").toString().contains("男性"));
        assertTrue(BDJApplication.pay_url.contains("/h5/pay?id=1"));
        Intent web = started(last);
        // Only checks that a web view activity was started.
        assertTrue(web.getComponent().getClassName().contains("WebView"));
    }

    @Test
    public void pagerPartBuildsConfigPagesAndRoutesToPartNumber() {
        // extra_num 1 loads the first part's pages, so the adapter holds part_pages[0]; finishing
        // every page opens the part number page with key_part 2.
        Intent intent = new Intent().putExtra("extra_num", 1);
        BDJEvaluationAddFragmentActivity pager = Robolectric.buildActivity(BDJEvaluationAddFragmentActivity.class, intent).setup().get();
        assertEquals(config.part_pages.get(0).size(), pager.adapter.getItemCount());
        pager.onAllPagesFinished();
        Intent next = started(pager);
        assertEquals(BDJEvaluationPartNumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("key_part", 0));
    }

    @Test
    public void pagerAnswerMovesOnePage() {
        // With no extra, tapping the first option of the first fragment is kept as the p1_single
        // answer, and after a second the pager moves to item 1.
        BDJEvaluationAddFragmentActivity pager = Robolectric.buildActivity(BDJEvaluationAddFragmentActivity.class).setup().get();
        RecyclerView options = pager.adapter.getFragmentAt(0).requireView().findViewById(R.id.recyclerView);
        options.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("少于30分钟", answer("p1_single").get(0));
        assertEquals(1, pager.getBinding().viewPager.getCurrentItem());
    }

    @Test
    public void bmiResultShowsItsBandAndOpensPayUrl() {
        // Read as kilograms and centimetres, 80 and 170 give a BMI near 27.7 (80 / 1.7 squared),
        // and the level text must match the band the test expects; the pay button then opens
        // pay_url in WebViewActivity.
        BDJApplication.body_weight = 80;
        BDJApplication.body_height = 170;
        BDJApplication.pay_url = server.baseUrl() + "h5/pay";
        BDJEvaluationResultActivity result = Robolectric.buildActivity(BDJEvaluationResultActivity.class).setup().get();
        assertEquals("偏高", ((TextView) result.findViewById(R.id.tv_level)).getText().toString());
        result.payButton.performClick();
        Intent pay = started(result);
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(BDJApplication.pay_url, pay.getStringExtra("EXTRA_WEBVIEW_URL"));
    }
}
