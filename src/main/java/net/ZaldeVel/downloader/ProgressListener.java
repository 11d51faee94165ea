/*
 * Receives the progress and error text that ContentUpdater reports.
 */
package net.ZaldeVel.downloader;

public interface ProgressListener
{
	public void onMessage(String text);
}
