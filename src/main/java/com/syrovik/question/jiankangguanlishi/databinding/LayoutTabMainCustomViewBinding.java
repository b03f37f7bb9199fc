/*
 * Wraps one inflated layout_tab_main_custom_view view tree, holding its root ConstraintLayout, an
 * ImageView and a TextView. inflate builds the tree and calls bind. bind finds both children by
 * id, throws naming the first missing one, and otherwise builds the binding through the private
 * constructor.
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

public final class LayoutTabMainCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name is camel-cased, but bind finds it under the resource id iv_tabMainCustomView,
   * so renaming that id in the layout changes the R.id used here.
   */
  @NonNull
  public final ImageView ivTabMainCustomView;

  @NonNull
  public final TextView tvTabMainCustomView;

  private LayoutTabMainCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTabMainCustomView, @NonNull TextView tvTabMainCustomView) {
    this.rootView = rootView;
    this.ivTabMainCustomView = ivTabMainCustomView;
    this.tvTabMainCustomView = tvTabMainCustomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabMainCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabMainCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_tab_main_custom_view, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabMainCustomViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is searched before the text, so when both are absent the error names
    // iv_tabMainCustomView.
    missingId: {
      id = R.id.iv_tabMainCustomView;
      ImageView ivTabMainCustomView = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMainCustomView == null) {
        break missingId;
      }

      id = R.id.tv_tabMainCustomView;
      TextView tvTabMainCustomView = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMainCustomView == null) {
        break missingId;
      }

      // Reached with both views found. The cast requires a ConstraintLayout root and throws
      // ClassCastException otherwise.
      return new LayoutTabMainCustomViewBinding((ConstraintLayout) rootView, ivTabMainCustomView,
          tvTabMainCustomView);
    }
    // getResourceName reports the underscored id name, such as tv_tabMainCustomView, not the field
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
