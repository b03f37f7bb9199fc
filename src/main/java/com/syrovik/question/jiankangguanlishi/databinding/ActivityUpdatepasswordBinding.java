/*
 * Binds the activity_updatepassword layout: a RelativeLayout root with a SuperButton and three
 * EditTexts. Inflate builds the tree and hands it to bind. Bind looks up the four children one at
 * a time and returns a binding only when all are present; otherwise it throws, naming the first
 * missing one.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

import top.androidman.SuperButton;

public final class ActivityUpdatepasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperButton btnUpdate;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etNewPasswordConfirm;

  @NonNull
  public final EditText etOldPassword;

  /**
   * The constructor is private, so instances come only from bind after every lookup has passed.
   */
  private ActivityUpdatepasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperButton btnUpdate, @NonNull EditText etNewPassword,
      @NonNull EditText etNewPasswordConfirm, @NonNull EditText etOldPassword) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordConfirm = etNewPasswordConfirm;
    this.etOldPassword = etOldPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatepasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params, while attachToRoot false leaves
    // attaching to the single addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_updatepassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatepasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in constructor-argument order, so if etNewPassword and etOldPassword were both
    // missing, the message would name etNewPassword.
    missingId: {
      id = R.id.btnUpdate;
      SuperButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etNewPasswordConfirm;
      EditText etNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a LinearLayout or other view type would
      // throw a ClassCastException.
      return new ActivityUpdatepasswordBinding((RelativeLayout) rootView, btnUpdate, etNewPassword,
          etNewPasswordConfirm, etOldPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
