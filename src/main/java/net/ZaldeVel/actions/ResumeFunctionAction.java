/*
 * Deactivates the shared MouseCursorToggle, undoing PauseFunctionAction. Unlike activate,
 * deactivate takes no player index, so any player's press ends it.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.view.MouseCursorToggle;

public final class ResumeFunctionAction extends Function {

    public ResumeFunctionAction() {
        super(true, true);
    }

    @Override
    public final String getName()
    {
        return "resumeFunction";
    }

    @Override
    public final void execute(int player)
    {
        MouseCursorToggle.getInstance().deactivate();
    }
}
