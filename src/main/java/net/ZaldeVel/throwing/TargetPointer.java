/*
 * Keeps one ground marker that follows the helicopter: a flat textured quad. While attached, it
 * sits in the scene and is registered with the game loop, so onTime moves it under the helicopter
 * each tick. attach and detach toggle this through the attached flag, so repeated calls do nothing
 * more. The node is built once, on first use, with the application given to attach.
 */
package net.ZaldeVel.throwing;

import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState;
import com.jme3.math.FastMath;
import com.jme3.math.Quaternion;
import com.jme3.renderer.queue.RenderQueue.Bucket;
import com.jme3.renderer.queue.RenderQueue.ShadowMode;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.hud.RectangleMesh;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.view.SimulatorApp;

public final class TargetPointer implements Updatable2
{
    private SimulatorApp    app;

    private Node            node;

    private float[]         position;

    private float           height          =   0.0f;

    private boolean         attached;

    /**
     * Created lazily by getInstance and kept from then on.
     */
    private static TargetPointer            instance    = null;

    public static TargetPointer getInstance()
    {
        if(instance == null)
        {
            instance = new TargetPointer();
        }

        return instance;
    }
    private TargetPointer()
    {
        node = null;
        position = new float[3];
    }

    /**
     * Needs app to be set already, since the material and texture load through its asset manager.
     */
    private void createPointer()
    {
        Material mat = new Material(this.app.getAssetManager(), "Common/MatDefs/Misc/Unshaded.j3md");

        mat.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
        // With depth writes off, the transparent marker does not hide geometry drawn after it.
        mat.getAdditionalRenderState().setDepthWrite(false);

        // The images folder is registered only for the texture load; the cache clear requires a
        // DesktopAssetManager.
        this.app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
        mat.setTexture("ColorMap", this.app.getAssetManager().loadTexture("/groundpointer.png"));
        this.app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
        ((DesktopAssetManager) this.app.getAssetManager()).clearCache();

        RectangleMesh mesh = new RectangleMesh(1.0f, 1.0f);
        Geometry result    = new Geometry("pointer", mesh);
        result.setMaterial(mat);
        result.setLocalRotation(new Quaternion(new float[] { -FastMath.HALF_PI, 0.0f, 0.0f}));


        this.node = new Node();
        this.node.attachChild(result);
        this.node.setQueueBucket(Bucket.Transparent);
        result.setShadowMode(ShadowMode.Off);
        // A freshly built node is not in the scene yet.
        this.attached = false;
    }

    public final void attach(SimulatorApp appRef)
    {
        this.app = appRef;

        if(this.node == null)
        {
            createPointer();
        }

        // Guarded so a second attach does not add the node or the updater twice.
        if(!this.attached)
        {
            this.attached = true;
            // Initial height only; onTime replaces it with the surface height on each tick.
            this.height = TrackRenderer.getYOffset() + 0.001f;
            this.app.addHolder(new SceneNodeHolder(this.node, this.app.getSceneNode()));
            GameLoop.getInstance().addUpdater(this);
            this.app.splitView.setShowPointer(true);
        }
    }

    public final void detach()
    {
        if(this.node == null)
        {
            createPointer();
        }

        if(this.attached)
        {
            this.attached = false;
            // Removal passes a new holder that wraps the same node and scene node.
            this.app.removeHolder(new SceneNodeHolder(this.node, this.app.getSceneNode()));
            GameLoop.getInstance().removeUpdater(this);
            this.app.splitView.setShowPointer(false);
        }
    }

    @Override
    public final void onTime(long currentTime)
    {
        SceneObject helicopter = this.app.getHelicopter();

        // Without a helicopter the marker goes to x and z of 0; position[1] is never used for
        // placement.
        if(helicopter != null)
        {
            helicopter.getPosition(this.position);
        }
        else
        {
            this.position[0] = 0.0f;
            this.position[2] = 0.0f;
        }

        // Lifted 0.001 above the surface so the marker does not share its depth with the ground.
        this.height = TrackRenderer.getSurfaceHeight(this.position[0], this.position[2]) + 0.001f;

        this.node.setLocalTranslation(this.position[0], this.height, this.position[2]);
    }

    public final boolean isAttached()
    {
        return this.attached;
    }
}
