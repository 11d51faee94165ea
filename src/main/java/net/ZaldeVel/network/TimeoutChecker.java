/*
 * Thread that scans 33 timestamp slots every five seconds, where slot i belongs to player i-1. A
 * player with no update for more than 30 seconds is disconnected, and one silent for more than 10
 * seconds is sent a still-alive message. Slots holding 0 or less are skipped, and slot 0 never
 * triggers a disconnect. Time comes from the game loop when a screen is present, otherwise from
 * the wall clock.
 */
package net.ZaldeVel.network;

import java.util.Calendar;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.view.SimulatorApp;

public final class TimeoutChecker extends Thread {

	private SimulatorApp screen;
	private long[] timestamps;
	private boolean stopped;
	private short playerID;

	public TimeoutChecker(long[] timestamps, short playerID, SimulatorApp localScreen) {
		this.screen = localScreen;
		this.timestamps = timestamps;
		this.stopped = false;
		this.playerID = playerID;
	}

	public final void stopChecking() {
		this.stopped = true;
	}

	@Override
	public final void run() {
		while (!this.stopped) {
			long currentTime;

			if (this.screen == null) {
				currentTime = Calendar.getInstance().getTimeInMillis();
			} else {
				currentTime = GameLoop.getInstance().getCurrentMillis();
			}

			// For example, at 100000 ms a stamp below 70000 causes a disconnect, and a stamp from
			// 70000 to 89999 causes a still-alive message.
			long timeOut = currentTime - 20000L - 10000L;

			for (short i = 0; i < 33; i = (short) (i + 1)) {
				// The local player's own slot is playerID + 1, so the local player is never pinged
				// or disconnected.
				if (i != this.playerID + 1) {
					long stamp = this.timestamps[i];

					if (stamp > 0L) {
						if (stamp < timeOut) {
							MultiplayerManager mm = MultiplayerManager.getInstance();
							short playerID = (short) (i - 1);
							if (playerID != -1) {
								mm.disconnectPlayer(playerID);
							}
						} else if (stamp < currentTime - 10000L) {
							MultiplayerManager.getInstance().sendStillAlive((short) (i - 1));
						}
					}
				}
			}
			try {
				Thread.sleep(5000L);
			} catch (InterruptedException localInterruptedException) {
			}
		}
	}
}
