/*
 * Wraps one inflated item_home_page_type_chapter_title_layout view: a LinearLayout root and four
 * TextViews named for question counts and a percentage. Both inflate overloads hand the view to
 * bind. bind requires all four TextViews by id, stops at the first missing one, and throws
 * NullPointerException naming it. Only a complete lookup reaches the private constructor, so every
 * public field is non-null once an instance exists.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

public final class ItemHomePageTypeChapterTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMyAlreadyQuestionCount;

  @NonNull
  public final TextView tvMyRightPercent;

  @NonNull
  public final TextView tvMyRightQuestionCount;

  @NonNull
  public final TextView tvMyTotalQuestionCount;

  private ItemHomePageTypeChapterTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMyAlreadyQuestionCount, @NonNull TextView tvMyRightPercent,
      @NonNull TextView tvMyRightQuestionCount, @NonNull TextView tvMyTotalQuestionCount) {
    this.rootView = rootView;
    this.tvMyAlreadyQuestionCount = tvMyAlreadyQuestionCount;
    this.tvMyRightPercent = tvMyRightPercent;
    this.tvMyRightQuestionCount = tvMyRightQuestionCount;
    this.tvMyTotalQuestionCount = tvMyTotalQuestionCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageTypeChapterTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageTypeChapterTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when non-null, only supplies layout params to the inflater; the addView below
    // performs the attach and fails with NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.item_home_page_type_chapter_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageTypeChapterTitleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is already-answered count, right percent, right count, total count. Each id is
    // stored before its lookup, so a break leaves id on the first one missing.
    missingId: {
      id = R.id.tvMyAlreadyQuestionCount;
      TextView tvMyAlreadyQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAlreadyQuestionCount == null) {
        break missingId;
      }

      id = R.id.tvMyRightPercent;
      TextView tvMyRightPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRightPercent == null) {
        break missingId;
      }

      id = R.id.tvMyRightQuestionCount;
      TextView tvMyRightQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRightQuestionCount == null) {
        break missingId;
      }

      id = R.id.tvMyTotalQuestionCount;
      TextView tvMyTotalQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTotalQuestionCount == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four lookups succeed; a root of another type
      // then throws ClassCastException.
      return new ItemHomePageTypeChapterTitleLayoutBinding((LinearLayout) rootView,
          tvMyAlreadyQuestionCount, tvMyRightPercent, tvMyRightQuestionCount,
          tvMyTotalQuestionCount);
    }
    // For example, a view with the first two TextViews but without tvMyRightQuestionCount breaks
    // at the third check, and the message ends in the form package:id/tvMyRightQuestionCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
