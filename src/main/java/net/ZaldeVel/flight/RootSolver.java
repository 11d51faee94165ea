/*
 * Finds a split value in [-1, 1] between two wheels by bisection. The governor output and torque
 * limit feed each wheel's computeForce, the tire model splits each result into right and left
 * parts, and the weighted sum of both wheels' computeSlip is searched for a sign change.
 */
package net.ZaldeVel.flight;

import net.ZaldeVel.rotor.WheelPhysics;
import net.ZaldeVel.rotor.TireModel;
import net.ZaldeVel.rotor.Governor;

import org.openmali.vecmath2.Vector3f;

public final class RootSolver
{
	private float weightA, weightB;
	
	
	/**
	 * The two weights scale wheel A's and wheel B's slip in the bisection target.
	 */
	public RootSolver(float aOffset, float bOffset)
	{
		new Vector3f();
		new Vector3f();
		new Vector3f();
		
		weightA = aOffset;
		weightB = bOffset;
	}
	
	
	public final float findRoot(float dt, WheelPhysics wheelA, WheelPhysics wheelB, TireModel model, float vLen,
								float maxTorque, Governor governor)
	{
		float end = governor.evaluate(-vLen*1);
		
		float outerForceX = maxTorque;
		
		float outerForceY = end;
		
		float effectiveTorque = wheelA.computeForce(0.5f*vLen, outerForceY*1, maxTorque, model, 0);
		float forceX = outerForceX * model.evaluateRight(effectiveTorque, 0);
		float forceY = model.evaluateLeft(effectiveTorque, 0);
		
		float t = wheelB.computeForce(vLen*0.5f, outerForceY*1, maxTorque, model, 0);
		float u = outerForceX * model.evaluateRight(t, 0);
		float v = model.evaluateLeft(t, 0);
		
		// tmp is the mean right force, shared as (m+1)*tmp to A and (1-m)*tmp to B; m = 0 gives
		// each tmp.
		float tmp = 0.5f * (forceX+u);
		
		// bisection on the interval [-1, 1]
		float l = -1;
		float r = 1;
		
		float fl = (weightA * wheelA.computeSlip(forceY,  (l+1)*tmp, outerForceY*1) + weightB * wheelB.computeSlip(v, (1-l)*tmp, outerForceY*1));
		float fm;
		wheelA.computeSlip(forceY,  (r+1)*tmp, outerForceY*1);
		wheelB.computeSlip(v, (1-r)*tmp, outerForceY*1);
		
		final int iterations = 10;
		// Ten halvings shrink the interval from 2 to 2/1024, about 0.002.
		for (int i=0; i<iterations; ++i)
		{
			float m = 0.5f * (l+r);
			
			fm = weightA * wheelA.computeSlip(forceY,  (m+1)*tmp, outerForceY*1) + weightB * wheelB.computeSlip(v, (1-m)*tmp, outerForceY*1);
			
			// sign change between l and m: the root lies in the left half
			if (fl*fm<0)
				r=m;
			else
			{
				// fl always holds the value at l; without any sign change l climbs toward 1.
				l=m;
				fl=fm;
			}
		}
		
		return 0.5f*(l+r);
	}
	
	
}
