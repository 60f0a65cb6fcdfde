/*
 * A Runnable that, when run, starts the stored animation on the stored view on the calling thread.
 */
package com.mivorio.dev307571.app309071;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts an animation on a view when run.
 */
final class AnimationStarter implements Runnable {
    final View view;
    final Animation animation;

    AnimationStarter(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    /**
     * Both fields are final and set only in the constructor.
     */
    @Override
    public final void run() {
        view.startAnimation(animation);
    }
}
