/*
 * Holds typed references to the views of the fragment_tab_my layout so callers do not repeat id
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind finds each of the
 * sixteen child views by id in a fixed order and hands them, with the root, to the private
 * constructor. getRoot then returns that LinearLayout root. If any lookup returns null, bind
 * throws a NullPointerException naming the first missing resource, so no instance is ever built
 * with a null field.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.syrovik.question.jiankangguanlishi.R;
import com.syrovik.question.jiankangguanlishi.widget.PersonalCenterItemView;

import top.androidman.SuperButton;
import top.androidman.SuperConstraintLayout;

/**
 * A view binding class for the layout 'fragment_tab_my'.
 */
public final class FragmentTabMyBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts whatever view it receives to LinearLayout, so the
   * layout's top element must be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnTabMyLoginOut;

  @NonNull
  public final SuperConstraintLayout clMyLogin;

  /**
   * Each of the eleven PersonalCenterItemView fields from here down is found under the root by the
   * id of the same name. None can be null once constructed, because bind rejects a missing one
   * before calling the constructor.
   */
  @NonNull
  public final PersonalCenterItemView itemViewMyAboutUs;

  @NonNull
  public final PersonalCenterItemView itemViewMyClearRecord;

  @NonNull
  public final PersonalCenterItemView itemViewMyCloseAccount;

  @NonNull
  public final PersonalCenterItemView itemViewMyContactService;

  @NonNull
  public final PersonalCenterItemView itemViewMyFeedback;

  @NonNull
  public final PersonalCenterItemView itemViewMyOrder;

  @NonNull
  public final PersonalCenterItemView itemViewMyVipCenter;

  @NonNull
  public final PersonalCenterItemView itemViewMyYhxy;

  @NonNull
  public final PersonalCenterItemView itemViewMyYszc;

  @NonNull
  public final PersonalCenterItemView itemViewSynchronized;

  @NonNull
  public final PersonalCenterItemView itemViewUpdatePwd;

  @NonNull
  public final ShapeableImageView ivTabMyUserPhoto;

  @NonNull
  public final TextView tvTabMyRemindText;

  @NonNull
  public final TextView tvTabMyUserName;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor only stores them.
   */
  private FragmentTabMyBinding(@NonNull LinearLayout rootView, @NonNull SuperButton btnTabMyLoginOut,
      @NonNull SuperConstraintLayout clMyLogin, @NonNull PersonalCenterItemView itemViewMyAboutUs,
      @NonNull PersonalCenterItemView itemViewMyClearRecord,
      @NonNull PersonalCenterItemView itemViewMyCloseAccount,
      @NonNull PersonalCenterItemView itemViewMyContactService,
      @NonNull PersonalCenterItemView itemViewMyFeedback, @NonNull PersonalCenterItemView itemViewMyOrder,
      @NonNull PersonalCenterItemView itemViewMyVipCenter, @NonNull PersonalCenterItemView itemViewMyYhxy,
      @NonNull PersonalCenterItemView itemViewMyYszc, @NonNull PersonalCenterItemView itemViewSynchronized,
      @NonNull PersonalCenterItemView itemViewUpdatePwd, @NonNull ShapeableImageView ivTabMyUserPhoto,
      @NonNull TextView tvTabMyRemindText, @NonNull TextView tvTabMyUserName) {
    this.rootView = rootView;
    this.btnTabMyLoginOut = btnTabMyLoginOut;
    this.clMyLogin = clMyLogin;
    this.itemViewMyAboutUs = itemViewMyAboutUs;
    this.itemViewMyClearRecord = itemViewMyClearRecord;
    this.itemViewMyCloseAccount = itemViewMyCloseAccount;
    this.itemViewMyContactService = itemViewMyContactService;
    this.itemViewMyFeedback = itemViewMyFeedback;
    this.itemViewMyOrder = itemViewMyOrder;
    this.itemViewMyVipCenter = itemViewMyVipCenter;
    this.itemViewMyYhxy = itemViewMyYhxy;
    this.itemViewMyYszc = itemViewMyYszc;
    this.itemViewSynchronized = itemViewSynchronized;
    this.itemViewUpdatePwd = itemViewUpdatePwd;
    this.ivTabMyUserPhoto = ivTabMyUserPhoto;
    this.tvTabMyRemindText = tvTabMyRemindText;
    this.tvTabMyUserName = tvTabMyUserName;
  }

  /**
   * Returns the same view bind received, which is the top of the tree that every public field
   * lives in.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentTabMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. parent only supplies layout
    // parameters, and the root is added by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that already contains the fragment_tab_my children, whether inflated here or
   * elsewhere. The lookups search the views below rootView.
   */
  @NonNull
  public static FragmentTabMyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, when a lookup fails and the break leaves this block,
    // id still holds the missing resource. For example, if clMyLogin is absent, id equals
    // R.id.clMyLogin and none of the later lookups run.
    missingId: {
      id = R.id.btnTabMyLoginOut;
      SuperButton btnTabMyLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnTabMyLoginOut == null) {
        break missingId;
      }

      id = R.id.clMyLogin;
      SuperConstraintLayout clMyLogin = ViewBindings.findChildViewById(rootView, id);
      if (clMyLogin == null) {
        break missingId;
      }

      id = R.id.itemViewMyAboutUs;
      PersonalCenterItemView itemViewMyAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMyAboutUs == null) {
        break missingId;
      }

      id = R.id.itemViewMyClearRecord;
      PersonalCenterItemView itemViewMyClearRecord = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMyClearRecord == null) {
        break missingId;
      }

      id = R.id.itemViewMyCloseAccount;
      PersonalCenterItemView itemViewMyCloseAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMyCloseAccount == null) {
        break missingId;
      }

      id = R.id.itemViewMyContactService;
      PersonalCenterItemView itemViewMyContactService = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMyContactService == null) {
        break missingId;
      }

      id = R.id.itemViewMyFeedback;
      PersonalCenterItemView itemViewMyFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMyFeedback == null) {
        break missingId;
      }

      id = R.id.itemViewMyOrder;
      PersonalCenterItemView itemViewMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMyOrder == null) {
        break missingId;
      }

      id = R.id.itemViewMyVipCenter;
      PersonalCenterItemView itemViewMyVipCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMyVipCenter == null) {
        break missingId;
      }

      id = R.id.itemViewMyYhxy;
      PersonalCenterItemView itemViewMyYhxy = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMyYhxy == null) {
        break missingId;
      }

      id = R.id.itemViewMyYszc;
      PersonalCenterItemView itemViewMyYszc = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMyYszc == null) {
        break missingId;
      }

      id = R.id.itemViewSynchronized;
      PersonalCenterItemView itemViewSynchronized = ViewBindings.findChildViewById(rootView, id);
      if (itemViewSynchronized == null) {
        break missingId;
      }

      id = R.id.itemViewUpdatePwd;
      PersonalCenterItemView itemViewUpdatePwd = ViewBindings.findChildViewById(rootView, id);
      if (itemViewUpdatePwd == null) {
        break missingId;
      }

      id = R.id.ivTabMyUserPhoto;
      ShapeableImageView ivTabMyUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMyUserPhoto == null) {
        break missingId;
      }

      id = R.id.tvTabMyRemindText;
      TextView tvTabMyRemindText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMyRemindText == null) {
        break missingId;
      }

      id = R.id.tvTabMyUserName;
      TextView tvTabMyUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMyUserName == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast assumes the layout root is a
      // LinearLayout.
      return new FragmentTabMyBinding((LinearLayout) rootView, btnTabMyLoginOut, clMyLogin,
          itemViewMyAboutUs, itemViewMyClearRecord, itemViewMyCloseAccount,
          itemViewMyContactService, itemViewMyFeedback, itemViewMyOrder, itemViewMyVipCenter,
          itemViewMyYhxy, itemViewMyYszc, itemViewSynchronized, itemViewUpdatePwd, ivTabMyUserPhoto,
          tvTabMyRemindText, tvTabMyUserName);
    }
    // Turns the numeric id into its full resource name, so the message shows a readable name
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, because every public field and the binding itself are
    // declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
