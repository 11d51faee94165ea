/*
 * Sets texture 2 in the view's app settings whatever down is, one below the 3 in its registered
 * name toggleTexture3.
 */
package net.ZaldeVel.actions;

public final class ToggleTexture3 extends Function {

    public ToggleTexture3() {
        super(true,true);
    }

    @Override
    public final String getName() {
        return "toggleTexture3";
    }

    @Override
    public final void execute(int down) {
        view.getAppSettings().setTexture(2);
    }

}
