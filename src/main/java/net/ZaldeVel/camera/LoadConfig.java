/*
 * Plain holder for one load request: its phase, names, scenario settings, progress callback,
 * counter, retry limit and resulting panel context.
 */
package net.ZaldeVel.camera;

public final class LoadConfig
{
	public int retryLimit = 20;

	public LoadPhase phase;

	public String name1, name2, name3;

	public net.ZaldeVel.config.ScenarioSettings parameters;

	public boolean loaded;

	public net.ZaldeVel.splash.ProgressListener callback;
	public int counter;

	public net.ZaldeVel.hud.PanelContext result;
}
