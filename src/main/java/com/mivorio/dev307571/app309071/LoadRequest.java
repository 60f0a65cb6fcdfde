/*
 * One queued drawable load: an array index and the callback to notify.
 */
package com.mivorio.dev307571.app309071;

final class LoadRequest {
	final DrawableLoader loader;
	public int resourceId;
	public DrawableCallback callback;
	LoadRequest (final DrawableLoader loader)
	{
		super();
		this.loader = loader;
	}
}
