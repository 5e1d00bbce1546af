/*
 * Holds the age picker dialog's picker view and its cancel and confirm texts as typed fields.
 * inflate builds the layout and passes the root to bind, which resolves the three children by id.
 * bind fails with a NullPointerException naming the first missing one, and otherwise returns them
 * with the LinearLayout root.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.activity.evaluation.views.BDJAgePickerView;

/**
 * Binding for the age picker popup: the picker with cancel and confirm.
 */
public final class DialogAgePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the layout's own picker widget; a view of another type under age_picker_view makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final BDJAgePickerView agePickerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogAgePickerBinding(@NonNull LinearLayout rootView,
      @NonNull BDJAgePickerView agePickerView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.agePickerView = agePickerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the optional addView afterwards keeps the returned root
    // as the dialog layout itself, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_age_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgePickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The picker is looked up first, so if it and a button are both absent the error names
      // age_picker_view.
      id = R.id.age_picker_view;
      BDJAgePickerView agePickerView = ViewBindings.findChildViewById(rootView, id);
      if (agePickerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogAgePickerBinding((LinearLayout) rootView, agePickerView, tvCancel,
          tvConfirm);
    }
    // id still holds the lookup that failed, so getResourceName gives that view's name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
