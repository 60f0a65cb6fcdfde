/*
 * Sets a view to GONE when the animation ends and ignores start and repeat events. It holds the
 * view through a weak reference so the listener doesn't keep it alive.
 */
package com.mivorio.dev307571.app309071;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEndListener implements Animation.AnimationListener {
    final WeakReference<View> viewRef;
    final int endVisibility;

    public HideOnAnimationEndListener(View animatedView) {
        this.viewRef = new WeakReference<>(animatedView);
        this.endVisibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // If the view has been collected by the time the animation ends, nothing happens.
        View view = this.viewRef.get();
        if (view != null) {
            view.setVisibility(this.endVisibility);
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
