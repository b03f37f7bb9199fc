/*
 * Binds the activity_problem_info layout, a LinearLayout root with one TextView, tvProblemContent.
 * Whether the tree comes from inflate or is passed to bind directly, bind checks that the TextView
 * is present before the private constructor runs, and throws otherwise.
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

public final class ActivityProblemInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProblemContent;

  private ActivityProblemInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProblemContent) {
    this.rootView = rootView;
    this.tvProblemContent = tvProblemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProblemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProblemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the root take the parent's layout
    // params without being attached here; the conditional addView is the only attach step.
    View root = inflater.inflate(R.layout.activity_problem_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProblemInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is set before the search so the error path can name it if the lookup returns null.
      id = R.id.tvProblemContent;
      TextView tvProblemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemContent == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other view type throws a
      // ClassCastException.
      return new ActivityProblemInfoBinding((LinearLayout) rootView, tvProblemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
