/*
 * Gives final, typed handles to five views of activity_receive_file_upload: an ImageView, two
 * TextViews, n1cloudlib's TitleView and its UploadToView. The inflate overloads build that layout
 * and return the binding, and the bind overloads wrap a tree already inflated from it; the
 * overloads without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads that take one.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririfen.n1cloudlib.common.view.TitleView;
import com.bririfen.n1cloudlib.upfile.view.UploadToView;
import com.bririfen.srvmap.R;

/**
 * Holds the id-carrying views of activity_receive_file_upload. The constructor sets each field once.
 */
public abstract class ActivityReceiveFileUploadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final TitleView ttv;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final UploadToView upTo;

  /**
   * The subclass supplies views in this exact parameter order (imgFile, ttv, tvFileCount,
   * tvFileSize, upTo), which is not the order of their slots.
   */
  protected ActivityReceiveFileUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgFile, TitleView ttv, TextView tvFileCount, TextView tvFileSize, UploadToView upTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFile = imgFile;
    this.ttv = ttv;
    this.tvFileCount = tvFileCount;
    this.tvFileSize = tvFileSize;
    this.upTo = upTo;
  }

  @NonNull
  public static ActivityReceiveFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root at once; false leaves adding it to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReceiveFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReceiveFileUploadBinding>inflateInternal(inflater, R.layout.activity_receive_file_upload, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReceiveFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReceiveFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree with no parent, so root-level layout attributes are not applied until the
    // caller adds it to a parent.
    return ViewDataBinding.<ActivityReceiveFileUploadBinding>inflateInternal(inflater, R.layout.activity_receive_file_upload, null, false, component);
  }

  public static ActivityReceiveFileUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReceiveFileUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for R.layout.activity_receive_file_upload over an existing view; the view
    // should come from that layout.
    return (ActivityReceiveFileUploadBinding)bind(component, view, R.layout.activity_receive_file_upload);
  }
}
