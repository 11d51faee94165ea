package net.ZaldeVel.noise;

import com.jme3.scene.Node;

import java.util.List;
import java.util.Vector;

import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.curve.Curve;
import net.ZaldeVel.curve.TanCurve;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.aircraft.Aircraft;
import net.ZaldeVel.physics.noise.NoiseTable;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.FastMath;
import org.openmali.vecmath2.Vector3f;

/**
 * A system of particles - e.g. smoke plumes from an aircraft.
 *
 */
public final class ParticleSystem implements ParticleSource
{
  //
  //
  //  CONSTRUCTOR
  //
  //
  
  /**
   * Normal constructor.
   * 
   * @param physics the emitting body, e.g. an aircraft.
   * @param towPlane flag passed on when querying the emitter intensity.
   * @param curveValues intensity curve as x/y sample pairs, or a single tan curve parameter
   */
  public ParticleSystem(final SimulatorApp app, final PhysicsBody physics,
                        final float maxFactor,
                        final float density, final int yOffset,
                        final float speed, final float lifespan, final float power,
                        final float jitter, final float width, final float person,
                        final float noseDown, final float xpos, final float ypos,
                        final float zpos, final float xdir, final float ydir,
                        final float zdir, final int buf, final float timeOn,
                        final boolean towPlane, final float[] curveValues)
  {
    // Determine if this is an aircraft or not:

    this.yMode = 1;
    // Aircraft use yMode 0 and any other body 1. In update, yMode is the component index passed to
    // setValue and mulValue on the slip vector.
    if (physics instanceof Aircraft) {
      this.yMode = 0;
    }

    // Get a reference to the physics engine:

    this.physics = physics;

    // Make the particle array:

    this.maxParticles = Math.round(40.0f*maxFactor);
    this.density = density;
    this.growthRate = power;
    this.speed = speed;
    this.lifespan = lifespan;
    this.baseHeight = 0.0f;
    this.jitter = jitter;

    // Flag for the intensity query:
    
    this.looping = towPlane;

    // Parse the spline:

    if (curveValues == null) {
      // A null or empty curve gives a constant factor of 1, so update emits at maxParticles per
      // second whatever the intensity.
      this.curve = Curve.constant(1.0f);
    }
    else if (curveValues.length == 0) {
      this.curve = Curve.constant(1.0f);
    }
    else if (curveValues.length == 1) {
      // A single value is a TanCurve parameter. It is sampled at x = 0, 0.1, ... 1.0 into 11 x/y
      // pairs (22 floats), for example data[4] = 0.2 and data[5] = raw.shape(0.2).
      final TanCurve raw = new TanCurve(curveValues[0]);
      final float[] data = new float[22];
      for (int k = 0; k <= 10; ++ k) {
        data[2*k + 0] = 0.1f*k;
        data[2*k + 1] = raw.shape(data[2*k + 0]);
      }
      this.curve = Curve.fromSamples(data);
    }
    else {
      // Two or more values are taken as x/y pairs, the same layout as the sampled tan curve above.
      this.curve = Curve.fromSamples(curveValues);
      this.curve.setMin(0.01f);
      this.curve.setMax(0.01f);
    }

    // Get the emitter details:

    this.source = (Emitter) physics;

    // Store nozzle details:

    this.nozzle = new Vector3f(xpos, ypos, zpos);
    this.direction = new Vector3f(xdir, ydir, zdir);
    this.gravity   = new Vector3f();
    this.bouyancy  = new Vector3f();

    // Normalize the direction vector:

    this.direction.normalize();

    // Scratch vectors:

    this.target    = new Vector3f();
    this.normalX   = new Vector3f();

    // Create particles:

    this.numParticles = (int) (maxParticles*density);
    // Pool size is truncated, not rounded. For example, maxFactor 1 and density 2.5 give 40 * 2.5
    // = 100 particles, and density 0 gives an empty pool.
    for (int k = 0; k < numParticles; ++ k) {
      final Particle p = new Particle();

      p.scale = 0.1f;
      p.size  = 1.0f;
      // A time of 0 passes the live test (>= 0) in update once. After one frame's dt it is
      // negative and the particle is parked at the origin.
      p.currentTime = 0.0f;
      particles.add(p);
    }

    // Create the batch plume emitter:

    this.batch = new SmokeEmitter(numParticles, app, this, width, person, noseDown, buf, yOffset);

    // Add to root node (of app scenegraph):

    this.root = new Node();
    this.root.attachChild(this.batch.geometry);
    app.addHolder(new SceneNodeHolder(this.root, app.getSceneNode()));

    // Now begin updating:

    final GameLoop frame = GameLoop.getInstance();
    // From here on update runs every frame, so every field it reads must already be assigned.
    frame.attachItem(this);

    this.particleIdx = 0;
  }

  //
  //
  //  GET PARTICLE LIST
  //
  //

  @Override
  public final List getParticles()
  {
    return particles;
  }

  //
  //
  //  GET ROOT NODE
  //
  //

  /**
   * Get scene node root.
   */
  public final Node getRoot()
  {
    return (this.root);
  }

  //
  //
  //  UPDATE EMISSIONS
  //
  //

  /**
   * Update the particle emissions.
   */
  public final void update(final long time)
  {
    // time is in nanoseconds, so 16,666,667 gives dt of about 0.0167 s.
    final float dt = (float)(1.0e-9*time);
    float etrack = 0.0f;
    float emit, toEmit;

    // Reset?
    
    if (this.emitTime < 0.0f) {
      // A negative emitTime marks a reset (the field's initial value and reset()). That frame only
      // zeroes it: nothing moves or emits, but the graphics still refresh.
      this.emitTime = 0.0f;
    }
    else {
      this.emitTime += dt;

      // Slip computations:

      final Vector3f sourceDirection = source.getDirection();
      // If the emitter position is within 0.1 of zero, its yMode component gets a random value of
      // NoiseTable.next() * 4.
      final Vector3f sourceSlip = this.slip;
      source.copySourcePosition(sourceSlip);
      if (sourceSlip.length() <= 0.1f) {
        sourceSlip.setValue(this.yMode, NoiseTable.next() * 4.0f);
      }
      // The yMode component is doubled for gravity and then scaled by a further 1/4 for buoyancy,
      // leaving half its original value. Both results are rotated into world space.
      sourceSlip.mulValue(this.yMode, 2.0f);
      this.physics.rotateVector(this.gravity, sourceSlip);
      sourceSlip.mulValue(this.yMode, 1.0f/4.0f);
      this.physics.rotateVector(this.bouyancy, sourceSlip);
      this.gravity.negate();
      this.bouyancy.negate();

      // The radius turns distance into vortexFactor = distance / radius, clamped to at least 1.
      // Radius 5 and distance 7.5 give 1.5, so the flow term is divided by 1.5, and only particles
      // within two radii are steered.
      final float vortexPower = source.getRadius();

      // For vortex calculations...

      final Vector3f axisAircraft = this.physics.getPosition2();
      this.physics.copyAxisY(this.normalX);

      // Update the particles:

      for (int k = 0; k < numParticles; ++ k) {
        final Particle p = (Particle) particles.get(k);
        if (p.currentTime >= 0.0f) {
          p.currentTime -= dt;
          p.position.addX(dt*p.velocity.getX());
          p.position.addY(dt*p.velocity.getY());
          p.position.addZ(dt*p.velocity.getZ());

          // Slow down the particles--"air friction":

          p.velocity.mul(1.0f - dt/lifespan);

          // Vortex effect? Get "distance" to aircraft:
          
          float vortexFactor = FastMath.sqrt(GeometryMath.distanceSquared(p.position, axisAircraft));
          vortexFactor /= vortexPower;
          if (vortexFactor < 1.0f) {
            vortexFactor = 1.0f;
          }

          // Check input flow vectors:

          if (vortexFactor < 2.0f) {
          
            // Wind or bouyancy direction?
    
            final float distX = p.position.getX() - axisAircraft.getX();
            final float distY = p.position.getY() - axisAircraft.getY();
            final float distZ = p.position.getZ() - axisAircraft.getZ();
            // dot2 is the particle's offset along the body Y axis less baseHeight, and dot1 is
            // gravity's component on that axis. The same sign picks buoyancy, otherwise gravity.
            float dot2 = normalX.getX()*distX + normalX.getY()*distY + normalX.getZ()*distZ;
            float dot1 = normalX.getX()*gravity.getX() + normalX.getY()*gravity.getY() + normalX.getZ()*gravity.getZ();
    
            // Choose the flow by the particle's side of the body axis:
    
            dot2 -= this.baseHeight;
            if (dot2*dot1 > 0.0f) {
              target.setX(sourceDirection.getX() + bouyancy.getX()/vortexFactor);
              target.setY(sourceDirection.getY() + bouyancy.getY()/vortexFactor);
              target.setZ(sourceDirection.getZ() + bouyancy.getZ()/vortexFactor);
            }
            else {
              target.setX(sourceDirection.getX() + gravity.getX()/vortexFactor);
              target.setY(sourceDirection.getY() + gravity.getY()/vortexFactor);
              target.setZ(sourceDirection.getZ() + gravity.getZ()/vortexFactor);
            }
            // Implicit blend v = (v + e * target) / (1 + e), with e = dt / lifespan. It stays
            // between v and target for any dt; dt 0.02 with lifespan 1 keeps about 98% of v.
            etrack = dt/lifespan;
            final float denom = etrack + 1.0f;
            p.velocity.setX(p.velocity.getX()/denom + etrack/denom*target.getX());
            p.velocity.setY(p.velocity.getY()/denom + etrack/denom*target.getY());
            p.velocity.setZ(p.velocity.getZ()/denom + etrack/denom*target.getZ());
          }

          // Any terrain collision? Get triangle from x-z:

          float height = TrackRenderer.getHeightAtPoint(p.position.getX(), p.position.getZ());
          // Ground level is lifted by 0.01. Only particles below it and still falling are bounced;
          // rising ones pass through.
          height += 0.01f;

          // Ground bounce:

          if (p.position.getY() < height) {
            if (p.velocity.getY() < 0.0f) {
              p.position.setY(height + 0.1f*NoiseTable.next());
              float jca = 6.2831855f*NoiseTable.next();
              // The fall speed becomes horizontal speed 2|vy| in a random direction. The vertical
              // speed is zeroed and the remaining life is cut by 0.3 s.
              p.velocity.setX(2.0f*FastMath.cos(jca)*p.velocity.getY());
              p.velocity.setZ(2.0f*FastMath.sin(jca)*p.velocity.getY());
              p.velocity.setY(0.0f);
              p.currentTime -= 0.3f;
            }
          }

          // Particle growth:

          p.scale += dt*growthRate/p.scale;
        }
        else {
          // Dead particles are parked at the origin.
          p.position.set(0.0f, 0.0f, 0.0f);
        }
      }

      // Compute the number of particles to release in this frame:
      
      final float intensity = source.getIntensity(this.looping);
      // emit is particles per second (toEmit = 1 / emit is the interval). At 3 or fewer,
      // accumulateTime tracks emitTime, so restarting emission gives no catch-up burst.
      final float curval = this.curve.evaluate(intensity);
      emit = this.maxParticles*curval;

      // Release some particles:

      if (emit <= 3.0f) {
        this.accumulateTime = this.emitTime; // resets after stopping emissions
      }
      else {
        final Vector3f w = this.physics.getVelocity();

        // Vortex effect? Compute curvature:

        float curvature = w.length();
        // Body speed of 1 or less gives no curvature, otherwise speed / 4. For example, 12 gives
        // 3.
        if (curvature <= 1.0f) {
          curvature = 0.0f;
        }
        else {
          curvature /= 4.0f;
        }

        // With emit 40, toEmit is 0.025 s, so a 0.1 s frame releases 4 particles.
        toEmit = 1.0f/emit;

        // Do this frame's emissions:

        while (accumulateTime + toEmit <= emitTime) {
          accumulateTime += toEmit;
          // etrack is how long ago this particle was due. It is moved that far along its velocity
          // and its life is shortened by the same amount, so one frame's batch does not bunch at
          // the nozzle.
          etrack = emitTime - accumulateTime;
          
          // Position and velocity:
          
          final Particle p = (Particle) particles.get(particleIdx);
          // The nozzle offset is in body space. It is rotated into world space and then shifted by
          // the body position.
          this.physics.rotateVector(p.position, this.nozzle);
          p.position.add(this.physics.getPosition2());
          this.physics.rotateVector(p.velocity, direction);
          p.velocity.addX(jitter*(NoiseTable.next() - 0.5f));
          p.velocity.addY(jitter*(NoiseTable.next() - 0.5f));
          p.velocity.addZ(jitter*(NoiseTable.next() - 0.5f));
          // Jitter is added before scaling, so it is relative to the unit direction. The speed
          // factor is speed * (1 + 0.5 * r) with the default variance.
          p.velocity.mul(speed*(1.0f + speedVariance*NoiseTable.next()));
          GeometryMath.addScaled(p.position, p.velocity, etrack);

          // Normal emissions--particle size and lifespan:

          p.size = density*(1.0f - 0.5f*NoiseTable.next());

          // Life equals size, density * (1 - 0.5 * r), less the time already elapsed since it was
          // due.
          p.currentTime = p.size - etrack;
          p.scale = 0.1f + 0.05f*NoiseTable.next();

          // Compute any particle curvature:

          p.curvature = curvature;
          if (curvature > 0.0f) {
            p.tangent.set(w);
            p.tangent.normalize();
          }
          // Ring buffer: the next slot is reused even if that particle is still alive.
          ++ particleIdx;
          if (particleIdx >= numParticles) {
            particleIdx = 0;
          }
        }
      }
    }

    // Update graphics:

    batch.update();
    batch.geometry.updateModelBound();
    root.updateModelBound();
  }

  //
  //
  //  RESET
  //
  //

  /**
   * Reset all particles and pause emission immediately.
   */
  public final void reset()
  {
    // The next update then only clears emitTime, and every particle is dead.
    emitTime = -1.0f;
    accumulateTime = 0.0f;
    for (int k = 0; k < numParticles; ++ k) {
      ((Particle) particles.get(k)).currentTime = -1.0f;
    }
    particleIdx = 0;
  }

  //
  // FIELDS FOR FURTHER MODIFICATION
  //
  private int yMode;
  /**
   * Holds Particle objects. Only indices 0 to numParticles - 1 are read.
   */
  private Vector particles = new Vector();
  private int numParticles;
  /**
   * These defaults are overwritten by the constructor, except speedVariance and baseHeight.
   */
  private float density      = 2.5f;
  private float growthRate   = 3.0f;
  private float speed        = 0.5f;
  private float jitter       = 0.3f;
  private float speedVariance= 0.5f;
  private float baseHeight;
  private Vector3f nozzle;
  private Vector3f direction;
  private float lifespan     = 1.0f;
  private float maxParticles = 40.0f;
  private Vector3f target;
  private Vector3f gravity;
  private Vector3f bouyancy;
  private Vector3f normalX;
  private Vector3f slip = new Vector3f();
  private float accumulateTime;
  private int particleIdx;
  private float emitTime = -1.0f;

  // Pointers to the scene node and physics:

  private Node root;
  private PhysicsBody physics;
  private SmokeEmitter batch;
  private Emitter source;
  private boolean looping;
  private Curve curve;
}
