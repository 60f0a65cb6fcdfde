package com.mivorio.dev307571.app309071;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Looks up the app's drawables by resource name.
 */
public final class PromoLoader {

    /**
     * Returns the drawable resource called name, or null if the app has none.
     */
    public final Drawable load(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? context.getResources().getDrawable(id) : null;
    }
}
