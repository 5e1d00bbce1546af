/*
 * Binds the activity_permission layout, a LinearLayout root that holds an included header and five
 * permission text views. Both inflate overloads end in bind. bind finds each child by id through
 * ViewBindings, stops at the first one missing and reports it by resource name in a
 * NullPointerException. The included header is found as a plain View and wrapped in its own
 * ComHeaderBinding, so its inner views are reached through the header field, not through fields of
 * this class.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.baduanjin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComHeaderBinding header;

  @NonNull
  public final TextView tvPermissionCam;

  @NonNull
  public final TextView tvPermissionLoc;

  @NonNull
  public final TextView tvPermissionMic;

  @NonNull
  public final TextView tvPermissionPhone;

  @NonNull
  public final TextView tvPermissionStorage;

  private ActivityPermissionBinding(@NonNull LinearLayout rootView, @NonNull ComHeaderBinding header,
      @NonNull TextView tvPermissionCam, @NonNull TextView tvPermissionLoc,
      @NonNull TextView tvPermissionMic, @NonNull TextView tvPermissionPhone,
      @NonNull TextView tvPermissionStorage) {
    this.rootView = rootView;
    this.header = header;
    this.tvPermissionCam = tvPermissionCam;
    this.tvPermissionLoc = tvPermissionLoc;
    this.tvPermissionMic = tvPermissionMic;
    this.tvPermissionPhone = tvPermissionPhone;
    this.tvPermissionStorage = tvPermissionStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the parent shape layout params; attaching is
    // left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block through break means a lookup failed, and id then holds the id that
    // failed; success leaves only through the return.
    missingId: {
      id = R.id.header;
      // Kept untyped because it is passed to ComHeaderBinding.bind rather than stored as it is.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the text views are looked up, so this call happens even when a later text view
      // turns out to be missing and the method throws.
      ComHeaderBinding binding_header = ComHeaderBinding.bind(header);

      id = R.id.tv_permission_cam;
      TextView tvPermissionCam = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionCam == null) {
        break missingId;
      }

      id = R.id.tv_permission_loc;
      TextView tvPermissionLoc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionLoc == null) {
        break missingId;
      }

      id = R.id.tv_permission_mic;
      TextView tvPermissionMic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionMic == null) {
        break missingId;
      }

      id = R.id.tv_permission_phone;
      TextView tvPermissionPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionPhone == null) {
        break missingId;
      }

      id = R.id.tv_permission_storage;
      TextView tvPermissionStorage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionStorage == null) {
        break missingId;
      }

      // Reached only when the header and all five text views were found; the root must be a
      // LinearLayout for this cast.
      return new ActivityPermissionBinding((LinearLayout) rootView, binding_header, tvPermissionCam,
          tvPermissionLoc, tvPermissionMic, tvPermissionPhone, tvPermissionStorage);
    }
    // Gives the exception a readable resource name for the failed id instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
