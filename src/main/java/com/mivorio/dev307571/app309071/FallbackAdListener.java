/*
 * Contract for loading a substitute ad into a view and resetting fallback.
 */
package com.mivorio.dev307571.app309071;

import android.view.View;

public interface FallbackAdListener {
    public void loadFallbackAd(View viewToAttachAdTo);

    public void resetFallback();
}
