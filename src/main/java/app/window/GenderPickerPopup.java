/*
 * Keeps the gender field and the selected state of the two option views in step: taps on either
 * option go through setGender, cancel closes without calling back, and confirm passes the current
 * field to onGenderSelected before closing.
 */
package app.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvazo.baduanjin.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.graphics.Color;

/**
 * Bottom popup for picking 男 or 女; confirm hands the picked text to the callback and closes.
 */
public final class GenderPickerPopup extends PopupWindow {

    public final TextView maleView;
    public final TextView femaleView;
    /**
     * The pick starts at 男 until setGender replaces it.
     */
    public String gender = "男";
    /**
     * May stay null; confirm then only closes the popup.
     */
    public Function1<? super String, Unit> onGenderSelected;

    public GenderPickerPopup(@NonNull Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.popup_gender_picker, null);
        maleView = root.findViewById(R.id.tv_male);
        femaleView = root.findViewById(R.id.tv_female);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        maleView.setOnClickListener(v -> setGender("男"));
        femaleView.setOnClickListener(v -> setGender("女"));
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Read once into a local so the null check and the call see the same callback.
            Function1<? super String, Unit> callback = onGenderSelected;
            if (callback != null) {
                callback.invoke(gender);
            }
            dismiss();
        });
        // Applies the starting pick to the two views, which would otherwise show neither as
        // selected.
        setGender(gender);
    }

    /**
     * Marks the given gender ("男" or "女") as picked; anything else picks 男.
     */
    public final void setGender(String value) {
        // Any value but "女" gives "男": setGender(null) or setGender("x") selects maleView and
        // clears femaleView.
        gender = "女".equals(value) ? "女" : "男";
        maleView.setSelected("男".equals(gender));
        femaleView.setSelected("女".equals(gender));
    }

    public final void setOnGenderSelected(@NonNull Function1<? super String, Unit> callback) {
        onGenderSelected = callback;
    }
}
