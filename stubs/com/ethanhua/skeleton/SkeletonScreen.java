/*
 * Stand-in for the Skeleton library's SkeletonScreen (com.ethanhua.skeleton.SkeletonScreen): show() puts the
 * placeholder in place of the real content, hide() puts the content back.
 */
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
