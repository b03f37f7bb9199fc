/*
 * Binds the member-center item layout, whose root is a SuperConstraintLayout, and exposes an image
 * and two texts for a VIP price and a VIP time. Both inflate overloads end in bind, which resolves
 * the three children in that order and throws on the first absent one. A caller therefore never
 * sees a half-filled binding.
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

import top.androidman.SuperConstraintLayout;

public final class ItemMemberCenterBinding implements ViewBinding {
  @NonNull
  private final SuperConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemMemberCenter;

  @NonNull
  public final TextView tvItemMemberCenterVipPrice;

  @NonNull
  public final TextView tvItemMemberCenterVipTime;

  private ItemMemberCenterBinding(@NonNull SuperConstraintLayout rootView,
      @NonNull ImageView ivItemMemberCenter, @NonNull TextView tvItemMemberCenterVipPrice,
      @NonNull TextView tvItemMemberCenterVipTime) {
    this.rootView = rootView;
    this.ivItemMemberCenter = ivItemMemberCenter;
    this.tvItemMemberCenterVipPrice = tvItemMemberCenterVipPrice;
    this.tvItemMemberCenterVipTime = tvItemMemberCenterVipTime;
  }

  @Override
  @NonNull
  public SuperConstraintLayout getRoot() {
    // Returns the root typed as SuperConstraintLayout, the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached: the root has no parent, so its layout attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching waits for addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_member_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivItemMemberCenter;
      ImageView ivItemMemberCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMemberCenter == null) {
        break missingId;
      }

      id = R.id.tvItemMemberCenterVipPrice;
      TextView tvItemMemberCenterVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMemberCenterVipPrice == null) {
        break missingId;
      }

      id = R.id.tvItemMemberCenterVipTime;
      TextView tvItemMemberCenterVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMemberCenterVipTime == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, and a root of another type throws
      // ClassCastException here.
      return new ItemMemberCenterBinding((SuperConstraintLayout) rootView, ivItemMemberCenter,
          tvItemMemberCenterVipPrice, tvItemMemberCenterVipTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the stored id back into its full package:id/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
