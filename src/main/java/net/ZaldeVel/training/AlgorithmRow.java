/*
 * Lays out one horizontal row of the rescue dialog holding, left to right, a slow label, the
 * algorithm slider, a fast label and the numeric value label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class AlgorithmRow
  extends PanelBuilder
{
  RescuePanelBuilder parent;
  
  AlgorithmRow(RescuePanelBuilder paramRescuePanelBuilder)
  {
    // Assigned before the children are built, because the slow and fast labels read their text
    // through it in their constructors.
    parent = paramRescuePanelBuilder;
    
    childLayoutHorizontal();
    focusable(false);
    
    height(22 * Simulator.scale + "px");
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new SlowLabel2(this));
    control(new AlgorithmSlider2(this, "sliderAlgorithm", false));
    text(new FastLabel2(this));
    text(new AlgorithmValueLabel(this, "textAlgorithm"));
  }
}
