/*
 * Binds the course-list layout, whose root is a NestedScrollView with one required LinearLayout,
 * llCourseListContent, found beneath it. inflate builds the tree from
 * R.layout.fragment_course_list. bind then looks up that LinearLayout and wraps both views,
 * throwing if the id is missing.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

public final class FragmentCourseListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Only this container is bound, so views later added to it are not tracked by the binding.
   */
  @NonNull
  public final LinearLayout llCourseListContent;

  private FragmentCourseListBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llCourseListContent) {
    this.rootView = rootView;
    this.llCourseListContent = llCourseListContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand so that bind receives the scroll view
    // itself; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.llCourseListContent;
      LinearLayout llCourseListContent = ViewBindings.findChildViewById(rootView, id);
      if (llCourseListContent == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, which is why getRoot can return that type; a root of
      // another type throws ClassCastException.
      return new FragmentCourseListBinding((NestedScrollView) rootView, llCourseListContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
