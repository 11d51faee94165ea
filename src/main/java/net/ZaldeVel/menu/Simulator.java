package net.ZaldeVel.menu;

import net.ZaldeVel.view.SimulatorApp;

/**
 * Starts the program: builds the SimulatorApp and sets it going. UNFINISHED.
 */
public class Simulator {

	public static int scale = 1;
	public static int minFrameRate = 1;
	public static int ROW_HEIGHT = 1;
	public static int uiScale = 1;
	public static int scaleFactor = 1;
	public static int maxFrameRate = 1;

	public static int zoomInKey;
	public static int zoomOutKey;
	public static int zoomInKeyCam2;
	public static int zoomOutKeyCam2;

	public static int currentHeliIndex;
	public static int detailLevel;

	private static Simulator instance;

	SimulatorApp hudView;

	public static Simulator getInstance() {
		return instance;
	}

	public SimulatorApp getHud() {
		return hudView;
	}

	public static void launch() {
	}
}
