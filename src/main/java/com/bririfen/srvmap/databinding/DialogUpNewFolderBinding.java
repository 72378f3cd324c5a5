/*
 * Gives typed access to the dialog_up_new_folder layout and its three id-carrying views, an
 * EditText and two TextViews, through final fields. The inflate overloads build a new tree and the
 * bind overloads wrap an existing one. The overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_up_new_folder. The subclass passes
 * the views in this constructor's parameter order, so reordering parameters needs a matching
 * change in its super call.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of dialog_up_new_folder. The constructor sets each field once.
 */
public abstract class DialogUpNewFolderBinding extends ViewDataBinding {
  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Parameters are ordered alphabetically by field name, not by id order in the layout; each view
   * arrives already cast by the subclass.
   */
  protected DialogUpNewFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editName, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editName = editName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogUpNewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpNewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Any attachToRoot value is forwarded unchanged; with false, root only lends layout parameters
    // to the new tree.
    return ViewDataBinding.<DialogUpNewFolderBinding>inflateInternal(inflater, R.layout.dialog_up_new_folder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpNewFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpNewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the tree is returned detached.
    return ViewDataBinding.<DialogUpNewFolderBinding>inflateInternal(inflater, R.layout.dialog_up_new_folder, null, false, component);
  }

  public static DialogUpNewFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpNewFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type; the layout id tells the base class which layout the view
    // must come from.
    return (DialogUpNewFolderBinding)bind(component, view, R.layout.dialog_up_new_folder);
  }
}
