/*
 * Gives typed access to the four id-carrying views of permission_dialog_layout. It creates
 * bindings by inflating that layout or by binding a view that is already inflated. Overloads
 * without a component argument take DataBindingUtil's default component and forward to the
 * overloads that accept one. Those hand R.layout.permission_dialog_layout to ViewDataBinding's
 * inflateInternal or bind, and the concrete binding fills the final fields once through the
 * protected constructor.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of permission_dialog_layout. The constructor sets each field once.
 */
public abstract class PermissionDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final LinearLayout permissionsLayout;

  @NonNull
  public final TextView positiveBtn;

  /**
   * Parameters follow field declaration order. Three of them are TextViews, so passing
   * messageText, negativeBtn and positiveBtn in another order compiles but changes which view each
   * field refers to.
   */
  protected PermissionDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText, TextView negativeBtn, LinearLayout permissionsLayout, TextView positiveBtn) {
    // _localFieldCount goes to the base class as its count of observed fields; the concrete class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.negativeBtn = negativeBtn;
    this.permissionsLayout = permissionsLayout;
    this.positiveBtn = positiveBtn;
  }

  @NonNull
  public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. False leaves placement to the caller, with
    // root only supplying layout parameters.
    return ViewDataBinding.<PermissionDialogLayoutBinding>inflateInternal(inflater, R.layout.permission_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and the caller must add it to a container.
    return ViewDataBinding.<PermissionDialogLayoutBinding>inflateInternal(inflater, R.layout.permission_dialog_layout, null, false, component);
  }

  public static PermissionDialogLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding that the base class finds or creates for this layout.
    return (PermissionDialogLayoutBinding)bind(component, view, R.layout.permission_dialog_layout);
  }
}
