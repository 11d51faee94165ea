package net.ZaldeVel.geometry.kernel;

import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState;
import com.jme3.math.ColorRGBA;
import com.jme3.renderer.queue.RenderQueue;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.texture.Texture;

import java.util.Vector;

import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.camera.Turbulence;
import net.ZaldeVel.config.RenderSettings;
import net.ZaldeVel.math.ModelInfo;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Rope represents a chain of particles connected by springs, each particle sustains the force generated
 * by neighboring particles and colliding objects.
 */
public final class Rope implements RopeBody, PolyShape, ContactVisitor {
	/**
	 * The particleMass value sets spring stiffness and particleSpacing sets damping; nodes is the
	 * segment count, so there is one more particle than nodes.
	 */
	public Rope(float ropeLength, float ropeWidth, float particleMass, float particleSpacing, int nodes,
				int windowId, int roleId, float diffMob, boolean enclosed) {
		stiffness = particleMass;
		damping = particleSpacing;
		segments = nodes;
		
		substeps = 1;
		mode = roleId;
		radius = 0.005f;
		
		showBounds = enclosed;
		
		timeScale = 1.0f;
		
		halfWidth = ropeWidth / 2.0f;
		
		startForce = new Vector3f();
		endTorque = new Vector3f();
		
		tmpDirection = new Vector3f();
		
		startPoint = new Point3f();
		endPoint = new Point3f();
		
		nodeCount = segments + 1;
		
		// spacing is used as the particle mass in gravity and integration, while segmentLength is
		// the spring rest length.
		spacing = ropeLength / segments;
		segmentLength = ropeWidth / segments;
		
		points = new Point3f[nodeCount];
		forces = new Vector3f[nodeCount];
		velocities = new Vector3f[nodeCount];
		
		for (int a = 0; a < nodeCount; a++) {
			points[a] = new Point3f(0.0f, 0.0f, 0.0f);
			forces[a] = new Vector3f(0.0f, 0.0f, 0.0f);
			velocities[a] = new Vector3f(0.0f, 0.0f, 0.0f);
		}
		
		initialized = false;
		// With ropeLength 10, ropeWidth 1 and 10 segments, segmentLength is 0.1, so stepLimit is
		// 1000 and stepSize is 10.
		stepLimit = ropeLength / (0.1f * segmentLength);
		stepSize = stepLimit / 100.0f;
		minStep = stepSize;
		
		endAttached = false;
		
		mesh = null;
		node = null;
		
		// Two mesh points per node at three floats each; the seed values only need to differ so
		// that the first bound is not degenerate.
		lineBuffer = new float[6 * (nodes + 1)];
		
		for (int a = 0; a < lineBuffer.length; a++) { lineBuffer[a] = 0.1f * a; }
		
		cooldown = 0;
	}
	
	/**
	 * Returns the contact listener of the first particle.
	 *
	 * @return The contact listener.
	 */
	@Override
	public final ContactObserver getContactListener() { return startAttachment; }
	
	/**
	 * Returns the contact listener of the last particle.
	 *
	 * @return The contact listener.
	 */
	@Override
	public final ContactObserver getEndAttachment() { return endAttachment; }
	
	/**
	 * Computes the forces acting on the particles and integrates their motion.
	 */
	@Override
	public final void prepare() {
		// Air drag coefficient of a particle
		final float lambdaX = 0.06045f * segmentLength;
		
		// Cooldown counts down once per prepare call, and the idle checks wait for it to reach
		// zero.
		if (cooldown > 0) { cooldown--; }
		
		Turbulence.getInstance().computeSimplePosition(windVelocity);
		
		for (int a = 0; a < substeps; a++) {
			// Attached ends are pinned to their anchor's world position before forces are
			// computed, for every substep.
			if (endAttached) { ((Collider) endAttachment).localToWorld(points[segments], endAnchor); }
			
			if (!startFree && startAttached) { ((Collider) startAttachment).localToWorld(points[0], startAnchor); }
			
			// The first step lays particles out evenly on a line from the start to the end; a free
			// end is placed one rope length further along +X.
			if (!initialized) {
				if (!endAttached) {
					points[segments].setX(points[0].getX() + segmentLength * segments);
					points[segments].setY(points[0].getY());
					points[segments].setZ(points[0].getZ());
				}
				
				for (int b = 1; b < segments; b++) {
					float lambda = (float) b / segments;
					float lambdaComp = 1.0f - lambda;
					
					points[b].set(points[0].getX() * lambdaComp + points[segments].getX() * lambda,
						points[0].getY() * lambdaComp + points[segments].getY() * lambda,
						points[0].getZ() * lambdaComp + points[segments].getZ() * lambda);
				}
				
				initialized = true;
			}
			
			if (endAttached) { ((Collider) endAttachment).computeWorldPoint(velocities[segments], endAnchor); }
			
			if (startFree) { velocities[0].setZero(); }
			else if (startAttached) { ((Collider) startAttachment).computeWorldPoint(velocities[0], startAnchor); }
			
			// Force on the first particle is rebuilt from gravity and wind drag each substep;
			// later particles are reset inside the spring loop.
			forces[0].setX(0.0f);
			forces[0].setY(-spacing * 9.81f);
			forces[0].setZ(0.0f);
			
			forces[0].addX(-lambdaX * (velocities[0].getX() - windVelocity.getX()));
			forces[0].addY(-lambdaX * (velocities[0].getY() - windVelocity.getY()));
			forces[0].addZ(-lambdaX * (velocities[0].getZ() - windVelocity.getZ()));
			
			for (int b = 0; b < segments; b++) {
				int first = b, second = b + 1;
				
				float actualSegment = points[first].distance(points[second]);
				
				// Relative stretch of the segment, so 0.12 against a rest length of 0.1 gives 0.2.
				// Two coincident particles make actualSegment zero and the direction NaN.
				final float lambda = (actualSegment - segmentLength) / segmentLength;
				
				tmpDirection.setX(points[first].getX() - points[second].getX());
				tmpDirection.setY(points[first].getY() - points[second].getY());
				tmpDirection.setZ(points[first].getZ() - points[second].getZ());
				tmpDirection.div(actualSegment);
				
				forces[first].subX(stiffness * lambda * tmpDirection.getX());
				forces[first].subY(stiffness * lambda * tmpDirection.getY());
				forces[first].subZ(stiffness * lambda * tmpDirection.getZ());
				
				// The second particle's force is assigned here instead of accumulated, so the
				// spring loop must run in ascending order; adding work to it before this loop
				// would be lost.
				forces[second].setX(stiffness * lambda * tmpDirection.getX());
				forces[second].setY(-spacing * 9.81f + stiffness * lambda * tmpDirection.getY());
				forces[second].setZ(stiffness * lambda * tmpDirection.getZ());
				
				float dampX = damping * (velocities[first].getX() - velocities[second].getX());
				float dampY = damping * (velocities[first].getY() - velocities[second].getY());
				float dampZ = damping * (velocities[first].getZ() - velocities[second].getZ());
				
				forces[first].subX(dampX);
				forces[first].subY(dampY);
				forces[first].subZ(dampZ);
				
				forces[second].addX(dampX);
				forces[second].addY(dampY);
				forces[second].addZ(dampZ);
				
				forces[second].addX(-lambdaX * (velocities[second].getX() - windVelocity.getX()));
				forces[second].addY(-lambdaX * (velocities[second].getY() - windVelocity.getY()));
				forces[second].addZ(-lambdaX * (velocities[second].getZ() - windVelocity.getZ()));
			}
			
			if (endAttached) { ((Collider) endAttachment).copyPositionTo(endPoint); }
			else {
				endPoint.setX(points[segments].getX());
				endPoint.setY(points[segments].getY());
				endPoint.setZ(points[segments].getZ());
			}
			
			// Torque of the end force about the attached body's position, computed as the cross
			// product r × F.
			endTorque.setX((points[segments].getY() - endPoint.getY()) * forces[segments].getZ() - (points[segments].getZ() - endPoint.getZ()) * forces[segments].getY());
			endTorque.setY((points[segments].getZ() - endPoint.getZ()) * forces[segments].getX() - (points[segments].getX() - endPoint.getX()) * forces[segments].getZ());
			endTorque.setZ((points[segments].getX() - endPoint.getX()) * forces[segments].getY() - (points[segments].getY() - endPoint.getY()) * forces[segments].getX());
			
			if (!startFree && startAttached) {
				((Collider) startAttachment).copyPositionTo(startPoint);
				
				startForce.setX((points[0].getY() - startPoint.getY()) * forces[0].getZ() - (points[0].getZ() - startPoint.getZ()) * forces[0].getY());
				startForce.setY((points[0].getZ() - startPoint.getZ()) * forces[0].getX() - (points[0].getX() - startPoint.getX()) * forces[0].getZ());
				startForce.setZ((points[0].getX() - startPoint.getX()) * forces[0].getY() - (points[0].getY() - startPoint.getY()) * forces[0].getX());
			}
			
			// Contact forces from the solver are added only when its buffer is marked active.
			ForceBuffer cmu = ConstraintSolver.getInstance().getConvexData(this);
			
			if (cmu != null && cmu.active) {
				for (int pcx = 0; pcx < nodeCount; pcx++) {
					forces[pcx].add(cmu.neighbourForces[pcx]);
					forces[pcx].add(cmu.dampingForces[pcx]);
				}
			}
			
			// Each substep advances a fixed 1 ms scaled by timeScale; velocity changes by force ×
			// dt / spacing.
			float stepLength = 0.001f * timeScale;
			float matInv = stepLength / spacing;
			
			int startIndex = 1;
			int endIndex = nodeCount - 1;
			
			// Attached ends are excluded from integration because their position and velocity come
			// from the attachment.
			if (!endAttached) { endIndex++; }
			if (!startAttached) { startIndex--; }
			
			for (int b = startIndex; b < endIndex; b++) {
				velocities[b].addX(matInv * forces[b].getX());
				velocities[b].addY(matInv * forces[b].getY());
				velocities[b].addZ(matInv * forces[b].getZ());
				
				points[b].addX(0.001f * timeScale * velocities[b].getX());
				points[b].addY(0.001f * timeScale * velocities[b].getY());
				points[b].addZ(0.001f * timeScale * velocities[b].getZ());
			}
		}
	}
	
	/**
	 * Applies the end force to an accumulator.
	 *
	 * @param force The force.
	 * @param torque The torque.
	 */
	@Override
	public final void addEndForce(Tuple3f force, Tuple3f torque) {
		if (endAttached) {
			force.add(forces[segments]);
			torque.add(endTorque);
		}
	}
	
	/**
	 * Applies the initial force to an accumulator.
	 *
	 * @param force The force.
	 * @param torque The torque.
	 */
	@Override
	public final void updateVelocity(Tuple3f force, Tuple3f torque) {
		force.add(forces[0]);
		torque.add(startForce);
	}
	
	/**
	 * Updates the mesh vertices from the particle positions.
	 */
	@Override
	public final void beginStep() {
		// Nothing is drawn until attach() has created the mesh.
		if (mesh == null) { return; }
		
		int lineBufferIndex = 0;
		
		// Vertices are stored relative to the first particle, and the node carries the world
		// offset.
		node.setLocalTranslation(points[0].getX(), points[0].getY(), points[0].getZ());
		
		for (int pcx = 0; pcx < segments + 1; pcx++) {
			// End particles use a single segment, inner particles average their two neighbouring
			// segments; a zero length leaves the binormal unnormalised.
			if (pcx == 0) computeBinormal(points[0], points[1]);
			else if (pcx == segments)
				computeBinormal(points[segments - 1], points[segments]);
			else {
				Point3f p1 = points[pcx - 1], p2 = points[pcx], p3 = points[pcx + 1];
				
				binormal.setX(0.5f * (p1.getY() * (p2.getZ() - p1.getZ()) - p1.getZ() * (p2.getY() - p1.getY()) + p2.getY() * (p3.getZ() - p2.getZ()) - p2.getZ() * (p3.getY() - p2.getY())));
				binormal.setY(0.5f * (p1.getZ() * (p2.getX() - p1.getX()) - p1.getX() * (p2.getZ() - p1.getZ()) + p2.getZ() * (p3.getX() - p2.getX()) - p2.getX() * (p3.getZ() - p2.getZ())));
				binormal.setZ(0.5f * (p1.getX() * (p2.getY() - p1.getY()) - p1.getY() * (p2.getX() - p1.getX()) + p2.getX() * (p3.getY() - p2.getY()) - p2.getY() * (p3.getX() - p2.getX())));
				
				float len = binormal.length();
				
				if (len > 0.0f) { binormal.mul(1.0f / len); }
			}
			
			// Each particle becomes two vertices offset by ±radius along the binormal, which forms
			// the ribbon strip.
			lineBuffer[lineBufferIndex++] = points[pcx].getX() + radius * binormal.getX() - points[0].getX();
			lineBuffer[lineBufferIndex++] = points[pcx].getY() + radius * binormal.getY() - points[0].getY();
			lineBuffer[lineBufferIndex++] = points[pcx].getZ() + radius * binormal.getZ() - points[0].getZ();
			
			lineBuffer[lineBufferIndex++] = points[pcx].getX() - radius * binormal.getX() - points[0].getX();
			lineBuffer[lineBufferIndex++] = points[pcx].getY() - radius * binormal.getY() - points[0].getY();
			lineBuffer[lineBufferIndex++] = points[pcx].getZ() - radius * binormal.getZ() - points[0].getZ();
		}
		
		mesh.setPositions(lineBuffer);
	}
	
	private void computeBinormal(Point3f pt1, Point3f pt2) {
		binormal.setX(pt1.getY() * (pt2.getZ() - pt1.getZ()) - pt1.getZ() * (pt2.getY() - pt1.getY()));
		binormal.setY(pt1.getZ() * (pt2.getX() - pt1.getX()) - pt1.getX() * (pt2.getZ() - pt1.getZ()));
		binormal.setZ(pt1.getX() * (pt2.getY() - pt1.getY()) - pt1.getY() * (pt2.getX() - pt1.getX()));
		
		float len = binormal.length();
		
		if (len > 0.0f) binormal.mul(1.0f / len);
	}
	
	/**
	 * Creates and attaches the surface node.
	 *
	 * @param simulator The application.
	 */
	@Override
	public final void addForce(SimulatorApp simulator) {
		ModelInfo meshLocation = new ModelInfo();
		
		meshLocation.setPath(FilePaths.getRedWhiteImagePath());
		
		AssetManager manager = simulator.getAssetManager();
		
		// The locator is registered only for this texture load and then removed, and the cache is
		// cleared after it.
		manager.registerLocator(meshLocation.getDirectory(), FileLocator.class);
		Texture defaultTexture = manager.loadTexture(meshLocation.getFileName());
		manager.unregisterLocator(meshLocation.getDirectory(), FileLocator.class);
		((DesktopAssetManager) manager).clearCache();
		
		// The mesh uses lineBuffer directly, so later position updates go through setPositions.
		mesh = new RopeMesh(lineBuffer, segmentLength);
		
		node = new Node();
		geometry = new Geometry("line", mesh);
		
		if (RenderSettings.getInstance().isShadowsEnabled()) { geometry.setShadowMode(RenderQueue.ShadowMode.Cast); }
		else { geometry.setShadowMode(RenderQueue.ShadowMode.Off); }
		
		Material ropeMaterial = new Material(simulator.getAssetManager(), "Common/MatDefs/Misc/Unshaded.j3md");
		ropeMaterial.setTexture("ColorMap", defaultTexture);
		// Alpha 0 is applied as written with the texture colour map.
		ropeMaterial.setColor("Color", new ColorRGBA(1.0f, 1.0f, 1.0f, 0.0f));
		ropeMaterial.getAdditionalRenderState().setFaceCullMode(RenderState.FaceCullMode.Off);
		
		geometry.setMaterial(ropeMaterial);
		node.attachChild(geometry);
		
		simulator.addHolder(new SceneNodeHolder(node, simulator.getSceneNode()));
	}
	
	/**
	 * Detaches the node previously created.
	 *
	 * @param simulator The application.
	 */
	@Override
	public final void removeForce(SimulatorApp simulator) {
		simulator.removeHolder(new SceneNodeHolder(node, simulator.getSceneNode()));
		
		node = null;
	}
	
	/**
	 * Clears the particle velocities and refreshes the underlying mesh.
	 */
	@Override
	public final void endStep() {
		// Clearing velocities and initialized makes the next prepare call re-lay the rope in a
		// straight line.
		for (int pcx = 0; pcx < nodeCount; pcx++) { velocities[pcx].setZero(); }
		
		initialized = false;
		cooldown = 0;
		
		if (mesh != null) { mesh.refresh(); }
	}
	
	/**
	 * Copies the middle point of the rope.
	 *
	 * @param point The point.
	 */
	@Override
	public final void copyPositionTo(Tuple3f point) {
		// With an even nodeCount this picks the upper middle particle; 11 nodes give index 5.
		int n = nodeCount / 2;
		
		point.set(points[n]);
	}
	
	/**
	 * Returns half the width of the rope.
	 *
	 * @return Half the width of the rope.
	 */
	@Override
	public final float getBoundingRadius() { return halfWidth; }
	
	/**
	 * Returns the step limit of the rope.
	 *
	 * @return The step limit.
	 */
	@Override
	public final float getStiffness() { return stepLimit; }
	
	/**
	 * Returns the step size of the rope.
	 *
	 * @return The step size.
	 */
	@Override
	public final float getDamping() { return stepSize; }
	
	/**
	 * Returns the minimum step of the rope.
	 *
	 * @return The minimum step.
	 */
	@Override
	public final float getFriction() { return minStep; }
	
	/**
	 * Returns the points of the rope.
	 *
	 * @return The points.
	 */
	@Override
	public final Point3f[] getVertices() { return points; }
	
	/**
	 * Returns the current particle velocities.
	 *
	 * @return The velocities.
	 */
	@Override
	public final Vector3f[] getVelocities() { return velocities; }
	
	/**
	 * Gets the number of particles.
	 *
	 * @return The particle count.
	 */
	@Override
	public final int getVertexCount() { return nodeCount; }
	
	/**
	 * Gets the number of segments.
	 *
	 * @return The segment count.
	 */
	@Override
	public final int getSegmentCount() { return nodeCount - 1; }
	
	/**
	 * Returns true if the rope is convex.
	 *
	 * @return true.
	 */
	@Override
	public final boolean isConvex() { return true; }
	
	/**
	 * Returns true if the rope is closed.
	 *
	 * @return The value given at construction.
	 */
	@Override
	public final boolean isClosed() { return showBounds; }
	
	/**
	 * Attaches the start of the rope to an observer, or fixes it at the given point when the observer is null.
	 */
	@Override
	public final void applyContact(ContactObserver observer, Tuple3f contactPoint) {
		// With a null observer the start is pinned in world space; startAttached stays true so
		// particle 0 is still skipped by integration.
		if (observer == null) {
			startFree = true;
			
			points[0].set(contactPoint.getX(), contactPoint.getY(), contactPoint.getZ());
			
			startAttachment = null;
			startAttached = true;
		} else {
			startFree = false;
			
			startAnchor = new Tuple3f(contactPoint);
			startAttachment = observer;
			startAttached = true;
		}
	}
	
	@Override
	public final void attachEnd(ContactObserver attachment, Tuple3f anchorPoint) {
		// Any change to the end attachment, including a detach, starts a 2000-step cooldown during
		// which both idle checks return false.
		cooldown = 2000;
		
		if (attachment == null) {
			endAttachment = attachment;
			endAttached = false;
			
			return;
		}
		
		endAnchor = new Tuple3f(anchorPoint);
		endAttachment = attachment;
		endAttached = true;
	}
	
	/**
	 * The arguments are ignored; the anchor is always set to (0, -0.1, 0), and it must already
	 * have been set by attachEnd.
	 */
	public final void resetEndAnchor(float x, float y, float z) {
		endAnchor.setX(0.0f);
		endAnchor.setY(-0.1f);
		endAnchor.setZ(0.0f);
	}
	
	/**
	 * Empty implementations for interface compliance.
	 */
	@Override
	public final void computeWorldPoint(Tuple3f localPoint, Tuple3f result) {}
	
	@Override
	public final void worldToLocalPoint(Tuple3f point, Tuple3f result) {}
	
	@Override
	public final void localToWorld(Tuple3f point, Tuple3f result) {}
	
	@Override
	public final void rotateVector(Tuple3f normal, Tuple3f result) {}
	
	/**
	 * Adds a rope force listener.
	 *
	 * @param listener The listener.
	 */
	public final void addListener(CollisionResolver listener) {
		// Duplicate listeners are ignored, so each resolver is notified once.
		if (!listeners.contains(listener)) { listeners.add(listener); }
	}
	
	/**
	 * Notifies the collision resolver of this rope that a contact occurs with the specified object.
	 */
	@Override
	public final void addForce(ContactObserver conn) {
		for (int a = 0; a < listeners.size(); a++) {
			CollisionResolver listener = (CollisionResolver) listeners.get(a);
			
			listener.resolveCollision(this, conn);
		}
	}
	
	/**
	 * Notifies the collision resolver of this rope that the current contact has been broken.
	 */
	@Override
	public final void notifyDetached() {
		for (int a = 0; a < listeners.size(); a++) {
			CollisionResolver searchEngine = (CollisionResolver) listeners.get(a);
			
			// This reports the current endAttachment, which can already be null after a release.
			searchEngine.resolveSeparation(this, endAttachment);
		}
	}
	
	@Override
	public final boolean isIdleDetached() { return cooldown == 0 && !endAttached; }
	
	@Override
	public final boolean isIdleAttached() { return cooldown == 0 && endAttached; }
	
	/**
	 * Copies the end point of the rope, or the origin before the rope is initialized.
	 *
	 * @param worldPoint The world point.
	 */
	@Override
	public final void copyEndPosition(Tuple3f worldPoint) {
		// Before the first prepare call, or after endStep, the origin is reported instead of the
		// stale end.
		if (!initialized) worldPoint.set(0.0f, 0.0f, 0.0f);
		else { worldPoint.set(points[segments]); }
	}
	
	/**
	 * Releases the start or end attachment depending on the attachment mode.
	 *
	 * @param shape The collider.
	 */
	@Override
	public final void visit(Collider shape) {
		// A mode of zero or less never releases anything; mode 1 frees the start and mode 2 the
		// end.
		if (mode <= 0) return;
		
		// A start that is pinned in world space is released by clearing both flags instead of
		// notifying an observer.
		if (mode == 1 && startFree) {
			CameraController.getInstance().updateSound();
			startFree = false;
			startAttached = false;
			
			return;
		}
		
		// Releasing the observer clears startAttached, so particle 0 rejoins integration.
		if (mode == 1) {
			if (startAttachment != null) startAttachment.notifyReleased(this);
			startAttachment = null;
			startAttached = false;
			
			return;
		}
		
		// Releasing the end restarts the cooldown, as attachEnd does.
		if (mode == 2 && endAttachment != null) {
			endAttachment.notifyReleased(this);
			endAttachment = null;
			endAttached = false;
			
			cooldown = 2000;
		}
	}
	
	// Points and velocities
	private Point3f[] points;

	private Vector3f[] velocities;
	private Vector3f[] forces;
	
	// Time step counters and limits
	private float stepLimit;
	private float stepSize;
	private float minStep;
	
	// Torque at the end of the rope
	private Vector3f endTorque;
	
	private Vector3f startForce;
	
	// Room for temporary objects
	private Vector3f tmpDirection;
	
	// Spring stiffness and damping
	private float stiffness, damping;
	
	// Segment length and number of segments
	private float segmentLength, spacing;
	private int segments, nodeCount;
	
	private float[] lineBuffer;
	
	// Rope mesh and main node
	private RopeMesh mesh;
	
	private Node node;
	
	private Geometry geometry;
	
	// Internal time step count
	private int substeps;
	
	// First contact listener
	private ContactObserver startAttachment;
	
	// Initialization flag
	private boolean initialized;
	
	private Vector3f windVelocity = new Vector3f();
	
	// End attachment flag
	private boolean endAttached;
	
	// Half of the rope width
	private float halfWidth;
	
	private Point3f endPoint;
	private Point3f startPoint;
	
	private Tuple3f endAnchor;
	
	private Tuple3f startAnchor;
	
	private ContactObserver endAttachment;
	
	// Attachment role
	private int mode;
	
	private boolean startFree;
	
	private float timeScale;
	
	private Vector3f binormal = new Vector3f();
	
	// Thick rope tube size
	private float radius = 0.01f;
	
	// Start attachment flag
	private boolean startAttached;
	
	private boolean showBounds;
	
	// Contact listeners
	private Vector listeners = new Vector();
	
	// Cooldown counter
	private int cooldown;
}
