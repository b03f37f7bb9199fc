/*
 * Holds direct references to the views of the activity_my_mistakes layout: a LinearLayout root and
 * one RecyclerView. Both inflate methods build the tree and pass it to bind, which finds the
 * required child before calling the private constructor, so a returned binding never holds a null
 * view.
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

public final class ActivityMyMistakesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMyMistakes;

  private ActivityMyMistakesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMyMistakes) {
    this.rootView = rootView;
    this.rvMyMistakes = rvMyMistakes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMistakesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMistakesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root its layout params, while attachToRoot stays
    // false so that adding happens only below; an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_mistakes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMistakesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rvMyMistakes;
      RecyclerView rvMyMistakes = ViewBindings.findChildViewById(rootView, id);
      if (rvMyMistakes == null) {
        break missingId;
      }

      return new ActivityMyMistakesBinding((LinearLayout) rootView, rvMyMistakes);
    }
    // Reached only by the break, with id still naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
