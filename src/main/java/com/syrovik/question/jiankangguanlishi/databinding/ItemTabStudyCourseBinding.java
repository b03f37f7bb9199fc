/*
 * Wraps one inflated item_tab_study_course view tree, whose root is a SuperConstraintLayout,
 * together with two TextViews. inflate creates the tree from the layout resource and defers to
 * bind. bind resolves both TextViews by id and throws with the missing id's name if either is
 * absent; otherwise it passes them to the private constructor.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

import top.androidman.SuperConstraintLayout;

public final class ItemTabStudyCourseBinding implements ViewBinding {
  /**
   * Typed as SuperConstraintLayout, so getRoot returns that class and callers need no cast to use
   * it.
   */
  @NonNull
  private final SuperConstraintLayout rootView;

  @NonNull
  public final TextView tvItemTabStudyCourseTitle;

  @NonNull
  public final TextView tvItemTabStudyDate;

  private ItemTabStudyCourseBinding(@NonNull SuperConstraintLayout rootView,
      @NonNull TextView tvItemTabStudyCourseTitle, @NonNull TextView tvItemTabStudyDate) {
    this.rootView = rootView;
    this.tvItemTabStudyCourseTitle = tvItemTabStudyCourseTitle;
    this.tvItemTabStudyDate = tvItemTabStudyDate;
  }

  @Override
  @NonNull
  public SuperConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabStudyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabStudyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_tab_study_course, parent, false);
    // The root is added by hand. attachToParent may be true only with a non-null parent, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabStudyCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The title is checked before the date, so when both are absent the message names
    // tvItemTabStudyCourseTitle.
    missingId: {
      id = R.id.tvItemTabStudyCourseTitle;
      TextView tvItemTabStudyCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTabStudyCourseTitle == null) {
        break missingId;
      }

      id = R.id.tvItemTabStudyDate;
      TextView tvItemTabStudyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTabStudyDate == null) {
        break missingId;
      }

      // Reached only with both views found. The cast needs the layout's root element to be a
      // SuperConstraintLayout and throws ClassCastException otherwise.
      return new ItemTabStudyCourseBinding((SuperConstraintLayout) rootView,
          tvItemTabStudyCourseTitle, tvItemTabStudyDate);
    }
    // Reached only via break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
