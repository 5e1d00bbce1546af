/*
 * Binds the view_age_picker layout by adding its views straight into a required parent and
 * treating that parent as the root, then finding the RecyclerView by id. Only the parent-taking
 * inflate exists, and bind can also be called on any container that already holds these views.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.baduanjin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAgePickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerViewAge;

  private ViewAgePickerBinding(@NonNull View rootView, @NonNull RecyclerView recyclerViewAge) {
    this.rootView = rootView;
    this.recyclerViewAge = recyclerViewAge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAgePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become the parent's
    // children and the parent, not a new root, is what bind receives.
    inflater.inflate(R.layout.view_age_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAgePickerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the child view that is not found.
    int id;
    missingId: {
      id = R.id.recycler_view_age;
      RecyclerView recyclerViewAge = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAge == null) {
        break missingId;
      }

      // rootView stays typed as View because it is whatever container the caller supplied.
      return new ViewAgePickerBinding(rootView, recyclerViewAge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
