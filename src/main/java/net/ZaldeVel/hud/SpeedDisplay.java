/*
 * Shows a speed as three digit labels followed by a " km/h" unit label, on the readout panel base.
 * The constructor fills the inherited labels array before buildLayout attaches them, then seeds
 * the display with zero. Later setValue calls only rewrite the digits that changed.
 */
package net.ZaldeVel.hud;

import com.jme3.font.BitmapText;
import net.ZaldeVel.menu.Simulator;

public final class SpeedDisplay extends ReadoutPanel {

    private int[] columnX;
    private int[] lastDigits = new int[4];
    private int[] newDigits = new int[4];

    /**
     * Speedometer readout
     *
     * @param mainApp		main simulation
     * @param channelSource channel source
     */
    public SpeedDisplay(Simulator mainApp, Channels channelSource) {
        super(mainApp, channelSource);

        labels = new BitmapText[4];
        columnX = new int[4];

        // The first column starts one font size in, and the rest follow at half font size steps.
        // With a 20 px font the labels sit at 20, 30, 40 and 50.
        columnX[0] = (int) (font.getPreferredSize() * 2 * .5f);
        for (int i = 1; i < 4; i++) {
            columnX[i] = columnX[i - 1] + (int) (font.getPreferredSize() * .5f);
        }

        for (int i = 0; i < 4; i++) {
            labels[i] = new BitmapText(font);
            labels[i].setColor(borderColor);
            labels[i].setLocalTranslation(columnX[i], font.getPreferredSize(), 0);
        }

        buildLayout();

        updateDigits(0, true);

        applyLayout();
    }

    /**
     * update digit labels
     *
     * @param value		the new speed value
     * @param updateUnit whether to also set the unit labels
     */
    private void updateDigits(int value, boolean updateUnit) {
        if (updateUnit) {
            labels[3].setText(" km/h");
            // Label 2 gets "0" here because its zero digit equals the initial lastDigits entry and
            // would otherwise never be drawn.
            labels[2].setText("0");
        }

        int v = value;
        // Hundreds, tens and ones land in indices 0 to 2, so 85 gives 0, 8, 5. Only the lowest
        // three digits are kept.
        for (int i = 2; i >= 0; i--) {
            newDigits[i] = v % 10;
            v = v / 10;
        }

        // Blanks leading zero columns before the ones digit, so 85 shows blank, 8, 5 and 0 shows
        // just 0.
        for (int i = 0; i < 2; i++) {
            if (newDigits[i] == 0) {
                newDigits[i] = -1;
            } else {
                break;
            }
        }

        // Rewrites only the columns whose digit changed, recording -1 for blanked ones.
        for (int i = 0; i < 3; i++) {
            if (newDigits[i] != lastDigits[i]) {
                if (newDigits[i] < 0) {
                    labels[i].setText(" ");
                } else {
                    labels[i].setText("" + newDigits[i]);
                }
                lastDigits[i] = newDigits[i];
            }
        }
    }

    /**
     * speed value
     *
     * @param value the new speed value
     */
    public final void setValue(int value) {
        // Passes false so the unit labels keep their text.
        updateDigits(value, false);
    }
}
