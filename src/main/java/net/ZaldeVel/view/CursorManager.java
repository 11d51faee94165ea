/*
 * Runs as a periodic interval task that switches the mouse cursor after idle intervals and, when
 * enabled in ViewSettings, nudges the pointer with an AWT Robot. The field tick is shared:
 * onInterval increments it, and applyCursor's hidden branch and setInputBlocked reset it.
 * cursorHidden records the last state applied. setApp must be called before any path reaches
 * applyCursor, because applyCursor reads the input manager through app.
 */
package net.ZaldeVel.view;

import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.cursors.plugins.JmeCursor;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Robot;
import java.awt.Toolkit;

import net.ZaldeVel.camera.IntervalTask;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.BlankCursorFactory;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.nifty.NiftyScreenController;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.paths.FilePaths;

public final class CursorManager extends IntervalTask {

	/**
	 * Created on the first getInstance call. getInstance has no synchronization, so it assumes a
	 * single calling thread.
	 */
	private static CursorManager instance = null;
	/**
	 * Last hidden value applied. applyCursor skips the change when this already matches and
	 * neither wait nor forceRefresh is set.
	 */
	boolean cursorHidden;
	int tick;
	/**
	 * Never reset, so the pointer nudge fires on every 500th interval.
	 */
	private int saverTick;
	private JmeCursor waitCursor;
	private Simulator app;
	private boolean inputBlocked;
	/**
	 * True only during the two robot moves within one onInterval call. It is readable through
	 * isRecentering.
	 */
	private boolean recentering;
	/**
	 * Both limits are counted in intervals and compared against tick.
	 */
	private int idleLimit;
	private int closeLimit;
	/**
	 * Built only when screen-saver deactivation is on. A null value disables the nudge.
	 */
	private Robot robot;
	private JmeCursor defaultCursor;

	/**
	 * Must run before applyCursor, setWaitCursor or setInputBlocked is used.
	 */
	public final void setApp(Simulator simulator) {
		app = simulator;
	}

	public static CursorManager getInstance() {
		if (instance == null)
			instance = new CursorManager();
		return instance;
	}

	/**
	 * Loads the cursor resources once. A failed step only leaves its field null, logging for the
	 * robot and the wait cursor, so construction continues.
	 */
	@SuppressWarnings("unused")
	private CursorManager() {
		super(1000000000L);
		java.awt.Cursor defaultAwt = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);
		java.awt.Cursor waitAwt = new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR);
		idleLimit = 5;
		closeLimit = 15;
		robot = null;
		inputBlocked = false;
		recentering = false;
		tick = 0;
		cursorHidden = false;
		robot = null;

		if (ViewSettings.getInstance().isDeactivateScreenSaver()) {
			try {
				robot = new Robot();
			} catch (Exception e1) {
				ConsoleLog.getInstance().append2("Can't build robot");
				robot = null;
			}
		}
		defaultCursor = null;
		try {
			defaultCursor = new BlankCursorFactory().createCursor();
		} catch (Exception e3) {
		}

		waitCursor = null;
		try {
			// The misc folder is registered just for the wait-cursor load. The next try block
			// removes it again and clears the asset cache.
			FilePaths.getAssetManager().registerLocator(FilePaths.getMiscPath(), FileLocator.class);
			waitCursor = (JmeCursor) FilePaths.getAssetManager().loadAsset("waitcursor.ico");
		} catch (Exception e2) {
			ConsoleLog.getInstance().append2("Can't find wait cursor");
			waitCursor = null;
		}
		try {
			FilePaths.getAssetManager().unregisterLocator(FilePaths.getMiscPath(), FileLocator.class);
			((DesktopAssetManager) FilePaths.getAssetManager()).clearCache();
		} catch (Exception e) {
		}
	}

	@Override
	public final boolean onInterval(long intervalNanos) {
		tick++;
		saverTick++;

		// every 500 ticks jiggle the mouse around the screen center so the screen saver stays off
		if (saverTick % 500 == 0) {
			if (robot != null)
				try {
					// Set before the moves and cleared after this block. For a 1920x1080 screen,
					// the pointer goes to (961,540) and then back to (960,540).
					recentering = true;
					Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
					int dx = (int) (d.getWidth() / 2d);
					int dy = (int) (d.getHeight() / 2d);
					robot.mouseMove(dx + 1, dy);
					robot.mouseMove(dx, dy);
				} catch (Exception e) {
				}
		}

		recentering = false;

		// When hiding is off in settings, or input is blocked, only the nudge above runs.
		if (!ViewSettings.getInstance().isHideMouse())
			return false;

		if (inputBlocked)
			return false;

		// An open popup forces a refresh that also resets tick on every interval, so no idle limit
		// can run out while it stays open.
		if (PopupManager2.getInstance().hasOpenPopup()) {
			applyCursor(true, false, true);
			return false;
		}

		if (cursorHidden) {
			// At menu depth 0, tick must pass closeLimit (15) before the menu closes. At a depth
			// above 0, tick keeps being reset. At a negative depth, idleLimit (5) applies.
			if (NiftyMenu.getLastDepth() >= 0) {
				if (NiftyMenu.getLastDepth() == 0) {
					if (tick > closeLimit) {
						NiftyScreenController.getInstance().closeMenu();
						applyCursor(false, false, false);
					}
				} else {
					tick = 0;
				}
			} else if (tick > idleLimit) {
				applyCursor(false, false, false);
			}
		}
		return false;
	}

	/**
	 * Acts only when hidden differs from cursorHidden, or when wait or forceRefresh is set. The
	 * hidden branch restarts tick and sets either the wait cursor or null. The other branch sets
	 * defaultCursor and calls ClickDispatcher.cancelPending.
	 */
	public final void applyCursor(boolean hidden, boolean wait, boolean forceRefresh) {
		if (cursorHidden != hidden || wait || forceRefresh) {
			cursorHidden = hidden;
			if (hidden) {
				tick = 0;
				if (wait) {
					app.getHud().getInputManager().setMouseCursor(waitCursor);
				} else {
					app.getHud().getInputManager().setMouseCursor(null);
				}
			} else {
				app.getHud().getInputManager().setMouseCursor(defaultCursor);
				ClickDispatcher.getInstance().cancelPending();
			}
		}
	}

	/**
	 * Switching off keeps cursorHidden but forces a refresh. If it is still true, the wait cursor
	 * is replaced by null.
	 */
	public final void setWaitCursor(boolean on) {
		if (on) {
			applyCursor(true, true, false);
		} else {
			applyCursor(cursorHidden, false, true);
		}
	}

	public final boolean isRecentering() {
		return recentering;
	}

	/**
	 * Both blocking and unblocking take the hidden branch and restart tick. While blocked,
	 * onInterval stops after the nudge.
	 */
	public final void setInputBlocked(boolean blocked) {
		inputBlocked = blocked;
		applyCursor(true, false, false);
		tick = 0;
	}
}
