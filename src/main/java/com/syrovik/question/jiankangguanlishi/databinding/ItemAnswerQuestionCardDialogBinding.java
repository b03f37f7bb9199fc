/*
 * Binds item_answer_question_card_dialog, a layout consisting of a single TextView. That view is
 * both the root and tvItemAnswerQuestionCard. bind only null-checks and casts, so there is no
 * per-id search and no missing-id path.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrovik.question.jiankangguanlishi.R;

/**
 * A view binding class for the layout 'item_answer_question_card_dialog'.
 */
public final class ItemAnswerQuestionCardDialogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItemAnswerQuestionCard;

  private ItemAnswerQuestionCardDialogBinding(@NonNull TextView rootView,
      @NonNull TextView tvItemAnswerQuestionCard) {
    this.rootView = rootView;
    this.tvItemAnswerQuestionCard = tvItemAnswerQuestionCard;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerQuestionCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root receives no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerQuestionCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is needed for addView when attachToParent is true, so it must not be null in that
    // case.
    View root = inflater.inflate(R.layout.item_answer_question_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerQuestionCardDialogBinding bind(@NonNull View rootView) {
    // Guards against a null root. The cast below would otherwise let null through into a non-null
    // field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws a ClassCastException here. Both stored fields
    // then point to the same view.
    TextView tvItemAnswerQuestionCard = (TextView) rootView;

    return new ItemAnswerQuestionCardDialogBinding((TextView) rootView, tvItemAnswerQuestionCard);
  }
}
