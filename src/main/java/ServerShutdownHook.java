/*
 * Shutdown hook that stops multiplayer on exit only while a server runs and is not yet closed.
 */
import net.ZaldeVel.network.MultiplayerManager;

final class ServerShutdownHook extends Thread {

	@Override
	public final void run() {
		if (MultiplayerManager.getInstance().isServerRunning() && (!MultiplayerManager.getInstance().isClosed())) {
			System.out.println("Stopping server ...");
			MultiplayerManager.getInstance().stopMultiplayer(null);
		}

	}

}
