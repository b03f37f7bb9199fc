/*
 * Binds the first-level KeMu category item layout. inflate builds the view tree and always goes
 * through bind, which finds the more icon and the name text under the root and stores them with
 * the root in final fields. The icon is looked up before the name, and the first one that is
 * absent stops binding with an exception.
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

public final class ItemKeMuFirstCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivKeMuFirstCategoryMore;

  @NonNull
  public final TextView tvKeMuFirstCategoryName;

  private ItemKeMuFirstCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivKeMuFirstCategoryMore, @NonNull TextView tvKeMuFirstCategoryName) {
    this.rootView = rootView;
    this.ivKeMuFirstCategoryMore = ivKeMuFirstCategoryMore;
    this.tvKeMuFirstCategoryName = tvKeMuFirstCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeMuFirstCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout attributes on the root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeMuFirstCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, and the view is added by hand below. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_ke_mu_first_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeMuFirstCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivKeMuFirstCategoryMore;
      ImageView ivKeMuFirstCategoryMore = ViewBindings.findChildViewById(rootView, id);
      if (ivKeMuFirstCategoryMore == null) {
        break missingId;
      }

      id = R.id.tvKeMuFirstCategoryName;
      TextView tvKeMuFirstCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeMuFirstCategoryName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new ItemKeMuFirstCategoryBinding((ConstraintLayout) rootView, ivKeMuFirstCategoryMore,
          tvKeMuFirstCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the name text is missing, id still holds its id, so the message names that view, for
    // example ending in id/tvKeMuFirstCategoryName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
