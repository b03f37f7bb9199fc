/*
 * Binds the activity_my_courses layout, which holds a list and an included section. bind finds the
 * included section's view and passes it to IncludeNoDataBinding.bind, then finds the list. It
 * builds the holder only when both are present; otherwise it throws a NullPointerException naming
 * the missing id.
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

public final class ActivityMyCoursesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding object for the included layout, not a view.
   */
  @NonNull
  public final IncludeNoDataBinding includeNoData;

  @NonNull
  public final RecyclerView rvMyCourses;

  private ActivityMyCoursesBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNoDataBinding includeNoData, @NonNull RecyclerView rvMyCourses) {
    this.rootView = rootView;
    this.includeNoData = includeNoData;
    this.rvMyCourses = rvMyCourses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root. The manual addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCoursesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.includeNoData;
      View includeNoData = ViewBindings.findChildViewById(rootView, id);
      if (includeNoData == null) {
        break missingId;
      }
      // Runs before the list is looked up, so the nested bind happens even if the list later turns
      // out to be missing. Anything it throws leaves this method directly, bypassing the message
      // below.
      IncludeNoDataBinding binding_includeNoData = IncludeNoDataBinding.bind(includeNoData);

      // Reassigning id here means a missing list is reported by its own id, not the include's.
      id = R.id.rvMyCourses;
      RecyclerView rvMyCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvMyCourses == null) {
        break missingId;
      }

      return new ActivityMyCoursesBinding((LinearLayout) rootView, binding_includeNoData,
          rvMyCourses);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
