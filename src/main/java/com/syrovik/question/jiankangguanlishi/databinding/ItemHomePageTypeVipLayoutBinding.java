/*
 * Binds the VIP home-page item layout to typed fields. Both inflate overloads end in bind, which
 * finds the buy button, reminder icon and reminder text by id and passes them, with the root, to
 * the private constructor. A layout that lacks any of these ids fails at bind time instead of
 * leaving a null field.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

import top.androidman.SuperButton;
import top.androidman.SuperConstraintLayout;

public final class ItemHomePageTypeVipLayoutBinding implements ViewBinding {
  @NonNull
  private final SuperConstraintLayout rootView;

  @NonNull
  public final SuperButton btnItemVipBuy;

  @NonNull
  public final SuperConstraintLayout buyLayOut;

  @NonNull
  public final ImageView ivItemVipRemind;

  @NonNull
  public final TextView tvItemVipRemindText;

  private ItemHomePageTypeVipLayoutBinding(@NonNull SuperConstraintLayout rootView,
      @NonNull SuperButton btnItemVipBuy, @NonNull SuperConstraintLayout buyLayOut,
      @NonNull ImageView ivItemVipRemind, @NonNull TextView tvItemVipRemindText) {
    this.rootView = rootView;
    this.btnItemVipBuy = btnItemVipBuy;
    this.buyLayOut = buyLayOut;
    this.ivItemVipRemind = ivItemVipRemind;
    this.tvItemVipRemindText = tvItemVipRemindText;
  }

  @Override
  @NonNull
  public SuperConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageTypeVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes produce no layout params, so the caller must
    // size and attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageTypeVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_home_page_type_vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageTypeVipLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last id looked up, so breaking out at the first null lets the code below name
    // the missing view.
    missingId: {
      id = R.id.btnItemVipBuy;
      SuperButton btnItemVipBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnItemVipBuy == null) {
        break missingId;
      }

      // buyLayOut is the root itself and is taken by cast, so it and rootView are one object.
      SuperConstraintLayout buyLayOut = (SuperConstraintLayout) rootView;

      id = R.id.ivItemVipRemind;
      ImageView ivItemVipRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVipRemind == null) {
        break missingId;
      }

      id = R.id.tvItemVipRemindText;
      TextView tvItemVipRemindText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVipRemindText == null) {
        break missingId;
      }

      return new ItemHomePageTypeVipLayoutBinding((SuperConstraintLayout) rootView, btnItemVipBuy,
          buyLayOut, ivItemVipRemind, tvItemVipRemindText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
