// Stand-in for the skeleton library's com.ethanhua.skeleton.SkeletonScreen: a placeholder screen that
// can be shown over a view and hidden again.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
