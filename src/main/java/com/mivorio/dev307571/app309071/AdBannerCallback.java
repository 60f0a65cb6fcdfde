/*
 * Declares no members of its own and only extends BannerCallback under another name.
 */
package com.mivorio.dev307571.app309071;

public interface AdBannerCallback extends BannerCallback {
}
