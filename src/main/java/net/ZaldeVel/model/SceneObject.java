/*
 * Abstract scene-graph node for a simulated object. It holds a root node that carries the mesh, is
 * moved by the physics body and is scaled, and it links timed tasks, up to three joint animators,
 * particle effects, and the color and texture sources. Subclasses set the shadow flags before
 * setMesh and call createSets once getModel works. applyAppearanceString parses a selection string
 * and applies colors and textures through the sources without saving. setSelection and setWaypoint
 * store two start-position indices and pass them to the world.
 */
package net.ZaldeVel.model;

import com.jme3.renderer.queue.RenderQueue.ShadowMode;
import com.jme3.scene.Node;

import java.util.StringTokenizer;
import java.util.Vector;

import net.ZaldeVel.camera.JointAnimator;
import net.ZaldeVel.camera.TimedTask;
import net.ZaldeVel.joystick.JoystickManager;
import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.noise.ParticleSystem;
import net.ZaldeVel.physics.noise.SmokeParticle;
import net.ZaldeVel.physics.rotor.SmokeSource;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.vecmath2.Point3f;

public abstract class SceneObject extends Node {
  /**
   * Both shadow flags are set by subclasses and read once by setMesh.
   */
  protected boolean castsShadow;

  private SimulatorApp world;
  private JointAnimator primaryControl;
  private JointAnimator secondaryControl;
  private JointAnimator tertiaryControl;

  private float scale;
  /**
   * Holds the mesh, is attached to the physics body, and is the node that visibility and scale act
   * on.
   */
  private Node root;
  private PhysicsBody body;
  private Vector tasks;
  private Attachment mesh;
  protected String identifier;
  protected String type;
  private NameSource colorSet;
  private ObjectSource textureSet;

  // 0 position in x, 1 position in y, 2 position in z
  private float[] bodyPosition = new float[3];
  private float bodySize;

  /**
   * Both indices start at -2 until setSelection or setWaypoint stores values.
   */
  public int colorIndex = -2;
  public int textureIndex = -2;
  protected boolean receivesShadow;

  // Sum of all particle systems that are attached to this model
  private Vector effects;
  /**
   * Starts at 0; toggleFade flips it around a 0.5 threshold.
   */
  private float fadeLevel;

  public SceneObject(String name, String type, boolean canCastShadow, SimulatorApp world) {
    super(name);
    effects = new Vector();
    identifier = name;
    this.type = type;
    this.world = world;
    primaryControl = null;
    secondaryControl = null;
    root = new Node();
    // Root is attached at construction, so the object starts visible.
    attachChild(root);
    tasks = new Vector();
    colorIndex = -2;
    textureIndex = -2;
  }

  /**
   * Both sources call getModel() on this object. Subclasses therefore call this only once
   * createShape can work.
   */
  protected final void createSets() {
    // The color source is built before the texture source, and both resolve the XML path from the
    // same identifier.
    colorSet = new NameSource(identifier, this);
    textureSet = new ObjectSource(identifier, this);
  }

  public final SimulatorApp getWorld() {
    return world;
  }

  public final Attachment getAttachment() {
    return mesh;
  }

  /**
   * Visibility works by attaching or detaching root, so everything under root appears or
   * disappears together.
   */
  public void setVisible(boolean visible) {
    if(visible) {
      attachChild(root);
    } else {
      detachChild(root);
    }
  }

  public final void setMesh(Attachment mesh) {
    this.mesh = mesh;
    root.attachChild(mesh);

    // When neither flag holds, no shadow mode is set and the mesh keeps its own.
    if(castsShadow && receivesShadow) {
      this.mesh.setShadowMode(ShadowMode.CastAndReceive);
    } else if(castsShadow) {
      this.mesh.setShadowMode(ShadowMode.Cast);
    } else if(receivesShadow) {
      this.mesh.setShadowMode(ShadowMode.Receive);
    }
  }

  /**
   * Does not reapply the shadow mode, so the new mesh keeps whatever mode it carries.
   */
  public final void replaceMesh(Attachment mesh) {
    root.detachChild(this.mesh);

    this.mesh = mesh;
    root.attachChild(this.mesh);
  }

  public final PhysicsBody getBody() {
    return body;
  }

  /**
   * The body must not be null; its offsets are copied element by element into bodyPosition.
   */
  public final void setBody(PhysicsBody body) {
    this.body = body;
    body.attachNode(root);

    float[] positionData = body.getOffsets();
    this.bodyPosition[0] = positionData[0];
    this.bodyPosition[1] = positionData[1];
    this.bodyPosition[2] = positionData[2];
    this.bodySize = body.getMinHeight();
  }

  public final Vector getTasks() {
    return tasks;
  }

  /**
   * Every control is added to tasks, and a JointAnimator is also stored in the first slot whose
   * flag is true, checked in the order second, third, fourth. Example: flags false, true, true
   * fill secondaryControl only.
   */
  public final void addControl(TimedTask control, boolean second, boolean third, boolean fourth) {
    tasks.add(control);
    if(control instanceof JointAnimator) {
      if(second) {
        primaryControl = (JointAnimator)control;
      } else if(third) {
        secondaryControl = (JointAnimator)control;
      } else if(fourth) {
        tertiaryControl = (JointAnimator)control;
      }
    }
  }

  public final void attachEffect(JoystickManager hid) {
    body.setAxisTuning(hid);
  }

  public final float getScale() {
    return scale;
  }

  public final void setScale(float scale) {
    this.scale = scale;
    root.setLocalScale(this.scale);
  }

  /**
   * Resets every task, resets the body only when starting, resets each non-null particle system,
   * then reapplies the stored scale to root.
   */
  public void setActive(boolean start) {
    for(int i = 0; i < tasks.size(); i++) {
      ((TimedTask)tasks.elementAt(i)).reset();
    }

    if(start && body != null) {
      body.resetState();
    }

    // Reset particle systems
    for(int i = 0; i < effects.size(); i++) {
      if(effects.get(i) != null) {
        ((ParticleSystem)effects.get(i)).reset();
      }
    }

    root.setLocalScale(scale);
  }

  /**
   * This and the other body setters below need setBody to have run first.
   */
  public final void setPosition(Point3f point) {
    body.setTargetPosition(point.getX(), point.getY(), point.getZ());
  }

  public final void setHeading(float heading) {
    body.setHeadingOffset(heading);
  }

  public final void setDirection(Point3f point) {
    body.setDesiredVelocity(point.getX(), point.getY(), point.getZ());
  }

  public final String getIdentifier() {
    return identifier;
  }

  /** The model file as the rotors of a RotorContext read it. */
  public final String getModelPath() {
    return getModel().getName();
  }

  /** false for a remote player's model; true for a demo session's own model. */
  protected boolean local = true, demo;
  public final void setLocal(boolean local) { this.local = local; }
  public final void setDemo(boolean demo) { this.demo = demo; }

  public final String getType() {
    return type;
  }

  public final void setType(String obj) {
    type = obj;
  }

  public final void fillMatrix(float[] matrix) {
    body.getRotation().get(matrix);
  }

  public final void getPosition(float[] position) {
    body.getPosition2().get(position);
  }

  public abstract Model getModel();

  /**
   * Tasks are updated in the order they were added.
   */
  public void update(long elapsed, long tpf) {
    // Do a complete tick of everything associated with this model
    for(int i = 0; i < tasks.size(); i++) {
      ((TimedTask)tasks.get(i)).update(elapsed, tpf);
    }
  }

  public final NameSource getColorSet() {
    return colorSet;
  }

  public final ObjectSource getTextureSet() {
    return textureSet;
  }

  /**
   * Segments are split on & and each segment on :; after the type word, the numbers are read in
   * shape and selection pairs. Example: colors:0:2:1:3 selects color 2 on shape 0 and color 3 on
   * shape 1, without saving.
   */
  public final void applyAppearanceString(String input) {
    // analyze the color-texture string of form textures:0:1&colors:0:1&[...]

    StringTokenizer tokenizer = new StringTokenizer(input, "&");
    while(tokenizer.hasMoreTokens()) {
      StringTokenizer tokens;
      String token;

      token = tokenizer.nextToken();
      tokens = new StringTokenizer(token, ":");

      if(tokens.hasMoreTokens()) {
        boolean colors = false;
        boolean textures = false;
        String identifier;

        // analyze type
        identifier = tokens.nextToken();
        // Any other type word makes the inner loop skip the segment.
        if(identifier.equalsIgnoreCase("colors")) {
          colors = true;
        } else if(identifier.equalsIgnoreCase("textures")) {
          textures = true;
        }

        // analyze shape id and selection
        while((colors || textures) && tokens.hasMoreTokens()) {
          int shape = -1;
          int selection = -1;

          // A non-number or a missing selection leaves -1, which is logged here and then skipped
          // by the check below.
          try {
            shape = Integer.parseInt(tokens.nextToken());
            selection = Integer.parseInt(tokens.nextToken());
          } catch(Exception e) {
            ConsoleLog.getInstance().append2("Problems while analyzing texture and color string " + input);
          }

          if(shape >= 0 && selection >= 0) {
            try {
              if(colors && colorSet != null) {
                colorSet.setSelection(shape, selection, false);
              } else if(textures && textureSet != null) {
                textureSet.setSelection(shape, selection, false);
              } else {
                continue;
              }
            } catch(Exception e) {
              // Errors from the sources, such as a shape index past their arrays, are logged
              // instead of thrown.
              ConsoleLog.getInstance().append2("Texture-Color-String " + input + " does not match the heli model " + this.getName());
            }
          }
        }
      }
    }
  }

  public final void refreshPrimary() {
    if(primaryControl != null) {
      primaryControl.toggle();
    }
  }

  public final void setPrimaryLevel(float level) {
    if(primaryControl != null) {
      primaryControl.setSpeed(level);
    }
  }

  public final void refreshSecondary() {
    if(secondaryControl != null) {
      secondaryControl.toggle();
    }
  }

  public final void setSecondaryLevel(float level) {
    if(secondaryControl != null) {
      secondaryControl.setSpeed(level);
    }
  }


  public final float[] getBodyPosition() {
    return bodyPosition;
  }

  public final float getBodySize() {
    return bodySize;
  }

  /**
   * Needs a body. Each smoke particle denser than 0.2 gets a particle system whose offset is
   * multiplied by the scale at the time of this call.
   */
  public final void createEffects() {
    SmokeSource hq;
    if((hq = (((SmokeSource)body))) != null) {
      Vector particles = hq.getSmokeEmitters().getParticles();
      for(int i = 0; i < particles.size(); i++) {
        SmokeParticle particle = ((SmokeParticle)particles.get(i));
        // only emitters above the density threshold get a particle system
        if(particle.density > 0.2d) {
          ParticleSystem system = new ParticleSystem(world,
          body, particle.density, particle.lifetime, particle.textureIndex, particle.startSize, particle.endSize, particle.spread, particle.speed,
          particle.color[0], particle.color[1], particle.color[2], particle.offset[0] * scale, particle.offset[1] * scale, particle.offset[2] * scale,
          particle.direction[0], particle.direction[1], particle.direction[2], particle.gravity, 0.0f, particle.fadeIn, particle.fadeOut);
          effects.add(system);
        }
      }
    }
  }

  public final Vector getEffects() {
    return effects;
  }

  /**
   * Values above 0.5 go to 0 and anything else goes to 1; for example, 0.3 becomes 1.
   */
  public final void toggleFade() {
    if(fadeLevel > 0.5f) {
      fadeLevel = 0.0f;
    } else {
      fadeLevel = 1.0f;
    }
  }

  public final void setFadeLevel(float level) {
    fadeLevel = level;
  }

  public final float getFadeLevel() {
    return fadeLevel;
  }

  public final void setFadeAmount(float level) {
    fadeLevel = level;
  }

  public final JointAnimator getPrimaryControl() {
    return primaryControl;
  }

  public final JointAnimator getSecondaryControl() {
    return secondaryControl;
  }

  public final JointAnimator getTertiaryControl() {
    return tertiaryControl;
  }

  /** Slot 0 picks the heli start position (colorIndex), slot 1 the plane one (textureIndex). */
  public final void setWaypoint(int slot, short key) {
    // Slot 0 replaces colorIndex with key and any other slot replaces textureIndex, while the
    // other index keeps its value. Example: slot 1 and key 5 with colorIndex 2 calls
    // setSelection(2, 5).
    setSelection(slot == 0 ? key : colorIndex, slot == 0 ? textureIndex : key);
  }

  /**
   * Both indices are stored before the world is told, and this object is passed along.
   */
  public final void setSelection(int color, int texture) {
    colorIndex = color;
    textureIndex = texture;

    world.setStartPosition(colorIndex, textureIndex, this);
  }
}
