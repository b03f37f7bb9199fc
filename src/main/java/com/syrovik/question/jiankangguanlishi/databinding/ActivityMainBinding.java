/*
 * Ties the tab strip and pager of the activity_main layout to typed fields. inflate creates the
 * tree from the layout resource, and bind pulls out both views by id. If either is missing, bind
 * ends with a NullPointerException carrying its resource name, so a holder is returned only when
 * both are present.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.syrovik.question.jiankangguanlishi.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlMainTab;

  @NonNull
  public final ViewPager2 vpMain;

  /**
   * Called only from bind, after both lookups succeed.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlMainTab,
      @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.tlMainTab = tlMainTab;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. The manual addView below gives
    // the same attached result when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so at the throw it names the one that came back null.
    missingId: {
      id = R.id.tlMainTab;
      TabLayout tlMainTab = ViewBindings.findChildViewById(rootView, id);
      if (tlMainTab == null) {
        break missingId;
      }

      id = R.id.vpMain;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ActivityMainBinding((LinearLayout) rootView, tlMainTab, vpMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
