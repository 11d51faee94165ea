/*
 * Models one wheel as a contact point for its physics body. It keeps a body-space hub point, a
 * ground point one radius below it, a normalized axle axis, and spring, damping and friction
 * values read from configuration under a per-wheel prefix. Position queries map these points to
 * world space through the body. computeStiffnessMatrix turns three scalar stiffnesses into a
 * matrix aligned with the body, turned by the steering angle for steerable wheels.
 * updateContactState and translateContactPoints reposition the points from fixed rest copies, so
 * each call replaces the previous placement instead of adding to it.
 */
package net.ZaldeVel.geometry.kernel;

import com.jme3.math.FastMath;

import java.util.StringTokenizer;

import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.config.ConfigReader;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public final class WheelContact implements ContactModel {
	private Tuple3f contactPoint;
	private Tuple3f groundPoint;
	private Vector3f axis;
	/**
	 * center, groundOrigin and axisInitial keep the rest placement from the constructor; the
	 * repositioning methods read these, not the current points.
	 */
	private Tuple3f center;
	private Tuple3f groundOrigin;
	private Vector3f axisInitial;
	private PhysicsBody body;
	private float frictionFactorX;
	private float frictionFactorZ;
	private float radius;
	private boolean inContact;
	private float contactStiffness;
	private float contactViscosity;
	private float contactViscosityTangential;
	private float penetration;
	private boolean steerable;
	private float steerAngle;
	private float weight;
	private float steerScale;
	private float maxSteerAngle;
	/**
	 * Scratch matrices reused on every call, so calls on one instance must not overlap.
	 */
	private Matrix3f rotation;
	private Matrix3f steerRotation;
	private Matrix3f tempMatrix;

	public WheelContact(PhysicsBody body, Tuple3f contactPoint, Vector3f axis, float radius, float steerScale, String designation, ConfigReader cfg) {
		
		this.rotation = new Matrix3f();
		this.steerRotation = new Matrix3f();
		this.tempMatrix = new Matrix3f();
		
		
		
		this.body = body;
		// The ground point is offset along body -Y whatever the axis is: contactPoint (0,-1,2)
		// with radius 0.3 gives (0,-1.3,2).
		this.contactPoint = new Tuple3f(contactPoint);
		this.groundPoint = new Tuple3f(contactPoint);
		this.groundPoint.addY(-radius);
		this.axis = new Vector3f(axis);
		this.axis.normalize();
		this.axisInitial = new Vector3f(this.axis);
		
		
		this.groundOrigin = new Vector3f(this.groundPoint);
		this.center = new Vector3f(contactPoint);
		this.radius = radius;
		
		// Mass is read without the designation prefix, so wheels built from the same cfg share it;
		// it is multiplied by 9.81 to give the weight.
		this.weight = cfg.getFloat ( "Mass", true, 0.0F ) * 9.81f;
	
		// Per-wheel keys are the designation followed by the property name, e.g.
		// nosewheelContactStiffness.
		this.contactStiffness = cfg.getFloat ( designation+ "ContactStiffness", true, 0.0F );
		this.contactViscosity = cfg.getFloat ( designation+ "ContactViscosity", true, 0.0F );
		this.contactViscosityTangential = cfg.getFloat ( designation +"ContactViscosityTangential", true, 0.0F );
		this.frictionFactorX = cfg.getFloat ( designation+"FrictionFactorX", true, 0.0F);
		this.frictionFactorZ = cfg.getFloat ( designation+"FrictionFactorZ", true, 0.0F);
		
		this.steerScale = steerScale;
		this.inContact = false;
		this.steerAngle = 0F;
		this.penetration = 0f;
		
		// Only tailwheel and nosewheel, in any letter case, are steerable; the others keep
		// maxSteerAngle 0.
		if (designation.equalsIgnoreCase("tailwheel") ) {
			this.steerable = true;
		} else if (designation.equalsIgnoreCase ( "nosewheel" )) {
			this.steerable = true;
		} else
			this.steerable = false;
		
		if (this.steerable) {
			this.maxSteerAngle = 0f;
			
			String val =  cfg.getValue("Visual"+designation, "MinMaxAngle");
			// A null value, fewer than two tokens or a non-numeric token throws and is caught
			// below, leaving maxSteerAngle 0 so steering has no effect. For example, "-30,30"
			// yields 30 degrees, about 0.5236 radians.
			try {
				// the second comma-separated value is the maximum angle in degrees
				StringTokenizer st = new StringTokenizer ( val, ",");
				String retval=null;
				for ( int i=0; i<2; i++) {
					retval = st.nextToken ();
				}
				this.maxSteerAngle = Float.parseFloat ( retval ) * FastMath.DEG_TO_RAD;
			}catch ( Exception e ) {
				this.maxSteerAngle = 0f;
			}
			
			
		}
		
	}
	
	@Override
	public final void copyPositionTo(Tuple3f dest) {
		this.body.localToWorld(dest, this.groundPoint);
		
	}
	
	@Override
	public final float getBoundingRadius() {
		return this.radius;
	}
	
	@Override
	public final void computeWorldPoint(Tuple3f dest, Tuple3f source) {
		this.body.computeWorldPoint(dest, source);
		
	}
	
	@Override
	public final void worldToLocalPoint(Tuple3f dest, Tuple3f source) {
		this.body.worldToLocalPoint(dest, source);
		
	}
	
	@Override
	public final void localToWorld(Tuple3f dest, Tuple3f source) {
		this.body.localToWorld(dest, source);
		
	}
	
	@Override
	public final void rotateVector(Tuple3f dest, Tuple3f source) {
		this.body.rotateVector(dest, source);
		
	}
	
	/**
	 * getStiffness, getDamping and getFriction return the configured ContactStiffness,
	 * ContactViscosity and ContactViscosityTangential values.
	 */
	@Override
	public final float getStiffness() {
		return this.contactStiffness;
	}
	
	public final boolean isSteerable() {
		return this.steerable;
	}
	
	@Override
	public final float getDamping() {
		return this.contactViscosity;
	}
	
	@Override
	public final float getFriction() {
		return this.contactViscosityTangential;
	}
	
	/**
	 * Returns the live body-space point, so changes made by the caller move the wheel's contact
	 * point.
	 */
	public final Tuple3f getContactPoint() {
		return this.contactPoint;
	}
	
	@Override
	public final float getFrictionFactorX() {
		return this.frictionFactorX;
	}
	
	@Override
	public final float getFrictionFactorZ() {
		return this.frictionFactorZ;
	}
	
	@Override
	public final PhysicsBody getBody() {
		return this.body;
	}
	
	@Override
	public final void fillContactPoint(Tuple3f dest) {
		this.body.localToWorld(dest, this.contactPoint);
	}
	
	@Override
	public final boolean isInContact() {
		return this.inContact;
	}
	
	@Override
	public final void setInContact(boolean contact) {
		this.inContact = contact;
	}
	
	@Override
	public final void registerPenetration(float penetration, float velocity) {
		if (penetration < 0f )
			ConsoleLog.getInstance().append2("PenetrationDepth < 0");
		else {
			if (penetration > this.penetration)
				this.penetration = penetration;
		}
	}
	
	@Override
	public final void resetPenetration() {
		this.penetration = 0;
	}
	
	@Override
	public final float getWeight() {
		return this.weight;
	}
	
	@Override
	public final void computeStiffnessMatrix(Matrix3f result, float n, float t1, float t2) {
		if (this.steerable) {
			this.body.copyRotationInto(this.rotation);
			float cos = FastMath.cos(this.steerAngle);
			float sin = FastMath.sin(this.steerAngle);
			
			// Columns 0 and 2 are rotated into each other by the steer angle while column 1 stays,
			// which turns the frame about the body's column-1 axis.
			this.steerRotation.set(0,0, this.rotation.get(0,0)*cos + this.rotation.get(0,2)*sin);
			this.steerRotation.set(1,0, this.rotation.get(1,0)*cos + this.rotation.get(1,2)*sin);
			this.steerRotation.set(2,0, this.rotation.get(2,0)*cos + this.rotation.get(2,2)*sin);
			this.steerRotation.set(0,2, this.rotation.get(0,2)*cos - this.rotation.get(0,0)*sin);
			this.steerRotation.set(1,2, this.rotation.get(1,2)*cos - this.rotation.get(1,0)*sin);
			this.steerRotation.set(2,2, this.rotation.get(2,2)*cos - this.rotation.get(2,0)*sin);
			this.steerRotation.set(0,1, this.rotation.get(0,1));
			this.steerRotation.set(1,1, this.rotation.get(1,1));
			this.steerRotation.set(2,1, this.rotation.get(2,1));
			
			
			
		}else {
			// Non-steerable wheels use the body rotation unchanged, and the rotation scratch
			// matrix is not touched.
			this.body.copyRotationInto(this.steerRotation);
		}
		
		
		// Entry (i,j) sums, over columns k, S(i,k)·s_k·S(j,k), with s being n, t1 and t2.
		result.m00(this.steerRotation.get(0,0) * n * this.steerRotation.get(0,0) + this.steerRotation.get(0,1) * t1 * this.steerRotation.get(0,1) + this.steerRotation.get(0,2) * t2 * this.steerRotation.get(0,2));
		result.m01(this.steerRotation.get(0,0) * n * this.steerRotation.get(1,0) + this.steerRotation.get(0,1) * t1 * this.steerRotation.get(1,1) + this.steerRotation.get(0,2) * t2 * this.steerRotation.get(1,2));
		result.m02(this.steerRotation.get(0,0) * n * this.steerRotation.get(2,0) + this.steerRotation.get(0,1) * t1 * this.steerRotation.get(2,1) + this.steerRotation.get(0,2) * t2 * this.steerRotation.get(2,2));
		
		result.m10(this.steerRotation.get(1,0) * n * this.steerRotation.get(0,0) + this.steerRotation.get(1,1) * t1 * this.steerRotation.get(0,1) + this.steerRotation.get(1,2) * t2 * this.steerRotation.get(0,2));
		result.m11(this.steerRotation.get(1,0) * n * this.steerRotation.get(1,0) + this.steerRotation.get(1,1) * t1 * this.steerRotation.get(1,1) + this.steerRotation.get(1,2) * t2 * this.steerRotation.get(1,2));
		result.m12(this.steerRotation.get(1,0) * n * this.steerRotation.get(2,0) + this.steerRotation.get(1,1) * t1 * this.steerRotation.get(2,1) + this.steerRotation.get(1,2) * t2 * this.steerRotation.get(2,2));
		
		result.m20(this.steerRotation.get(2,0) * n * this.steerRotation.get(0,0) + this.steerRotation.get(2,1) * t1 * this.steerRotation.get(0,1) + this.steerRotation.get(2,2) * t2 * this.steerRotation.get(0,2));
		result.m21(this.steerRotation.get(2,0) * n * this.steerRotation.get(1,0) + this.steerRotation.get(2,1) * t1 * this.steerRotation.get(1,1) + this.steerRotation.get(2,2) * t2 * this.steerRotation.get(1,2));
		result.m22(this.steerRotation.get(2,0) * n * this.steerRotation.get(2,0) + this.steerRotation.get(2,1) * t1 * this.steerRotation.get(2,1) + this.steerRotation.get(2,2) * t2 * this.steerRotation.get(2,2));
		
		
	}
	
	/**
	 * Scales a steering input by maxSteerAngle and steerScale: input 1, maximum 0.5236 rad and
	 * scale -1 give -0.5236 rad. Non-steerable wheels keep maxSteerAngle 0 and so an angle of 0.
	 */
	public final void setSteerAngle(float value) {
		this.steerAngle = value * this.maxSteerAngle * this.steerScale;
	}
	
	/**
	 * Each point becomes vector3f·sint + centerPoint + M·(rest - centerPoint), where M is the
	 * matrix that GeometryMath.axisAngleMatrix builds from dirVector and -rotAngle. Because rest
	 * copies are used, an identity M with sint 0 returns both points to rest, and any offset from
	 * translateContactPoints is overwritten.
	 */
	public final void updateContactState(com.jme3.math.Vector3f vector3f, com.jme3.math.Vector3f centerPoint,
            com.jme3.math.Vector3f dirVector, float rotAngle , float sint) {
		// rotate the reference points about centerPoint and offset them by vector3f scaled with sint
		GeometryMath.axisAngleMatrix ( tempMatrix, dirVector, -rotAngle);
		this.groundPoint.setX(vector3f.getX() * sint + centerPoint.getX() + tempMatrix.m00()*(this.groundOrigin.getX()-centerPoint.getX()) + 
				tempMatrix.m01() * (this.groundOrigin.getY()-centerPoint.getY()) + 
				tempMatrix.m02() * (this.groundOrigin.getZ()-centerPoint.getZ()) );
		this.groundPoint.setY(vector3f.getY() * sint + centerPoint.getY() + tempMatrix.m10()*(this.groundOrigin.getX()-centerPoint.getX()) + 
				tempMatrix.m11() * (this.groundOrigin.getY()-centerPoint.getY()) + 
				tempMatrix.m12() * (this.groundOrigin.getZ()-centerPoint.getZ()) );
		this.groundPoint.setZ(vector3f.getZ() * sint + centerPoint.getZ() + tempMatrix.m20()*(this.groundOrigin.getX()-centerPoint.getX()) + 
				tempMatrix.m21() * (this.groundOrigin.getY()-centerPoint.getY()) + 
				tempMatrix.m22() * (this.groundOrigin.getZ()-centerPoint.getZ()) );
		
		this.contactPoint.setX(vector3f.getX() * sint + centerPoint.getX() + tempMatrix.m00()*(this.center.getX()-centerPoint.getX()) + 
				tempMatrix.m01() * (this.center.getY()-centerPoint.getY()) + 
				tempMatrix.m02() * (this.center.getZ()-centerPoint.getZ()) );
		this.contactPoint.setY(vector3f.getY() * sint + centerPoint.getY() + tempMatrix.m10()*(this.center.getX()-centerPoint.getX()) + 
				tempMatrix.m11() * (this.center.getY()-centerPoint.getY()) + 
				tempMatrix.m12() * (this.center.getZ()-centerPoint.getZ()) );
		this.contactPoint.setZ(vector3f.getZ() * sint + centerPoint.getZ() + tempMatrix.m20()*(this.center.getX()-centerPoint.getX()) + 
				tempMatrix.m21() * (this.center.getY()-centerPoint.getY()) + 
				tempMatrix.m22() * (this.center.getZ()-centerPoint.getZ()) );
		
		// The axle direction takes only the rotation of its rest copy, with no offset.
		this.axis.setX(tempMatrix.m00() * this.axisInitial.getX() + tempMatrix.m01() *  this.axisInitial.getY() + tempMatrix.m02() *  this.axisInitial.getZ());
		this.axis.setY(tempMatrix.m10() * this.axisInitial.getX() + tempMatrix.m11() *  this.axisInitial.getY() + tempMatrix.m12() *  this.axisInitial.getZ());
		this.axis.setZ(tempMatrix.m20() * this.axisInitial.getX() + tempMatrix.m21() *  this.axisInitial.getY() + tempMatrix.m22() *  this.axisInitial.getZ());
		
		
	}
	
	/**
	 * Sets both points to their rest positions plus (x,y,z); for example, (0,0.1,0) raises both by
	 * 0.1. The axis is left as it was, and any rotation that updateContactState applied to the
	 * points is discarded.
	 */
	public final void translateContactPoints(float x, float y, float z) {
		this.contactPoint.setX(this.center.getX() + x);
		this.contactPoint.setY(this.center.getY() + y);
		this.contactPoint.setZ(this.center.getZ() + z);
		
		this.groundPoint.setX(this.groundOrigin.getX() + x);
		this.groundPoint.setY(this.groundOrigin.getY() + y);
		this.groundPoint.setZ(this.groundOrigin.getZ() + z);
		
	}
	

}
