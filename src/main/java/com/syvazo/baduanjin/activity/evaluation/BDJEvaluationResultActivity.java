/*
 * Shows a BMI category and a weight goal, built from the height, weight and target weight held in
 * BDJApplication. It also offers a button that opens the payment URL in a WebView screen. onCreate
 * binds the views, then showBmiResult computes BMI, picks an icon and texts by range, and fills
 * the goal texts through showWeightGoal. The pay click starts the web page and then calls
 * finishAll on the activity tracker. Back presses do nothing.
 */
package com.syvazo.baduanjin.activity.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.WebViewActivity;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.baduanjin.app.BaseActivity;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;
import com.syvazo.basic.utils.StatusBarUtils;

import java.util.Locale;
import java.util.Random;

import app.state.ActivityTracker;

/**
 * 评估结果页
 */
public class BDJEvaluationResultActivity extends BaseActivity {


    public ImageView resultIcon;

    public TextView bmiLevelText;

    public TextView bmiAdviceText;

    public TextView targetLabelText;  // 左边的 TextView
    public TextView stageTargetText;  // 右边的 TextView
    public TextView percentText;

    public TDTextView payButton;


    // 初始化视图
    private void initView() {
        resultIcon = findViewById(R.id.img_result);
        bmiLevelText = findViewById(R.id.tv_level);
        bmiAdviceText = findViewById(R.id.tv_level_desc);
        // 初始化 TextView
        targetLabelText = findViewById(cn.smssdk.gui.R.id.tv_left);
        stageTargetText = findViewById(cn.smssdk.gui.R.id.tv_right);
        percentText = findViewById(R.id.tv_percent);
        payButton = findViewById(R.id.submitBtn);
    }

    public final float calculateBmi() {
        // BMI计算公式
        float bmi = 0.0f;
        // Height is in centimetres and is turned into metres, then squared: 70 kg at 175 cm gives
        // 70 / (1.75 × 1.75) ≈ 22.9. A zero height gives Infinity or NaN instead of throwing, and
        // both fall to the last branch below.
        bmi = BDJApplication.body_weight / (BDJApplication.body_height / 100f * BDJApplication.body_height / 100f);
        return bmi;
    }

    private void showBmiResult() {
        // BMI计算
        float bmi = calculateBmi();
        // 根据BMI范围显示不同的结果
        if (bmi < 18.5) {
            resultIcon.setImageResource(R.mipmap.icon_body_mood_too_low);
            bmiLevelText.setText("偏低");
            bmiAdviceText.setText("体重过低，需要增加体重");
            showWeightGoal();

        } else if (18.5 <= bmi && bmi <= 24) {
            resultIcon.setImageResource(R.mipmap.icon_body_mood_normal);
            bmiLevelText.setText("正常");
            bmiAdviceText.setText("建议减脂，搭配力量训练");
            showWeightGoal();

        } else {
            // 适用于 BMI > 24 的情况
            resultIcon.setImageResource(R.mipmap.icon_body_mood_more_high);
            bmiLevelText.setText("偏高");
            bmiAdviceText.setText("建议减脂，搭配力量训练");
            showWeightGoal();

        }

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到支付页面
                Intent intent = new Intent(BDJEvaluationResultActivity.this, WebViewActivity.class);
                intent.putExtra("EXTRA_WEBVIEW_URL", BDJApplication.pay_url);
                startActivity(intent);
                ActivityTracker.getInstance().finishAll();
            }
        });

    }

    // 生成随机数（保留一位小数）
    public static double generateRandom(double min, double max) {
        double random = new Random().nextDouble();
        double result = min + (random * (max - min));
        // Formatting with Locale.US keeps a dot separator, so the text parses back on any device
        // locale; 97.3456 becomes 97.3.
        return Double.parseDouble(String.format(Locale.US, "%.1f", result));
    }
    // 显示体重目标
    public final void showWeightGoal() {
        // 生成的随机数百分数
        String randomPercent = generateRandom(95.0, 99.9) + "%";
        // Only a target above the current weight picks the gain texts. Equal weights take the loss
        // branch and show 0.0 kg.
        if (BDJApplication.target_body_weight > BDJApplication.body_weight) {
            // 增重
            targetLabelText.setText("增重目标：" + BDJApplication.target_body_weight + "kg");
            // The gain stage goal is current weight plus 2, while the loss stage goal is target
            // plus 2. So 80 kg down to 70 kg shows 72.0.
            stageTargetText.setText("阶段目标：" + (BDJApplication.body_weight + 2.0F) + "kg");
            percentText.setText(randomPercent + "的人与您情况非常相似，用专属计划后成功增肌" + (BDJApplication.target_body_weight  -  BDJApplication.body_weight) + "kg");

        }
        else {
            targetLabelText.setText("减重目标：" + BDJApplication.target_body_weight + "kg");
            stageTargetText.setText("阶段目标：" + (BDJApplication.target_body_weight + 2.0F) + "kg");
            percentText.setText(randomPercent + "的人与您情况非常相似，用专属计划后成功减重" + (BDJApplication.body_weight  -  BDJApplication.target_body_weight) + "kg");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and setContentView, because
        // requestWindowFeature must come before content is set.
        disableDefaultStatusBarLight(); // 禁用默认的浅色状态栏样式
        this.requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_result);
        StatusBarUtils.setImmersive(this, true);
        initView();
        showBmiResult();
    }

    // 禁止按返回键
    @Override
    public void onBackPressed() {

    }
}
