/*
 * Immutable record of one thumbnail request: the asset path, its callback and the owning
 * ThumbnailLoader.
 */
package com.mivorio.dev307571.app309071;

final class LoadTask
{
	final ThumbnailLoader loader;
	final String url;
	final ImageLoadCallback callback;
	public LoadTask(final ThumbnailLoader loader, final String url, final ImageLoadCallback callback)
	{
		super();
		this.loader = loader;
		this.url = url;
		this.callback = callback;
	}
}
