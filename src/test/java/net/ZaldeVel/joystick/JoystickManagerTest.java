/*
 * Writes a controller settings file under a temporary user folder, the way the controller setup
 * saves it, then makes JInput load the Device class below through jinput.plugins and builds a
 * JoystickManager. The manager must find that device, read back the stored channels, buttons and
 * keys, and weight the polled axis values. Raw values go into Device.values and are read when
 * reset polls them while the popup depth is 1. The user files path is set back to "files/" at the
 * end.
 */
package net.ZaldeVel.joystick;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Vector;

import com.aldavio.model.loader.ModelLoader;
import net.ZaldeVel.actions.FunctionRegistry;
import net.ZaldeVel.config.ControllerSettings;
import net.ZaldeVel.input.axis.Axis;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.view.Unconstructed;
import net.java.games.input.AbstractComponent;
import net.java.games.input.AbstractController;
import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;
import net.java.games.input.Event;
import net.java.games.input.Rumbler;
import net.java.games.util.plugins.Plugin;

import org.junit.jupiter.api.Test;

class JoystickManagerTest {

    /** The device JInput finds through -Djinput.plugins: one stick of five axes and a button. */
    public static final class Device extends ControllerEnvironment implements Plugin {
        /**
         * Shared by every component built below: indices 0 to 4 are the five axes and index 5 the
         * button, so the test sets positions here before it polls.
         */
        static final float[] values = new float[6];

        @Override
        public Controller[] getControllers() {
            Component[] parts = new Component[6];
            Component.Identifier[] ids = {Component.Identifier.Axis.X, Component.Identifier.Axis.Y,
                    Component.Identifier.Axis.Z, Component.Identifier.Axis.RX, Component.Identifier.Axis.RY};
            // Components 0 to 4 are analog axes named "Channel 1" to "Channel 5" on X, Y, Z, RX
            // and RY; component 5 is the digital button "Switch 1".
            for (int i = 0; i < 6; i++) {
                final int k = i;
                parts[i] = new AbstractComponent(i < 5 ? "Channel " + (i + 1) : "Switch 1",
                        i < 5 ? ids[i] : Component.Identifier.Button._0) {
                    public boolean isAnalog() { return k < 5; }
                    public boolean isRelative() { return false; }
                    protected float poll() { return values[k]; }
                };
            }
            return new Controller[] {new AbstractController("Test Transmitter", parts, new Controller[0], new Rumbler[0]) {
                public Controller.Type getType() { return Controller.Type.STICK; }
                // No events are reported, so the manager sees the values only by polling.
                protected boolean getNextDeviceEvent(Event event) { return false; }
            }};
        }

        @Override
        public boolean isSupported() {
            return true;
        }
    }

    @Test
    void storedSetupIsReadBackAndWeightsTheDeviceAxes() throws Exception {
        FunctionRegistry.getInstance().populate(null);
        File dir = Files.createTempDirectory("controller").toFile();
        FilePaths.setUserFilesPath(dir.getPath());
        new File(FilePaths.getControllerPath()).mkdirs();
        // stored the way the controller setup saves it: channel per function, inversion, gains, a button, a key
        String path = FilePaths.getControllerPath() + "TestTransmitter.xml";
        ModelLoader.writeEmptyProjectXml(path);
        ControllerSettings stored = new ControllerSettings(path, false);
        stored.clearContent();
        String[] functions = {"Pitch", "Roll", "Nick", "Yaw", "Thrust"};
        for (int i = 0; i < 5; i++) {
            // Function i is bound to channel i + 1; only Yaw (i == 3) gets the flag, and it is the
            // one value read back negated below.
            stored.setTextWithEditFlag(functions[i], "Channel" + (i + 1), i == 3);
            Axis axis = new Axis("Channel" + (i + 1), i);
            // A positive gain of 2 doubles positive deflections and a negative gain of 1 leaves
            // negative ones as they are: 0.25 becomes 0.5, -0.5 stays -0.5.
            axis.setPositiveGain(2.0f);
            axis.setNegativeGain(1.0f);
            stored.saveServo(axis);
        }
        stored.setString("UseFiveChannels", "true");
        stored.setButton(1, "reset");
        stored.setInvertButton(1, false);
        stored.setMomentaryButton(1, false);
        HashMap keys = new HashMap();
        // Key code 19 is bound to the function index of "toggleView"; the bindings check below
        // reads it back.
        keys.put(19, FunctionRegistry.getInstance().indexOf("toggleView"));
        stored.saveKeyboard(keys);
        stored.saveAnalogButtons(new Vector());
        stored.save();

        // Set before the manager is built, since the manager's device lookup is what makes JInput
        // load the plugin.
        System.setProperty("jinput.plugins", Device.class.getName());
        SimulatorApp app = Unconstructed.make(SimulatorApp.class);
        JoystickManager manager = new JoystickManager(app);

        assertEquals("Test Transmitter", manager.getStick().getName());
        assertEquals(5, manager.getAxisCount());
        assertArrayEquals(new String[] {"reset"}, manager.getButtonActions());
        assertEquals(FunctionRegistry.getInstance().indexOf("toggleView"), manager.getBindings().get(19));
        ControllerSettings read = new ControllerSettings(path, true);
        // The indices are zero-based channels: Yaw on Channel4 gives 3 and Thrust on Channel5
        // gives 4.
        assertEquals(3, read.getYawIndex(manager));
        assertEquals(4, read.getThrustIndex(manager));

        // as while a popup is open: the axes are weighted, the buttons run no functions (those need the window)
        PopupManager2 popups = PopupManager2.getInstance();
        Unconstructed.set(PopupManager2.class, popups, "popupDepth", 1);
        Device.values[0] = 0.25f;
        Device.values[1] = -0.5f;
        Device.values[2] = 0.1f;
        Device.values[3] = 0.25f;
        Device.values[4] = -0.75f;
        manager.reset();
        // The depth goes back to 0 right after reset, so only this one poll runs with a popup
        // counted as open.
        Unconstructed.set(PopupManager2.class, popups, "popupDepth", 0);
        // Worked through the gains: 0.25 * 2 = 0.5, -0.5 * 1 = -0.5, 0.1 * 2 = 0.2, yaw 0.25 * 2 =
        // 0.5 negated to -0.5, and thrust -0.75 * 1 = -0.75.
        assertEquals(0.5f, manager.getSensitivity(), 1e-6f);
        assertEquals(-0.5f, manager.getExponent(), 1e-6f);
        assertEquals(0.2f, manager.getSaturation(), 1e-6f);
        // yaw is stored inverted
        assertEquals(-0.5f, manager.getDeadZone(), 1e-6f);
        assertEquals(-0.75f, manager.getAxis5Value(), 1e-6f);
        FilePaths.setUserFilesPath("files/");
    }
}
