/*
 * Shows a consent dialog through DialogFactory, whose content callback fills a text view with
 * agreement text in which two bracketed document titles become tappable spans that open web pages.
 * Tapping the positive button passes the given age to the caller's callback and then dismisses the
 * dialog, while the close icon only dismisses. ActionSpan wraps a Kotlin function so that each
 * span runs its own action.
 */
package agreement;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.DialogFactory;
import com.syvazo.basic.utils.AppLogger;
import com.syvazo.basic.utils.IntentLauncher;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AgreementDialog {
    public static final AgreementDialog INSTANCE = new AgreementDialog();

    public static final void showDialog(
            Activity activity,
            int age,
            Function1 ageSelectedCallback) {

        DialogFactory.showCustomDialog(activity,
                true,
                true,
                "",
                "",
                "",
                false,
                false,
                0.8f,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, R.layout.dialog_agreement, (contentView) -> {
                    TextView tvPositive = contentView.findViewById(R.id.tv_dialog_agreement_positive);
                    TextView tvContent = contentView.findViewById(R.id.tv_dialog_agreement_content);
                    SpannableStringBuilder spanText = new SpannableStringBuilder();
                    spanText.append("我已阅读并同意以下协议")
                            .append("《乐学八段锦App用户服务协议》")
                            .append("和")
                            .append("《隐私政策》");
                    ActionSpan userAgreementSpan = new ActionSpan(() -> {
                        IntentLauncher.openWebView(activity, "https://share.example/baduanjin/user_agreement.html", new HashMap<>());
                        return Unit.INSTANCE;
                    });
                    ActionSpan privacyPolicySpan = new ActionSpan(() -> {
                        IntentLauncher.openWebView(activity, "https://share.example/baduanjin/privacy_policy.html", new HashMap<>());
                        return Unit.INSTANCE;
                    });
                    // Offsets are character indices into spanText: the prefix is 11 characters,
                    // the first bracketed title is 16 (11 to 27), the joining character sits at
                    // 27, and the second title is 6 (28 to 34). Editing any appended string
                    // therefore means recomputing these ranges.
                    spanText.setSpan(userAgreementSpan, 11, 27,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // ActionSpan switches the underline off when drawing, so this separate
                    // UnderlineSpan is what underlines the title.
                    spanText.setSpan(new UnderlineSpan(), 11, 27,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanText.setSpan(privacyPolicySpan, 28, 34,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanText.setSpan(new UnderlineSpan(), 28, 34,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Without LinkMovementMethod, taps are not dispatched to
                    // ClickableSpan.onClick, so the titles would open nothing.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setText(spanText);

                    // The callback receives the age given to showDialog and runs before
                    // DialogFactory.dismiss closes the dialog.
                    tvPositive.setOnClickListener((view) -> {
                        AppLogger.debugDefaultTag("同意并继续");
                        ageSelectedCallback.invoke(age);
                        DialogFactory.dismiss();
                        return;
                    });
                    ImageView ivClose = contentView.findViewById(R.id.iv_pop_dialog_agreement_close);
                    ivClose.setOnClickListener((view) -> {
                        DialogFactory.dismiss();
                        return;
                    });
                    // The content lambda returns Unit.INSTANCE to satisfy the Kotlin function
                    // type.
                    return Unit.INSTANCE;
                },
                null, null,
                null);
    }

    /**
     * When bit value 2 is set in i, the supplied age is replaced by 0 before delegating; no other
     * bit changes anything here.
     */
    public static void showDialog(Activity activity, int age, Function1 ageSelectedCallback, int i, Object o) {
        if ((i & 2) != 0) {
            age = 0;
        }
        showDialog(activity, age, ageSelectedCallback);
    }

    /**
     * 通过ClickableSpan定义的clickUnit
     */
    public static final class ActionSpan extends ClickableSpan {
        /**
         * Runs on every tap of the span, and its Unit result is discarded.
         */
        public final Function0<Unit> action;

        public ActionSpan(Function0<Unit> action) {
            this.action = action;
        }

        @Override
        public void onClick(View widget) {
            this.action.invoke();
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            paint.setColor(Color.parseColor("#333333"));
            paint.setUnderlineText(false);
        }
    }


}
