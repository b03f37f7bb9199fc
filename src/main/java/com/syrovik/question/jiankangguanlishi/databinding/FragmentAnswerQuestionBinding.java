/*
 * Gives typed access to the views of the answer-question screen layout. The inflate overloads
 * build the view tree from R.layout.fragment_answer_question and pass its root to bind. bind looks
 * up eighteen child views by id and passes them, with the root cast to LinearLayout, to the
 * private constructor. Callers then reach the tree through getRoot and the public final fields,
 * which never change after construction. An instance can only come from inflate or bind, and if
 * any required id is not found, bind throws rather than returning a partly filled object.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

import top.androidman.SuperButton;

public final class FragmentAnswerQuestionBinding implements ViewBinding {
  /**
   * Kept private; callers read it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnMultipleChooseSure and viewAnswerBtn are the only SuperButton views here; bind requires
   * both, so a layout without either cannot be bound.
   */
  @NonNull
  public final SuperButton btnMultipleChooseSure;

  @NonNull
  public final ConstraintLayout clQuestionResolveLayout;

  /**
   * bind only checks that this container exists, so any option views inside it are not bound by
   * this class and must be found or added by the caller.
   */
  @NonNull
  public final LinearLayout llQuestionOptions;

  @NonNull
  public final TextView tvQuestionAnswerAddNote;

  @NonNull
  public final TextView tvQuestionAnswerFeedback;

  @NonNull
  public final TextView tvQuestionAnswerFeedbackTitle;

  @NonNull
  public final TextView tvQuestionAnswerNoteContent;

  @NonNull
  public final TextView tvQuestionAnswerNoteTitle;

  @NonNull
  public final TextView tvQuestionAnswerResolveContent;

  @NonNull
  public final TextView tvQuestionAnswerResolveTitle;

  @NonNull
  public final TextView tvQuestionAnswerTitle;

  @NonNull
  public final TextView tvQuestionCurrentIndex;

  @NonNull
  public final TextView tvQuestionRightAnswerText;

  @NonNull
  public final TextView tvQuestionStem;

  @NonNull
  public final TextView tvQuestionTotalCount;

  @NonNull
  public final TextView tvQuestionType;

  @NonNull
  public final TextView tvQuestionUserAnswerText;

  @NonNull
  public final SuperButton viewAnswerBtn;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null;
   * the parameter order must match the call at the end of bind.
   */
  private FragmentAnswerQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton btnMultipleChooseSure, @NonNull ConstraintLayout clQuestionResolveLayout,
      @NonNull LinearLayout llQuestionOptions, @NonNull TextView tvQuestionAnswerAddNote,
      @NonNull TextView tvQuestionAnswerFeedback, @NonNull TextView tvQuestionAnswerFeedbackTitle,
      @NonNull TextView tvQuestionAnswerNoteContent, @NonNull TextView tvQuestionAnswerNoteTitle,
      @NonNull TextView tvQuestionAnswerResolveContent,
      @NonNull TextView tvQuestionAnswerResolveTitle, @NonNull TextView tvQuestionAnswerTitle,
      @NonNull TextView tvQuestionCurrentIndex, @NonNull TextView tvQuestionRightAnswerText,
      @NonNull TextView tvQuestionStem, @NonNull TextView tvQuestionTotalCount,
      @NonNull TextView tvQuestionType, @NonNull TextView tvQuestionUserAnswerText,
      @NonNull SuperButton viewAnswerBtn) {
    this.rootView = rootView;
    this.btnMultipleChooseSure = btnMultipleChooseSure;
    this.clQuestionResolveLayout = clQuestionResolveLayout;
    this.llQuestionOptions = llQuestionOptions;
    this.tvQuestionAnswerAddNote = tvQuestionAnswerAddNote;
    this.tvQuestionAnswerFeedback = tvQuestionAnswerFeedback;
    this.tvQuestionAnswerFeedbackTitle = tvQuestionAnswerFeedbackTitle;
    this.tvQuestionAnswerNoteContent = tvQuestionAnswerNoteContent;
    this.tvQuestionAnswerNoteTitle = tvQuestionAnswerNoteTitle;
    this.tvQuestionAnswerResolveContent = tvQuestionAnswerResolveContent;
    this.tvQuestionAnswerResolveTitle = tvQuestionAnswerResolveTitle;
    this.tvQuestionAnswerTitle = tvQuestionAnswerTitle;
    this.tvQuestionCurrentIndex = tvQuestionCurrentIndex;
    this.tvQuestionRightAnswerText = tvQuestionRightAnswerText;
    this.tvQuestionStem = tvQuestionStem;
    this.tvQuestionTotalCount = tvQuestionTotalCount;
    this.tvQuestionType = tvQuestionType;
    this.tvQuestionUserAnswerText = tvQuestionUserAnswerText;
    this.viewAnswerBtn = viewAnswerBtn;
  }

  /**
   * Returns the root as a LinearLayout, narrowing ViewBinding's View return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the XML root are not resolved against a container;
   * the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly in addView.
   */
  @NonNull
  public static FragmentAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, because with true LayoutInflater returns the
    // parent instead of the inflated root, and bind needs the root; a given parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_answer_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order and returns a binding only if all eighteen are
   * found. The labeled block missingId lets any failed lookup jump past the return with id still
   * holding the id that failed. For example, if tvQuestionStem is absent, every earlier lookup
   * passes, id equals R.id.tvQuestionStem at the break, and the exception names that resource.
   * Only the first missing id is ever reported.
   */
  @NonNull
  public static FragmentAnswerQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnMultipleChooseSure;
      SuperButton btnMultipleChooseSure = ViewBindings.findChildViewById(rootView, id);
      if (btnMultipleChooseSure == null) {
        break missingId;
      }

      id = R.id.clQuestionResolveLayout;
      ConstraintLayout clQuestionResolveLayout = ViewBindings.findChildViewById(rootView, id);
      if (clQuestionResolveLayout == null) {
        break missingId;
      }

      id = R.id.llQuestionOptions;
      LinearLayout llQuestionOptions = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionOptions == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerAddNote;
      TextView tvQuestionAnswerAddNote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerAddNote == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerFeedback;
      TextView tvQuestionAnswerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerFeedback == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerFeedbackTitle;
      TextView tvQuestionAnswerFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerNoteContent;
      TextView tvQuestionAnswerNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerNoteContent == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerNoteTitle;
      TextView tvQuestionAnswerNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerNoteTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerResolveContent;
      TextView tvQuestionAnswerResolveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerResolveContent == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerResolveTitle;
      TextView tvQuestionAnswerResolveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerResolveTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestionAnswerTitle;
      TextView tvQuestionAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswerTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestionCurrentIndex;
      TextView tvQuestionCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCurrentIndex == null) {
        break missingId;
      }

      id = R.id.tvQuestionRightAnswerText;
      TextView tvQuestionRightAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionRightAnswerText == null) {
        break missingId;
      }

      id = R.id.tvQuestionStem;
      TextView tvQuestionStem = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionStem == null) {
        break missingId;
      }

      id = R.id.tvQuestionTotalCount;
      TextView tvQuestionTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTotalCount == null) {
        break missingId;
      }

      id = R.id.tvQuestionType;
      TextView tvQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionType == null) {
        break missingId;
      }

      id = R.id.tvQuestionUserAnswerText;
      TextView tvQuestionUserAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionUserAnswerText == null) {
        break missingId;
      }

      id = R.id.viewAnswerBtn;
      SuperButton viewAnswerBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewAnswerBtn == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of another type throws ClassCastException here
      // even when every child was found.
      return new FragmentAnswerQuestionBinding((LinearLayout) rootView, btnMultipleChooseSure,
          clQuestionResolveLayout, llQuestionOptions, tvQuestionAnswerAddNote,
          tvQuestionAnswerFeedback, tvQuestionAnswerFeedbackTitle, tvQuestionAnswerNoteContent,
          tvQuestionAnswerNoteTitle, tvQuestionAnswerResolveContent, tvQuestionAnswerResolveTitle,
          tvQuestionAnswerTitle, tvQuestionCurrentIndex, tvQuestionRightAnswerText, tvQuestionStem,
          tvQuestionTotalCount, tvQuestionType, tvQuestionUserAnswerText, viewAnswerBtn);
    }
    // Reached only through a break, so id is the first id whose lookup returned null;
    // getResourceName turns that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
