/*
 * Creates four SticksDisplay panels, one for each ArrowOverlay channel set, and positions their
 * shafts from four channel values. setShaftPositions writes each channel into every display's
 * values using that display's mapping and sign tables. It then slides both shafts flat by 0.43 per
 * unit around their centres and resets their rotation.
 */
package net.ZaldeVel.hud;

import com.jme3.math.Quaternion;

import net.ZaldeVel.camera.ArrowOverlay;
import net.ZaldeVel.menu.Simulator;

public final class SticksDisplayGroup {
   private SticksDisplay[] displays;

   public SticksDisplayGroup(Simulator simulator) {
      this.displays = new SticksDisplay[4];

      for(int i = 0; i < 4; ++i) {
         this.displays[i] = new SticksDisplay(simulator, ArrowOverlay.getInstance().getChannels(i), i);
      }

   }

   public final void setShaftPositions(int channel1, int channel2, int channel3, int channel4) {
      for(int i = 0; i < 4; ++i) {
         SticksDisplay display = this.displays[i];
         // each display maps the four channels onto its stick axes in its own way
         display.values[SticksDisplay.mapIndexA[display.index]] = channel1 * SticksDisplay.signA[display.index];
         display.values[SticksDisplay.mapIndexB[display.index]] = channel3 * SticksDisplay.signB[display.index];
         display.values[SticksDisplay.mapIndexC[display.index]] = channel4 * SticksDisplay.signC[display.index];
         display.values[SticksDisplay.mapIndexD[display.index]] = channel2 * SticksDisplay.signD[display.index];
         // For display 0, channel1 = 100 is stored as values[2] = −100, which places the right
         // shaft at y = 50 + 43 = 93.
         Quaternion rotation = new Quaternion();
         display.leftShaft.setLocalTranslation(50.0F + 0.43F * (float)display.values[1], 50.0F - 0.43F * (float)display.values[0], 0.0F);
         display.leftShaft.setLocalRotation(rotation);
         display.rightShaft.setLocalTranslation(150.0F + 0.43F * (float)display.values[3], 50.0F - 0.43F * (float)display.values[2], 0.0F);
         display.rightShaft.setLocalRotation(rotation);
      }

   }

   public final SticksDisplay getDisplay(int index) {
      // index has to be between 0 and 3, or the array lookup throws.
      return this.displays[index];
   }
}
