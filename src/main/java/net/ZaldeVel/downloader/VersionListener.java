/*
 * Called by readVersions once for each item whose descriptor parsed without error.
 */
package net.ZaldeVel.downloader;

public interface VersionListener
{
	public void onItemReady(RemoteItem item);
}
