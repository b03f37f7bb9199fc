/*
 * Binds the order-payment layout R.layout.activity_wait_to_payment_order to typed fields so
 * callers skip repeated id lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds fourteen required child views by id and passes them, with the root cast
 * to LinearLayout, to the private constructor. Every field is final and set once there, so a
 * binding always describes one fixed tree. If any required view is absent, bind throws instead of
 * returning a partial binding.
 */
package com.syrovik.question.jiankangguanlishi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovik.question.jiankangguanlishi.R;

/**
 * Instances come only from bind, reached directly or through either inflate overload, because the
 * constructor is private.
 */
public final class ActivityWaitToPaymentOrderBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind obtains it by casting the view it was given, so that view must
   * itself be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field refers to the same instance that sits in the tree, so a change made through a
   * field shows on screen directly.
   */
  @NonNull
  public final ImageView ivWaitToPaymentOrderCourseImg;

  /**
   * The two radio buttons and the radio group are looked up separately by their own ids, so each
   * is found wherever it sits beneath the root.
   */
  @NonNull
  public final RadioButton rbWaitToPaymentPayTypeWeiXin;

  @NonNull
  public final RadioButton rbWaitToPaymentPayTypeZhiFuBao;

  @NonNull
  public final RadioGroup rgWaitToPaymentPayType;

  @NonNull
  public final TextView tvWaitToPaymentOrderCopyOrderNumber;

  @NonNull
  public final TextView tvWaitToPaymentOrderCourseName;

  @NonNull
  public final TextView tvWaitToPaymentOrderCoursePrice;

  @NonNull
  public final TextView tvWaitToPaymentOrderName;

  @NonNull
  public final TextView tvWaitToPaymentOrderNumber;

  @NonNull
  public final TextView tvWaitToPaymentOrderPrice;

  @NonNull
  public final TextView tvWaitToPaymentOrderTime;

  @NonNull
  public final TextView tvWaitToPaymentOrderValidTime;

  @NonNull
  public final TextView tvWaitToPaymentPayContactService;

  @NonNull
  public final TextView tvWaitToPaymentPaySure;

  /**
   * Only stores references; bind has already rejected every null before calling this, which is why
   * each parameter can be non-null.
   */
  private ActivityWaitToPaymentOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWaitToPaymentOrderCourseImg,
      @NonNull RadioButton rbWaitToPaymentPayTypeWeiXin,
      @NonNull RadioButton rbWaitToPaymentPayTypeZhiFuBao,
      @NonNull RadioGroup rgWaitToPaymentPayType,
      @NonNull TextView tvWaitToPaymentOrderCopyOrderNumber,
      @NonNull TextView tvWaitToPaymentOrderCourseName,
      @NonNull TextView tvWaitToPaymentOrderCoursePrice, @NonNull TextView tvWaitToPaymentOrderName,
      @NonNull TextView tvWaitToPaymentOrderNumber, @NonNull TextView tvWaitToPaymentOrderPrice,
      @NonNull TextView tvWaitToPaymentOrderTime,
      @NonNull TextView tvWaitToPaymentOrderValidTime,
      @NonNull TextView tvWaitToPaymentPayContactService, @NonNull TextView tvWaitToPaymentPaySure) {
    this.rootView = rootView;
    this.ivWaitToPaymentOrderCourseImg = ivWaitToPaymentOrderCourseImg;
    this.rbWaitToPaymentPayTypeWeiXin = rbWaitToPaymentPayTypeWeiXin;
    this.rbWaitToPaymentPayTypeZhiFuBao = rbWaitToPaymentPayTypeZhiFuBao;
    this.rgWaitToPaymentPayType = rgWaitToPaymentPayType;
    this.tvWaitToPaymentOrderCopyOrderNumber = tvWaitToPaymentOrderCopyOrderNumber;
    this.tvWaitToPaymentOrderCourseName = tvWaitToPaymentOrderCourseName;
    this.tvWaitToPaymentOrderCoursePrice = tvWaitToPaymentOrderCoursePrice;
    this.tvWaitToPaymentOrderName = tvWaitToPaymentOrderName;
    this.tvWaitToPaymentOrderNumber = tvWaitToPaymentOrderNumber;
    this.tvWaitToPaymentOrderPrice = tvWaitToPaymentOrderPrice;
    this.tvWaitToPaymentOrderTime = tvWaitToPaymentOrderTime;
    this.tvWaitToPaymentOrderValidTime = tvWaitToPaymentOrderValidTime;
    this.tvWaitToPaymentPayContactService = tvWaitToPaymentPayContactService;
    this.tvWaitToPaymentPaySure = tvWaitToPaymentPaySure;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_* attributes are not
   * resolved against a container, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityWaitToPaymentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitToPaymentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build layout
    // parameters for the root that suit the parent's type.
    View root = inflater.inflate(R.layout.activity_wait_to_payment_order, parent, false);
    // Attachment is done here by hand, so attachToParent may be true only when parent is non-null,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if it throws for a missing view, the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWaitToPaymentOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first view
    // not found; lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.ivWaitToPaymentOrderCourseImg;
      ImageView ivWaitToPaymentOrderCourseImg = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitToPaymentOrderCourseImg == null) {
        break missingId;
      }

      id = R.id.rbWaitToPaymentPayTypeWeiXin;
      RadioButton rbWaitToPaymentPayTypeWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (rbWaitToPaymentPayTypeWeiXin == null) {
        break missingId;
      }

      id = R.id.rbWaitToPaymentPayTypeZhiFuBao;
      RadioButton rbWaitToPaymentPayTypeZhiFuBao = ViewBindings.findChildViewById(rootView, id);
      if (rbWaitToPaymentPayTypeZhiFuBao == null) {
        break missingId;
      }

      id = R.id.rgWaitToPaymentPayType;
      RadioGroup rgWaitToPaymentPayType = ViewBindings.findChildViewById(rootView, id);
      if (rgWaitToPaymentPayType == null) {
        break missingId;
      }

      id = R.id.tvWaitToPaymentOrderCopyOrderNumber;
      TextView tvWaitToPaymentOrderCopyOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitToPaymentOrderCopyOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvWaitToPaymentOrderCourseName;
      TextView tvWaitToPaymentOrderCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitToPaymentOrderCourseName == null) {
        break missingId;
      }

      id = R.id.tvWaitToPaymentOrderCoursePrice;
      TextView tvWaitToPaymentOrderCoursePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitToPaymentOrderCoursePrice == null) {
        break missingId;
      }

      id = R.id.tvWaitToPaymentOrderName;
      TextView tvWaitToPaymentOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitToPaymentOrderName == null) {
        break missingId;
      }

      id = R.id.tvWaitToPaymentOrderNumber;
      TextView tvWaitToPaymentOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitToPaymentOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvWaitToPaymentOrderPrice;
      TextView tvWaitToPaymentOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitToPaymentOrderPrice == null) {
        break missingId;
      }

      id = R.id.tvWaitToPaymentOrderTime;
      TextView tvWaitToPaymentOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitToPaymentOrderTime == null) {
        break missingId;
      }

      id = R.id.tvWaitToPaymentOrderValidTime;
      TextView tvWaitToPaymentOrderValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitToPaymentOrderValidTime == null) {
        break missingId;
      }

      id = R.id.tvWaitToPaymentPayContactService;
      TextView tvWaitToPaymentPayContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitToPaymentPayContactService == null) {
        break missingId;
      }

      id = R.id.tvWaitToPaymentPaySure;
      TextView tvWaitToPaymentPaySure = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitToPaymentPaySure == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityWaitToPaymentOrderBinding((LinearLayout) rootView,
          ivWaitToPaymentOrderCourseImg, rbWaitToPaymentPayTypeWeiXin,
          rbWaitToPaymentPayTypeZhiFuBao, rgWaitToPaymentPayType,
          tvWaitToPaymentOrderCopyOrderNumber, tvWaitToPaymentOrderCourseName,
          tvWaitToPaymentOrderCoursePrice, tvWaitToPaymentOrderName, tvWaitToPaymentOrderNumber,
          tvWaitToPaymentOrderPrice, tvWaitToPaymentOrderTime, tvWaitToPaymentOrderValidTime,
          tvWaitToPaymentPayContactService, tvWaitToPaymentPaySure);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, for example
    // package:id/tvWaitToPaymentPaySure when only the last lookup failed, so the message names the
    // view to look for in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
