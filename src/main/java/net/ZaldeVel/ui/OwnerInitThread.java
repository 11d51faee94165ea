/*
 * Calls DownloadPopup.loadRemoteItems for the owner on a separate thread once the thread is
 * started.
 */
package net.ZaldeVel.ui;

final class OwnerInitThread extends Thread {

	private DownloadPopup owner;
	
	OwnerInitThread(final DownloadPopup downloadPopup) {
		super();
		owner = downloadPopup;
	}

	@Override
	public final void run() {
		DownloadPopup.loadRemoteItems(owner);
	}
	
}
