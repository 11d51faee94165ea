/*
 * Loads a model's geometries, reusing a per-path cache, and places them under a node with the
 * given origin, yaw in degrees, uniform scale and shadow mode. A billboard body gets an extra
 * inner node that onTime turns about the vertical axis toward the camera. For collision,
 * computeBounds walks the node tree and turns each mesh triangle into a world-space
 * CollisionTriangle using the same yaw, scale and origin. It records their box, centre and squared
 * half-diagonal, which the RopeState getters return. The constructor may return early when loading
 * fails, leaving the node null, so callers check isLoaded; computeBounds must run before the
 * triangle, centre and bounds getters.
 */
package net.ZaldeVel.throwing;

import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.renderer.queue.RenderQueue.ShadowMode;
import com.jme3.scene.Geometry;
import com.jme3.scene.Mesh;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.ZaldeVel.aircraft.ModelLoader;
import net.ZaldeVel.collision.TextureAnimator;
import net.ZaldeVel.geometry.kernel.CollisionTriangle;
import net.ZaldeVel.geometry.kernel.RopeState;
import net.ZaldeVel.paths.FilePaths;

import org.openmali.FastMath;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;

public final class MeshBody implements RopeState, Updatable2
{
   private boolean isStatic;
   private boolean loaded;
   private boolean selectable;
   private Quaternion rotationQuat;
   private Node rootNode;
   private Spatial rotatingChild;
   private float radius;
   private float tolerance;
   private float spacing;
   private boolean collidable;
   private float angleRad;
   private float originX;
   private float originY;
   private float originZ;
   private float scaleFactor;
   /**
    * Filled by computeBounds; null until then, or always when the body isn't collidable.
    */
   private Vector triangles;
   private Point3f center;
   private float boundRadius;
   private float[] bounds;
   /**
    * Scratch vectors shared by every instance; collectTriangles copies their coordinates into each
    * triangle before reusing them.
    */
   private static Vector3f worldV0 = new Vector3f();
   private static Vector3f worldV1 = new Vector3f();
   private static Vector3f worldV2 = new Vector3f();
   private static Vector3f local0 = new Vector3f();
   private static Vector3f local1 = new Vector3f();
   private static Vector3f local2 = new Vector3f();
   private float maxX;
   private float minX;
   private float maxZ;
   private float minZ;
   private float maxY;
   private float minY;

   /**
    * The cache maps a path to a name-to-Geometry map. A hit clones every geometry. A miss without
    * a key stores the loaded map itself, so the first body uses the cached geometries and later
    * ones get clones.
    */
   public MeshBody(float originX, float originY, float originZ, float scaleFactor, float angleDegrees, boolean castShadow, boolean receiveShadow, boolean billboard, String path, boolean collidable, float radius, float tolerance, float damping, boolean isStatic, HashMap cache, String key, String[] textures, int frameRate, String texPref, boolean selectable)
   {
      this.radius = radius;
      this.tolerance = tolerance;
      this.collidable = collidable;
      // Kept in radians for transformPoint, which must rotate triangles the same way as the node
      // rotation set below.
      this.angleRad = angleDegrees * 3.1415927F / 180.0F;
      this.spacing = 0.0F;
      this.isStatic = isStatic;
      this.originX = originX;
      this.originY = originY;
      this.originZ = originZ;
      this.scaleFactor = scaleFactor;
      // Stays true unless a load step below fails.
      this.loaded = true;
      this.selectable = selectable;

      HashMap geometries;
      if (cache.containsKey(path))
      {
         // Reuse a model that was already loaded, cloning each geometry
         geometries = new HashMap();
         HashMap source = (HashMap)cache.get(path);
         Iterator i = source.keySet().iterator();

         while(i.hasNext())
         {
            String geomName = (String)i.next();
            geometries.put(geomName, ((Geometry)source.get(geomName)).clone());
         }
      }
      else
      {
         // Splits at the last '/': "a/b/m.obj" gives directory "a/b" and name "m.obj"; the path
         // needs at least one '/'.
         String aircraftPath = path.substring(0, path.lastIndexOf("/"));
         String modelName = path.substring(path.lastIndexOf("/") + 1);
         ModelLoader loader = new ModelLoader();
         ArrayList names = null;
         // With a key, only that geometry name is requested.
         if (key != null)
         {
            names = new ArrayList();
            names.add(key);
         }

         try
         {
            geometries = loader.loadGeometries(FilePaths.getAssetManager(), aircraftPath, "/", modelName, names, null, null, false);
         }
         catch (IOException ex)
         {
            geometries = null;
            this.loaded = false;
         }

         // A null or empty result marks the body unloaded and returns before any node is made, so
         // getNode then returns null.
         if (geometries == null)
         {
            this.loaded = false;
            return;
         }

         if (geometries.size() == 0)
         {
            this.loaded = false;
            return;
         }

         // Only full loads are cached; a keyed load holds just one geometry.
         if (key == null)
         {
            cache.put(path, geometries);
         }
      }

      Geometry g;
      // Only the geometry named by key is animated, and only when it was actually loaded.
      if (key != null && (g = (Geometry)geometries.get(key)) != null)
      {
         for(int tex = 0; tex < textures.length; ++tex)
         {
            // Names that don't start with http get texPref in front; this edits the caller's array
            // in place.
            if (!textures[tex].startsWith("http"))
            {
               textures[tex] = texPref + textures[tex];
            }
         }

         TextureAnimator.getInstance().addAnimation(g, textures, frameRate);
      }

      this.rootNode = new Node();

      Iterator j;
      // Attaches every geometry straight to the root node.
      for(j = geometries.values().iterator(); j.hasNext(); this.rootNode.attachChild((Spatial)j.next()))
      {
         ;
      }

      // Wrap the model so that it can be turned on its own
      if (billboard)
      {
         this.rotatingChild = this.rootNode;
         this.rootNode = new Node();
         this.rootNode.attachChild(this.rotatingChild);
         // This is the child's own rotation quaternion, which aimAt changes in place.
         this.rotationQuat = this.rotatingChild.getLocalRotation();
      }
      else
      {
         this.rotatingChild = null;
      }

      this.rootNode.setLocalRotation(new Quaternion(new float[]{0.0F, angleDegrees * 3.1415927F / 180.0F, 0.0F}));
      this.rootNode.setLocalScale(scaleFactor);
      this.rootNode.setLocalTranslation(originX, originY, originZ);
      // The cast and receive flags map onto the four shadow modes.
      if (castShadow && receiveShadow)
      {
         this.rootNode.setShadowMode(ShadowMode.CastAndReceive);
      }
      else if (castShadow)
      {
         this.rootNode.setShadowMode(ShadowMode.Cast);
      }
      else if (receiveShadow)
      {
         this.rootNode.setShadowMode(ShadowMode.Receive);
      }
      else
      {
         this.rootNode.setShadowMode(ShadowMode.Off);
      }

   }

   public final Node getNode()
   {
      return this.rootNode;
   }

   private void collectTriangles(Spatial spatial)
   {
      // Nodes recurse into their children; anything else is treated as a Geometry.
      if (spatial instanceof Node)
      {
         Node node = (Node)spatial;
         List children = node.getChildren();
         Iterator i = children.iterator();

         while(i.hasNext())
         {
            Spatial kid = (Spatial)i.next();
            this.collectTriangles(kid);
         }
      }
      else
      {
         Geometry geom = (Geometry)spatial;
         Mesh mesh = geom.getMesh();

         for(int i = 0; i < mesh.getTriangleCount(); ++i)
         {
            // Triangle corners come out in mesh coordinates and are moved into world space by
            // transformPoint.
            mesh.getTriangle(i, local0, local1, local2);
            this.transformPoint(worldV0, local0);
            this.transformPoint(worldV1, local1);
            this.transformPoint(worldV2, local2);
            CollisionTriangle tri = new CollisionTriangle(worldV0.getX(), worldV0.getY(), worldV0.getZ(), worldV1.getX(), worldV1.getY(), worldV1.getZ(), worldV2.getX(), worldV2.getY(), worldV2.getZ(), 0.0F, 0.0F, 0.0F, false, this.spacing, this.radius, this.tolerance, this.isStatic);
            // Zero-area triangles are dropped and don't widen the bounds.
            if (tri.getArea() > 0.0F)
            {
               this.triangles.add(tri);
               if (worldV0.getX() > this.maxX)
               {
                  this.maxX = worldV0.getX();
               }

               if (worldV1.getX() > this.maxX)
               {
                  this.maxX = worldV1.getX();
               }

               if (worldV2.getX() > this.maxX)
               {
                  this.maxX = worldV2.getX();
               }

               if (worldV0.getX() < this.minX)
               {
                  this.minX = worldV0.getX();
               }

               if (worldV1.getX() < this.minX)
               {
                  this.minX = worldV1.getX();
               }

               if (worldV2.getX() < this.minX)
               {
                  this.minX = worldV2.getX();
               }

               if (worldV0.getY() > this.maxY)
               {
                  this.maxY = worldV0.getY();
               }

               if (worldV1.getY() > this.maxY)
               {
                  this.maxY = worldV1.getY();
               }

               if (worldV2.getY() > this.maxY)
               {
                  this.maxY = worldV2.getY();
               }

               if (worldV0.getY() < this.minY)
               {
                  this.minY = worldV0.getY();
               }

               if (worldV1.getY() < this.minY)
               {
                  this.minY = worldV1.getY();
               }

               if (worldV2.getY() < this.minY)
               {
                  this.minY = worldV2.getY();
               }

               if (worldV0.getZ() > this.maxZ)
               {
                  this.maxZ = worldV0.getZ();
               }

               if (worldV1.getZ() > this.maxZ)
               {
                  this.maxZ = worldV1.getZ();
               }

               if (worldV2.getZ() > this.maxZ)
               {
                  this.maxZ = worldV2.getZ();
               }

               if (worldV0.getZ() < this.minZ)
               {
                  this.minZ = worldV0.getZ();
               }

               if (worldV1.getZ() < this.minZ)
               {
                  this.minZ = worldV1.getZ();
               }

               if (worldV2.getZ() < this.minZ)
               {
                  this.minZ = worldV2.getZ();
               }
            }
         }
      }

   }

   public final void computeBounds()
   {
      if (!this.collidable)
      {
         return;
      }

      // The extremes start at the opposite float limits so the first kept triangle sets them; with
      // no triangles they stay at those limits.
      this.maxX = -3.4028235E38F;
      this.maxY = -3.4028235E38F;
      this.maxZ = -3.4028235E38F;
      this.minX = Float.MAX_VALUE;
      this.minY = Float.MAX_VALUE;
      this.minZ = Float.MAX_VALUE;
      this.triangles = new Vector();
      this.collectTriangles(this.rootNode);

      // With no triangles, center and boundRadius keep their earlier values.
      if (this.triangles.size() > 0)
      {
         // A box 2 wide on every axis puts center at its middle and gives boundRadius 0.25 * (4 +
         // 4 + 4) = 3.
         this.center = new Point3f(0.5F * (this.minX + this.maxX), 0.5F * (this.minY + this.maxY), 0.5F * (this.minZ + this.maxZ));
         // Squared half diagonal of the bounding box
         this.boundRadius = 0.25F * ((this.maxX - this.minX) * (this.maxX - this.minX) + (this.maxY - this.minY) * (this.maxY - this.minY) + (this.maxZ - this.minZ) * (this.maxZ - this.minZ));
      }

      // Order is minX, maxX, minY, maxY, minZ, maxZ.
      this.bounds = new float[6];
      this.bounds[0] = this.minX;
      this.bounds[1] = this.maxX;
      this.bounds[2] = this.minY;
      this.bounds[3] = this.maxY;
      this.bounds[4] = this.minZ;
      this.bounds[5] = this.maxZ;
   }

   /**
    * Turns a point about Y by angleRad, scales it, then adds the origin; at 90 degrees, local (1,
    * 0, 0) becomes (0, 0, -scaleFactor) before the origin is added.
    */
   private void transformPoint(Vector3f worldV, Vector3f localV)
   {
      worldV.setZ(this.scaleFactor * (FastMath.cos(this.angleRad) * localV.getZ() - FastMath.sin(this.angleRad) * localV.getX()));
      worldV.setX(this.scaleFactor * (FastMath.sin(this.angleRad) * localV.getZ() + FastMath.cos(this.angleRad) * localV.getX()));
      worldV.setY(this.scaleFactor * localV.getY());
      worldV.addLocal(this.originX, this.originY, this.originZ);
   }

   @Override
   public final List getTriangles()
   {
      return this.triangles;
   }

   @Override
   public final void getCenter(Tuple3f anchor)
   {
      anchor.set(this.center);
   }

   @Override
   public final float[] getBounds()
   {
      return this.bounds;
   }

   @Override
   public final float getLength()
   {
      // Returns the squared half-diagonal from computeBounds.
      return this.boundRadius;
   }

   @Override
   public final float getFriction()
   {
      // Returns the radius given to the constructor.
      return this.radius;
   }

   @Override
   public final boolean isOpenBelow()
   {
      // Returns the selectable flag.
      return this.selectable;
   }

   @Override
   public final boolean isOpenAbove()
   {
      // Returns the isStatic flag.
      return this.isStatic;
   }

   public final boolean hasRotatingChild()
   {
      return this.rotatingChild != null;
   }

   public final void aimAt(Tuple3f target)
   {
      // Only billboard bodies have rotationQuat.
      if (this.rotationQuat != null)
      {
         // Yaw that points the child from the fixed origin, not the node's current position,
         // toward the target in the X-Z plane; a target straight along -Z from the origin gives
         // atan2(0, positive) = 0.
         float angle = FastMath.atan2(this.originX - target.getX(), this.originZ - target.getZ());
         this.rotationQuat.fromAngles(0.0F, angle, 0.0F);
         // The quaternion was changed in place, so the transform is flagged for refresh.
         this.rotatingChild.forceRefresh(true, false, false);
      }

   }

   /** A billboard keeps facing camera 1. */
   @Override
   public final void onTime(long deltaTime)
   {
      this.aimAt(net.ZaldeVel.camera.CameraController.getInstance(1).getPosition());
   }

   public final boolean isLoaded()
   {
      return this.loaded;
   }
}
