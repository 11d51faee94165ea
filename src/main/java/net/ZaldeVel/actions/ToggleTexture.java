/*
 * Sets texture 0 in the view's app settings whatever down is. ToggleTexture2 and ToggleTexture3
 * pass 1 and 2 instead.
 */
package net.ZaldeVel.actions;

public final class ToggleTexture extends Function {

    public ToggleTexture() {
        super(true,true);
    }

    @Override
    public final String getName() {
        return "toggleTexture";
    }

    @Override
    public final void execute(int down) {
        view.getAppSettings().setTexture(0);
    }

}
