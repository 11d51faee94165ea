package net.ZaldeVel.collision;

import java.util.List;
import java.util.StringTokenizer;

import net.ZaldeVel.nifty.ConsoleLog;

import org.jdom.Attribute;
import org.jdom.Element;
import org.openmali.FastMath;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

/**
 * One triangle (or half-parallelogram) parsed from XML, with render and physics attributes. When
 * valid is false, later fields may be unset.
 */
public final class ModelTriangle {

	/** corner point of triangle. */
	private Point3f pointA;

	/** corner point of triangle. */
	private Point3f pointB;

	/** corner point of triangle. */
	private Point3f pointC;
	
   /** normal of triangle. */
	private Vector3f normal;
	
   /** flag that denotes if triangle is part of parallelogram. */
	private boolean parallelogram = false;
	
   /** thickness of contact plate. */
	private float thickness = 0.0f;
	
   /** friction factor. */
	private float frictionFactor;
	
	/** sensitivity for crashes. */
	private float crashSensitivity;

	private boolean ceiling = false;

	/** denotes true is this is a valid triangle */
	private boolean valid = true;

	/** 
	 * alpha transparency
	 */
	private float alpha;

	/**
	 * receives shadows?
	 */
	private boolean shadowReceiver = false;

	/**
	 * ground type (terrain)?
	 */
	private boolean groundType = false;

	/**
	 * makes physics triangle?
	 */
	private boolean makeCrashObject;

	/**
	 * Creates a new instance of ModelTriangle.
	 * @param p
	 * @param parallelogram
	 */
	public ModelTriangle(final Element p, final boolean parallelogram) {

		this.parallelogram = parallelogram;

		// read points from file
		final List points = p.getChildren("Point");

		if(points.size() != 3) {

			ConsoleLog.getInstance().append2("Number of points");

			valid = false;

			return;
		}

		pointA = parsePoint((Element) points.get(0));
		pointB = parsePoint((Element) points.get(1));
		pointC = parsePoint((Element) points.get(2));

		if(pointA == null || pointB == null || pointC == null) {

			ConsoleLog.getInstance().append2("a,b,c == null");

			valid = false;

			return;
		}

		// calculate normal vector from the three points
		normal = new Vector3f(

			(pointB.getY() - pointA.getY()) * (pointC.getZ() - pointA.getZ()) - (pointB.getZ() - pointA.getZ()) * (pointC.getY() - pointA.getY()),
			(pointB.getZ() - pointA.getZ()) * (pointC.getX() - pointA.getX()) - (pointB.getX() - pointA.getX()) * (pointC.getZ() - pointA.getZ()),
			(pointB.getX() - pointA.getX()) * (pointC.getY() - pointA.getY()) - (pointB.getY() - pointA.getY()) * (pointC.getX() - pointA.getX()));

		// Holds the cross-product length for now; zero means a degenerate triangle.
		thickness = normal.length();

		if(thickness <= 0.0f) {

			valid = false;

			return;
		}

		normal.normalize();

		// check correct direction of normal vector
		final Point3f normalPoint = parsePoint(p.getChild("Normal"));

		// check if it is an outgoing normal vector
		if(normalPoint != null) {

			if(((normal.getX() * normalPoint.getX()) + (normal.getY() * normalPoint.getY()) + (normal.getZ() * normalPoint.getZ())) < 0) {

				// otherwise, inverse vector
				normal.negate();
			}
		}

		// calculate thickness
		thickness = 0.01f * FastMath.sqrt(thickness);

		Attribute attribute = p.getAttribute("Thickness");

		// A missing attribute is null, and the exception keeps the default; the same holds for
		// each optional attribute below.
		try {

			thickness = attribute.getFloatValue();

		} catch(Exception exception) {
		}

		// calculate FrictionFactor
		frictionFactor = 1.0f;

		attribute = p.getAttribute("FrictionFactor");

		try {

			frictionFactor = attribute.getFloatValue();

		} catch(Exception exception) {
		}

		// Sensitivity for crashes
		crashSensitivity = 1.0f;

		attribute = p.getAttribute("CrashSensitivityFactor");

		try {

			crashSensitivity = attribute.getFloatValue();

		} catch(Exception exception) {
		}

		// Ceiling flag
		ceiling = false;

		attribute = p.getAttribute("CeilingType");

		try {

			final String ceilingType = attribute.getValue().trim();

			// Only "true", "yes" or "1" (any case) set the flag.
			if(ceilingType.equalsIgnoreCase("true") || ceilingType.equalsIgnoreCase("yes") || ceilingType.equalsIgnoreCase("1")) {

				ceiling = true;
			}

		} catch(Exception exception) {

		}

		// create physics triangle element?
		makeCrashObject = true;

		attribute = p.getAttribute("MakeCrashObject");

		try {

			final String makeCrashObjectValue = attribute.getValue().trim();

			// Only "false", "no" or "0" turn this off; any other value keeps it on.
			if(makeCrashObjectValue.equalsIgnoreCase("false") || makeCrashObjectValue.equalsIgnoreCase("no") || makeCrashObjectValue.equalsIgnoreCase("0")) {

				makeCrashObject = false;
			}

		} catch(Exception exception) {

		}

		// alpha transparency
		alpha = 1.0f;

		attribute = p.getAttribute("Alpha");

		try {

			alpha = attribute.getFloatValue();

		} catch(Exception exception) {

		}

		if(parallelogram) {

			// fourth corner of the parallelogram (not stored)
			new Point3f(

				pointB.getX() + pointC.getX() - pointA.getX(),
				pointB.getY() + pointC.getY() - pointA.getY(),
				pointB.getZ() + pointC.getZ() - pointA.getZ()
			);
		}

		// is shadow receiver
		shadowReceiver = false;

		attribute = p.getAttribute("ShadowReceiver");

		try {

			final String shadowReceiverValue = attribute.getValue().trim();

			// Only "true" or "1" count here; "yes" does not.
			if(shadowReceiverValue.equalsIgnoreCase("true") || shadowReceiverValue.equalsIgnoreCase("1")) {

				shadowReceiver = true;
			}

		} catch(Exception exception) {

		}

		// is ground type
		groundType = false;

		attribute = p.getAttribute("GroundType");

		try {

			final String groundTypeValue = attribute.getValue().trim();

			if(groundTypeValue.equalsIgnoreCase("true") || groundTypeValue.equalsIgnoreCase("1")) {

				groundType = true;
			}

		} catch(Exception exception) {

		}
	}

	/**
	 * Parse Point3f from given element.
	 * @param p 
	 * @return
	 */
	private Point3f parsePoint(final Element p) {

		if(p == null) {

			return null;
		}

		return parsePointString(p.getValue());
	}

	/**
	 * Parse Point3f from xml part.
	 * @param p 
	 * @return
	 */
	private static Point3f parsePointString(final String p) {

		final StringTokenizer tokenizer = new StringTokenizer(p, ",");

		final Point3f point = new Point3f();

		try {

			for(int i = 0; i < 3; i++) {

				point.setValue(i, Float.parseFloat(tokenizer.nextToken().trim()));
			}

			return point;

		} catch(Exception exception) {

			ConsoleLog.getInstance().append2("Problems while parsing floats: " + p);

			return null;
		}
	}

	public final Point3f getPointA() {

		return pointA;
	}

	public final Point3f getPointB() {

		return pointB;
	}

	public final Point3f getPointC() {

		return pointC;
	}

	public final Vector3f getNormal() {

		return normal;
	}

	public final boolean isParallelogram() {

		return parallelogram;
	}

	public final float getThickness() {

		return thickness;
	}

	public final float getFrictionFactor() {

		return frictionFactor;
	}

	public final float getCrashSensitivity() {

		return crashSensitivity;
	}

	public final boolean isValid() {

		return valid;
	}

	public final float getAlpha() {

		return alpha;
	}

	public final boolean isCeiling() {

		return ceiling;
	}

	public final boolean isShadowReceiver() {

		return shadowReceiver;
	}

	public final boolean isGroundType() {

		return groundType;
	}

	public final boolean isMakeCrashObject() {

		return makeCrashObject;
	}
}
