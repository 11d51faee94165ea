/*
 * Loads camera settings from one of three settings files into fields, converting file units to
 * working units, and writes them back in file units. getInstance creates and caches one object per
 * version index, so every caller of a version shares the same fields and XML document. The
 * constructor reads each tag through the XmlConfig getters and falls back to built-in defaults
 * when a tag is absent. Angles and angular velocities become radians, area fractions go from
 * percent to 0..1, and the zoom factor is clamped. updateSettings replaces every field and then
 * calls writeSettings, which converts back to degrees and percent and saves the whole file.
 */
package net.ZaldeVel.config;

import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.paths.SettingsFiles;

/** Reads and writes the xml file containing camera settings.*/
public final class CameraConfig extends XmlConfig{
	/**
	 * Indexed by version, so valid versions are 0 to 2; any other value makes getInstance throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static CameraConfig[] instances = new CameraConfig[3];

	private boolean autoZoomOn;
	private float autoZoomFactor; // zoom factor for the automatic zoom
	private boolean autoZoomInnerZoomOn;
	private float autoZoomReferenceDistance;

	private boolean softCameraModeHorizontalOn;
	private boolean softCameraModeVerticalOn;
	/**
	 * Radians after loading while the file holds degrees, e.g. the default 280 becomes about
	 * 4.887.
	 */
	private float maxAngularVelocityHorizontal;
	private float maxAngularVelocityVertical;
	private float timeConstantHorizontal;
	private float timeConstantVertical;
	/**
	 * A 0..1 fraction in memory but a percent in the file.
	 */
	private float innerAreaFractionHorizontal; // soft Camera area
	private float innerAreaFractionVertical; // soft Camera area
	/**
	 * Radians in memory and degrees in the file, unlike the two field-of-view limits below, which
	 * stay in degrees.
	 */
	private float defaultViewAngle;
	private float minFieldOfViewDegree;
	private float maxFieldOfViewDegree;
	private boolean fpvOn;
	private int fpvRigidMode;
	private int fpvDistanceIndex;
	private boolean keepGroundInView;
	private int verticalAdaptiveLevel;


	/**
	 * Builds the object for a version on the first call and returns the cached one afterwards, so
	 * later calls do not reread the file.
	 */
	public static CameraConfig getInstance(int version)
	{
		if (instances[version] == null)
		{
			instances[version] = new CameraConfig(version);
		}
		return instances[version];
	}

	private CameraConfig(int version)
	{
		// The base constructor parses the file; if it is missing or unreadable, an empty document
		// is used and every read below returns its default.
		super(FilePaths.getSettingsPath() + SettingsFiles.settingsFileNames[version]);

		autoZoomOn=getBoolean("AutoZoomOn",true);

		autoZoomInnerZoomOn=getBoolean("AutoZoomInnerZoomOn",false);

		autoZoomReferenceDistance=getFloat("AutoZoomReferenceDistance",false,50);

		softCameraModeHorizontalOn=getBoolean("SoftCameraModeHorizontalOn",true);

		softCameraModeVerticalOn=getBoolean("SoftCameraModeVerticalOn",true);

		// 0.017453289 is pi/180, the same factor writeSettings inverts with 180/Math.PI.
		maxAngularVelocityHorizontal=getFloat("MaxAngularVelocityHorizontal",false,280f) * 0.017453289f;

		maxAngularVelocityVertical=getFloat("MaxAngularVelocityVertical",false,280f) * 0.017453289f;

		defaultViewAngle=getFloat("DefaultViewAngle",false,35f) * 0.017453289f;

		timeConstantHorizontal=getFloat("TimeConstantHorizontal",false,0.05f);

		timeConstantVertical=getFloat("TimeConstantVertical",false,0.05f);

		// Clamped to 0..1, e.g. 1.5 in the file becomes 1 and -0.2 becomes 0.
		autoZoomFactor = getFloat("AutoZoomFactor", false, 0.34f);
		if (autoZoomFactor<0)
			autoZoomFactor=0;
		if (autoZoomFactor>1)
			autoZoomFactor=1;

		innerAreaFractionHorizontal = getFloat("InnerAreaFractionHorizontal", false, 0);
		// The file stores a percent, so 25 becomes 0.25; writeSettings multiplies by 100 again.
		innerAreaFractionHorizontal *= 0.01f;

		innerAreaFractionVertical = getFloat("InnerAreaFractionVertical", false, 0);
		innerAreaFractionVertical *= 0.01f;

		// Kept in degrees, as read.
		minFieldOfViewDegree = getFloat("MinFieldOfViewDegree", false, 30f);
		maxFieldOfViewDegree = getFloat("MaxFieldOfViewDegree", false, 40f);

		fpvOn=getBoolean("FPVon", false);
		fpvRigidMode=getInt("FPVrigidMode", false, 1);
		fpvDistanceIndex=getInt("FPVdistanceIndex", false, 5);

		keepGroundInView=getBoolean("KeepGroundInView", false);

		verticalAdaptiveLevel=getInt("VerticalAdaptiveLevel", false, 0);
	}

	/**
	 * Stores every argument as given and persists at once. Angles and velocities must be in
	 * radians and area fractions in 0..1, because writeSettings converts them back to degrees and
	 * percent.
	 */
	public final void updateSettings(boolean autoZoomOn,boolean softCameraModeHorizontalOn, boolean softCameraModeVerticalOn, float maxAngularVelocityHorizontal,
			float maxAngularVelocityVertical, float timeConstantHorizontal, float timeConstantVertical,
			float autoZoomFactor, float innerAreaFractionHorizontal, float innerAreaFractionVertical, float defaultViewAngle, boolean keepGroundInView,
			boolean autoZoomInnerZoomOn, float autoZoomReferenceDistance, float minFieldOfViewDegree, float maxFieldOfViewDegree, boolean fpvOn, int fpvRigidMode, int fpvDistanceIndex, int verticalAdaptiveLevel)
	{
		this.autoZoomOn=autoZoomOn;
		this.softCameraModeHorizontalOn=softCameraModeHorizontalOn;
		this.softCameraModeVerticalOn=softCameraModeVerticalOn;
		this.maxAngularVelocityHorizontal=maxAngularVelocityHorizontal;
		this.maxAngularVelocityVertical=maxAngularVelocityVertical;
		this.timeConstantHorizontal=timeConstantHorizontal;
		this.timeConstantVertical=timeConstantVertical;
		this.autoZoomFactor=autoZoomFactor;
		this.innerAreaFractionHorizontal=innerAreaFractionHorizontal;
		this.innerAreaFractionVertical=innerAreaFractionVertical;
		this.defaultViewAngle=defaultViewAngle;
		this.keepGroundInView=keepGroundInView;
		this.autoZoomInnerZoomOn=autoZoomInnerZoomOn;
		this.autoZoomReferenceDistance=autoZoomReferenceDistance;
		this.minFieldOfViewDegree=minFieldOfViewDegree;
		this.maxFieldOfViewDegree=maxFieldOfViewDegree;
		this.fpvDistanceIndex=fpvDistanceIndex;
		this.fpvOn=fpvOn;
		this.fpvRigidMode=fpvRigidMode;
		this.verticalAdaptiveLevel=verticalAdaptiveLevel;

		writeSettings();
	}

	/**
	 * Writes every field into the document, creating missing tags, then save() overwrites the
	 * whole file, including any other tags changed in memory since the last save.
	 */
	public final void writeSettings()
	{
		setString("MinFieldOfViewDegree",""+minFieldOfViewDegree);
		setString("MaxFieldOfViewDegree",""+maxFieldOfViewDegree);

		if (autoZoomOn)
		{
			setString("AutoZoomOn","true");
		}else{
			setString("AutoZoomOn","false");
		}

		if(autoZoomInnerZoomOn)
		{
			setString("AutoZoomInnerZoomOn","true");
		}else{
			setString("AutoZoomInnerZoomOn","false");
		}
		setString("AutoZoomReferenceDistance",""+autoZoomReferenceDistance);

		if (softCameraModeHorizontalOn)
		{
			setString("SoftCameraModeHorizontalOn","true");
		}else{
			setString("SoftCameraModeHorizontalOn","false");
		}
		if (softCameraModeVerticalOn)
		{
			setString("SoftCameraModeVerticalOn","true");
		}else{
			setString("SoftCameraModeVerticalOn","false");
		}

		// Converts back to degrees before writing, e.g. 4.887 radians is written as about 280.0;
		// the float round trip may shift the last digits.
		double angle=(maxAngularVelocityHorizontal * 180.0/Math.PI);
		setString("MaxAngularVelocityHorizontal",""+(float)angle);

		angle=(maxAngularVelocityVertical * 180.0/Math.PI);
		setString("MaxAngularVelocityVertical",""+(float)angle);

		angle=(defaultViewAngle * 180.0/Math.PI);
		setString("DefaultViewAngle",""+(float)angle);

		setString("TimeConstantHorizontal",""+timeConstantHorizontal);

		setString("TimeConstantVertical",""+timeConstantVertical);

		setString("AutoZoomFactor",""+autoZoomFactor);

		// Back to a percent, e.g. 0.25 is written as 25.0.
		setString("InnerAreaFractionHorizontal",""+(innerAreaFractionHorizontal*100));

		setString("InnerAreaFractionVertical",""+(innerAreaFractionVertical*100));

		if (fpvOn) {
			setString("FPVon", "true");
		} else {
			setString("FPVon", "false");
		}
		setString("FPVrigidMode", "" + fpvRigidMode);
		setString("FPVdistanceIndex", "" + fpvDistanceIndex);

		// Concatenating a boolean yields "true" or "false", the same text the if branches above
		// produce.
		setString("KeepGroundInView",""+keepGroundInView);

		setString("VerticalAdaptiveLevel",""+verticalAdaptiveLevel);
		save();
	}

	public final boolean getAutoZoomOn()
	{
		return autoZoomOn;
	}

	public final boolean getAutoZoomInnerZoomOn()
	{
		return autoZoomInnerZoomOn;
	}

	public final float getAutoZoomReferenceDistance()
	{
		return autoZoomReferenceDistance;
	}

	public final boolean getSoftCameraModeHorizontalOn()
	{
		return softCameraModeHorizontalOn;
	}

	public final boolean getSoftCameraModeVerticalOn()
	{
		return softCameraModeVerticalOn;
	}

	public final float getTimeConstantHorizontal()
	{
		return timeConstantHorizontal;
	}

	public final float getTimeConstantVertical()
	{
		return timeConstantVertical;
	}

	/**
	 * Radians, as converted in the constructor.
	 */
	public final float getMaxAngularVelocityHorizontal()
	{
		return maxAngularVelocityHorizontal;
	}

	public final float getMaxAngularVelocityVertical()
	{
		return maxAngularVelocityVertical;
	}

	public final float getAutoZoomFactor()
	{
		return autoZoomFactor;
	}

	public final float getInnerAreaFractionHorizontal()
	{
		return innerAreaFractionHorizontal;
	}

	public final float getInnerAreaFractionVertical()
	{
		return innerAreaFractionVertical;
	}

	/**
	 * Returned in radians.
	 */
	public final float getDefaultViewAngle()
	{
		return defaultViewAngle;
	}
	/**
	 * Returned in degrees.
	 */
	public final float getMinFieldOfViewDegree()
	{
		return minFieldOfViewDegree;
	}

	public final float getMaxFieldOfViewDegree()
	{
		return maxFieldOfViewDegree;
	}

	public final boolean getFpvOn()
	{
		return fpvOn;
	}

	/**
	 * Updates the field and the in-memory XML only; the file changes on the next save(), e.g.
	 * through writeSettings.
	 */
	public final void setFpvOn(boolean f)
	{
		fpvOn=f;
		if (fpvOn) {
			setString("FPVon", "true");
		} else {
			setString("FPVon", "false");
		}
	}

	public final int getFpvRigidMode()
	{
		return fpvRigidMode;
	}

	public final int getFpvDistanceIndex()
	{
		return fpvDistanceIndex;
	}

	// maps the distance index to a distance, one tenth of the table value
	public final float getFpvDistance() {
		// Indexes 0 to 12 map to 20..200, and any other index, including a negative one, falls
		// back to 20, so index 7 gives 7.5 and index 13 gives 2.0.
		int f;
		switch (fpvDistanceIndex) {
		case 0:
			f=20;
			break;
		case 1:
			f=25;
			break;
		case 2:
			f=30;
			break;
		case 3:
			f=35;
			break;
		case 4:
			f=40;
			break;
		case 5:
			f=50;
			break;
		case 6:
			f=60;
			break;
		case 7:
			f=75;
			break;
		case 8:
			f=100;
			break;
		case 9:
			f=125;
			break;
		case 10:
			f=150;
			break;
		case 11:
			f=175;
			break;
		case 12:
			f=200;
			break;
		default:
			f=20;
			break;
		}
		return f*0.1f;
	}

	public final boolean getKeepGroundInView()
	{
		return keepGroundInView;
	}

	public final int getVerticalAdaptiveLevel() {
		return verticalAdaptiveLevel;
	}
}
