package net.ZaldeVel.math;

/**
 * Remembers that a load ran out of memory; cleared before the next load.
 */
public final class MemoryGuard {
	/**
	 * Created on first use and shared from then on.
	 */
	private static MemoryGuard instance;
	private boolean lowMemory;

	public static MemoryGuard getInstance() {
		if (instance == null) {
			instance = new MemoryGuard();
		}
		return instance;
	}

	public final void setOutOfMemory(boolean outOfMemory) {
		// Stays set until a caller passes false.
		lowMemory = outOfMemory;
	}

	public final boolean isLowMemory() {
		return lowMemory;
	}
}
