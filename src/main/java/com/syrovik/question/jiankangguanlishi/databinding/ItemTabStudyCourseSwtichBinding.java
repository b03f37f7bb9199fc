/*
 * Wraps one inflated item_tab_study_course_swtich view tree, rooted in a SuperConstraintLayout,
 * together with one TextView. bind takes the root itself as lycourseitem, so only the TextView
 * needs a lookup. That lookup is the only way bind can throw a missing-view error. inflate builds
 * the tree and then calls bind.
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

public final class ItemTabStudyCourseSwtichBinding implements ViewBinding {
  @NonNull
  private final SuperConstraintLayout rootView;

  @NonNull
  public final SuperConstraintLayout lycourseitem;

  @NonNull
  public final TextView tvItemTabStudyCourseTitle;

  private ItemTabStudyCourseSwtichBinding(@NonNull SuperConstraintLayout rootView,
      @NonNull SuperConstraintLayout lycourseitem, @NonNull TextView tvItemTabStudyCourseTitle) {
    this.rootView = rootView;
    this.lycourseitem = lycourseitem;
    this.tvItemTabStudyCourseTitle = tvItemTabStudyCourseTitle;
  }

  @Override
  @NonNull
  public SuperConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabStudyCourseSwtichBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabStudyCourseSwtichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only feeds layout params here; attaching is handled below.
    View root = inflater.inflate(R.layout.item_tab_study_course_swtich, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabStudyCourseSwtichBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root by a cast instead of a child lookup, so it needs no null check and
      // cannot trigger the missing-view path; a root of another class throws ClassCastException
      // here.
      SuperConstraintLayout lycourseitem = (SuperConstraintLayout) rootView;

      // The only lookup, so any missing-view error always names this id.
      id = R.id.tvItemTabStudyCourseTitle;
      TextView tvItemTabStudyCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTabStudyCourseTitle == null) {
        break missingId;
      }

      // Passes the same root object twice, once as the root and once as lycourseitem.
      return new ItemTabStudyCourseSwtichBinding((SuperConstraintLayout) rootView, lycourseitem,
          tvItemTabStudyCourseTitle);
    }
    // Reached only when the title lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
