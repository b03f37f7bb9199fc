/*
 * Holds one inflated item_home_page_type_special_layout view, a LinearLayout root with a single
 * RecyclerView child. Both inflate overloads pass the new view to bind. bind finds the
 * RecyclerView by id, throws with its resource name if it is absent, and otherwise builds the
 * instance through the private constructor.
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

import com.syrovik.question.jiankangguanlishi.R;

public final class ItemHomePageTypeSpecialLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItemHomePageSpecial;

  private ItemHomePageTypeSpecialLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvItemHomePageSpecial) {
    this.rootView = rootView;
    this.rvItemHomePageSpecial = rvItemHomePageSpecial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageTypeSpecialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageTypeSpecialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; addView below does it and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_page_type_special_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageTypeSpecialLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break here can only come from the RecyclerView lookup, so id then names
    // rvItemHomePageSpecial.
    missingId: {
      id = R.id.rvItemHomePageSpecial;
      RecyclerView rvItemHomePageSpecial = ViewBindings.findChildViewById(rootView, id);
      if (rvItemHomePageSpecial == null) {
        break missingId;
      }

      // The root is cast after the lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException at this point.
      return new ItemHomePageTypeSpecialLayoutBinding((LinearLayout) rootView,
          rvItemHomePageSpecial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
