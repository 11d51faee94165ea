/*
 * Stops music playback on the shared MusicPlayer2 instance, the counterpart of
 * FunctionPlayMusicAction; the player index plays no part.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.audio.MusicPlayer2;

public final class FunctionStopMusicAction extends Function {

    public FunctionStopMusicAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "functionStopMusic";
    }

    @Override
    public final void execute(int player)
    {
        MusicPlayer2.getInstance().stop();
    }
}
