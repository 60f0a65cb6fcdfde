/*
 * Enumerates five touch action values, with no data or behavior attached.
 */
package com.mivorio.dev307571.app309071;

public enum ImageTouchAction {
    Center,
    Move,
    Zoom,
    Layout,
    Reset
}
