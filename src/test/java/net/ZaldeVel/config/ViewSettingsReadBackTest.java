package net.ZaldeVel.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The options dialog stores its check boxes with setAllSettings and shows them again through the
 * getters, so each getter must return its own value.
 */
class ViewSettingsReadBackTest {

    @Test
    void optionsDialogValuesAreReadBackUnderTheirOwnNames() {
        ViewSettings settings = ViewSettings.getInstance();
        // antialiasing, vsync, fps, sun, windsock, reset as crash, smoke own/video/remote, no safety
        // zone, online crash, ambient, elastic pitch/cyclic, blade normals, hide mouse, screen saver,
        // display mode, running engine, anisotropy, near, far, simple sky box, ignore crash, hint
        // background, hint font colour
        settings.setAllSettings(4, true, 60, true, false, false, true, false, true, false,
                true, false, true, false, true, false, true, 2, false, 3, 0, 2, true, false, 1, 2);

        assertTrue(settings.isShowSun());
        assertFalse(settings.isShowWindsock());
        assertFalse(settings.isResetAsCrash());
        assertTrue(settings.isSmokeOnOwnHeli());
        assertFalse(settings.isSmokeOnVideoHeli());
        assertTrue(settings.isOnlineCrash());
        assertEquals(60, settings.getMaxFps());
        assertEquals(2, settings.getFullscreenDisplayMode());
        assertEquals(1, settings.getHintBackgroundIndex());
        assertEquals(2, settings.getHintFontColorIndex());
    }

    /**
     * An airport's windsock is read as the options dialog stores its own check box: switched off it
     * is gone, switched on it stands even with the sun off.
     */
    @Test
    void airportWindsockFollowsTheWindsockSetting() {
        ViewSettings settings = ViewSettings.getInstance();
        String airport = "resources/environments/SkyBox/Dietersdorf/Dietersdorf.xml";
        // These two calls differ only in their fourth and fifth arguments: the sun is on and the
        // windsock off here, and the reverse below.
        settings.setAllSettings(0, false, 0, true, false, true, true, true, true, false,
                true, false, false, false, true, true, false, -1, true, 2, 1, 1, false, false, 0, 0);
        // The airport config is read after the setting, so it sees the windsock switched off.
        assertNull(new SceneConfig(airport).getWindsock());
        settings.setAllSettings(0, false, 0, false, true, true, true, true, true, false,
                true, false, false, false, true, true, false, -1, true, 2, 1, 1, false, false, 0, 0);
        assertNotNull(new SceneConfig(airport).getWindsock());
    }
}
