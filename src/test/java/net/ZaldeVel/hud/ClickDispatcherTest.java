/*
 * Tests the shared dispatcher against a small panel that records every zoom, position and
 * highlight call. The first test selects the panel and drags it; the second registers it for hit
 * tests and unregisters it again. getInstance hands out one dispatcher, so what one test selects
 * or registers stays in it for the other.
 */
package net.ZaldeVel.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ClickDispatcherTest {

    /** A 200 x 100 panel at (100, 40) that records what the dispatcher asks of it. */
    private static final class Panel implements Observer {
        /**
         * zoomX and zoomY add up the deltas of every pinchZoom call.
         */
        float x = 100, y = 40, zoomX, zoomY;
        boolean highlighted = true;

        public float getX() { return x; }
        public float getY() { return y; }
        public float getWidth2() { return 200; }
        public float getHeight2() { return 100; }
        public void pinchZoom(float v, float w) { zoomX += v; zoomY += w; }
        public void setPosition(float v, float w) { x = v; y = w; }
        public void setHighlighted(boolean on) { highlighted = on; }
    }

    @Test
    void resizeDragHandsOnStepsWithTheYDeltaNegated() {
        ClickDispatcher dispatcher = ClickDispatcher.getInstance();
        Panel panel = new Panel();
        dispatcher.select(panel);

        // The first position only records the press point.
        assertFalse(dispatcher.dragTo(300, 100));
        // The step from the press point is (10, -5), more than one unit, so it is handed on.
        assertTrue(dispatcher.dragTo(310, 95));
        // Steps of one unit or less are ignored.
        assertFalse(dispatcher.dragTo(310.5f, 95));
        // The release adds a step measured from (310, 95), not from the ignored 310.5, so x gets
        // 10 + 10 = 20 and y gets -5 + -5 = -10, which is negated to 10.
        dispatcher.release(320, 90);

        assertEquals(20.0f, panel.zoomX, 1e-4f);
        assertEquals(10.0f, panel.zoomY, 1e-4f);
        // The panel starts highlighted; the release turns the highlight off.
        assertFalse(panel.highlighted);
    }

    @Test
    void onlyPointsStrictlyInsideARegisteredPanelAreOverAWindow() {
        ClickDispatcher dispatcher = ClickDispatcher.getInstance();
        Panel panel = new Panel();
        dispatcher.register(panel, true);

        // The panel spans x 100 to 300 and y 40 to 140; (150, 60) lies inside, while x = 100 and y
        // = 140 lie on its edges and count as outside.
        assertTrue(dispatcher.isOverWindow(150, 60));
        assertFalse(dispatcher.isOverWindow(100, 60));
        assertFalse(dispatcher.isOverWindow(150, 140));

        dispatcher.unregister(panel);
        assertFalse(dispatcher.isOverWindow(150, 60));
    }
}
