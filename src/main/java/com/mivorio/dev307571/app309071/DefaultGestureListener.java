package com.mivorio.dev307571.app309071;

/**
 * 
 *  A default implementation that listens for gestures but does not act on them.
 *
 */
public class DefaultGestureListener implements GestureListener
{
	@Override
	public boolean onGesture(TwoFingerGestureDetector detector)
	{
		// Returns true for every gesture without reading the detector.
		return true;
	}
}
