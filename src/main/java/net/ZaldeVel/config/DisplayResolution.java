package net.ZaldeVel.config;

/**
    * Structure holding a resolution. The refresh rate and bit depth are
    * ignored for the purpose of this structure.
    * The structure has public members which allow direct access using 
    * <code>DisplayResolution.width</code> and <code>DisplayResolution.height</code>
    * No methods are attached to this structure.
    */
public final class DisplayResolution {
    /**
     * Plain value holder; equality is only compared field by field in DisplayModes.
     */
    public int width, height;

    /**
     * The DisplayModes argument is not used.
     */
    public DisplayResolution(DisplayModes modes) {}
}
