/*
 * Defines a Nifty control under the given id whose body is a MainPanel, with no controller class
 * or input mapping set.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

final class ThrottleCurveControlBuilder2 extends ControlDefinitionBuilder {
    ThrottleCurveControlBuilder2(ControlManager m, String id)
    {
        super(id);
        panel(new MainPanel(this));
    }
}
