/*
 * Computes a rotor section's force, torque and a returned moment term by evaluating closed-form
 * radial integrands at the outer and inner radius and taking the difference. The constructor
 * builds a three-axis local frame from the flow direction and derives circulation, viscousTerm and
 * inertiaTerm from the geometry. computeForce projects the relative velocity into that frame,
 * picks an integrand pair from the inner blade speed, and adds drag along the normal and vertical
 * axes. No inflow is carried between calls, so computeForce depends only on its arguments, the
 * flags and boundaryStates. That lets solveRoot probe it repeatedly without saving anything.
 */
package net.ZaldeVel.rotor;

import net.ZaldeVel.curve.Curve;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Rotor force model that integrates blade force and moment over the radius.
 *
 * <p>One pair of integrals is used while the inflow along the flow axis is 
 * slower than the inner blade speed, another pair otherwise. Per-section 
 * angle offsets in <code>boundaryStates</code> are solved in 
 * {@link #prepare}.</p>
 */
final public class PlanarForceModel implements Rotor
{
	private PhysicsBody vessel;

	/**
	 * Rows are normalAxis, flowAxis and verticalAxis, so a product with this matrix gives
	 * components along those axes as x, y and z.
	 */
	private Matrix3f frameMatrix;

	private Vector3f flowAxis;
	private Vector3f normalAxis;
	private Vector3f centre;
	/**
	 * Set to centre × normalAxis: the moment arm for the drag applied along normalAxis.
	 */
	private Vector3f lateralDirection;
	/**
	 * Set to centre × flowAxis: the moment arm for the integrated force along flowAxis.
	 */
	private Vector3f inflowVector;
	private Vector3f verticalAxis;
	/**
	 * Set to centre × verticalAxis: the moment arm for the drag applied along verticalAxis.
	 */
	private Vector3f verticalOffset;

	private Vector3f tangentScratch;
	private Vector3f relativeVelocityScratch;
	private Vector3f localVelocityScratch;
	private Vector3f hullVelocityScratch;

	private Curve profile;

	private float scale;
	private float circulation;
	private float viscousTerm;
	private float inertiaTerm;
	private float taperRatio;
	/**
	 * Holds inDensity; it multiplies both integrals together with chord and span.
	 */
	private float lengthScale;
	private float span;
	private float chord;
	private float upperRadius;
	private float lowerRadius;
	private float gain;
	private float dragBase;
	private float dragSlope;
	private float decayLength;

	private boolean halted;
	private boolean reduced;

	/**
	 * Per-section tilt offsets added in computeForce. They stay zero until prepare writes them.
	 */
	private float[] boundaryStates;

	private Vector3f scratchA;
	private Vector3f scratchB;
	private Vector3f scratchC;

	public PlanarForceModel(
		PhysicsBody vessel,
		float[] centre,
		float[] flow,
		float inScale,
		float inRadius,
		float inBoundary,
		float inGap,
		float inTaper,
		float inVorticity,
		float inSpan,
		float inDensity,
		float inArea,
		float inPostStall,
		float[] inProfile,
		float inGas,
		float inEquilibrium,
		float inDrag,
		float inDragSlope
	)
	{

		this.vessel = vessel;
		
		flowAxis = new Vector3f();
		flowAxis.setX(flow[0]);
		flowAxis.setY(flow[1]);
		flowAxis.setZ(flow[2]);
		flowAxis.normalize();

		// Set to (flow.z, -flow.x, 0), normalized; for flow (0,0,1) this gives (1,0,0).
		normalAxis = new Vector3f();
		normalAxis.setZ(0.0F);
		normalAxis.setX(flowAxis.getZ());
		normalAxis.setY(-flowAxis.getX());
		normalAxis.normalize();
		
		// Set to (0, -flow.z, flow.y), normalized, which has a zero dot product with flowAxis; for
		// flow (0,0,1) this gives (0,-1,0).
		verticalAxis = new Vector3f();
		verticalAxis.setX(0.0F);
		verticalAxis.setY(-flowAxis.getZ());
		verticalAxis.setZ(flowAxis.getY());
		verticalAxis.normalize();
		
		lengthScale = inDensity;
		
		span = inSpan;
		chord = inArea;
		profile = Curve.fromSamples( inProfile );
		profile.setMin( 0.10471976F );
		
		gain = inGas;
		dragBase = inDrag;
		dragSlope = inDragSlope;
		decayLength = inEquilibrium;

		this.centre = new Vector3f( centre );
		
		inflowVector = new Vector3f();
		GeometryMath.cross( inflowVector, this.centre, flowAxis );
		
		lateralDirection = new Vector3f();
		GeometryMath.cross( lateralDirection, this.centre, normalAxis );
		
		verticalOffset = new Vector3f();
		GeometryMath.cross( verticalOffset, this.centre, verticalAxis );

		frameMatrix = new Matrix3f(
			normalAxis.getX(), normalAxis.getY(), normalAxis.getZ(),
			flowAxis.getX(), flowAxis.getY(), flowAxis.getZ(),
			verticalAxis.getX(), verticalAxis.getY(), verticalAxis.getZ()
		);
		
		upperRadius = inRadius;
		lowerRadius = inBoundary;
		scale = inScale;

		// Example: radii 2 and 0.5 with span 1.5 give taperRatio 1. Then circulation =
		// 2π/3·inVorticity ≈ 2.094·inVorticity, and inertiaTerm = circulation²/π·inTaper.
		taperRatio = ( upperRadius - lowerRadius ) / span;
		
		circulation = 
			6.2831855F * taperRatio / ( taperRatio + 2.0F ) * inVorticity;
		
		viscousTerm = 0.01F * inGap;
		
		inertiaTerm =
			circulation * circulation / ( 3.1415927F * taperRatio ) * inTaper;
		
		tangentScratch = new Vector3f();
		relativeVelocityScratch = new Vector3f();
		localVelocityScratch = new Vector3f();
		hullVelocityScratch = new Vector3f();
		
		scratchA = new Vector3f();
		scratchB = new Vector3f();
		scratchC = new Vector3f();

		boundaryStates = new float[3];

		stop();
	}

	@Override
	final public void stop()
	{
		halted = false;
		reduced = false;
	}

	@Override
	final public void reset()
	{
		halted = true;
	}

	@Override
	final public void resume()
	{
		halted = false;
	}

	@Override
	final public void reduce()
	{
		reduced = true;
	}

	@Override
	final public void restore()
	{
		reduced = false;
	}

	/**
	 * Non-planing moment integrand. computeForce passes bladeAngle, vArea, the blade speed at a
	 * radius and that radius as inOutflow, inLatG, inAxialGain and inVelocity. Both terms are
	 * quadratic in inVelocity, so at radius 0 the result is 0.
	 */
	private float pressureIntegrand(
		float inOutflow,
		float inLatG,
		float inAxialGain,
		float inVelocity
	)
	{
		// accumulated in double, rounded to float after each term
		float integral = 0.0F;

		integral +=
			-0.125       * inAxialGain * inAxialGain * inVelocity * inVelocity
			* ( 2.0F     * viscousTerm + inertiaTerm * ( inOutflow * 2.0F * inOutflow ) );

		integral +=
			-0.0625      * inVelocity  * inVelocity
			* ( 4.0F     * viscousTerm * inLatG + inertiaTerm * ( 4.0F * inLatG * inOutflow * inOutflow ) );

		return integral;

	}

	/**
	 * Non-planing force integrand, called with bladeAngle, vArea, the scaled collective, the blade
	 * speed and the radius in that order. It returns 0 whenever the scaled collective is not
	 * positive, which covers the halted case.
	 */
	private float ventilatedIntegral(
		float inOutflow,
		float inLatG,
		float inAxialGain,
		float inVelocity,
		float inRadius
	)
	{
		if ( inAxialGain > 0.0F )
		{
			float integral = 0.0F;

			integral +=
				0.3333333 * circulation * inRadius * inOutflow * inVelocity * inVelocity;

			integral +=
				0.5       * inRadius    * inOutflow * circulation * inLatG;

			return integral;
		}
		else
		{
			return 0.0F;
		}
	}

	/**
	 * Planing moment integrand, called with bladeAngle, 0.2·vF, vArea, the scaled collective, the
	 * blade speed and the radius in that order. The last two terms divide by the scaled collective
	 * and take the log of the radius. The planing test f·lowerRadius > |vF| makes f·lowerRadius
	 * positive, so with a positive lowerRadius, f is positive as well.
	 */
	private float momentIntegrand(
		float inOutflow,
		float inLatG,
		float inAxialGain,
		float inVelocity,
		float inRadius,
		float inArea
	)
	{
		return
			-0.125F       * inRadius    * inRadius   * inArea     * inArea
			* ( 2.0F      * viscousTerm         + inertiaTerm * (inOutflow * 2.0F      * inOutflow)
			)                                                        +
			-0.33333F     * inArea      * inArea     * inOutflow  * inRadius
			* ( -2.0F     * inertiaTerm *               inLatG    + circulation * inLatG
			)                                                        + 
			-0.0625F      * inArea      * inArea
			* ( 4.0F      * viscousTerm * inAxialGain            - 8.0F * circulation * inLatG * inLatG + inertiaTerm *
			( 4.0F        * inAxialGain *               inOutflow * inOutflow  + 8.0F  * inLatG * inLatG )
			)                                                        + 
			- (circulation - 2.0F * inertiaTerm) * inArea * inAxialGain * inOutflow * inLatG / ( 2.0F * inVelocity)
			+ (circulation - inertiaTerm ) * inAxialGain * inLatG * inLatG * FastMath.log( inArea ) / ( 2.0F * inVelocity* inVelocity)
			;
	}

	/**
	 * Planing force integrand. It takes the same argument order as momentIntegrand, and its last
	 * term has the same division by the scaled collective and log of the radius.
	 */
	private float lateralIntegrand(
		float inOutflow,
		float inLatG,
		float inAxialGain,
		float inVelocity,
		float inRadius,
		float inArea
	)
	{
		// accumulated in double, rounded to float after each term
		float integral = 0.0F;

		integral +=
			0.3333333     * circulation * inArea  * inOutflow  * inRadius   * inRadius;

		integral +=
			0.25          * inArea      * inRadius
			* ( -2.0F     * circulation * inLatG
			-(2.0F        * viscousTerm + inertiaTerm * (inOutflow * 2.0F * inOutflow)) * inLatG
			);

		integral +=
			0.5           * inArea      * inOutflow
			* ( circulation * inAxialGain               + 4.0F * inertiaTerm * inLatG * inLatG
			);

		integral +=
			-0.125        / inVelocity
			* ( inLatG    
			* ( 4.0F      * circulation * inAxialGain   + 4.0F * viscousTerm   * inAxialGain + 
			inertiaTerm   * ( 4.0F      * inAxialGain   * inOutflow * inOutflow  + 8.0F * inLatG * inLatG )
			)               *FastMath.log( inArea ) );

		return integral;
	}

	@Override
	final public float computeForce( 
		float inTilt,
		float inCollective,
		Vector3f outForce,
		Vector3f outTorque,
		Vector3f inLocal,
		int inSection
	)
	{
		// particleDepth becomes 60% of scale*inCollective while reduced and zero while halted. It
		// scales blade speeds, drag and the returned value.
		float particleDepth = scale * inCollective;
		
		if ( reduced )
		{
			particleDepth *= 0.6F;
		}
		
		if ( halted )
		{
			particleDepth *= 0.0F;
		}
	
		// Blade speeds at the outer and inner radius; the integrands are evaluated at each and
		// subtracted.
		float boundarySpeed = particleDepth * upperRadius;
		float innerArea     = particleDepth * lowerRadius;
		
		float bladeAngle =
			inTilt *
			profile.evaluate(
				inCollective
			);

		bladeAngle = bladeAngle + boundaryStates[ inSection ];
				
		vessel.inverseRotate( relativeVelocityScratch, inLocal );
		relativeVelocityScratch.mul( -1.0F );

		vessel.computeWorldPoint( hullVelocityScratch, centre );
		relativeVelocityScratch.add( hullVelocityScratch );

		GeometryMath.multiplyMatrixVector(
			localVelocityScratch, frameMatrix,  relativeVelocityScratch
		);

		float vN = localVelocityScratch.getX();
		float vF = localVelocityScratch.getY();
		float vV = localVelocityScratch.getZ();
		
		// The flow-axis speed counts twice here: vF 1 with zero cross-flow gives 2.
		float vArea = vF * 2.0F * vF + vN * vN + vV * vV;

		float rVel2 = vN * vN + vV * vV;
		
		float verticalForceIntegrate = 0.0F;
		float rollingMomentIntegrate = 0.0F;
		
		// Example: f 10 and lowerRadius 0.5 give an inner speed of 5. vF 3 takes the planing
		// branch, and vF 6 takes the non-planing branch.
		boolean isPlaning =
			particleDepth * lowerRadius > Math.abs( vF );
		
		if ( isPlaning )
		{
			
			verticalForceIntegrate =
				0.5F * chord * lengthScale * span *
				(
					lateralIntegrand(
						bladeAngle, 0.2F*vF , vArea, particleDepth , boundarySpeed, upperRadius
					 )
					-
					lateralIntegrand(
						bladeAngle, 0.2F*vF , vArea, particleDepth , innerArea, lowerRadius
					 )
				)
			;

			rollingMomentIntegrate =
				0.5F * chord * lengthScale * span *
				(
					momentIntegrand(
						bladeAngle, 0.2F*vF , vArea, particleDepth , boundarySpeed, upperRadius
					 )
					-
					momentIntegrand(
						bladeAngle, 0.2F*vF , vArea, particleDepth , innerArea, lowerRadius
					 )
				)
			;


			
		}
		else
		{

			verticalForceIntegrate =
				0.5F * chord * lengthScale * span *
				(
					ventilatedIntegral(
						bladeAngle, vArea, particleDepth , boundarySpeed, upperRadius
					 )
					-
					ventilatedIntegral(
						bladeAngle, vArea, particleDepth , innerArea, lowerRadius
					 )
				)
			;

			rollingMomentIntegrate =
				0.5F * chord * lengthScale * span *
				(
					pressureIntegrand(
						bladeAngle, vArea, boundarySpeed, upperRadius
					 )
					-
					pressureIntegrand(
						bladeAngle, vArea, innerArea, lowerRadius
					 )
				)
			;
			
		}
		
		// Drag opposes the normal velocity component and grows with bladeAngle². Example: dragBase
		// 0.1, dragSlope 1 and bladeAngle 0.2 give a coefficient of 0.14; with vN 2 and f 10 the
		// magnitude is −2.8.
		float dragMagnitude = -vN * particleDepth
		    * (
		    	dragBase + dragSlope * bladeAngle * bladeAngle
		   )
		;

		float viscDragMagnitude = -vV * particleDepth
		    * (
		    	dragBase + dragSlope * bladeAngle * bladeAngle
		   )
		;
		
		
		vessel.rotateVector( tangentScratch, flowAxis );
		
		// Only cross-flow speed (normal and vertical) reduces the force factor, which is
		// gain·0.368 when that speed equals decayLength.
		float thrustMag = 
			gain * FastMath.pow(
				2.7182817F,
				-FastMath.sqrt( rVel2 ) / decayLength
			)
		;
		
		outForce.setX(
			tangentScratch.getX() * verticalForceIntegrate * thrustMag
		);
		outForce.setY(
			tangentScratch.getY() * verticalForceIntegrate * thrustMag
		);
		outForce.setZ(
			tangentScratch.getZ() * verticalForceIntegrate * thrustMag
		);
		
		// tangentScratch is reused for each axis, so each force part must be written before the
		// next rotation overwrites it.
		vessel.rotateVector( tangentScratch, normalAxis );
		
		outForce.addX(
			tangentScratch.getX() * dragMagnitude
		);
		outForce.addY(
			tangentScratch.getY() * dragMagnitude
		);
		outForce.addZ(
			tangentScratch.getZ() * dragMagnitude
		);
		
		vessel.rotateVector( tangentScratch, verticalAxis );

		outForce.addX(
			tangentScratch.getX() * viscDragMagnitude
		);
		
		outForce.addY(
			tangentScratch.getY() * viscDragMagnitude
		);
		
		outForce.addZ(
			tangentScratch.getZ() * viscDragMagnitude
		);
		
		// Each force part contributes its magnitude times its own moment arm. The flow-axis part
		// omits thrustMag here.
		outTorque.setX(
			inflowVector.getX()  * verticalForceIntegrate
			+
			lateralDirection.getX() * dragMagnitude
			+
			verticalOffset.getX() * viscDragMagnitude
		);
		
		outTorque.setY(
			inflowVector.getY()  * verticalForceIntegrate
			+ 
			lateralDirection.getY() * dragMagnitude
			+ 
			verticalOffset.getY() * viscDragMagnitude
		);
		
		outTorque.setZ(
			inflowVector.getZ()  * verticalForceIntegrate
			+
			lateralDirection.getZ() * dragMagnitude
			+ 
			verticalOffset.getZ() * viscDragMagnitude
		);

		// Returns the integrated moment negated and scaled by the scaled collective, so a halted
		// model returns zero.
		return -rollingMomentIntegrate * particleDepth;
		
	}

	/**
	 * Bisects the tilt in [-roll, roll] at which the Y torque balances the 
	 * wheel slip term.
	 */
	private float solveRoot(
		float roll,
		WheelPhysics wheelRef,
		TireModel matRef,
		float load,
		float polarTilt,
		float axialVelocity,
		int section
	)
	{

		float spinVelocity = 
			wheelRef.computeForce(
				load,
				polarTilt,
				axialVelocity,
				matRef,
				section
			)
		;

		float collective = axialVelocity * matRef.evaluateRight( spinVelocity, section );

		float oIz = 
			matRef.evaluateLeft( spinVelocity, section )
		;

		float oISa = 
			wheelRef.computeSlip( oIz, collective, polarTilt )
		;

		float innerBoundary = roll;
		float outerBoundary = -roll;

		// No state is saved around these probes, because computeForce here keeps nothing between
		// calls.
		computeForce(
			innerBoundary,
			collective,
			scratchA,
			scratchB,
			scratchC,
			section
		);

		// tx is the residual at the current inner end of the bracket.
		float tx = scratchB.getY() + oISa;

		computeForce(
			outerBoundary,
			collective,
			scratchA,
			scratchB,
			scratchC,
			section
		);

		// Ten halvings cut the bracket width by 1024. A sign change keeps the left half;
		// otherwise, including an exact zero product, the inner end moves to mid.
		for ( int i=0; i < 10; i++ )
		{

			float mid =
				0.5F * (innerBoundary + outerBoundary);

			computeForce(
				mid,
				collective,
				scratchA,
				scratchB,
				scratchC,
				section
			);

			float fx = 
				scratchB.getY()
				+ oISa
			;

			if (fx * tx < 0.0F)
			{

				outerBoundary = mid;

			}
			else
			{

				tx = fx;
				innerBoundary = mid;

			}
		}

		return 0.5F * (innerBoundary + outerBoundary);
	}

	@Override
	final public void prepare(
		float load,
		WheelPhysics wheelRef,
		TireModel matRef,
		float axialVelocity,
		float scaleFactor,
		Governor polarCurve
	)
	{

		float polarTilt =
			polarCurve.evaluate( -axialVelocity )
		;

		// Offsets are zeroed first because computeForce adds boundaryStates[section] to the tilt
		// during every probe.
		boundaryStates[ 0 ] = 0.0F;
		boundaryStates[ 1 ] = 0.0F;
		boundaryStates[ 2 ] = 0.0F;

		boundaryStates[ 0 ] =
			solveRoot(
				load, wheelRef, matRef, axialVelocity,
				polarTilt, scaleFactor, 0
			)
		;

		boundaryStates[ 1 ] =
			solveRoot(
				load, wheelRef, matRef, axialVelocity,
				polarTilt, scaleFactor, 1
			)
		;

		// Section 2 gets no solved offset.
		boundaryStates[ 2 ] = 0.0F;

	}
}
