package net.ZaldeVel.model;

import java.util.Vector;
import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.config.RenderSettings;
import net.ZaldeVel.view.SimulatorApp;

/** Actor to render a rotorcraft. */
public final class RotorcraftEntity extends SceneObject implements RotorContext
{	
	private Vector controllers;
	private Emitter dataSource;
	private float[] secondaryValues = new float[2];
	private float[] primaryValues = new float[2];
	private AircraftModel model;
	
	
	/** Constructs a new rotorcraft actor. */
	public RotorcraftEntity(String name, String type, SimulatorApp app, boolean colorsEnabled, boolean texturesEnabled)
	{
		super(name, type, false, app);
		// The shadow flags are read before createSets, which runs last.
		controllers = new Vector();
		castsShadow = RenderSettings.getInstance().getAircraftDetail();
		receivesShadow = RenderSettings.getInstance().getAircraftQuality();
		dataSource = null;
		model = new AircraftModel(name, colorsEnabled, texturesEnabled);
		createSets();
	}
	
	/** Adds new rotor controller to list. */
	public final void addController(RotorModel controller)
	{
		// Shadow modes use the settings current when the controller is added, not later changes.
		controllers.add(controller);
		controller.setShadowMode(
				RenderSettings.getInstance().getAircraftDetail(),
				RenderSettings.getInstance().getRotorFlex(),
				RenderSettings.getInstance().getRotorDroop()
		);
	}
	
	
	/** Stops controllers based on LOD. */
	public final void updateControllers(int lod)
	{
		// Examine each controller
		for (int i = 0; i < controllers.size(); i++)
		{
			// Keep animating below LOD 2 unless LOD is positive and the controller is a tail rotor
			if (lod < 2 && (lod <= 0 || !((RotorModel)controllers.get(i)).isTail())) continue;
			
			// Stop animation
			((RotorModel)controllers.get(i)).stop();
		}
	}
	
	
	/** Stores engine for possibly driving rotor sound. */
	public final void setDataSource(Emitter engine) {dataSource = engine;}
	
	
	/** Updates components (i.e. blade rotations). */
	@Override
	public final void update(long time, long frameMillis)
	{
		// Base update runs before the rotors advance by the frame time.
		super.update(time, frameMillis);
		for (int i = 0; i < controllers.size(); i++)
			((RotorModel)controllers.get(i)).update(frameMillis);
	}
	
	
	/** Set visibility and reset blade positions. */
	@Override
	public final void setVisible(boolean visible)
	{
		// Show/hide all aircraft geometry
		super.setVisible(visible);
		
		// Reset blade positions
		for (int i = 0; i < controllers.size(); i++)
			((RotorModel)controllers.get(i)).reset();
	}
	
	
	/** Reports this actor's model descriptor. */
	@Override
	public final Model getModel() {return model;}
	
	
	/** Reports most recent model data to provide sound update. */
	@Override
	public final float getSpeed(int rotorIndex) {return dataSource.getRotorSpeed(rotorIndex);}
	
	
	@Override
	public final int getStepIndex(int rotorIndex) {return dataSource.getRotorStep(rotorIndex);}
	
	
	/** Reports stick data to provide pitch update. */
	@Override
	public final int getPitchInput() {return dataSource.getPitchInput();}
	
	
	/** Reports stick data to provide yaw update. */
	@Override
	public final int getYawInput() {return dataSource.getYawInput();}
	
	/** Stores primary and secondary tilt values for animating the rotor. */ 
	@Override
	public final void setTilt(int rotorIndex, float primary, float secondary)
	{
		// Only rotor indices 0 and 1 fit; others throw.
		primaryValues[rotorIndex] = primary;
		secondaryValues[rotorIndex] = secondary;
	}
	
	
	public final float getPrimaryValue(int rotorIndex)
	{
		// Indices above 1 fall back to rotor 0; negatives still throw.
		if (rotorIndex > 1) rotorIndex = 0;
		return primaryValues[rotorIndex];
	}
	
	
	public final float getSecondaryValue(int rotorIndex)
	{
		if (rotorIndex > 1) rotorIndex = 0;
		return secondaryValues[rotorIndex];
	}
}
