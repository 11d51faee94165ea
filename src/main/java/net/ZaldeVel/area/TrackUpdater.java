package net.ZaldeVel.area;

import net.ZaldeVel.camera.PlaybackOverlay;
import net.ZaldeVel.camera.TimedTask;

/**
 * Advances the track to the next object when the current object is passed.
 */
public final class TrackUpdater extends TimedTask
{
    // The track to maintain.
    private Track track;

    /**
     * Creates a new updater for the passed track.
     * @param track The track to update.
     */
    public TrackUpdater(Track track)
    {
        this.track = track;
    }

    /**
     * Updates the area of the track. Switches to the next area if the current area is touched.
     */
    @Override
    public final void update(long time, long tpf)
    {
        // A null track makes the updater do nothing.
        if (track == null)
        {
            return;
        }

        // Only the object at the current order position is tested each frame.
        if (((BaseArea) track.objects.get(track.order[track.currentIndex])).update())
        {
            // Current object passed, deactivate it.
            ((BaseArea) track.objects.get(track.order[track.currentIndex])).setState(AreaState.NOT_ACTIVE);
            // Passing the first object starts playback.
            if (track.currentIndex == 0)
            {
                PlaybackOverlay.getInstance().requestPlay();
            }
            track.currentIndex++;
            if (track.currentIndex >= track.order.length)
            {
                // Reset
                track.currentIndex = 0;
                if (track.looped)
                {
                    PlaybackOverlay.getInstance().requestPause();
                    track.currentIndex++;
                }
                else
                {
                    // On an open track the index stays at 0, so the run starts again at the first
                    // object.
                    PlaybackOverlay.getInstance().requestRecord();
                }
            }
            ((BaseArea) track.objects.get(track.order[track.currentIndex])).setState(AreaState.ACTIVE);
        }
    }
}
