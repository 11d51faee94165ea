package net.ZaldeVel.attachment;

import com.jme3.math.Transform;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.scene.VertexBuffer;

import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import net.ZaldeVel.camera.JointAnimator;
import net.ZaldeVel.geometry.kernel.WheelContact;
import net.ZaldeVel.math.BoundsMath;
import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

/**
 * The loaded parts of a model by name, hung under one node. Physics reads the parts' vertices,
 * boxes and wheels in the model's frame times its scale.
 */
public final class Attachment extends Node {
	/**
	 * Only parts with these exact names become wheel contacts. A model lacking one of them gets no
	 * contact for that name.
	 */
	private static final String[] WHEELS = {"Wheel", "LeftWheel", "RightWheel", "TailWheel", "NoseWheel"};
	private HashMap parts;
	private float scale = 1f;

	/**
	 * Every part is attached as a child, in HashMap iteration order, so the order of children is
	 * not fixed.
	 */
	public Attachment(HashMap parts) {
		super("Attachment");
		this.parts = parts;
		for (Iterator i = parts.values().iterator(); i.hasNext();) {
			attachChild((Spatial) i.next());
		}
	}

	/**
	 * The scale is also kept in a field because addVertices stops its transform chain below this
	 * node and multiplies by this value instead.
	 */
	public final void setScale(float scale) {
		this.scale = scale;
		setLocalScale(scale);
	}

	public final float getScale() {
		return scale;
	}

	/**
	 * Returns null when no part has this name. A part that is not a Geometry fails the cast.
	 */
	public final Geometry findGeometry(String name) {
		return (Geometry) parts.get(name);
	}

	/** Parts whose name starts with prefix. */
	public final Vector getParts(String prefix) {
		Vector result = new Vector();
		for (Iterator i = parts.keySet().iterator(); i.hasNext();) {
			String name = (String) i.next();
			if (name.startsWith(prefix)) {
				result.add(parts.get(name));
			}
		}
		return result;
	}

	/**
	 * Names with no part are skipped. A name listed twice adds its part twice.
	 */
	public final Vector getPartsByNames(Vector names) {
		Vector result = new Vector();
		for (int i = 0; i < names.size(); i++) {
			if (parts.containsKey(names.get(i))) {
				result.add(parts.get(names.get(i)));
			}
		}
		return result;
	}

	/** Vertices of the parts still under this node, and of the extra geometries (may be null). */
	public final Vector collectGeometry(Vector extra) {
		final Vector points = new Vector();
		depthFirstTraversal(s -> {
			if (s instanceof Geometry) {
				addVertices((Geometry) s, points);
			}
		});
		// extra may be null. An extra geometry outside this node is moved by every parent up to
		// the scene root.
		for (int i = 0; extra != null && i < extra.size(); i++) {
			addVertices((Geometry) extra.get(i), points);
		}
		return points;
	}

	/** Bounds of all parts: min and max x, y, z. */
	public final float[] getBounds() {
		return BoundsMath.computeBounds(collectGeometry(null));
	}

	/** One box (min and max x, y, z) per part. */
	public final float[][] getCoordinates() {
		// Boxes follow parts.values() iteration order, not the order the parts were added.
		float[][] boxes = new float[parts.size()][];
		int n = 0;
		for (Iterator i = parts.values().iterator(); i.hasNext();) {
			Vector points = new Vector();
			addVertices((Geometry) i.next(), points);
			boxes[n++] = BoundsMath.computeBounds(points);
		}
		return boxes;
	}

	/**
	 * Adds a wheel contact for each wheel part, its hub at the part's centre, its radius half the
	 * part's height, its axle along the part's thinner horizontal side, and binds it to the tracks
	 * of the animators (either may be null) that move the part.
	 */
	public final void collectContacts(PhysicsBody body, Vector contacts, JointAnimator first, JointAnimator second) {
		for (int w = 0; w < WHEELS.length; w++) {
			Geometry wheel = findGeometry(WHEELS[w]);
			if (wheel == null) {
				continue;
			}
			Vector points = new Vector();
			addVertices(wheel, points);
			float[] b = BoundsMath.computeBounds(points);
			// The hub is the box centre, e.g. x from -1 to 3 gives 1.
			Point3f hub = new Point3f(0.5f * (b[0] + b[1]), 0.5f * (b[2] + b[3]), 0.5f * (b[4] + b[5]));
			// The axle lies along the thinner horizontal extent, e.g. 0.2 across X and 1.0 across
			// Z gives X. A tie gives Z.
			Vector3f axle = (b[1] - b[0] < b[5] - b[4]) ? new Vector3f(1f, 0f, 0f) : new Vector3f(0f, 0f, 1f);
			// The radius is half the height, e.g. y from 0 to 0.6 gives 0.3.
			WheelContact contact = new WheelContact(body, hub, axle, 0.5f * (b[3] - b[2]), 1f, WHEELS[w], body.getHandle());
			contacts.add(contact);
			if (first != null) {
				first.bindTrack(WHEELS[w], contact, scale);
			}
			if (second != null) {
				second.bindTrack(WHEELS[w], contact, scale);
			}
		}
	}

	/** Adds the part's vertices, moved by the transforms between the part and this node. */
	private void addVertices(Geometry g, Vector points) {
		// The clone lets combineWithParent leave the geometry's own local transform unchanged.
		Transform t = g.getLocalTransform().clone();
		// The walk stops below this node, so the node's local scale is not applied twice; the
		// scale field is applied per vertex below.
		for (Spatial p = g.getParent(); p != null && p != this; p = p.getParent()) {
			t.combineWithParent(p.getLocalTransform());
		}
		FloatBuffer buffer = g.getMesh().getFloatBuffer(VertexBuffer.Type.Position);
		com.jme3.math.Vector3f v = new com.jme3.math.Vector3f();
		// Absolute gets leave the buffer position untouched. A trailing partial triple is skipped,
		// and a mesh without positions adds nothing.
		for (int i = 0; buffer != null && i + 2 < buffer.limit(); i += 3) {
			v.set(buffer.get(i), buffer.get(i + 1), buffer.get(i + 2));
			t.transformVector(v, v);
			points.add(new Point3f(v.x * scale, v.y * scale, v.z * scale));
		}
	}
}
