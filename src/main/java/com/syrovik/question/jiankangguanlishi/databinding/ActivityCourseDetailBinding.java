/*
 * Gives typed access to the views of the activity_course_detail layout. inflate builds the view
 * tree from that resource, and bind looks up each required child by id and stores it in a holder
 * whose fields never change. Both inflate overloads end in bind, so a layout missing any of the
 * seven ids fails the same way, with a NullPointerException naming that id. getRoot returns the
 * top LinearLayout.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.syrovik.question.jiankangguanlishi.R;

/**
 * 课程详情
 */
public final class ActivityCourseDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the passed view to LinearLayout, so a layout whose root
   * is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlCourseDetail;

  @NonNull
  public final TextView tvCourseDetailBuy;

  @NonNull
  public final TextView tvCourseDetailContactService;

  @NonNull
  public final TextView tvCourseDetailPrice;

  @NonNull
  public final TextView tvCourseDetailStudyCount;

  @NonNull
  public final TextView tvCourseDetailSwitchKeMu;

  @NonNull
  public final ViewPager2 viewPagerCourseDetail;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityCourseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlCourseDetail, @NonNull TextView tvCourseDetailBuy,
      @NonNull TextView tvCourseDetailContactService, @NonNull TextView tvCourseDetailPrice,
      @NonNull TextView tvCourseDetailStudyCount, @NonNull TextView tvCourseDetailSwitchKeMu,
      @NonNull ViewPager2 viewPagerCourseDetail) {
    this.rootView = rootView;
    this.tlCourseDetail = tlCourseDetail;
    this.tvCourseDetailBuy = tvCourseDetailBuy;
    this.tvCourseDetailContactService = tvCourseDetailContactService;
    this.tvCourseDetailPrice = tvCourseDetailPrice;
    this.tvCourseDetailStudyCount = tvCourseDetailStudyCount;
    this.tvCourseDetailSwitchKeMu = tvCourseDetailSwitchKeMu;
    this.viewPagerCourseDetail = viewPagerCourseDetail;
  }

  /**
   * Returns the same root view bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent container: no layout params come from a parent, and the tree is left
   * unattached.
   */
  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false rather than attachToParent because LayoutInflater returns the parent, not the
    // inflated view, when it attaches. With false, root is the layout's own top view, which bind
    // needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.tlCourseDetail;
      TabLayout tlCourseDetail = ViewBindings.findChildViewById(rootView, id);
      if (tlCourseDetail == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailBuy;
      TextView tvCourseDetailBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailBuy == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailContactService;
      TextView tvCourseDetailContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailContactService == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailPrice;
      TextView tvCourseDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailPrice == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailStudyCount;
      TextView tvCourseDetailStudyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailStudyCount == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailSwitchKeMu;
      TextView tvCourseDetailSwitchKeMu = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailSwitchKeMu == null) {
        break missingId;
      }

      id = R.id.viewPagerCourseDetail;
      ViewPager2 viewPagerCourseDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCourseDetail == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityCourseDetailBinding((LinearLayout) rootView, tlCourseDetail,
          tvCourseDetailBuy, tvCourseDetailContactService, tvCourseDetailPrice,
          tvCourseDetailStudyCount, tvCourseDetailSwitchKeMu, viewPagerCourseDetail);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // that name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
