/*
 * Wraps one inflated item_common_record_list layout, exposing its ConstraintLayout root and four
 * child views as final fields so callers skip repeated findViewById lookups. Both inflate
 * overloads end in bind. bind finds each required child by id and throws if one is absent;
 * otherwise it calls the private constructor, the only way an instance is built. The root can be
 * reached through getRoot() and through clItemCommonRecordList, which hold the same object.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

public final class ItemCommonRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same reference as rootView, because bind casts the root instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout clItemCommonRecordList;

  @NonNull
  public final ImageView ivItemCommonRecordListEndIcon;

  @NonNull
  public final TextView tvItemCommonRecordListAnswer;

  @NonNull
  public final TextView tvItemCommonRecordListTime;

  @NonNull
  public final TextView tvItemCommonRecordListTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private ItemCommonRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemCommonRecordList,
      @NonNull ImageView ivItemCommonRecordListEndIcon,
      @NonNull TextView tvItemCommonRecordListAnswer, @NonNull TextView tvItemCommonRecordListTime,
      @NonNull TextView tvItemCommonRecordListTitle) {
    this.rootView = rootView;
    this.clItemCommonRecordList = clItemCommonRecordList;
    this.ivItemCommonRecordListEndIcon = ivItemCommonRecordListEndIcon;
    this.tvItemCommonRecordListAnswer = tvItemCommonRecordListAnswer;
    this.tvItemCommonRecordListTime = tvItemCommonRecordListTime;
    this.tvItemCommonRecordListTitle = tvItemCommonRecordListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item stays detached and its root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so parent only supplies layout params here and the
    // addView below is the single place the view joins parent. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_common_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonRecordListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first child not
    // found. Children are checked in the order end icon, answer, time, title.
    missingId: {
      // Runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before a missing child is reported.
      ConstraintLayout clItemCommonRecordList = (ConstraintLayout) rootView;

      id = R.id.ivItemCommonRecordListEndIcon;
      ImageView ivItemCommonRecordListEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCommonRecordListEndIcon == null) {
        break missingId;
      }

      id = R.id.tvItemCommonRecordListAnswer;
      TextView tvItemCommonRecordListAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommonRecordListAnswer == null) {
        break missingId;
      }

      id = R.id.tvItemCommonRecordListTime;
      TextView tvItemCommonRecordListTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommonRecordListTime == null) {
        break missingId;
      }

      id = R.id.tvItemCommonRecordListTitle;
      TextView tvItemCommonRecordListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommonRecordListTitle == null) {
        break missingId;
      }

      return new ItemCommonRecordListBinding((ConstraintLayout) rootView, clItemCommonRecordList,
          ivItemCommonRecordListEndIcon, tvItemCommonRecordListAnswer, tvItemCommonRecordListTime,
          tvItemCommonRecordListTitle);
    }
    // If the time child is absent, for example, id still holds tvItemCommonRecordListTime, and
    // getResourceName gives a name of the form package:id/tvItemCommonRecordListTime for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
