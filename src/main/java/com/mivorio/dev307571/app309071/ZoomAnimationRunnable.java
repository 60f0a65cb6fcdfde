/*
 * Pans the image toward an offset of targetX and targetY over 500 ms along the curve from
 * MathUtils.easeOutCubic, then corrects any remaining off-center offset. Each run computes the
 * total offset for the elapsed time and pans only by the change since the previous run, which
 * currentX and currentY track. It reposts itself on the view's handler until the time is up.
 */
package com.mivorio.dev307571.app309071;

import android.graphics.RectF;

final class ZoomAnimationRunnable implements Runnable {
    final ImageViewTouchBase base;
    final float durationMs;
    final float targetX;
    final float targetY;
    final long startTime;

    float currentX;
    float currentY;

    ZoomAnimationRunnable(ImageViewTouchBase touchBase, long startTime, float targetX, float targetY) {
        this.base = touchBase;
        this.durationMs = 500.0f;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        this.currentX = 0;
        this.currentY = 0;
    }

    @Override
    public final void run() {
        float elapsedTime = Math.min(this.durationMs, System.currentTimeMillis() - this.startTime);
        float deltaX = MathUtils.easeOutCubic(elapsedTime, this.targetX, this.durationMs);
        float deltaY = MathUtils.easeOutCubic(elapsedTime, this.targetY, this.durationMs);
        // Panning by the difference keeps the total moved equal to the curve value; totals of 30
        // then 50 pan by 30 then 20.
        this.base.panImageBy(deltaX - this.currentX, deltaY - this.currentY);
        this.currentX = deltaX;
        this.currentY = deltaY;

        if (elapsedTime < this.durationMs) {
            this.base.handler.post(this);
        } else {
            RectF rect = this.base.getCenter();
            // On the final run, a nonzero left or top from getCenter is scrolled away.
            if (rect.left != 0.0f || rect.top != 0.0f) {
                this.base.scrollImageBy(rect.left, rect.top);
            }
        }
    }
}
