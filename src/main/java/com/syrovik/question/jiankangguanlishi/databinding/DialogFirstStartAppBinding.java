/*
 * Binds the dialog layout R.layout.dialog_first_start_app, whose root is a SuperConstraintLayout
 * from an outside library, to four text views and two plain Views. inflate creates the tree and
 * calls bind. bind checks each child by id in a fixed order and either returns a full binding or
 * throws, naming the first id it could not find. getRoot returns the SuperConstraintLayout type
 * itself, so callers get its API without a cast.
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

public final class DialogFirstStartAppBinding implements ViewBinding {
  @NonNull
  private final SuperConstraintLayout rootView;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Declared as plain View, so the lookup accepts any view class under this id and callers get
   * only View methods.
   */
  @NonNull
  public final View viewDialogLine;

  @NonNull
  public final View viewDialogLineVertical;

  /**
   * Stores the checked references; because the constructor is private, bind is the only way in.
   */
  private DialogFirstStartAppBinding(@NonNull SuperConstraintLayout rootView,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogSure, @NonNull TextView tvDialogTitle,
      @NonNull View viewDialogLine, @NonNull View viewDialogLineVertical) {
    this.rootView = rootView;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogSure = tvDialogSure;
    this.tvDialogTitle = tvDialogTitle;
    this.viewDialogLine = viewDialogLine;
    this.viewDialogLineVertical = viewDialogLineVertical;
  }

  @Override
  @NonNull
  public SuperConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstStartAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstStartAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below by addView, never by the inflater, so passing true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.dialog_first_start_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstStartAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id, searches, then breaks on null, so id names the missing view whenever
    // the block is left early.
    missingId: {
      id = R.id.tvDialogCancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tvDialogContent;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tvDialogSure;
      TextView tvDialogSure = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSure == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.viewDialogLine;
      View viewDialogLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogLine == null) {
        break missingId;
      }

      id = R.id.viewDialogLineVertical;
      View viewDialogLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogLineVertical == null) {
        break missingId;
      }

      // The layout's root must be a SuperConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogFirstStartAppBinding((SuperConstraintLayout) rootView, tvDialogCancel,
          tvDialogContent, tvDialogSure, tvDialogTitle, viewDialogLine, viewDialogLineVertical);
    }
    // Converts the int id to its resource name, such as package:id/viewDialogLine, so the
    // exception points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
