/*
 * Stand-in for the Skeleton library's entry point (com.ethanhua.skeleton.Skeleton), written from the callers:
 * bind(RecyclerView) starts the builder of a placeholder list for that RecyclerView.
 */
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
