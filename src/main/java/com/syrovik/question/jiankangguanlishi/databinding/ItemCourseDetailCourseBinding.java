/*
 * Holds one inflated item_course_detail_course layout: its ConstraintLayout root, a LinearLayout
 * content container and a title TextView. Either inflate overload passes the new view to bind,
 * which returns an instance only when both children are found by id. Otherwise it throws with the
 * missing id's resource name.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

public final class ItemCourseDetailCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llItemCourseListContent;

  @NonNull
  public final TextView tvItemCourseTitle;

  private ItemCourseDetailCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llItemCourseListContent, @NonNull TextView tvItemCourseTitle) {
    this.rootView = rootView;
    this.llItemCourseListContent = llItemCourseListContent;
    this.tvItemCourseTitle = tvItemCourseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDetailCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, and its root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout params, and addView below does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_detail_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is content container, then title, and id is set before each lookup, so the
    // exception names whichever fails first.
    missingId: {
      id = R.id.llItemCourseListContent;
      LinearLayout llItemCourseListContent = ViewBindings.findChildViewById(rootView, id);
      if (llItemCourseListContent == null) {
        break missingId;
      }

      id = R.id.tvItemCourseTitle;
      TextView tvItemCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCourseTitle == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a missing child is reported ahead of a
      // wrong root type, which would throw ClassCastException.
      return new ItemCourseDetailCourseBinding((ConstraintLayout) rootView, llItemCourseListContent,
          tvItemCourseTitle);
    }
    // For example, a view without the title yields a message ending in the form
    // package:id/tvItemCourseTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
