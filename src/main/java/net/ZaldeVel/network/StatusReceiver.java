/*
 * Thread that loops until stopped: it receives a datagram, deserializes one RemoteStatus from its
 * bytes with Java object serialization, and offers it to the buffer of the matching player in the
 * manager's player map. Any exception is swallowed and the loop continues.
 */
package net.ZaldeVel.network;

import Messages.RemoteStatus;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.HashMap;

public final class StatusReceiver extends Thread {

	private boolean stopped = false;

	@Override
	public final void run() {
		while (!this.stopped) {
			try {
				DatagramSocket socket = null;
				DatagramPacket packet = null;

				socket.receive(packet);
				ByteArrayInputStream byteStream = new ByteArrayInputStream(packet.getData());
				ObjectInputStream objectStream = new ObjectInputStream(byteStream);
				RemoteStatus ds = (RemoteStatus) objectStream.readObject();

				objectStream.close();
				byteStream.close();
				short playerID = ds.playerID;
				HashMap players = MultiplayerManager.getInstance().getPlayers();
				// Statuses for unknown players, or for players without a listener, are dropped.
				if ((players.containsKey(playerID)) && (((PlayerSlot) players.get(playerID)).listener != null)) {
					((PlayerSlot) players.get(playerID)).listener.offer(ds);
				}
			} catch (Exception localException) {
			}
		}
	}
}
