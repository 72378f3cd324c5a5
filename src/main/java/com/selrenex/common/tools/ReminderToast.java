/*
 * Shows long, centred toasts built from a custom layout. A single static Toast is kept, so each
 * new message cancels the previous one instead of queuing behind it. The resource-ID overload
 * resolves the string and then uses the text overload.
 */
package com.selrenex.common.tools;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrenex.common.R;

/**
 * 提醒 用户 toast
 */
public class ReminderToast {
	private static Toast mToast;
	private static final int SHOW_TIME = Toast.LENGTH_LONG;

	/**
	 * 简单提醒 只有显示内容
	 */
	public static void show(Context context, String info) {
		// A null message shows nothing and leaves any current toast on screen.
		if (info == null) {
			return;
		}
		if (mToast != null) {
			mToast.cancel();
		}
		Log.w("text", info);
		mToast = Toast.makeText(context, info, SHOW_TIME);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The default toast view is replaced by the toast_reminder layout, whose TextViewInfo view
		// carries the text.
		View layout = inflater.inflate(R.layout.toast_reminder, null);
		TextView textView = (TextView) layout.findViewById(R.id.TextViewInfo);
		textView.setGravity(Gravity.CENTER);
		textView.setText(info);

		mToast.setView(layout);
		mToast.show();
	}

	/**
	 * 按字符串资源ID提醒
	 */
	public static void show(Context context, int resId) {
		// An unknown resource ID is logged and no toast is shown.
		try {
			String info = context.getString(resId);
			show(context, info);
		} catch (Resources.NotFoundException nfe) {
			Log.e("Toast", "no fount such ID :" + resId);
			nfe.printStackTrace();
		}
	}

}
