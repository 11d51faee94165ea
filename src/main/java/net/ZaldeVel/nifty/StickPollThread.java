/*
 * Polls one stick axis in the background: every 10 ms it reads the selected axis, scales it with
 * that axis's gains and center through ModelLoader.weightByDirection, flips the sign if inverted,
 * and sends the result to the output controller. The thread starts itself in the constructor and
 * loops until stop() is called.
 */
package net.ZaldeVel.nifty;

import net.ZaldeVel.input.axis.Axis;
import net.ZaldeVel.joystick.JoystickManager;
import com.aldavio.model.loader.ModelLoader;
import net.java.games.input.Component;

public final class StickPollThread extends Thread {
    private int pollInterval;
    private boolean stopped;
    private JoystickManager device;
    private StickOutputController output;
    private Axis[] axes;
    private int axisIndex;
    private boolean inverted;

    public StickPollThread(JoystickManager device, int axisIndex, boolean inverted, Axis[] axes, StickOutputController output, int _x) {
        this.device = device;
        this.axisIndex = axisIndex;
        this.inverted = inverted;
        this.axes = axes;
        this.output = output;
        pollInterval = 10 ;
        stopped = false ;
        // start() comes last so that every field is assigned before run() reads it.
        start();
    }

    public final void stop(boolean immediate) {
        stopped = true;
    }

    public final void setAxisIndex(int axisIndex) {
        this.axisIndex = axisIndex;
    }

    public final void setInverted(Boolean inverted) {
        this.inverted = inverted.booleanValue();
    }

    @Override
    public final void run() {
        while ( !stopped) {
            // axisIndex is read anew on each pass, so setAxisIndex takes effect on the next poll;
            // it must be valid both for the device and for the axes array.
            Component axis = device.getAxis(axisIndex);
            float value = axis.getPollData();
            float positiveGain = axes[axisIndex].getPositiveGain();
            float negativeGain = axes[axisIndex].getNegativeGain();
            float center = axes[axisIndex].getCenter();
            // Inversion multiplies the weighted value by -1, e.g. 0.4 becomes -0.4.
            int direction = inverted ? -1 : 1;
            float y = ModelLoader.weightByDirection(value, positiveGain, negativeGain, center) * direction;
            output.setValue(y);
            try {
                Thread.sleep(pollInterval);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
