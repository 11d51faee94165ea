/*
 * Builds a static basket: a textured jME scene node for display, plus collision data exposed
 * through RopeState. The constructor does all the work in one pass. It picks dimensions from the
 * length code, derives a ground-adjusted center, a radius value and an axis-aligned box, and
 * creates the mesh and material. It then builds one collision triangle on each of the four sides.
 * The getters afterwards only return stored values, and nothing recomputes them.
 */
package net.ZaldeVel.throwing;

import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState;
import com.jme3.math.ColorRGBA;
import com.jme3.renderer.queue.RenderQueue;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.texture.Texture;

import java.util.List;
import java.util.Vector;

import net.ZaldeVel.meshes.BasketMesh;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.config.RenderSettings;
import net.ZaldeVel.geometry.kernel.CollisionTriangle;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.RopeState;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.FastMath;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector4f;

public final class Basket implements RopeState
{
    private SimulatorApp    app;

    private Node            root;
    private Geometry        geometry;
    private Material        material;
    private Texture         texture;
    /**
     * Holds the CollisionTriangle objects made by makeTriangle; getTriangles hands out this same
     * Vector.
     */
    private Vector          triangles;

    /**
     * Spawn position as passed in; the visible geometry and the collision triangles are placed
     * from these, with posY used directly.
     */
    private float           posX, posY, posZ;
    private float height, size, width;

    /**
     * Ground-adjusted point: track height plus half the basket height, then lowered by the
     * solver's distanceAt value; its Y is also the bottom of bounds.
     */
    private Point3f         center;
    private float           radius;
    /**
     * Axis-aligned box stored as minX, maxX, minY, maxY, minZ, maxZ.
     */
    private float[]         bounds;

    public Basket(SimulatorApp appRef, float startX, float startY, float startZ, int length)
    {
        center = new Point3f();
        material = null;
        texture = null;
        geometry = null;

        this.app = appRef;

        this.posX = startX;
        this.posZ = startZ;
        this.posY = startY;
        
        // Maps the length code to dimensions (size x height): 0 gives 1.0 x 0.3, 1 gives 1.25 x
        // 0.4 and 2 gives 1.5 x 0.5, with width always equal to size. Any other code leaves all
        // three at 0.0f.
        switch(length)
        {
            case 0:
                this.size = 1.0f;
                this.width = this.size;
                this.height = 0.3f;
                break;
            case 1:
                this.size = 1.25f;
                this.width = this.size;
                this.height = 0.4f;
                break;
            case 2:
                this.size = 1.5f;
                this.width = this.size;
                this.height = 0.5f;
                break;
        }

        // Must run after the switch because it uses height; the solver is queried at the raised
        // point, and its result is subtracted so center sits lower by that distance.
        center.set(this.posX, TrackRenderer.getHeight(this.posX, this.posZ) + height/2.0f, this.posZ);
        float distance = ConstraintSolver.getInstance().distanceAt(center);

        center.subY(distance);

        // Returned by getLength. For code 0: 0.3*0.3/4 + 1*1/2 = 0.0225 + 0.5 = 0.5225.
        radius = (height*height)/4 + (size*size)/2;

        // Takes the larger of size and width so the box covers both the top and bottom edges; with
        // width equal to size, both give the same value.
        float field = size;

        if(width > field)
        {
            field = width;
        }

        bounds = new float[6];

        // For code 1 at posX 10 the X range is 9.375 to 10.625; the Y range starts at the adjusted
        // center and spans the full height.
        bounds[0] = this.posX - field/2;
        bounds[1] = this.posX + field/2;
        bounds[2] = center.getY();
        bounds[3] = center.getY() + height;
        bounds[4] = this.posZ - field/2;
        bounds[5] = this.posZ + field/2;

        this.root = new Node();

        if(this.material == null)
        {
            this.material = new Material(this.app.getAssetManager(), "Common/MatDefs/Misc/Unshaded.j3md");
            this.material.setColor("Color", new ColorRGBA(0.2f, 0.2f, 0.2f, 1.0f));
            this.material.getAdditionalRenderState().setFaceCullMode(RenderState.FaceCullMode.Off);
            this.material.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
        }
        if(this.texture == null)
        {
            // The images folder is registered only for this load and removed right after; the
            // cache clear needs the asset manager to be a DesktopAssetManager, or the cast throws
            // ClassCastException.
            this.app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);

                this.texture = this.app.getAssetManager().loadTexture("/wfliege.png");
                
                this.material.setTexture("ColorMap", this.texture);
                
            this.app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
            ((DesktopAssetManager) this.app.getAssetManager()).clearCache();
            
        }
        Geometry basketGeometry;
        
        if(this.geometry == null)
        {
            BasketMesh mesh = new BasketMesh(width, height);
            
            this.geometry = new Geometry("basket", mesh);
            this.geometry.setMaterial(this.material);
            
            // Shadow casting follows the global render setting as read at construction.
            if(RenderSettings.getInstance().isObjectShadowEnabled())
            {
                this.geometry.setShadowMode(RenderQueue.ShadowMode.Cast);
            }
            else
            {
                this.geometry.setShadowMode(RenderQueue.ShadowMode.Off);
            }

            basketGeometry = this.geometry;
        }
        else
        {
            basketGeometry = this.geometry.clone();
        }

        // Only the visible geometry and the triangles use posY; center and bounds are built from
        // the track height instead.
        basketGeometry.setLocalTranslation(this.posX, this.posY, this.posZ);

        this.root.attachChild(basketGeometry);
        // The material blends by alpha, and the transparent bucket has the node drawn after opaque
        // geometry.
        this.root.setQueueBucket(RenderQueue.Bucket.Transparent);

        // Each side gets one triangle: a bottom corner at half the width and two top corners at
        // half the size. Vertices go in as B, A, C, so the normal is (A-B) x (C-B). For the first
        // triangle with code 0 this is (-0.3, 0, 0), of length 0.3, giving the unit normal (-1, 0,
        // 0).
        this.triangles = new Vector();

        // Pooled vectors serve only as scratch holders for corner coordinates and are returned to
        // the pool once the triangles exist.
        Vector4f toriA = Vector4f.fromPool();
        Vector4f toriB = Vector4f.fromPool();
        Vector4f toriC = Vector4f.fromPool();
        Vector4f toriD = Vector4f.fromPool();

        toriA.set(this.posX-this.width/2, this.posY, this.posZ-this.width/2, 1);
        toriB.set(this.posX-this.size/2, this.posY+this.height, this.posZ-this.size/2, 1);
        toriC.set(this.posX-this.size/2, this.posY+this.height, this.posZ+this.size/2, 1);

        triangles.add(makeTriangle(toriB.getX(), toriB.getY(), toriB.getZ(), toriA.getX(), toriA.getY(), toriA.getZ(), toriC.getX(), toriC.getY(), toriC.getZ(), true));

        toriA.set(this.posX+this.width/2, this.posY, this.posZ-this.width/2, 1);
        toriB.set(this.posX+this.size/2, this.posY+this.height, this.posZ-this.size/2, 1);
        toriC.set(this.posX+this.size/2, this.posY+this.height, this.posZ+this.size/2, 1);

        triangles.add(makeTriangle(toriB.getX(), toriB.getY(), toriB.getZ(), toriA.getX(), toriA.getY(), toriA.getZ(), toriC.getX(), toriC.getY(), toriC.getZ(), true));

        toriA.set(this.posX-this.width/2, this.posY, this.posZ-this.width/2, 1);
        toriB.set(this.posX-this.size/2, this.posY+this.height, this.posZ-this.size/2, 1);
        toriC.set(this.posX+this.size/2, this.posY+this.height, this.posZ-this.size/2, 1);

        triangles.add(makeTriangle(toriB.getX(), toriB.getY(), toriB.getZ(), toriA.getX(), toriA.getY(), toriA.getZ(), toriC.getX(), toriC.getY(), toriC.getZ(), true));

        toriA.set(this.posX-this.width/2, this.posY, this.posZ+this.width/2, 1);
        toriB.set(this.posX-this.size/2, this.posY+this.height, this.posZ+this.size/2, 1);
        toriC.set(this.posX+this.size/2, this.posY+this.height, this.posZ+this.size/2, 1);

        triangles.add(makeTriangle(toriB.getX(), toriB.getY(), toriB.getZ(), toriA.getX(), toriA.getY(), toriA.getZ(), toriC.getX(), toriC.getY(), toriC.getZ(), true));

        Vector4f.toPool(toriA);
        Vector4f.toPool(toriB);
        Vector4f.toPool(toriC);
        Vector4f.toPool(toriD);

    }

    public final Node getNode()
    {
        return this.root;
    }

    /**
     * Returns the live Vector, not a copy.
     */
    @Override
    public final List getTriangles()
    {
        return this.triangles;
    }

    @Override
    public final void getCenter(Tuple3f curPosition)
    {
        curPosition.set(center);
    }

    @Override
    public final float getLength()
    {
        return radius;
    }

    @Override
    public final float[] getBounds()
    {
        // Returns the internal array, so writes by the caller change this basket's bounds.
        return bounds;
    }

    @Override
    public final float getFriction()
    {
        return 1.0f;
    }

    private static CollisionTriangle makeTriangle(float toriVertA, float toriVertB, float toriVertC, float toriVertD, float toriVertE, float toriVertF, float toriVertG, float toriVertH, float toriVertI, boolean surface)
    {
        // normal as cross product of the two edges leaving the first vertex
        float i = ((toriVertE-toriVertB) * (toriVertI-toriVertC)) - ((toriVertH-toriVertB) * (toriVertF-toriVertC));

        float j = ((toriVertF-toriVertC) * (toriVertG-toriVertA)) - ((toriVertI-toriVertC) * (toriVertD-toriVertA));
                
        float k = ((toriVertD-toriVertA) * (toriVertH-toriVertB)) - ((toriVertG-toriVertA) * (toriVertE-toriVertB));
      
        // len is the cross-product magnitude, twice the triangle area. For a code-0 side it is
        // 0.3, and 0.01*sqrt(0.3), about 0.0055, is passed on with the unit normal. Three
        // collinear or equal vertices give len 0 and NaN normal components.
        float len = FastMath.sqrt((i*i)+(j*j)+(k*k));
        
        return new CollisionTriangle(toriVertA, toriVertB, toriVertC, toriVertD, toriVertE, toriVertF, toriVertG, toriVertH, toriVertI, i/len, j/len, k/len, true, 0.01f*FastMath.sqrt(len), 1.0f, 1.0f, false);
      
    }

    @Override
    public final boolean isOpenBelow()
    {
        return false;
    }

    @Override
    public final boolean isOpenAbove()
    {
        return false;
    }
}
