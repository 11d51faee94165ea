/*
 * Calls view.resetHelicopterState; the registered name "StorePos" starts with a capital, unlike
 * the other action names.
 */
package net.ZaldeVel.actions;

public final class StorePosAction extends Function {

    public StorePosAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "StorePos";
    }

    @Override
    public final void execute(int player)
    {
        view.resetHelicopterState();
    }
}
