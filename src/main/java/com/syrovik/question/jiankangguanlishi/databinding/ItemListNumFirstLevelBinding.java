/*
 * Binds the first-level list layout, which has a chapter title text and a total-count text.
 * inflate creates the view tree and always delegates to bind. bind checks the title id first and
 * the count id second, and builds the holder around the root ConstraintLayout only when both are
 * present.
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

public final class ItemListNumFirstLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemListNumFirstChapterTitle;

  @NonNull
  public final TextView tvItemListNumFirstTotalCount;

  private ItemListNumFirstLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemListNumFirstChapterTitle,
      @NonNull TextView tvItemListNumFirstTotalCount) {
    this.rootView = rootView;
    this.tvItemListNumFirstChapterTitle = tvItemListNumFirstChapterTitle;
    this.tvItemListNumFirstTotalCount = tvItemListNumFirstTotalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNumFirstLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no attach, so the caller decides where the root goes
    // and what layout params it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNumFirstLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent instead of the inflated root, so
    // attaching is done separately and bind receives the root.
    View root = inflater.inflate(R.layout.item_list_num_first_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNumFirstLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the return and falls to the throw, with id set to
    // the view that was not found.
    missingId: {
      id = R.id.tvItemListNumFirstChapterTitle;
      TextView tvItemListNumFirstChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemListNumFirstChapterTitle == null) {
        break missingId;
      }

      id = R.id.tvItemListNumFirstTotalCount;
      TextView tvItemListNumFirstTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemListNumFirstTotalCount == null) {
        break missingId;
      }

      return new ItemListNumFirstLevelBinding((ConstraintLayout) rootView,
          tvItemListNumFirstChapterTitle, tvItemListNumFirstTotalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than left as a null field, so
    // every public field is non-null once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
