/*
 * Shows a running lap clock as minutes:seconds.tenths in a header row, with up to seven lap times
 * listed beneath it outside the play and record modes. The clock is driven by update with a
 * nanosecond clock value. startTime acts both as the latch point and as a state flag, so start,
 * reset, finish and clearStartTime only set it, and the next update either latches the clock or
 * computes elapsed tenths. updateTime redraws only the digit groups that changed. finish and reset
 * push a completed lap into recordTimes, redraw the list and hand the digits to recordTable.
 */
package net.ZaldeVel.hud;

import com.jme3.font.BitmapText;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Quad;

import net.ZaldeVel.camera.PlaybackOverlay;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.mode.FlightMode;
import net.ZaldeVel.mode.FlightModeManager;
import net.ZaldeVel.nifty.FontManager;

public final class LapTimerDisplay extends HudPanel {
	private int rowCount;
	private boolean showTitle = false;
	/**
	 * Widths in character units for the eight text columns: three minute digits, the colon, two
	 * second digits, the dot and the tenths digit; each is multiplied by Simulator.scale to get
	 * pixel offsets.
	 */
	private final int[] columnWidths = {11, 11, 11, 4, 11, 11, 4, 11};
	private int[] columnX;
	private float boxWidth;
	private float boxHeight;
	private BitmapText[][] rowTexts;
	private BitmapText[] headerTexts;
	private BitmapText titleText;
	private AnimationController recordTable = null;
	/**
	 * Lap times in tenths of a second, one per record row; zero marks an empty slot and is drawn
	 * as 0:00.0.
	 */
	private long[] recordTimes;
	/**
	 * Current lap time in tenths of a second; the three fields below cache the minute, second and
	 * tenth last drawn in the header so updateTime can skip unchanged groups.
	 */
	private long elapsed = 0L;
	private int minutes = 0;
	private int seconds = 0;
	private int tenths = 0;
	/**
	 * Negative means stopped. Outside race mode the next update latches the clock here; in race
	 * mode 0 is the armed state set by start or reset(true), which the next update replaces with
	 * the clock value.
	 */
	private long startTime = -10L;
	private Geometry background = null;
	private ColorRGBA darkColor;
	private ColorRGBA textColor;
	private Material material;
	private ColorRGBA highlightColor = new ColorRGBA(0.3F, 0.3F, 1.0F, 0.8F);
	private FlightMode mode = FlightMode.DEFAULT;

	public LapTimerDisplay(Simulator simulator, Channels channels) {
		super(simulator.getHud(), 200, 200, simulator.getControlHandler(), channels, false);
		this.mode = FlightModeManager.getInstance().getFlightMode();
		simulator.getHud().getAssetManager();
		this.material = HudStyle.getInstance().unshadedMaterial.clone();
		this.darkColor = HudStyle.getInstance().fillColor.clone();
		this.textColor = HudStyle.getInstance().borderColor;
		// Play and record modes show only the running clock, with no record rows.
		if (mode == FlightMode.PLAY || mode == FlightMode.RECORD) {
			this.rowCount = 0;
		}
		else {
			this.rowCount = 7;
		}
		this.showTitle = true;
		this.rowTexts = new BitmapText[rowCount][8];
		this.recordTimes = new long[rowCount];
		this.headerTexts = new BitmapText[8];
		this.columnX = new int[8];
		// Each column starts where the previous one ends, 10 pixels from the left edge; with scale
		// 1 the x offsets are 10, 21, 32, 43, 47, 58, 69 and 73.
		this.columnX[0] = 10;
		for (int i = 1; i < 8; i++) {
			columnX[i] = columnX[i - 1] + columnWidths[i - 1] * Simulator.scale;
		}
		for (int i = 0; i < 8; i++) {
			headerTexts[i] = new BitmapText(FontManager.getInstance().getFont());
			headerTexts[i].setColor(textColor);
			// The header sits above every row: one 20-pixel line per row plus one, a line for the
			// title, and 5 pixels of padding when rows exist; with 7 rows, a title and scale 1
			// that is 5 + 20 + 160 = 185.
			headerTexts[i].setLocalTranslation(columnX[i], 
				(rowCount > 0 ? 5 : 0) + (showTitle ? 20 * Simulator.scale : 0) + (rowCount + 1) * 20 * Simulator.scale, 0.0F);
			for (int row = 0; row < rowCount; row++) {
				rowTexts[row][i] = new BitmapText(FontManager.getInstance().getFont());
				rowTexts[row][i].setColor(textColor);
				// Row 0 is drawn highest and each later row one line lower, leaving the bottom
				// line for the title at y 20.
				rowTexts[row][i].setLocalTranslation(columnX[i], 
					(rowCount - row + (showTitle ? 1 : 0)) * 20 * Simulator.scale, 0.0F);
			}
		}
		// Draws the colon and dot once and sets the header to 0:00.0, which matches the zeroed
		// minute, second and tenth caches.
		formatTime(headerTexts, 0, 0, true);
		refreshRecords(true);
		if (showTitle) {
			titleText = new BitmapText(FontManager.getInstance().getFont());
			titleText.setLocalTranslation(10, 20, 0);
			titleText.setColor(textColor);
			titleText.setText(FlightModeManager.getInstance().getTimerStatusText());
		}
		else {
			titleText = null;
		}
		this.recordTable = new AnimationController(50.0F);
		applyLayout();
	}

	/**
	 * Writes a minute count into columns 0 to 2, blanking a zero hundreds or tens digit; 42 gives
	 * ' ', '4', '2' and 7 gives ' ', ' ', '7'.
	 */
	private static void formatHundreds(BitmapText[] texts, int value) {
		int hundreds = value / 100;
		if (hundreds == 0) 
			texts[0].setText(" ");
		else
			texts[0].setText(String.valueOf(hundreds));
		int remainder = value - hundreds * 100;
		int tens = remainder / 10;
		if (tens == 0) 
			texts[1].setText(" ");
		else
			texts[1].setText(String.valueOf(tens));
		texts[2].setText(String.valueOf(remainder - tens * 10));
	}

	/**
	 * Writes a seconds value below 60 as two digits in columns 4 and 5 and keeps the leading zero,
	 * so 7 shows as 07.
	 */
	private static void formatSeconds(BitmapText[] texts, int value) {
		int tens = value / 10;
		texts[4].setText(String.valueOf(tens));
		texts[5].setText(String.valueOf(value - tens * 10));
	}

	private static void formatTenths(BitmapText[] texts, int value) {
		texts[7].setText(String.valueOf(value));
	}

	/**
	 * Fills one row from a whole-minute count and the tenths left within that minute; for 34 the
	 * seconds are 3 and the tenth is 4. Separators are only rewritten when asked, because they
	 * never change after the first call.
	 */
	private void formatTime(BitmapText[] texts, int lapMinutes, int minuteTenths, boolean withSeparators) {
		if (withSeparators) {
			texts[3].setText(":");
			texts[6].setText(".");
		}
		formatHundreds(texts, lapMinutes);
		int seconds = minuteTenths / 10;
		formatSeconds(texts, seconds);
		formatTenths(texts, minuteTenths % 10);
	}

	/**
	 * Splits a tenths count into tenths, minutes and seconds and redraws a group only when it
	 * differs from its cache; 1234 gives tenth 4, 123 whole seconds, minute 2 and second 3, shown
	 * as 2:03.4.
	 */
	private void updateTime(long time) {
		int tenthsValue = (int) (time % 10L);
		if (tenthsValue != tenths) {
			tenths = tenthsValue;
			formatTenths(headerTexts, tenths);
		}
		long totalSeconds = time / 10L;
		int minutesValue = (int) (totalSeconds / 60L);
		if (minutesValue != minutes) {
			minutes = minutesValue;
			formatHundreds(headerTexts, minutes);
		}
		// Relies on the minutes cache having just been refreshed, so this step must follow the
		// minute step.
		long remainingSeconds = totalSeconds - 60 * minutes;
		int secondsValue = (int) remainingSeconds;
		if (secondsValue != seconds) {
			seconds = secondsValue;
			formatSeconds(headerTexts, seconds);
		}
	}

	public final void clearStartTime() {
		startTime = -1L;
	}

	public final void update(long clockTime) {
		// clock time is in nanoseconds, elapsed is kept in tenths of a second
		if (mode != FlightMode.RACE) {
			if (startTime < 0L) {
				startTime = clockTime;
			} else {
				// Dividing nanoseconds by 100000000 gives whole tenths, so 2.5 seconds becomes 25.
				elapsed = (clockTime - startTime) / 100000000L;
			}
		} else {
			// In race mode the clock only runs after start or reset(true) has set startTime to 0;
			// a negative value pins elapsed at zero.
			if (startTime == 0L) {
				startTime = clockTime;
			} else if (startTime < 0L) {
				elapsed = 0L;
			} else {
				elapsed = (clockTime - startTime) / 100000000L;
			}
		}
		updateTime(elapsed);
	}

	@Override
	protected final void applyLayout() {
		// With scale 1 the box is 73 + 11 + 10 = 94 pixels wide, and with seven rows and the title
		// it is 160 + 20 + 5 = 185 tall, matching the header height.
		this.boxWidth = this.columnX[7] + this.columnWidths[7] * Simulator.scale + 10 * Simulator.scale;
		this.boxHeight = (this.rowCount + 1) * 20 * Simulator.scale
			+ (this.showTitle ? 20 * Simulator.scale : 0)
			+ (this.rowCount > 0 ? 5 : 0);
		this.background = new Geometry("StatsDarken", new Quad(this.boxWidth, this.boxHeight));
		this.background.setMaterial(this.material);
		this.background.setLocalTranslation(0.0F, 0.0F, -1.0F);
		this.root.attachChild(this.background);
		for (int i = 0; i < 8; i++) {
			this.root.attachChild(this.headerTexts[i]);
			for (int row = 0; row < this.rowCount; row++) {
				this.root.attachChild(this.rowTexts[row][i]);
			}
		}
		if (this.showTitle) {
			this.root.attachChild(this.titleText);
		}
		int height = app.getCamera().getHeight();
		int width = app.getCamera().getWidth();
		// Anchors are fractions of the free screen space, so 0 puts the box at the left or bottom
		// edge and 1 at the right or top edge; updateAnchor derives them back from the position.
		this.posY = (int) (this.anchorY * (height - this.boxHeight));
		this.posX = (int) (this.anchorX * (width - this.boxWidth));
		this.root.setLocalTranslation(this.posX, this.posY, -1.0f);
	}

	@Override
	public final float getWidth2() {
		return this.boxWidth;
	}

	@Override
	public final float getHeight2() {
		return this.boxHeight;
	}

	@Override
	protected final void updateAnchor() {
		int width = app.getCamera().getWidth();
		int height = app.getCamera().getHeight();
		// When the box is at least as large as the screen there is no free space to divide by, so
		// the anchor falls back to 0.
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
	public final void setHighlighted(boolean highlighted) {
		if (highlighted) {
			background.getMaterial().setColor("Color", highlightColor);
		} else {
			background.getMaterial().setColor("Color", darkColor);
		}
	}

	public final void onModeChanged(FlightMode newMode) {
		if (newMode != this.mode) {
			PlaybackOverlay.getInstance();
			PlaybackOverlay.requestHide();
			PlaybackOverlay.getInstance();
			PlaybackOverlay.setCountdown(4);
		}
	}

	/**
	 * Splits elapsed into digits for recordTable: 1234 tenths gives minute 2, then the 34 tenths
	 * left give 0 and 3 for the two second digits and 4 for the tenth.
	 */
	private void saveRecord() {
		int minutes = (int) (elapsed / 600L);
		int remainder = (int) (elapsed - minutes * 600);
		int seconds = remainder / 100;
		remainder -= seconds * 100;
		int tens = remainder / 10;
		int tenths = remainder - tens * 10;
		recordTable.showTime(minutes, seconds, tens, tenths, app);
	}

	/**
	 * Outside race mode every finish ends the lap: laps over 50 tenths are recorded, and the clock
	 * restarts on the next update. In race mode the lap keeps running unless reset is true.
	 */
	public final void finish(boolean reset) {
		if (mode != FlightMode.RACE) {
			if (elapsed > 50L) {
				saveRecord();
				insertRecord();
			}
			elapsed = 0L;
			startTime = -1L;
		} else if (reset) {
			elapsed = 0L;
			startTime = -1L;
		}
	}

	/**
	 * Race mode keeps the list ascending by scanning up from the bottom for the lowest filled slot
	 * faster than this lap and inserting after it, so empty zero slots stay at the end. Other
	 * modes keep it descending, inserting after the lowest slot longer than this lap. Later
	 * entries shift down one row and the last one drops off. If the lap belongs past the last row
	 * nothing changes, which is always the case when there are no rows.
	 */
	private void insertRecord() {
		int index = 0;
		if (mode == FlightMode.RACE) {
			for (int row = rowCount - 1; row >= 0; row--) {
				if (elapsed > recordTimes[row] && recordTimes[row] > 0L) {
					index = row + 1;
					break;
				}
			}
		} else {
			for (int row = rowCount - 1; row >= 0; row--) {
				if (elapsed < recordTimes[row]) {
					index = row + 1;
					break;
				}
			}
		}
		if (index < rowCount) {
			for (int row = rowCount - 1; row >= index + 1; row--) {
				recordTimes[row] = recordTimes[row - 1];
			}
			recordTimes[index] = elapsed;
			refreshRecords(false);
		}
	}

	/**
	 * Redraws every record row from its stored tenths; the constructor passes true so the
	 * separators are drawn once.
	 */
	private void refreshRecords(boolean withSeparators) {
		for (int row = 0; row < rowCount; row++) {
			int total = (int) (recordTimes[row] / 600L);
			int remainder = (int) (recordTimes[row] - total * 600);
			formatTime(rowTexts[row], total, remainder, withSeparators);
		}
	}

	/**
	 * Scales the value by 1e-5 and rounds it to whole tenths for the header only, so 1.0E7 shows
	 * 0:10.0; elapsed and startTime are untouched.
	 */
	public final void setClockScale(float clockScale) {
		updateTime(Math.round(clockScale * 1.0E-5F));
	}

	/**
	 * Arms the race clock only when it is stopped, so an armed or running clock is left alone.
	 */
	public final void start() {
		if (mode == FlightMode.RACE && startTime < 0L) {
			startTime = 0L;
		}
	}

	/**
	 * Records a completed race lap before clearing; armed chooses whether the race clock waits for
	 * the next update to latch (0) or stays stopped (-1).
	 */
	public final void reset(boolean armed) {
		if (mode == FlightMode.RACE && elapsed > 0L) {
			saveRecord();
			insertRecord();
		}
		elapsed = 0L;
		if (armed) {
			startTime = 0L;
		} else {
			startTime = -1L;
		}
	}
}
