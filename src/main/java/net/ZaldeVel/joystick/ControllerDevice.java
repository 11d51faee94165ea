package net.ZaldeVel.joystick;

import net.java.games.input.Component;
import net.java.games.input.Controller;

/**
 * Wraps a {@code Controller} and provides a name that is never null.
 */
public final class ControllerDevice 
{
	private Controller controller; 	/** the controller */
	private String name; 		    /** the name */

	public ControllerDevice(Controller controller) 
	{
		this.controller = controller;
		name = this.controller.getName();
		// A null controller name becomes "noName", so the name can be used safely as a map key and
		// a file name.
		if (name == null) 
		{
			name = "noName";
		}
	}

	public final String getName() 
	{
		return name;
	}

	public final Component[] getComponents() 
	{
		return controller.getComponents();
	}

	public final boolean poll() 
	{
		return controller.poll();
	}
}
