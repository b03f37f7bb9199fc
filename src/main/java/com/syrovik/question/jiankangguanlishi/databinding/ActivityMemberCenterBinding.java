/*
 * Binds the activity_member_center layout: a button, a checkbox, a text view and an inner
 * LinearLayout. bind resolves all four by id under the root and only then builds the holder; the
 * first one that is absent ends bind with a NullPointerException naming it. Both inflate overloads
 * hand the new tree to bind.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

import top.androidman.SuperButton;

public final class ActivityMemberCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnSureMemberCenter;

  @NonNull
  public final CheckBox hyAgreement;

  /**
   * A child LinearLayout, distinct from the private root that getRoot returns.
   */
  @NonNull
  public final LinearLayout llMemberCenterContainer;

  @NonNull
  public final TextView memberAgreement;

  /**
   * Only bind constructs this, so every field is set and non-null.
   */
  private ActivityMemberCenterBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton btnSureMemberCenter, @NonNull CheckBox hyAgreement,
      @NonNull LinearLayout llMemberCenterContainer, @NonNull TextView memberAgreement) {
    this.rootView = rootView;
    this.btnSureMemberCenter = btnSureMemberCenter;
    this.hyAgreement = hyAgreement;
    this.llMemberCenterContainer = llMemberCenterContainer;
    this.memberAgreement = memberAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, which is dereferenced to add the view after
   * inflation.
   */
  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the result is the layout root that bind expects rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_member_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in declaration order: button, checkbox, container, text. The first one that is
    // null breaks out with id still set to it.
    missingId: {
      id = R.id.btnSureMemberCenter;
      SuperButton btnSureMemberCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnSureMemberCenter == null) {
        break missingId;
      }

      id = R.id.hyAgreement;
      CheckBox hyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (hyAgreement == null) {
        break missingId;
      }

      // Typed as LinearLayout through the generic lookup; if the view under this id is another
      // type, the assignment throws ClassCastException.
      id = R.id.llMemberCenterContainer;
      LinearLayout llMemberCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMemberCenterContainer == null) {
        break missingId;
      }

      id = R.id.memberAgreement;
      TextView memberAgreement = ViewBindings.findChildViewById(rootView, id);
      if (memberAgreement == null) {
        break missingId;
      }

      return new ActivityMemberCenterBinding((LinearLayout) rootView, btnSureMemberCenter,
          hyAgreement, llMemberCenterContainer, memberAgreement);
    }
    // id here is the one that failed, and its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
