/*
 * Shows a cube model whose twelve face geometries are recolored from a three-entry rotation state,
 * and moves it as a thrown object. The constructor loads the faces, applies shadow settings,
 * scales the node and paints the initial state. placeAt sets a resting point on the ground, and
 * launch gives a velocity and a lifetime. onTime then integrates the position each tick and
 * reports to the Simulation listener. Colors are written into each face's own material, so
 * painting order decides the final color of a face shared by two layers.
 */
package net.ZaldeVel.throwing;

import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.renderer.queue.RenderQueue;
import com.jme3.renderer.queue.RenderQueue.ShadowMode;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.aircraft.ModelLoader;
import net.ZaldeVel.aircraft2.Simulation;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.config.RenderSettings;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.math.ModelInfo;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

public final class RubiksCube extends Node implements Updatable2
{

    /**
     * The twelve keys used to pick geometries from the loaded model; paintFace ignores any name
     * the model did not provide.
     */
    private ArrayList                   faceNames;

    /**
     * Shared by all instances; each color is a dark ambient and light diffuse pair, with grey
     * specular for every color.
     */
    private static ColorRGBA            colorYellowDark = new ColorRGBA(0.65f, 0.65f, 0.0f, 1.0f);
    private static ColorRGBA            colorYellowLight = new ColorRGBA(0.7f, 0.7f, 0.14f, 1.0f);

    private static ColorRGBA            colorBlueDark = new ColorRGBA(0.0f, 0.0f, 0.65f, 1.0f);
    private static ColorRGBA            colorBlueLight = new ColorRGBA(0.14f, 0.14f, 0.7f, 1.0f);

    private static ColorRGBA            colorGreenDark = new ColorRGBA(0.0f, 0.65f, 0.0f, 1.0f);
    private static ColorRGBA            colorGreenLight = new ColorRGBA(0.14f, 0.7f, 0.14f, 1.0f);

    private static ColorRGBA            colorRedDark = new ColorRGBA(0.65f, 0.0f, 0.0f, 1.0f);
    private static ColorRGBA            colorRedLight = new ColorRGBA(0.7f, 0.14f, 0.14f, 1.0f);

    private static ColorRGBA            colorGrey = new ColorRGBA(0.65f, 0.65f, 0.65f, 1.0f);

    private HashMap                     geometriesByName;

    private Attachment                  mesh;

    /**
     * Rest point from placeAt, with Y before the distanceAt lowering; reset copies it back into
     * location.
     */
    private float[]                     position = new float[3];

    /**
     * Minus half the size; placeAt subtracts it, so the cube rests half a size above the track
     * height.
     */
    private float                       offset;

    private Vector3f                    velocity = new Vector3f();

    /**
     * One entry per axis X, Y, Z. A first entry of -99 means all faces blue; otherwise +1 or -1
     * marks a yellow layer and +2 or -2 a red layer on that side of the axis.
     */
    private int[]                       rotationState;

    /**
     * Current position, moved by onTime and copied into the node translation; getLocation returns
     * this same object.
     */
    private Point3f                     location = new Point3f();

    /**
     * Seconds accumulated by onTime since construction or reset; expireTime is compared against
     * it.
     */
    private float                       elapsed;
    private float                       expireTime;

    private Simulation                  listener;

    public RubiksCube(SimulatorApp app, float size, Simulation listener)
    {

        rotationState = new int[3];
        this.listener = listener;
        this.offset = -size/2;

        // Names of the face geometries to load
        this.faceNames = new ArrayList();
        this.faceNames.add("XY");
        this.faceNames.add("Xy");
        this.faceNames.add("xY");
        this.faceNames.add("xy");
        this.faceNames.add("YZ");
        this.faceNames.add("Yz");
        this.faceNames.add("yZ");
        this.faceNames.add("yz");
        this.faceNames.add("ZX");
        this.faceNames.add("Zx");
        this.faceNames.add("zX");
        this.faceNames.add("zx");

        float radius = 0.5f * size;

        ModelLoader loader = new ModelLoader();

        ModelInfo mInfo = new ModelInfo();
        mInfo.setPath(FilePaths.getCagePath());

        try
        {
            // If loading throws IOException, only the stack trace is printed and geometriesByName
            // stays null.
            geometriesByName = loader.loadGeometries(app.getAssetManager(), mInfo.getDirectory(), "", mInfo.getFileName(), faceNames, null, null, false);

        }
        catch(IOException e)
        {
            e.printStackTrace();
        }

        mesh = new Attachment(geometriesByName);

        ShadowMode shadowMode;

        // The cast and receive flags combine into one of four shadow modes, read once at
        // construction.
        if(RenderSettings.getInstance().isShadowCastEnabled() && RenderSettings.getInstance().isShadowReceiveEnabled())
        {
            shadowMode = RenderQueue.ShadowMode.CastAndReceive;
        }
        else if(RenderSettings.getInstance().isShadowCastEnabled())
        {
            shadowMode = RenderQueue.ShadowMode.Cast;
        }
        else if(RenderSettings.getInstance().isShadowReceiveEnabled())
        {
            shadowMode = RenderQueue.ShadowMode.Receive;
        }
        else
        {
            shadowMode = RenderQueue.ShadowMode.Off;
        }

        Geometry g;
        Iterator i = this.geometriesByName.values().iterator();

        // Applies the chosen shadow mode to every loaded face geometry.
        while (i.hasNext())
        {
            
            g = (Geometry)i.next();
            g.setShadowMode(shadowMode);
            g.getMaterial();
            
        }

        this.attachChild(mesh);
        // Scales the whole node uniformly by half the size.
        this.setLocalScale(radius);

        elapsed = 0.0f;
        this.expireTime = -1.0f;

        rotationState[0] = 0;
        rotationState[1] = 0;
        rotationState[2] = 0;
        
        // The state is all zeros here, so every face is painted green.
        this.refreshFaces();
    }
    private void paintFace(String geomName, int colorID)
    {
        // Names missing from the model and faces without a material are skipped without error.
        Geometry g = (Geometry)this.geometriesByName.get(geomName);

        if (g == null)
        {
            return;
        }

        Material m = g.getMaterial();

        if(m == null)
        {
             return;
        }

        // Recognised codes are -99 blue, 0 green, 1 yellow and 2 red; any other code leaves the
        // material's colors unchanged.
        switch(colorID)
        {
            case -99:
                m.setColor("Ambient", RubiksCube.colorBlueDark);
                m.setColor("Diffuse", RubiksCube.colorBlueLight);
                m.setColor("Specular", RubiksCube.colorGrey);
                break;
            case 0:
                m.setColor("Ambient", RubiksCube.colorGreenDark);
                m.setColor("Diffuse", RubiksCube.colorGreenLight);
                m.setColor("Specular", RubiksCube.colorGrey);
                break;
            case 1:
                m.setColor("Ambient", RubiksCube.colorYellowDark);
                m.setColor("Diffuse", RubiksCube.colorYellowLight);
                m.setColor("Specular", RubiksCube.colorGrey);
                break;
            case 2:
                m.setColor("Ambient", RubiksCube.colorRedDark);
                m.setColor("Diffuse", RubiksCube.colorRedLight);
                m.setColor("Specular", RubiksCube.colorGrey);
                break;
        }
    }
    /**
     * Each layer method paints the four faces whose names hold its axis letter in upper case for
     * the positive side or lower case for the negative side.
     */
    private void applyXLayer(int colorID)
    {
        this.paintFace("XY", colorID);
        this.paintFace("Xy", colorID);
        this.paintFace("ZX", colorID);
        this.paintFace("zX", colorID);
    }
    
    private void applyXNegLayer(int colorID)
    {
        this.paintFace("xY", colorID);
        this.paintFace("xy", colorID);
        this.paintFace("Zx", colorID);
        this.paintFace("zx", colorID);
    }
    
    private void applyYLayer(int colorID)
    {
        this.paintFace("YZ", colorID);
        this.paintFace("Yz", colorID);
        this.paintFace("XY", colorID);
        this.paintFace("xY", colorID);
    }
    private void applyYNegLayer(int colorID)
    {
        this.paintFace("yZ", colorID);
        this.paintFace("yz", colorID);
        this.paintFace("Xy", colorID);
        this.paintFace("xy", colorID);
    }
    private void applyZLayer(int colorID)
    {
        this.paintFace("yZ", colorID);
        this.paintFace("YZ", colorID);
        this.paintFace("Zx", colorID);
        // Each Z layer paints both faces on its side of the Z axis, here and below.
        this.paintFace("ZX", colorID);
    }
    private void applyZNegLayer(int colorID)
    {
        this.paintFace("yz", colorID);
        this.paintFace("Yz", colorID);
        this.paintFace("zx", colorID);
        this.paintFace("zX", colorID);
    }
     
    /**
     * Paints every loaded geometry, taking the names from the map's keys.
     */
    private void paintAllFaces(int colorID)
    {
        Set set = this.geometriesByName.keySet();
        Iterator i = set.iterator();

        while (i.hasNext())
        {
            String key = (String)i.next();

            this.paintFace(key, colorID);
        }
    }
    /**
     * Only the first entry is checked for -99. Otherwise every face starts green, then all yellow
     * layers are applied and then all red layers, so red wins on shared faces. Example: state {1,
     * 0, -2} paints XY, Xy, ZX and zX yellow, then yz, Yz, zx and zX red, leaving zX red.
     */
    private void refreshFaces()
    {
        if(this.rotationState[0] == -99)
        {
            this.paintAllFaces(-99);
            return;
        }

        this.paintAllFaces(0);
        
        if(this.rotationState[0] == 1)
        {
            this.applyXLayer(1);
        }
        else if(this.rotationState[0] == -1)
        {
            this.applyXNegLayer(1);
        }

        if(this.rotationState[1] == 1)
        {
            this.applyYLayer(1);
        }
        else if(this.rotationState[1] == -1)
        {
                this.applyYNegLayer(1);
        }

        if(this.rotationState[2] == 1)
        {
            this.applyZLayer(1);
        }
        else if(this.rotationState[2] == -1)
        {
            this.applyZNegLayer(1);
        }

        if(this.rotationState[0] == 2)
        {
            this.applyXLayer(2);
        }
        else if(this.rotationState[0] == -2)
        {
            this.applyXNegLayer(2);
        }

        if(this.rotationState[1] == 2)
        {
            this.applyYLayer(2);
        }
        else if(this.rotationState[1] == -2)
        {
            this.applyYNegLayer(2);
        }

        if(this.rotationState[2] == 2)
        {
            this.applyZLayer(2);
        }
        else if(this.rotationState[2] == -2)
        {
            this.applyZNegLayer(2);
        }

    }
    /**
     * Copies the values of newState, which needs at least three entries, and repaints only when
     * one of them changed; the caller's array itself is not kept.
     */
    public final void setRotation(int newState[])
    {
        boolean updateNeeded = false;

        for(int i = 0; i < 3; i++)
        {
            if(this.rotationState[i] != newState[i])
            {
                updateNeeded = true;
                this.rotationState[i] = newState[i];
            }
        }

        if(updateNeeded)
        {
            this.refreshFaces();
        }
    }
    public final void placeAt(float positionX, float positionZ)
    {
        this.position[0] = positionX;
        // Stores the track height minus offset, half a size above the ground; location is then
        // lowered by the solver's distanceAt, while position keeps the unlowered value.
        this.position[1] = TrackRenderer.getHeight(positionX, positionZ)-this.offset;
        this.position[2] = positionZ;

        this.location.set(positionX, this.position[1], positionZ);

        float offset = ConstraintSolver.getInstance().distanceAt(this.location);

        this.location.subY(offset);

        // Moves the node at once, so the cube shows at its rest point before any tick.
        this.setLocalTranslation(this.location.getX(), this.location.getY(), this.location.getZ());
    }

    /**
     * Restores location from position without the distanceAt lowering, clears time and velocity,
     * and paints all faces blue through the -99 state. The node translation only changes on the
     * next onTime.
     */
    public final void reset()
    {
        this.location.setX(this.position[0]);
        this.location.setY(this.position[1]);
        this.location.setZ(this.position[2]);
        this.elapsed = 0.0f;
        this.expireTime = -1.0f;
        this.velocity.setZero();
        this.rotationState[0] = -99;
        this.rotationState[1] = -99;
        this.rotationState[2] = -99;
        this.refreshFaces();
    }

    @Override
    public final void onTime(long currentTime)
    {
        // currentTime is treated as a per-tick duration in nanoseconds; 16,666,667 gives about
        // 0.0167 s.
        float deltaTime = (float) currentTime*0.000000001f;

        this.elapsed += deltaTime;

        // Explicit Euler step: location moves by velocity times delta, and no gravity is applied
        // here.
        this.location.addX(this.velocity.getX()*deltaTime);
        this.location.addY(this.velocity.getY()*deltaTime);
        this.location.addZ(this.velocity.getZ()*deltaTime);

        // Fires on every tick after elapsed passes expireTime, not just once. After construction
        // or reset expireTime is -1, so any tick with a non-negative delta triggers it until
        // launch sets a later time.
        if(this.elapsed > this.expireTime)
        {
            this.listener.onExpired();
        }

        this.setLocalTranslation(this.location.getX(), this.location.getY(), this.location.getZ());

        // The listener steps after the node already has its new translation.
        this.listener.step(deltaTime);
    }

    public final void launch(Vector3f releaseVel, float duration)
    {
        
        // Lifetime counts from the time already elapsed: elapsed 2.0 and duration 1.5 give
        // expireTime 3.5. The velocity values are copied, so later changes to releaseVel do not
        // affect this flight.
        this.expireTime = this.elapsed + duration;
        this.velocity.set(releaseVel);
    }
    public final Point3f getLocation()
    {
        return this.location;
    }
}
