/*
 * Configures a horizontal slider for the algorithm setting that moves in whole steps from 1 to 25.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

import net.ZaldeVel.menu.Simulator;

final class AlgorithmSlider2
  extends SliderBuilder
{
  AlgorithmSlider2(AlgorithmRow paramAlgorithmRow, String paramString, boolean paramBoolean)
  {
    super(paramString, false);
    
    width("40%");
    height(20 * Simulator.scale + "px");
    min(1.0F);
    max(25.0F);
    // RescuePopup replaces this start value with the stored setting once the window is built.
    initial(6.0F);
    stepSize(1.0F);
    buttonStepSize(1.0F);
  }
}
