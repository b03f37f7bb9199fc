/*
 * Exposes the activity_contact_service layout's LinearLayout root and its single TextView as typed
 * fields. Either inflate overload creates the tree and passes it to bind. bind looks up the
 * TextView by id and constructs the binding, or throws a NullPointerException carrying the
 * resource name of the missing id.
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

public final class ActivityContactServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContactServiceContent;

  private ActivityContactServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContactServiceContent) {
    this.rootView = rootView;
    this.tvContactServiceContent = tvContactServiceContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached separately by addView, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_contact_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvContactServiceContent;
      // A view with this id but not a TextView fails the cast on assignment with
      // ClassCastException, not the missing-view error below.
      TextView tvContactServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContactServiceContent == null) {
        break missingId;
      }

      // Casting the root here means a layout whose root is not a LinearLayout fails at this step.
      return new ActivityContactServiceBinding((LinearLayout) rootView, tvContactServiceContent);
    }
    // At this point id is R.id.tvContactServiceContent, because it is the only lookup that can
    // break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
