/*
 * Coordinates the simulator's control modes and a timed handover transition for one shared physics
 * body. Each frame, updateFrame copies the bound target's motion into five shared objects that six
 * of the mode objects received by reference, steps every active mode, and advances the transition
 * timer. At most one mode normally runs, because setMode switches off all the others first. Query
 * methods such as getDistance, getSpeed and computeTransform ask the first active mode in a fixed
 * priority order for its output, and an active transition overrides most of them. setOwner must be
 * called before setMode or spawnEffect, since both read the owner.
 */
package net.ZaldeVel.aircraft2;

import java.util.Calendar;

import net.ZaldeVel.hud.RescueButton;
import net.ZaldeVel.hud.RescueFadeButton;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.actors.FallingBody;
import net.ZaldeVel.physics.rotor.RotorEntity;
import net.ZaldeVel.throwing.HapticFeedback;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.config.Sound;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.joystick.JoystickManager;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.mode.StateToggle;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

// ===========================================================
// Classe:					CameraController
// ===========================================================
public final class CameraController
{
	/**
	 * Singleton instance of the manager
	 */
	private static CameraController instance;
	
	/**
	 * Body whose state updateFrame copies into the shared vectors; while null, those vectors keep
	 * their last values.
	 */
	private PhysicsBody target;
	/**
	 * The constructor hands these five objects by reference to the orbit, free, drive, fly, shake
	 * and plane modes, so updateFrame's in-place writes reach those modes without any further
	 * calls.
	 */
	private Point3f position;
	private Vector3f velocity;
	private Vector3f direction;
	private Matrix3f orientation;
	private Vector3f angularVelocity;
	
	private SimulatorApp owner;
	
	/**
	 * Lazily creates the single instance; nothing here guards against two threads calling it at
	 * once.
	 */
	public static CameraController getInstance()
	{
		if(instance == null)
		{
			instance = new CameraController();
		}
		return instance;
	}
	
	private HoverTask modeOrbit;
	private ApproachDistanceTask modeControl;
	private PromenadeTask modeFree;
	private AutorotationController modeDrive;
	private ShakeMode modeShake;
	private BalloonExercise modeCockpit;
	private CargoScenario modeTurret;
	private FollowMode modeFollow;
	private BallTrainingMode modeSway;
	private Simulation modeZoom;
	private ReactionScenario modeShakeFx;
	private Autorotation modeFly;
	private TimedTask modeTop;
	private ReplayScenario modeScript;
	private PromenadePlaneTask modePlane;
	private HoverScenario modeSpline;
	
	/**
	 * One flag per mode index, kept in step with the modes array; setMode and deactivateOthers
	 * keep at most one flag true.
	 */
	private boolean[] modeActive;
	
	/**
	 * Dispatch table indexed by the MODE_ constants; the constructor fills all 16 slots.
	 */
	private AutorotationControl modes[];
	
	private long lastTickTime;
	/**
	 * Counts down by 0.001 per updateFrame call while a transition runs; 4.0 is where the fade
	 * starts and 0 is where it ends.
	 */
	private float fadeTimer;
	private float zoomLevel;
	private boolean active = false;
	private boolean fading = false;
	
	private RescueButton rescueButton = null;
	private RescueFadeButton rescueFadeButton = null;
	
	/**
	 * Shows or hides the two rescue buttons, creating each lazily on first show; a shown button is
	 * re-positioned and attached again on every call, and hiding detaches a holder built from the
	 * same node and root.
	 */
	private void applyAuxModes(boolean m1, boolean m2)
	{
		if(m1)
		{
			if(rescueButton == null)
			{
				rescueButton = new RescueButton(owner);
			}
			rescueButton.updatePosition();
			owner.addHolder(new SceneNodeHolder(rescueButton.getNode(), owner.getRootNode()));
		}
		else
		{
			if(rescueButton != null)
			{
				owner.removeHolder(new SceneNodeHolder(rescueButton.getNode(), owner.getRootNode()));
			}
		}
		if(m2)
		{
			if(rescueFadeButton == null)
			{
				rescueFadeButton = new RescueFadeButton(owner);
			}
			rescueFadeButton.updatePosition();
			owner.addHolder(new SceneNodeHolder(rescueFadeButton.getNode(), owner.getRootNode()));
		}
		else
		{
			if(rescueFadeButton != null)
			{
				owner.removeHolder(new SceneNodeHolder(rescueFadeButton.getNode(), owner.getRootNode()));
			}
		}
	}
	
	/**
	 * A normal stop is ignored when no transition runs, but kill forces the reset and hides both
	 * buttons in any case.
	 */
	private void stopTransition(boolean kill)
	{
		if(!active && !kill)
		{
			return;
		}
		active = false;
		fading = false;
		applyAuxModes(false, false);
	}
	
	/**
	 * Swaps the rescue button for the fade button without changing the timer.
	 */
	private void startFade()
	{
		fading = true;
		applyAuxModes(false, true);
	}
	
	/**
	 * The zoom level is captured once here, from the target's Y coordinate or from the track
	 * offset when nothing is bound, and stays fixed for the whole transition.
	 */
	public final void startTransition()
	{
		active = true;
		fading = false;
		fadeTimer = 5.1f;
		if(target != null)
		{
			zoomLevel = target.getPosition2().getY();
		}
		else
		{
			zoomLevel = TrackRenderer.getYOffset();
		}
		applyAuxModes(true, false);
	}
	
	/**
	 * During the fade the expression simplifies to fadeTimer / 4, so for example a timer of 3.0
	 * gives an alpha of 0.75, falling toward 0 as the timer runs out.
	 */
	public final float getFadeAlpha()
	{
		if(!active)
		{
			return 0.0f;
		}
		if(!fading)
		{
			return 1.0f;
		}
		return 1.0f - (4.0f - fadeTimer) / 4.0f;
	}
	
	public final float getZoomLevel()
	{
		return zoomLevel;
	}
	
	public static void releaseSound()
	{
		Sound.getInstance().releaseLoop(1);
	}
	
	/**
	 * Only the cockpit-index mode keeps sound loop 1 updated.
	 */
	public final void updateSound()
	{
		if(modeActive[MODE_COCKPIT])
		{
			Sound.getInstance().updateLoop(1);
		}
	}
	
	public static void resumeSound()
	{
		Sound.getInstance().resumeLoop(1);
	}
	
	public final void addFrame()
	{
		frameCount++;
	}
	
	/**
	 * Fires the idle check once more than 5000 ms have passed since markTick; lastTickTime starts
	 * at 0, so it fires until markTick is first called.
	 */
	public final void checkIdle()
	{
		long now = Calendar.getInstance().getTime().getTime();
		if(now - 5000 > lastTickTime)
		{
			Sound.getInstance().checkIdle(1);
		}
	}
	
	/**
	 * Always mutes loop 1 first and unmutes it only when a is false, so the call leaves loop 1
	 * muted exactly when a is true.
	 */
	public static void setAudioMute(boolean a)
	{
		Sound.getInstance().mute(1);
		if(!a)
		{
			Sound.getInstance().unmute(1);
		}
	}
	
	public final void markTick()
	{
		lastTickTime = Calendar.getInstance().getTime().getTime();
	}
	
	private long frameCount;
	
	private long modeStartTimeB;
	private long modeStartTimeC;
	private long modeStartTimeD;
	private long modeStartTimeE;
	
	/**
	 * Must run before modeActive changes, because it reads the current flag to tell entering from
	 * leaving; for example entering at 12500 ms and leaving at 20400 ms records 7, since the
	 * integer division truncates seconds.
	 */
	final void setModeB(boolean st)
	{
		if(st && !modeActive[MODE_ORBIT])
		{
			modeStartTimeB = Calendar.getInstance().getTime().getTime();
		}
		if(!st && modeActive[MODE_ORBIT])
		{
			long n = Calendar.getInstance().getTime().getTime();
			Sound.getInstance().recordModeB((n - modeStartTimeB) / 1000);
		}
	}
	
	final void setModeC(boolean st)
	{
		if(st && !modeActive[MODE_CINEMA])
		{
			modeStartTimeC = Calendar.getInstance().getTime().getTime();
		}
		if(!st && modeActive[MODE_CINEMA])
		{
			long n = Calendar.getInstance().getTime().getTime();
			Sound.getInstance().recordModeC((n - modeStartTimeC) / 1000);
		}
	}
	
	final void setModeD(boolean st)
	{
		if(st && !modeActive[MODE_FREE])
		{
			modeStartTimeD = Calendar.getInstance().getTime().getTime();
		}
		if(!st && modeActive[MODE_FREE])
		{
			long n = Calendar.getInstance().getTime().getTime();
			Sound.getInstance().recordModeD((n - modeStartTimeD) / 1000);
		}
	}
	
	final void setModeE(boolean st)
	{
		if(st && !modeActive[MODE_PLANE])
		{
			modeStartTimeE = Calendar.getInstance().getTime().getTime();
		}
		if(!st && modeActive[MODE_PLANE])
		{
			long n = Calendar.getInstance().getTime().getTime();
			Sound.getInstance().recordModeE((n - modeStartTimeE) / 1000);
		}
	}
	
	/**
	 * Truncates the elapsed value of the mode at index MODE_FOLLOW to whole units; the result is 0
	 * if that mode is absent.
	 */
	public final long getHeight()
	{
		if(modeZoom != null)
		{
			return (long) modeZoom.elapsed;
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * Mode that activateFirst turns back on; updated whenever a mode is switched off through
	 * setMode or forced through forceMode.
	 */
	private int lastMode;
	
	private CameraController()
	{
		lastTickTime = 0;
		active = false;
		{
			position = new Point3f();
			direction = new Vector3f();
			velocity = new Vector3f();
			orientation = new Matrix3f();
			angularVelocity = new Vector3f();
			facingSign = 1.0f;
			// Every mode starts inactive; activation happens only through setMode.
			modeActive = new boolean[MODE_COUNT];
			for(int i=0;i<MODE_COUNT;i++)
			{
				modeActive[i] = false;
			}
			outOfRange = false;
			modeOrbit = new HoverTask(position, direction, velocity, orientation, angularVelocity);
			modeFree = new PromenadeTask(position, direction, velocity, orientation, angularVelocity);
			modeDrive = new AutorotationController(position, direction, velocity, orientation, angularVelocity);
			modeCockpit = new BalloonExercise();
			modeTurret = new CargoScenario();
			modeFollow = new FollowMode();
			modeSway = new BallTrainingMode();
			modeZoom = new Simulation();
			modeShakeFx = new ReactionScenario();
			modeControl = new ApproachDistanceTask();
			modeTop = new TimedTask();
			modeFly = new Autorotation(position, direction, velocity, orientation, angularVelocity);
			modeShake = new ShakeMode(position, direction, velocity, orientation, angularVelocity);
			modePlane = new PromenadePlaneTask(position, direction, velocity, orientation, angularVelocity);
			modeSpline = new HoverScenario();
			modeScript = new ReplayScenario();
			// The table pairs fields with indices whose names differ; for example MODE_FOLLOW
			// holds modeZoom and MODE_BOAT holds modeShake, so check this mapping before changing
			// any index-based branch.
			modes = new AutorotationControl[MODE_COUNT];
			modes[MODE_ORBIT] = modeOrbit;
			modes[MODE_FREE] = modeFree;
			modes[MODE_CHASE] = modeDrive;
			modes[MODE_COCKPIT] = modeCockpit;
			modes[MODE_TURRET] = modeTurret;
			modes[MODE_FLY] = modeFollow;
			modes[MODE_SWAY] = modeSway;
			modes[MODE_FOLLOW] = modeZoom;
			modes[MODE_ZOOM] = modeShakeFx;
			modes[MODE_SHAKE] = modeControl;
			modes[MODE_TOP] = modeTop;
			modes[MODE_CINEMA] = modeFly;
			modes[MODE_BOAT] = modeShake;
			modes[MODE_PLANE] = modePlane;
			modes[MODE_SPLINE] = modeSpline;
			modes[MODE_SCRIPT] = modeScript;
			lastMode = Settings2.getInstance().getDefaultMode();
		}
	}
	
	/**
	 * Passes the owner to all 16 mode objects; two of them take it through a field and the rest
	 * through a setter.
	 */
	public final void setOwner(SimulatorApp own)
	{
		this.owner = own;
		if(modeDrive != null)
		{
			modeDrive.setWorld(own);
		}
		if(modeTurret != null)
		{
			modeTurret.setHelicopter(own);
		}
		if(modeFollow != null)
		{
			modeFollow.setHelicopter(own);
		}
		if(modeSway != null)
		{
			modeSway.setWorld(own);
		}
		if(modeCockpit != null)
		{
			modeCockpit.setHelicopter(own);
		}
		if(modeZoom != null)
		{
			modeZoom.setHelicopter(own);
		}
		if(modeShakeFx != null)
		{
			modeShakeFx.setHelicopter(own);
		}
		if(modeControl != null)
		{
			modeControl.setHeli(own);
		}
		if(modeSpline != null)
		{
			modeSpline.setHelicopter(own);
		}
		if(modeOrbit != null)
		{
			modeOrbit.setHeli(own);
		}
		if(modeFree != null)
		{
			modeFree.heli = own;
		}
		if(modePlane != null)
		{
			modePlane.heli = own;
		}
		if(modeTop != null)
		{
			modeTop.setHeli(own);
		}
		if(modeScript != null)
		{
			modeScript.setHelicopter(own);
		}
		if(modeFly != null)
		{
			modeFly.setHelicopter(own);
		}
		if(modeShake != null)
		{
			modeShake.setHelicopter(own);
		}
	}
	
	/**
	 * Sign of the target's facing, used by the orbit, free, plane and fly outputs; it stays at 1
	 * until a target is bound.
	 */
	private float facingSign;
	
	public final void updateFrame()
	{
		// direction receives the target's velocity and velocity receives its acceleration, which
		// is the order the shared modes read them in.
		if(target != null)
		{
			target.copyPositionTo(position);
			target.copyVelocityTo(direction);
			target.copyAccelerationTo(velocity);
			target.copyRotationInto(orientation);
			target.copyAngularVelocity(angularVelocity);
			// Sideways modes take the facing sign from m10, all others from m11
			if(!modeActive[MODE_CINEMA] && !modeActive[MODE_PLANE] && !modeActive[MODE_BOAT])
			{
				if(orientation.m11() < 0.0f)
				{
					facingSign = -1.0f;
				}
				else
				{
					facingSign = 1.0f;
				}
			}
			else
			{
				if(orientation.m10() < 0.0f)
				{
					facingSign = -1.0f;
				}
				else
				{
					facingSign = 1.0f;
				}
			}
		}
		// Active modes update after the shared vectors are refreshed, so they see this frame's
		// state.
		for(int i=0;i<MODE_COUNT;i++)
		{
			if(modeActive[i] && modes[i] != null)
			{
				modes[i].update();
			}
		}
		// Starting from 5.1, the fade begins after 1100 frames at 4.0 and the transition ends 4000
		// frames after that; the branches are checked in order, so the last one can only fire
		// while the timer is between 4.0 and 4.6.
		if(active)
		{
			fadeTimer -= 0.001f;
			if(fadeTimer <= 0.0f)
			{
				stopTransition(false);
			}
			else if(!fading && fadeTimer <= 4.0f)
			{
				startFade();
			}
			else if(fading && fadeTimer < 3.8f)
			{
				// Any stick input ends the fade early
				JoystickManager stick = owner.getJoystickManager();
				// getOffset reads the orbit mode's lateral output while the transition is active,
				// so strong automatic correction also ends the fade early.
				if(stick != null && (Math.abs(stick.getExponent()) > 0.3f || Math.abs(getOffset()) > 0.3f || stick.getSensitivity() > 0.6f))
				{
					stopTransition(false);
				}
			}
			else if(!fading && fadeTimer < 4.6f && target != null
					&& (Math.abs(target.getRotation().m11()) > 0.99f & target.getVelocity().getY() > 0.4f))
			{
				fadeTimer = 4.0f;
				startFade();
			}
			// The orbit mode drives the body for the whole transition, whatever mode is selected.
			modeOrbit.updateDynamics(true);
		}
	}
	
	/**
	 * Switches off every active mode except index a; passing an index that matches none, as
	 * forceMode does with -99, switches off all of them.
	 */
	private void deactivateOthers(int a)
	{
		for(int i=0;i<MODE_COUNT;i++)
		{
			if(i != a)
			{
				if(modeActive[i])
				{
					if(modes[i] != null)
					{
						modes[i].deactivate();
					}
					modeActive[i] = false;
				}
			}
		}
	}
	
	/**
	 * Turning a mode on first clears the others, then either re-runs its update if it is already
	 * on or stores whatever activate returns; turning it off records it as lastMode and saves it
	 * to settings. Either way the flag is recomputed from the six steering modes, the global
	 * toggle follows st, and the helicopter body's state is reset.
	 */
	public final void setMode(int m, boolean st)
	{
		if(st)
		{
			deactivateOthers(m);
			if(modeActive[m])
			{
				modes[m].update();
			}
			else
			{
				if(modes[m] != null)
				{
					modeActive[m] = modes[m].activate();
				}
			}
		}
		else
		{
			if(modeActive[m])
			{
				if(modes[m] != null)
				{
					modes[m].deactivate();
					lastMode = m;
					modeActive[m] = false;
					Settings2.getInstance().setActiveMode(lastMode);
				}
			}
		}
		boolean setOff = (modeActive[MODE_CINEMA] || modeActive[MODE_ORBIT] || modeActive[MODE_CHASE] || modeActive[MODE_BOAT] || modeActive[MODE_FREE] || modeActive[MODE_PLANE]);
		setFlag(setOff);
		StateToggle.getInstance().setEnabled(st);
		if(owner.getHelicopter() != null && owner.getHelicopter().getBody() != null)
		{
			owner.getHelicopter().getBody().resetState();
		}
	}
	
	/**
	 * Clears every mode and stores m as the remembered mode without activating it.
	 */
	public final void forceMode(int m)
	{
		deactivateOthers(-99);
		setFlag(false);
		StateToggle.getInstance().setEnabled(false);
		lastMode = m;
		Settings2.getInstance().setActiveMode(m);
	}
	
	/**
	 * Resets integrals only on the modes that are running, then kills the transition even if it
	 * was not active.
	 */
	public final void abortAll()
	{
		for(int i=0;i<MODE_COUNT;i++)
		{
			if(modeActive[i])
			{
				modes[i].resetIntegrals();
			}
		}
		stopTransition(true);
	}
	
	/**
	 * The five steering modes get (a, c, d) and the shake mode gets (b, c, d). resetModes has
	 * already cleared all modes, so the later setMode(..., false) calls do not change any mode;
	 * they only re-run the flag, toggle and body reset.
	 */
	public final void bindTarget(PhysicsBody body, float a, float b, float c, float d)
	{
		target = body;
		resetModes();
		modeOrbit.setTarget(body, a, c, d);
		modeFly.setSource(body, a, c, d);
		modeFree.setTarget(body, a, c, d);
		modePlane.setSource(body, a, c, d);
		modeDrive.setTarget(body, a, c, d);
		getInstance().setMode(MODE_TURRET, false);
		getInstance().setMode(MODE_FLY, false);
		getInstance().setMode(MODE_SWAY, false);
		getInstance().setMode(MODE_COCKPIT, false);
		getInstance().setMode(MODE_FOLLOW, false);
		getInstance().setMode(MODE_ZOOM, false);
		getInstance().setMode(MODE_SHAKE, false);
		getInstance().setMode(MODE_SPLINE, false);
		getInstance().setMode(MODE_TOP, false);
		getInstance().setMode(MODE_SCRIPT, false);
		modeShake.setSource(body, b, c, d);
	}
	
	/**
	 * Forwards the pair to the eight modes that accept a two-value target or offset.
	 */
	public final void updateAB(float a, float b)
	{
		if(modeOrbit != null)
		{
			modeOrbit.setRelativePosition(a, b);
		}
		if(modeFly != null)
		{
			modeFly.setTarget(a, b);
		}
		if(modeFree != null)
		{
			modeFree.setRelativePosition(a, b);
		}
		if(modePlane != null)
		{
			modePlane.setTarget(a, b);
		}
		if(modeDrive != null)
		{
			modeDrive.setRelativePosition(a, b);
		}
		if(modeShake != null)
		{
			modeShake.setTarget(a, b);
		}
		if(modeControl != null)
		{
			modeControl.setTarget(a, b);
		}
		if(modeSpline != null)
		{
			modeSpline.setOffsets(a, b);
		}
	}
	
	/**
	 * Forwards one value to the same eight modes; each treats it differently, as a time, base
	 * height, height or Y offset.
	 */
	public final void updateB(float b)
	{
		if(modeOrbit != null)
		{
			modeOrbit.setTime(b);
		}
		if(modeFly != null)
		{
			modeFly.setBaseHeight(b);
		}
		if(modeFree != null)
		{
			modeFree.setTime(b);
		}
		if(modePlane != null)
		{
			modePlane.setBaseHeight(b);
		}
		if(modeDrive != null)
		{
			modeDrive.setTime(b);
		}
		if(modeShake != null)
		{
			modeShake.setBaseHeight(b);
		}
		if(modeControl != null)
		{
			modeControl.setHeight(b);
		}
		if(modeSpline != null)
		{
			modeSpline.setOffsetY(b);
		}
	}
	
	/**
	 * Forwards one value to six of the steering modes and to the reaction mode, as a time step or
	 * a gain.
	 */
	public final void updateC(float c)
	{
		if(modeOrbit != null)
		{
			modeOrbit.setTimeStep(c);
		}
		if(modeFly != null)
		{
			modeFly.setGain(c);
		}
		if(modeFree != null)
		{
			modeFree.setTimeStep(c);
		}
		if(modePlane != null)
		{
			modePlane.setGain(c);
		}
		if(modeDrive != null)
		{
			modeDrive.setTimeStep(c);
		}
		if(modeShake != null)
		{
			modeShake.setGain(c);
		}
		if(modeShakeFx != null)
		{
			modeShakeFx.setTimeStep(c);
		}
	}
	
	/**
	 * An active transition always uses the orbit mode with sign 1 and the given delta; otherwise
	 * the first active mode among orbit, cinema, free and plane answers, and 0 is returned when
	 * none of them is active.
	 */
	public final float getDistance(float delta)
	{
		float result = 0.0f;
		if(active)
		{
			result = modeOrbit.computeTorque(1.0f, this.active, delta);
		}
		else
		{
			if(modeActive[MODE_ORBIT])
			{
				result = modeOrbit.computeTorque(facingSign, false, 0.0f);
			}
			else
			{
				if(modeActive[MODE_CINEMA])
				{
					result = modeFly.computeHeightForce(false);
				}
				else
				{
					if(modeActive[MODE_FREE])
					{
						result = modeFree.computeTorque(facingSign, false, 0.0f);
					}
					else
					{
						if(modeActive[MODE_PLANE])
						{
							result = modePlane.computeHeightForce(false);
						}
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Same priority chain as getDistance, but cinema and plane answer through roll control.
	 */
	public final float getOffset()
	{
		float result = 0.0f;
		if(active)
		{
			result = modeOrbit.computeLateralForce(1.0f, this.active);
		}
		else
		{
			if(modeActive[MODE_ORBIT])
			{
				result = modeOrbit.computeLateralForce(facingSign, false);
			}
			else
			{
				if(modeActive[MODE_CINEMA])
				{
					result = modeFly.computeRollControl();
				}
				else
				{
					if(modeActive[MODE_FREE])
					{
						result = modeFree.computeLateralForce(facingSign, false);
					}
					else
					{
						if(modeActive[MODE_PLANE])
						{
							result = modePlane.computeRollControl();
						}
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Same priority chain, returning each mode's forward or speed output.
	 */
	public final float getSpeed()
	{
		float result = 0.0f;
		if(active)
		{
			result = modeOrbit.computeForwardForce(1.0f, true);
		}
		else
		{
			if(modeActive[MODE_ORBIT])
			{
				result = modeOrbit.computeForwardForce(facingSign, false);
			}
			else
			{
				if(modeActive[MODE_CINEMA])
				{
					result = modeFly.computeSpeedOutput(facingSign, false);
				}
				else
				{
					if(modeActive[MODE_FREE])
					{
						result = modeFree.computeForwardForce(facingSign, false);
					}
					else
					{
						if(modeActive[MODE_PLANE])
						{
							result = modePlane.computeSpeedOutput(facingSign, false);
						}
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns 2 during a transition or in cinema, the drive mode's phase in chase, the shake
	 * mode's display mode in boat, and 0 otherwise.
	 */
	public final int getDisplayMode()
	{
		if(active)
		{
			return 2;
		}
		if(modeActive[MODE_CHASE])
		{
			return modeDrive.getPhase();
		}
		if(modeActive[MODE_CINEMA])
		{
			return 2;
		}
		if(modeActive[MODE_BOAT])
		{
			return modeShake.getDisplayMode();
		}
		return 0;
	}
	
	/**
	 * Gives the mode at index m the application to begin with; it does not activate it.
	 */
	public final void notifyMode(int m, SimulatorApp app)
	{
		if(modes[m] != null)
		{
			modes[m].begin(app);
		}
	}
	
	/**
	 * This and the three methods below report true throughout a transition, otherwise they ask the
	 * first active mode among orbit, cinema, free and plane, and report false when none is active.
	 */
	public final boolean isPitchAssisted()
	{
		if(active)
		{
			return true;
		}
		if(modeActive[MODE_ORBIT])
		{
			return modeOrbit.isStopped();
		}
		if(modeActive[MODE_CINEMA])
		{
			return modeFly.getAltitudeHold();
		}
		if(modeActive[MODE_FREE])
		{
			return modeFree.isStopped();
		}
		if(modeActive[MODE_PLANE])
		{
			return modePlane.getAltitudeHold();
		}
		return false;
	}
	
	public final boolean isRollAssisted()
	{
		if(active)
		{
			return true;
		}
		if(modeActive[MODE_ORBIT])
		{
			return modeOrbit.isAirborne();
		}
		if(modeActive[MODE_CINEMA])
		{
			return modeFly.getHeadingHold();
		}
		if(modeActive[MODE_FREE])
		{
			return modeFree.isAirborne();
		}
		if(modeActive[MODE_PLANE])
		{
			return modePlane.getHeadingHold();
		}
		return false;
	}
	
	public final boolean isYawAssisted()
	{
		if(active)
		{
			return true;
		}
		if(modeActive[MODE_ORBIT])
		{
			return modeOrbit.isCrashed();
		}
		if(modeActive[MODE_CINEMA])
		{
			return modeFly.getSpeedHold();
		}
		if(modeActive[MODE_FREE])
		{
			return modeFree.isCrashed();
		}
		if(modeActive[MODE_PLANE])
		{
			return modePlane.getSpeedHold();
		}
		return false;
	}
	
	public final boolean isCollectiveAssisted()
	{
		if(active)
		{
			return true;
		}
		if(modeActive[MODE_ORBIT])
		{
			return modeOrbit.isOnGround();
		}
		if(modeActive[MODE_CINEMA])
		{
			return modeFly.getHoverEnabled();
		}
		if(modeActive[MODE_FREE])
		{
			return modeFree.isOnGround();
		}
		if(modeActive[MODE_PLANE])
		{
			return modePlane.getHoverEnabled();
		}
		return false;
	}
	
	/**
	 * Chase and boat count as guided outright; cinema counts only when its pitch assistance is on.
	 */
	public final boolean isGuided()
	{
		if(active)
		{
			return true;
		}
		if(modeActive[MODE_CHASE])
		{
			return true;
		}
		if(modeActive[MODE_BOAT])
		{
			return true;
		}
		if(modeActive[MODE_CINEMA])
		{
			return isPitchAssisted();
		}
		return false;
	}
	
	/**
	 * Set from setMode to whether any of the six steering modes is active; isFlag and isActive
	 * both return it.
	 */
	private boolean outOfRange;
	
	public final boolean isFlag()
	{
		return this.outOfRange;
	}
	
	public final boolean isModeSet(int m)
	{
		return this.modeActive[m];
	}

	public final boolean isActive()
	{
		return outOfRange;
	}
	
	/**
	 * Every call resets the rotor speed of a RotorEntity target, even when the value does not
	 * change.
	 */
	public final void setFlag(boolean a)
	{
		this.outOfRange = a;
		if((target != null) && (target instanceof RotorEntity))
		{
			((RotorEntity) target).resetRotorSpeed();
		}
	}
	
	/**
	 * Routes each active mode through setMode so that lastMode, settings and the flag are updated
	 * the same way as a manual switch-off.
	 */
	public final void resetModes()
	{
		for(int i=0;i<MODE_COUNT;i++)
		{
			if(modeActive[i])
			{
				modes[i].deactivate();
				setMode(i, false);
			}
		}
	}
	
	/**
	 * Unlike the other output getters, this one has no transition override, so it returns 0 during
	 * a transition unless a steering mode is also active.
	 */
	public final float getAccel()
	{
		float accel = 0.0f;
		if(modeActive[MODE_ORBIT])
		{
			accel = modeOrbit.computeInflow(facingSign, false);
		}
		else
		{
			if(modeActive[MODE_CINEMA])
			{
				accel = modeFly.computePitchControl();
			}
			else
			{
				if(modeActive[MODE_FREE])
				{
					accel = modeFree.computeInflow(facingSign, false);
				}
				else
				{
					if(modeActive[MODE_PLANE])
					{
						accel = modePlane.computePitchControl();
					}
				}
			}
		}
		return accel;
	}
	
	/**
	 * Acts as a toggle: if any mode is on, the lowest-indexed one is switched off and remembered;
	 * otherwise the remembered mode is switched back on. For example, with mode 11 on, one call
	 * turns it off and the next turns 11 on again.
	 */
	public final void activateFirst()
	{
		for(int i=0;i<MODE_COUNT;i++)
		{
			if(modeActive[i])
			{
				setMode(i, false);
				return;
			}
		}
		setMode(lastMode, true);
	}
	
	/**
	 * Height, flip and heading come from the first active mode among orbit, cinema, free, plane,
	 * chase and boat; with none active they default to a height of 1, no flip and a heading of 0.
	 */
	public final void computeTransform(Vector3f pos, Matrix3f rot, Vector3f vel)
	{
		float limitedYOffset = 1.0f;
		boolean flip = false;
		float angle = 0.0f;
		if(modeActive[MODE_ORBIT])
		{
			limitedYOffset = modeOrbit.getHeight();
			flip = modeOrbit.isActive();
			angle = modeOrbit.getHeading();
		}
		else
		{
			if(modeActive[MODE_CINEMA])
			{
				limitedYOffset = modeFly.getTargetHeight();
				flip = false;
				angle = modeFly.getYaw();
			}
			else
			{
				if(modeActive[MODE_FREE])
				{
					limitedYOffset = modeFree.getHeight();
					flip = modeFree.isActive();
					angle = modeFree.getHeading();
				}
				else
				{
					if(modeActive[MODE_PLANE])
					{
						limitedYOffset = modePlane.getTargetHeight();
						flip = false;
						angle = modePlane.getYaw();
					}
					else
					{
						if(modeActive[MODE_CHASE])
						{
							limitedYOffset = modeDrive.getHeight();
							flip = modeDrive.isActive();
							angle = modeDrive.getHeading();
						}
						else
						{
							if(modeActive[MODE_BOAT])
							{
								limitedYOffset = modeShake.getTargetHeight();
								flip = modeShake.isInverted();
								angle = modeShake.getYaw();
							}
						}
					}
				}
			}
		}
		pos.setY(limitedYOffset);
		if(!modeActive[MODE_CINEMA] && !modeActive[MODE_PLANE])
		{
			// The flipped base negates Y and Z, which turns the frame upside down about X.
			if(flip)
			{
				rot.set(0, 0, 1.0f);
				rot.set(1, 0, 0.0f);
				rot.set(2, 0, 0.0f);
				rot.set(0, 1, 0.0f);
				rot.set(1, 1, -1.0f);
				rot.set(2, 1, 0.0f);
				rot.set(0, 2, 0.0f);
				rot.set(1, 2, 0.0f);
				rot.set(2, 2, -1.0f);
			}
			else
			{
				rot.set(0, 0, 1.0f);
				rot.set(1, 0, 0.0f);
				rot.set(2, 0, 0.0f);
				rot.set(0, 1, 0.0f);
				rot.set(1, 1, 1.0f);
				rot.set(2, 1, 0.0f);
				rot.set(0, 2, 0.0f);
				rot.set(1, 2, 0.0f);
				rot.set(2, 2, 1.0f);
			}
		}
		else
		{
			// Cinema and plane use a fixed base with the X and Y axes exchanged and one of them
			// negated, in place of the upright or flipped base.
			rot.set(0, 0, 0.0f);
			rot.set(1, 0, 1.0f);
			rot.set(2, 0, 0.0f);
			rot.set(0, 1, -1.0f);
			rot.set(1, 1, 0.0f);
			rot.set(2, 1, 0.0f);
			rot.set(0, 2, 0.0f);
			rot.set(1, 2, 0.0f);
			rot.set(2, 2, 1.0f);
		}
		// A heading of pi/2 leaves the base unrotated; any other heading turns the base about Y by
		// the difference.
		GeometryMath.rotateY(rot, (angle - (float) Math.PI / 2.0f));
		// Moves pos back along column 0 of the rotated base by the height, capped at 50, plus a
		// lead term. For example a height of 80, throttle limit 1 and rotor speed 10 give 50 + 0.7
		// * 10 = 57. vel carries the horizontal direction in its X and Y components.
		if(modeActive[MODE_CHASE])
		{
			float offset = limitedYOffset;
			if(offset > 50.0f)
			{
				offset = 50.0f;
			}
			float avoid = 0.7f;
			pos.addX(-offset * rot.get(0, 0) - avoid * modeDrive.getThrottleLimit() * modeDrive.getRotorSpeed() * rot.get(0, 0));
			pos.addZ(-offset * rot.get(2, 0) - avoid * modeDrive.getThrottleLimit() * modeDrive.getRotorSpeed() * rot.get(2, 0));
			vel.setX(modeDrive.getRotorSpeed() * rot.get(0, 0));
			vel.setY(modeDrive.getRotorSpeed() * rot.get(2, 0));
			vel.setZ(0.0f);
		}
		if(modeActive[MODE_BOAT])
		{
			float offset = limitedYOffset;
			if(offset > 50.0f)
			{
				offset = 50.0f;
			}
			float avoid = 0.7f;
			pos.addX(-offset * rot.get(0, 0) - avoid * modeShake.getLeadFactor() * modeShake.getSpeed() * rot.get(0, 0));
			pos.addZ(-offset * rot.get(2, 0) - avoid * modeShake.getLeadFactor() * modeShake.getSpeed() * rot.get(2, 0));
			vel.setX(modeShake.getSpeed() * rot.get(0, 0));
			vel.setY(modeShake.getSpeed() * rot.get(2, 0));
			vel.setZ(0.0f);
		}
	}
	
	/**
	 * Despite its name, this calls reset on the drive mode and step on the shake mode, each only
	 * while its mode is active.
	 */
	public final void stepModes()
	{
		if(modeActive[MODE_CHASE])
		{
			modeDrive.reset();
		}
		if(modeActive[MODE_BOAT])
		{
			modeShake.step();
		}
	}
	
	public final void stepTurretAndSway()
	{
		if(modeActive[MODE_TURRET])
		{
			modeTurret.removeCargo();
		}
		if(modeActive[MODE_SWAY])
		{
			modeSway.releaseHook();
		}
	}
	
	/**
	 * Applies wind to the falling body and then reports the balloon destroyed, whether or not the
	 * cockpit-index mode is active.
	 */
	public final void setTarget(FallingBody falling)
	{
		if(modeCockpit != null)
		{
			modeCockpit.applyWindForce(falling);
			modeCockpit.balloonDestroyed();
		}
	}
	
	public final void triggerD()
	{
		if((modeTop != null) && modeActive[MODE_TOP])
		{
			modeTop.startFade();
		}
	}
	
	public final void triggerE()
	{
		if((modeScript != null) && modeActive[MODE_SCRIPT])
		{
			modeScript.tick();
		}
	}
	
	public final void releaseE()
	{
		if((modeScript != null) && modeActive[MODE_SCRIPT])
		{
			modeScript.saveReplay();
		}
	}
	
	public final void resetAll()
	{
		resetModes();
	}
	
	/**
	 * Reloads the orbit mode's settings before clearing its integrals, so the reset starts from
	 * the stored values.
	 */
	public final void resetCurrent()
	{
		modeOrbit.loadSettings();
		modeOrbit.resetIntegrals();
	}
	
	/**
	 * Each mode reacts only while active; the top mode fades only when idle, while the reaction
	 * and script modes receive the idle flag directly.
	 */
	public final void onTick(boolean idle)
	{
		if((modeDrive != null) && modeActive[MODE_CHASE])
		{
			modeDrive.beginAutorotation();
		}
		if((modeShake != null) && modeActive[MODE_BOAT])
		{
			modeShake.startMotion();
		}
		if((modeShakeFx != null) && modeActive[MODE_ZOOM])
		{
			modeShakeFx.trigger(idle);
		}
		if((modeTop != null) && modeActive[MODE_TOP])
		{
			if(idle)
			{
				modeTop.startFade();
			}
		}
		if((modeScript != null) && modeActive[MODE_SCRIPT])
		{
			modeScript.pause(idle);
		}
	}
	
	/**
	 * Needs a bound target; only the free and plane modes orbit the given point around the
	 * target's position reference.
	 */
	public final void setPoint(Point3f vec)
	{
		if(target != null)
		{
			if(modeActive[MODE_FREE])
			{
				modeFree.orbit(vec, target.getTargetPositionRef());
			}
			if(modeActive[MODE_PLANE])
			{
				modePlane.orbit(vec, target.getTargetPositionRef());
			}
		}
	}
	
	/**
	 * Maps name 0 to 4, 2 to 8 and 3 to 10, and any other value to 6, then shows feedback at the
	 * helicopter's X and Z.
	 */
	public final void spawnEffect(int name)
	{
		float dist = 6.0f;
		if(name == 0)
		{
			dist = 4.0f;
		}
		else
		{
			if(name == 2)
			{
				dist = 8.0f;
			}
			else
			{
				if(name == 3)
				{
					dist = 10.0f;
				}
			}
		}
		if(owner.getHelicopter() != null)
		{
			HapticFeedback.getInstance().show(owner, owner.getHelicopter().getBody().getTargetPositionRef().getX(), owner.getHelicopter().getBody().getTargetPositionRef().getZ(), dist);
		}
	}
	
	public final ReplayScenario getScript()
	{
		return modeScript;
	}
	
	/**
	 * Indices into modes and modeActive; each must stay below MODE_COUNT and match the
	 * constructor's table.
	 */
	public static int MODE_ORBIT = 0;
	public static int MODE_CHASE = 1;
	public static int MODE_COCKPIT = 2;
	public static int MODE_TURRET = 3;
	public static int MODE_FLY = 4;
	public static int MODE_FOLLOW = 5;
	public static int MODE_SWAY = 6;
	public static int MODE_ZOOM = 7;
	public static int MODE_SHAKE = 8;
	public static int MODE_FREE = 9;
	public static int MODE_TOP = 10;
	public static int MODE_CINEMA = 11;
	public static int MODE_BOAT = 12;
	public static int MODE_PLANE = 13;
	public static int MODE_SPLINE = 14;
	public static int MODE_SCRIPT = 15;
	
	private static int MODE_COUNT = 16;
}
