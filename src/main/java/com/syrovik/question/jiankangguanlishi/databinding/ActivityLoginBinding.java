/*
 * Binds the activity_login layout, whose root is a RelativeLayout: two text fields, a button and
 * an included section. bind finds each by id, and for the included part passes the found view to
 * IncludeUserAgreementBinding.bind, keeping the nested holder that call returns. Any id that is
 * not found stops bind with a NullPointerException naming it.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperButton btnLogin;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etLoginPhone;

  /**
   * A nested binding object, not a view; the included section's own views are reached through it.
   */
  @NonNull
  public final IncludeUserAgreementBinding includeUserAgreementLogin;

  /**
   * Private; the nested binding arrives already built by bind.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull SuperButton btnLogin,
      @NonNull EditText etLoginPassword, @NonNull EditText etLoginPhone,
      @NonNull IncludeUserAgreementBinding includeUserAgreementLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etLoginPassword = etLoginPassword;
    this.etLoginPhone = etLoginPhone;
    this.includeUserAgreementLogin = includeUserAgreementLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; attaching here would make
    // inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of checks decides which id the exception names when several views are missing.
      id = R.id.btnLogin;
      SuperButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etLoginPassword;
      EditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.etLoginPhone;
      EditText etLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.includeUserAgreementLogin;
      // Fetched as a plain View, since only its id is needed here; it is handed on to the nested
      // bind as is.
      View includeUserAgreementLogin = ViewBindings.findChildViewById(rootView, id);
      if (includeUserAgreementLogin == null) {
        break missingId;
      }
      // Runs before the remaining work of the outer bind. Anything this call throws leaves the
      // method directly and does not go through the missing-id message below.
      IncludeUserAgreementBinding binding_includeUserAgreementLogin = IncludeUserAgreementBinding.bind(includeUserAgreementLogin);

      // Casts the root to RelativeLayout to match the field; a root of any other type fails here.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, etLoginPassword,
          etLoginPhone, binding_includeUserAgreementLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
