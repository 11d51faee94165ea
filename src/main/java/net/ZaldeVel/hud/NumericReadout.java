/*
 * Shows a float to one decimal place on six BitmapText labels. setLevel rounds ten times the value
 * to an integer. updateDigits maps the sign, tens, ones and tenths onto labels 0, 1, 2 and 4
 * through slotIndices. Labels 3 and 5 hold the point and degree sign, set once during
 * construction. lastDigits caches each slot's state, so only changed labels get new text.
 */
package net.ZaldeVel.hud;

import com.jme3.font.BitmapText;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Four-slot signed readout of degrees: sign, tens, ones, a fixed decimal point, tenths and a degree sign.
 */
public final class NumericReadout extends ReadoutPanel{

 private int digitX[];
 /**
  * Maps slot index (sign, tens, ones, tenths) to label index, skipping label 3, the decimal point.
  */
 private final int[] slotIndices = new int[]{0, 1, 2, 4};
 /**
  * Slot states start at 0, which is why the forced first update writes "0" into the ones and
  * tenths labels itself: those slots would otherwise compare equal and never get text.
  */
 private int lastDigits[];
 private int newDigits[];

 public NumericReadout(Simulator owner, Channels channel){
  super(owner, channel);
  owner.getHud().getAssetManager();
  backgroundMaterial = HudStyle.getInstance().unshadedMaterial.clone();
  fillColor = HudStyle.getInstance().fillColor.clone();
  borderColor = HudStyle.getInstance().borderColor;
  font = FontManager.getInstance().getArialFont();

  lastDigits = new int[4];
  newDigits = new int[4];

  labels = new BitmapText[6];
  digitX = new int[6];
  // Labels start one preferred font size in and step half a font size apart; the tenths and degree
  // sign are then pulled a quarter size closer to the point.
  digitX[0] = (int)(font.getPreferredSize() * 2f * 0.5f);
  for (int i = 1; i < 6; i++){
   digitX[i] = digitX[i-1] + (int)(font.getPreferredSize() * 0.5f);
  }
  digitX[5] = (int)(digitX[5] - 0.25 * font.getPreferredSize());
  digitX[4] = (int)(digitX[4] - 0.25 * font.getPreferredSize());
  for (int i = 0; i < 6; i++){
   labels[i] = new BitmapText(font);
   labels[i].setColor(borderColor);
   labels[i].setLocalTranslation(digitX[i], font.getPreferredSize(), 0);
  }

  buildLayout();
  updateDigits(0, true);
  applyLayout();
 }

 private void updateDigits(int value, boolean force){
  if (force){
   labels[5].setText("°");
   labels[4].setText("0");
   labels[3].setText(".");
   labels[2].setText("0");
  }
  boolean positive;
  if (value < 0){
   positive = false;
   value = -value;
  } else positive = true;
  // Fills slots 3, 2 and 1 with tenths, ones and tens; hundreds and above are dropped, so 123.4
  // shows as 23.4.
  for(int i = 3; i > 0; i--){
   newDigits[i] = value % 10;
   value /= 10;
  }
  // -1 = space, -2 = sign
  if (newDigits[1] == 0) newDigits[1] = -1;
  if (positive) {
   newDigits[0] = -1;
  } else {
   // When the tens slot is blank, the minus moves next to the ones digit; -0.5 gives slots blank,
   // minus, 0, 5, read as " -0.5°".
   if (newDigits[1] == -1){
    newDigits[1] = -2;
    newDigits[0] = -1;
   } else {
    newDigits[0] = -2;
   }
  }

  for(int i = 0; i < 4; i++){
   if (newDigits[i] == lastDigits[i]) continue;
   if (newDigits[i] == -1){
    labels[slotIndices[i]].setText(" ");
   } else if(newDigits[i] == -2){
    labels[slotIndices[i]].setText("-");
   } else
    labels[slotIndices[i]].setText("" + newDigits[i]);
   lastDigits[i] = newDigits[i];
  }
 }

 public final void setLevel(float value){
  // Rounding ten times the level keeps one decimal; 3.46 becomes 35 and shows 3.5.
  updateDigits(Math.round(10.0f * value), false);
 }
}
