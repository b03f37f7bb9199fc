/*
 * Binds include_no_data, whose root is itself the only view. That TextView is exposed both through
 * getRoot and as tvNoData. bind does no id lookup, only a null check and a cast.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrovik.question.jiankangguanlishi.R;

/**
 * A view binding class for the layout 'include_no_data'.
 */
public final class IncludeNoDataBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNoData;

  private IncludeNoDataBinding(@NonNull TextView rootView, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView runs on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.include_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoDataBinding bind(@NonNull View rootView) {
    // The explicit check matters because nothing below dereferences rootView. Without it, a null
    // root would cast to null and yield a binding holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root directly means a root that is not a TextView throws a ClassCastException.
    // rootView and tvNoData refer to the same object.
    TextView tvNoData = (TextView) rootView;

    return new IncludeNoDataBinding((TextView) rootView, tvNoData);
  }
}
