/*
 * Decodes a bitmap from a stream in two passes. The first pass reads only the dimensions. A
 * power-of-two sample size is then chosen so the decoded image fits within 1024 pixels per side,
 * or within maxTextureWidth and maxTextureHeight when those are set and smaller. The stream must
 * support reset to its start between the two passes.
 */
package com.mivorio.dev307571.app309071;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {
    
    private static int calculateInSampleSize(BitmapFactory.Options options, int requestedMaxWidth, int requestedMaxHeight) {
        int imgHeight = options.outHeight;
        int imgWidth = options.outWidth;
        int inSampleSize = 1;

        int maxAvailableWidth = ImageUtils.maxTextureWidth > 0 ? ImageUtils.maxTextureWidth : 1024;
        int maxAvailableHeight = ImageUtils.maxTextureHeight > 0 ? ImageUtils.maxTextureHeight : 1024;
        
        if (requestedMaxWidth > maxAvailableWidth) {
            requestedMaxWidth = maxAvailableWidth;
        }
        if (requestedMaxHeight > maxAvailableHeight) {
            requestedMaxHeight = maxAvailableHeight;
        }
        
        // Example: a 3000x2000 image with 1024 limits is 1500x1000 at a sample size of 2, still
        // too wide, then 750x500 at 4, so 4 is returned.
        while (imgHeight / inSampleSize > requestedMaxHeight || imgWidth / inSampleSize > requestedMaxWidth) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(InputStream is) {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);

        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        
        try {
            // The bounds pass has consumed the stream, so it is rewound before the full decode.
            is.reset();
        } catch (IOException e) {
            Log.w("ImageUtils", "Attempt to reset image stream failed: " + e);
        }
        
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);

        return bitmap;
    }
    
    /**
     * Zero means unset, and 1024 is then used for that side.
     */
    static int maxTextureWidth = 0;
    static int maxTextureHeight = 0;
}
