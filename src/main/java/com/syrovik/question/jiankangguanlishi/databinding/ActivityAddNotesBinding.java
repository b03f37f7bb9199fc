/*
 * Holds typed references to the views of activity_add_notes: the LinearLayout root, a SuperButton
 * and an EditText. inflate builds the view tree and hands its root to bind. bind looks up each
 * child by id in a fixed order and returns a binding once both are found; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

import top.androidman.SuperButton;

public final class ActivityAddNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnAddNotesSubmit;

  @NonNull
  public final EditText etAddNotesContent;

  private ActivityAddNotesBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton btnAddNotesSubmit, @NonNull EditText etAddNotesContent) {
    this.rootView = rootView;
    this.btnAddNotesSubmit = btnAddNotesSubmit;
    this.etAddNotesContent = etAddNotesContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater take the root's layout params
    // from that parent, and the explicit addView below does the attaching. With attachToParent
    // true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_add_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnAddNotesSubmit;
      // The button is checked before the text field, so if both ids are absent the exception names
      // btnAddNotesSubmit.
      SuperButton btnAddNotesSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNotesSubmit == null) {
        break missingId;
      }

      id = R.id.etAddNotesContent;
      // A view found under this id but of another class fails the implicit cast on assignment with
      // ClassCastException, not with the missing-view error.
      EditText etAddNotesContent = ViewBindings.findChildViewById(rootView, id);
      if (etAddNotesContent == null) {
        break missingId;
      }

      return new ActivityAddNotesBinding((LinearLayout) rootView, btnAddNotesSubmit,
          etAddNotesContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
