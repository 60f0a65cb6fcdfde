package com.mivorio.dev307571.app309071;

import android.content.Context;

public interface BannerCallback {
    
    /**
     * Returns the banner classes that should be inflated.
     * 
     * @param context 
     * @return The array of class names that should be shown as banners
     */
    public String[] getClassNamesArray(Context context);
}
