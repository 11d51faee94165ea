/*
 * Feeds remote items from a queue filled by onItemReady into the popup, at most one per elapsed
 * interval of step. Once finish has been called and the queue is empty, it adds the local-only
 * items and ends. Calling cancel ends it at the next step.
 */
package net.ZaldeVel.ui;

import java.util.Vector;

import net.ZaldeVel.camera.TimedEffect2;
import net.ZaldeVel.downloader.RemoteItem;
import net.ZaldeVel.downloader.VersionListener;

final class QueuedUpdateTask extends TimedEffect2 implements VersionListener {

	private Vector queue;
	private boolean finished = false;
	private boolean cancelled = false;
	private DownloadPopup owner;
	
	public QueuedUpdateTask(final DownloadPopup downloadPopup) {
		super(0.1f, true);
		owner = downloadPopup;
		queue = new Vector();
	}

	@Override
	public final boolean step(final long tpf_ns) {
		
		if (cancelled) {
			return true;
		}
		
		// startValue counts down in seconds at tpf_ns times 1e-9, so a 50,000,000 ns frame removes
		// 0.05; once it drops below zero it resets to value.
		startValue -= tpf_ns*0.000000001f;
		if (startValue < 0f) {
			startValue = value;

			// take the next queued item
			if (queue.size() > 0) {
				RemoteItem item = (RemoteItem)queue.get(0);
				queue.remove(0);
				owner.addRemoteItem(item);
			}

			if (finished && queue.size() == 0) {
				DownloadPopup.addLocalOnlyItems(owner);
			}
			
			if (finished && queue.size() == 0) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	@Override
	public final void onItemReady(final RemoteItem item) {
		// only adding items
		queue.add(item);
	}

	public final void finish() {
		finished = true;
	}

	public final void cancel() {
		cancelled = true;
	}
}
