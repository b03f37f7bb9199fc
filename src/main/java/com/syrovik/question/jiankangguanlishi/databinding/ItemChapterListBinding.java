/*
 * Binds item_chapter_list, whose ConstraintLayout root also serves as the clItemCategory field.
 * inflate creates the tree and calls bind. bind takes the root as clItemCategory without a lookup,
 * then finds the ImageView and the three TextViews by id. On the first miss it throws a
 * NullPointerException naming that id.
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

/**
 * A view binding class for the layout 'item_chapter_list'.
 */
public final class ItemChapterListBinding implements ViewBinding {
  /**
   * Holds the same object as clItemCategory, since bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemCategory;

  @NonNull
  public final ImageView ivItemCategoryMore;

  @NonNull
  public final TextView tvItemCategoryCompleteNum;

  @NonNull
  public final TextView tvItemCategoryTitle;

  @NonNull
  public final TextView tvItemCategoryTotalNum;

  private ItemChapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemCategory, @NonNull ImageView ivItemCategoryMore,
      @NonNull TextView tvItemCategoryCompleteNum, @NonNull TextView tvItemCategoryTitle,
      @NonNull TextView tvItemCategoryTotalNum) {
    this.rootView = rootView;
    this.clItemCategory = clItemCategory;
    this.ivItemCategoryMore = ivItemCategoryMore;
    this.tvItemCategoryCompleteNum = tvItemCategoryCompleteNum;
    this.tvItemCategoryTitle = tvItemCategoryTitle;
    this.tvItemCategoryTotalNum = tvItemCategoryTotalNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree. addView on parent does it when attachToParent is true,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // clItemCategory needs no search because it is the root itself, cast to ConstraintLayout. It
    // can never be the missing view, so the first id that can reach the exception is
    // R.id.ivItemCategoryMore.
    missingId: {
      ConstraintLayout clItemCategory = (ConstraintLayout) rootView;

      id = R.id.ivItemCategoryMore;
      ImageView ivItemCategoryMore = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCategoryMore == null) {
        break missingId;
      }

      // Each id assignment precedes its lookup, so a failure here leaves id as
      // R.id.tvItemCategoryCompleteNum for the message below.
      id = R.id.tvItemCategoryCompleteNum;
      TextView tvItemCategoryCompleteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCategoryCompleteNum == null) {
        break missingId;
      }

      id = R.id.tvItemCategoryTitle;
      TextView tvItemCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvItemCategoryTotalNum;
      TextView tvItemCategoryTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCategoryTotalNum == null) {
        break missingId;
      }

      // Reached only after all four child lookups succeed. The root appears twice, as rootView and
      // as clItemCategory.
      return new ItemChapterListBinding((ConstraintLayout) rootView, clItemCategory,
          ivItemCategoryMore, tvItemCategoryCompleteNum, tvItemCategoryTitle, tvItemCategoryTotalNum);
    }
    // Maps the failing id to its resource name so the exception identifies the view absent from
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
