/*
 * Gives typed access to the views of the activity_my_notes layout, whose root is a LinearLayout
 * containing a RecyclerView. Inflation goes from inflate into bind, and only bind calls the
 * private constructor, after confirming the child exists, so rvMyNotes is never null once a
 * binding is returned.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

public final class ActivityMyNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMyNotes;

  private ActivityMyNotesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMyNotes) {
    this.rootView = rootView;
    this.rvMyNotes = rvMyNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rvMyNotes;
      // A null result means no view with this id was found under the root; the break then jumps
      // past the return to the error path.
      RecyclerView rvMyNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvMyNotes == null) {
        break missingId;
      }

      // The cast assumes the given view is a LinearLayout, so binding any other view type fails
      // here with a ClassCastException.
      return new ActivityMyNotesBinding((LinearLayout) rootView, rvMyNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
