package net.ZaldeVel.model;

import java.util.Vector;
import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.config.RenderSettings;
import net.ZaldeVel.view.SimulatorApp;

/** Actor to render a fixed-wing aircraft. */
public final class AirplaneEntity extends SceneObject implements RotorContext
{
	private Vector controllers;
	private Emitter dataSource;
	private float value;
	private AircraftModel model;
	
	
	/** Constructs a new airplane actor. */
	public AirplaneEntity(String name, String type, SimulatorApp app, boolean colorsEnabled, boolean texturesEnabled)
	{
		super(name, type, false, app);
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
		// Shadow modes use the settings current when the controller is added.
		controllers.add(controller);
		controller.setShadowMode(
				RenderSettings.getInstance().getAircraftDetail(),
				RenderSettings.getInstance().getRotorFlex(),
				RenderSettings.getInstance().getRotorDroop()
		);
	}
	
	
	/** Stops animation of all controllers regardless of LOD. */
	public final void updateControllers(int lod)
	{
		// Examine each controller
		for (int i = 0; i < controllers.size(); i++)
			((RotorModel)controllers.get(i)).stop();
	}
	
	
	/** Stores engine for possibly driving rotor sound. */
	public final void setDataSource(Emitter engine) {dataSource = engine;}
	
	
	/** Updates components (i.e. blade rotations). */
	@Override
	public final void update(long time, long frameMillis)
	{
		super.update(time, frameMillis);
		for (int i = 0; i < controllers.size(); i++)
			((RotorModel)controllers.get(i)).update(frameMillis);
	}
	
	
	/** Set visibility and reset blade positions. */
	@Override
	public final void setVisible(boolean visible)
	{
		super.setVisible(visible);
		// Blade positions reset on every visibility change.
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
	
	/** Stores the primary tilt value; the rotor index and secondary value are ignored. */
	@Override
	public final void setTilt(int rotorIndex, float primary, float secondary) {value = primary;}
	
	/** Reports most recent primary tilt value. */
	public final float getValue() {return value;}
}
