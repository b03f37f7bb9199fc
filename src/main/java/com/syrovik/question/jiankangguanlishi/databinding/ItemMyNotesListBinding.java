/*
 * Binds the my-notes list item, exposing the root ConstraintLayout also as
 * clItemCategoryNotesList, plus a more icon, a note time text and a notes title text. inflate
 * produces the tree and bind fills the fields. The root is taken by cast and the three children by
 * id in the order icon, time, title, with the first missing child reported by exception.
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

public final class ItemMyNotesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemCategoryNotesList;

  @NonNull
  public final ImageView ivItemNotesMore;

  @NonNull
  public final TextView tvItemNoteTime;

  @NonNull
  public final TextView tvItemNotesTitle;

  private ItemMyNotesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemCategoryNotesList, @NonNull ImageView ivItemNotesMore,
      @NonNull TextView tvItemNoteTime, @NonNull TextView tvItemNotesTitle) {
    this.rootView = rootView;
    this.clItemCategoryNotesList = clItemCategoryNotesList;
    this.ivItemNotesMore = ivItemNotesMore;
    this.tvItemNoteTime = tvItemNoteTime;
    this.tvItemNotesTitle = tvItemNotesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyNotesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and its layout attributes have no parent to
    // produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyNotesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the root, not the parent, comes back for bind.
    // Attaching follows by addView.
    View root = inflater.inflate(R.layout.item_my_notes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyNotesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is bound without an id lookup, so a root of another type throws
      // ClassCastException before any child is checked.
      ConstraintLayout clItemCategoryNotesList = (ConstraintLayout) rootView;

      id = R.id.ivItemNotesMore;
      ImageView ivItemNotesMore = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNotesMore == null) {
        break missingId;
      }

      id = R.id.tvItemNoteTime;
      TextView tvItemNoteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNoteTime == null) {
        break missingId;
      }

      id = R.id.tvItemNotesTitle;
      TextView tvItemNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNotesTitle == null) {
        break missingId;
      }

      return new ItemMyNotesListBinding((ConstraintLayout) rootView, clItemCategoryNotesList,
          ivItemNotesMore, tvItemNoteTime, tvItemNotesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The message joins the fixed prefix with the resource name of
    // the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
