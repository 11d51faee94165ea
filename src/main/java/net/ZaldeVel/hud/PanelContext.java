package net.ZaldeVel.hud;

/**
 * Task run by the game loop's load sequence: begin when loading ends, finish when the sequence is
 * done.
 */
public interface PanelContext {

    /**
     * Called before finish of the same load sequence; finish comes once everything has loaded.
     */
    void begin();

    void finish();
}
