// Stand-in for a transmitter or joystick device, written for this project: a JInput plugin whose one stick takes its
// axes and buttons from a small window of sliders and check boxes on this machine.
package standin;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import net.java.games.input.AbstractComponent;
import net.java.games.input.AbstractController;
import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;
import net.java.games.input.Event;
import net.java.games.input.Rumbler;
import net.java.games.util.plugins.Plugin;

/**
 * Loaded by JInput with -Djinput.plugins=standin.TransmitterStick. Offers one controller "Transmitter StandIn" of
 * type STICK with six axes (Channel 1 to 6, -1 to 1, centred at 0) and four buttons (Switch 1 to 4). Each axis is a
 * slider and each button a check box in the window "Transmitter stand-in"; a focused slider moves with the arrow keys.
 */
public final class TransmitterStick extends ControllerEnvironment implements Plugin {
    private static final int STEPS = 1000;
    private static final Component.Identifier[] AXES = {Component.Identifier.Axis.X, Component.Identifier.Axis.Y,
            Component.Identifier.Axis.Z, Component.Identifier.Axis.RX, Component.Identifier.Axis.RY,
            Component.Identifier.Axis.RZ};
    private static final Component.Identifier[] BUTTONS = {Component.Identifier.Button._0,
            Component.Identifier.Button._1, Component.Identifier.Button._2, Component.Identifier.Button._3};

    private final Controller[] controllers;

    public TransmitterStick() {
        Part[] parts = new Part[AXES.length + BUTTONS.length];
        for (int i = 0; i < AXES.length; i++) {
            parts[i] = new Part("Channel " + (i + 1), AXES[i], true);
        }
        for (int i = 0; i < BUTTONS.length; i++) {
            parts[AXES.length + i] = new Part("Switch " + (i + 1), BUTTONS[i], false);
        }
        controllers = new Controller[] {new Stick(parts)};
        SwingUtilities.invokeLater(() -> showWindow(parts));
    }

    @Override
    public Controller[] getControllers() {
        return controllers;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    private static void showWindow(Part[] parts) {
        JFrame frame = new JFrame("Transmitter stand-in");
        JPanel panel = new JPanel(new GridLayout(parts.length, 1));
        for (Part part : parts) {
            if (part.analog) {
                JSlider slider = new JSlider(-STEPS, STEPS, 0);
                slider.setBorder(BorderFactory.createTitledBorder(part.getName()));
                slider.addChangeListener(e -> part.value = (float) slider.getValue() / STEPS);
                panel.add(slider);
            } else {
                JCheckBox box = new JCheckBox(part.getName());
                box.addItemListener(e -> part.value = box.isSelected() ? 1f : 0f);
                panel.add(box);
            }
        }
        frame.add(new JLabel("Sliders: -1 .. 1; arrow keys move the focused one"), BorderLayout.NORTH);
        frame.add(panel);
        frame.pack();
        // bottom right, clear of the simulator's menu bar
        frame.setLocation(Toolkit.getDefaultToolkit().getScreenSize().width - frame.getWidth(),
                Toolkit.getDefaultToolkit().getScreenSize().height - frame.getHeight());
        frame.setVisible(true);
    }

    /** An axis or button; its value is set from the window. */
    private static final class Part extends AbstractComponent {
        private final boolean analog;
        private volatile float value;

        Part(String name, Component.Identifier id, boolean analog) {
            super(name, id);
            this.analog = analog;
        }

        @Override
        public boolean isAnalog() {
            return analog;
        }

        @Override
        public boolean isRelative() {
            return false;
        }

        @Override
        protected float poll() throws IOException {
            return value;
        }
    }

    private static final class Stick extends AbstractController {
        Stick(Part[] parts) {
            super("Transmitter StandIn", parts, new Controller[0], new Rumbler[0]);
        }

        @Override
        public Controller.Type getType() {
            return Controller.Type.STICK;
        }

        @Override
        protected boolean getNextDeviceEvent(Event event) {
            return false;
        }
    }
}
