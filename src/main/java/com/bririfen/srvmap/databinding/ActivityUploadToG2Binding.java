/*
 * Holds typed references to the twenty views of the activity_upload_to_g2 layout and offers static
 * ways to get such a holder, either by inflating that layout or by wrapping a view already
 * inflated from it. Each inflate and bind overload without a component argument forwards to its
 * counterpart with DataBindingUtil's default component. Those counterparts pass the layout id to
 * ViewDataBinding, which builds the concrete subclass, and that subclass fills the fields through
 * the protected constructor. The fields are final and set once, so a holder stays tied to one view
 * tree.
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

public abstract class ActivityUploadToG2Binding extends ViewDataBinding {
  /**
   * Every field below is annotated non-null and is assigned once in the constructor, so callers
   * read them straight after inflate or bind without null checks.
   */
  @NonNull
  public final ImageView imgPrivateSpace;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final LinearLayout llPrivateSpaceInfo;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RecyclerView rcvExternal;

  @NonNull
  public final RecyclerView rcvNet;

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
  public final TextView tvExternal;

  @NonNull
  public final TextView tvInner;

  @NonNull
  public final TextView tvNet;

  @NonNull
  public final RTextView tvOptTo;

  @NonNull
  public final TextView tvPrivateSpace;

  @NonNull
  public final TextView tvPrivateSpaceInfo;

  @NonNull
  public final TextView tvTips;

  /**
   * Hands the component, root view and local field count to ViewDataBinding first, then stores
   * each view; the views arrive in parameter order, so a subclass must pass them in exactly this
   * sequence or fields of the same type would point at the wrong views.
   */
  protected ActivityUploadToG2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPrivateSpace, ImageView imgSelect, LinearLayout llPrivateSpaceInfo,
      RecyclerView rcv, RecyclerView rcvExternal, RecyclerView rcvNet,
      SmartRefreshLayout refresh, RelativeLayout rlInfo, RRelativeLayout rlPrivateSpace,
      TitleView ttv, RTextView tvAddSafeBox, RTextView tvCancel, RTextView tvDic,
      TextView tvExternal, TextView tvInner, TextView tvNet, RTextView tvOptTo,
      TextView tvPrivateSpace, TextView tvPrivateSpaceInfo, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPrivateSpace = imgPrivateSpace;
    this.imgSelect = imgSelect;
    this.llPrivateSpaceInfo = llPrivateSpaceInfo;
    this.rcv = rcv;
    this.rcvExternal = rcvExternal;
    this.rcvNet = rcvNet;
    this.refresh = refresh;
    this.rlInfo = rlInfo;
    this.rlPrivateSpace = rlPrivateSpace;
    this.ttv = ttv;
    this.tvAddSafeBox = tvAddSafeBox;
    this.tvCancel = tvCancel;
    this.tvDic = tvDic;
    this.tvExternal = tvExternal;
    this.tvInner = tvInner;
    this.tvNet = tvNet;
    this.tvOptTo = tvOptTo;
    this.tvPrivateSpace = tvPrivateSpace;
    this.tvPrivateSpaceInfo = tvPrivateSpaceInfo;
    this.tvTips = tvTips;
  }

  /**
   * Wraps a view already inflated from this layout; shorthand for the two-argument bind with the
   * default component.
   */
  public static ActivityUploadToG2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUploadToG2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Asks ViewDataBinding for the binding of activity_upload_to_g2 on this view and casts it to
   * this type; the view must be the root of that layout.
   */
  @Deprecated
  public static ActivityUploadToG2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUploadToG2Binding)bind(component, view, R.layout.activity_upload_to_g2);
  }

  /**
   * Inflates through the given inflater; with attachToRoot false, root only supplies layout
   * parameters and the new tree stays unattached, following LayoutInflater's usual rules.
   */
  @Deprecated
  @NonNull
  public static ActivityUploadToG2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUploadToG2Binding)ViewDataBinding.<ActivityUploadToG2Binding>inflateInternal(inflater, R.layout.activity_upload_to_g2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUploadToG2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument inflate with a null parent and attachToRoot false, so the returned
   * tree has no parent.
   */
  @Deprecated
  @NonNull
  public static ActivityUploadToG2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityUploadToG2Binding)ViewDataBinding.<ActivityUploadToG2Binding>inflateInternal(inflater, R.layout.activity_upload_to_g2, null, false, component);
  }
}
