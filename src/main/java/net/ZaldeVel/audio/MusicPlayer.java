/*
 * Lazily created singleton that holds at most one AudioNode; playStream replaces it, and stop and
 * setVolume do nothing while no stream is held.
 */
package net.ZaldeVel.audio;

import com.jme3.asset.AssetManager;
import com.jme3.audio.AudioData;
import com.jme3.audio.AudioNode;

/**
 * Plays one looping, non-positional sound stream at a time for the game loop.
 */
public final class MusicPlayer {

    private static MusicPlayer instance = null;
    private AudioNode stream = null;

    private MusicPlayer() {
    }

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    public final void playStream(AssetManager assetManager, String name, float volume) {
        // Stopping first keeps a single stream audible; otherwise the old node would keep looping
        // with no reference left to stop it.
        stop();
        // The Stream data type reads the asset piece by piece instead of loading it whole.
        stream = new AudioNode(assetManager, name, AudioData.DataType.Stream);
        stream.setPositional(false);
        stream.setLooping(true);
        stream.setVolume(volume);
        stream.play();
    }

    public final void stop() {
        if (stream != null) {
            stream.stop();
            // Clearing the reference makes a second stop, or a later setVolume, do nothing.
            stream = null;
        }
    }

    public final void setVolume(float volume) {
        if (stream != null) {
            stream.setVolume(volume);
        }
    }
}
