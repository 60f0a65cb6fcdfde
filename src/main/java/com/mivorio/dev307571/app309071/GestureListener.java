package com.mivorio.dev307571.app309071;

/**
 * 
 * GestureListener is notified about two finger gestures
 *
 */
public interface GestureListener
{
	/**
	 * Receives the detector, so the listener can read span, focus and pressure.
	 */
	public boolean onGesture(final TwoFingerGestureDetector detector);
}
