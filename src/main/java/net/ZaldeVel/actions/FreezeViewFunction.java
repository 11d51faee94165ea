/*
 * Works on slot toggle 1. When down equals 1 it flips the toggle; any other down value, including
 * 0, calls activate(0) on the same instance instead.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.view.SlotToggle;

public final class FreezeViewFunction extends Function {

    public FreezeViewFunction() {
        super(true,true);
    }

    @Override
    public final String getName() {
        return "freezeViewFunction";
    }

    @Override
    public final void execute(int down) {

        if (down == 1) {
            SlotToggle instance = SlotToggle.getInstance(1);
            instance.toggle();
        } else {
            SlotToggle instance2 = SlotToggle.getInstance(1);
            instance2.activate(0);
        }
    }

}
