/*
 * Cubic ease-out, returning 0 at time 0, change at duration, and 0.875 × change halfway.
 */
package com.mivorio.dev307571.app309071;

public final class MathUtils
{
    public static float easeOutCubic(float time, float change, float duration)
    {
        float adjustedTime;
        adjustedTime = time/duration - 1;
        adjustedTime = adjustedTime*adjustedTime*adjustedTime + 1;
        return adjustedTime * change;    	
    }
}
