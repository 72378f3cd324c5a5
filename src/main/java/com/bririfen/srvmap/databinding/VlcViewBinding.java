/*
 * Declares the data-binding class for the vlc_view layout. It holds each view of that layout in a
 * public final field, plus static factories that either inflate the layout or wrap a view that is
 * already inflated. The factories pass R.layout.vlc_view to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which build the concrete binding. That concrete binding finds the views
 * and hands them to the protected constructor, which only stores them. Factories without a
 * component argument use DataBindingUtil.getDefaultComponent(), and every field is set before a
 * factory returns.
 */
package com.bririfen.srvmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.bririfen.n1cloudlib.view.LoadingView;
import com.bririfen.n1cloudlib.vlcplay.view.AlwaysMarqueeTextView;
import com.bririfen.n1cloudlib.vlcplay.view.MarkedSeekBar;
import com.bririfen.srvmap.R;

import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Abstract, so callers get an instance only from inflate or bind, never by calling the
 * constructor.
 */
public abstract class VlcViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout centerContainer;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final FrameLayout flTime;
    @NonNull
    public final RFrameLayout flTimeTop;
    @NonNull
    public final RFrameLayout flTimeTop2;
    /**
     * The layout has two RFrameLayout fields, flTimeTop and flTimeTop2; the constructor tells them
     * apart only by argument position.
     */
    @NonNull
    public final FrameLayout flVideo;
    @NonNull
    public final ImageView fullScreen;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgBack15;
    @NonNull
    public final ImageView imgDlna;
    @NonNull
    public final ImageView imgGo15;
    @NonNull
    public final ImageView imgLastL;
    @NonNull
    public final ImageView imgMore;
    @NonNull
    public final ImageView imgMoreL;
    @NonNull
    public final ImageView imgNext;
    @NonNull
    public final ImageView imgNextL;
    @NonNull
    public final ImageView imgPlay;
    @NonNull
    public final ImageView imgPlayL;
    @NonNull
    public final ImageView imgTop;
    @NonNull
    public final LinearLayout llPortrait;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    public final LinearLayout llTimeTop;
    /**
     * Typed as MarkedSeekBar rather than a platform SeekBar, so code that uses it needs that
     * class's API.
     */
    @NonNull
    public final MarkedSeekBar mediacontrollerProgress;
    @NonNull
    public final ProgressBar prgsTranscode;
    @NonNull
    public final ProgressBar proPercentTop;
    @NonNull
    public final ProgressBar proPercentTop2;
    /**
     * Despite its name this field is a LoadingView, not an android ProgressBar. The ProgressBar
     * fields are prgsTranscode, proPercentTop and proPercentTop2.
     */
    @NonNull
    public final LoadingView progressBar;
    @NonNull
    public final RelativeLayout rlControl;
    @NonNull
    public final RelativeLayout rlLandscape;
    @NonNull
    public final RelativeLayout rlPlay;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RelativeLayout rlTranscode;
    @NonNull
    public final TextView timeCurrent;
    @NonNull
    public final TextView timeCurrentTop;
    @NonNull
    public final TextView timeTotal;
    @NonNull
    public final TextView timeTotalTop;
    @NonNull
    public final TextView tvAudio;
    @NonNull
    public final TextView tvAudioL;
    @NonNull
    public final TextView tvDefinition;
    @NonNull
    public final TextView tvDefinitionL;
    /**
     * tvLastTime is an RTextView, unlike the other tv fields, which are plain TextView except
     * tvTitle.
     */
    @NonNull
    public final RTextView tvLastTime;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final TextView tvSpeedL;
    @NonNull
    public final TextView tvSpeedTips;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvSubtitleL;
    /**
     * tvTitle is an AlwaysMarqueeTextView, so it has that class's scrolling behaviour rather than
     * a plain TextView's.
     */
    @NonNull
    public final AlwaysMarqueeTextView tvTitle;
    @NonNull
    public final TextView tvTranscode;
    @NonNull
    public final TextView tvVideoListL;
    /**
     * The libVLC VLCVideoLayout inside flVideo that a player attaches its video output to.
     */
    @NonNull
    public final VLCVideoLayout videoLayout;

    /**
     * Stores each view argument in the field of the same name. Many arguments share a type, for
     * example twenty-one TextView-typed ones. A caller that swaps two of them still compiles but
     * wires the wrong view to the wrong field, so the argument order must match the subclass's
     * call exactly. _localFieldCount tells the base class how many observable fields to track; the
     * subclass passes 0.
     */
    protected VlcViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout centerContainer, TextView errorText, FrameLayout flTime,
        RFrameLayout flTimeTop, RFrameLayout flTimeTop2, FrameLayout flVideo, ImageView fullScreen,
        ImageView imgBack, ImageView imgBack15, ImageView imgDlna, ImageView imgGo15,
        ImageView imgLastL, ImageView imgMore, ImageView imgMoreL, ImageView imgNext,
        ImageView imgNextL, ImageView imgPlay, ImageView imgPlayL, ImageView imgTop,
        LinearLayout llPortrait, LinearLayout llTime, LinearLayout llTimeTop,
        MarkedSeekBar mediacontrollerProgress, ProgressBar prgsTranscode, ProgressBar proPercentTop,
        ProgressBar proPercentTop2, LoadingView progressBar, RelativeLayout rlControl,
        RelativeLayout rlLandscape, RelativeLayout rlPlay, RelativeLayout rlRoot,
        RelativeLayout rlTitle, RelativeLayout rlTranscode, TextView timeCurrent,
        TextView timeCurrentTop, TextView timeTotal, TextView timeTotalTop, TextView tvAudio,
        TextView tvAudioL, TextView tvDefinition, TextView tvDefinitionL, RTextView tvLastTime,
        TextView tvSpeed, TextView tvSpeedL, TextView tvSpeedTips, TextView tvSubtitle,
        TextView tvSubtitleL, AlwaysMarqueeTextView tvTitle, TextView tvTranscode,
        TextView tvVideoListL, VLCVideoLayout videoLayout) {
        // The super call must come first. It records the binding component, the root view and the
        // observable-field count that the base class's rebind machinery uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.centerContainer = centerContainer;
        this.errorText = errorText;
        this.flTime = flTime;
        this.flTimeTop = flTimeTop;
        this.flTimeTop2 = flTimeTop2;
        this.flVideo = flVideo;
        this.fullScreen = fullScreen;
        this.imgBack = imgBack;
        this.imgBack15 = imgBack15;
        this.imgDlna = imgDlna;
        this.imgGo15 = imgGo15;
        this.imgLastL = imgLastL;
        this.imgMore = imgMore;
        this.imgMoreL = imgMoreL;
        this.imgNext = imgNext;
        this.imgNextL = imgNextL;
        this.imgPlay = imgPlay;
        this.imgPlayL = imgPlayL;
        this.imgTop = imgTop;
        this.llPortrait = llPortrait;
        this.llTime = llTime;
        this.llTimeTop = llTimeTop;
        this.mediacontrollerProgress = mediacontrollerProgress;
        this.prgsTranscode = prgsTranscode;
        this.proPercentTop = proPercentTop;
        this.proPercentTop2 = proPercentTop2;
        this.progressBar = progressBar;
        this.rlControl = rlControl;
        this.rlLandscape = rlLandscape;
        this.rlPlay = rlPlay;
        this.rlRoot = rlRoot;
        this.rlTitle = rlTitle;
        this.rlTranscode = rlTranscode;
        this.timeCurrent = timeCurrent;
        this.timeCurrentTop = timeCurrentTop;
        this.timeTotal = timeTotal;
        this.timeTotalTop = timeTotalTop;
        this.tvAudio = tvAudio;
        this.tvAudioL = tvAudioL;
        this.tvDefinition = tvDefinition;
        this.tvDefinitionL = tvDefinitionL;
        this.tvLastTime = tvLastTime;
        this.tvSpeed = tvSpeed;
        this.tvSpeedL = tvSpeedL;
        this.tvSpeedTips = tvSpeedTips;
        this.tvSubtitle = tvSubtitle;
        this.tvSubtitleL = tvSubtitleL;
        this.tvTitle = tvTitle;
        this.tvTranscode = tvTranscode;
        this.tvVideoListL = tvVideoListL;
        this.videoLayout = videoLayout;
    }

    /**
     * Inflates vlc_view under an optional parent with the default binding component.
     */
    @NonNull
    public static VlcViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates to the four-argument overload so there is one inflation path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true and root is non-null, the inflated layout is added to root; root
     * also supplies layout params for the top view.
     */
    @Deprecated
    @NonNull
    public static VlcViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns its binding, cast here to
        // VlcViewBinding.
        return ViewDataBinding.<VlcViewBinding>inflateInternal(inflater, R.layout.vlc_view, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, for callers that add the view themselves later.
     */
    @NonNull
    public static VlcViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, so this overload and inflate(inflater, component) share one
        // body.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VlcViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent, LayoutInflater does not resolve the top view's layout params against
        // any container.
        return ViewDataBinding.<VlcViewBinding>inflateInternal(inflater, R.layout.vlc_view, null, false, component);
    }

    /**
     * Wraps an already inflated vlc_view hierarchy; view must be that layout's root for the lookup
     * to match R.layout.vlc_view.
     */
    public static VlcViewBinding bind(@NonNull View view) {
        // Same default-component delegation as the no-component inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VlcViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on R.layout.vlc_view resolving to a VlcViewBinding subclass; the layout
        // id, not the view's class, decides which binding is built.
        return (VlcViewBinding)bind(component, view, R.layout.vlc_view);
    }
}
