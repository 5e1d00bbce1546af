/*
 * Shows an age picker in a full-width, wrap-height popup that takes focus and closes on an outside
 * touch. The picker view writes every selection into age, and setAge pushes a value the other way.
 * Confirm passes the picker's current selection to onAgeSelected and then dismisses, while Cancel
 * only dismisses. age starts at 40 and is applied to the picker when the popup is built.
 */
package app.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.syvazo.baduanjin.databinding.DialogAgePickerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.graphics.Color;

public final class AgePickerPopup extends PopupWindow {

    public final DialogAgePickerBinding binding;
    public int age = 40;
    public Function1<? super Integer, Unit> onAgeSelected;

    public AgePickerPopup(@NonNull Context context) {
        super(context);
        binding = DialogAgePickerBinding.inflate(LayoutInflater.from(context));

        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        applyDefaultAge();
        setupListeners();
    }

    public final void setAge(int value) {
        age = value;
        binding.agePickerView.setDefaultAge(value);
    }

    public final void setOnAgeSelected(@NonNull Function1<? super Integer, Unit> callback) {
        onAgeSelected = callback;
    }

    public final void applyDefaultAge() {
        binding.agePickerView.setDefaultAge(age);
    }

    public final void setupListeners() {
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            Function1 callback = onAgeSelected;
            if (callback != null) {
                // Confirm reads the picker's current value, not the age field; with no callback
                // set, the popup still closes.
                callback.invoke(binding.agePickerView.getSelectedAge());
            }
            dismiss();
        });
        binding.agePickerView.setOnAgeSelectedListener(selectedAge -> {
            // The listener must return Unit because it is a Kotlin function type; its argument is
            // cast to Integer.
            age = (Integer) selectedAge;
            return kotlin.Unit.INSTANCE;
        });
    }
}
