package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

/** control definition for a stick output row. */
final class StickOutputControlBuilder
        extends ControlDefinitionBuilder {
  /**
   * inits the control object for controller list.
   * @param m manager object
   * @param id control id
   */
  StickOutputControlBuilder(final ControlManager m,
          final String id) {
    super(id);
    // The class named here must have the same fully qualified name as the controller class.
    controller("net.ZaldeVel.nifty.StickOutputController");
    
    // this axis controller selection panel
    panel(new AxisRowBuilder(this));
    
  }
}
