/*
 * Wraps one inflated layout_img_text_view_picture view tree, rooted in a LinearLayout, together
 * with a ViewPager. bind takes the root itself as llMain and only searches for the ViewPager,
 * throwing if it is absent. inflate builds the tree and calls bind.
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
import androidx.viewpager.widget.ViewPager;

import com.syrovik.question.jiankangguanlishi.R;

public final class LayoutImgTextViewPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, assigned from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ViewPager viewPager;

  private LayoutImgTextViewPictureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMain, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgTextViewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImgTextViewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the new root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_img_text_view_picture, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImgTextViewPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A cast, not a lookup, so it needs no null check; a root of another class throws
      // ClassCastException here.
      LinearLayout llMain = (LinearLayout) rootView;

      // The only lookup, so any missing-view error names R.id.viewPager.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Passes the root both as the binding root and as llMain.
      return new LayoutImgTextViewPictureBinding((LinearLayout) rootView, llMain, viewPager);
    }
    // Reached only when the ViewPager lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
