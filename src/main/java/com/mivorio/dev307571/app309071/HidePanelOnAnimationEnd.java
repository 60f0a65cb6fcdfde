/*
 * Sets a sliding panel to GONE when the animation ends and does nothing on start or repeat. The
 * panel is held by a strong reference, so it is always there to hide.
 */
package com.mivorio.dev307571.app309071;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelOnAnimationEnd implements Animation.AnimationListener {
    final SlidingPanel panel;

    HidePanelOnAnimationEnd(SlidingPanel slidingPanel) {
        this.panel = slidingPanel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
