/*
 * Calls DownloadPopup.downloadSelectedItems for the owner on a separate thread once the thread is
 * started.
 */
package net.ZaldeVel.ui;

final class UpdateThread extends Thread {

	private DownloadPopup owner;
	
	public UpdateThread(final DownloadPopup downloadPopup) {
		super();
		owner = downloadPopup;
	}

	@Override
	public final void run() {
		DownloadPopup.downloadSelectedItems(owner);
	}
}
