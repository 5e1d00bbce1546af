/*
 * Binds the fragment_bdj_member layout, whose root is a ScrollView, to typed fields for a
 * TextView, a TDTextView, a CourseListVerticalListView and a ViewPager2. Inflation through either
 * overload ends in bind. bind searches the root's descendants for each ID in turn and fails fast
 * on the first one it cannot find. No root alias field exists here; the ScrollView is reached only
 * through getRoot.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.fragment.views.CourseListVerticalListView;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBdjMemberBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvReCustom;

  @NonNull
  public final TDTextView tvTopInfo;

  @NonNull
  public final CourseListVerticalListView vListview;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentBdjMemberBinding(@NonNull ScrollView rootView, @NonNull TextView tvReCustom,
      @NonNull TDTextView tvTopInfo, @NonNull CourseListVerticalListView vListview,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tvReCustom = tvReCustom;
    this.tvTopInfo = tvTopInfo;
    this.vListview = vListview;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBdjMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBdjMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; a non-null parent only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.fragment_bdj_member, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBdjMemberBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after an early exit it holds the ID of the missing
    // view. The order is tv_re_custom, tv_top_info, vListview, view_pager.
    missingId: {
      id = R.id.tv_re_custom;
      TextView tvReCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvReCustom == null) {
        break missingId;
      }

      id = R.id.tv_top_info;
      TDTextView tvTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTopInfo == null) {
        break missingId;
      }

      id = R.id.vListview;
      // findChildViewById infers its return type from this assignment, so a view with this ID of
      // another type throws ClassCastException here.
      CourseListVerticalListView vListview = ViewBindings.findChildViewById(rootView, id);
      if (vListview == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException, after all four
      // children have already been found.
      return new FragmentBdjMemberBinding((ScrollView) rootView, tvReCustom, tvTopInfo, vListview,
          viewPager);
    }
    // The numeric ID is turned into its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
