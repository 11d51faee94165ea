/*
 * Lays out one horizontal row holding, left to right, a slow label, the algorithm slider, a fast
 * label and a text showing the value.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class AlgorithmSliderRow extends PanelBuilder {
  /**
   * Kept so the child labels can reach the enclosing content builder and read their localized
   * captions through it.
   */
  PromenadeWindowContentBuilder parent;

  AlgorithmSliderRow(PromenadeWindowContentBuilder content) {    
            parent = content;

            // initialize panel
            this.childLayoutHorizontal();
            this.focusable(false);
            this.height(22 * Simulator.scale + "px");
            this.paddingLeft(10 * Simulator.scale + "px");
            this.paddingRight(10 * Simulator.scale + "px");

            // Children are added in display order because the horizontal layout places them left
            // to right; widths of 20%, 40%, 20% and 20% fill the row exactly.
            this.text(new SlowLabel(this));
            this.control(new AlgorithmSlider(this, "sliderAlgorithm", false));
            this.text(new FastLabel(this));
            this.text(new AlgorithmValueText(this, "textAlgorithm"));
        }
}
