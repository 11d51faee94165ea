package net.ZaldeVel.collision;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.ZaldeVel.config.XmlConfig;
import net.ZaldeVel.nifty.ConsoleLog;

import org.jdom.Element;

/**
 * Parses one track file: "Plane" children become ContactSurfaces, "Triangle" and "Parallelogram"
 * children become ModelTriangles. Invalid entries are dropped.
 */
public final class TrackModel extends XmlConfig {

	/** holds all planes. */
	private Vector planes;

	/** list of ModelTriangle objects. */
	private Vector triangles;

	/** file name. */
	private String fileName;
	
	/**
	 * Creates a new instance of TrackModel.
	 * @param fileName 
	 */
	public TrackModel(final String fileName) {

		super(fileName);

		this.fileName = fileName;

		// read planes from file
		planes = new Vector();

		// get planes
		final List xPlanes = rootElement.getChildren("Plane");

		// One-based count of the plane, used only in the log message.
		int counter = 0;
		ContactSurface plane;

		// iterate through all planes
		for(Iterator iterator = xPlanes.iterator(); iterator.hasNext();) {

			counter++;

			plane = new ContactSurface((Element) iterator.next());

			if(plane.isValid()) {

				planes.add(plane);

			} else {

				ConsoleLog.getInstance().append2("Problems reading plane " + counter + " in File " + this.fileName);
			}
		}

		// read triangles from xml
		loadTriangles();
	}

	/**
	 * Create list of triangles to draw.
	 */
	private void loadTriangles() {

		// read triangles from file
		triangles = new Vector();
		ModelTriangle ot;

		// get triangles
		final List xTriangles = rootElement.getChildren("Triangle");

		// iterate through all triangles
		for(Iterator iterator = xTriangles.iterator(); iterator.hasNext();) {

			ot = new ModelTriangle((Element) iterator.next(), false);

			if(ot.isValid()) {

				triangles.add(ot);
			}
		}

		// get parallelograms
		final List xParallelograms = rootElement.getChildren("Parallelogram");

		// One-based count of the parallelogram, used only in the log message.
		int counter = 0;

		// iterate through all parallelograms
		for(Iterator iterator = xParallelograms.iterator(); iterator.hasNext();) {

			counter++;

			ot = new ModelTriangle((Element) iterator.next(), true);

			if(ot.isValid()) {

				triangles.add(ot);

			} else {

				ConsoleLog.getInstance().append2("Problems reading parallelogram " + counter + " in File " + fileName);
			}
		}
	}

	public final Vector getPlanes() {

		return planes;
	}

	public final Vector getTriangles() {

		return triangles;
	}
}
