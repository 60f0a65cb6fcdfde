package com.mivorio.dev307571.app309071;

/**
 * 
 *  Turns two finger gestures into scale steps for a ScaleChangeListener.
 *
 */
public class ScaleGestureListener extends DefaultGestureListener
{
	final ScaleChangeListener scaleListener;
	
	public ScaleGestureListener(final ScaleChangeListener scaleListener)
	{
		this.scaleListener = scaleListener;
	}
	
	/**
	 * The factor is the current span over the previous one, about the fingers' midpoint. A
	 * previous span of 0 (both fingers on one spot) gives no factor, so the step is skipped.
	 */
	@Override
	public boolean onGesture(TwoFingerGestureDetector detector)
	{
		final float prevSpan = detector.getPrevSpan();
		if(prevSpan <= 0)
		{
			return true;
		}
		return scaleListener.onScale(detector.getCurrentSpan() / prevSpan, detector.focusX, detector.focusY);
	}
}
