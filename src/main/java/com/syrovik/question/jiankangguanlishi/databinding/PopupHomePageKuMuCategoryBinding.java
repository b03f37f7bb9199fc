/*
 * Binds the home page popup layout: a LinearLayout root, also exposed as llHomeKeMuPopup, holding
 * a RecyclerView and two TextViews. inflate builds the tree unattached and passes it to bind,
 * which checks the three children in declaration order and throws naming the first one missing, so
 * callers either get all four views non-null or no binding at all.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

public final class PopupHomePageKuMuCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHomeKeMuPopup;

  @NonNull
  public final RecyclerView rvHomeKeMuPopup;

  @NonNull
  public final TextView tvKeMuPopupMore;

  @NonNull
  public final TextView tvKeMuPopupSwitch;

  /**
   * Private so instances come only from bind, which has already found each argument; rootView and
   * llHomeKeMuPopup are the same object.
   */
  private PopupHomePageKuMuCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHomeKeMuPopup, @NonNull RecyclerView rvHomeKeMuPopup,
      @NonNull TextView tvKeMuPopupMore, @NonNull TextView tvKeMuPopupSwitch) {
    this.rootView = rootView;
    this.llHomeKeMuPopup = llHomeKeMuPopup;
    this.rvHomeKeMuPopup = rvHomeKeMuPopup;
    this.tvKeMuPopupMore = tvKeMuPopupMore;
    this.tvKeMuPopupSwitch = tvKeMuPopupSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHomePageKuMuCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomePageKuMuCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed as attachToRoot; if attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.popup_home_page_ku_mu_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomePageKuMuCategoryBinding bind(@NonNull View rootView) {

    // A root that is not a LinearLayout fails here with ClassCastException before any child
    // lookup.
    LinearLayout llHomeKeMuPopup = (LinearLayout) rootView;

    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rvHomeKeMuPopup;
      RecyclerView rvHomeKeMuPopup = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeKeMuPopup == null) {
        break missingId;
      }

      id = R.id.tvKeMuPopupMore;
      TextView tvKeMuPopupMore = ViewBindings.findChildViewById(rootView, id);
      if (tvKeMuPopupMore == null) {
        break missingId;
      }

      // For example, if the RecyclerView and the more text are found but the switch text is not,
      // id stays at tvKeMuPopupSwitch and the exception names that id.
      id = R.id.tvKeMuPopupSwitch;
      TextView tvKeMuPopupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvKeMuPopupSwitch == null) {
        break missingId;
      }

      return new PopupHomePageKuMuCategoryBinding((LinearLayout) rootView, llHomeKeMuPopup,
          rvHomeKeMuPopup, tvKeMuPopupMore, tvKeMuPopupSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
