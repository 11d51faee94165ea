package net.ZaldeVel.hud;

import java.util.HashMap;
import java.util.Iterator;

import net.ZaldeVel.menu.Simulator;

/**
 * Routes mouse input to panels registered via {@link Observer}. A click inside a panel's screen
 * rect selects that panel; dragging a panel's edge resizes it, and dragging elsewhere moves it.
 */
public final class ClickDispatcher {

    /**
     * Created lazily on the first getInstance call and shared by every caller.
     */
    private static ClickDispatcher instance = null;

    private Observer selected = null;
    private Observer hovered = null;
    private boolean selectedFlag;
    private boolean dragging = false;

    private float pressX, pressY, startX, startY;

    /**
     * Raw map from each registered observer to the Boolean flag passed to register. pressAt reads
     * that flag (through selectedFlag) to decide whether edge resizing is allowed.
     */
    private HashMap registry = new HashMap();

    private ClickDispatcher() { }

    public static ClickDispatcher getInstance() {
        if (instance == null) {
            instance = new ClickDispatcher();
        }
        return instance;
    }

    /**
     * An observer that is already registered keeps its first flag; registering it again does not
     * replace the flag.
     */
    public final void register(Observer observer, boolean selection) {
        if (!this.registry.keySet().contains(observer)) {
            this.registry.put(observer, selection);
        }
    }

    public final void unregister(Observer observer) {
        if (this.registry.keySet().contains(observer)) {
            this.registry.remove(observer);
        }
    }

    /**
     * Ignored while another panel is selected. This starts a resize drag without a press point.
     */
    public final void select(Observer observer) {
        if (selected != null) return;
        this.selected = observer;
        this.dragging = true;
        // -1 is a sentinel. The first dragTo sees pressX < 0, records the mouse position as the
        // press point and resizes nothing yet.
        this.pressX = -1;
        this.pressY = -1;
        this.startX = observer.getX();
        this.startY = observer.getY();
    }

    public final void deselect() {
        this.selected = null;
    }

    /**
     * The last mouse position is applied through dragTo before the selection ends.
     */
    public final void release(float mouseX, float mouseY) {
        if (selected != null) {
            dragTo(mouseX, mouseY);
            selected.setHighlighted(false);
            selected = null;
        }
    }

    public final boolean pressAt(float mouseX, float mouseY) {
        if (hovered == null) return false;

        // Edge drag start - only for panels registered with the flag set.
        if (selectedFlag) {
            Observer observer = hovered;
            float y = mouseY;
            float x = mouseX;
            Observer o = observer;
            // The resize band is the 50 by 50 corner just inside the right edge, measured up from
            // getY, with all bounds exclusive. Example: a panel at x 100, width 200, y 40
            // has its band at x 250..300 and y 40..90.
            boolean inResizeBand = x <= (o.getX() + o.getWidth2()) - 50.0F ? false : (x >= o.getX() + o.getWidth2() ? false : (y <= o.getY() ? false : (y >= o.getY() + 50.0F ? false : true)));
            if (inResizeBand) {
                selected = hovered;
                dragging = true;
                pressX = mouseX;
                pressY = mouseY;
                startX = hovered.getX();
                startY = hovered.getY();
                // Clearing hovered hands input to dragTo's selected branch. The highlight stays on
                // until release.
                hovered = null;
                return true;
            }
        }

        // Interior drag start.
        if (containsPoint(hovered, mouseX, mouseY)) {
            selected = hovered;
            dragging = false;
            pressX = mouseX;
            pressY = mouseY;
            startX = hovered.getX();
            startY = hovered.getY();
            hovered = null;
            return true;
        }
        return false;
    }

    public final void cancelPending() {
        if (selected != null) {
            selected.setHighlighted(false);
            selected = null;
        }
        if (hovered != null) {
            hovered.setHighlighted(false);
            hovered = null;
        }
    }

    public final boolean dragTo(float mouseX, float mouseY) {
        if (selected != null) {
            if (!this.dragging) {
                // Move: the offset is always start position plus total displacement since the
                // press, so rounding does not accumulate.
                selected.setPosition(startX + (mouseX - pressX), startY + (mouseY - pressY));
                return true;
            }
            if (pressX < 0) {
                pressX = mouseX;
                pressY = mouseY;
                return false;
            }
            float dx = mouseX - pressX;
            float dy = mouseY - pressY;
            // Resize: only steps longer than 1 unit (squared length > 1) are applied. The press
            // point then advances, so pinchZoom gets incremental deltas, with the y delta negated.
            if (dx * dx + dy * dy > 1.0f) {
                pressX = mouseX;
                pressY = mouseY;
                selected.pinchZoom(dx, -dy);
                return true;
            }
            return false;
        }
        if (hovered == null) {
            // No hover tracking while the helicopter reports ready.
            if (Simulator.getInstance().getHud().isHelicopterReady()) return false;
            Iterator iterator = registry.keySet().iterator();
            Observer found;
            do {
                if (!iterator.hasNext()) return false;
            } while ((found = (Observer) iterator.next()) == null || !containsPoint(found, mouseX, mouseY));
            hovered = found;
            hovered.setHighlighted(true);
            selectedFlag = (Boolean) registry.get(hovered);
            return false;
        }
        if (containsPoint(hovered, mouseX, mouseY)) return false;
        hovered.setHighlighted(false);
        hovered = null;
        return false;
    }

    public final boolean isOverWindow(float mouseX, float mouseY) {
        for (Object observer : registry.keySet()) {
            if (observer != null && containsPoint((Observer) observer, mouseX, mouseY)) return true;
        }
        return false;
    }

    /**
     * Bounds are strict, so a point on the border is outside. Width comes from getWidth2 and
     * height from getHeight2.
     */
    private static boolean containsPoint(Observer observer, float mouseX, float mouseY) {
        if (mouseX <= observer.getX()) return false;
        if (mouseX >= observer.getX() + observer.getWidth2()) return false;
        if (mouseY <= observer.getY()) return false;
        if (mouseY >= observer.getY() + observer.getHeight2()) return false;
        return true;
    }
}
