/*
 * Declares nothing beyond what BannerCallback already has.
 */
package com.mivorio.dev307571.app309071;

public interface ImagePagerCallback extends BannerCallback {
}
