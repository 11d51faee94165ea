/*
 * Lazily created singleton task that builds, rescales and removes a group of four stick displays,
 * acting only inside update. Show, resize and hide requests just set counters or a flag, and
 * update acts on them in the order show, resize, hide; a show and a hide that land on the same
 * frame therefore end hidden, and the listener hears true and then false. The group, the counters
 * and the hide flag are static, so setPointer and isShowing work without the instance.
 * onSlotChanged picks the slot 1 object whose body's axis tuning sets the shaft positions.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.config2.AxisTuning;
import net.ZaldeVel.hud.Channels;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.SticksDisplay;
import net.ZaldeVel.hud.SticksDisplayGroup;
import net.ZaldeVel.menu.ArrowVisibilityListener;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.view.SlotListener;

/**
 * Shows the four stick displays; each keeps its position in one of four channels, and resizing one
 * resizes the others alike. While shown, their knobs follow the sticks of the aircraft of slot 1.
 */
public final class ArrowOverlay extends TimedTask implements SlotListener {
    private static ArrowOverlay instance = null;
    /**
     * Shared by all four displays; null means hidden, which isShowing relies on.
     */
    private static SticksDisplayGroup group = null;
    /**
     * Frames left before the group is built; 0 or less means no show is pending.
     */
    private static int showCountdown = 0;
    private static int resizeCountdown = 0;
    private static boolean hideRequested = false;
    private ArrowVisibilityListener listener = null;
    /**
     * Held by the instance, not the group, so positions set through getChannels remain after a
     * hide and a new show.
     */
    private final AnchorChannel[] channels = new AnchorChannel[4];
    private SceneObject source = null;

    /** Position of one display, kept between shows. */
    private static final class AnchorChannel implements Channels {
        private float value;
        private float offset;

        public void setValue(float value) { this.value = value; }
        public void setOffset(float offset) { this.offset = offset; }
        public float getValue() { return value; }
        public float getOffset() { return offset; }
    }

    private ArrowOverlay() {
        // Values of i/3 spread the channels evenly from 0 to 1 (0, 0.333, 0.667 and 1), and each
        // offset is 0.1.
        for (int i = 0; i < 4; i++) {
            channels[i] = new AnchorChannel();
            // side by side along the bottom, above the status line
            channels[i].setValue(i / 3f);
            channels[i].setOffset(0.1f);
        }
    }

    public static ArrowOverlay getInstance() {
        if (instance == null) {
            instance = new ArrowOverlay();
        }
        return instance;
    }

    public final void setListener(ArrowVisibilityListener listener) {
        this.listener = listener;
    }

    public final Channels getChannels(int index) {
        // The index must be 0 to 3, or the array access throws.
        return channels[index];
    }

    @Override
    public final void update(long now, long elapsed) {
        Simulator simulator = Simulator.getInstance();
        // The pre-decrement acts on the n-th update after showDelayed(n): requestShow's 1 acts on
        // the next update, showDelayed(3) on the third.
        if (showCountdown > 0 && --showCountdown == 0) {
            // When the group already exists, a repeated show only notifies the listener again and
            // adds no holders.
            if (group == null) {
                group = new SticksDisplayGroup(simulator);
                for (int i = 0; i < 4; i++) {
                    simulator.getHud().addHolder(new SceneNodeHolder(group.getDisplay(i).getRoot(), simulator.getHud().getSwitchableGuiNode()));
                }
            }
            if (listener != null) {
                listener.setFourSticksVisible(true);
            }
        }
        // The countdown is used up even while hidden, so a resize that falls due with no group is
        // dropped, not kept for the next show.
        if (resizeCountdown > 0 && --resizeCountdown == 0 && group != null) {
            for (int i = 0; i < 4; i++) {
                group.getDisplay(i).scaleBy(1f);
            }
        }
        if (hideRequested) {
            if (group != null) {
                for (int i = 0; i < 4; i++) {
                    SticksDisplay display = group.getDisplay(i);
                    simulator.getHud().removeHolder(new SceneNodeHolder(display.getRoot(), null));
                    ClickDispatcher.getInstance().unregister(display);
                }
                group = null;
            }
            // The flag is cleared and the listener told false even when no group existed, so an
            // early hide only sends the notice.
            hideRequested = false;
            if (listener != null) {
                listener.setFourSticksVisible(false);
            }
        }
        if (group != null) {
            // Without a slot 1 object, or without its body or axis tuning, the shafts keep their
            // last positions, but the displays still update.
            AxisTuning sticks = source != null && source.getBody() != null ? source.getBody().getAxisTuning() : null;
            if (sticks != null)
                group.setShaftPositions(Math.round(100 * sticks.getSensitivity()), Math.round(100 * sticks.getDeadZone()),
                        Math.round(100 * sticks.getSaturation()), Math.round(100 * sticks.getExponent()));
            for (int i = 0; i < 4; i++) {
                group.getDisplay(i).update(now, elapsed);
            }
        }
    }

    /**
     * Resizes every display except the one at index, which has already been resized.
     */
    public static void setPointer(int index, float x, float y) {
        // Does nothing while hidden; an index outside 0 to 3 skips none, so all four displays get
        // the pointer.
        if (group != null) {
            for (int i = 0; i < 4; i++) {
                if (i != index) {
                    group.getDisplay(i).pointerUpdate(x, y);
                }
            }
        }
    }

    @Override
    public final void onSlotChanged(SceneObject object, int slot) {
        // Objects for other slots are ignored, and the previous source stays.
        if (slot == 1)
            source = object;
    }

    public final void showDelayed(int frames) {
        // A value of 0 or less cancels a pending show, since update only counts down positive
        // values.
        showCountdown = frames;
    }

    public final void requestShow() {
        showCountdown = 1;
    }

    public final void requestHide() {
        hideRequested = true;
    }

    public final void onResize() {
        // Each call restarts the five-frame wait, so several resizes in a row rescale only once.
        resizeCountdown = 5;
    }

    public static boolean isShowing() {
        return group != null;
    }
}
