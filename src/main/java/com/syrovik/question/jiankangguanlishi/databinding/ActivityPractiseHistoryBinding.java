/*
 * Binds the activity_practise_history layout, a LinearLayout root holding a RecyclerView and a
 * TabLayout, into final fields. The static inflate methods create the view tree and delegate to
 * bind, which also works on a tree inflated elsewhere. The private constructor is reached only
 * after both lookups succeed.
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

import com.google.android.material.tabs.TabLayout;
import com.syrovik.question.jiankangguanlishi.R;

public final class ActivityPractiseHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPractiseHistory;

  @NonNull
  public final TabLayout tlPractiseHistory;

  private ActivityPractiseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPractiseHistory, @NonNull TabLayout tlPractiseHistory) {
    this.rootView = rootView;
    this.rvPractiseHistory = rvPractiseHistory;
    this.tlPractiseHistory = tlPractiseHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPractiseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPractiseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_practise_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPractiseHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block sends any failed lookup to the single error path below, with id holding
    // the resource id of the view that failed.
    missingId: {
      id = R.id.rvPractiseHistory;
      RecyclerView rvPractiseHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvPractiseHistory == null) {
        break missingId;
      }

      id = R.id.tlPractiseHistory;
      TabLayout tlPractiseHistory = ViewBindings.findChildViewById(rootView, id);
      if (tlPractiseHistory == null) {
        break missingId;
      }

      // Reaching this point means both children were found; the cast still needs rootView to be a
      // LinearLayout.
      return new ActivityPractiseHistoryBinding((LinearLayout) rootView, rvPractiseHistory,
          tlPractiseHistory);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
