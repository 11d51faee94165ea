/*
 * Builds a jME scene graph for a wind indicator at the sample's position and turns it with the
 * wind each frame. The root holds a pole and a raised pivot; the pivot holds a housing and an
 * offset arm, and the arm holds a tilted cone node carrying a textured tube mesh. When the sample
 * is marked valid, the pole's triangles become collision triangles handed to the constraint
 * solver, and their extent is recorded. Each update reads a turbulence vector: its horizontal
 * direction sets the pivot's yaw, and its length (capped at 3) sets the cone's roll and the tube's
 * scale. If any build step throws, the error is logged and getRoot returns null.
 */
package net.ZaldeVel.mesh;

import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.renderer.queue.RenderQueue;
import com.jme3.scene.Geometry;
import com.jme3.scene.Mesh;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.shader.VarType;
import com.jme3.texture.Texture;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.ZaldeVel.aircraft.ModelLoader;
import net.ZaldeVel.camera.Turbulence;
import net.ZaldeVel.camera.TimedTask;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.collision.SampleData;
import net.ZaldeVel.config.RenderSettings;
import net.ZaldeVel.geometry.kernel.CollisionTriangle;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.FastMath;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;

/**
 * A virtual windsock visual display of wind.
 * 
 */
public final class Windsock extends TimedTask
{
  //
  // CONSTRUCTOR
  //

  /**
   * Create a windsock at the position given by the sample data.
   */
  public Windsock(final SimulatorApp app, final SampleData obj)
  {
    this.settings = obj;
    // The orientation tuple holds the sample position, not a rotation. It becomes the root
    // translation and is added to every collision vertex.
    this.orientation = new Tuple3f(obj.posX, obj.posY, obj.posZ);
    // buildModel reads orientation and settings, so both must be assigned before this call.
    buildModel(app);

    // Turbulence vector for the wind:

    this.turbulence = new org.openmali.vecmath2.Vector3f();
  }

  //
  // BUILD THE MODEL
  //

  private void buildModel(final SimulatorApp app)
  {
    final ModelLoader loader = new ModelLoader();
    boolean draw = false;
    // Root is cleared first so that a failure anywhere in the try block leaves it null.
    this.root = null;

    // Construct the windsock scene node:

    try {
      this.root = new Node();
      this.root.setLocalTranslation(this.orientation.getX(), this.orientation.getY(), this.orientation.getZ());

      // Generate the "stab.obj" pole model for the windsock:

      final HashMap stab = loader.loadGeometries(FilePaths.getAssetManager(), FilePaths.getWindsockPath(), "/", "stab.obj", null, null, null, false);
      // Only the map's values are used. Each pole geometry hangs directly under root, so it takes
      // the sample translation.
      final Iterator<Geometry> keys = stab.values().iterator();
      while (keys.hasNext()) {
        final Geometry geo = keys.next();

        // Apply render settings and set the shadow mode:

        RenderSettings.apply();
        geo.setShadowMode(RenderQueue.ShadowMode.Cast);
        this.root.attachChild(geo);
      }

      // Now check the physical flag:

      if (this.settings.valid) {
        // Collision data is gathered only for samples flagged valid.
        draw = true;
      }

      // Collect windsock collision triangle vertices:

      if (draw) {
        // The extremes start inverted, so the first accepted vertex sets both min and max. If no
        // triangle is accepted, they stay at ±MAX_VALUE and bound carries those values.
        this.maxX = this.maxY = this.maxZ = -Float.MAX_VALUE;
        this.minX = this.minY = this.minZ = +Float.MAX_VALUE;
        this.hitBoxes = new Vector();
        // At this point root holds only the pole geometries. The pivot, housing, cone and sock are
        // attached later, so none of them contribute collision triangles.
        collectBounds(this.root);

        // Compute the center point of the windsock:

        if (this.hitBoxes.size() > 0) {
          final Point3f center = new Point3f(0.5f*(this.minX + this.maxX), 0.5f*(this.minY + this.maxY), 0.5f*(this.minZ + this.maxZ));
        }

        // The layout is minX, maxX, minY, maxY, minZ, maxZ. The values are in unshifted mesh
        // coordinates, while the triangles passed to the solver are shifted by the sample
        // position.
        this.bound = new float[6];
        this.bound[0] = this.minX;
        this.bound[1] = this.maxX;
        this.bound[2] = this.minY;
        this.bound[3] = this.maxY;
        this.bound[4] = this.minZ;
        this.bound[5] = this.maxZ;

        if (this.hitBoxes.size() > 0) {
          ConstraintSolver.getInstance().addWalls(this.hitBoxes);
        }
      }

      // An all-zero Euler angle array gives the identity rotation. update later rewrites this
      // quaternion in place.
      this.yaw = new Quaternion(new float[] {
              0.0f, 0.0f, 0.0f
      });

      this.pivot = new Node();
      // The pivot sits 2 units above the pole base, and its yaw turns everything attached beneath
      // it.
      this.pivot.setLocalTranslation(0.0f, 2.0f, 0.0f);
      this.pivot.setLocalRotation(this.yaw);
      this.root.attachChild(this.pivot);

      // Generate the "galgen.obj" model on the pivot:

      final HashMap galgen = loader.loadGeometries(FilePaths.getAssetManager(), FilePaths.getWindsockPath(), "/", "galgen.obj", null, null, null, false);
      final Iterator<Geometry> keys2 = galgen.values().iterator();
      while (keys2.hasNext()) {
        final Geometry geo = keys2.next();

        // Apply render settings and set the shadow mode:

        RenderSettings.apply();
        geo.setShadowMode(RenderQueue.ShadowMode.Cast);
        this.pivot.attachChild(geo);
      }

      // Rotating arm in the windsock:

      this.arm = new Node();
      // The arm is offset 0.2 along the pivot's X axis, so it swings around the pivot's vertical
      // axis as the yaw changes.
      this.arm.setLocalTranslation(0.2f, 0.0f, 0.0f);
      this.pivot.attachChild(this.arm);

      // Tilted cone node:

      this.tilt = new Quaternion(new float[] {
        0.0f, 0.0f, -(float) (0.5f*Math.PI)
      });

      // The initial tilt is -π/2 about Z. update overwrites it with a roll that depends on wind
      // strength.
      this.coneNode = new Node();
      this.coneNode.setLocalRotation(this.tilt);
      this.arm.attachChild(this.coneNode);

      // Generate the cone model:

      final HashMap cone = loader.loadGeometries(FilePaths.getAssetManager(), FilePaths.getWindsockPath(), "/", "cone.obj", null, null, null, false);
      final Iterator<Geometry> keys3 = cone.values().iterator();
      while (keys3.hasNext()) {
        final Geometry geo = keys3.next();

        // Apply render settings and set the shadow mode:

        RenderSettings.apply();
        geo.setShadowMode(RenderQueue.ShadowMode.Cast);
        this.coneNode.attachChild(geo);
      }

      // Windsock mesh:

      this.sockMesh = new HelixTubeMesh();
      // The sock geometry wraps sockMesh, whose scale update changes each frame.
      this.sock = new Geometry("windsock", this.sockMesh);
      RenderSettings.apply();
      this.sock.setShadowMode(RenderQueue.ShadowMode.CastAndReceive);

      //
      // TEXTURE:
      //

      final AssetManager mgr = app.getAssetManager();
      // The windsock folder is registered as a locator only for this one texture load and then
      // removed. The cast below throws for a non-desktop asset manager, and that exception lands
      // in the catch block.
      mgr.registerLocator(FilePaths.getWindsockPath(), FileLocator.class);
      final Texture windsock = mgr.loadTexture("windsock.png");
      mgr.unregisterLocator(FilePaths.getWindsockPath(), FileLocator.class);
      final DesktopAssetManager assetMgr = (DesktopAssetManager) mgr;
      assetMgr.clearCache();

      // Lit windsock material:

      final Material windsockMaterial;
      windsockMaterial = new Material(app.getAssetManager(), "Common/MatDefs/Light/Lighting.j3md");
      windsockMaterial.setParam("UseMaterialColors", VarType.Boolean, true);
      windsockMaterial.setTexture("DiffuseMap", windsock);
      windsockMaterial.setColor("Ambient", new ColorRGBA(0.3f, 0.3f, 0.3f, 1.0f));
      windsockMaterial.setColor("Diffuse", new ColorRGBA(0.8f, 0.8f, 0.8f, 1.0f));
      windsockMaterial.setColor("Specular", new ColorRGBA(0.8f, 0.8f, 0.8f, 1.0f));
      // With culling off, both faces of the tube are drawn, so its inside shows through the open
      // end.
      windsockMaterial.getAdditionalRenderState().setFaceCullMode(RenderState.FaceCullMode.Off);

      this.sock.setMaterial(windsockMaterial);

      // And now attach:

      this.coneNode.attachChild(this.sock);
    }
    catch (Exception e) {
      // Fields assigned before the failure keep their values; only root is reset to null.
      ConsoleLog.getInstance().append2(e.toString());
      this.root = null;
    }
  }

  //
  // GET ROOT NODE
  //

  public final Node getRoot()
  {
    return this.root;
  }

  //
  // COLLECT THE BOUNDS
  //
  private void collectBounds(final Spatial spatial)
  {
    // Nodes are walked recursively. Every non-Node spatial is cast to Geometry.
    if (spatial instanceof Node) {
      final Node asNode = (Node) spatial;
      final List<Spatial> c = asNode.getChildren();
      for (final Spatial geomSub : c) {
        collectBounds(geomSub);
      }
    }
    else {
      final Geometry asGeom = (Geometry) spatial;
      final Mesh mesh = asGeom.getMesh();
      final int nTri = mesh.getTriangleCount();
      for (int k = 0; k < nTri; ++ k) {
        // The scratch vectors are static, so they are shared by all windsock instances.
        mesh.getTriangle(k, scratchA, scratchB, scratchC);
        // Each vertex is taken in its mesh's own coordinates and shifted by the sample position
        // only. For example, the vertex (1, 0, 0) with the sample at (10, 0, 5) becomes (11, 0,
        // 5).
        final CollisionTriangle t = new CollisionTriangle(scratchA.getX() + this.orientation.getX(), scratchA.getY() + this.orientation.getY(), scratchA.getZ() + this.orientation.getZ(), scratchB.getX() + this.orientation.getX(), scratchB.getY() + this.orientation.getY(), scratchB.getZ() + this.orientation.getZ(), scratchC.getX() + this.orientation.getX(), scratchC.getY() + this.orientation.getY(), scratchC.getZ() + this.orientation.getZ(), 0.0f, 0.0f, 0.0f,
          false, 0.02f, this.settings.texU, this.settings.texV, false);
        // Degenerate triangles with zero area are neither stored nor counted toward the bounds.
        if (t.getArea() > 0.0f) {
          this.hitBoxes.add(t);
          if (scratchA.getX() > this.maxX) {
            this.maxX = scratchA.getX();
          }
          if (scratchB.getX() > this.maxX) {
            this.maxX = scratchB.getX();
          }
          if (scratchC.getX() > this.maxX) {
            this.maxX = scratchC.getX();
          }
          if (scratchA.getX() < this.minX) {
            this.minX = scratchA.getX();
          }
          if (scratchB.getX() < this.minX) {
            this.minX = scratchB.getX();
          }
          if (scratchC.getX() < this.minX) {
            this.minX = scratchC.getX();
          }
          if (scratchA.getY() > this.maxY) {
            this.maxY = scratchA.getY();
          }
          if (scratchB.getY() > this.maxY) {
            this.maxY = scratchB.getY();
          }
          if (scratchC.getY() > this.maxY) {
            this.maxY = scratchC.getY();
          }
          if (scratchA.getY() < this.minY) {
            this.minY = scratchA.getY();
          }
          if (scratchB.getY() < this.minY) {
            this.minY = scratchB.getY();
          }
          if (scratchC.getY() < this.minY) {
            this.minY = scratchC.getY();
          }
          if (scratchA.getZ() > this.maxZ) {
            this.maxZ = scratchA.getZ();
          }
          if (scratchB.getZ() > this.maxZ) {
            this.maxZ = scratchB.getZ();
          }
          if (scratchC.getZ() > this.maxZ) {
            this.maxZ = scratchC.getZ();
          }
          if (scratchA.getZ() < this.minZ) {
            this.minZ = scratchA.getZ();
          }
          if (scratchB.getZ() < this.minZ) {
            this.minZ = scratchB.getZ();
          }
          if (scratchC.getZ() < this.minZ) {
            this.minZ = scratchC.getZ();
          }
        }
      }
    }
  }

  //
  // STOP UPDATES
  //

  @Override
  public final void tick()
  {
    // Removing this task from the game loop's frame listeners stops further calls.
    final GameLoop frame = GameLoop.getInstance();
    frame.removeFrameListener(this);
  }

  //
  // UPDATE POSITION
  //

  @Override
  public final void update(final long start, final long finish)
  {
    // Obtain wind turbulence:

    Turbulence.getInstance().computeSimplePosition(this.turbulence);
    // The value is -atan2(z, x) in units of 1/250 radian, truncated to an int. For turbulence (1,
    // 0, 1), atan2 is about 0.785, times -250 gives -196, and times 0.004 later gives -0.784 rad.
    int yawAngle = (int) (-250.0f*FastMath.atan2(this.turbulence.getZ(), this.turbulence.getX()));
    float scaleFactor = this.turbulence.length();
    // Capping the length at 3 bounds the sine argument below at 0.99π.
    if (scaleFactor > 3.0f) {
      scaleFactor = 3.0f;
    }

    // The scale is 10 - 8.5·sin(0.33π·s), truncated. At s = 0 it is 2000, so the scale is 10. At s
    // = 1.5 it is 300, so the scale is 1.5. At s = 3 it is 1946, so the scale is about 9.73.
    int thetaAngle = (int) (200.0f*(10.0f - 8.5f*FastMath.sin(scaleFactor*3.1415927f*0.33f)));
    // At s = 0 the value is -314, giving a roll of -1.57 rad, close to the initial tilt. At s = 3
    // it is -78, giving -0.39 rad.
    int rollAngle = (int) (-314.15927f*(1.0f - 0.25f*scaleFactor));

    // Quaternions for modest oscillations:

    if (0.0f != (float) yawAngle) {
      this.yaw.fromAngles(0.0f, (float) yawAngle*0.004f, 0.0f);
    }
    if (0.0f != (float) rollAngle) {
      this.tilt.fromAngles(0.0f, 0.0f, rollAngle*0.005f);
    }
    if (0.0f != (float) thetaAngle) {
      this.sockMesh.setScale((float) thetaAngle*0.005f);
    }

    // Apply the rotations:

    this.coneNode.setLocalRotation(this.tilt);
    this.pivot.setLocalRotation(this.yaw);
  }

  //
  // FIELDS
  //
  private float angle = 0.0f;

  /**
   * Stays null when the build fails.
   */
  private Node root;
  private Quaternion tilt;
  private Quaternion yaw;
  private Node coneNode;
  private Node arm;
  private Node pivot;
  private Geometry sock;
  /**
   * Refilled by Turbulence on every update.
   */
  private org.openmali.vecmath2.Vector3f turbulence;
  private Tuple3f orientation;
  private HelixTubeMesh sockMesh;
  private float maxX;
  private float minX;
  private float maxZ;
  private float minZ;
  private float maxY;
  private float minY;
  /**
   * Holds the CollisionTriangle objects passed to the constraint solver.
   */
  private Vector hitBoxes;
  private float[] bound;
  private SampleData settings;

  /**
   * Reused by mesh.getTriangle for every triangle.
   */
  private static Vector3f scratchA = new Vector3f();
  private static Vector3f scratchB = new Vector3f();
  private static Vector3f scratchC = new Vector3f();
}
