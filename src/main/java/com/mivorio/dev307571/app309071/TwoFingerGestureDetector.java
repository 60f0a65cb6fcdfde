package com.mivorio.dev307571.app309071;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 
 *  Tracks the state of a two finger multi-touch gesture.
 *
 */
public final class TwoFingerGestureDetector
{
	/**
	 * updateFromEvent reads currentEvent without a null check, so currentEvent must be set with
	 * two pointers beforehand; reset recycles it.
	 */
	MotionEvent currentEvent;
	private MotionEvent previousEvent;	
	float focusX, focusY, cachedAngle;
	private float span, prevSpan, deltaX, deltaY, prevDeltaX, prevDeltaY;
	float previousPressureSum, pressureSum;
	long timeDelta;
	GestureListener listener;
	float minSpan, maxSpan, edgeSlop;
	boolean inProgress, gestureStarted;
	Context context;
	
	public TwoFingerGestureDetector(final Context context, final GestureListener listener)
	{
		super();
		
		final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
	    this.context = context;
	    this.listener = listener;
	    edgeSlop = viewConfiguration.getScaledEdgeSlop();
	}
	
	/**
	 * Follows a two finger gesture: the second finger down starts it, each move with both fingers
	 * down is reported to the listener, and any finger going up or a cancel ends it. When the
	 * listener returns true the move becomes the reference for the next one, so a listener that
	 * returns false gets the change accumulated since the last accepted move.
	 * @return true if the event belongs to a two finger gesture
	 */
	public boolean onTouchEvent(final MotionEvent event)
	{
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch(action)
		{
			case MotionEvent.ACTION_POINTER_DOWN:
				if(event.getPointerCount() == 2)
				{
					reset();
					currentEvent = MotionEvent.obtain(event);
					inProgress = true;
					return true;
				}
				return inProgress;
			case MotionEvent.ACTION_MOVE:
				if(inProgress && event.getPointerCount() >= 2)
				{
					updateFromEvent(event);
					if(listener.onGesture(this))
					{
						currentEvent.recycle();
						currentEvent = MotionEvent.obtain(event);
					}
				}
				return inProgress;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				final boolean wasInProgress = inProgress;
				reset();
				return wasInProgress;
			default:
				return inProgress;
		}
	}
	
	/**
	 * Tells whether a two finger gesture is under way.
	 */
	public boolean isInProgress()
	{
		return inProgress;
	}
	
	static float sumX(final MotionEvent motionEvent)
	{
		return motionEvent.getX() - motionEvent.getRawX() + motionEvent.getX(1);
	}
	static float sumY(final MotionEvent motionEvent)
	{
		return motionEvent.getY() - motionEvent.getRawY() + motionEvent.getY(1);
	}

	final void reset()
	{
		if(currentEvent != null)
		{
			currentEvent.recycle();
			currentEvent = null;
		}
		if(previousEvent != null)
		{
			previousEvent.recycle();
			previousEvent = null;
		}
		gestureStarted = false;
		inProgress = false;
	}
	/**
	 * Gets the current span, which is the distance between the two touch points.
	 * @return the current span of the two touch points
	 */
	public final float getCurrentSpan()
	{
		// -1 marks the value as not yet computed, so the square root runs once per event; deltas
		// of 3 and 4 give a span of 5.
		if(span == -1)
		{
			span = (float)(Math.sqrt(deltaX*deltaX + deltaY*deltaY));
		}
		return span;
	}
	/**
	 * Gets the previous span, which is the distance between the two touch points.
	 * @return the previous span of the two touch points
	 */
	public final float getPrevSpan()
	{
		if(prevSpan == -1)
		{
			prevSpan = (float)(Math.sqrt(prevDeltaX*prevDeltaX + prevDeltaY*prevDeltaY));
		}
		return prevSpan;
	}
	final void updateFromEvent(final MotionEvent event)
	{
		if(previousEvent != null)
		{
			previousEvent.recycle();
		}
		// The previous copy is recycled first, and obtain makes a new copy, because the caller's
		// event may be recycled after dispatch.
		previousEvent = MotionEvent.obtain(event);
		// Clearing the cached values makes getCurrentSpan and getPrevSpan recompute them from the
		// new deltas.
		span = prevSpan = cachedAngle = -1;
		
		final MotionEvent prev = currentEvent;
		final float prevX0 = prev.getX(0);
		final float prevY0 = prev.getY(0);
		final float prevX1 = prev.getX(1);
		final float prevY1 = prev.getY(1);
		final float prevX = prevX1 - prevX0;
		final float prevY = prevY1 - prevY0;
		
		final float currX0 = event.getX(0);
		final float currY0 = event.getY(0);
		final float currX1 = event.getX(1);
		final float currY1 = event.getY(1);
		final float currX = currX1 - currX0;
		final float currY = currY1 - currY0;

		// The pointer 0 to pointer 1 vector of currentEvent goes to prevDelta, and the vector of
		// event goes to delta.
		prevDeltaX = prevX;
		prevDeltaY = prevY;		
		deltaX = currX;
		deltaY = currY;

		// The focus is the midpoint of event's two pointers; x values of 100 and 300 give 200.
		focusX = currX0 + currX * 0.5f;
		focusY = currY0 + currY * 0.5f;
		// Measured in milliseconds, as event's time minus currentEvent's time.
		timeDelta = event.getEventTime() - prev.getEventTime();
		pressureSum = event.getPressure(0) + event.getPressure(1);
		previousPressureSum = prev.getPressure(0) + prev.getPressure(1);
	}
}
