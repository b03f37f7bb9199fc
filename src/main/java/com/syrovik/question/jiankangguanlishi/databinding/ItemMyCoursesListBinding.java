/*
 * Binds the my-courses list item, which has a course picture, a plain View line, a course name and
 * a course time. Both inflate overloads route through bind, which looks up the four children in
 * order under the root ConstraintLayout. It returns a holder only when all four are found and
 * otherwise throws, naming the first one missing.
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

public final class ItemMyCoursesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemCoursePicture;

  /**
   * Declared as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View lineItemCourseList;

  @NonNull
  public final TextView tvItemCourseName;

  @NonNull
  public final TextView tvItemCourseTime;

  private ItemMyCoursesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemCoursePicture, @NonNull View lineItemCourseList,
      @NonNull TextView tvItemCourseName, @NonNull TextView tvItemCourseTime) {
    this.rootView = rootView;
    this.ivItemCoursePicture = ivItemCoursePicture;
    this.lineItemCourseList = lineItemCourseList;
    this.tvItemCourseName = tvItemCourseName;
    this.tvItemCourseTime = tvItemCourseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCoursesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, leaving the root's layout params unset for the caller to
    // supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCoursesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView does the attaching and throws
    // NullPointerException when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_courses_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCoursesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each of the four lookups, so after a break it still holds the id of
    // the view that came back null. For example, it holds lineItemCourseList if only the line is
    // absent.
    missingId: {
      id = R.id.ivItemCoursePicture;
      ImageView ivItemCoursePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCoursePicture == null) {
        break missingId;
      }

      id = R.id.lineItemCourseList;
      View lineItemCourseList = ViewBindings.findChildViewById(rootView, id);
      if (lineItemCourseList == null) {
        break missingId;
      }

      id = R.id.tvItemCourseName;
      TextView tvItemCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCourseName == null) {
        break missingId;
      }

      id = R.id.tvItemCourseTime;
      TextView tvItemCourseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCourseTime == null) {
        break missingId;
      }

      return new ItemMyCoursesListBinding((ConstraintLayout) rootView, ivItemCoursePicture,
          lineItemCourseList, tvItemCourseName, tvItemCourseTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
