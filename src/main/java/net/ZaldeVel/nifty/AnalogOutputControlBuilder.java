package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

/** control definition for an analog output row. */
final class AnalogOutputControlBuilder
        extends ControlDefinitionBuilder {
  /**
   * inits the control object for controller list.
   * @param c manager object
   * @param id control id
   */
  AnalogOutputControlBuilder(final ControlManager c,
          final String id) {
    super(id);
    // This class name is instantiated by Nifty, so a rename must be updated here too.
    controller("net.ZaldeVel.nifty.AnalogOutputController");
    
    // output row panel
    panel(new OutputRowPanelBuilder(this));
    
  }
}
