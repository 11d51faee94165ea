/*
 * Builds a servo linkage from configuration. The constructor reads either a "Visual<name>" section
 * or, when that section has no values, flat "Visual<name><Key>" entries, then rewrites the raw
 * values into the form that readers of the public fields expect. Pivot, second point and angle
 * range give the rotation; shift and its range give a translation; a servo axis switches to
 * computing a direction and a normal instead. The linkage type decides whether push rod anchors,
 * slave names and rod names are collected, and collected anchors end up relative to the pivot.
 */
package net.ZaldeVel.aircraft;

import java.util.Vector;

import net.ZaldeVel.config.ConfigReader;

import org.openmali.FastMath;

/**
 * Defines a linkage between control and servo.
 */
public final class ServoLinkage
{
    // Used for the suffix of the PushRodAnchors if there are multiple linkages for one master.
    private static String[] suffixes = {"", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    // Name.
    public String name;

    // The pivot and second point.
    public float[] pivot = new float[3];
    /**
     * secondPoint is rewritten by the constructor: relative to pivot in the servo axis case, a
     * unit vector from pivot with geometry but no axis, and (1,0,0) for a shift-only linkage.
     */
    public float[] secondPoint = new float[3];

    // The minimum and maximum angle.
    public float[] minMaxAngle = new float[2];

    // The minimum and maximum shift and the shift vector.
    public float[] minMaxShift = new float[2];
    /**
     * After construction shift is multiplied by toMesh when it was read without a servo axis, and
     * zeroed when only geometry was given.
     */
    public float[] shift = new float[3];

    // The maximum servo speed.
    public float[] maxSpeed = new float[1];

    // The servo axis.
    private float[] servoAxis = new float[3];

    /**
     * Direction and normal are calculated based on pivot, second point and servo axis.
     *
     * Direction is the direction from pivot that is heading to the second point.
     * Normal is a normal to the servo axis and direction.
     */
    public float[] direction = new float[3];
    /**
     * Both stay zero unless servo axis and full geometry are present; normal is servoAxis ×
     * (secondPoint − pivot) and is not scaled to unit length.
     */
    public float[] normal = new float[3];

    // The pivot geometry and shift are specified.
    public boolean hasGeometry;
    /**
     * hasShift ends true only when both Shift and MinMaxShift were read.
     */
    public boolean hasShift;

    // The max speed is specified.
    private boolean hasMaxSpeed;

    // The ServoAxis is specified.
    public boolean hasServoAxis;

    // Block the servo if the landing gear is inside.
    public boolean blockWhenLandingGearInside;

    /**
     * Stays null in the flat-key form, since only the section form reads Type; SLAVE and MASTER
     * fall back to NONE when their anchors are incomplete.
     */
    public LinkType type;

    /**
     * Slave and Rod names are bound together, because they are required at the same time.
     * push rods could be specified for multiple slaves on a single master.
     */
    public Vector slaveNames = new Vector();
    /**
     * Each accepted suffix appends to slaveNames, rodNames and pushRodAnchors together, so equal
     * indices describe one rod.
     */
    public Vector rodNames = new Vector();

    /**
     * Holds float[3] anchors: one for a slave, up to eleven for a master, shifted to
     * pivot-relative coordinates at the end of the constructor.
     */
    public Vector pushRodAnchors = new Vector();

    /**
     * toMesh scales only the shift vector; points and anchors keep the units they were read in.
     */
    public ServoLinkage(ConfigReader configReader, String name, float toMesh)
    {
        this.name = name;
        AircraftBuilder section;
        // A section with any values selects the section form; otherwise the flat keys below are
        // read.
        if (((section = configReader.getSection("Visual" + name)).values.size() > 0))
        {
            String value;

            blockWhenLandingGearInside = false;
            value = section.values.get("BlockWhenLandingGearInside");
            // Accepts "true" or "1" in any case, ignoring surrounding spaces.
            if (value != null && (value.trim().equalsIgnoreCase("true") || value.trim().equalsIgnoreCase("1")))
            {
                blockWhenLandingGearInside = true;
            }


            // All are mandatory
            value = section.values.get("Pivot");
            // hasGeometry ends true only if Pivot, SecondPoint and MinMaxAngle are all present: a
            // missing Pivot leaves the default false, which the &= steps cannot raise, and a later
            // missing key clears it.
            if (value != null)
            {
                AircraftBuilder.parseFloats(value, pivot);
                hasGeometry = true;
            }

            value = section.values.get("SecondPoint");
            if (value != null)
            {
                AircraftBuilder.parseFloats(value, secondPoint);
                hasGeometry &= true;
            }
            else
            {
                hasGeometry = false;
            }

            value = section.values.get("MinMaxAngle");
            if (value != null)
            {
                AircraftBuilder.parseFloats(value, minMaxAngle);
                hasGeometry &= true;
            }
            else
            {
                hasGeometry = false;
            }

            value = section.values.get("Shift");
            if (value != null)
            {
                AircraftBuilder.parseFloats(value, shift);
                hasShift = true;
            }

            // Same all-or-nothing rule as geometry: a Shift without MinMaxShift clears hasShift.
            value = section.values.get("MinMaxShift");
            if (value != null)
            {
                AircraftBuilder.parseFloats(value, minMaxShift);
                hasShift &= true;
            }
            else
            {
                hasShift = false;
            }

            value = section.values.get("MaxSpeed");
            if (value != null)
            {
                AircraftBuilder.parseFloats(value, maxSpeed);
                hasMaxSpeed = true;
            }

            value = section.values.get("ServoAxis");
            if (value != null)
            {
                AircraftBuilder.parseFloats(value, servoAxis);
                hasServoAxis = true;
            }

            value = section.values.get("Type");
            if (value != null)
            {
                // Matching ignores case; an unknown name falls back to NONE like a missing one.
                switch (value.toLowerCase())
                {
                    case "none":
                        type = LinkType.NONE;
                        break;
                    case "master":
                        type = LinkType.MASTER;
                        break;
                    case "slave":
                        type = LinkType.SLAVE;
                        break;
                    case "rod":
                        type = LinkType.ROD;
                        break;
                    default:
                        type = LinkType.NONE;
                        break;
                }
            }
            else
            {
                type = LinkType.NONE;
            }

            // A slave needs the unsuffixed PushRodAnchor; without it the linkage is demoted to
            // NONE.
            if (type == LinkType.SLAVE)
            {
                value = section.values.get("PushRodAnchor");
                if (value != null)
                {
                    float[] pos = new float[3];
                    AircraftBuilder.parseFloats(value, pos);
                    pushRodAnchors.add(pos);
                }
                else
                {
                    type = LinkType.NONE;
                }
            }

            // One anchor per suffix
            if (type == LinkType.MASTER)
            {
                // Suffixes "" and then "0" to "9" are tried in turn; e.g. keys PushRodAnchor2,
                // SlaveName2 and RodName2 together add one entry.
                for (int i = 0; i < suffixes.length; i++)
                {
                    float[] pos = new float[3];
                    value = section.values.get("PushRodAnchor" + suffixes[i]);
                    if (value != null)
                    {
                        AircraftBuilder.parseFloats(value, pos);
                        String node;
                        node = section.values.get("SlaveName" + suffixes[i]);
                        // An anchor is kept only when its slave and rod names are present too,
                        // which keeps the three vectors aligned.
                        if (node != null)
                        {
                            String rod;
                            rod = section.values.get("RodName" + suffixes[i]);
                            if (rod != null)
                            {
                                rodNames.add(rod);
                                slaveNames.add(node);
                                pushRodAnchors.add(pos);
                            }
                        }
                    }
                }

                // A master without any complete triple is demoted to NONE.
                if (pushRodAnchors.size() == 0)
                {
                    type = LinkType.NONE;
                }
            }
        }
        else
        {
            // readFloats reports whether the key was found, giving the same all-or-nothing rule
            // for geometry and shift; Type, anchors and names are not read in this form.
            hasGeometry = configReader.readFloats("Visual" + name + "Pivot", pivot);
            hasGeometry &= configReader.readFloats("Visual" + name + "SecondPoint", secondPoint);
            hasGeometry &= configReader.readFloats("Visual" + name + "MinMaxAngle", minMaxAngle);
            hasShift = configReader.readFloats("Visual" + name + "Shift", shift);
            hasShift &= configReader.readFloats("Visual" + name + "MinMaxShift", minMaxShift);
            hasMaxSpeed = configReader.readFloats("Visual" + name + "MaxSpeed", maxSpeed);
            hasServoAxis = configReader.readFloats("Visual" + name + "ServoAxis", servoAxis);
        }

        // A slave counts as having geometry whichever geometry keys were read.
        if (this.type == LinkType.SLAVE)
        {
            hasGeometry = true;
        }

        // Without MaxSpeed the speed is 0.
        if (!hasMaxSpeed)
        {
            maxSpeed[0] = 0.0f;
        }

        // Axis is scaled to unit length, the second point made relative to pivot, normal = axis ×
        // relative point and direction = relative point. E.g. axis (0,0,2) becomes (0,0,1); pivot
        // (0,0,0) and second point (2,0,0) give normal (0,2,0) and direction (2,0,0).
        if (hasServoAxis && hasGeometry)
        {
            float squaredLenght = 0.0f;

            for (int i = 0; i < 3; i++)
            {
                squaredLenght += servoAxis[i] * servoAxis[i];
            }

            for (int i = 0; i < 3; i++)
            {
                servoAxis[i] /= FastMath.sqrt(squaredLenght);
            }

            for (int i = 0; i < 3; i++)
            {
                secondPoint[i] -= pivot[i];
            }

            normal[0] = servoAxis[1] * secondPoint[2] - servoAxis[2] * secondPoint[1];
            normal[1] = servoAxis[2] * secondPoint[0] - servoAxis[0] * secondPoint[2];
            normal[2] = servoAxis[0] * secondPoint[1] - servoAxis[1] * secondPoint[0];

            direction[0] = secondPoint[0];
            direction[1] = secondPoint[1];
            direction[2] = secondPoint[2];

            // hasGeometry is cleared here, so readers see geometry as absent in this case; the
            // shift block below is skipped, leaving shift unscaled.
            hasGeometry = false;
        }
        else
        {
            if (hasGeometry)
            {
                // The second point becomes the unit vector from pivot: pivot (1,0,0) and second
                // point (1,3,4) give (0,3,4)/5 = (0,0.6,0.8).
                for (int i = 0; i < 3; i++)
                {
                    secondPoint[i] -= pivot[i];
                }

                float squaredLenght = 0.0f;

                for (int i = 0; i < 3; i++)
                {
                    squaredLenght += secondPoint[i] * secondPoint[i];
                }

                for (int i = 0; i < 3; i++)
                {
                    secondPoint[i] /= FastMath.sqrt(squaredLenght);
                }
            }


            // Defaults fill in the missing half so a rotation-only or translation-only linkage is
            // still complete.
            if (hasGeometry || hasShift)
            {
                if (!hasShift)
                {
                    // No shift.
                    shift[0] = 0.0f;
                    shift[1] = 0.0f;
                    shift[2] = 0.0f;

                    minMaxShift[0] = 0.0f;
                    minMaxShift[1] = 0.0f;
                }
                else
                {
                    // Transform shift
                    shift[0] *= toMesh;
                    shift[1] *= toMesh;
                    shift[2] *= toMesh;
                }

                // Shift-only linkage: pivot at origin, unit x second point and zero angle range,
                // so it only translates.
                if (!hasGeometry)
                {
                    pivot[0] = 0.0f;
                    pivot[1] = 0.0f;
                    pivot[2] = 0.0f;

                    secondPoint[0] = 1.0f;
                    secondPoint[1] = 0.0f;
                    secondPoint[2] = 0.0f;

                    // Translation only.
                    minMaxAngle[0] = 0.0f;
                    minMaxAngle[1] = 0.0f;
                }
            }
        }

        // Anchors are made relative to pivot as it stands now, which is the origin in the
        // shift-only case.
        if (type == LinkType.MASTER || type == LinkType.SLAVE)
        {
            for (int j = 0; j < pushRodAnchors.size(); j++)
            {
                for (int i = 0; i < 3; i++)
                {
                    ((float[]) pushRodAnchors.get(j))[i] -= pivot[i];
                }
            }
        }
    }
}
