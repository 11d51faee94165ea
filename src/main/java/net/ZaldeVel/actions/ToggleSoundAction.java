/*
 * Toggles sound in the view and stores the resulting state in the shared SoundSettings.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.config.SoundSettings;

public final class ToggleSoundAction extends Function {

    public ToggleSoundAction() {
        super(true, false);
    }

    @Override
    public final String getName()
    {
        return "toggleSound";
    }

    @Override
    public final void execute(int player)
    {
        // The value returned by toggleSound is what gets saved, so the stored setting follows the
        // view's new state.
        boolean soundOn = view.toggleSound();
            SoundSettings.getInstance().setSoundEnabled(soundOn);
    }
}
