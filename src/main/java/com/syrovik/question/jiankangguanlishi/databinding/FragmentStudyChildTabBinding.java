/*
 * Binds the study child tab layout, which exposes no child views; the binding holds only its
 * ConstraintLayout root. inflate builds the tree from R.layout.fragment_study_child_tab, and bind
 * wraps the root after a null check, so there is no id lookup and no missing-view error.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syrovik.question.jiankangguanlishi.R;

public final class FragmentStudyChildTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentStudyChildTabBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyChildTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyChildTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_study_child_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyChildTabBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard against a null root,
    // since the @NonNull annotation alone does not enforce anything at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentStudyChildTabBinding((ConstraintLayout) rootView);
  }
}
