/*
 * Holds typed references to the six required child views of R.layout.dialog_download_msg, a
 * LinearLayout-rooted layout with a progress bar, a scroll view and four text views. Either
 * inflate overload creates the tree and passes its root to bind. bind looks up the children in a
 * fixed order and builds the binding only if all are found; otherwise it throws, naming the first
 * missing id. Fields are final, so one binding always refers to one tree.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

public final class DialogDownloadMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbDownload;

  /**
   * Looked up by R.id.sc_view, the only id in this layout written with an underscore, so renaming
   * the field does not change which view is found.
   */
  @NonNull
  public final ScrollView scView;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvDownloadNum;

  @NonNull
  public final TextView tvUpdateDete;

  @NonNull
  public final TextView tvUpdateMsg;

  /**
   * Stores the already checked references; the private constructor leaves bind as the only way to
   * get an instance.
   */
  private DialogDownloadMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbDownload, @NonNull ScrollView scView, @NonNull TextView tvDownload,
      @NonNull TextView tvDownloadNum, @NonNull TextView tvUpdateDete,
      @NonNull TextView tvUpdateMsg) {
    this.rootView = rootView;
    this.pbDownload = pbDownload;
    this.scView = scView;
    this.tvDownload = tvDownload;
    this.tvDownloadNum = tvDownloadNum;
    this.tvUpdateDete = tvUpdateDete;
    this.tvUpdateMsg = tvUpdateMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, only supplies layout parameters for the root,
    // and addView below does the attaching, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_download_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing child breaks here with id still set to its resource id; for example, if only
    // tvDownloadNum is absent, the first three lookups pass and id ends as R.id.tvDownloadNum.
    missingId: {
      id = R.id.pbDownload;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.sc_view;
      ScrollView scView = ViewBindings.findChildViewById(rootView, id);
      if (scView == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvDownloadNum;
      TextView tvDownloadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadNum == null) {
        break missingId;
      }

      id = R.id.tvUpdateDete;
      TextView tvUpdateDete = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDete == null) {
        break missingId;
      }

      id = R.id.tvUpdateMsg;
      TextView tvUpdateMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateMsg == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the root must be a LinearLayout or
      // the cast throws.
      return new DialogDownloadMsgBinding((LinearLayout) rootView, pbDownload, scView, tvDownload,
          tvDownloadNum, tvUpdateDete, tvUpdateMsg);
    }
    // The message uses the resource name rather than the raw int, so the error reads as a layout
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
