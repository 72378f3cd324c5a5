/*
 * Holds typed references to the two views of the activity_vlcplayer layout, a RelativeLayout and a
 * VLCView, and provides static inflate and bind entry points. The overloads without a component
 * delegate to their counterparts with DataBindingUtil's default component. Those counterparts pass
 * the layout id to ViewDataBinding, which builds the concrete subclass that fills both fields.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririfen.n1cloudlib.vlcplay.view.VLCView;
import com.bririfen.srvmap.R;

public abstract class ActivityVlcplayerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final VLCView vlcview;

  /**
   * Stores the two views once after the parent is set up; both fields stay fixed for the life of
   * the binding.
   */
  protected ActivityVlcplayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlRoot, VLCView vlcview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
    this.vlcview = vlcview;
  }

  public static ActivityVlcplayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVlcplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVlcplayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding ViewDataBinding finds for this layout; the view must be the root of
    // activity_vlcplayer.
    return (ActivityVlcplayerBinding)bind(component, view, R.layout.activity_vlcplayer);
  }

  @Deprecated
  @NonNull
  public static ActivityVlcplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the tree is not added to it.
    return (ActivityVlcplayerBinding)ViewDataBinding.<ActivityVlcplayerBinding>inflateInternal(inflater, R.layout.activity_vlcplayer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVlcplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVlcplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned tree has no parent.
    return (ActivityVlcplayerBinding)ViewDataBinding.<ActivityVlcplayerBinding>inflateInternal(inflater, R.layout.activity_vlcplayer, null, false, component);
  }
}
