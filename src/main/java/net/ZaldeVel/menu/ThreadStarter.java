package net.ZaldeVel.menu;

/**
 * Runnable that starts the simulator's thread.
 *
 */
final class ThreadStarter implements Runnable {
	
	/** The simulator whose thread is started. */
	private Simulator simulator;

	/**
	 * Create an instance of this class.
	 *
	 * @param  simulator  the simulator whose thread is started
	 */
	ThreadStarter(Simulator simulator) {
		this.simulator = simulator;
	}
	
	/** {@inheritDoc} */
	@Override
	public final void run() {
		// Runs on whatever thread executes this Runnable.
		simulator.hudView.start();
	}

}
