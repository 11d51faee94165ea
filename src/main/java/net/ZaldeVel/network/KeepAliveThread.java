/*
 * Background thread that keeps sending an "update" session message through the multiplayer
 * manager, sleeping between sends, until stopped is set.
 */
package net.ZaldeVel.network;

public final class KeepAliveThread extends Thread {

	public KeepAliveThread() {
		this.stopped = false;
	}

	boolean stopped = false;

	@Override
	public final void run() {
		while (!this.stopped) {
			MultiplayerManager.getInstance().sendSessionUpdate("update");
			try {
				Thread.sleep(2000000L);
			} catch (InterruptedException localInterruptedException) {
			}
		}
	}
}
