/*
 * Asks ExhaustEffect to start through its static requestStart, after a getInstance call whose
 * result is not used. ToggleSideMeterAction calls scheduleReset on the same class.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.ExhaustEffect;

public final class ShowSideMeterAction extends Function {

    public ShowSideMeterAction() {
        super(false, true);
    }

    @Override
    public final String getName()
    {
        return "showSideMeter";
    }

    @Override
    public final void execute(int player)
    {
        {{
              ExhaustEffect.getInstance();
              ExhaustEffect.requestStart();
            }
        }
    }
}
