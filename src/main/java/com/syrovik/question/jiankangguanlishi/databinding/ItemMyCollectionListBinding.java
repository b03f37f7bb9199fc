/*
 * Binds the my-collection list item, exposing the root ConstraintLayout a second time as
 * clItemMyCollectionList together with a more icon, a count text and a title text. inflate builds
 * the tree and passes it to bind. bind fills the root field by cast and the three children by id
 * lookup, then builds the holder; any missing child aborts with an exception that names it.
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

public final class ItemMyCollectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemMyCollectionList;

  @NonNull
  public final ImageView ivItemMyCollectionMore;

  @NonNull
  public final TextView tvItemMyCollectionCount;

  @NonNull
  public final TextView tvItemMyCollectionTitle;

  private ItemMyCollectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemMyCollectionList, @NonNull ImageView ivItemMyCollectionMore,
      @NonNull TextView tvItemMyCollectionCount, @NonNull TextView tvItemMyCollectionTitle) {
    this.rootView = rootView;
    this.clItemMyCollectionList = clItemMyCollectionList;
    this.ivItemMyCollectionMore = ivItemMyCollectionMore;
    this.tvItemMyCollectionCount = tvItemMyCollectionCount;
    this.tvItemMyCollectionTitle = tvItemMyCollectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_my_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCollectionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // clItemMyCollectionList is the root itself, so it needs no id check and is taken before id
      // is first set. Both fields refer to one object.
      ConstraintLayout clItemMyCollectionList = (ConstraintLayout) rootView;

      id = R.id.ivItemMyCollectionMore;
      // The first failing lookup ends the block with id naming it. The order here is icon, then
      // count, then title.
      ImageView ivItemMyCollectionMore = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMyCollectionMore == null) {
        break missingId;
      }

      id = R.id.tvItemMyCollectionCount;
      TextView tvItemMyCollectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyCollectionCount == null) {
        break missingId;
      }

      id = R.id.tvItemMyCollectionTitle;
      TextView tvItemMyCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyCollectionTitle == null) {
        break missingId;
      }

      return new ItemMyCollectionListBinding((ConstraintLayout) rootView,
          clItemMyCollectionList, ivItemMyCollectionMore, tvItemMyCollectionCount,
          tvItemMyCollectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
