/*
 * Stand-in for the Skeleton library's RecyclerViewSkeletonScreen (com.ethanhua.skeleton), written from the
 * callers: show() gives the RecyclerView an adapter of `count` rows of the `load` layout (each row in
 * com.selrenex.skeleton's layout_shimmer and fading in and out over `duration` ms when shimmer is on);
 * hide() gives it back the real adapter. frozen(true) keeps the list from being touched while the
 * placeholder shows. The shimmer here is a plain fade, so angle() only keeps the chain.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrenex.skeleton.R;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final SkeletonAdapter skeletonAdapter;
    private final boolean frozen;
    private final RecyclerView.OnItemTouchListener blockTouch = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return true;
        }
    };

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.actualAdapter;
        frozen = builder.frozen;
        skeletonAdapter = new SkeletonAdapter(builder.count, builder.layoutId, builder.shimmer, builder.duration);
    }

    @Override
    public void show() {
        recyclerView.setAdapter(skeletonAdapter);
        // Frozen here only intercepts touch events on the list, so it can still scroll by other
        // means and relayout; the library's screen instead freezes the RecyclerView's layout with
        // setLayoutFrozen(true).
        if (frozen) {
            recyclerView.addOnItemTouchListener(blockTouch);
        }
    }

    @Override
    public void hide() {
        recyclerView.removeOnItemTouchListener(blockTouch);
        recyclerView.setAdapter(actualAdapter);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> actualAdapter;
        private boolean shimmer = true;
        private boolean frozen = true;
        private int duration = 1000;
        private int count = 10;
        private int layoutId = R.layout.layout_default_item_skeleton;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            actualAdapter = adapter;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public RecyclerViewSkeletonScreen build() {
            return new RecyclerViewSkeletonScreen(this);
        }
    }

    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;
        private final int layoutId;
        private final boolean shimmer;
        private final int duration;

        SkeletonAdapter(int count, int layoutId, boolean shimmer, int duration) {
            this.count = count;
            this.layoutId = layoutId;
            this.shimmer = shimmer;
            this.duration = duration;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View row;
            if (shimmer) {
                ViewGroup frame = (ViewGroup) inflater.inflate(R.layout.layout_shimmer, parent, false);
                inflater.inflate(layoutId, frame, true);
                row = frame;
            } else {
                row = inflater.inflate(layoutId, parent, false);
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (shimmer) {
                AlphaAnimation fade = new AlphaAnimation(1f, 0.4f);
                fade.setDuration(duration);
                fade.setRepeatCount(Animation.INFINITE);
                fade.setRepeatMode(Animation.REVERSE);
                holder.itemView.startAnimation(fade);
            }
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
