/*
 * Asks the shared ExhaustEffect to stop, ignoring down. The function is stateful but not
 * repeatable, so functionToRepeatable returns -1 for it.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.ExhaustEffect;

public final class HideSideMeter extends Function {

    public HideSideMeter() {
        super(false,true);
    }

    @Override
    public final String getName() {
        return "hideSideMeter";
    }

    @Override
    public final void execute(int down) {
        ExhaustEffect instance = ExhaustEffect.getInstance();
        instance.requestStop();
    }

}
