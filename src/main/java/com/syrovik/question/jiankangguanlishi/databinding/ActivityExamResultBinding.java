/*
 * Holds typed references to the list and three text views of the activity_exam_result layout. Both
 * inflate overloads end in bind, which finds each view by id and throws a NullPointerException
 * naming the first id it cannot find. A successful bind yields a holder whose fields never change.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

public final class ActivityExamResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvExamResult;

  @NonNull
  public final TextView tvExamResultAllResolve;

  @NonNull
  public final TextView tvExamResultErrorResolve;

  @NonNull
  public final TextView tvExamResultRightCount;

  /**
   * Reachable only through bind, so all four views passed here were found.
   */
  private ActivityExamResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvExamResult, @NonNull TextView tvExamResultAllResolve,
      @NonNull TextView tvExamResultErrorResolve, @NonNull TextView tvExamResultRightCount) {
    this.rootView = rootView;
    this.rvExamResult = rvExamResult;
    this.tvExamResultAllResolve = tvExamResultAllResolve;
    this.tvExamResultErrorResolve = tvExamResultErrorResolve;
    this.tvExamResultRightCount = tvExamResultRightCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null. The view is added after inflation so
   * that the returned binding wraps the layout root rather than the parent.
   */
  @NonNull
  public static ActivityExamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exam_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the return and falls through to the exception, with id
    // holding the lookup that failed.
    missingId: {
      // The list is checked first, so if both it and a text view are missing, the list's id is the
      // one reported.
      id = R.id.rvExamResult;
      RecyclerView rvExamResult = ViewBindings.findChildViewById(rootView, id);
      if (rvExamResult == null) {
        break missingId;
      }

      id = R.id.tvExamResultAllResolve;
      TextView tvExamResultAllResolve = ViewBindings.findChildViewById(rootView, id);
      if (tvExamResultAllResolve == null) {
        break missingId;
      }

      id = R.id.tvExamResultErrorResolve;
      TextView tvExamResultErrorResolve = ViewBindings.findChildViewById(rootView, id);
      if (tvExamResultErrorResolve == null) {
        break missingId;
      }

      id = R.id.tvExamResultRightCount;
      TextView tvExamResultRightCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExamResultRightCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of a different type throws ClassCastException
      // here.
      return new ActivityExamResultBinding((LinearLayout) rootView, rvExamResult,
          tvExamResultAllResolve, tvExamResultErrorResolve, tvExamResultRightCount);
    }
    // Builds a readable message from the id's resource name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
