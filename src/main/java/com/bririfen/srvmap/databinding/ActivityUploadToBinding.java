/*
 * Holds typed references to the fifteen views of the activity_upload_to layout. These are a
 * TitleView, a RecyclerView, a SmartRefreshLayout, several image, text and layout containers, and
 * four RTextViews. The inflate overloads reach ViewDataBinding.inflateInternal with the
 * activity_upload_to layout id. The bind overloads wrap a view already inflated from that layout
 * and cast the binding the base class returns. The forms without a component argument pass
 * DataBindingUtil's default component to the four-argument and two-argument forms.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bririfen.n1cloudlib.common.view.TitleView;
import com.bririfen.srvmap.R;

public abstract class ActivityUploadToBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPrivateSpace;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final LinearLayout llPrivateSpaceInfo;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RRelativeLayout rlPrivateSpace;

  @NonNull
  public final TitleView ttv;

  @NonNull
  public final RTextView tvAddSafeBox;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvDic;

  @NonNull
  public final RTextView tvOptTo;

  @NonNull
  public final TextView tvPrivateSpace;

  @NonNull
  public final TextView tvPrivateSpaceInfo;

  @NonNull
  public final TextView tvTips;

  /**
   * Takes the fifteen views in the same order as the fields, which here is alphabetical by field
   * name. A subclass must pass them in exactly this order, because adjacent parameters share a
   * type, for example the four RTextViews. Passing them in another order would still compile but
   * would leave the wrong view behind a field.
   */
  protected ActivityUploadToBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPrivateSpace, ImageView imgSelect, LinearLayout llPrivateSpaceInfo,
      RecyclerView rcv, SmartRefreshLayout refresh, RelativeLayout rlInfo,
      RRelativeLayout rlPrivateSpace, TitleView ttv, RTextView tvAddSafeBox, RTextView tvCancel,
      RTextView tvDic, RTextView tvOptTo, TextView tvPrivateSpace, TextView tvPrivateSpaceInfo,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPrivateSpace = imgPrivateSpace;
    this.imgSelect = imgSelect;
    this.llPrivateSpaceInfo = llPrivateSpaceInfo;
    this.rcv = rcv;
    this.refresh = refresh;
    this.rlInfo = rlInfo;
    this.rlPrivateSpace = rlPrivateSpace;
    this.ttv = ttv;
    this.tvAddSafeBox = tvAddSafeBox;
    this.tvCancel = tvCancel;
    this.tvDic = tvDic;
    this.tvOptTo = tvOptTo;
    this.tvPrivateSpace = tvPrivateSpace;
    this.tvPrivateSpaceInfo = tvPrivateSpaceInfo;
    this.tvTips = tvTips;
  }

  /**
   * Passing a parent with attachToRoot false takes layout parameters from that parent without
   * adding the view. Passing true adds it to the parent.
   */
  @NonNull
  public static ActivityUploadToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUploadToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUploadToBinding>inflateInternal(inflater, R.layout.activity_upload_to, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is detached and the caller must add it.
   */
  @NonNull
  public static ActivityUploadToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUploadToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUploadToBinding>inflateInternal(inflater, R.layout.activity_upload_to, null, false, component);
  }

  public static ActivityUploadToBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up by the activity_upload_to layout id and casts, so the view must come from that
   * layout.
   */
  @Deprecated
  public static ActivityUploadToBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUploadToBinding)bind(component, view, R.layout.activity_upload_to);
  }
}
