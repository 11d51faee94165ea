package net.ZaldeVel.config;

import java.util.Date;

/**
 * Flown time in seconds of one helicopter, counted since the given date.
 */
public final class HelicopterStat {
	public long time;
	public Date since;

	/**
	 * Package-private; the Date reference is stored as given.
	 */
	HelicopterStat(long time, Date since) {
		this.time = time;
		this.since = since;
	}
}
