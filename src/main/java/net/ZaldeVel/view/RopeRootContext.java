package net.ZaldeVel.view;

/**
 * Frame timing handed to the game loop: the length of the last frame and the running total, in
 * nanoseconds.
 */
final class RopeRootContext {
	long deltaNanos;
	/**
	 * A long holds about 292 years of nanoseconds before this total overflows.
	 */
	long totalNanos;
}
