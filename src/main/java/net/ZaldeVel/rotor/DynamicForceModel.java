/*
 * Computes a rotor section's force, torque and a returned power-like product, carrying an induced
 * inflow value (accumulatedFlow) from one computeForce call to the next. The constructor builds a
 * local frame from the flow direction and precomputes radius powers, annulus area and a lift
 * coefficient. computeForce projects the section's relative velocity into that frame, evaluates
 * flowTerm with the previous inflow, and then moves the inflow toward its momentum value. prepare
 * fills per-section tilt offsets through solveRoot, which probes computeForce and restores the
 * inflow state after every probe. The reduce, restore, reset, resume and stop flags scale the
 * collective term used by later calls.
 */
package net.ZaldeVel.rotor;

import net.ZaldeVel.curve.Curve;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Momentum-theory lift model with iterative inflow.
 *
 * <p>The induced flow is moved toward its momentum-theory value each step, 
 * with the change per step limited by <code>stepLimit</code>.</p>
 */
final public class DynamicForceModel implements Rotor
{
	private PhysicsBody vessel;

	/**
	 * Rows are normalAxis, flowAxis and verticalAxis, so multiplying a vector by this matrix gives
	 * its components along those axes as x, y and z. computeForce reads y as the inflow component.
	 */
	private Matrix3f frameMatrix;

	private Vector3f flowAxis;
	private Vector3f normalAxis;
	private Vector3f centre;
	private Vector3f lateralOffset;
	/**
	 * Set to centre × flowAxis: the moment arm that turns a force of size aL along flowAxis at
	 * centre into outTorque.
	 */
	private Vector3f inflowVector;
	private Vector3f verticalAxis;
	private Vector3f verticalOffset;

	private Vector3f tangentScratch;
	private Vector3f relativeVelocityScratch;
	private Vector3f localVelocityScratch;
	private Vector3f hullVelocityScratch;

	private Curve lowProfile;
	private Curve highProfile;

	private float scale;
	private float circulation;
	private float span;
	private float chord;
	private float upperRadius;
	private float lowerRadius;
	private float upperCubed;
	private float lowerCubed;
	private float upperSquared;
	private float lowerSquared;
	private float gain;
	private float density;
	private float stepLimit;
	private float decayLength;
	private float lever;
	private float sectionArea;
	/**
	 * Induced inflow carried between computeForce calls. Only computeForce moves it, by at most
	 * 4*stepLimit per call, and stop clears it.
	 */
	private float accumulatedFlow;
	private float referenceLoad;

	private boolean halted;
	private boolean reduced;

	/**
	 * Per-section tilt offsets, indexed by the section argument (0 to 2), which computeForce adds
	 * to pitch. They stay zero until prepare writes them.
	 */
	private float[] boundaryStates;

	private Vector3f scratchA;
	private Vector3f scratchB;
	private Vector3f scratchC;

	private float rateScale;
	private float lastOutput;

	public DynamicForceModel(
		PhysicsBody vessel,
		float[] centre,
		float[] flow,
		float inScale,
		float inRadius,
		float inBoundary,
		float inVorticity,
		float inGap,
		float inSpan,
		float inDensity,
		float[] inHighProfile,
		float inReactionTime,
		float[] inProfile,
		float inGas,
		float inEquilibrium,
		float inRate,
		float inReference,
		float inRateScale
	)
	{
		this.vessel = vessel;
		this.rateScale = inRateScale;
		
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
		
		// Set to (0, -flow.z, flow.y), normalized, which has a zero dot product with flowAxis for
		// any flow; for flow (0,0,1) this gives (0,-1,0).
		verticalAxis = new Vector3f();
		verticalAxis.setX(0.0F);
		verticalAxis.setY(-flowAxis.getZ());
		verticalAxis.setZ(flowAxis.getY());
		verticalAxis.normalize();
		
		stepLimit = inRate;
		
		span = inSpan;
		chord = inGap;
		
		density = inDensity;

		lowProfile = Curve.fromSamples( inProfile );
		lowProfile.setMin( 0.10471976F );
		
		gain = inGas;
		decayLength = inEquilibrium;

		lever = inReactionTime;

		highProfile = Curve.fromSamples( inHighProfile );
		highProfile.setMin( 0.2777778F );

		this.centre = new Vector3f( centre );
		
		inflowVector = new Vector3f();
		GeometryMath.cross( inflowVector, this.centre, flowAxis );
		
		lateralOffset = new Vector3f();
		GeometryMath.cross(
			lateralOffset, this.centre, normalAxis
		);
		
		verticalOffset = new Vector3f();
		GeometryMath.cross( verticalOffset, this.centre, verticalAxis );

		frameMatrix = new Matrix3f(
			normalAxis.getX(), normalAxis.getY(), normalAxis.getZ(),
			flowAxis.getX(), flowAxis.getY(), flowAxis.getZ(),
			verticalAxis.getX(), verticalAxis.getY(), verticalAxis.getZ()
		);
	
		upperRadius = inRadius;
		lowerRadius = inBoundary;
		
		upperSquared = upperRadius * upperRadius;
		lowerSquared = lowerRadius * lowerRadius;
		
		upperCubed = upperSquared * upperRadius;
		lowerCubed = lowerSquared * lowerRadius;
		
		// Area of the annulus between the two radii; for radii 2 and 0.5 it is π·3.75 ≈ 11.78.
		sectionArea = 3.1415927F *
			(upperRadius * upperRadius - lowerRadius * lowerRadius)
		;
		
		scale = inScale;

		// Example: radii 2 and 0.5 with chord 0.5 give taperRatio 3, so circulation = 2π·3/5 ≈
		// 3.77 times vorticity times density.
		float taperRatio = ( upperRadius - lowerRadius ) / this.chord;
		
		this.circulation = 
			2.0F * 3.1415927F * taperRatio / ( 2.0F + taperRatio ) * inVorticity * inDensity
		;

		tangentScratch = new Vector3f();
		relativeVelocityScratch = new Vector3f();
		localVelocityScratch = new Vector3f();
		hullVelocityScratch = new Vector3f();
		
		scratchA = new Vector3f();
		scratchB = new Vector3f();
		scratchC = new Vector3f();

		boundaryStates = new float[3];

		// Here both the inflow argument and accumulatedFlow are zero (the field default, since
		// stop has not run yet), so only the first term of flowTerm contributes.
		referenceLoad = Math.abs(
			flowTerm(
				inRateScale, 0.0F, inReference * scale
			)
		);

		// Clears the flags and the inflow, so a new model starts unhalted with zero inflow.
		stop();
	}

	@Override
	final public void stop()
	{
		halted = false;
		reduced = false;
		accumulatedFlow = 0.0F;
		lastOutput = 0.0F;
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
	 * Closed form of circulation·chord·span·∫(s·p²·ρ² − p·(v+λ)·ρ)dρ from lowerRadius to
	 * upperRadius, where s is inSwirl, p is inPitchRate, v is inInflow and λ is accumulatedFlow.
	 * Example: with circulation·chord·span = 1, radii 2 and 0, s = 0.1, p = 10 and v+λ = 1, the
	 * result is 0.1·100·0.3333·8 − 10·0.5·4 ≈ 6.66.
	 */
	private float flowTerm(
		float inSwirl,
		float inInflow,
		float inPitchRate
	)
	{
		return
			circulation * this.chord * this.span * inPitchRate * inPitchRate * inSwirl *
				0.3333F * (upperCubed - lowerCubed) +
			-circulation * chord * span * inPitchRate * (inInflow +
				accumulatedFlow) * 0.5F * (upperSquared - lowerSquared);		
	}

	@Override
	final public float computeForce( 
		float tilt,
		float collective,
		Vector3f outForce,
		Vector3f outTorque,
		Vector3f inLocal,
		int section
	)
	{
		// f becomes 60% of scale*collective while reduced and zero while halted. It is the rate
		// used by flowTerm and the divisor in lastOutput.
		float f = scale * collective;
		
		if ( reduced )
		{
			f *= 0.6F;
		}
		
		if ( halted )
		{
			f *= 0.0F;
		}
		
		float pitch = 
			tilt *
			lowProfile.evaluate(
				collective
			)
		;

		// Adds the offset solved by prepare, or zero before prepare has run.
		pitch = pitch + boundaryStates[ section ];
				
		// The relative velocity is the negated body-frame form of inLocal plus the result of
		// vessel.computeWorldPoint for centre.
		vessel.inverseRotate( relativeVelocityScratch, inLocal );
		relativeVelocityScratch.mul( -1.0F );

		vessel.computeWorldPoint( hullVelocityScratch, centre );
		relativeVelocityScratch.add( hullVelocityScratch );

		GeometryMath.multiplyMatrixVector(
			localVelocityScratch, frameMatrix,  relativeVelocityScratch
		);

		float vI = localVelocityScratch.getY();
		float vN = localVelocityScratch.getX();
		float vV = localVelocityScratch.getZ();
		
		float vDirSquared = vN*vN + vV*vV;

		float vDir = FastMath.sqrt( vDirSquared );
		
		// Weights the flow-axis component by lever before adding the squared cross-flow speed;
		// highProfile maps this value to the factor that scales the inflow target.
		float vEmp = vDirSquared + lever* vI*vI;
	
		float powerExponent = highProfile.evaluate( vEmp );

		// Uses the accumulatedFlow left by the previous call, because the inflow update comes
		// after this line.
		float aL = 
			flowTerm( pitch, vI, f )
		;
		
		float signA = Math.signum( aL );
		
		// Signed momentum inflow. Example: density 1, area 1, aL 8 and vI 0 give 0.5·√16 = 2; with
		// vI 2 the result is 0.5·(√20 − 2) ≈ 1.24. When aL is 0, signA is 0 and so is aA.
		float aA =
			0.5F*(
					FastMath.sqrt( vI*vI + 2.0F * Math.abs(aL) / density / sectionArea ) - signA*vI
			)*signA
		;
		
		// Limits each step to ±4·stepLimit. Example: with stepLimit 0.05, a residual of 0.5 moves
		// the inflow by 0.2, while a residual of 0.1 is applied in full. A zero residual adds
		// nothing.
		float res = aA * powerExponent - accumulatedFlow;
		
		float devRate = 4.0F * stepLimit * Math.signum( res );
		
		if ( Math.abs(devRate) >= Math.abs(res) )
		{
			accumulatedFlow += (res);
		}
		else
		{
			accumulatedFlow += devRate;			
		}
		
		vessel.rotateVector( tangentScratch, flowAxis );
		
		// The force decays exponentially with cross-flow speed: at vDir equal to decayLength the
		// factor is gain·0.368.
		float thrustMag = 
			gain * FastMath.pow(
				2.7182817F,
				-vDir / decayLength
			)
		;
		
		// The force points along flowAxis rotated into the vessel's frame, scaled by aL and
		// thrustMag.
		outForce.setX(
			tangentScratch.getX() * aL * thrustMag
		);
		outForce.setY(
			tangentScratch.getY() * aL * thrustMag
		);
		outForce.setZ(
			tangentScratch.getZ() * aL * thrustMag
		);
		
		// The torque uses aL without the thrustMag factor.
		outTorque.setX(
			inflowVector.getX()  * aL
		);
		
		outTorque.setY(
			inflowVector.getY()  * aL
		);
		
		outTorque.setZ(
			inflowVector.getZ()  * aL
		);

		lastOutput = 0.0F;

		// This guard skips the division by f when f is zero or negative, leaving lastOutput at
		// zero before it is divided by rateScale.
		if ( f > 0.0F )
		{
			lastOutput = Math.abs( pitch -
				1.5F * ( vI + accumulatedFlow ) / f / upperRadius
			);
		}

		lastOutput = lastOutput / rateScale;

		// Uses the inflow just updated and clamps negative products to zero.
		return Math.max( 0.0F, aL * ( vI + accumulatedFlow ) );
		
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

		// Derives a collective and a slip term from the wheel and tire models; these stay fixed
		// through every probe.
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

		// Each probe moves accumulatedFlow and lastOutput, so both are saved here and put back
		// after every computeForce call, leaving the running state as it was before solving.
		// scratchC is never written, so each probe passes a zero inLocal.
		float savedFlow = accumulatedFlow;
		float savedOutput = lastOutput;

		computeForce(
			innerBoundary,
			collective,
			scratchA,
			scratchB,
			scratchC,
			section
		);

		accumulatedFlow = savedFlow;
		lastOutput = savedOutput;

		// tx holds the residual at the current inner end of the bracket.
		float tx = scratchB.getY() + oISa;

		computeForce(
			outerBoundary,
			collective,
			scratchA,
			scratchB,
			scratchC,
			section
		);

		accumulatedFlow = savedFlow;
		lastOutput = savedOutput;

		// Ten halvings shrink the bracket by 1024; with roll 0.5 the width falls from 1 to about
		// 0.001.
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

			accumulatedFlow = savedFlow;
			lastOutput = savedOutput;

			// A sign change between the inner end and mid keeps the root in [inner, mid].
			// Otherwise, including when the product is exactly zero, the inner end moves to mid.
			// With no sign change anywhere, the result drifts toward outerBoundary.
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

		// Offsets are zeroed before solving because computeForce adds boundaryStates[section] to
		// pitch, and a stale offset would shift every probe.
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

	/**
	 * Returns the value from the latest computeForce call made outside solveRoot, since solveRoot
	 * restores lastOutput after each probe.
	 */
	final public float getLastOutput()
	{
		return lastOutput;
	}

}
