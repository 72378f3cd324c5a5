/*
 * Inflates a fixed set of app and library layouts in a plain Activity, so a broken view class or a
 * missing resource fails here. setUp gives every test an AppCompat-themed Activity with a
 * FrameLayout root that is used only as the parent for layout params. One test inflates plain
 * layouts and applies the notification layouts through RemoteViews. The other inflates layouts
 * bound elsewhere and measures each one, so their views' onMeasure code also runs.
 */
package com.bririfen.n1cloudlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bririfen.srvmap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The layouts that the screens inflate outside the data-binding mapper inflate with their views. */
@RunWith(RobolectricTestRunner.class)
public class ViewStandInsTest {
    private Activity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An AppCompat theme is set so that layouts using AppCompat widgets or theme attributes
        // can resolve them.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    @Test
    public void plainLayoutsInflate() {
        // Layouts from the common and skeleton modules are listed by their own R classes.
        int[] layouts = {R.layout.item_main, R.layout.item_select_all_file, R.layout.item_select_file,
                R.layout.item_select_album, R.layout.item_select_folder, R.layout.item_select_pic_head,
                R.layout.item_select_pic, R.layout.item_select_pic_y_m, R.layout.item_select_pic_sub,
                R.layout.item_select_album_pic_data, R.layout.item_select_file_path, R.layout.item_dlna,
                R.layout.item_dialog_dlna, R.layout.item_vlc_subtitle, R.layout.item_vlc_list,
                R.layout.item_vlc_list2, R.layout.item_play_page, R.layout.item_video_more,
                R.layout.item_skeleton_browser_file, R.layout.item_video_format, R.layout.layout_empty,
                R.layout.layout_empty2, R.layout.view_upload_to, R.layout.view_suspendview,
                R.layout.dkplayer_layout_gesture_control_view, R.layout.vlc_video_layout,
                com.selrenex.common.R.layout.toast_reminder, com.selrenex.common.R.layout.layout_loading,
                com.selrenex.skeleton.R.layout.layout_default_item_skeleton};
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int id : layouts) {
            // Inflating with attachToRoot false gives each view the root's layout params without
            // adding it, so the views do not pile up under root.
            assertNotNull(inflater.inflate(id, root, false));
        }
        // Notification layouts are built through RemoteViews, which accepts only the view types it
        // supports. The text set on tv_name must still be there after apply.
        RemoteViews music = new RemoteViews(activity.getPackageName(), R.layout.layout_notify_music);
        music.setTextViewText(R.id.tv_name, "歌");
        View applied = music.apply(activity, root);
        assertEquals("歌", ((TextView) applied.findViewById(R.id.tv_name)).getText().toString());
        for (int id : new int[]{R.layout.layout_notify_dlna, R.layout.layout_notify_hdmi, R.layout.layout_notify_task}) {
            assertNotNull(new RemoteViews(activity.getPackageName(), id).apply(activity, root));
        }
    }

    @Test
    public void boundLayoutsInflateWithTheseViews() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int id : new int[]{R.layout.vlc_view, R.layout.activity_dlna_control, R.layout.activity_hdmi,
                R.layout.activity_upload_to_g2, R.layout.activity_selec_file_path, R.layout.fra_select_pic_date,
                R.layout.pop_video_jump_frame, R.layout.pop_video_setttins, R.layout.pop_video_pic}) {
            View view = inflater.inflate(id, root, false);
            // Inflation alone does not run onMeasure. An exact 1080 px width and a height of at
            // most 1920 px make each view tree measure itself as on a portrait screen.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        }
    }
}
