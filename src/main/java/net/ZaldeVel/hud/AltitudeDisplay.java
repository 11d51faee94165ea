/*
 * Shows an altitude as four digit labels followed by a unit label, on the readout panel base. The
 * constructor fills the inherited labels array before buildLayout attaches them, then seeds the
 * display with zero. Later setValue calls only rewrite the digit labels whose value changed.
 */
package net.ZaldeVel.hud;

import com.jme3.font.BitmapText;
import net.ZaldeVel.menu.Simulator;

public final class AltitudeDisplay extends ReadoutPanel {

    private int[] columnX;
    /**
     * Holds the digit currently shown in each column, with -1 for a blanked leading zero. It
     * starts as all zeros while the labels are still empty.
     */
    private int[] lastDigits = new int[5];
    private int[] newDigits = new int[5];

    /**
     * altitude readout
     *
     * @param mainApp		main simulation
     * @param channelSource channel source
     */
    public AltitudeDisplay(Simulator mainApp, Channels channelSource) {
        super(mainApp, channelSource);

        labels = new BitmapText[5];
        columnX = new int[5];

        // Columns sit half a font size apart, so with a 20 px font they are at 10, 20, 30, 40 and
        // 50.
        columnX[0] = (int) (font.getPreferredSize() * .5f);
        for (int i = 1; i < 5; i++) {
            columnX[i] = columnX[i - 1] + (int) (font.getPreferredSize() * .5f);
        }

        for (int i = 0; i < 5; i++) {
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
     * @param value		the new altitude value
     * @param updateUnit whether to also set the unit labels
     */
    private void updateDigits(int value, boolean updateUnit) {
        if (updateUnit) {
            // Label 3 gets "0" here because its zero digit equals the initial lastDigits entry, so
            // the change check below would never write it.
            labels[4].setText(" m");
            labels[3].setText("0");
        }

        int v = value;
        // Splits the value into thousands to ones in indices 0 to 3, so 1205 gives 1, 2, 0, 5.
        // Only the lowest four digits are kept.
        for (int i = 3; i >= 0; i--) {
            newDigits[i] = v % 10;
            v = v / 10;
        }

        // Blanks leading zeros up to the tens column and stops at the first nonzero digit. So 56
        // shows blank, blank, 5, 6, and 0 still shows its ones digit.
        for (int i = 0; i < 3; i++) {
            if (newDigits[i] == 0) {
                newDigits[i] = -1;
            } else {
                break;
            }
        }

        for (int i = 0; i < 4; i++) {
            // Only columns whose digit changed get new text.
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
     * alt value
     *
     * @param value the new altitude value
     */
    public final void setValue(int value) {
        updateDigits(value, false);
    }
}
