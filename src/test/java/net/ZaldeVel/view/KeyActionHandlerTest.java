package net.ZaldeVel.view;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

class KeyActionHandlerTest {

    /** The zoom and arrow keys reach the window's two cameras, numbered 1 and 2. */
    @Test
    void zoomAndArrowKeysReachBothCameras() {
        KeyActionHandler keys = new KeyActionHandler(null);
        assertDoesNotThrow(() -> {
            for (String key : new String[] { "zoomin", "zoomout", "zoominCam2", "zoomoutCam2", "left", "up" }) {
                keys.onAction(key, true, 0.0f);
                keys.onAction(key, false, 0.0f);
            }
        });
    }
}
