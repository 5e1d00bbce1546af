/*
 * Gives typed access to the fragment_bdj_list_page layout: a RecyclerView, a plain TextView, a
 * TDTextView and the ConstraintLayout root. Both inflate overloads inflate the layout and defer to
 * bind. bind resolves the children in a fixed order and either returns a fully populated holder or
 * throws, naming the first ID it failed to find.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBdjListPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TDTextView tvNext;

  private FragmentBdjListPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textview, @NonNull TDTextView tvNext) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textview = textview;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBdjListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBdjListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, when given, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_bdj_list_page, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBdjListPageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order recyclerView, textview, tv_next. If both textview and tv_next are
    // absent, only textview is reported, because the block is left at the first null.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TDTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast, not searched. A layout whose top element is not a ConstraintLayout
      // throws ClassCastException here even when all three children were found.
      return new FragmentBdjListPageBinding((ConstraintLayout) rootView, recyclerView, textview,
          tvNext);
    }
    // The last value stored in id names the missing view, and its resource name becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
