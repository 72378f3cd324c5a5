package com.bririfen.n1cloudlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bririfen.n1cloudlib.common.view.TitleView;
import com.bririfen.srvmap.R;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.flyco.tablayout.SlidingTabLayout1;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The title bar, seek bar and library stand-ins behave as their callers expect; the plain layouts inflate. */
@RunWith(RobolectricTestRunner.class)
public class ViewStandInsTest {
    private Activity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    private void layout() {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void titleViewShowsTitleAndRightButtons() {
        TitleView ttv = new TitleView(activity);
        root.addView(ttv);
        ttv.setTitle("视频");
        assertEquals("视频", ttv.getTitle());
        assertEquals(View.GONE, ttv.getImgRight().getVisibility());
        assertEquals(View.GONE, ttv.getTvRight().getVisibility());
        ttv.setRightImg(R.drawable.ic_add_folder);
        assertEquals(View.VISIBLE, ttv.getImgRight().getVisibility());
        ttv.getImgBack().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void attachPopupOpensUnderItsViewAndDismissesOnOutsideTap() {
        View anchor = new View(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(100, 50));
        layout();
        BasePopupView popup = new AttachPopupView(activity) {
            @Override
            protected int getImplLayoutId() {
                return R.layout.item_dlna;
            }
        };
        XPopup.Builder builder = new XPopup.Builder(activity).atView(anchor).isViewMode(true).hasShadowBg(false);
        assertSame(popup, builder.asCustom(popup).show());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, popup.getParent());
        layout();
        assertNotNull(popup.findViewById(R.id.tv_name));
        int[] anchorLoc = new int[2];
        int[] rowLoc = new int[2];
        anchor.getLocationInWindow(anchorLoc);
        popup.getChildAt(0).getLocationInWindow(rowLoc);
        assertEquals(anchorLoc[1] + 50, rowLoc[1]);
        assertEquals(anchorLoc[0], rowLoc[0]);
        popup.performClick();
        assertNull(popup.getParent());
        popup.show();
        assertSame(content, popup.getParent());
        popup.dismiss();

        BasePopupView loading = new XPopup.Builder(activity).dismissOnBackPressed(true)
                .isLightNavigationBar(true).asLoading("跳过片尾中...").show();
        assertSame(content, loading.getParent());
        loading.dismiss();
        assertNull(loading.getParent());
    }

    @Test
    public void skeletonStandsInForTheAdapterUntilHidden() {
        RecyclerView rcv = new RecyclerView(activity);
        rcv.setLayoutManager(new LinearLayoutManager(activity));
        root.addView(rcv, new FrameLayout.LayoutParams(1080, 1920));
        RecyclerView.Adapter<?> adapter = pages(3);
        rcv.setAdapter(adapter);
        SkeletonScreen screen = Skeleton.bind(rcv).adapter(adapter).shimmer(true).angle(20).frozen(false)
                .duration(1200).count(10).load(R.layout.item_skeleton_browser_file).build();
        screen.show();
        assertEquals(10, rcv.getAdapter().getItemCount());
        layout();
        assertTrue(rcv.getChildCount() > 0);
        screen.hide();
        assertSame(adapter, rcv.getAdapter());
    }

    @Test
    public void tabsTurnThePagerAndFollowIt() {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        SlidingTabLayout1 tabs = new SlidingTabLayout1(activity);
        ViewPager2 vp = new ViewPager2(activity);
        box.addView(tabs, new LinearLayout.LayoutParams(1080, 100));
        box.addView(vp, new LinearLayout.LayoutParams(1080, 1000));
        root.addView(box);
        vp.setAdapter(pages(4));
        tabs.setViewPager(vp, new String[]{"日", "月", "年", "相册"});
        layout();
        assertEquals(4, tabs.getChildCount());
        assertEquals(0, tabs.getCurrentTab());
        tabs.getChildAt(2).performClick();
        layout();
        assertEquals(2, vp.getCurrentItem());
        assertEquals(2, tabs.getCurrentTab());
        vp.setCurrentItem(3, false);
        layout();
        assertEquals(3, tabs.getCurrentTab());
    }

    @Test
    public void verticalSeekBarTopIsMaxAndReportsPress() {
        VerticalSeekBar bar = new VerticalSeekBar(activity);
        root.addView(bar, new FrameLayout.LayoutParams(60, 1000));
        layout();
        List<Boolean> presses = new ArrayList<>();
        bar.setOnPress(presses::add);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 0, 0));
        assertTrue(bar.ismIsDragging());
        assertEquals(100, bar.getProgress());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 30, 750, 0));
        assertEquals(25, bar.getProgress());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 30, 750, 0));
        assertFalse(bar.ismIsDragging());
        assertEquals(List.of(true, false), presses);
    }

    @Test
    public void plainLayoutsInflate() {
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
            assertNotNull(inflater.inflate(id, root, false));
        }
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
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        }
    }

    private static RecyclerView.Adapter<RecyclerView.ViewHolder> pages(int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView page = new TextView(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("page " + position);
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }
}
