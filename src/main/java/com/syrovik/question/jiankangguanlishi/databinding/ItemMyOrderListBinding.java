/*
 * Wraps one inflated item_my_order_list view tree in an object holding typed references to its
 * root ConstraintLayout and ten child views: two SuperButtons, an ImageView, two plain Views and
 * five TextViews. Callers get an instance either from inflate, which builds the tree from the
 * layout resource, or from bind, which takes a tree that already exists. Both paths end in bind,
 * which resolves every child by id before the private constructor stores them. All references are
 * final, so a binding stays tied to the one tree it was made from.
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

import top.androidman.SuperButton;

public final class ItemMyOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperButton btnItemOrderListCancel;

  @NonNull
  public final SuperButton btnItemOrderListPayment;

  @NonNull
  public final ImageView ivItemOrderPicture;

  @NonNull
  public final View lineItemOrderList;

  @NonNull
  public final View lineItemOrderList2;

  @NonNull
  public final TextView tvItemOrderListNumberTitle;

  @NonNull
  public final TextView tvItemOrderListOrderNumber;

  @NonNull
  public final TextView tvItemOrderListOrderTime;

  @NonNull
  public final TextView tvItemOrderListOrderTitle;

  @NonNull
  public final TextView tvItemOrderListPrice;

  /**
   * Private, so bind is the only way to build an instance and every argument has passed its null
   * check first.
   */
  private ItemMyOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperButton btnItemOrderListCancel, @NonNull SuperButton btnItemOrderListPayment,
      @NonNull ImageView ivItemOrderPicture, @NonNull View lineItemOrderList,
      @NonNull View lineItemOrderList2, @NonNull TextView tvItemOrderListNumberTitle,
      @NonNull TextView tvItemOrderListOrderNumber, @NonNull TextView tvItemOrderListOrderTime,
      @NonNull TextView tvItemOrderListOrderTitle, @NonNull TextView tvItemOrderListPrice) {
    this.rootView = rootView;
    this.btnItemOrderListCancel = btnItemOrderListCancel;
    this.btnItemOrderListPayment = btnItemOrderListPayment;
    this.ivItemOrderPicture = ivItemOrderPicture;
    this.lineItemOrderList = lineItemOrderList;
    this.lineItemOrderList2 = lineItemOrderList2;
    this.tvItemOrderListNumberTitle = tvItemOrderListNumberTitle;
    this.tvItemOrderListOrderNumber = tvItemOrderListOrderNumber;
    this.tvItemOrderListOrderTime = tvItemOrderListOrderTime;
    this.tvItemOrderListOrderTitle = tvItemOrderListOrderTitle;
    this.tvItemOrderListPrice = tvItemOrderListPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree is left detached and its root gets no layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent is used only so the inflater can derive
    // the root's layout params from it.
    View root = inflater.inflate(R.layout.item_my_order_list, parent, false);
    // Attaching is done by hand after inflation so that root is always the new tree's root, which
    // bind needs. attachToParent may be true only with a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves the block with id naming the
    // first missing view in this order. For example, with both buttons present but no
    // ivItemOrderPicture, the third step breaks with id equal to R.id.ivItemOrderPicture, and the
    // later views are never searched.
    missingId: {
      id = R.id.btnItemOrderListCancel;
      // Returns null instead of throwing when no view under rootView carries the id, which is what
      // lets the null check below route to the error path.
      SuperButton btnItemOrderListCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnItemOrderListCancel == null) {
        break missingId;
      }

      id = R.id.btnItemOrderListPayment;
      SuperButton btnItemOrderListPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnItemOrderListPayment == null) {
        break missingId;
      }

      id = R.id.ivItemOrderPicture;
      ImageView ivItemOrderPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivItemOrderPicture == null) {
        break missingId;
      }

      id = R.id.lineItemOrderList;
      View lineItemOrderList = ViewBindings.findChildViewById(rootView, id);
      if (lineItemOrderList == null) {
        break missingId;
      }

      id = R.id.lineItemOrderList2;
      View lineItemOrderList2 = ViewBindings.findChildViewById(rootView, id);
      if (lineItemOrderList2 == null) {
        break missingId;
      }

      id = R.id.tvItemOrderListNumberTitle;
      TextView tvItemOrderListNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderListNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvItemOrderListOrderNumber;
      TextView tvItemOrderListOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderListOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvItemOrderListOrderTime;
      TextView tvItemOrderListOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderListOrderTime == null) {
        break missingId;
      }

      id = R.id.tvItemOrderListOrderTitle;
      TextView tvItemOrderListOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderListOrderTitle == null) {
        break missingId;
      }

      id = R.id.tvItemOrderListPrice;
      TextView tvItemOrderListPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderListPrice == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the inflated root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemMyOrderListBinding((ConstraintLayout) rootView, btnItemOrderListCancel,
          btnItemOrderListPayment, ivItemOrderPicture, lineItemOrderList, lineItemOrderList2,
          tvItemOrderListNumberTitle, tvItemOrderListOrderNumber, tvItemOrderListOrderTime,
          tvItemOrderListOrderTitle, tvItemOrderListPrice);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks any bound id fail at bind time, rather than later at
    // the first use of the missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
