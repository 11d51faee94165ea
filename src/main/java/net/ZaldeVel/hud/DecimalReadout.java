package net.ZaldeVel.hud;

import net.ZaldeVel.view.SimulatorApp;

/**
 * HUD readout for decimal values
 */
public final class DecimalReadout extends ButtonBase {

    private float lastValue = 0f;

    /**
     * instantiate a decimal readout
     *
     * @param simulator the host application
     */
    public DecimalReadout(SimulatorApp simulator) {
        super(simulator, "0.0");
    }

    /**
     * update with new value and render to screen
     *
     * @param value new value to render
     */
    public final void setValue(float value) {
        // Rises of up to .5 above the last shown value are skipped; any drop redraws.
        if ((value < this.lastValue) || (value > this.lastValue + .5f)) {
            this.lastValue = value;
            int wholePart = (int) value;
            // Tenths are truncated, e.g. 3.76 gives 37 - 30 = 7, shown as "3.7".
            text.setText(wholePart + "." + ((int) (value * 10) - (wholePart * 10)));
        }
    }
}
