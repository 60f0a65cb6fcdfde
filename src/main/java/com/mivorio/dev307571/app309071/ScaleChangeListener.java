package com.mivorio.dev307571.app309071;

/**
 * Receives pinch zoom steps.
 */
public interface ScaleChangeListener {
    /**
     * Called with the span ratio since the last accepted step (above 1 when the fingers spread)
     * and the midpoint of the fingers. Returning true accepts the step, so the next factor is
     * measured from here.
     */
    boolean onScale(float factor, float focusX, float focusY);
}
