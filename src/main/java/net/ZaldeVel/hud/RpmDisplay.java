/*
 * Shows an engine speed readout made of five digit labels followed by a sixth label holding the
 * fixed text "0 rpm". The font and colour come from ReadoutPanel. setRpm splits the value into
 * digits, blanks leading zeros and rewrites only the labels whose digit changed, using shownDigits
 * as the record of what is on screen.
 */
package net.ZaldeVel.hud;

import com.jme3.font.BitmapText;

import net.ZaldeVel.menu.Simulator;

public final class RpmDisplay extends ReadoutPanel {
	
	private int[] digitOffsets;
	private int[] shownDigits = new int[6];
	private int[] digits = new int[6];


	public RpmDisplay(Simulator app, Channels ch) {
		super(app, ch);
		
		labels = new BitmapText[6];
		digitOffsets = new int[6];
		// Digit labels start half a font size left of the origin and step right by half a font
		// size.
		digitOffsets[0] = -(int) (font.getPreferredSize() * 0.5f);

		for (int a = 1; a < 6; a++) {
			digitOffsets[a] = digitOffsets[a - 1] + (int) (font.getPreferredSize() * 0.5f);
		}

		for (int a = 0; a < 6; a++) {
			labels[a] = new BitmapText(font);

			labels[a].setColor(borderColor);
			labels[a].setLocalTranslation(digitOffsets[a], font.getPreferredSize(), 0f);

		}

		buildLayout();
		updateDigits(0, true);
		applyLayout();
	}

	
	private final void updateDigits(int rpm, boolean forceShowRpmText) {
		
		// The sixth label is written only when forced; the constructor does this once.
		if (forceShowRpmText) {
			// labels[5] is set only here, from the constructor.
			labels[5].setText("0 rpm");
		}
		
		int RPM = rpm;
		// The value is divided by 10 before each digit is taken, so the ones digit is dropped and
		// the fixed "0" of the last label stands in for it. For example, 1234 gives digits
		// 0,0,1,2,3, which display as "  123" followed by "0 rpm", reading 1230.
		for (int a = 4; a >= 0; a--) {		
			RPM = RPM / 10;
			digits[a] = RPM % 10;
		}

		// Remove leading zeros

		for (int a = 0; a < 5; a++) {
			if ((digits[a] == 0)) {
				digits[a] = -1;
			} else {
				break;
			}
		}


		// Labels are rewritten only where the digit differs from shownDigits. Blanked digits are
		// -1 and the array starts at 0, so the constructor's call with 0 blanks every label.
		for (int a = 0; a < 5; a++) {

			if (digits[a] == shownDigits[a]) {
				continue;
			}

			if (digits[a] < 0) {
				labels[a].setText(" ");
			} else {
				labels[a].setText(digits[a] + "");
			}

			shownDigits[a] = digits[a];
		}
	}
	
	public void setRpm(int rpm) {
		updateDigits(rpm, false);
	}

}
