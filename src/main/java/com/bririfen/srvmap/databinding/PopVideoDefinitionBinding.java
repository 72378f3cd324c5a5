/*
 * Gives typed access to imgCancel and rcv, the two id-carrying views of pop_video_definition. It
 * creates bindings by inflating the layout or by binding an already inflated view. Overloads that
 * omit a component fetch DataBindingUtil's default component and forward to the ones that take it,
 * and those pass R.layout.pop_video_definition to ViewDataBinding's inflateInternal or bind. The
 * concrete binding sets both final fields once through the protected constructor.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of pop_video_definition. The constructor sets each field once.
 */
public abstract class PopVideoDefinitionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final RecyclerView rcv;

  /**
   * The two views have unrelated types, so passing them in the wrong order does not compile. The
   * concrete class passes 0 for _localFieldCount.
   */
  protected PopVideoDefinitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCancel, RecyclerView rcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCancel = imgCancel;
    this.rcv = rcv;
  }

  @NonNull
  public static PopVideoDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideoDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. False leaves it detached, with root only
    // supplying layout parameters.
    return ViewDataBinding.<PopVideoDefinitionBinding>inflateInternal(inflater, R.layout.pop_video_definition, root, attachToRoot, component);
  }

  @NonNull
  public static PopVideoDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopVideoDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the caller receives a detached view.
    return ViewDataBinding.<PopVideoDefinitionBinding>inflateInternal(inflater, R.layout.pop_video_definition, null, false, component);
  }

  public static PopVideoDefinitionBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopVideoDefinitionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class's binding for this layout.
    return (PopVideoDefinitionBinding)bind(component, view, R.layout.pop_video_definition);
  }
}
