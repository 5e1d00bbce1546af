/*
 * Shows one evaluation page of text, an image and option buttons, driven by the fields of
 * evaluationItem. full == 1 selects a full-screen scroll layout with its own back button;
 * otherwise the normal layout, an optional background image and the footer are used. An option
 * tap, or a timer on pages without options, advances with nextEvaluationPage and sends a tracking
 * event. The top and bottom texts have tags replaced with highlighted text built from a date 21
 * days ahead and from answers that earlier pages stored in BDJApplication.selected_answers.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.utils.CommonUtils;
import com.syvazo.basic.utils.ShareUtils;
import com.ixdatia.datasdk.model.EvaluationConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import image.ImageLoader;
import image.ImageRequest;
import analytics.EventTracker;

public class BDJEvaluationImageTextActivity extends BDJEvaluationBaseActivity {
    public TextView topTextView;
    public ImageView contentImageView;
    public ImageView fullContentImageView;
    public ImageView backgroundImageView;
    public TextView leftOptionView;
    public TextView rightOptionView;
    public TextView singleOptionView;
    public TextView bottomTextView;
    public ImageButton backButton;
    public ImageButton fullBackButton;
    public View topFrame;
    public View footerView;
    public NestedScrollView fullScrollView;
    public View normalContentView;
    /**
     * Records which of the two options was tapped; it is set after navigation has already been
     * requested.
     */
    public boolean leftOptionSelected = false;
    public boolean fullMode = false;
    /**
     * Main-thread handler that runs the auto-advance; onPause and onDestroy clear all of its
     * callbacks.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    
    @Override
    public String getPageName() {
        String is_male="B";
        if(BDJApplication.isMale){
            is_male="A";
        }
        return "TJP003_"+ pageIndex+"_"+is_male;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(2131492920);
        
        topTextView = findViewById(cn.smssdk.gui.R.id.tv_title);
        contentImageView = findViewById(2131296542);
        fullContentImageView = findViewById(2131296548);
        backgroundImageView = findViewById(2131296418);
        leftOptionView = findViewById(cn.smssdk.gui.R.id.tv_left);
        rightOptionView = findViewById(cn.smssdk.gui.R.id.tv_right);
        singleOptionView = findViewById(2131297888);
        bottomTextView = findViewById(2131297742);
        fullScrollView = findViewById(2131296740);
        normalContentView = findViewById(2131297248);
        footerView = findViewById(2131297648);
        topFrame = findViewById(2131296728);
        backButton = findViewById(2131296437);
        fullBackButton = findViewById(2131296438);
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backEvaluationPage();
            }
        };
        backButton.setOnClickListener(backListener);
        fullBackButton.setOnClickListener(backListener);
        
        if (evaluationItem != null) {
            // Only the value 1 selects full mode; a missing page uses the normal layout.
            fullMode = evaluationItem.full == 1;
        }

        if (fullMode) {
            if (topFrame != null) {
                topFrame.setVisibility(View.GONE);
            }
            if (fullScrollView != null) {
                fullScrollView.setVisibility(View.VISIBLE);
            }
            if (normalContentView != null) {
                normalContentView.setVisibility(View.GONE);
            }
            if (backButton != null) {
                backButton.setVisibility(View.GONE);
            }
            if (fullBackButton != null) {
                fullBackButton.setVisibility(View.VISIBLE);
                // Draws the full-mode back button above the scroll view so it stays visible and
                // tappable.
                fullBackButton.bringToFront();
            }
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        } else {
            if (fullScrollView != null) {
                fullScrollView.setVisibility(View.GONE);
            }
            if (normalContentView != null) {
                normalContentView.setVisibility(View.VISIBLE);
            }
            if (fullBackButton != null) {
                fullBackButton.setVisibility(View.GONE);
            }
        }
        
        // Tracking codes differ by source: left "7", right "8", single button and timeout "6".
        leftOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextEvaluationPage();
                leftOptionSelected = true;
                EventTracker.trackEvent("e_taiji_app_linkpage_ck", getPageName(), "7", "");
            }
        });
        
        rightOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextEvaluationPage();
                leftOptionSelected = false;
                EventTracker.trackEvent("e_taiji_app_linkpage_ck", getPageName(), "8", "");
            }
        });
        
        singleOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextEvaluationPage();
                EventTracker.trackEvent("e_taiji_app_linkpage_ck", getPageName(), "6", "");
            }
        });
        
        if (evaluationItem != null) {
            // hidden_backbtn == 1 hides both back buttons and overrides the visibility set in the
            // mode block above.
            if(evaluationItem.hidden_backbtn == 1){
                backButton.setVisibility(View.GONE);
                fullBackButton.setVisibility(View.GONE);
            } else if (fullMode) {
                fullBackButton.setVisibility(View.VISIBLE);
                fullBackButton.bringToFront();
            } else {
                backButton.setVisibility(View.VISIBLE);
            }
            
            // The background is hidden by default and shown only in normal mode when bg_img is
            // set.
            backgroundImageView.setVisibility(View.GONE);
            if (!fullMode && !TextUtils.isEmpty(evaluationItem.bg_img)) {
                backgroundImageView.setVisibility(View.VISIBLE);
                ImageLoader.load(BDJEvaluationImageTextActivity.this, CommonUtils.INSTANCE.withBaseUrl(evaluationItem.bg_img))
                    .into(new ImageRequest.ImageLoadCallback() {
                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            backgroundImageView.setImageBitmap(bitmap);
                        }
                    });
            }
            
            if (!TextUtils.isEmpty(evaluationItem.content_img)) {
                ImageLoader.load(BDJEvaluationImageTextActivity.this, CommonUtils.INSTANCE.withBaseUrl(evaluationItem.content_img))
                    .into(new ImageRequest.ImageLoadCallback() {
                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            // fullMode is already fixed when the load starts, so the bitmap goes
                            // to the image view of the active layout.
                            if (fullMode) {
                                fullContentImageView.setImageBitmap(bitmap);
                            } else {
                                contentImageView.setImageBitmap(bitmap);
                            }
                        }
                    });
            }
            
            if (evaluationItem.option_list != null) {
                // Exactly one option uses the single button and exactly two use the left and right
                // buttons; any other count, or a missing list, hides all three.
                if (evaluationItem.option_list.size() == 1) {
                    singleOptionView.setVisibility(View.VISIBLE);
                    singleOptionView.setText(evaluationItem.option_list.get(0).name);
                    leftOptionView.setVisibility(View.GONE);
                    rightOptionView.setVisibility(View.GONE);
                } else if (evaluationItem.option_list.size() == 2) {
                    singleOptionView.setVisibility(View.GONE);
                    leftOptionView.setVisibility(View.VISIBLE);
                    rightOptionView.setVisibility(View.VISIBLE);
                    
                    // A null or unnamed option leaves that button's layout text unchanged.
                    if (evaluationItem.option_list.get(0) != null && !TextUtils.isEmpty(evaluationItem.option_list.get(0).name)) {
                        leftOptionView.setText(evaluationItem.option_list.get(0).name);
                    }
                    if (evaluationItem.option_list.get(1) != null && !TextUtils.isEmpty(evaluationItem.option_list.get(1).name)) {
                        rightOptionView.setText(evaluationItem.option_list.get(1).name);
                    }
                } else {
                    singleOptionView.setVisibility(View.GONE);
                    leftOptionView.setVisibility(View.GONE);
                    rightOptionView.setVisibility(View.GONE);
                }
            } else {
                singleOptionView.setVisibility(View.GONE);
                leftOptionView.setVisibility(View.GONE);
                rightOptionView.setVisibility(View.GONE);
            }
            
            // The top text only expands <time>, while the bottom text expands <sex>, <age> and
            // <day>. Each view is only ever made visible here, so without text it keeps its layout
            // visibility.
            if (ShareUtils.isNotEmpty(evaluationItem.top_text)) {
                topTextView.setVisibility(View.VISIBLE);
                setTimeText(topTextView, evaluationItem.top_text);
            }
            
            if (ShareUtils.isNotEmpty(evaluationItem.bottom_text)) {
                bottomTextView.setVisibility(View.VISIBLE);
                applyPlaceholders(bottomTextView, evaluationItem.bottom_text);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages without options advance by themselves after a delay.
        if (evaluationItem == null
                || evaluationItem.option_list == null
                || evaluationItem.option_list.isEmpty()) {
            scheduleAutoAdvance();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume schedules the advance again.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public final void scheduleAutoAdvance() {
        // Defaults to 3000 ms; a non-empty timer string is read as milliseconds, e.g. "5000" waits
        // five seconds.
        int delayMs = 3000;
        if (evaluationItem != null && evaluationItem.timer != null && !TextUtils.isEmpty(evaluationItem.timer)) {
            delayMs = Integer.parseInt(evaluationItem.timer);
        }
        mainHandler.postDelayed(this::advanceAfterTimeout, delayMs);
    }

    public final void advanceAfterTimeout() {
        nextEvaluationPage();
        EventTracker.trackEvent("e_taiji_app_linkpage_ck", getPageName(), "6", "");
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending auto-advance so it cannot fire after the activity is destroyed.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
    
    public static void appendColoredText(SpannableStringBuilder builder, String text, int color) {
        // The span covers exactly the appended text, and SPAN_EXCLUSIVE_EXCLUSIVE keeps later
        // appends from taking on its colour.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static boolean regionMatchesAt(String source, int startIndex, String pattern) {
        // True when pattern occurs at startIndex; the length check rejects a pattern that would
        // run past the end of source.
        return startIndex + pattern.length() <= source.length()
                && source.regionMatches(startIndex, pattern, 0, pattern.length());
    }

    /**
     * Scans selected_answers in order for an entry whose "question" string contains questionKey as
     * a substring, and returns the first element of its "answer" list as text. A match with no
     * usable answer does not end the search, so later entries are still checked; "" is returned
     * when none is found.
     */
    public static String getAnswerFor(String questionKey) {
        List<Object> answers = BDJApplication.selected_answers;
        if (answers == null) return "";
        for (Object obj : answers) {
            if (!(obj instanceof HashMap)) continue;
            HashMap<String, Object> item = (HashMap<String, Object>) obj;
            Object questionObj = item.get("question");
            if (!(questionObj instanceof String) || !((String) questionObj).contains(questionKey)) {
                continue;
            }
            Object answerObj = item.get("answer");
            if (answerObj instanceof List) {
                List<?> answerList = (List<?>) answerObj;
                if (!answerList.isEmpty()) {
                    Object first = answerList.get(0);
                    if (first != null) {
                        return first.toString();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Unlike getAnswerFor, the first entry whose question matches ends the search. Its "des" list
     * is joined with commas, skipping nulls and empty texts, e.g. ["a", null, "", "b"] gives
     * "a,b"; with no "des" list it returns "".
     */
    public static String getDescriptionFor(String questionKey) {
        List<Object> answers = BDJApplication.selected_answers;
        if (answers == null) return "";
        for (Object obj : answers) {
            if (!(obj instanceof HashMap)) continue;
            HashMap<String, Object> item = (HashMap<String, Object>) obj;
            Object questionObj = item.get("question");
            if (!(questionObj instanceof String) || !((String) questionObj).contains(questionKey)) {
                continue;
            }
            Object desObj = item.get("des");
            if (desObj instanceof List) {
                List<?> desList = (List<?>) desObj;
                StringBuilder sb = new StringBuilder();
                for (Object des : desList) {
                    if (des == null) continue;
                    String text = des.toString();
                    if (!TextUtils.isEmpty(text)) {
                        if (sb.length() > 0) sb.append(',');
                        sb.append(text);
                    }
                }
                return sb.toString();
            }
            return "";
        }
        return "";
    }

    // Replaces every <time> tag with the highlighted date text.
    public final void setTimeText(TextView tv, String src) {
        if (tv == null || src == null) return;

        // Text without the tag is set as plain text, with no spans.
        if (!src.contains("<time>")) {
            tv.setText(src);
            return;
        }

        String replacement = buildDateText();
        int color = ContextCompat.getColor(this, 2131100179);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        int start = 0;
        // Copies the text between tags and appends the coloured date for each tag, e.g. "A<time>B"
        // becomes "A", the coloured date, then "B".
        while (start < src.length()) {
            int idx = src.indexOf("<time>", start);
            if (idx < 0) {
                sb.append(src.substring(start));
                break;
            }
            sb.append(src, start, idx);
            appendColoredText(sb, replacement, color);
            start = idx + "<time>".length();
        }

        tv.setText(sb);
    }

    /**
     * Adds 21 days to the device's current date, letting Calendar roll over month and year ends,
     * and formats it as month and day. A non-empty description from the earlier answers is added
     * on a second line.
     */
    public final String buildDateText() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 21);
        String dateStr = new SimpleDateFormat("M月d日", Locale.CHINA).format(calendar.getTime());
        String extra = getDescriptionFor("身体问题");
        if (TextUtils.isEmpty(extra)) {
            return dateStr;
        }
        return dateStr + "\n" + extra;
    }

    // Replaces the <sex>, <age> and <day> tags with highlighted text.
    public final void applyPlaceholders(TextView tv, String src) {
        if (tv == null || src == null) return;

        // Both answers are looked up once, before the scan, and reused for every tag.
        String sex = getAnswerFor("性别");
        String age = getAnswerFor("年龄");

        int color = ContextCompat.getColor(this, 2131100179);
        SpannableStringBuilder sb = new SpannableStringBuilder();

        int i = 0;
        // Checks all three tags at each index and copies any other character one at a time.
        // Example: "Age <age>" with the age answer "30" gives "Age " plus a coloured "30". An
        // empty answer appends an empty span, so its tag simply disappears, and <day> always
        // becomes the same fixed text.
        while (i < src.length()) {
            if (regionMatchesAt(src, i, "<sex>")) {
                appendColoredText(sb, TextUtils.isEmpty(sex) ? "" : sex, color);
                i += "<sex>".length();
                continue;
            }
            if (regionMatchesAt(src, i, "<age>")) {
                appendColoredText(sb, TextUtils.isEmpty(age) ? "" : age, color);
                i += "<age>".length();
                continue;
            }
            if (regionMatchesAt(src, i, "<day>")) {
                appendColoredText(sb, "7天后", color);
                i += "<day>".length();
                continue;
            }
            sb.append(src.charAt(i));
            i += 1;
        }

        tv.setText(sb);
    }
}
