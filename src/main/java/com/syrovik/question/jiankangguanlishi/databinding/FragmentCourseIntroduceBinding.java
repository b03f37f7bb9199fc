/*
 * Binds the course-introduction layout, whose root is a LinearLayout holding one required WebView.
 * The inflate overloads create the tree from R.layout.fragment_course_introduce and pass its root
 * to bind, which finds the WebView by id and builds the binding, or throws if it is absent.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

public final class FragmentCourseIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webViewCourseIntroduce;

  private FragmentCourseIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull WebView webViewCourseIntroduce) {
    this.rootView = rootView;
    this.webViewCourseIntroduce = webViewCourseIntroduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that bind gets the inflated root rather than the
    // parent; the parent, if given, is added to afterwards and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_course_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseIntroduceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the labeled block only separates the success return from the error
    // path; a missing webViewCourseIntroduce leaves id set to its id for the message.
    missingId: {
      id = R.id.webViewCourseIntroduce;
      WebView webViewCourseIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (webViewCourseIntroduce == null) {
        break missingId;
      }

      return new FragmentCourseIntroduceBinding((LinearLayout) rootView, webViewCourseIntroduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
