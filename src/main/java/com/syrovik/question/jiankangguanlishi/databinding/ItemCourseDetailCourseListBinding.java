/*
 * Binds one item_course_detail_course_list layout, holding its ConstraintLayout root, a
 * SuperButton from the top.androidman library and two TextViews as final fields. The no-parent
 * inflate delegates to the three-argument inflate, and that hands the inflated view to bind. bind
 * resolves the three children by id, throws on the first one missing, and otherwise builds the
 * instance. Fields are set once in the private constructor and never change.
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

import top.androidman.SuperButton;

public final class ItemCourseDetailCourseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperButton btnItemCourseListBuy;

  @NonNull
  public final TextView tvItemCourseListCourseName;

  @NonNull
  public final TextView tvItemCourseListCourseTime;

  private ItemCourseDetailCourseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperButton btnItemCourseListBuy, @NonNull TextView tvItemCourseListCourseName,
      @NonNull TextView tvItemCourseListCourseTime) {
    this.rootView = rootView;
    this.btnItemCourseListBuy = btnItemCourseListBuy;
    this.tvItemCourseListCourseName = tvItemCourseListCourseName;
    this.tvItemCourseListCourseTime = tvItemCourseListCourseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDetailCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root keeps no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater. A true attachToParent
    // with a null parent therefore fails there with NullPointerException.
    View root = inflater.inflate(R.layout.item_course_detail_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailCourseListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in the order buy button, course name, course time. id is updated before
    // each check, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.btnItemCourseListBuy;
      SuperButton btnItemCourseListBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnItemCourseListBuy == null) {
        break missingId;
      }

      id = R.id.tvItemCourseListCourseName;
      TextView tvItemCourseListCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCourseListCourseName == null) {
        break missingId;
      }

      id = R.id.tvItemCourseListCourseTime;
      TextView tvItemCourseListCourseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCourseListCourseTime == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a non-ConstraintLayout root throws
      // ClassCastException only when all three children exist.
      return new ItemCourseDetailCourseListBinding((ConstraintLayout) rootView,
          btnItemCourseListBuy, tvItemCourseListCourseName, tvItemCourseListCourseTime);
    }
    // For example, with the buy button absent, id stays btnItemCourseListBuy and the message
    // carries a name of the form package:id/btnItemCourseListBuy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
