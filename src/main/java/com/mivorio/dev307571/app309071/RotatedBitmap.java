/*
 * Pairs a bitmap with a rotation in degrees and caches the width and height of the box the rotated
 * bitmap fills. The sizes are recomputed whenever a non-null bitmap is set.
 */
package com.mivorio.dev307571.app309071;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
    Bitmap bitmap;
    int rotatedHeight;
    int rotatedWidth;
    int rotation;
    int sourceHeight;
    int sourceWidth;

    public RotatedBitmap(Bitmap source, int rotation) {
        // Java's % keeps the sign, so 450 becomes 90 and -90 stays -90. This is set before
        // setBitmap because the size computation reads it.
        this.rotation = rotation % 360;
        this.setBitmap(source);
    }

    public final int getRotation() {
        return this.rotation % 360;
    }

    public final void setBitmap(Bitmap source) {
        this.bitmap = source;
        // A null bitmap keeps the sizes from before, which are zero if none was ever set.
        if (this.bitmap != null) {
            this.sourceWidth = source.getWidth();
            this.sourceHeight = source.getHeight();
            this.computeRotatedSize();
        }

    }

    final void computeRotatedSize() {
        Matrix matrix = new Matrix();
        int halfWidth = this.sourceWidth / 2;
        int halfHeight = this.sourceHeight / 2;
        matrix.preTranslate(-halfWidth, -halfHeight);
        matrix.postRotate(this.rotation);
		matrix.postTranslate(halfWidth, halfWidth);
		RectF rectF = new RectF(0, 0, this.sourceWidth, this.sourceHeight);
		// mapRect replaces the rectangle with the bounds of its transformed corners: a 200x100
		// bitmap at 90 degrees gives about 100 wide and 200 high, and the casts drop any fraction.
		matrix.mapRect(rectF);
		this.rotatedWidth = (int) rectF.width();
		this.rotatedHeight = (int) rectF.height();
    }
}
