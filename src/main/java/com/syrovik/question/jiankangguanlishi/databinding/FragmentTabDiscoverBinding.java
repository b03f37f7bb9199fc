/*
 * Binds the discover tab layout: a LinearLayout root with a RelativeLayout, a RecyclerView and a
 * TextView beneath it. The inflate overloads create the tree from R.layout.fragment_tab_discover.
 * bind finds the three child views by id in a fixed order before building the binding, and throws
 * on the first one it cannot find. Callers read the views through getRoot and the public final
 * fields.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

public final class FragmentTabDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTabStudyTitle;

  /**
   * The RecyclerView is only bound here; this class sets no adapter or layout manager, and without
   * a layout manager it shows no items, so the caller must supply both.
   */
  @NonNull
  public final RecyclerView rvTabStudy;

  @NonNull
  public final TextView tvTabStudyTitle;

  private FragmentTabDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTabStudyTitle, @NonNull RecyclerView rvTabStudy,
      @NonNull TextView tvTabStudyTitle) {
    this.rootView = rootView;
    this.rlTabStudyTitle = rlTabStudyTitle;
    this.rvTabStudy = rvTabStudy;
    this.tvTabStudyTitle = tvTabStudyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the LinearLayout root rather than the parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabDiscoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order rlTabStudyTitle, rvTabStudy, tvTabStudyTitle. If rvTabStudy is
    // absent, id equals R.id.rvTabStudy at the break and the exception names it, even when
    // tvTabStudyTitle is also missing.
    missingId: {
      id = R.id.rlTabStudyTitle;
      RelativeLayout rlTabStudyTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTabStudyTitle == null) {
        break missingId;
      }

      id = R.id.rvTabStudy;
      RecyclerView rvTabStudy = ViewBindings.findChildViewById(rootView, id);
      if (rvTabStudy == null) {
        break missingId;
      }

      id = R.id.tvTabStudyTitle;
      TextView tvTabStudyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabStudyTitle == null) {
        break missingId;
      }

      return new FragmentTabDiscoverBinding((LinearLayout) rootView, rlTabStudyTitle, rvTabStudy,
          tvTabStudyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
