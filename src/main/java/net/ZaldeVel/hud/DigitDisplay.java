/*
 * Renders an integer as a row of digit quads, each showing one 1/13-high cell of a strip texture
 * chosen by the material's shiftY. layoutDigits builds the node once, with optional padding quads
 * that centre the digits within width. It stores the digit materials with index 0 as the rightmost
 * digit. setValue splits the value into base-10 digits, blanks leading zeros with cell 12, and
 * puts cell 11 in the first blank for negatives. It then updates only materials whose cell
 * changed.
 */
package net.ZaldeVel.hud;

import com.jme3.asset.AssetManager;
import com.jme3.material.Material;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.VertexBuffer.Type;
import com.jme3.scene.shape.Quad;
import com.jme3.util.BufferUtils;

import java.nio.FloatBuffer;

public final class DigitDisplay{
 private AssetManager assetManager;

 private Node node;
 private int digitCount;
 private int width;
 private boolean showLeadingZeros;
 private boolean large;
 private int digitScale;
 private Material digitMaterials[];
 private int shownDigits[];
 private int newDigits[];
 /**
  * Initial value that makes the first setValue with any other number redraw.
  */
 private int lastValue = -999999;

 public DigitDisplay(int width, int digitCount, AssetManager assetManager){
  this(100, digitCount, false, false, assetManager);
 }

 public DigitDisplay(int width, int digitCount, boolean showLeadingZeros,
                     boolean large, AssetManager assetManager){
  this.width = width;
  this.digitCount = digitCount;
  this.showLeadingZeros = showLeadingZeros;
  this.assetManager = assetManager;
  this.large = large;
  // The large style doubles the digit width from 15 to 30 and uses 50-unit instead of 25-unit
  // quads with a different texture.
  digitScale = large ? 2 : 1;
  layoutDigits();
 }

 public final Node getNode(){
  return node;
 }

 /**
  * Replaces the quad's texture coordinates so it spans 1/13 of the texture height, showing one
  * cell picked by shiftY. The quad is attached to node, so node must already exist. It returns the
  * material so the caller can choose the cell.
  */
 private Material createDigit(int digitWidth, int x){
  Material result = new Material(assetManager, "UnshadedScroll.j3md");
  result.setFloat("shiftX", 0);
  result.setFloat("shiftY", 0);
  result.setTexture("ColorMap", large ? assetManager.loadTexture("numbers30.png")
                              : assetManager.loadTexture("numbers.png"));
  Geometry segment = new Geometry("blank",
                                  new Quad(digitWidth, 
                                           large ? 50 : 25));
  FloatBuffer texBuffer =
   BufferUtils.createFloatBuffer(new float[]{
                   0, 0,
                   1, 0,
                   1, 0.076923077f,
                   0, 0.076923077f });
  segment.getMesh().getBuffer(Type.TexCoord).updateData(texBuffer);
  segment.setMaterial(result);
  segment.setLocalTranslation(x, 0, 0);
  node.attachChild(segment);
  return result;
 }

 private void layoutDigits(){
  node = new Node();
  int x = 0;
  // Example: width 100 with 3 normal digits (45 units) gives leftStart 27 and rightEnd 28, so
  // integer division puts any odd unit on the right.
  int leftStart = (width - digitCount * 15 * digitScale) / 2;
  int rightEnd = width - (digitCount * 15 * digitScale) - leftStart;
  digitMaterials = new Material[digitCount];
  shownDigits = new int[digitCount];
  newDigits = new int[digitCount];
  for(int i = 0; i < digitCount; i++){
   shownDigits[i] = 0;
  }
  if (leftStart > 0){
   Material left = createDigit(leftStart, x);
   // Padding quads show cell 12, the same cell setValue uses for blank positions.
   left.setFloat("shiftY", 12 / 13f);
   x += leftStart;
  }
  // Placing from the highest index first puts the most significant digit leftmost.
  for (int i =  digitCount -1; i >= 0; i--){
   digitMaterials[i] = createDigit(15 * digitScale, x);
   x+= 15 * digitScale;
  }
  if (rightEnd > 0){
   Material right = createDigit(rightEnd, x);
   right.setFloat("shiftY", 12 / 13f);
  }
 }

 public final void setValue(int value){
  if (lastValue == value) return;
  lastValue = value;
  boolean negative = value < 0;
  int remaining = Math.abs(value);
  for(int i = 0; i < digitCount; i++){
   // Digits beyond digitCount are dropped; 12345 on three digits shows 345.
   newDigits[i] = remaining % 10;
   remaining = (remaining - newDigits[i]) / 10;
  }
  if (!showLeadingZeros){
   // Stopping before index 0 keeps the ones digit, so a value of 0 shows "0" rather than all
   // blanks.
   for(int i = digitCount - 1; i > 0; i--){
    if (newDigits[i] == 0){
     newDigits[i] = 12;
    } else {
     break;
    }
   }
  }
  if (negative){
   // The minus goes into the first blank left of the ones digit; for -5 on three digits the cells
   // become 5, 11, 12, shown as blank, minus, 5. With no blank, as for -123 on three digits or
   // with leading zeros shown, no sign appears.
   for(int i = 1; i < digitCount; i++){
    if (newDigits[i] == 12) {
     newDigits[i] = 11;
     break;
    }
   }
  }
  for(int i = 0; i < digitCount; i++){
   if (newDigits[i] != shownDigits[i]){
    shownDigits[i] = newDigits[i];
    // The shift divides by 13 to match the 1/13 texture cell height set in createDigit.
    digitMaterials[i].setFloat("shiftY", newDigits[i] / 13f);
   }
  }
 }

}
