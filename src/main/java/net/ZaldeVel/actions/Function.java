package net.ZaldeVel.actions;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Base of every action that can be bound to a control; the flags decide which registry sublists
 * include it.
 */
public abstract class Function {

    /** Reference to the simulator view for executing actions. */
    protected SimulatorApp view;
    private boolean       repeatable;
    private boolean       stateful;

    /**
     * Both flags are fixed at construction, and the registry reads them only once, in populate.
     */
    protected Function(boolean repeatable, boolean stateful) {
        this.repeatable = repeatable;
        this.stateful = stateful;
    }

    /**
     * Set the simulator view.
     * @param view simulator view
     */
    public final void setView(SimulatorApp view) {
        this.view = view;
    }

    /**
     * Return the name of this function, also used as its localization key.
     * @return name of function.
     */
    public String getName() {
        // Subclasses must override this, because the registry maps and localizes functions by
        // name.
        return "not implemented";
    }

    /**
     * @return the localized name of this function.
     */
    public final String getLocalizedName() {
        // A missing key in the bundle makes getString throw MissingResourceException.
        String name = getName();
        return Localization.getInstance().getBundle().getString(name);
    }

    /**
     * Execute the function.
     * @param param meaning of this parameter is different between different actions.
     */
    public void execute(int param) {
        // does nothing by default
    }

    public final boolean isRepeatable() {
        return repeatable;
    }

    public final boolean isStateful() {
        return stateful;
    }
}
