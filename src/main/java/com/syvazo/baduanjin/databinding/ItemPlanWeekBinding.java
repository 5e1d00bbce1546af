/*
 * Binds a week row of seven date cells, each an included layout bound through ItemPlanDateBinding.
 * bind finds day1 to day7 under the LinearLayout root in order and binds each cell as soon as it
 * is found. The first failure, whether a missing day id here or a missing inner view in a cell,
 * therefore stops the rest. The result exposes each cell's own binding rather than its raw view.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;

public final class ItemPlanWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cell bindings run in order from day1 to day7. Each wraps its own subtree, so the same inner
   * ids resolve separately for each cell.
   */
  @NonNull
  public final ItemPlanDateBinding day1;

  @NonNull
  public final ItemPlanDateBinding day2;

  @NonNull
  public final ItemPlanDateBinding day3;

  @NonNull
  public final ItemPlanDateBinding day4;

  @NonNull
  public final ItemPlanDateBinding day5;

  @NonNull
  public final ItemPlanDateBinding day6;

  @NonNull
  public final ItemPlanDateBinding day7;

  private ItemPlanWeekBinding(@NonNull LinearLayout rootView, @NonNull ItemPlanDateBinding day1,
      @NonNull ItemPlanDateBinding day2, @NonNull ItemPlanDateBinding day3,
      @NonNull ItemPlanDateBinding day4, @NonNull ItemPlanDateBinding day5,
      @NonNull ItemPlanDateBinding day6, @NonNull ItemPlanDateBinding day7) {
    this.rootView = rootView;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach here; whether the root is added follows from the flag below.
    View root = inflater.inflate(2131493083, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanWeekBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id holds the day id being tried. A failure inside ItemPlanDateBinding.bind throws from there
    // with the inner id instead.
    missingId: {
      id = R.id.day1;
      View day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }
      // Binding each cell as soon as it is found checks its five inner views before the next day
      // id is searched.
      ItemPlanDateBinding binding_day1 = ItemPlanDateBinding.bind(day1);

      id = R.id.day2;
      View day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }
      ItemPlanDateBinding binding_day2 = ItemPlanDateBinding.bind(day2);

      id = R.id.day3;
      View day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }
      // Example: if day3 exists but has no tv_week, this call throws naming tv_week, and day4 to
      // day7 are never looked up.
      ItemPlanDateBinding binding_day3 = ItemPlanDateBinding.bind(day3);

      id = R.id.day4;
      View day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }
      ItemPlanDateBinding binding_day4 = ItemPlanDateBinding.bind(day4);

      id = R.id.day5;
      View day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }
      ItemPlanDateBinding binding_day5 = ItemPlanDateBinding.bind(day5);

      id = R.id.day6;
      View day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }
      ItemPlanDateBinding binding_day6 = ItemPlanDateBinding.bind(day6);

      id = R.id.day7;
      View day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }
      ItemPlanDateBinding binding_day7 = ItemPlanDateBinding.bind(day7);

      // All seven cells have been found and bound, and the root is cast to LinearLayout.
      return new ItemPlanWeekBinding((LinearLayout) rootView, binding_day1, binding_day2,
          binding_day3, binding_day4, binding_day5, binding_day6, binding_day7);
    }
    // Reached only when one of the seven day ids was absent, with id holding that day's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
