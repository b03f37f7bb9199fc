/*
 * Binds the activity_my_order layout: a LinearLayout root with a RecyclerView and a material
 * TabLayout. Callers inflate through either inflate method or bind an existing tree. Bind looks up
 * the two children in a fixed order and builds the binding only when both are present; otherwise
 * it throws, naming the first one missing.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.syrovik.question.jiankangguanlishi.R;

public final class ActivityMyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMyOrder;

  @NonNull
  public final TabLayout tlMyOrder;

  private ActivityMyOrderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMyOrder,
      @NonNull TabLayout tlMyOrder) {
    this.rootView = rootView;
    this.rvMyOrder = rvMyOrder;
    this.tlMyOrder = tlMyOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. The root is added to the parent only by the
    // addView below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rvMyOrder;
      RecyclerView rvMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvMyOrder == null) {
        break missingId;
      }

      // Reassigning id before each lookup lets the error path report the right view. If both were
      // missing, rvMyOrder is the one named, because its check runs first.
      id = R.id.tlMyOrder;
      TabLayout tlMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tlMyOrder == null) {
        break missingId;
      }

      return new ActivityMyOrderBinding((LinearLayout) rootView, rvMyOrder, tlMyOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
