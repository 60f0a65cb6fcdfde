/*
 * Abstract touch handler that also reports open state; subclasses or callers set panelHost.
 */
package com.mivorio.dev307571.app309071;

import android.view.MotionEvent;

public abstract class PanelTouchHandler {
    ScaleChangeListener panelHost;

    public abstract boolean handleTouch(MotionEvent event);

    public abstract boolean isOpen();
}
