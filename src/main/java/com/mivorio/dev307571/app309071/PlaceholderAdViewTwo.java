/*
 * A BaseViewerPage subclass that adds nothing to it.
 */
package com.mivorio.dev307571.app309071;

public final class PlaceholderAdViewTwo extends BaseViewerPage {
}
