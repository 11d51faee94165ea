/*
 * Sets texture 1 in the view's app settings whatever down is, one below the 2 in its registered
 * name toggleTexture2.
 */
package net.ZaldeVel.actions;

public final class ToggleTexture2 extends Function {

    public ToggleTexture2() {
        super(true,true);
    }

    @Override
    public final String getName() {
        return "toggleTexture2";
    }

    @Override
    public final void execute(int down) {
        view.getAppSettings().setTexture(1);
    }

}
