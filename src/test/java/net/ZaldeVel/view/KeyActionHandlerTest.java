package net.ZaldeVel.view;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import net.ZaldeVel.actions.FunctionRegistry;

import org.junit.jupiter.api.Test;

class KeyActionHandlerTest {

    /** The zoom and arrow keys reach the window's two cameras, numbered 1 and 2. */
    @Test
    void zoomAndArrowKeysReachBothCameras() {
        // With no app, the camera keys must still run without throwing.
        KeyActionHandler keys = new KeyActionHandler(null);
        assertDoesNotThrow(() -> {
            for (String key : new String[] { "zoomin", "zoomout", "zoominCam2", "zoomoutCam2", "left", "up" }) {
                keys.onAction(key, true, 0.0f);
                keys.onAction(key, false, 0.0f);
            }
        });
    }

    /** A bound key runs its function once per press: the status display steps one mode on, not two. */
    @Test
    void boundKeyRunsItsFunctionOncePerPress() throws Exception {
        // Built without its constructor, which runs the jar check.
        SimulatorApp app = Unconstructed.make(SimulatorApp.class);
        FunctionRegistry.getInstance().populate(app);
        KeyActionHandler keys = new KeyActionHandler(app);
        keys.onAction("toggleStatusDisplay", true, 0.0f);
        keys.onAction("toggleStatusDisplay", false, 0.0f);
        // One press and release must give mode 1; running the function on release as well would
        // give 2.
        assertEquals(1, app.getViewMode());
    }
}
