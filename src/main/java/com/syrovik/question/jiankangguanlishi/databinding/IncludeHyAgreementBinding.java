/*
 * Binds the include_hy_agreement layout, a LinearLayout holding a TextView and a CheckBox, to
 * typed fields. inflate creates the views and hands them to bind. bind finds btnHyXieYi and then
 * hyXieYi by id. It throws a NullPointerException with the resource name of the first one absent,
 * and otherwise builds the binding.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

/**
 * A view binding class for the layout 'include_hy_agreement'.
 */
public final class IncludeHyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHyXieYi;

  @NonNull
  public final CheckBox hyXieYi;

  private IncludeHyAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView btnHyXieYi,
      @NonNull CheckBox hyXieYi) {
    this.rootView = rootView;
    this.btnHyXieYi = btnHyXieYi;
    this.hyXieYi = hyXieYi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView is called on parent, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.include_hy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHyAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so after a break the exception reports the exact missing
    // view.
    missingId: {
      id = R.id.btnHyXieYi;
      TextView btnHyXieYi = ViewBindings.findChildViewById(rootView, id);
      if (btnHyXieYi == null) {
        break missingId;
      }

      id = R.id.hyXieYi;
      CheckBox hyXieYi = ViewBindings.findChildViewById(rootView, id);
      if (hyXieYi == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a LinearLayout for this cast.
      return new IncludeHyAgreementBinding((LinearLayout) rootView, btnHyXieYi, hyXieYi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
