package com.syvazo.baduanjin.activity.evaluation.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.databinding.DialogAgePickerBinding;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BDJAgePickerViewTest {
    /**
     * The default age sits in the middle row; scrolling three rows selects three years on and
     * tells the listener.
     */
    @Test
    public void middleRowIsTheSelectedAge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogAgePickerBinding binding =
                DialogAgePickerBinding.inflate(LayoutInflater.from(activity));
        activity.setContentView(binding.getRoot());
        BDJAgePickerView picker = binding.agePickerView;
        List<Integer> seen = new ArrayList<>();
        picker.setOnAgeSelectedListener(age -> { seen.add(age); return Unit.INSTANCE; });
        picker.setDefaultAge(40);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = picker.findViewById(R.id.recycler_view_age);
        assertEquals("40", middleRow(list).getText().toString());

        list.scrollBy(0, middleRow(list).getHeight() * 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(43, picker.getSelectedAge());
        assertEquals("43", middleRow(list).getText().toString());
        assertEquals(Arrays.asList(40, 43), seen);
    }

    private static TextView middleRow(RecyclerView list) {
        return (TextView) list.findChildViewUnder(list.getWidth() / 2f, list.getHeight() / 2f);
    }
}
