/*
 * Polls one analog component in the background, widening the observed minimum and maximum on every
 * pass, deriving the axis gains from that range, and sending the reading through
 * ModelLoader.weightByDirection to the output controller before sleeping 20 ms. The thread starts
 * itself in the constructor and loops until stop() sets the stopped flag.
 */
package net.ZaldeVel.nifty;

import net.ZaldeVel.input.axis.Axis;
import net.ZaldeVel.joystick.JoystickManager;
import com.aldavio.model.loader.ModelLoader;
import net.java.games.input.Component;

public final class AnalogPollThread extends Thread {
    private Axis range;
    private float minValue;
    private float maxValue;
    private int interval;
    private boolean stopped;
    private boolean autoCalibrate;
    private Component component;
    private AnalogOutputController output;
    private JoystickManager device;

    public AnalogPollThread(JoystickManager device, Component component, Axis range, AnalogOutputController output, int pollInterval, boolean autoCalibrate) {
        this.range = range;
        this.output = output;
        interval = 20 ;
        this.component = component;
        this.device = device;
        this.autoCalibrate = true ;
        stopped = false ;
        // The range starts inverted, with minValue at the largest float and maxValue at its
        // negative, so the first sample becomes both the minimum and the maximum.
        minValue = Float.MAX_VALUE ;
        maxValue = -3.4028235E38f ;
        // start() comes last so that every field is assigned before run() reads it.
        start();
    }

    public final void stop(boolean immediate) {
        stopped = true;
    }

    @Override
    public final void run() {
        while ( !stopped) {
            float pollData = component.getPollData();
            float value = pollData;
            if (pollData < minValue) {
                minValue = value;
            }
            if (value > maxValue) {
                maxValue = value;
            }
            if (autoCalibrate) {
                // derive gains from the observed range around the center
                float center = range.getCenter();
                // Each gain is the reciprocal of the distance from center to the observed extreme,
                // so that distance times the gain is 1; e.g. center 0.5 and max 0.9 give 2.5,
                // while a min still at 0.5 leaves the negative gain at 0.
                float maxGain = 0.0f ;
                if (center < maxValue) {
                    maxGain = (float) (1.0d / (maxValue - center));
                }
                float minGain = 0.0f ;
                if (center > minValue) {
                    minGain = (float) (1.0d / (center - minValue));
                }
                range.setPositiveGain(maxGain);
                range.setNegativeGain(minGain);
            }
            float y = ModelLoader.weightByDirection(value, range.getPositiveGain(), range.getNegativeGain(), range.getCenter());
            output.setValue(y);
            try {
                Thread.sleep(interval);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
