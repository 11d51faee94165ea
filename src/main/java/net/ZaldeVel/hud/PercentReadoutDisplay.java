/*
 * Draws three fractions as percentages side by side, each as three digits and a percent sign, on a
 * dark box that can be highlighted. The constructor lays out fourteen single-character texts at
 * half-font-size steps. buildDisplay sizes the box and attaches them, and setValues rewrites only
 * the nine digit texts, while the percent signs and spaces set on the first pass stay in place.
 */
package net.ZaldeVel.hud;

import com.jme3.font.BitmapFont;
import com.jme3.font.BitmapText;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Quad;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

public final class PercentReadoutDisplay extends HudPanel {
	/**
	 * X offset of each character cell; cells 0-2, 5-7 and 10-12 hold digits, 3, 8 and 13 the
	 * percent signs, and 4 and 9 spaces.
	 */
	private int[] charX;
	private float boxWidth;
	private float boxHeight;
	private BitmapText[] digits;
	private int[] values;
	private int[] digitValues;
	private Geometry background = null;
	private ColorRGBA darkColor;
	private ColorRGBA textColor;
	private Material material;
	private BitmapFont font;
	private ColorRGBA highlightColor = new ColorRGBA(0.3F, 0.3F, 1.0F, 0.8F);

	public PercentReadoutDisplay(Simulator simulator, Channels channels) {
		super(simulator.getHud(), 600 * Simulator.scale, 50 * Simulator.scale, simulator.getControlHandler(), channels, true, true);
		simulator.getHud().getAssetManager();
		this.material = HudStyle.getInstance().unshadedMaterial.clone();
		this.darkColor = HudStyle.getInstance().fillColor.clone();
		this.textColor = HudStyle.getInstance().borderColor;
		this.font = FontManager.getInstance().getArialFont();
		this.digitValues = new int[12];
		this.digits = new BitmapText[14];
		// Each cell is half the font's preferred size wide; with a 32-pixel font the cells start
		// at 0, 16, 32 and so on.
		float charSpacing = 0.5F;
		this.charX = new int[14];
		this.charX[0] = 0;
		for (int i = 1; i < 14; i++) {
			this.charX[i] = charX[i - 1] + (int) (font.getPreferredSize() * charSpacing);
		}
		for (int i = 0; i < 14; i++) {
			digits[i] = new BitmapText(font);
			digits[i].setColor(textColor);
			// Every text is placed one font size up, at the top edge of the box.
			digits[i].setLocalTranslation(charX[i], font.getPreferredSize(), 0.0F);
		}
		this.minScale = 1.0F;
		this.maxScale = 2.0F;
		this.values = new int[3];
		buildDisplay();
		setDigits(0.0F, 0.0F, 0.0F, true);
		applyLayout();
	}

	/**
	 * Scales each fraction by 100, rounds it, and peels off three decimal digits from the right
	 * with leading zeros kept: 0.5 gives 50 and shows 050, 0.07 gives 7 and shows 007. Values of
	 * 10 or more lose their higher digits, so 12.5 shows 250.
	 */
	private void setDigits(float val0, float val1, float val2, boolean initial) {
		if (initial) {
			digits[3].setText("%");
			digits[4].setText(" ");
			digits[8].setText("%");
			digits[9].setText(" ");
			digits[13].setText("%");
		}
		// values is only scratch space; the digit loop below divides it down.
		values[0] = Math.round(val0 * 100.0F);
		values[1] = Math.round(val1 * 100.0F);
		values[2] = Math.round(val2 * 100.0F);
		for (int i = 0; i < 3; i++) {
			int base = i * 3;
			for (int digit = 2; digit >= 0; digit--) {
				digitValues[base + digit] = values[i] % 10;
				values[i] = values[i] / 10;
			}
		}
		digits[0].setText(digitValues[0] + "");
		digits[1].setText(digitValues[1] + "");
		digits[2].setText(digitValues[2] + "");
		digits[5].setText(digitValues[3] + "");
		digits[6].setText(digitValues[4] + "");
		digits[7].setText(digitValues[5] + "");
		digits[10].setText(digitValues[6] + "");
		digits[11].setText(digitValues[7] + "");
		digits[12].setText(digitValues[8] + "");
	}

	public final void setValues(float val0, float val1, float val2) {
		setDigits(val0, val1, val2, false);
	}

	private void buildDisplay() {
		// Shifting by 4 and halving makes the box eight font sizes wide, room for sixteen
		// half-size cells, and one font size tall.
		this.boxWidth = ((int) font.getPreferredSize() << 4) * 0.5F;
		this.boxHeight = font.getPreferredSize();
		this.background = new Geometry("StatsDarken", new Quad(boxWidth, boxHeight));
		background.setMaterial(material);
		background.setLocalTranslation(0.0F, 0.0F, -1.0F);
		root.attachChild(background);
		for (int i = 0; i < 14; i++) {
			root.attachChild(digits[i]);
		}
	}

	@Override
	protected final void updateAnchor() {
		int width = app.getCamera().getWidth();
		int height = app.getCamera().getHeight();
		// Converts the current position back into fractions of the free screen space, falling back
		// to 0 when the box fills that axis.
		if (height - this.boxHeight <= 0.0F) {
			this.anchorY = 0.0F;
		} else {
			this.anchorY = this.posY / (height - this.boxHeight);
		}
		if (width - this.boxWidth <= 0.0F) {
			this.anchorX = 0.0F;
		} else {
			this.anchorX = this.posX / (width - this.boxWidth);
		}
		this.anchor.setValue(this.anchorX);
		this.anchor.setOffset(this.anchorY);
	}

	@Override
	public final void setHighlighted(boolean highlightEnabled) {
		if (highlightEnabled) {
			background.getMaterial().setColor("Color", highlightColor);
		} else {
			background.getMaterial().setColor("Color", darkColor);
		}
	}
}
