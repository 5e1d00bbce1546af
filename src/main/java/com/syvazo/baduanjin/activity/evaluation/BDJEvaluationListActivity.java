/*
 * Shows the options of one evaluation question in a RecyclerView and writes the chosen answers
 * into the shared BDJApplication.selected_answers list. HeaderTitleAdapter holds the selection and
 * reports changes through adapterSelectItem. In single-select mode, each reported selection is
 * saved at once, and the page then either opens an image-text child page built from that option or
 * moves to the next evaluation page. In multi-select mode (option_type 2), selections only update
 * the submit button. Submit then saves all selections, advances and logs them.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.HeaderTitleAdapter;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;
import com.syvazo.basic.utils.ShareUtils;
import com.ixdatia.datasdk.model.EvaluationConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.EventTracker;

public class BDJEvaluationListActivity extends BDJEvaluationBaseActivity implements HeaderTitleAdapter.OnItemSelectListener
{
    public RecyclerView optionRecycler;
    public TDTextView submitButton;
    public ImageButton backButton;
    public HeaderTitleAdapter optionAdapter;
    /**
     * This is set from evaluationItem.option_type in onCreate. It stays false when there is no
     * item, so the page then acts as single select with submit hidden.
     */
    public boolean multiSelect = false;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setContentView(2131492899);
        optionRecycler = findViewById(2131297349);
        submitButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backEvaluationPage();
            }
        });

        // When evaluationItem is null, the adapter gets an empty list, so the RecyclerView still
        // has an adapter to bind.
        if (evaluationItem != null)  {
            multiSelect = (evaluationItem.option_type == 2);
            optionAdapter = new HeaderTitleAdapter(evaluationItem.option_list);
            optionAdapter.setMultiSelect(multiSelect);
        } else {
            optionAdapter = new HeaderTitleAdapter(new ArrayList<>());
        }
        optionAdapter.setListener(this);
        if (evaluationItem != null && evaluationItem.head_img != null && !evaluationItem.head_img.isEmpty()) {
            optionAdapter.setHeaderImage(evaluationItem.head_img);
        }

        optionRecycler.setLayoutManager(new LinearLayoutManager(this));
        optionRecycler.setAdapter(optionAdapter);
        // Submit is shown only for multi select, because single select advances from
        // adapterSelectItem instead.
        submitButton.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is save, then advance, then log the selected names joined by commas.
                // For example, picks A and B give the label A,B. Null items or names are left out
                // of the label only.
                saveSelectedAnswers();
                nextEvaluationPage();
                List<String> list = new ArrayList<>();
                for (EvaluationConfig.TitleItem item : getSelectedItems()) {
                    if (item != null && item.name != null) {
                        list.add(item.name);
                    }
                }

                EventTracker.trackEvent("e_taiji_app_linkpage_ck", getPageName(), "6", String.join(",", list));
            }
        });
    }
    /**
     * Submit is enabled only when at least one option is selected, and the matching colour is
     * chosen. This runs on every resume and after each multi-select change.
     */
    private void updateSubmitButton() {
        List<EvaluationConfig.TitleItem> titleItemList = getSelectedItems();
        submitButton.setEnabled(!titleItemList.isEmpty());
        submitButton.setSolidColor(titleItemList.isEmpty() ? getResources().getColor(2131100181) : getResources().getColor(2131100179));
    }

    public final List<EvaluationConfig.TitleItem> getSelectedItems() {
        return optionAdapter.getSelectedItems();
    }

    @Override
    public void adapterSelectItem(EvaluationConfig.TitleItem item) {
        if (!multiSelect) {
            saveSelectedAnswers();

            // Only a non-empty mark overwrites cur_mark and cur_code. Otherwise the values set by
            // an earlier page remain.
            if (item.mark != null && !item.mark.isEmpty()) {
                BDJApplication.cur_mark = item.mark;
                BDJApplication.cur_code = evaluationItem.page_code;
            }
            // An option with a child_url opens a built child page instead of advancing. That page
            // is an EvaluationItem with page_code child_page, style 7 and isChild set, and it
            // carries the option's child title, image and display flags.
            if (item.child_url != null && item.child_url.length() > 0) {
                EvaluationConfig.EvaluationItem item2 = new EvaluationConfig.EvaluationItem();
                item2.page_code = "child_page";
                item2.style = 7;
                item2.isChild = true;
                item2.question = item.child_title;
                item2.content_img = item.child_url;
                item2.full = item.child_full;
                item2.show_newtop = item.show_newtop;
                item2.bg_color = item.bg_color;

                item2.option_list = new ArrayList<>();
                EvaluationConfig.TitleItem item3 = new EvaluationConfig.TitleItem();
                // The child page gets a single option labelled next step, so it shows one button
                // to continue.
                item3.name = "下一步";
                item2.option_list.add(item3);


                Intent intent = new Intent();
                intent.setClass(activity, BDJEvaluationImageTextActivity.class);
                intent.putExtra("param_item", item2);
                activity.startActivity(intent);
            } else {
                nextEvaluationPage();
            }

            if (item.name != null) {
                EventTracker.trackEvent("e_taiji_app_linkpage_ck", getPageName(), "5", item.name);
            }
        } else {
            // In multi select, nothing is saved here. Only the submit button is refreshed until
            // submit is pressed.
            updateSubmitButton();
        }
    }
    /**
     * Replaces this page's entry in the shared answer list by removing the first map whose code
     * equals page_code and then appending a new map. The break after remove stops the for-each, so
     * its iterator is never advanced after the list has changed. When page_code is empty, the new
     * map has no code key, so a later save of the same page appends another entry instead of
     * replacing it.
     */
    private void saveSelectedAnswers() {
        List<Object> answerList = BDJApplication.selected_answers;
        for (Object obj : answerList) {
            if (obj instanceof HashMap) {
                HashMap map = (HashMap)obj;
                if (map.containsKey("code") && ((String)map.get("code")).equals(evaluationItem.page_code)) {
                    answerList.remove(obj);
                    break;
                }
            }
        }

        HashMap map = new HashMap();
        if (ShareUtils.isNotEmpty(evaluationItem.page_code)) {
            map.put("code", evaluationItem.page_code);
        }
        if (ShareUtils.isNotEmpty(evaluationItem.question)) {
            map.put("question", evaluationItem.question);
        }
        // If bg_question is present, it overwrites question under the same key and so takes
        // precedence.
        if (ShareUtils.isNotEmpty(evaluationItem.bg_question)) {
            map.put("question", evaluationItem.bg_question);
        }

        List<String> names = new ArrayList<>();
        List<String> des = new ArrayList<>();
        List<String> des2 = new ArrayList<>();
        // The answer key always holds every selected name, including null names, and may be an
        // empty list. des and des2 collect only non-empty descriptions and are added to the map
        // only when at least one exists.
        for (EvaluationConfig.TitleItem item : getSelectedItems()) {
            names.add(item.name);
            if (ShareUtils.isNotEmpty(item.des)) {
                des.add(item.des);
            }
            if (ShareUtils.isNotEmpty(item.des2)) {
                des2.add(item.des2);
            }
        }
        map.put("answer", names);
        if (!des.isEmpty()) {
            map.put("des", des);
        }
        if (!des2.isEmpty()) {
            map.put("des2", des2);
        }
        
        answerList.add(map);
    }

    @Override
    public String getPageName() {
        return "TJP003_" + pageIndex + "_" + (BDJApplication.isMale ? "A" : "B");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The submit state is refreshed on every resume, for example after returning from a child
        // page, so it matches the adapter's current selection.
        updateSubmitButton();
    }
}
