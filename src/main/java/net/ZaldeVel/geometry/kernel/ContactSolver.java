/*
 * Tests whether a disc touches collision triangles or a rope's triangles, and sets its body's
 * solver state when it visits a collider. The disc is centered at center, has radius radius and
 * lies in the plane perpendicular to the unit vector normal; these are read as they currently
 * stand, so they must be set before any collidesWith call. The constructor fixes a body-local
 * frame (origin plus three axes), which computeLocalPoint uses to express world points. temp,
 * closestPoint and edgeDirection are shared scratch vectors, so calls on one instance must not
 * overlap.
 */
package net.ZaldeVel.geometry.kernel;

import java.util.Iterator;

import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.actors.FallingBody;
import net.ZaldeVel.math.GeometryMath;

import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public final class ContactSolver implements ContactVisitor {
	Vector3f origin;
	private Vector3f axisX;
	Vector3f axisY;
	private Vector3f axisZ;
	/**
	 * Unit axis of the disc; the tests assume it and each triangle normal have length 1, so their
	 * squared dot product stays below 1 unless they are parallel.
	 */
	Vector3f normal;
	Vector3f center = new Vector3f();
	private Vector3f temp = new Vector3f();
	Vector3f closestPoint = new Vector3f();
	Vector3f edgeDirection = new Vector3f();
	PhysicsBody body;
	float radius;
	/**
	 * Cached radius squared, e.g. radius 0.5 gives 0.25, so the distance tests need no square
	 * roots.
	 */
	float radiusSquared;
	private boolean enabled;

	/**
	 * Copies each vector argument, so later changes to the caller's vectors do not move the frame.
	 */
	public ContactSolver(PhysicsBody paramPhysicsBody, Vector3f paramVector3f1, Vector3f paramVector3f2, Vector3f paramVector3f3, Vector3f paramVector3f4, float paramFloat, boolean paramBoolean) {
		this.body = paramPhysicsBody;
		this.origin = new Vector3f(paramVector3f1);
		this.axisX = new Vector3f(paramVector3f2);
		this.axisY = new Vector3f(paramVector3f3);
		this.axisZ = new Vector3f(paramVector3f4);
		
		
		this.radius = paramFloat;
		this.enabled = paramBoolean;
		this.radiusSquared = (paramFloat * paramFloat);
		this.normal = new Vector3f();
	}

	public final PhysicsBody getBody() {
		return this.body;
	}

	@Override
	public final void visit(Collider paramCollider) {
		if (((paramCollider instanceof PolyShape)) && (((PolyShape) paramCollider).isConvex())) {
			return;
		}
		
		if (paramCollider instanceof FallingBody )
			return;
				
		SolverHost localSolverHost = (SolverHost) this.body;
		if (this.enabled)
			localSolverHost.setState(1);
		else
			localSolverHost.setState(0);
	}

	/**
	 * Writes into the first tuple the solver-frame coordinates of the world point in the second:
	 * worldToLocalPoint takes it into body space, then its offset from origin is dotted with each
	 * axis. With origin (1,0,0), unit basis axes and body-space point (3,2,0), the result is
	 * (2,2,0).
	 */
	public final void computeLocalPoint(Tuple3f paramTuple3f, Tuple3f paramTuple3f2) {
		this.body.worldToLocalPoint(this.temp, paramTuple3f2);
		
		
		paramTuple3f.setX( this.axisX.getX()*(this.temp.getX()-this.origin.getX()) + this.axisX.getY () * (this.temp.getY()-this.origin.getY()) + this.axisX.getZ () * ( this.temp.getZ()-this.origin.getZ()) );
		paramTuple3f.setY( this.axisY.getX()*(this.temp.getX()-this.origin.getX()) + this.axisY.getY () * (this.temp.getY()-this.origin.getY()) + this.axisY.getZ () * ( this.temp.getZ()-this.origin.getZ()) );
		paramTuple3f.setZ( this.axisZ.getX()*(this.temp.getX()-this.origin.getX()) + this.axisZ.getY () * (this.temp.getY()-this.origin.getY()) + this.axisZ.getZ () * ( this.temp.getZ()-this.origin.getZ()) );
		
	}

	public final Vector3f getCenter() {
		return this.center;
	}

	/**
	 * Rejects early when the squared distance between the rope center and the disc center exceeds
	 * radiusSquared plus getLength(); otherwise each triangle is tested with edge checks, and the
	 * loop stops at the first hit. An empty triangle list gives false.
	 */
	public final boolean collidesWith(RopeState paramRopeState, boolean paramBoolean) {
		paramRopeState.getCenter(this.temp);
		float f1 =  GeometryMath.distanceSquared ( this.temp, this.center );
		if (f1 > this.radiusSquared + paramRopeState.getLength()) {
			return false;
		}
		boolean bool = false;
		
		
		// The update clause stores each triangle's result, and the condition ends the loop once it
		// is true.
		for (Iterator localIterator = paramRopeState.getTriangles().iterator(); (localIterator.hasNext()) && (!bool); bool = collidesWith((CollisionTriangle) localIterator.next(), true)) {
			
		}
		
		return bool;
	}

	/**
	 * A bounding test comes first: for example, radius 1 and a triangle bound squared of 4 reject
	 * any squared center distance above 5. The triangle plane is then cut with the disc plane. If
	 * the nearest point of that cut line lies inside the face, the result is true; otherwise, when
	 * paramBoolean is set, each edge's crossing with the line is checked against the radius.
	 */
	public final boolean collidesWith(CollisionTriangle paramCollisionTriangle, boolean paramBoolean) {
		paramCollisionTriangle.getCenter(this.temp);
		float f1 = GeometryMath.distanceSquared ( this.temp, this.center );
		if (f1 > this.radiusSquared + paramCollisionTriangle.getBoundingRadiusSquared()) {
			return false;
		}
		
		Vector3f localVector3f = paramCollisionTriangle.getNormal();
		f1 = this.normal.dot(localVector3f);
		// f1 is the cosine between the disc axis and the triangle normal; at magnitude 1 the
		// planes are parallel, have no cut line, and the division below would be by zero.
		if (f1 * f1 >= 1.0F) {
			return false;
		}
		
		// part of the triangle normal perpendicular to the axis
		this.temp.set(localVector3f.getX() - f1 *this.normal.getX(), localVector3f.getY()-f1*this.normal.getY(), localVector3f.getZ()-f1*this.normal.getZ());
		Point3f localPoint3f = paramCollisionTriangle.getVertex0();
		// f2 moves center along temp onto the triangle plane: the plane offset of vertex 0 divided
		// by temp·normal, which equals 1 - f1*f1 for unit vectors.
		float f2 = ((localPoint3f.getX() - this.center.getX()) * localVector3f.getX() + (localPoint3f.getY() - this.center.getY()) * localVector3f.getY() + (localPoint3f.getZ() - this.center.getZ()) * localVector3f.getZ())
				/ (1.0F - f1 * f1);
		// |temp|*|f2| is the distance from center to the cut line, so a larger value means the
		// line misses the disc.
		if (this.temp.lengthSquared() * f2 * f2 > this.radiusSquared) {
			return false;
		}
		this.closestPoint.set(this.center.getX() + f2 * temp.getX(), this.center.getY() + f2 * temp.getY(), this.center.getZ() + f2 * temp.getZ());
		// closestPoint lies on both the triangle plane and the disc plane.
		if (paramCollisionTriangle.projectsInside(this.closestPoint)) {
			return true;
		}
		// Without edge checks, a disc whose nearest cut point falls outside the face counts as
		// clear.
		if (!paramBoolean) {
			return false;
		}
		// temp now lies in the triangle plane, perpendicular to the cut line, so (p -
		// closestPoint)·temp is zero exactly for points p on that line; every edge check below
		// relies on this value.
		this.temp.set(this.normal.getX() - f1 * localVector3f.getX(), this.normal.getY() - f1 * localVector3f.getY(), this.normal.getZ() - f1 * localVector3f.getZ());
		localPoint3f = paramCollisionTriangle.getVertex0();
		Vector3f localVector3f1 = paramCollisionTriangle.getEdge1();
		f1 = localVector3f1.dot(temp);
		// For an edge from point p along e, f2 = (closestPoint - p)·temp / (e·temp) is where the
		// edge crosses the cut line, and a zero divisor means the edge runs parallel to it. Only
		// f2 within [0,1] lies on the edge (0.5 is its midpoint), and that crossing must lie
		// strictly inside the radius.
		if (f1 != 0.0F) {
			f2 = ((this.closestPoint.getX() - localPoint3f.getX()) * temp.getX() + (this.closestPoint.getY() - localPoint3f.getY()) * temp.getY() + (this.closestPoint.getZ() - localPoint3f.getZ()) * temp.getZ())
					/ f1;
			if ((f2 >= 0.0F) && (f2 <= 1.0F)) {
				float f3 = localPoint3f.getX() + f2 * localVector3f1.getX() - this.center.getX();
				float f4 = localPoint3f.getY() + f2 * localVector3f1.getY() - this.center.getY();
				float f5 = localPoint3f.getZ() + f2 * localVector3f1.getZ() - this.center.getZ();
				if (f3 * f3 + f4 * f4 + f5 * f5 < this.radiusSquared) {
					return true;
				}
			}
		}
		
		Point3f localPoint3f2 = paramCollisionTriangle.getVertex0();
		Vector3f localVector3f2 = paramCollisionTriangle.getEdge2();
		f1 = localVector3f2.dot(this.temp);
		if (f1 != 0.0F) {
			f2 = ((this.closestPoint.getX() - localPoint3f2.getX()) * temp.getX() + (this.closestPoint.getY() - localPoint3f2.getY()) * temp.getY() + (this.closestPoint.getZ() - localPoint3f2.getZ()) * temp.getZ())
					/ f1;
			if ((f2 >= 0.0F) && (f2 <= 1.0F)) {
				float f3 = localPoint3f2.getX() + f2 * localVector3f2.getX() - this.center.getX();
				float f4 = localPoint3f2.getY() + f2 * localVector3f2.getY() - this.center.getY();
				float f5 = localPoint3f2.getZ() + f2 * localVector3f2.getZ() - this.center.getZ();
				if (f3 * f3 + f4 * f4 + f5 * f5 < this.radiusSquared) {
					return true;
				}
			}
		}
		
		// A quad checks its other two sides, vertex 1 along edge 2 and vertex 2 along edge 1; a
		// triangle checks its single remaining edge.
		if (paramCollisionTriangle.isQuad()) {
			Point3f localPoint3f3 = paramCollisionTriangle.getVertex1();
			Vector3f localVector3f3 = paramCollisionTriangle.getEdge2();
			f1 = localVector3f3.dot(this.temp);
			if (f1 != 0.0F) {
				f2 = ((this.closestPoint.getX() - localPoint3f3.getX()) * temp.getX() + (this.closestPoint.getY() - localPoint3f3.getY()) * temp.getY() + (this.closestPoint.getZ() - localPoint3f3.getZ()) * temp.getZ())
				/ f1;
				if ((f2 >= 0.0F) && (f2 <= 1.0F)) {
					float f3 = localPoint3f3.getX() + f2 * localVector3f3.getX() - this.center.getX();
					float f4 = localPoint3f3.getY() + f2 * localVector3f3.getY() - this.center.getY();
					float f5 = localPoint3f3.getZ() + f2 * localVector3f3.getZ() - this.center.getZ();
					if (f3 * f3 + f4 * f4 + f5 * f5 < this.radiusSquared) {
						return true;
					}
				}
			}
			Point3f localPoint3f4 = paramCollisionTriangle.getVertex2();
			Vector3f localVector3f4 = paramCollisionTriangle.getEdge1();
			f1 = localVector3f4.dot(this.temp);
			if (f1 != 0.0F) {
				f2 = ((this.closestPoint.getX() - localPoint3f4.getX()) * temp.getX() + (this.closestPoint.getY() - localPoint3f4.getY()) * temp.getY() + (this.closestPoint.getZ() - localPoint3f4.getZ()) * temp.getZ())
				/ f1;
				if ((f2 >= 0.0F) && (f2 <= 1.0F)) {
					float f3 = localPoint3f4.getX() + f2 * localVector3f4.getX() - this.center.getX();
					float f4 = localPoint3f4.getY() + f2 * localVector3f4.getY() - this.center.getY();
					float f5 = localPoint3f4.getZ() + f2 * localVector3f4.getZ() - this.center.getZ();
					if (f3 * f3 + f4 * f4 + f5 * f5 < this.radiusSquared) {
						return true;
					}
				}
			}
		} else {
			Point3f localPoint3f3 = paramCollisionTriangle.getVertex1();
			// For a triangle the third edge runs from vertex 1 to vertex 2.
			this.edgeDirection.set(paramCollisionTriangle.getVertex2().getX() - paramCollisionTriangle.getVertex1().getX(), paramCollisionTriangle.getVertex2().getY() - paramCollisionTriangle.getVertex1().getY(), paramCollisionTriangle.getVertex2().getZ() - paramCollisionTriangle.getVertex1().getZ());
			f1 = this.edgeDirection.dot(this.temp);
			if (f1 != 0.0F) {
				f2 = ((this.closestPoint.getX() - localPoint3f3.getX()) * temp.getX() + (this.closestPoint.getY() - localPoint3f3.getY()) * temp.getY() + (this.closestPoint.getZ() - localPoint3f3.getZ()) * temp.getZ())
				/ f1;
				if ((f2 >= 0.0F) && (f2 <= 1.0F)) {
					float f3 = localPoint3f3.getX() + f2 * this.edgeDirection.getX() - this.center.getX();
					float f4 = localPoint3f3.getY() + f2 * this.edgeDirection.getY() - this.center.getY();
					float f5 = localPoint3f3.getZ() + f2 * this.edgeDirection.getZ() - this.center.getZ();
					if (f3 * f3 + f4 * f4 + f5 * f5 < this.radiusSquared) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
