/*
 * Redraws the track for the view's current airport through TrackRenderer.drawTrack, with null as
 * the first argument, without reloading the rest of the scene.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.collision.TrackRenderer;

public final class ReloadTopographyAction extends Function {

    public ReloadTopographyAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "reloadTopography";
    }

    @Override
    public final void execute(int player)
    {
        TrackRenderer.drawTrack(null, view.getAirport());
    }
}
