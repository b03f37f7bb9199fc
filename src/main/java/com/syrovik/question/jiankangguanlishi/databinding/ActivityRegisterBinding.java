/*
 * Binds the activity_register layout: a RelativeLayout root holding a SuperButton, three EditText
 * fields and an included layout wrapped in an IncludeUserAgreementBinding. Inflation flows from
 * inflate to bind, which looks up the five children in a fixed order and stops at the first
 * missing one, throwing with its resource name. Only when all five are found does it bind the
 * included layout and call the private constructor, so every public field is non-null.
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

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperButton btnRegister;

  @NonNull
  public final EditText etRegisterPassword;

  @NonNull
  public final EditText etRegisterPhone;

  @NonNull
  public final EditText etRegisterSurePassword;

  /**
   * This is a nested binding rather than a raw View, so the included layout's own views are
   * reached through it.
   */
  @NonNull
  public final IncludeUserAgreementBinding includeUserAgreementRegister;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull SuperButton btnRegister,
      @NonNull EditText etRegisterPassword, @NonNull EditText etRegisterPhone,
      @NonNull EditText etRegisterSurePassword,
      @NonNull IncludeUserAgreementBinding includeUserAgreementRegister) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etRegisterPassword = etRegisterPassword;
    this.etRegisterPhone = etRegisterPhone;
    this.etRegisterSurePassword = etRegisterSurePassword;
    this.includeUserAgreementRegister = includeUserAgreementRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets the root take the parent's layout params. Attaching
    // happens only through the addView that follows, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order matters for error reporting. With several views missing, the first in order
    // is the one named: btnRegister, then the three EditTexts, then the include.
    missingId: {
      id = R.id.btnRegister;
      SuperButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.etRegisterPassword;
      EditText etRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPassword == null) {
        break missingId;
      }

      id = R.id.etRegisterPhone;
      EditText etRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPhone == null) {
        break missingId;
      }

      id = R.id.etRegisterSurePassword;
      EditText etRegisterSurePassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterSurePassword == null) {
        break missingId;
      }

      id = R.id.includeUserAgreementRegister;
      // The include's root is looked up as a plain View under the include's id, then handed to the
      // nested bind.
      View includeUserAgreementRegister = ViewBindings.findChildViewById(rootView, id);
      if (includeUserAgreementRegister == null) {
        break missingId;
      }
      // Nothing here catches a failure inside the nested bind, so it propagates to the caller
      // rather than reaching the error path below.
      IncludeUserAgreementBinding binding_includeUserAgreementRegister = IncludeUserAgreementBinding.bind(
          includeUserAgreementRegister);

      return new ActivityRegisterBinding((RelativeLayout) rootView, btnRegister, etRegisterPassword,
          etRegisterPhone, etRegisterSurePassword, binding_includeUserAgreementRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
