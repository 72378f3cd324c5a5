/*
 * Holds typed references to the fifteen views of the dialog_file_order layout and offers static
 * inflate and bind entry points for it. The views come in groups: three LinearLayouts that each
 * pair with a TextView and two ImageViews, plus a fourth LinearLayout with its own TextView, and
 * one plain View. Each overload without a component argument forwards to its counterpart with
 * DataBindingUtil's default component. Those counterparts pass the layout id to ViewDataBinding,
 * which builds the concrete subclass that fills the final fields through the protected
 * constructor.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

public abstract class DialogFileOrderBinding extends ViewDataBinding {
  /**
   * Every field is annotated non-null and assigned once in the constructor, so it can be read
   * right after inflate or bind.
   */
  @NonNull
  public final ImageView imgOrderCtime;

  @NonNull
  public final ImageView imgOrderCtimeSort;

  @NonNull
  public final ImageView imgOrderName;

  @NonNull
  public final ImageView imgOrderNameSort;

  @NonNull
  public final ImageView imgOrderSize;

  @NonNull
  public final ImageView imgOrderSizeSort;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llOrderCtime;

  @NonNull
  public final LinearLayout llOrderName;

  @NonNull
  public final LinearLayout llOrderSize;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvOrderCtime;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvOrderSize;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine2;

  /**
   * ViewDataBinding is set up first, then each view is stored; the parameters must follow this
   * exact order, because six ImageViews, four LinearLayouts and four TextViews share types and a
   * swapped pair would go unnoticed.
   */
  protected DialogFileOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgOrderCtime, ImageView imgOrderCtimeSort, ImageView imgOrderName,
      ImageView imgOrderNameSort, ImageView imgOrderSize, ImageView imgOrderSizeSort,
      LinearLayout llEdit, LinearLayout llOrderCtime, LinearLayout llOrderName,
      LinearLayout llOrderSize, TextView tvEdit, TextView tvOrderCtime, TextView tvOrderName,
      TextView tvOrderSize, View vLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgOrderCtime = imgOrderCtime;
    this.imgOrderCtimeSort = imgOrderCtimeSort;
    this.imgOrderName = imgOrderName;
    this.imgOrderNameSort = imgOrderNameSort;
    this.imgOrderSize = imgOrderSize;
    this.imgOrderSizeSort = imgOrderSizeSort;
    this.llEdit = llEdit;
    this.llOrderCtime = llOrderCtime;
    this.llOrderName = llOrderName;
    this.llOrderSize = llOrderSize;
    this.tvEdit = tvEdit;
    this.tvOrderCtime = tvOrderCtime;
    this.tvOrderName = tvOrderName;
    this.tvOrderSize = tvOrderSize;
    this.vLine2 = vLine2;
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static DialogFileOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFileOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFileOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding finds for this view; the view must be the root of
    // dialog_file_order.
    return (DialogFileOrderBinding)bind(component, view, R.layout.dialog_file_order);
  }

  @Deprecated
  @NonNull
  public static DialogFileOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root; with attachToRoot false, root only supplies layout parameters and the
    // tree is left detached.
    return (DialogFileOrderBinding)ViewDataBinding.<DialogFileOrderBinding>inflateInternal(inflater, R.layout.dialog_file_order, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFileOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFileOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the returned tree has no parent and
    // the caller decides where it goes.
    return (DialogFileOrderBinding)ViewDataBinding.<DialogFileOrderBinding>inflateInternal(inflater, R.layout.dialog_file_order, null, false, component);
  }
}
