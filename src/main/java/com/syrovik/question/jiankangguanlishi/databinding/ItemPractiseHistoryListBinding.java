/*
 * Wraps one inflated item_practise_history_list view tree in an object holding its root
 * ConstraintLayout and six TextViews. inflate builds the tree from the layout resource and passes
 * it to bind. bind looks up each TextView by id, throws if any is absent, and otherwise hands all
 * six to the private constructor. All references are final, so a binding always points at the tree
 * it was built from.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

public final class ItemPractiseHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemPractiseHistoryCompletedPercent;

  @NonNull
  public final TextView tvItemPractiseHistoryCompletedPercentText;

  @NonNull
  public final TextView tvItemPractiseHistoryCount;

  @NonNull
  public final TextView tvItemPractiseHistoryMode;

  @NonNull
  public final TextView tvItemPractiseHistoryTime;

  @NonNull
  public final TextView tvItemPractiseHistoryTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ItemPractiseHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemPractiseHistoryCompletedPercent,
      @NonNull TextView tvItemPractiseHistoryCompletedPercentText,
      @NonNull TextView tvItemPractiseHistoryCount, @NonNull TextView tvItemPractiseHistoryMode,
      @NonNull TextView tvItemPractiseHistoryTime, @NonNull TextView tvItemPractiseHistoryTitle) {
    this.rootView = rootView;
    this.tvItemPractiseHistoryCompletedPercent = tvItemPractiseHistoryCompletedPercent;
    this.tvItemPractiseHistoryCompletedPercentText = tvItemPractiseHistoryCompletedPercentText;
    this.tvItemPractiseHistoryCount = tvItemPractiseHistoryCount;
    this.tvItemPractiseHistoryMode = tvItemPractiseHistoryMode;
    this.tvItemPractiseHistoryTime = tvItemPractiseHistoryTime;
    this.tvItemPractiseHistoryTitle = tvItemPractiseHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPractiseHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached tree whose root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPractiseHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the new root, not the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_practise_history_list, parent, false);
    // Attachment happens after inflation. attachToParent may be true only when parent is non-null,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPractiseHistoryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so a break leaves it holding the first missing id in
    // this order. For example, if only tvItemPractiseHistoryMode is absent, three lookups succeed,
    // the fourth breaks, and the message names that id.
    missingId: {
      id = R.id.tvItemPractiseHistoryCompletedPercent;
      // Yields null rather than an exception when the id is not found under rootView, feeding the
      // check that follows.
      TextView tvItemPractiseHistoryCompletedPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPractiseHistoryCompletedPercent == null) {
        break missingId;
      }

      id = R.id.tvItemPractiseHistoryCompletedPercentText;
      TextView tvItemPractiseHistoryCompletedPercentText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPractiseHistoryCompletedPercentText == null) {
        break missingId;
      }

      id = R.id.tvItemPractiseHistoryCount;
      TextView tvItemPractiseHistoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPractiseHistoryCount == null) {
        break missingId;
      }

      id = R.id.tvItemPractiseHistoryMode;
      TextView tvItemPractiseHistoryMode = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPractiseHistoryMode == null) {
        break missingId;
      }

      id = R.id.tvItemPractiseHistoryTime;
      TextView tvItemPractiseHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPractiseHistoryTime == null) {
        break missingId;
      }

      id = R.id.tvItemPractiseHistoryTitle;
      TextView tvItemPractiseHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPractiseHistoryTitle == null) {
        break missingId;
      }

      // Runs only when all six views were found. The cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemPractiseHistoryListBinding((ConstraintLayout) rootView,
          tvItemPractiseHistoryCompletedPercent, tvItemPractiseHistoryCompletedPercentText,
          tvItemPractiseHistoryCount, tvItemPractiseHistoryMode, tvItemPractiseHistoryTime,
          tvItemPractiseHistoryTitle);
    }
    // Reached only via break. The id's resource name, in package:type/entry form, makes the
    // failure point to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time stops a binding from ever existing with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
