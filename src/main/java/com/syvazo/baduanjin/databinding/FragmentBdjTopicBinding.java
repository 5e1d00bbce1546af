/*
 * Binds the top image and the course list of the topic layout under a LinearLayout root. inflate
 * loads R.layout.fragment_bdj_topic and passes the root to bind, which returns a binding only when
 * both ids are found and otherwise throws, naming the missing one.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.fragment.views.CourseListVerticalListView;

/**
 * Binding for a topic tab: the top picture and the course lists.
 */
public final class FragmentBdjTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as an ImageView, so the view under tv_top_bg must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvTopBg;

  /**
   * The same v_listview id and class as in the home binding; the cast only has to match this
   * layout.
   */
  @NonNull
  public final CourseListVerticalListView vListview;

  private FragmentBdjTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView tvTopBg,
      @NonNull CourseListVerticalListView vListview) {
    this.rootView = rootView;
    this.tvTopBg = tvTopBg;
    this.vListview = vListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBdjTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBdjTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bdj_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBdjTopicBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // tv_top_bg is searched first, so with both views absent the message names tv_top_bg.
    missingId: {
      id = R.id.tv_top_bg;
      ImageView tvTopBg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBg == null) {
        break missingId;
      }

      id = R.id.v_listview;
      CourseListVerticalListView vListview = ViewBindings.findChildViewById(rootView, id);
      if (vListview == null) {
        break missingId;
      }

      return new FragmentBdjTopicBinding((LinearLayout) rootView, tvTopBg, vListview);
    }
    // Turns the missing id into package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
