/*
 * Starts music playback on the shared MusicPlayer2 instance. The player index is not used, so
 * every player's binding has the same effect.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.audio.MusicPlayer2;

public final class FunctionPlayMusicAction extends Function {

    public FunctionPlayMusicAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "functionPlayMusic";
    }

    @Override
    public final void execute(int player)
    {
        MusicPlayer2.getInstance().play();
    }
}
