/*
 * Relays download progress messages into the popup's log text: onMessage stores the latest
 * message, and step, on the main thread, writes it to the popup and clears it until finish is
 * called.
 */
package net.ZaldeVel.ui;

import net.ZaldeVel.camera.TimedEffect2;
import net.ZaldeVel.downloader.ProgressListener;

final class DeferredPathTask extends TimedEffect2 implements ProgressListener {

	private String pendingMessage;
	private boolean done;
	private DownloadPopup owner;
	
	public DeferredPathTask(final DownloadPopup downloadPopup) {
		super(0.1f, true);
		pendingMessage = null;
		done = false;
		owner = downloadPopup;
	}

	@Override
	public final void onMessage(final String msg) {
		// cache message for main thread
		pendingMessage = msg;
	}

	@Override
	public final boolean step(final long tpf_ns) {
		// run in nifty/main thread
		if (pendingMessage != null) {
			owner.setLogText(pendingMessage);
			pendingMessage = null;
		}
		// Returning true ends the task, which happens only after finish has run.
		return done;
	}

	public final void finish() {
		done = true;
	}
}
