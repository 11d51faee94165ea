package net.ZaldeVel.audio;

/**
 * Music request handed to the game loop: play a looping stream, stop, or change the volume.
 */
public final class SoundEntry {

    public String soundName;
    public float volume;
    public boolean looping;
    public boolean positional;
    public boolean reverbEnabled;

    /**
     * Every value is stored as given; nothing here checks the name or clamps the volume.
     */
    public SoundEntry(String soundName, float volume, boolean looping, boolean positional, boolean reverbEnabled) {
        this.soundName = soundName;
        this.volume = volume;
        this.looping = looping;
        this.positional = positional;
        this.reverbEnabled = reverbEnabled;
    }
}
