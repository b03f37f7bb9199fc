/*
 * Binds the course-teacher layout: a LinearLayout root with one required LinearLayout,
 * llCourseTeacherContent, found beneath it. inflate creates the tree from
 * R.layout.fragment_course_teacher and passes the root to bind, which looks up the container and
 * builds the binding or throws if it is missing.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

public final class FragmentCourseTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCourseTeacherContent;

  private FragmentCourseTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCourseTeacherContent) {
    this.rootView = rootView;
    this.llCourseTeacherContent = llCourseTeacherContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so bind gets the layout's own root rather than the parent;
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_course_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseTeacherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.llCourseTeacherContent;
      LinearLayout llCourseTeacherContent = ViewBindings.findChildViewById(rootView, id);
      if (llCourseTeacherContent == null) {
        break missingId;
      }

      // Both fields are LinearLayouts but play different roles: the cast root is what getRoot
      // returns, and the looked-up child is the content container.
      return new FragmentCourseTeacherBinding((LinearLayout) rootView, llCourseTeacherContent);
    }
    // Only reached when llCourseTeacherContent was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
