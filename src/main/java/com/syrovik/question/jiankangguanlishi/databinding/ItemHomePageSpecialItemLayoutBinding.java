/*
 * Binds one item_home_page_special_item_layout view: a ConstraintLayout root plus an ImageView and
 * two TextViews found by id. Both inflate overloads feed bind. bind casts the root, resolves the
 * three children in order, and either builds the instance or throws NullPointerException naming
 * the first missing id. clItemSpecial holds the same reference as the root returned by getRoot().
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

public final class ItemHomePageSpecialItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken by casting the root in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout clItemSpecial;

  @NonNull
  public final ImageView ivItemSpecialIcon;

  @NonNull
  public final TextView tvItemSpecialName;

  @NonNull
  public final TextView tvItemSpecialSpace;

  private ItemHomePageSpecialItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemSpecial, @NonNull ImageView ivItemSpecialIcon,
      @NonNull TextView tvItemSpecialName, @NonNull TextView tvItemSpecialSpace) {
    this.rootView = rootView;
    this.clItemSpecial = clItemSpecial;
    this.ivItemSpecialIcon = ivItemSpecialIcon;
    this.tvItemSpecialName = tvItemSpecialName;
    this.tvItemSpecialSpace = tvItemSpecialSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageSpecialItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Keeps the item detached; its root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageSpecialItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and attaching is left to addView below, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_home_page_special_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageSpecialItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Because this cast precedes the lookups, a wrong root type surfaces as ClassCastException
      // before any missing-view error.
      ConstraintLayout clItemSpecial = (ConstraintLayout) rootView;

      // id is set before each lookup so a break leaves it on the failing child. Order: icon, name,
      // space.
      id = R.id.ivItemSpecialIcon;
      ImageView ivItemSpecialIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSpecialIcon == null) {
        break missingId;
      }

      id = R.id.tvItemSpecialName;
      TextView tvItemSpecialName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSpecialName == null) {
        break missingId;
      }

      id = R.id.tvItemSpecialSpace;
      TextView tvItemSpecialSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSpecialSpace == null) {
        break missingId;
      }

      return new ItemHomePageSpecialItemLayoutBinding((ConstraintLayout) rootView, clItemSpecial,
          ivItemSpecialIcon, tvItemSpecialName, tvItemSpecialSpace);
    }
    // Missing only tvItemSpecialSpace, for example, gives a message ending in the form
    // package:id/tvItemSpecialSpace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
