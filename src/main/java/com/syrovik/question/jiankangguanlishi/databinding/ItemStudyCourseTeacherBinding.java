/*
 * Wraps one inflated item_study_course_teacher view tree, holding its root ConstraintLayout, a
 * ShapeableImageView and a TextView. inflate builds the tree and passes it to bind. bind finds
 * both children by id and throws naming the first one missing; otherwise it passes them to the
 * private constructor.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.syrovik.question.jiankangguanlishi.R;

public final class ItemStudyCourseTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivItemTeacherPhoto;

  @NonNull
  public final TextView tvItemTeacherName;

  private ItemStudyCourseTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivItemTeacherPhoto, @NonNull TextView tvItemTeacherName) {
    this.rootView = rootView;
    this.ivItemTeacherPhoto = ivItemTeacherPhoto;
    this.tvItemTeacherName = tvItemTeacherName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyCourseTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyCourseTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params, since attachToRoot is false.
    View root = inflater.inflate(R.layout.item_study_course_teacher, parent, false);
    // Manual attachment keeps the return value the new root. attachToParent may be true only with
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyCourseTeacherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The photo is looked up first, so if both views were missing the error would name
    // ivItemTeacherPhoto.
    missingId: {
      id = R.id.ivItemTeacherPhoto;
      ShapeableImageView ivItemTeacherPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTeacherPhoto == null) {
        break missingId;
      }

      id = R.id.tvItemTeacherName;
      TextView tvItemTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTeacherName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ItemStudyCourseTeacherBinding((ConstraintLayout) rootView, ivItemTeacherPhoto,
          tvItemTeacherName);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
