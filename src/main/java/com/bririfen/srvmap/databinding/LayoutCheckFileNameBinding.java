/*
 * Gives typed access to the thirteen views of layout_check_file_name that carry ids. It creates
 * such bindings either by inflating the layout or by binding a view tree that already exists. The
 * overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the overloads that take one. Those pass R.layout.layout_check_file_name to ViewDataBinding's
 * inflateInternal or bind. The concrete binding fills every field once through the protected
 * constructor, and since the fields are final, a binding keeps the same view objects for its whole
 * life.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of layout_check_file_name. The constructor sets each field once.
 */
public abstract class LayoutCheckFileNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final LinearLayout layoutCheckNameDialogProgressbar;

  @NonNull
  public final LinearLayout layoutCheckNameDialogSelect;

  @NonNull
  public final LinearLayout layoutCheckNameDialogWaiting;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final ProgressBar prgs;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFindFile;

  @NonNull
  public final TextView tvJumpFile;

  @NonNull
  public final TextView tvReplaceFile;

  @NonNull
  public final TextView tvSaveFile;

  /**
   * Views arrive by position, in the order the fields are declared. Four parameters are
   * LinearLayouts and six are TextViews, so swapping two of the same type still compiles but
   * points each field at the wrong view.
   */
  protected LayoutCheckFileNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDel, LinearLayout layoutCheckNameDialogProgressbar, LinearLayout layoutCheckNameDialogSelect, LinearLayout layoutCheckNameDialogWaiting, LinearLayout llBtn, ProgressBar prgs, RelativeLayout rlProgress, TextView tvAmount, TextView tvCancel, TextView tvFindFile, TextView tvJumpFile, TextView tvReplaceFile, TextView tvSaveFile) {
    // The base class must be set up before any field is assigned. _localFieldCount is the number
    // of observed fields it tracks, and the concrete subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDel = imgDel;
    this.layoutCheckNameDialogProgressbar = layoutCheckNameDialogProgressbar;
    this.layoutCheckNameDialogSelect = layoutCheckNameDialogSelect;
    this.layoutCheckNameDialogWaiting = layoutCheckNameDialogWaiting;
    this.llBtn = llBtn;
    this.prgs = prgs;
    this.rlProgress = rlProgress;
    this.tvAmount = tvAmount;
    this.tvCancel = tvCancel;
    this.tvFindFile = tvFindFile;
    this.tvJumpFile = tvJumpFile;
    this.tvReplaceFile = tvReplaceFile;
    this.tvSaveFile = tvSaveFile;
  }

  @NonNull
  public static LayoutCheckFileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so the result matches the four-argument overload
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCheckFileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters and the caller adds the view later.
    return ViewDataBinding.<LayoutCheckFileNameBinding>inflateInternal(inflater, R.layout.layout_check_file_name, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCheckFileNameBinding inflate(@NonNull LayoutInflater inflater) {
    // For inflation with no parent, this forwards to the two-argument overload with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCheckFileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view whose root layout parameters
    // from the XML are not applied until the caller places it.
    return ViewDataBinding.<LayoutCheckFileNameBinding>inflateInternal(inflater, R.layout.layout_check_file_name, null, false, component);
  }

  public static LayoutCheckFileNameBinding bind(@NonNull View view) {
    // Binds a view tree that was inflated without data binding, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCheckFileNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the base class for a binding of this layout on view; the cast narrows the
    // ViewDataBinding it returns.
    return (LayoutCheckFileNameBinding)bind(component, view, R.layout.layout_check_file_name);
  }
}
