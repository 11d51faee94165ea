/*
 * Schedules a reset on ExhaustEffect through its static scheduleReset, after a getInstance call
 * whose result is dropped. ShowSideMeterAction calls requestStart on the same class.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.ExhaustEffect;

public final class ToggleSideMeterAction extends Function {

    public ToggleSideMeterAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleSideMeter";
    }

    @Override
    public final void execute(int player)
    {
        {{
              ExhaustEffect.getInstance();
              ExhaustEffect.scheduleReset();
            }
        }
    }
}
