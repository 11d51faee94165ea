/*
 * Every 50 ms, polls the joystick and copies each physical button, and each analog input used as a
 * button, into the ButtonInputController array: physical button i goes to buttons[i] and extra
 * input j goes to buttons[offset + j]. The thread starts itself in the constructor and loops until
 * stop() is called.
 */
package net.ZaldeVel.nifty;

import java.util.Vector;

import net.ZaldeVel.joystick.AnalogButton;
import net.ZaldeVel.joystick.JoystickManager;
import net.java.games.input.Component;

public final class ButtonPollThread extends Thread {
    private JoystickManager device;
    private boolean stopped;
    private int offset;
    private Vector extraInputs;
    private ButtonInputController[] buttons;

    public ButtonPollThread(JoystickManager device, Vector extraInputs, int offset, ButtonInputController[] buttons) {
        this.device = device;
        this.offset = offset;
        this.extraInputs = extraInputs;
        this.buttons = buttons;
        stopped = false ;
        start();
    }

    public final void stop(boolean immediate) {
        stopped = true;
    }

    @Override
    public final void run() {
        // The button list is read once, so the buttons array must hold at least as many
        // controllers as there are components, and offset plus the extra input count must also
        // fit.
        Component[] components = device.getButtons();
        while ( !stopped) {
            device.getStick().poll();
            for (int on = 0, width = components.length ; on < width ; ++on) {
                boolean pressed = components[on].getPollData() != 0.0f;
                // XOR with the inversion flag, so an inverted controller is on while its button is
                // released.
                if (pressed ^ buttons[on].getIsInverted()) {
                    buttons[on].setOn(true);
                } else {
                    buttons[on].setOn(false);
                }
            }
            // analog inputs acting as buttons follow the physical buttons
            for (int on_ = 0 ,  width_ = extraInputs.size() ; on_ < width_ ; ++on_) {
                boolean b = ((AnalogButton) extraInputs.get(on_ )).isBeyondThreshold(device) ;
                if (b ^ buttons[on_ + offset].getIsInverted()) {
                    buttons[on_ + offset].setOn(true);
                } else {
                    buttons[on_ + offset].setOn(false);
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
            }
        }
    }
}
