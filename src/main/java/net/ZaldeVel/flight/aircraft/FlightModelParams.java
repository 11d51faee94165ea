/*
 * Holds an aircraft's flight and control parameters, which loadConfig fills from a ConfigReader,
 * falling back to built-in defaults where a key is absent. Control curves are kept as three rows
 * of five integer points, one row per key suffix (none, "2", "A"). Per-axis expo, dual-rate,
 * dead-band and trim settings are kept as three-element arrays in the same order, built by the
 * private helpers. Angles and speeds are converted to radians while loading.
 */
package net.ZaldeVel.flight.aircraft;

import java.util.Vector;

import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.rotor.TireModel;
import net.ZaldeVel.physics.rotor.SmokeEmitterList;
import net.ZaldeVel.rotor.BladeElement;

import org.openmali.vecmath2.Vector3f;

public final class FlightModelParams
{
	public float timeFactor;
	public float rhoAir;
	protected float cgShift;
	
	public float mass;
	protected float offsetX, offsetY, offsetZ, offsetW;
	
	public Vector3f propellerPosition, propellerTurnAxis;
	
	public float wingSpan;
	
	private int senseOfOrientation;
		
	public float contactStiffness;
	public float contactViscosity;
	public float contactViscosityTangential;
	public float maximalContactVelocity;
	public float propellerRevPerMinMax;
	public int[][] throttleCurves;
	public int[][] pitchCurves;
	
	public int[] nickExpo, rollExpo, yawExpo, nickDualRate, rollDualRate, yawDualRate,
					nickDeadBand, rollDeadBand, yawDeadBand,
					pitchTrim, nickTrim, rollTrim, yawTrim;
	
	public BladeElement[] faces;
	public Vector pointsA= new Vector(), pointsB= new Vector();
	
	public SmokeEmitterList cameraRig;
	
	public float[] cameraPosition;
	
	public float cameraAngle;
	
	private float wheelContactViscosity;
	
	public float handLaunchSpeed;
	public boolean handLaunchStandard;
	
	public int propellerVisible;
	
	public boolean controlRudderByAileron;
	
	
	public final void loadConfig(ConfigReader config)
	{			
		// Both visual propeller vectors are read only when VisualPropellerPosition exists;
		// propellerVisible is then 1, otherwise 0 and the vectors are left unset.
		if (config.hasKey("VisualPropellerPosition"))
		{
			propellerPosition = config.getVector3f("VisualPropellerPosition");
			propellerTurnAxis = config.getVector3f("VisualPropellerTurnAxis");
			propellerVisible = 1;
		}
		else propellerVisible = 0;;
		
		wingSpan = config.getFloat("VisualWingSpan", true, 0.0f);
		timeFactor = config.getFloat("TimeFactor", false, 1.0f);
		rhoAir = config.getFloat("RhoAir", false, 1.209f);
		mass = config.getFloat("Mass", true, 0.0f);
		
		// The Offset values are copied from this four-element array into offsetX, offsetY, offsetZ
		// and offsetW in that order.
		float[] offsets = new float[4];
		config.readFloats("Offset", offsets);
		cgShift = config.getFloat("CGShift", false, 0.0f);
		offsetX = offsets[0];
			offsetY = offsets[1];
			offsetZ = offsets[2];
			offsetW = offsets[3];
		
		if (config.hasKey("PropellerPosition"))
			config.getVector("PropellerPosition");
		if (config.hasKey("PropellerTurnAxis"))
			config.getVector("PropellerTurnAxis");
		
		// Any negative value gives -1; zero, a positive value or a missing key (default 1) gives
		// 1.
		int isENUOrientation = config.getInt("VisualSenseOfOrientation", false, 1);
			if (isENUOrientation < 0)
				senseOfOrientation = -1;
			else
				senseOfOrientation = 1;
		
		maximalContactVelocity = config.getFloat("MaximalContactVelocity", false, 5.0f);
		contactStiffness = config.getFloat("ContactStiffness", true, 0.0f);
		contactViscosity = config.getFloat("ContactViscosity", true, 0.0f);
			// The tangential default is derived from contactViscosity, so it must be read after
			// it; viscosity 20 gives 2.0 when the key is absent.
			contactViscosityTangential = config.getFloat("ContactViscosityTangential", false, 0.1f * contactViscosity);
			
		config.getFloat("WheelContactStiffness", true, 0.0f);
		wheelContactViscosity = config.getFloat("WheelContactViscosity", true, 0.0f);
		config.getFloat("WheelContactViscosityTangential", false, 0.1f * wheelContactViscosity);
				
		// revolutions per minute to radians per second
		propellerRevPerMinMax = config.getFloat("PropellerRevPerMinMax", true, 0.0f);
		// The factor is pi/30, so 3000 rpm becomes about 314.16 rad/s.
		propellerRevPerMinMax = (float)(propellerRevPerMinMax * 0.10471975511965977);
		
		// Rows 0, 1 and 2 hold ThrottleCurve, ThrottleCurve2 and ThrottleCurveA; a missing first
		// or second curve defaults to the straight line -100, -50, 0, 50, 100.
		throttleCurves = new int[3][5];
		if (config.hasKey("ThrottleCurve"))
		{
			int[] tmp = readFiveValues(config, "ThrottleCurve");
			
			for (int i=0; i<5; i++)
				throttleCurves[0][i] = tmp[i];
		}
		else
			for (int i=0; i<5; i++)
				throttleCurves[0][i] = -100 + i*50;
			
		if (config.hasKey("ThrottleCurve2"))
		{
			int[] tmp = readFiveValues(config, "ThrottleCurve2");
			
			for (int i=0; i<5; i++)
				throttleCurves[1][i] = tmp[i];
		}
		else
			for (int i=0; i<5; i++)
				throttleCurves[1][i] = -100 + i*50;
			
		if (config.hasKey("ThrottleCurveA"))
		{
			int[] tmp = readFiveValues(config, "ThrottleCurveA");
			
			for (int i=0; i<5; i++)
				throttleCurves[2][i] = tmp[i];
		}
		else
			for (int i=0; i<5; i++)
				throttleCurves[2][i] = -100;
			
		pitchCurves = new int[3][5];
		if (config.hasKey("PitchCurve"))
		{
			int[] tmp = readFiveValues(config, "PitchCurve");
			
			for (int i=0; i<5; i++)
				pitchCurves[0][i] = tmp[i];
		}
		else
		{
			// no curve given: build one from PitchDualRate and PitchExpo
			int pitchDualRate = config.getInt("PitchDualRate", false, 100);
			int pitchExpo = config.getInt("PitchExpo", false, 0);
			
			for (int i=0; i<5; i++)
			{
				// The five points sample stick inputs -1.0, -0.5, 0.0, 0.5 and 1.0.
				pitchCurves[0][i] = (int) (100*TireModel.tireScaledResponse(
						-1.0f + 0.5f*i, pitchDualRate, pitchExpo, 0));
			}
		}
		
		if (config.hasKey("PitchCurve2"))
		{
			int[] tmp = readFiveValues(config, "PitchCurve2");
			
			for (int i=0; i<5; i++)
				pitchCurves[1][i] = tmp[i];
		}
		else
			for (int i=0; i<5; i++)
				pitchCurves[1][i] = pitchCurves[0][i];
			
		if (config.hasKey("PitchCurveA"))
		{
			int[] tmp = readFiveValues(config, "PitchCurveA");
			
			for (int i=0; i<5; i++)
				pitchCurves[2][i] = tmp[i];
		}
		else
			for (int i=0; i<5; i++)
				pitchCurves[2][i] = pitchCurves[0][i];
			

		// Trim keys use loadTrimTriple, whose three entries each default to 0 on their own.
		pitchTrim = loadTrimTriple(config, "PitchTrimInt2");
		nickTrim = loadTrimTriple(config, "NickTrimInt2");
		rollTrim = loadTrimTriple(config, "RollTrimInt2");
		yawTrim = loadTrimTriple(config, "YawTrimInt2");
		
		nickExpo = loadTrimTripleWithDefault(config, "NickExpo", 0);
		nickDualRate = loadTrimTripleWithDefault(config, "NickDualRate", 100);
		nickDeadBand = loadTrimTripleWithDefault(config, "NickDeadBand", 0);
		
		rollExpo = loadTrimTripleWithDefault(config, "RollExpo", 0);
		rollDualRate = loadTrimTripleWithDefault(config, "RollDualRate", 100);
		rollDeadBand = loadTrimTripleWithDefault(config, "RollDeadBand", 0);
		
		yawExpo = loadTrimTripleWithDefault(config, "YawExpo", 0);
		yawDualRate = loadTrimTripleWithDefault(config, "YawDualRate", 100);
		yawDeadBand = loadTrimTripleWithDefault(config, "YawDeadBand", 0);
		
		faces = config.getBladeElements("Faces", false);
		// When getBladeElements returns null, the reader's default blade elements are used
		// instead.
		if (faces==null)
			faces = config.getDefaultBladeElements();
		
		config.readPoints(pointsA, pointsB);
		
		cameraRig = new SmokeEmitterList();
		cameraRig.load(config);
		
		cameraPosition = config.getFloatArray("CameraPosition", ",", false);
		// A CameraPosition with any count other than three values is replaced by the origin.
		if (cameraPosition.length != 3)
			cameraPosition = new float[]{0,0,0};
		
		// degrees to radians
		cameraAngle = 0.017453292f * config.getFloat("CameraAngle", false, 0.0f);
		
		handLaunchSpeed = config.getFloat("HandLaunchSpeed", false, 5.0f);
		handLaunchStandard = config.getBoolean("HandLaunchStandard", false, false);
		
		controlRudderByAileron = config.getBoolean("ControlRudderByAileron", false, false);
	}


	/**
	 * Reads a base key and its "2" and "A" variants into a three-element array, each defaulting to
	 * 0 independently.
	 */
	private static int[] loadTrimTriple(ConfigReader config, String string)
	{
		return new int[]{
				config.getInt(string, false, 0), 
				config.getInt(string+"2", false, 0), 
				config.getInt(string+"A", false, 0)};
	}
	
	/**
	 * The base key's value, or defaultValue if that key is absent, becomes the default for all
	 * three lookups. NickExpo=20 alone yields {20, 20, 20}, and adding NickExpo2=5 yields {20, 5,
	 * 20}.
	 */
	private static int[] loadTrimTripleWithDefault(ConfigReader config, String string, int defaultValue)
	{
		
		int defPitchTrim = config.getInt(string, false, defaultValue);
		return new int[]{
				config.getInt(string, false, defPitchTrim), 
				config.getInt(string+"2", false, defPitchTrim), 
				config.getInt(string+"A", false, defPitchTrim)};
	}
	
	
	/**
	 * A count other than five prints a message and yields five zeros instead, so the callers can
	 * index five entries.
	 */
	private static int[] readFiveValues(ConfigReader config, String issString)
	{
		int[] tmp = config.getIntArray(issString, ",",true);
		
		if (tmp.length != 5)
		{
			System.out.println("Problems while reading tag "+issString+". Expecting 5 values");
			tmp = new int[5];
		}
		return tmp;
	}
}
