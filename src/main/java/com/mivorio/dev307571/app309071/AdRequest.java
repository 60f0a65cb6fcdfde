package com.mivorio.dev307571.app309071;

/**
 * The direction in which AbstractBanner.tryShowAd slides a banner out of view.
 */
public enum AdRequest {
    UP,
    DOWN
}
