package com.mivorio.dev307571.app309071;

import android.view.View;

public final class AdViewUtils {

    /**
     * The view with the given id under root, or null.
     */
    public static View findAdView(View root, int id) {
        return root.findViewById(id);
    }
}
