/*
 * Reloads the view's scene and ignores repeat presses until ReloadTimer clears the lock.
 */
package net.ZaldeVel.actions;

public final class ReloadAction extends Function {

    /**
     * ReloadTimer clears this flag once its countdown, started at 6, runs out; package access is
     * what lets it do so.
     */
    boolean reloading = false;

    public ReloadAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "reload";
    }

    @Override
    public final void execute(int player)
    {
        if ( !reloading ){
            reloading = true;
            new ReloadTimer(this);
            view.reloadScene();
        }
    }
}
