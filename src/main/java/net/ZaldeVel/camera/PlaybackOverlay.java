/*
 * Keeps one lap-timer display on the HUD and routes playback requests and flight-mode changes to
 * it from the game loop. The constructor subscribes the single instance to FlightModeManager,
 * whose callbacks only record the new mode and raise a flag. Static request methods also only set
 * flags. In a fixed order, update then shows or hides the display, forwards the mode, and calls
 * finish, start or reset on it; any request that arrives while no display exists is dropped. Last,
 * each frame it either mirrors the selection highlight, clears the start time, or advances the
 * timer, depending on the mode and HUD state.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.LapTimerDisplay;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.mode.FlightMode;
import net.ZaldeVel.mode.FlightModeListener;
import net.ZaldeVel.mode.FlightModeManager;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.recorder.ActiveSelection;
import net.ZaldeVel.view.MouseCursorToggle;

public final class PlaybackOverlay extends TimedTask implements Channels, FlightModeListener {

    private static LapTimerDisplay overlayEffect = null;
    private static int countdown = 0;
    private static boolean unused = false;
    private static boolean hideRequested = false;
    private static boolean modeChanged = false;
    private static boolean playRequested = false;
    private static boolean recordRequested = false;
    private static boolean stopRequested = false;
    private static boolean pauseRequested = false;
    private static boolean resumeRequested = false;
    private static float level = 0f;
    private static int pulseTimer = 0;

    private static PlaybackOverlay instance = null;
    private PlaybackListener listener = null;

    private Simulator target;
    private float scaleX;
    private float scaleY;
    /**
     * Last mode reported by FlightModeManager. It is null until the first change arrives, which
     * sends update down the branches for modes other than PLAY and RECORD.
     */
    private FlightMode mode;

    private PlaybackOverlay() {
        FlightModeManager.getInstance().addListener(this);
    }

    public final void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public final void setPosition(Simulator target, float scaleX, float scaleY) {
        this.target = target;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public static PlaybackOverlay getInstance() {
        if (null == instance) {
            instance = new PlaybackOverlay();
        }
        return instance;
    }

    @Override
    public final void update(long now, long elapsed) {
        if (countdown > 0) {
            --countdown;
            if (0 == countdown) {
                if (null == overlayEffect) {
                    // Creation reads the HUD from target, so setPosition must have been called
                    // before this point.
                    overlayEffect = new LapTimerDisplay(target, this);
                    target.getHud().addHolder(new SceneNodeHolder(overlayEffect.getRoot(), target.getHud().getSwitchableGuiNode()));
                }
            }
            // Reported on every tick while the countdown runs, not only at zero.
            if (null != listener) {
                listener.onVisibilityChanged2(true);
            }
        }
        // The short-circuit stops the decrement once the timer is zero, and the display is scaled
        // on the tick the timer reaches zero.
        if (pulseTimer > 0 && --pulseTimer == 0 && null != overlayEffect) {
            overlayEffect.scaleBy(1.f);
        }
        if (hideRequested) {
            if (null != overlayEffect) {
                target.getHud().removeHolder(new SceneNodeHolder(overlayEffect.getRoot(), target.getHud().getSwitchableGuiNode()));
                ClickDispatcher.getInstance().unregister(overlayEffect);
                overlayEffect = null;
            }
            hideRequested = false;
            if (null != listener) {
                listener.onVisibilityChanged2(false);
            }
        }
        // A mode change seen while hidden is cleared without being forwarded. A display created
        // later sees the mode only through the final branch below.
        if (modeChanged) {
            if (null != overlayEffect) {
                overlayEffect.onModeChanged(mode);
            }
            modeChanged = false;
        }
        // How each request maps to a display call: requestPlayOrRecord(true) calls finish(true)
        // and requestPlayOrRecord(false) calls finish(false). requestPlay calls start,
        // requestRecord calls reset(false), and requestPause calls reset(true). When several
        // requests arrive in one frame, they run in this order.
        if (playRequested) {
            if (null != overlayEffect) {
                overlayEffect.finish(true);
            }
            playRequested = false;
        }
        if (recordRequested) {
            if (null != overlayEffect) {
                overlayEffect.finish(false);
            }
            recordRequested = false;
        }
        if (stopRequested) {
            if (null != overlayEffect) {
                overlayEffect.start();
            }
            stopRequested = false;
        }
        if (pauseRequested) {
            if (null != overlayEffect) {
                overlayEffect.reset(false);
            }
            pauseRequested = false;
        }
        if (resumeRequested) {
            if (null != overlayEffect) {
                overlayEffect.reset(true);
            }
            resumeRequested = false;
        }
        if (null != overlayEffect) {
            // In PLAY or RECORD the timer only shows whether the active selection is highlighted.
            if (mode == FlightMode.PLAY || mode == FlightMode.RECORD) {
                overlayEffect.setHighlighted(ActiveSelection.getInstance().isHighlighted());
            } else if (MouseCursorToggle.getInstance().isEnabled() || null == target.getHud().getHelicopter()) {
                overlayEffect.clearStartTime();
            } else {
                overlayEffect.update(now);
            }
        }
    }

    public static void requestHide() {
        hideRequested = true;
    }

    public static void requestShow() {
        countdown = 1;
    }

    /** Lays the display out again five frames after the window changed its size. */
    public static void onResize() {
        pulseTimer = 5;
    }

    /**
     * Unlike requestShow, this takes any frame count: setCountdown(3) creates the display on the
     * third update, and zero or a negative value leaves no show pending.
     */
    public static void setCountdown(int countdown) {
        PlaybackOverlay.countdown = countdown;
    }

    public static void requestPlayOrRecord(boolean isPlaying) {
        if (isPlaying) {
            playRequested = true;
        } else {
            recordRequested = true;
        }
    }

    public static void requestPlay() {
        stopRequested = true;
    }

    public static void requestRecord() {
        pauseRequested = true;
    }

    public static void requestPause() {
        resumeRequested = true;
    }

    @Override
    public final void reset() {
    }

    public static boolean isShowing() {
        if (null != overlayEffect) {
            return true;
        }
        return false;
    }

    @Override
    public final void setValue(float value) {
        this.scaleX = value;
    }

    @Override
    public final void setOffset(float offset) {
        this.scaleY = offset;
    }

    @Override
    public final float getValue() {
        return this.scaleX;
    }

    @Override
    public final float getOffset() {
        return this.scaleY;
    }

    @Override
    public final void onFlightModeChanged(FlightMode mode) {
        // Repeated reports of the same mode raise no flag, so the display is not told twice.
        if (this.mode != mode) {
            this.mode = mode;
            modeChanged = true;
        }
    }
}
