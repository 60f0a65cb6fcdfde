package com.mivorio.dev307571.app309071;

/**
 * Stand-in for the AdIQuity ad network, whose SDK this build does not have: it shows nothing.
 */
public final class AdIQuityBanner extends SilentBanner {
}
