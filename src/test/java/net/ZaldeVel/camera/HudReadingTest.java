package net.ZaldeVel.camera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;

import com.jme3.asset.DesktopAssetManager;
import com.jme3.font.BitmapText;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;

import net.ZaldeVel.actions.ToggleStatusDisplayAction;
import net.ZaldeVel.config.StickSettings;
import net.ZaldeVel.config.XmlConfig;
import net.ZaldeVel.flight.Helicopter;
import net.ZaldeVel.flight.TestCoax;
import net.ZaldeVel.hud.HudMessage;
import net.ZaldeVel.hud.MessageBar;
import net.ZaldeVel.hud.StallGauge;
import net.ZaldeVel.hud.SticksDisplay;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.menu.StatusLabels;
import net.ZaldeVel.menu.StickDisplayListener;
import net.ZaldeVel.model.RotorcraftEntity;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.recorder.RecordedFrame;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.view.Unconstructed;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The HUD instruments read the aircraft of slot 1 through its SceneObject and the body's Emitter. */
class HudReadingTest {

    @TempDir
    Path dir;

    /**
     * Builds the test coax and joins it to its entity, so coax.getWorld() and slot.getBody() lead
     * from one to the other as they do for the HUD.
     */
    private Helicopter coax() throws Exception {
        Path file = TestCoax.write(dir);
        RotorcraftEntity entity = new RotorcraftEntity(file.toString(), "Helicopter", null, false, false);
        Helicopter coax = TestCoax.build(file, entity);
        // as ModelLoader joins a model to its scene object, which the slot selector hands to the HUD
        entity.setBody(coax);
        return coax;
    }

    @Test
    void instrumentsFollowAClimbingModel() throws Exception {
        Helicopter coax = coax();
        SceneObject slot = coax.getWorld();

        float[] position = new float[3];
        RecordedFrame frame = new RecordedFrame();
        frame.rotation.setIdentity();
        frame.position.set(0.0f, 2.0f, 0.0f);
        frame.velocity.set(3.0f, 1.5f, 4.0f);
        // The first frame sets the velocity (3, 1.5, 4); the second frame below keeps it and only
        // moves the position.
        coax.restoreState(frame);
        slot.getPosition(position);
        assertEquals(2.0f, position[1], 1e-6f);

        frame.position.set(3.0f, 3.5f, 4.0f);
        coax.restoreState(frame);
        // the altimeter's height, the variometer's climb and the speed text's km/h over the ground
        slot.getPosition(position);
        assertEquals(3.5f, position[1], 1e-6f);
        // The climb is the vertical velocity, 1.5.
        assertEquals(1.5f, slot.getBody().getVelocity().getY(), 1e-6f);
        // Over the ground: hypot(3, 4) = 5 m/s, and 5 * 3.6 = 18 km/h.
        assertEquals(18.0f, 3.6f * (float) Math.hypot(slot.getBody().getVelocity().getX(), slot.getBody().getVelocity().getZ()), 1e-4f);
    }

    @Test
    void stallMeterFollowsTheRotorOfSlotOne() throws Exception {
        Helicopter coax = coax();
        // the gauge without its constructor, which loads its art: its pointers and their rotations
        StallGauge gauge = Unconstructed.make(StallGauge.class);
        for (String name : new String[] {"stallPointer", "stallSteerPointer", "tailPointer"})
            Unconstructed.set(StallGauge.class, gauge, name, new Geometry(name));
        for (String name : new String[] {"stallRotation", "steerRotation", "tailRotation"})
            Unconstructed.set(StallGauge.class, gauge, name, new Quaternion());
        TrackOverlay overlay = TrackOverlay.getInstance();
        // The overlay is a shared instance: the panel and the slot are cleared again at the end so
        // no later test sees this gauge.
        Unconstructed.set(PanelOverlay.class, overlay, "panel", gauge);
        // The overlay reads slot 1's aircraft from here; without this call there is no rotor to
        // show.
        overlay.onSlotChanged(coax.getWorld(), 1);

        RecordedFrame frame = new RecordedFrame();
        frame.rotation.setIdentity();
        frame.relativeOmega = 1.0f;
        frame.stallRateForDisplay = 0.5f;
        coax.restoreState(frame);
        overlay.update(0L, 0L);
        // at nominal rotor speed the large pointer stands at -135 degrees, the stall pointer at
        // 135 - 270 * 1.1 * 0.5
        assertEquals(-135.0f, angleOf(gauge, "stallSteerPointer"), 1e-3f);
        // 135 - 270 * 1.1 * 0.5 = 135 - 148.5 = -13.5 degrees.
        assertEquals(-13.5f, angleOf(gauge, "stallPointer"), 1e-3f);

        // half the speed is below the stall display speed: the large pointer falls back on its first
        // quarter, from 135 degrees down by 90 per unit of that speed
        frame.relativeOmega = 0.5f;
        coax.restoreState(frame);
        overlay.update(0L, 0L);
        // The expected angle is taken from the model itself, so it holds whatever speed fraction
        // the coax reports at relativeOmega 0.5.
        assertEquals(135.0f - 90.0f * coax.getRotorSpeedFraction(), angleOf(gauge, "stallSteerPointer"), 1e-3f);
        overlay.onSlotChanged(null, 1);
        Unconstructed.set(PanelOverlay.class, overlay, "panel", null);
    }

    @Test
    void statusLineShowsTheReadoutOfThePlayersAircraft() throws Exception {
        Helicopter coax = coax();
        // the window without its constructor, with the coax as the player's aircraft
        SimulatorApp app = Unconstructed.make(SimulatorApp.class);
        Simulator simulator = Unconstructed.make(Simulator.class);
        Unconstructed.set(SimulatorApp.class, app, "simulator", simulator);
        Unconstructed.set(SimulatorApp.class, app, "helicopter", coax.getWorld());
        // The scene object points back at the window, which is how the readout finds the simulator
        // and its labels.
        Unconstructed.set(SceneObject.class, coax.getWorld(), "world", app);
        Unconstructed.set(Simulator.class, simulator, "hudView", app);
        // The shared Simulator instance is swapped for this one and restored at the end of the
        // test.
        Simulator before = Simulator.getInstance();
        Unconstructed.set(Simulator.class, null, "instance", simulator);
        // the status line shown, without its constructor, which needs the window's camera
        MessageBar bar = Unconstructed.make(MessageBar.class);
        // A real font is loaded so the BitmapText can hold the status text that is read back
        // below.
        BitmapText text = new BitmapText(new DesktopAssetManager(true).loadFont("Interface/Fonts/Default.fnt"));
        Unconstructed.set(MessageBar.class, bar, "text", text);
        FpsOverlay overlay = FpsOverlay.getInstance();
        Unconstructed.set(PanelOverlay.class, overlay, "panel", bar);

        RecordedFrame frame = new RecordedFrame();
        frame.rotation.setIdentity();
        frame.position.set(3.0f, 3.5f, 4.0f);
        coax.restoreState(frame);
        StatusLabels labels = simulator.getStatusLabels();
        // "% 5.1fm" pads 3.5 to five places: "  3.5m".
        overlay.update(1000000000L, 0L);
        assertTrue(text.getText().contains(labels.height + ": " + String.format("% 5.1fm", 3.5f)), text.getText());

        ToggleStatusDisplayAction action = new ToggleStatusDisplayAction();
        action.setView(app);
        // The toggle switches the status line from the height readout to the position readout.
        action.execute(0);
        // This update gets a later time than the first, so the status line is built again after
        // the toggle.
        overlay.update(2000000000L, 0L);
        // "%7.1f" pads 3.0 to seven places: "    3.0".
        assertTrue(text.getText().contains(labels.position + ": x: " + String.format("%7.1f", 3.0f)), text.getText());
        Unconstructed.set(PanelOverlay.class, overlay, "panel", null);
        Unconstructed.set(Simulator.class, null, "instance", before);
    }

    @Test
    void nextStickColorStepsTheStoredSticksColour() throws Exception {
        // The user files path is global; it is restored at the end of the test.
        String files = FilePaths.getUserFilesPath();
        FilePaths.setUserFilesPath(dir.toString());
        new File(FilePaths.getSettingsPath()).mkdirs();
        // Clearing the singleton makes the next getInstance create settings under the temporary
        // directory.
        Unconstructed.set(StickSettings.class, null, "instance", null);
        StickSettings.getInstance().setControllerColorIndex(3);
        StickSettings.getInstance().setSticksColorIndex(2);
        // the stick display shown, without its constructor, which loads its art; messages off
        SticksDisplay display = Unconstructed.make(SticksDisplay.class);
        Unconstructed.set(PanelOverlay.class, HelpOverlay.getInstance(), "panel", display);
        // A HudMessage without its constructor takes the shared instance, so the item's message
        // goes nowhere.
        Unconstructed.set(HudMessage.class, null, "instance", Unconstructed.make(HudMessage.class));

        // the Stick display submenu's Next stick color item
        Unconstructed.make(StickDisplayListener.class).onItemSelected(7);
        XmlConfig stored = new XmlConfig(FilePaths.getSettingsPath() + "StickSettings.xml");
        // The sticks colour index steps from 2 to 3, and the change is already in the file without
        // a save call here.
        assertEquals(3, stored.getInt("IndexColorSticks", false, -1));
        // The controller colour index stays at 3.
        assertEquals(3, stored.getInt("IndexColorController", false, -1));
        Unconstructed.set(PanelOverlay.class, HelpOverlay.getInstance(), "panel", null);
        Unconstructed.set(HudMessage.class, null, "instance", null);
        Unconstructed.set(StickSettings.class, null, "instance", null);
        FilePaths.setUserFilesPath(files);
    }

    /** The pointer's turn about the view axis in degrees, 0 pointing up. */
    private static float angleOf(StallGauge gauge, String pointer) throws Exception {
        Field f = StallGauge.class.getDeclaredField(pointer);
        f.setAccessible(true);
        Vector3f tip = ((Geometry) f.get(gauge)).getLocalRotation().mult(Vector3f.UNIT_Y);
        // A tip straight up gives 0; a tip turned towards -x gives +90, so positive angles turn
        // counter-clockwise seen from +z.
        return (float) Math.toDegrees(Math.atan2(-tip.x, tip.y));
    }
}
