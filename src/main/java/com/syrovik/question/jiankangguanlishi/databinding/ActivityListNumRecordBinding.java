/*
 * Gives typed access to the tab strip and list of the activity_list_num_record layout. inflate
 * builds the view tree, and bind finds both views by id and returns a holder only when both exist.
 * If either is missing, bind throws a NullPointerException with that view's resource name.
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

public final class ActivityListNumRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvListNumRecord;

  @NonNull
  public final TabLayout tlListNumRecord;

  /**
   * Only bind calls this, after confirming that neither view is null.
   */
  private ActivityListNumRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvListNumRecord, @NonNull TabLayout tlListNumRecord) {
    this.rootView = rootView;
    this.rvListNumRecord = rvListNumRecord;
    this.tlListNumRecord = tlListNumRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static ActivityListNumRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListNumRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through here, because attaching inside inflate would make it
    // return the parent instead of the new root.
    View root = inflater.inflate(R.layout.activity_list_num_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListNumRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is list, then tabs; id keeps whichever one was being looked up when the block
    // was left.
    missingId: {
      id = R.id.rvListNumRecord;
      RecyclerView rvListNumRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvListNumRecord == null) {
        break missingId;
      }

      id = R.id.tlListNumRecord;
      TabLayout tlListNumRecord = ViewBindings.findChildViewById(rootView, id);
      if (tlListNumRecord == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of a different type throws here instead.
      return new ActivityListNumRecordBinding((LinearLayout) rootView, rvListNumRecord,
          tlListNumRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
