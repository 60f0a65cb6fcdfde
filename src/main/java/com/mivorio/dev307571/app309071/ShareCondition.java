/*
 * Answers whether sharing is available; ShareVisibilityCallback turns the answer into visibility.
 */
package com.mivorio.dev307571.app309071;

public interface ShareCondition {
	public boolean isAvailable();
}
