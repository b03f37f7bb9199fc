/*
 * Holds one inflated item_home_page_type_banner layout, a RelativeLayout root with a single Banner
 * child from the com.youth.banner library. Both inflate overloads end in bind, which looks the
 * Banner up by id and throws with its resource name if it is absent. The private constructor is
 * reached only through bind.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;
import com.youth.banner.Banner;

public final class ItemHomePageTypeBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner bannerItemHomePage;

  private ItemHomePageTypeBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull Banner bannerItemHomePage) {
    this.rootView = rootView;
    this.bannerItemHomePage = bannerItemHomePage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageTypeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageTypeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_page_type_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageTypeBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required child, a break can only mean the Banner was not found, so id always names
    // bannerItemHomePage when the exception is thrown.
    missingId: {
      id = R.id.bannerItemHomePage;
      Banner bannerItemHomePage = ViewBindings.findChildViewById(rootView, id);
      if (bannerItemHomePage == null) {
        break missingId;
      }

      // The root is cast only after the Banner is found; a root that is not a RelativeLayout then
      // throws ClassCastException.
      return new ItemHomePageTypeBannerBinding((RelativeLayout) rootView, bannerItemHomePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
