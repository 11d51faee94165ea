/*
 * Loads a race track from an XML file and runs it as a sequence of areas. The constructor turns
 * each TrackObject element into an area via parseObject and builds order, which maps race
 * positions to object indices; any parse or order error leaves the track invalid. start sets up
 * visuals, registers a TrackUpdater in the game loop, resets progress and enters race mode; the
 * updater reads objects, order and currentIndex and advances currentIndex whenever the active area
 * reports a pass, restarting a looped track at order index 1 instead of 0. attachToScene removes
 * the updater, leaves race mode and hands each area node to the host under the airport root.
 */
package net.ZaldeVel.area;

import com.jme3.scene.Node;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.config.XmlConfig;
import net.ZaldeVel.mode.FlightMode;
import net.ZaldeVel.mode.FlightModeManager;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.view.SimulatorApp;

import org.jdom.Element;

/**
 * A race track.
 */
public final class Track extends XmlConfig
{
    // True if the file was loaded correctly.
    private boolean valid;

    // True if the order of areas is looped.
    boolean looped;

    // Name of the track file.
    private String name;

    // All track area objects.
    Vector objects;

    // The order of the track objects. Loaded from the file.
    int[] order;

    // The current index of the above order. Keeps the state.
    int currentIndex;

    // The simulator app.
    private SimulatorApp host;

    // The task that maintains the track objects.
    private TrackUpdater updater = null;

    /**
     * The constructor of a track. It parses the given file.
     *
     * @param nicename The nice name of the track. Not used.
     * @param file The filename of the track file.
     * @param host The simulator app.
     */
    public Track(String nicename, String file, SimulatorApp host)
    {
        super(file);
        this.name = file;
        this.host = host;

        objects = new Vector();

        // map takes each IndexList number to the position of its object in objects.
        HashMap map = new HashMap();
        List list;
        int index = 0;
        BaseArea baseArea;

        // index counts elements and objects grows in step with it, because any failed element
        // aborts the whole load, so index is also the object's position in objects.
        for (Iterator it = (list = rootElement.getChildren("TrackObject")).iterator(); it.hasNext(); index++)
        {
            if ((baseArea = parseObject((Element) it.next(), map, index)) != null)
            {
                objects.add(baseArea);
            }
            else
            {
                ConsoleLog.getInstance().append2("Problems reading Track objects in file " + name);
                valid = false;
                return;
            }
        }

        // A track needs at least two distinct index numbers.
        if (map.size() >= 2)
        {
            order = new int[map.size()];

            // order[i] is the object for number i+1, so the numbers must be exactly 1..N for N map
            // entries: e.g. numbers {1,2,5} give N=3 and the lookup of 3 fails.
            for (int i = 0; i < order.length; i++)
            {
                index = (int) map.getOrDefault(i + 1, -1);
                if (index >= 0)
                {
                    order[i] = index;
                }
                else
                {
                    ConsoleLog.getInstance().append2("Problems reading Track objects with the order. Missing: " + (i + 1) + " in " + name);
                    valid = false;
                    return;
                }
            }

            // Looped when one object carries both the first and the last number, e.g. a start gate
            // with IndexList "1 5" and three other objects numbered 2 to 4.
            if (order[order.length - 1] == order[0])
            {
                looped = true;
            }
            else
            {
                looped = false;
            }

            // valid becomes true only here; every error path leaves it false.
            valid = true;
        }
        else
        {
            ConsoleLog.getInstance().append2("Problems reading Track objects. Not sufficient many objects found in " + name);
            valid = false;
        }
    }

    /**
     * Parses an element to create the track object.
     *
     * @param element The element, which contains the track object data.
     * @param trackIndices The tracking index map. Every index is mapped to the index in this.objects.
     * @param currentObjectIndex The index of the current object. Used to fill indices.
     * @return The track object found in the element or null.
     */
    private BaseArea parseObject(Element element, HashMap trackIndices, int currentObjectIndex)
    {
        BaseArea result = null;
        float[] center;
        float yOffset;
        String value;
        String relative;
        AreaType type;
        int[] list;
        float[] vector = null;
        float[] direction = null;
        float horizontalHalfAxis = 0.0f;
        float verticalHalfAxis = 0.0f;
        float radius = 0, height = 0, minHeight = 0, maxHeight = 0, degrees = 0, timeLimit = 0;
        int rotationSteps = 0;
        boolean clockWise = false;


        // Type names match in any case; each failure below logs a message and returns null, which
        // aborts the whole track.
        if ((value = element.getChildTextTrim("Type")) != null)
        {
            if (value.equalsIgnoreCase("Gate"))
            {
                type = AreaType.Gate;
            }
            else if (value.equalsIgnoreCase("Pylon"))
            {
                type = AreaType.Pylon;
            }
            else if (value.equalsIgnoreCase("Circle"))
            {
                type = AreaType.Circle;
            }
            else if (value.equalsIgnoreCase("DirectionalHoverArea"))
            {
                type = AreaType.DirectionalHoverArea;
            }
            else if (value.equalsIgnoreCase("HoverArea"))
            {
                type = AreaType.HoverArea;
            }
            else if (value.equalsIgnoreCase("LandingArea"))
            {
                type = AreaType.LandingArea;
            }
            else if (value.equalsIgnoreCase("RotatingHoverArea"))
            {
                type = AreaType.RotatingHoverArea;
            }
            else
            {
                ConsoleLog.getInstance().append2("Problems reading TrackObject. Type " + value + " unknown.");
                return null;
            }
        }
        else
        {
            ConsoleLog.getInstance().append2("Problems reading TrackObject. Type missing.");
            return null;
        }

        // Numbers already claimed by earlier objects are rejected; this object's numbers are
        // registered only after all checks pass.
        if ((list = parseIntList(element.getChildTextTrim("IndexList"))) == null)
        {
            ConsoleLog.getInstance().append2("Problems reading TrackObject. IndexList missing.");
            return null;
        }
        else
        {
            for (int i = 0; i < list.length; i++)
            {
                if (trackIndices.containsKey(list[i]))
                {
                    ConsoleLog.getInstance().append2("Problems reading TrackObject. Index already exists: " + list[i]);
                    return null;
                }
            }
        }

        if ((center = parseFloatList(element.getChildTextTrim("Translation"))) == null)
        {
            ConsoleLog.getInstance().append2("Problems reading TrackObject. Translation missing.");
            return null;
        }
        else
        {
            // Translation must carry a Relative attribute; "true" in any case lifts y by the
            // terrain height at (x, z), other values keep y absolute.
            relative = element.getChild("Translation").getAttributeValue("Relative").trim();
            if (relative.equalsIgnoreCase("true"))
            {
                center[1] += TrackRenderer.getHeightAtPoint(center[0], center[2]);
            }
        }

        yOffset = parseFloatOr(element.getChildTextTrim("MarkerHeight"), 0.0f);
        // A present MarkerHeight must have its Relative attribute; any value except "false", or a
        // missing MarkerHeight, adds the global y offset.
        relative = element.getChild("MarkerHeight") == null ? "" : element.getChild("MarkerHeight").getAttributeValue("Relative").trim();
        if (!relative.equalsIgnoreCase("false"))
        {
            yOffset += TrackRenderer.getYOffsetValue();
        }

        // Direction is required only for these four types; for the others it stays null.
        if (type == AreaType.Circle || type == AreaType.Gate ||
                type == AreaType.DirectionalHoverArea || type == AreaType.RotatingHoverArea)
        {
            if ((direction = parseFloatList(element.getChildTextTrim("Direction"))) == null)
            {
                ConsoleLog.getInstance().append2("Problems reading TrackObject. Direction missing.");
                return null;
            }
        }

        // Pylons take RayDirection instead, passed on through vector.
        if (type == AreaType.Pylon)
        {
            if ((vector = parseFloatList(element.getChildTextTrim("RayDirection"))) == null)
            {
                ConsoleLog.getInstance().append2("Problems reading Gate. RayDirection missing.");
                return null;
            }
        }

        // Half axes must be positive; parseFloatOr falls back to 0, so a missing value fails as
        // well.
        if (type == AreaType.Gate)
        {
            if ((horizontalHalfAxis = parseFloatOr(element.getChildTextTrim("HorizontalHalfAxis"), 0.0f)) <= 0.0f)
            {
                ConsoleLog.getInstance().append2("Problems reading HorizontalHalfAxis. Value wrong.");
                return null;
            }

            if ((verticalHalfAxis = parseFloatOr(element.getChildTextTrim("VerticalHalfAxis"), 0.0f)) <= 0.0f)
            {
                ConsoleLog.getInstance().append2("Problems reading VerticalHalfAxis. Value wrong.");
                return null;
            }
        }

        // Radius must be positive for every round area type; a missing value fails through the 0
        // fallback.
        if (type == AreaType.Circle || type == AreaType.HoverArea || type == AreaType.DirectionalHoverArea ||
                type == AreaType.RotatingHoverArea || type == AreaType.LandingArea)
        {
            if ((radius = parseFloatOr(element.getChildTextTrim("Radius"), 0.0f)) <= 0.0f)
            {
                ConsoleLog.getInstance().append2("Problems reading Radius. Value wrong.");
                return null;
            }
        }

        // Pylon height follows the same positive rule.
        if (type == AreaType.Pylon)
        {
            if ((height = parseFloatOr(element.getChildTextTrim("Height"), 0.0f)) <= 0.0f)
            {
                ConsoleLog.getInstance().append2("Problems reading Height. Value wrong.");
                return null;
            }
        }

        // ClockWise must be present; only "true" in any case sets it, any other text leaves it
        // false.
        if (type == AreaType.Pylon || type == AreaType.RotatingHoverArea)
        {
            value = element.getChildTextTrim("ClockWise");
            if (value == null)
            {
                ConsoleLog.getInstance().append2("Problems reading ClockWise. Value wrong.");
                return null;
            }
            else
            {
                if (value.trim().equalsIgnoreCase("true"))
                {
                    clockWise = true;
                }
                else
                {
                    clockWise = false;
                }
            }
        }

        // Heights must satisfy min < max; with both missing, 0 >= 0 fails.
        if (type == AreaType.DirectionalHoverArea || type == AreaType.RotatingHoverArea || type == AreaType.HoverArea)
        {
            minHeight = parseFloatOr(element.getChildTextTrim("MinimumHeight"), 0.0f);
            maxHeight = parseFloatOr(element.getChildTextTrim("MaximumHeight"), 0.0f);
            if (minHeight >= maxHeight)
            {
                ConsoleLog.getInstance().append2("MinimumHeight >=  MaximumHeight. Value wrong.");
                return null;
            }
        }

        // Duration may be 0 or missing for plain and directional hover areas, but only negative
        // values fail.
        if (type == AreaType.DirectionalHoverArea || type == AreaType.HoverArea)
        {
            if ((timeLimit = parseFloatOr(element.getChildTextTrim("Duration"), 0.0f)) < 0.0f)
            {
                ConsoleLog.getInstance().append2("Duration <0. Value wrong.");
                return null;
            }
        }

        // Rotating areas need a positive Duration and at least one step; Steps defaults to 1 when
        // missing.
        if (type == AreaType.RotatingHoverArea)
        {
            if ((timeLimit = parseFloatOr(element.getChildTextTrim("Duration"), 0.0f)) <= 0.0f)
            {
                ConsoleLog.getInstance().append2("Duration <=0. Value wrong.");
                return null;
            }

            if ((rotationSteps = parseIntOr(element.getChildTextTrim("Steps"), 1)) <= 0)
            {
                ConsoleLog.getInstance().append2("Steps < 1.");
                return null;
            }
        }

        // Accuracy defaults to 20 degrees when absent but must be positive.
        if (type == AreaType.DirectionalHoverArea || type == AreaType.RotatingHoverArea)
        {
            // optional
            if ((degrees = parseFloatOr(element.getChildTextTrim("DirectionAccuracyDegrees"), 20.0f)) <= 0.0f)
            {
                ConsoleLog.getInstance().append2("DirectionAccuracyDegrees <=0. Value wrong.");
                return null;
            }
        }

        // Parsing finished create the objects.
        switch (type)
        {
            case Gate:
                result = new GateTrackObject(center, yOffset, direction, horizontalHalfAxis, verticalHalfAxis);
                break;

            // Pylon builds a TrackArea from height, ray direction and turn sense.
            case Pylon:
                result = new TrackArea(center, yOffset, height, vector, clockWise);
                break;

            case Circle:
                result = new CircleTrackObject(center, yOffset, direction, radius);
                break;

            case DirectionalHoverArea:
                result = new DirectionalHoverTrackObject(center, yOffset, direction,
                        radius, minHeight, maxHeight, degrees, timeLimit);
                break;

            case HoverArea:
                result = new HoverCircleArea(center, yOffset, radius, minHeight, maxHeight, timeLimit);
                break;

            case LandingArea:
                result = new LandingArea(center, yOffset, radius);
                break;

            // RotatingHoverArea builds a DirectionalHoverArea, which also takes the step count and
            // turn sense.
            case RotatingHoverArea:
                result = new DirectionalHoverArea(center, yOffset, direction,
                        radius, minHeight, maxHeight, degrees, timeLimit, rotationSteps, clockWise);
                break;
        }

        // Registering only now means a rejected object leaves the map unchanged.
        for (int i = 0; i < list.length; i++)
        {
            trackIndices.put(list[i], currentObjectIndex);
        }

        return result;
    }

    /**
     * Stops the updater and attaches all objects to the airport node.
     *
     * @param overrideLandingAreaHeight Not used.
     */
    public final void attachToScene(boolean overrideLandingAreaHeight)
    {

        // The updater is removed first so no pass checks run while the areas are moved into the
        // scene.
        if (updater != null)
        {
            GameLoop.getInstance().removeFrameListener(updater);
            updater = null;
        }
        FlightModeManager.getInstance().clearRaceMode();

        Node airportNode = host.getAirport().getSourceRoot();

        Iterator it;
        Node node;

        // Each area's node is passed to the host paired with the airport root node.
        for (it = this.objects.iterator(); it.hasNext(); )
        {
            node = ((BaseArea) it.next()).getNode();
            this.host.addHolder(new SceneNodeHolder(node, airportNode));
        }
    }

    /**
     * Initializes the visuals, starts the updater, resets the progress and switches to race mode.
     */
    public final void start()
    {
        // Visuals are set up on every call, while the updater is created and registered only when
        // none exists, so repeated calls add no extra listeners.
        if (objects != null)
        {
            for (BaseArea obj : (Vector<BaseArea>) objects)
            {
                obj.initVisual();
            }
        }

        if (updater == null)
        {
            updater = new TrackUpdater(this);
            GameLoop.getInstance().addFrameListener(updater);
        }

        // Progress is reset after the updater exists, making the first order entry the active
        // area.
        resetProgress();

        FlightModeManager.getInstance().setFlightMode(FlightMode.RACE);
    }

    /**
     * Resets the progress to the beginning.
     */
    public final void resetProgress()
    {
        // Every area is deactivated first so that exactly the order[0] area is active afterwards;
        // this relies on order, which the constructor fills only for a valid track.
        for (int i = 0; i < objects.size(); i++)
        {
            ((BaseArea) objects.get(i)).setState(AreaState.NOT_ACTIVE);
        }

        currentIndex = 0;
        if (objects.size() > 0)
        {
            ((BaseArea) objects.get(order[currentIndex])).setState(AreaState.ACTIVE);
        }
    }

    /**
     * Returns the valid flag.
     * @return True if the track is valid.
     */
    public final boolean isValid()
    {
        return valid;
    }

    /**
     * Refreshes the current track object.
     *
     * @param valid Passed to the current track object.
     */
    public final void setCurrentActive(boolean valid)
    {
        ((BaseArea) objects.get(order[currentIndex])).onRefresh(valid);
    }
}
