/*
 * Animates zoom linearly: each run sets the scale to startValue plus velocity times the
 * milliseconds elapsed since startTime, capped at duration. It reposts itself on the view's
 * handler until duration has passed.
 */
package com.mivorio.dev307571.app309071;

final class ScrollAnimationRunnable implements Runnable {
    final ImageViewTouchBase base;
    final float duration;
    final long startTime;
    final float startValue;
    final float velocity;
    final float x;
    final float y;
    
    ScrollAnimationRunnable(ImageViewTouchBase touchBase, float duration, long startTime, float startValue, float velocity, float x, float y) {
        this.base = touchBase;
        this.duration = duration;
        this.startTime = startTime;
        this.startValue = startValue;
        this.velocity = velocity;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        // Example: with start 1.0, velocity 0.002 and duration 500, the final run sets the scale
        // to 2.0.
        float elapsedTime = Math.min(this.duration, System.currentTimeMillis() - this.startTime);
        this.base.zoomTo(this.startValue + this.velocity * elapsedTime, this.x, this.y);
        
        if (elapsedTime < this.duration) {
            this.base.handler.post(this);
        }
    }
}
