/*
 * An empty final class with no members or behaviour.
 */
package com.mivorio.dev307571.app309071;

public final class AdPlaceholder {
}
