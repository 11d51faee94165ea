/*
 * Moves one part of a model from a command value by rotating a node about an axis, sliding a node
 * along an axis, or swinging a node on a circle around a hinge. Positive and negative commands are
 * scaled by separate limits. applyValues first limits how fast the value may change, then sets the
 * node transforms. When the object is a Chain, it also uses a root finder to solve each dependent
 * parent and rope link for the new angle. Their rotation and position are then set through the
 * chain's shared scratch arrays.
 */
package net.ZaldeVel.throwing;

import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.scene.Node;

import net.ZaldeVel.aircraft.ServoLinkage;
import net.ZaldeVel.curve.RootFinder;
import net.ZaldeVel.math.GeometryMath;

import org.openmali.FastMath;

public class Link
{
   /**
    * Angle limits in radians for negative and positive commands, converted from degrees in the
    * constructor.
    */
   private float negRange;
   private float posRange;
   Node rotatingNode;
   Node movingNode;
   private int index;
   private float scale;
   private float speedLimit;
   /**
    * Value from the previous call, used only when speedLimit is above zero.
    */
   private float lastValue;
   Vector3f axis;
   private Vector3f slideAxis;
   private Vector3f hingePoint;
   private Vector3f hingeDirection;
   private float negTranslation;
   private float posTranslation;
   private boolean rotates;
   private boolean translates;
   private boolean circular;
   private boolean clamped;
   Quaternion rotation;

   public Link(Node rotatingNode, Node movingNode, int command, float scale, ServoLinkage servo)
   {
      this.rotation = new Quaternion();
      this.rotates = servo.hasGeometry;
      this.translates = servo.hasShift;
      this.circular = servo.hasServoAxis;
      this.rotatingNode = rotatingNode;
      this.movingNode = movingNode;

      if (this.circular)
      {
         this.hingePoint = new Vector3f(servo.direction[0], servo.direction[1], servo.direction[2]);
         this.hingeDirection = new Vector3f(servo.normal[0], servo.normal[1], servo.normal[2]);
      }
      else
      {
         this.axis = new Vector3f(servo.secondPoint[0], servo.secondPoint[1], servo.secondPoint[2]);
      }

      // Degrees to radians: 30 degrees becomes about 0.5236.
      this.negRange = servo.minMaxAngle[0] * 0.017453292f;
      this.posRange = 0.017453292f * servo.minMaxAngle[1];
      this.slideAxis = new Vector3f(servo.shift[0], servo.shift[1], servo.shift[2]);
      this.negTranslation = servo.minMaxShift[0];
      this.posTranslation = servo.minMaxShift[1];
      this.index = command;
      this.scale = scale;
      this.speedLimit = servo.maxSpeed[0];
      this.clamped = servo.blockWhenLandingGearInside;
   }

   public final void applyValues(float[] commands, boolean flag)
   {
      float command = scale * commands[index];

      // A clamped link holds at zero while flag is false.
      if (clamped && !flag)
      {
         command = 0.0f;
      }

      // Limit how far the value may move per update
      if (speedLimit > 0.0F)
      {
         float dif = command - lastValue;

         // Each call may move the value by at most speedLimit * 0.001; with speedLimit 200 and
         // lastValue 0, a command of 1 becomes 0.2.
         if (Math.abs(dif) > speedLimit * 0.001F)
         {
            command = lastValue + speedLimit * 0.001F * Math.signum(dif);
         }

         lastValue = command;
      }

      // Positive commands use the positive limits and negative commands the negative ones; command
      // 0.5 with posRange 0.6 gives 0.3 radians.
      float actuatorPos = command >= 0.0f ? command * posRange : -command * negRange;
      float slidePos = command >= 0.0f ? command * posTranslation : -command * negTranslation;

      if (rotates)
      {
         rotatingNode.getLocalTransform().setRotation(rotation.fromAngleNormalAxis(actuatorPos, axis));
      }

      if (translates)
      {
         movingNode.getLocalTranslation().set(slidePos * slideAxis.getX(), slidePos * slideAxis.getY(), slidePos * slideAxis.getZ());
      }

      if (circular)
      {
         // The offset from rest is (cos - 1) * hingePoint + sin * hingeDirection, which is zero at
         // angle 0; it replaces any slide translation set just above.
         float c = FastMath.cos(actuatorPos) - 1.0f;
         float s = FastMath.sin(actuatorPos);
         movingNode.getLocalTranslation().set(c * hingePoint.getX() + s * hingeDirection.getX(), c * hingePoint.getY() + s * hingeDirection.getY(), c * hingePoint.getZ() + s * hingeDirection.getZ());
      }

      if (!(this instanceof Chain))
      {
         return;
      }

      // Solve the dependent links of the chain for the new actuator angle
      Chain chain = (Chain) this;
      // inverseRotation is built from endOrigin and the actuator angle, and every entry below
      // shares it.
      GeometryMath.rotationMatrixFromAxisArray(chain.inverseRotation, chain.endOrigin, actuatorPos);

      for (int i = 0; i < chain.links.size(); ++i)
      {
         // Entries with no link or no parent are skipped.
         if (chain.links.get(i) != null && chain.parents.get(i) != null)
         {
            // reference is startPoints[i] turned by inverseRotation and moved by startOrigin.
            GeometryMath.multiplyMatrixVectorAdd(chain.reference, chain.inverseRotation, (float[]) chain.startPoints.get(i), chain.startOrigin);
            // These per-entry fields are set on chain before the evaluator is built from it.
            chain.length = (Float) chain.lengths.get(i);
            chain.anchor = (float[]) chain.endDirections.get(i);
            chain.origin = (float[]) chain.endNormals.get(i);
            chain.top = (float[]) chain.endPoints.get(i);
            RootFinder rootFinder = new RootFinder(new ChainEvaluator(chain, (byte)0), 10, 1.0E-10f);
            // The root becomes the parent link's rotation angle about its own axis.
            float parentAngle = rootFinder.findRoot(0.0f, -actuatorPos);
            Link chainLink = (Link) chain.parents.get(i);
            chainLink.rotatingNode.getLocalTransform().setRotation(chainLink.rotation.fromAngleNormalAxis(parentAngle, chainLink.axis));
            GeometryMath.rotationMatrixFromAxisArray(chain.rotation, chain.origin, parentAngle);
            // projection is anchor turned by parentAngle about origin, plus top.
            GeometryMath.multiplyMatrixVectorAdd(chain.projection, chain.rotation, chain.anchor, chain.top);
            // axis is half of (reference + projection - midPoints[i] - startDirections[i]) and
            // becomes the rope link's translation below.
            chain.axis[0] = 0.5f * (chain.reference[0] + chain.projection[0] - ((float[]) chain.midPoints.get(i))[0] - ((float[]) chain.startDirections.get(i))[0]);
            chain.axis[1] = 0.5f * (chain.reference[1] + chain.projection[1] - ((float[]) chain.midPoints.get(i))[1] - ((float[]) chain.startDirections.get(i))[1]);
            chain.axis[2] = 0.5f * (chain.reference[2] + chain.projection[2] - ((float[]) chain.midPoints.get(i))[2] - ((float[]) chain.startDirections.get(i))[2]);
            GeometryMath.subtractArrays(chain.gravity, chain.projection, chain.reference);
            GeometryMath.normalize(chain.gravity);
            GeometryMath.crossArrays(chain.scratch, chain.gravity, (float[]) chain.rotationAxes.get(i));
            // For a unit rotationAxes[i], the cross product's length, taken here before the
            // normalize below, is the sine of the angle to gravity, so tilt lies between 0 and
            // -pi/2.
            float tilt = -FastMath.asin(FastMath.sqrt(GeometryMath.lengthSquared(chain.scratch)));
            GeometryMath.normalize(chain.scratch);
            Link ropeLink = (Link) chain.links.get(i);
            ropeLink.axis.set(chain.scratch[0], chain.scratch[1], chain.scratch[2]);
            ropeLink.rotatingNode.getLocalTransform().setRotation(ropeLink.rotation.fromAngleNormalAxis(tilt, ropeLink.axis));
            ropeLink.movingNode.getLocalTranslation().set(chain.axis[0], chain.axis[1], chain.axis[2]);
         }
      }

   }
}
