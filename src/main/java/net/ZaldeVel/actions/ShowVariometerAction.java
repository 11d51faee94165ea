/*
 * Asks AltitudeDisplay to show through its static requestShow, after a getInstance call whose
 * returned instance is not used. The player index is not used either.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.AltitudeDisplay;

public final class ShowVariometerAction extends Function {

    public ShowVariometerAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "showVariometer";
    }

    @Override
    public final void execute(int player)
    {
        {{
              AltitudeDisplay.getInstance();
              AltitudeDisplay.requestShow();
            }
        }
    }
}
