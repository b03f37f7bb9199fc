/*
 * Binds the KeMu select-category item layout. Its icon and name ids are the same as those of the
 * second-level category item, but they are looked up in this layout's own tree. inflate creates
 * the tree and passes its root to bind, which checks each required child in order and builds the
 * final-field holder.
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

public final class ItemKeMuSelectCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemKeMuCategoryIcon;

  @NonNull
  public final TextView tvItemKeMuCategoryName;

  private ItemKeMuSelectCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemKeMuCategoryIcon, @NonNull TextView tvItemKeMuCategoryName) {
    this.rootView = rootView;
    this.ivItemKeMuCategoryIcon = ivItemKeMuCategoryIcon;
    this.tvItemKeMuCategoryName = tvItemKeMuCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeMuSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater cannot build layout params for the root, so the root
    // carries none.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeMuSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the inflated root as the returned view, because
    // with attachToRoot true the inflater returns the parent. A true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_ke_mu_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeMuSelectCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivItemKeMuCategoryIcon;
      ImageView ivItemKeMuCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemKeMuCategoryIcon == null) {
        break missingId;
      }

      id = R.id.tvItemKeMuCategoryName;
      // findChildViewById infers its result type from this declaration, so a view with this id
      // that is not a TextView throws ClassCastException.
      TextView tvItemKeMuCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemKeMuCategoryName == null) {
        break missingId;
      }

      return new ItemKeMuSelectCategoryBinding((ConstraintLayout) rootView, ivItemKeMuCategoryIcon,
          tvItemKeMuCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
