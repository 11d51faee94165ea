/*
 * Turns parsed config sections into flight-model objects: aerodynamic surfaces, propulsion units,
 * drag and damping models, actuators and flight-mode settings. Each AircraftBuilder instance holds
 * one section's tag/value pairs in values. The public create* methods fetch a section from
 * ConfigReader, pick a profile Evaluator by ProfileType, and then build the surface or power train
 * by its type. The private helpers parse strings, convert degrees to radians and rpm to rad/s, and
 * report problems through ConsoleLog. Required tags that are absent or unparsable become 0 after a
 * log entry, and unknown types log and return null.
 */
package net.ZaldeVel.aircraft;

import com.jme3.math.FastMath;

import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.aero.ActiveStrandModel;
import net.ZaldeVel.aero.ActuatedWing;
import net.ZaldeVel.aero.Actuator;
import net.ZaldeVel.aero.ActuatorSchedule;
import net.ZaldeVel.aero.AeroSurface;
import net.ZaldeVel.aero.ClampedValue;
import net.ZaldeVel.aero.DampingModel;
import net.ZaldeVel.aero.DragCoefficients;
import net.ZaldeVel.aero.Evaluator;
import net.ZaldeVel.aero.FeedbackStrandModel;
import net.ZaldeVel.aero.FlapType;
import net.ZaldeVel.aero.HalfRectangularWing;
import net.ZaldeVel.aero.LagWing;
import net.ZaldeVel.aero.PassiveStrandModel;
import net.ZaldeVel.aero.Propeller;
import net.ZaldeVel.aero.PropulsionType;
import net.ZaldeVel.aero.PendulumProfile;
import net.ZaldeVel.aero.PolarWing;
import net.ZaldeVel.aero.StandardProfile;
import net.ZaldeVel.aero.Surface;
import net.ZaldeVel.aero.SymmetricControlSurface;
import net.ZaldeVel.aero.SymmetricPendulumProfile;
import net.ZaldeVel.heli.AeroModel;
import net.ZaldeVel.rotor.GroundContactForce;

import org.openmali.vecmath2.Vector3f;

// Builds flight model components from parsed config sections
public class AircraftBuilder {
    // Tag-Value map
    public HashMap<String, String> values=new HashMap<String, String>();
    public HashMap sections=new HashMap();

    // create a float array from a comma separated string
    public static float[] loadFloats(HashMap values,String tag,String def) {
        // Reads the tag, falling back to the def string when it is absent, splits the text on
        // commas and trims each token. For example, "10, 20,30" gives {10,20,30}, and an absent
        // tag with def "0" gives {0}. A token that is not a number lets Float.parseFloat's
        // NumberFormatException propagate, because nothing here catches it. StringTokenizer skips
        // empty tokens between consecutive commas, so "1,,2" gives {1,2}.
        Vector list= new Vector();
        String s=(String)values.get(tag);
        if (s==null) s=def;

        StringTokenizer tok=new StringTokenizer(s,",");

        while (tok.hasMoreTokens()) {
            list.add(Float.parseFloat(tok.nextToken().trim()));
        }

        int size=list.size();
        // The raw Vector holds autoboxed Floats, so each element is cast back and unboxed into the
        // primitive array.
        float[] val=new float[size];
        for (int i=0;i<size;i++)
            val[i]=(Float)list.elementAt(i);

        return val;
    }
    // create a float array from a comma separated string
    public static float[] parseFloats(String s, float[] def) {
        // Tokenises the same way as loadFloats but takes the string directly with no tag lookup,
        // so s must not be null. When def is given, the parsed values overwrite def's leading
        // slots in place and def itself is returned. Slots past the token count keep their old
        // values, and def needs at least as many slots as there are tokens. For example, s "4,5"
        // with def {1,2,3} returns that same array, now {4,5,3}.
        Vector list= new Vector();
        
        StringTokenizer tok=new StringTokenizer(s,",");

        while (tok.hasMoreTokens()) {
            list.add(Float.parseFloat(tok.nextToken().trim()));
        }

        int size=list.size();
        float[] val;
        // With no def the result is sized exactly to the token count.
        if (def==null) {
             val=new float[size];
        } else {
            val=def;
        }
        for (int i=0;i<size;i++)
            val[i]=(Float)list.elementAt(i);

        return val;
    }

    // create a Vector3f from a comma separated string
    private static Vector3f loadVector3(HashMap values,String tag) {
        // An absent tag is logged and yields the zero vector, because the zero-filled array passes
        // the three-value check. A present value with any other count, such as "1,2", is logged
        // and returns null. Callers therefore get null for a malformed vector but a zero vector
        // for an absent one.
        String s=(String)values.get(tag);
        float[] f;
        if (s==null) {
            ConsoleLog.getInstance().append2("Tag not found: "+tag);
            f=new float[]{0,0,0};
        } else {
            f=parseFloats(s,null);
        }
        if (f.length!=3) {
            ConsoleLog.getInstance().append2("Tag "+tag+": 3 values expected");
            return null;
        } else {
            return new Vector3f(f[0],f[1],f[2]);
        }
    }

    // get a String config value, return default value if not found
    private static String getString(HashMap values,String tag,String def) {
        // Returns the stored string as it is, with no trimming or parsing, or def when the tag is
        // absent.
        String s=(String)values.get(tag);
        if (s==null)  {
            return def;
        } else {
           return s;
        }
    }

    // get a boolean config value, return false if not found
    private static boolean getBoolean(HashMap values,String tag,boolean def) {
        // Only "true" or "1", compared without regard to case, give true. Any other text,
        // including "yes", "0" or an absent tag, gives false.
        String s=(String)values.get(tag);
        if (s==null)  {
            return false;
        } else {
            if (s.equalsIgnoreCase("true")||s.equalsIgnoreCase("1")) {
                return true;
            }
        }
        return false;
    }

    // get a float config value
    private static float getFloat(HashMap values,String tag) {
        // Used for required numeric tags. An absent tag and an unparsable value are both logged
        // and give 0, so the build goes on with a zero instead of stopping. For example, "abc" for
        // WingSpan logs and yields 0.
        String s=(String)values.get(tag);
        if (s==null)  { 
            ConsoleLog.getInstance().append2("Tag not found: "+tag);
            return 0;
        }
        float f=0;
        try {
            f = Float.parseFloat(s);
        } catch (NumberFormatException ex) {
             ConsoleLog.getInstance().append2("Can't parse string "+s+" for tag "+tag);
        }
        return f;
    }

    // get an int config value
    private static int getInt(HashMap values,String tag) {
        // Follows the same contract as getFloat, but for integers. Integer.parseInt rejects
        // decimals, so "1.0" is logged as unparsable and yields 0.
        String s=(String)values.get(tag);
        if (s==null)  { 
            ConsoleLog.getInstance().append2("Tag not found: "+tag);
            return 0;
        }
        int f=0;
        try {
            f = Integer.parseInt(s);
        } catch (NumberFormatException ex) {
           
            ConsoleLog.getInstance().append2("Can't parse string "+s+" for tag "+tag);
        }
        return f;
    }

    // get a float config value. return the default value if tag not found
    public static float getFloatOrDefault(HashMap values,String tag,float def) {
        // Used for optional tags. An absent tag silently returns def, and a value that fails to
        // parse is logged and also falls back to def. For example, an absent FactorBackwardsLift
        // gives 0.3, and the value "x" logs and still gives 0.3.
        String s=(String)values.get(tag);
        float f=def;
        if (s==null)  { 
            return f;
        }
        try {
            f = Float.parseFloat(s);
        } catch (NumberFormatException ex) {
           
            ConsoleLog.getInstance().append2("Can't parse string "+s+" for tag "+tag+". Using default value.");
        }
        return f;
    }

    /**
     * Builds a PolarWing evaluator, used for the "Airbrake" and "NewAirbrake" profile types.
     * Config angles are in degrees and are multiplied by π/180, so an AngleClMax of 12 becomes
     * about 0.2094 rad. Several values accept two spellings: the lower-case form (ClMax, Cd0,
     * CdMax, ...) is read when present, otherwise the upper-case form is read, and getFloat logs
     * it if that is absent too.
     */
    private static Evaluator createStandardProfile(AircraftBuilder ac) {
        HashMap values=ac.values;

        float MaxCL;
        // The lower-case spelling wins when both are present, and only the fallback spelling can
        // be reported as not found.
        if (values.containsKey("ClMax")) {
            MaxCL=getFloat(values,"ClMax");
        } else {
            MaxCL=getFloat(values,"CLMax");
        }

        float AngleMaxCL;
        if (values.containsKey("AngleClMax")) {
            AngleMaxCL=getFloat(values,"AngleClMax")*0.017453292f;
        } else {
            AngleMaxCL=getFloat(values,"AngleCLMax")*0.017453292f;
        }

        float MaxFlapAngle=getFloat(values,"FlapsMaxAngle")*0.017453292f;

        // These are optional. When absent they default, in the order read, to 0 degrees, 5
        // degrees, factor 0.1, 2 degrees, reference number 300000 and factor 0.3.
        float PositiveNoLiftRange=getFloatOrDefault(values,"AngleDuringFullLift",0)*0.017453292f;
        float PositiveAngleStallRange=getFloatOrDefault(values,"AngleAfterStall",5)*0.017453292f;
        float FactorLiftAfterStall=getFloatOrDefault(values,"FactorLiftAfterStall",0.1f);
        float ReynoldsInfluenceAngle=getFloatOrDefault(values,"ReynoldsAngle",2)*0.017453292f;
        float ReferenceReynoldsNumber=getFloatOrDefault(values,"ReferenceReynoldsNumber",300000);
        float FactorFromPositiveToNegativeLift=getFloatOrDefault(values,"FactorBackwardsLift",0.3f);

        float CD0Value;
        if (values.containsKey("Cd0")) {
            CD0Value=getFloat(values,"Cd0");
        } else {
           CD0Value=getFloat(values,"CD0");
        }

        float CDMaxValue;
        if (values.containsKey("CdMax")) {
            CDMaxValue=getFloat(values,"CdMax");
        } else {
            CDMaxValue=getFloat(values,"CDMax");
        }

        // When Cd50Angle exists it goes through getFloat, so an unparsable value becomes 0.
        // Otherwise CD50Angle is optional and defaults to 45 degrees, about 0.7854 rad.
        float CD50MaxAngle;
        if (values.containsKey("Cd50Angle")) {
            CD50MaxAngle=getFloat(values,"Cd50Angle")*0.017453292f;
        } else {
            CD50MaxAngle=getFloatOrDefault(values,"CD50Angle",45)*0.017453292f;
        }

        float AdditionalReynoldsInfluenceCD;
        // Both spellings of this tag are optional with a default of 0, so the key check only
        // decides which spelling is read.
        if (values.containsKey("AdditionalReynoldsInfluenceCd")) {
            AdditionalReynoldsInfluenceCD=getFloatOrDefault(values,"AdditionalReynoldsInfluenceCd",0);
        } else {
            AdditionalReynoldsInfluenceCD=getFloatOrDefault(values,"AdditionalReynoldsInfluenceCD",0);
        }

        float FactorCm;
        if (values.containsKey("FactorCm")) {
            FactorCm=getFloatOrDefault(values,"FactorCm",0);
        } else {
            FactorCm=getFloatOrDefault(values,"FactorCM",0);
        }

        // The percentage becomes a fraction: the default 100 gives 1.0, and 50 gives 0.5.
        float SymmetryFactor=getFloatOrDefault(values,"SymmetryPercentage",100)*0.01f;

        float AdditionalFlapCD=getFloatOrDefault(values,"AdditionalFlapCD",0);

        // Arguments follow the PolarWing constructor's parameter order, not the order the values
        // were read. CD50MaxAngle, for instance, is read early but passed last.
        return new PolarWing(MaxFlapAngle,MaxCL,AngleMaxCL,
                                   PositiveNoLiftRange,PositiveAngleStallRange,FactorLiftAfterStall,
                                   ReynoldsInfluenceAngle,ReferenceReynoldsNumber,
                                   FactorFromPositiveToNegativeLift,
                                   CD0Value,CDMaxValue,
                                   AdditionalReynoldsInfluenceCD,
                                   FactorCm,SymmetryFactor,AdditionalFlapCD,
                                   CD50MaxAngle);
    }


    /**
     * Builds a StandardProfile evaluator, used for the "Standard" and "NewSymmetric" profile
     * types. Besides the values read by createStandardProfile, it reads a flap-prefixed lift
     * maximum and its angle (FlapsClMax/FlapsCLMax, FlapsAngleClMax/FlapsAngleCLMax) and an
     * optional AdditionalFlapInfluenceCD, but not AdditionalFlapCD. The same lower-case-first
     * alias rule and degree-to-radian conversion apply.
     */
    private static Evaluator createFlapProfile(AircraftBuilder ac) {
        HashMap values=ac.values;
        float MaxNaturalCL;

        if (values.containsKey("ClMax")) {
            MaxNaturalCL=getFloat(values,"ClMax");
        } else {
            MaxNaturalCL=getFloat(values,"CLMax");
        }

        float AngleMaxNaturalCL;
        if (values.containsKey("AngleClMax")) {
            AngleMaxNaturalCL=getFloat(values,"AngleClMax")*0.017453292f;
        } else {
            AngleMaxNaturalCL=getFloat(values,"AngleCLMax")*0.017453292f;
        }

        float MaxFlapsCL;
        if (values.containsKey("FlapsClMax")) {
            MaxFlapsCL=getFloat(values,"FlapsClMax");
        } else {
            MaxFlapsCL=getFloat(values,"FlapsCLMax");
        }

        float AngleMaxFlapsCL;
        if (values.containsKey("FlapsAngleClMax")) {
            AngleMaxFlapsCL=getFloat(values,"FlapsAngleClMax")*0.017453292f;
        } else {
            AngleMaxFlapsCL=getFloat(values,"FlapsAngleCLMax")*0.017453292f;
        }

        // FlapsMaxAngle has only one spelling and is required. When absent it is logged and the
        // profile gets a zero flap angle.
        float MaxFlapAngle = getFloat(values,"FlapsMaxAngle")*0.017453292f;

        float PositiveNoLiftRange=getFloatOrDefault(values,"AngleDuringFullLift",0)*0.017453292f;
        float PositiveAngleStallRange=getFloatOrDefault(values,"AngleAfterStall",5)*0.017453292f;
        float FactorLiftAfterStall=getFloatOrDefault(values,"FactorLiftAfterStall",0.1f);
        float ReynoldsInfluenceAngle=getFloatOrDefault(values,"ReynoldsAngle",2)*0.017453292f;
        float ReferenceReynoldsNumber=getFloatOrDefault(values,"ReferenceReynoldsNumber",300000);
        float FactorFromPositiveToNegativeLift=getFloatOrDefault(values,"FactorBackwardsLift",0.3f);

        float CD0Value;
        if (values.containsKey("Cd0")) {
            CD0Value=getFloat(values,"Cd0");
        } else {
           CD0Value=getFloat(values,"CD0");
        }

        float CDMaxValue;
        if (values.containsKey("CdMax")) {
            CDMaxValue=getFloat(values,"CdMax");
        } else {
            CDMaxValue=getFloat(values,"CDMax");
        }

        float CD50MaxAngle;
        if (values.containsKey("Cd50Angle")) {
            CD50MaxAngle=getFloat(values,"Cd50Angle")*0.017453292f;
        } else {
            CD50MaxAngle=getFloatOrDefault(values,"CD50Angle",45)*0.017453292f;
        }

        float AdditionalReynoldsInfluenceCD;
        if (values.containsKey("AdditionalReynoldsInfluenceCd")) {
            AdditionalReynoldsInfluenceCD=getFloatOrDefault(values,"AdditionalReynoldsInfluenceCd",0);
        } else {
            AdditionalReynoldsInfluenceCD=getFloatOrDefault(values,"AdditionalReynoldsInfluenceCD",0);
        }


        // AdditionalFlapInfluenceCD has only the upper-case spelling and defaults to 0.
        float AdditionalFlapInfluenceCD=getFloatOrDefault(values,"AdditionalFlapInfluenceCD",0);

        float FactorCm;
        if (values.containsKey("FactorCm")) {
            FactorCm=getFloatOrDefault(values,"FactorCm",0);
        } else {
            FactorCm=getFloatOrDefault(values,"FactorCM",0);
        }

        float SymmetryFactor=0.01f*getFloatOrDefault(values,"SymmetryPercentage",100);
        
        // The natural and flap lift maxima are passed as two consecutive pairs, each maximum
        // followed by its angle in radians.
        return new StandardProfile(MaxFlapAngle,
                               MaxNaturalCL,AngleMaxNaturalCL,
                               MaxFlapsCL,AngleMaxFlapsCL,
                               PositiveNoLiftRange,PositiveAngleStallRange,
                               FactorLiftAfterStall,
                               ReynoldsInfluenceAngle,ReferenceReynoldsNumber,
                               FactorFromPositiveToNegativeLift,
                               CD0Value,CDMaxValue,
                               AdditionalReynoldsInfluenceCD,AdditionalFlapInfluenceCD,
                               FactorCm,SymmetryFactor,CD50MaxAngle);
    }


    /**
     * Builds a PendulumProfile, used for the "Pendulum" and "NewPendulum" types and as a fuselage
     * profile. It reads the same lift, stall, Reynolds, drag and moment values as
     * createStandardProfile, with the same aliases and defaults, but no flap angle and no extra
     * flap drag.
     */
    private static Evaluator createPendulumProfile(AircraftBuilder ac) {
        HashMap values=ac.values;
        float MaxLiftCL;

        if (values.containsKey("ClMax")) {
            MaxLiftCL=getFloat(values,"ClMax");
        } else {
            MaxLiftCL=getFloat(values,"CLMax");
        }

        float AngleMaxLiftCL;
        if (values.containsKey("AngleClMax")) {
            AngleMaxLiftCL=getFloat(values,"AngleClMax")*0.017453292f;
        } else {
            AngleMaxLiftCL=getFloat(values,"AngleCLMax")*0.017453292f;
        }

        float PositiveNoLiftRange=getFloatOrDefault(values,"AngleDuringFullLift",0)*0.017453292f;
        float PositiveAngleStallRange=getFloatOrDefault(values,"AngleAfterStall",5)*0.017453292f;
        float FactorLiftAfterStall=getFloatOrDefault(values,"FactorLiftAfterStall",0.1f);
        float ReynoldsInfluenceAngle=getFloatOrDefault(values,"ReynoldsAngle",2)*0.017453292f;
        float ReferenceReynoldsNumber=getFloatOrDefault(values,"ReferenceReynoldsNumber",300000);
        float FactorFromPositiveToNegativeLift=getFloatOrDefault(values,"FactorBackwardsLift",0.3f);

        float CD0Value;
        if (values.containsKey("Cd0")) {
            CD0Value=getFloat(values,"Cd0");
        } else {
           CD0Value=getFloat(values,"CD0");
        }

        float CDMaxValue;
        if (values.containsKey("CdMax")) {
            CDMaxValue=getFloat(values,"CdMax");
        } else {
            CDMaxValue=getFloat(values,"CDMax");
        }

        float CD50MaxAngle;
        if (values.containsKey("Cd50Angle")) {
            CD50MaxAngle=getFloat(values,"Cd50Angle")*0.017453292f;
        } else {
            CD50MaxAngle=getFloatOrDefault(values,"CD50Angle",45)*0.017453292f;
        }

        float AdditionalReynoldsInfluenceCD;
        if (values.containsKey("AdditionalReynoldsInfluenceCd")) {
            AdditionalReynoldsInfluenceCD=getFloatOrDefault(values,"AdditionalReynoldsInfluenceCd",0);
        } else {
            AdditionalReynoldsInfluenceCD=getFloatOrDefault(values,"AdditionalReynoldsInfluenceCD",0);
        }

        float FactorCm;
        if (values.containsKey("FactorCm")) {
            FactorCm=getFloatOrDefault(values,"FactorCm",0);
        } else {
            FactorCm=getFloatOrDefault(values,"FactorCM",0);
        }

        float SymmetryFactor=0.01f*getFloatOrDefault(values,"SymmetryPercentage",100);
        
        return new PendulumProfile(
                               MaxLiftCL,AngleMaxLiftCL,
                               PositiveNoLiftRange,
                               PositiveAngleStallRange,FactorLiftAfterStall,
                               ReynoldsInfluenceAngle,ReferenceReynoldsNumber,
                               FactorFromPositiveToNegativeLift,
                               CD0Value,CDMaxValue,
                               AdditionalReynoldsInfluenceCD,
                               FactorCm,SymmetryFactor,CD50MaxAngle);
    }

    /**
     * Builds a SymmetricPendulumProfile from a smaller set of tags, each with only one spelling.
     * There is no upper-case fallback, so a section written with CLMax or CD0 gets logged misses
     * and zeros here. Only FactorCm is optional, with a default of 0, and the two angles are
     * converted from degrees.
     */
    private static Evaluator createSymmetricPendulumProfile(AircraftBuilder ac) {
        HashMap values=ac.values;

       
        float ClMax=getFloat(values,"ClMax");
        float AngleClMax=getFloat(values,"AngleClMax")*0.017453292f;
        // ClMaxSharpnessPercent is passed as the raw percentage, unlike the other percentages in
        // this class, which are multiplied by 0.01.
        float ClMaxSharpness=getFloat(values,"ClMaxSharpnessPercent");
        float CLPoint2=getFloat(values,"SecondPointCl");
        float AngleCLPoint2=getFloat(values,"SecondPointAngleCl")*0.017453292f;
        float CD0=getFloat(values,"Cd0");
        float CDMax=getFloat(values,"CdMax");
        float CDMaxLift=getFloat(values,"CdMaxLift");
        float FactorCM=getFloatOrDefault(values,"FactorCm",0);

        
        return new SymmetricPendulumProfile(ClMax,AngleClMax,ClMaxSharpness,
                                            CLPoint2,AngleCLPoint2,
                                            CD0,CDMax,CDMaxLift,FactorCM);
    }

    /**
     * Assembles a SymmetricControlSurface for "Rectangular" wings and horizontal stabilizers,
     * using the profile the caller built. Percentages become fractions and angles become radians
     * before the constructor call. Required tags that are absent are logged and become 0, and a
     * malformed Position becomes null.
     */
    private static AeroSurface createSymmetricControlSurface(AircraftBuilder ac,Evaluator profile,PhysicsBody body,float airdens) {
        HashMap values=ac.values;
        Vector3f Position=loadVector3(values,"Position");
        float WingSpan=getFloat(values,"WingSpan");
        float InnerSpan=getFloatOrDefault(values,"InnerWingSpan",0);

        float ChordLength=getFloat(values,"ChordLength");

        float IncidenceAngle=getFloatOrDefault(values,"IncidenceAngle",0)*0.017453292f;
        float DihedralAngle=getFloatOrDefault(values,"DihedralAngle",0)*0.017453292f;

        float PropellerReaction=getFloat(values,"PropellerReactionPercentage");
        // The backward default is the forward percentage as read, before either is scaled, so both
        // end up as the same fraction. For example, 80 with no backward tag gives 0.8 and 0.8.
        float PropellerReactionBackward=getFloatOrDefault(values,"PropellerReactionPercentageBackward",PropellerReaction);

        PropellerReaction*=0.01f;
        PropellerReactionBackward*=0.01f;
        
        // This value is passed as read, with no percentage scaling, unlike the two reaction values
        // above.
        float PropellerReactionZeroVelo=getFloatOrDefault(values,"PropellerReactionPercentageZeroSpeed",0);

        float PropellerSwirl=getFloat(values,"PropellerSwirlReactionPercentage")*0.01f;
        // The induced drag factor defaults to 1 here, whereas the vertical stabilizer and the
        // fuselage default it to 0.
        float InduceFactor=getFloatOrDefault(values,"FactorInducedDrag", 1);

        float MaxFlapAngle=getFloat(values,"MaxFlapAngle")*0.017453292f;

        float ReductionSpin=getFloat(values,"FactorPropellerReductionSpin");
        
        float ElevonMaxAngle=getFloatOrDefault(values,"MaxElevonAngle",0)*0.017453292f;

        float ReynoldsPercentageAngle=getFloatOrDefault(values,"ReynoldsPercentageAngle",0)*0.01f;
        float ReynoldsPercentageLift=getFloatOrDefault(values,"ReynoldsPercentageLift",0)*0.01f;

        float MainWingInfluence=getFloatOrDefault(values,"InfluenceMainWingPercentage",0)*0.01f;

        float InducedFlowMainWingFrequencyZero=getFloatOrDefault(values,"InducedFlowMainWingZeroFreq",0);
        float InducedFlowMainWingTimeConstant=getFloatOrDefault(values,"TimeConstantInfluenceMainWing",0);

        
        
        // This check runs after the 0.01 scaling, so it compares the fraction. A negative forward
        // reaction is logged and replaced by 0, and the backward value is not adjusted here.
        if (PropellerReaction<0) {
            PropellerReaction=0f;
            ConsoleLog.getInstance().append2("PropellerReactionPercentage should be greater or equal 0");
        }
        // LandingFlapAngle may list several comma-separated angles, and when absent it becomes the
        // single entry {0}. Each entry is converted from degrees in place, so "10,20" gives about
        // {0.1745, 0.3491}.
        float[] landingFlapAngleArray=loadFloats(values,"LandingFlapAngle","0");
        for (int i=0;i<landingFlapAngleArray.length;i++) {
            landingFlapAngleArray[i]*=0.017453292f;
        }
        float airbrakeAngle=getFloatOrDefault(values,"AirbrakeAngle",0)*0.017453292f;

        // Arguments follow the SymmetricControlSurface constructor's order. PropellerSwirl, for
        // example, is read early but passed next to last.
        AeroSurface structure= new SymmetricControlSurface(body,profile,
                            Position,InnerSpan,WingSpan,ChordLength,
                            IncidenceAngle,DihedralAngle,
                            InduceFactor,airdens,
                            PropellerReaction,
                            PropellerReactionBackward,PropellerReactionZeroVelo,
                            0.001f,
                            ReynoldsPercentageAngle,ReynoldsPercentageLift,
                            MaxFlapAngle,ReductionSpin,landingFlapAngleArray,ElevonMaxAngle,
                            airbrakeAngle,
                            MainWingInfluence,InducedFlowMainWingTimeConstant,
                            PropellerSwirl,InducedFlowMainWingFrequencyZero);
          return structure;
    }

    /**
     * Builds one surface per "Wing" section from the config, choosing a profile from ProfileType
     * and a surface class from WingType, then orders the array by getPosition(). An unknown
     * profile or wing type is logged and makes the whole call return null, discarding the wings
     * already built. With no Wing sections the result is an empty array.
     */
    public static AeroSurface[] createWings(ConfigReader config,PhysicsBody body,float airdens) {

        Vector sections=config.getSectionList("Wing");
        int size=sections.size();

        // The array is sized to the section count, and entries stay in config order until the sort
        // below.
        AeroSurface[] wing=new AeroSurface[size];

        for (int i=0;i<sections.size();i++) {
            AircraftBuilder ac=(AircraftBuilder)sections.get(i);
            String ProfileType=ac.values.get("ProfileType");
            Evaluator profile;
            // Each pair of type names maps to one builder: Standard and NewSymmetric to
            // StandardProfile, Airbrake and NewAirbrake to PolarWing, Pendulum and NewPendulum to
            // PendulumProfile, and SymmetricPendulum to SymmetricPendulumProfile.
            switch(ProfileType) {
                case "Standard":
                    profile=createFlapProfile(ac);
                    break;
                case "NewSymmetric":
                    profile=createFlapProfile(ac);
                    break;
                case "Airbrake":
                    profile=createStandardProfile(ac);
                    break;
                case "NewAirbrake":
                    profile=createStandardProfile(ac);
                    break;
                case "Pendulum":
                    profile=createPendulumProfile(ac);
                    break;
                case "NewPendulum":
                    profile=createPendulumProfile(ac);
                    break;
                case "SymmetricPendulum":
                    profile=createSymmetricPendulumProfile(ac);
                    break;
                default:
                    ConsoleLog.getInstance().append2("Profile type unknown: "+ProfileType);
                    return null;
            }

            String WingType=ac.values.get("WingType");
            // "Rectangular" is the only wing type handled, and it yields a
            // SymmetricControlSurface.
            switch(WingType) {
                case "Rectangular":
                   wing[i]=createSymmetricControlSurface(ac,profile,body,airdens);
                   break;
                default:
                    ConsoleLog.getInstance().append2("Wing type unknown: "+WingType);
                    return null;
                }
        }
        // Compares every pair (i, k) and swaps when wing[i] is smaller, which leaves the array in
        // ascending getPosition() order. With positions 3,1,2, the pair i=1,k=0 swaps to give
        // 1,3,2, then i=2,k=1 swaps to give 1,2,3, and no other pair swaps. The loops make size
        // squared comparisons.
        for (int i=0;i<size;i++) {
            for(int k=0;k<size;k++) {
                if (wing[i].getPosition()<wing[k].getPosition()) {
                    AeroSurface W=wing[i];
                    wing[i]=wing[k];
                    wing[k]=W;
                }
            }
        }
        
        return wing;
    }


    /**
     * Reads the single "HorizontalStabilizer" section. An absent ProfileType means there is no
     * stabilizer, and the method returns null without logging. Otherwise it uses the same profile
     * table and the same "Rectangular" builder as createWings, and any other type is logged and
     * returns null.
     */
    public static AeroSurface createHorizontalStabilizer(ConfigReader config,PhysicsBody body,float airdens) {

        AircraftBuilder ac=config.getSection("HorizontalStabilizer");

        String ProfileType=ac.values.get("ProfileType");

        if (ProfileType==null) {
            return null;
        }

        Evaluator profile;

        switch(ProfileType) {
                case "Standard":
                    profile=createFlapProfile(ac);
                    break;
                case "NewSymmetric":
                    profile=createFlapProfile(ac);
                    break;
                case "Airbrake":
                    profile=createStandardProfile(ac);
                    break;
                case "NewAirbrake":
                    profile=createStandardProfile(ac);
                    break;
                case "Pendulum":
                    profile=createPendulumProfile(ac);
                    break;
                case "NewPendulum":
                    profile=createPendulumProfile(ac);
                    break;
                case "SymmetricPendulum":
                    profile=createSymmetricPendulumProfile(ac);
                    break;
                default:
                    ConsoleLog.getInstance().append2("Profile type unknown: "+ProfileType);
                    return null;
            }

            String WingType=ac.values.get("WingType");
            switch(WingType) {
                case "Rectangular":
                   return createSymmetricControlSurface(ac,profile,body,airdens);
                default:
                    ConsoleLog.getInstance().append2("WingType type unknown: "+WingType);
                    return null;
                }

    }

    /**
     * Builds the "VerticalStabilizer" section as a HalfRectangularWing with axes (1,0,0) and
     * (0,1,0), sized from Area alone. Unlike the horizontal stabilizer, the profile switch is
     * entered without first testing ProfileType.
     */
    public static AeroSurface createVerticalStabilizer(ConfigReader config,PhysicsBody body,float airdens) {
        AircraftBuilder ac=config.getSection("VerticalStabilizer");

        Evaluator profile;

        String ProfileType=ac.values.get("ProfileType");
            

        switch(ProfileType) {
                case "Standard":
                    profile=createFlapProfile(ac);
                    break;
                case "NewSymmetric":
                    profile=createFlapProfile(ac);
                    break;
                case "Airbrake":
                    profile=createStandardProfile(ac);
                    break;
                case "NewAirbrake":
                    profile=createStandardProfile(ac);
                    break;
                case "Pendulum":
                    profile=createPendulumProfile(ac);
                    break;
                case "NewPendulum":
                    profile=createPendulumProfile(ac);
                    break;
                case "SymmetricPendulum":
                    profile=createSymmetricPendulumProfile(ac);
                    break;
                default:
                    ConsoleLog.getInstance().append2("Profile type unknown: "+ProfileType);
                    return null;
            }




            HashMap values=ac.values;
            Vector3f Position=loadVector3(ac.values,"Position");
            float WingArea=getFloat(values,"Area");
            // The span is taken as the square root of Area, so an Area of 0.04 gives 0.2. The
            // constant 1 is passed right after it.
            float WingSpan=FastMath.sqrt(WingArea);

            float PropellerReaction=getFloat(values,"PropellerReactionPercentage");
            float PropellerReactionBackward=getFloatOrDefault(values,"PropellerReactionPercentageBackward",PropellerReaction);

            PropellerReaction*=0.01f;
            PropellerReactionBackward*=0.01f;

            float PropellerReactionMinVelo=getFloatOrDefault(values,"PropellerReactionPercentageZeroSpeed",0);

            // Most optional values here default to 0, including the induced drag factor and the
            // spin reduction factor. The symmetric control surface instead defaults the first to 1
            // and requires the second.
            float InduceFactor=getFloatOrDefault(values,"FactorInducedDrag",0);

            float MaxFlapAngle=getFloat(values,"MaxFlapAngle")*0.017453292f;

            float ReductionSpin=getFloatOrDefault(values,"FactorPropellerReductionSpin",0);

            float ReynoldsPercentageAngle=getFloatOrDefault(values,"ReynoldsPercentageAngle",0)*0.01f;
            float ReynoldsPercentageLift=getFloatOrDefault(values,"ReynoldsPercentageLift",0)*0.01f;

            float PropellerSwirl=getFloatOrDefault(values,"PropellerSwirlReactionPercentage",0)*0.01f;
            
            // No landing flap list or airbrake angle is read for this surface. A single zero flap
            // entry and a zero airbrake angle are passed, along with FlapType.FLAP.
            float[] landingFlapAngleArray=new float[]{0};
            float airbrakeAngle=0;
           

            AeroSurface structure= new HalfRectangularWing(body,
                                                Position,
                                                profile,
                                                new Vector3f(1,0,0),
                                                new Vector3f(0,1,0),
                                                WingArea,WingSpan,1,
                                                InduceFactor,
                                                airdens,
                                                PropellerReaction,
                                                PropellerReactionBackward,
                                                PropellerReactionMinVelo,
                                                0.001f,
                                                ReynoldsPercentageAngle,
                                                ReynoldsPercentageLift,
                                                MaxFlapAngle,
                                                ReductionSpin,
                                                landingFlapAngleArray,
                                                FlapType.FLAP,
                                                airbrakeAngle,0,
                                                 PropellerSwirl);
                return structure;
    }

    /**
     * A "Fuselage" section with no entries means there is no fuselage, and the method returns
     * null. Otherwise buildFuselage is called with horizontal false.
     */
    public static AeroSurface createFuselage(ConfigReader config,PhysicsBody body,float airdens) {
        AircraftBuilder ac=config.getSection("Fuselage");
        if (ac.values.size()==0) {
            return null;
        } else {
            return buildFuselage(ac,body,airdens,false);
        }
    }

    /**
     * Works like createFuselage for the "HorizontalFuselage" section, passing horizontal true.
     */
    public static AeroSurface createHorizontalFuselage(ConfigReader config,PhysicsBody body,float airdens) {
        AircraftBuilder ac=config.getSection("HorizontalFuselage");
        if (ac.values.size()==0) {
            return null;
        } else {
            return buildFuselage(ac,body,airdens,true);
        }
    }

    /**
     * Builds a fuselage as a HalfRectangularWing without flaps. Only the pendulum-style profiles
     * are accepted, and other types, Standard included, are logged and return null. The area is
     * Length*Height and the third size argument is Height/Length. For example, Length 1.2 and
     * Height 0.15 give an area of 0.18 and a ratio of 0.125, and a Length of 0 makes the ratio
     * non-finite.
     */
    private static AeroSurface buildFuselage(AircraftBuilder ac,PhysicsBody body,float airdens,boolean horizontal) {
        Evaluator profile;

        String ProfileType=ac.values.get("ProfileType");
        switch(ProfileType) {
            case "Pendulum":
                profile=createPendulumProfile(ac);
                break;
            case "NewPendulum":
                profile=createPendulumProfile(ac);
                break;
            case "SymmetricPendulum":
                profile=createSymmetricPendulumProfile(ac);
                break;
            default:
                ConsoleLog.getInstance().append2("Profile type unknown: "+ProfileType);
                return null;
        }

        Vector3f Position=loadVector3(ac.values,"Position");
        float Length=getFloat(ac.values,"Length");
        float Height=getFloat(ac.values,"Height");
        float InduceFactor=getFloatOrDefault(ac.values,"FactorInducedDrag",0);

        float PropellerReaction=getFloat(ac.values,"PropellerReactionPercentage");
        float PropellerReactionBackward=getFloatOrDefault(ac.values,"PropellerReactionPercentageBackward",PropellerReaction);

        PropellerReaction*=0.01f;
        PropellerReactionBackward*=0.01f;

        float PropellerReactionMinVelo=getFloatOrDefault(ac.values,"PropellerReactionPercentageZeroSpeed",0);

        
        float ReynoldsPercentageAngle=getFloatOrDefault(ac.values,"ReynoldsPercentageAngle",0)*0.01f;
        float ReynoldsPercentageLift=getFloatOrDefault(ac.values,"ReynoldsPercentageLift",0)*0.01f;
        
        // The two variants differ only in the second axis: (0,0,1) for the horizontal fuselage and
        // (0,1,0) otherwise. Flap angle, spin reduction, flap list and the trailing values are all
        // zero, with FlapType.NONE.
        if (horizontal) {
            return new HalfRectangularWing(body,
                                        Position,
                                        profile,
                                        new Vector3f(1,0,0),
                                        new Vector3f(0,0,1),
                                        Length*Height,Length,Height/Length,
                                        InduceFactor,
                                        airdens,
                                        PropellerReaction,
                                        PropellerReactionBackward,
                                        PropellerReactionMinVelo,
                                        0.001f,
                                        ReynoldsPercentageAngle,ReynoldsPercentageLift,0,0,new float[]{0},
                                        FlapType.NONE,
                                        0,0,0);
        } else {
            return new HalfRectangularWing(body,
                                        Position,
                                        profile,
                                        new Vector3f(1,0,0),
                                        new Vector3f(0,1,0),
                                        Length*Height,Length,Height/Length,
                                        InduceFactor,
                                        airdens,
                                        PropellerReaction,
                                        PropellerReactionBackward,
                                        PropellerReactionMinVelo,
                                        0.001f,
                                        ReynoldsPercentageAngle,ReynoldsPercentageLift,0,0,new float[]{0},
                                        FlapType.NONE,
                                        0,0,0);
        }
    }

    /**
     * An empty "RetractableLandingGear" section returns null. Otherwise Position and the linear
     * and quadratic coefficients are read and passed to a GroundContactForce along with the
     * caller's coeff.
     */
    public static GroundContactForce createRetractableLandingGear(ConfigReader config,PhysicsBody body,float coeff) {
        AircraftBuilder ac=config.getSection("RetractableLandingGear");
        if (ac.values.size()==0) {
           return null;
        }
        Vector3f Position=loadVector3(ac.values,"Position");
        float linear=getFloat(ac.values,"Linear");
        float quadratic=getFloat(ac.values,"Quadratic");

        return new GroundContactForce(body,coeff,Position,linear,quadratic);
    }


    // computes the propeller area from the diameter and creates the propeller
    private static Surface createPropeller(AircraftBuilder aeroconfig,PhysicsBody body,
                                ActuatorSchedule prop,
                                float airdens,PropulsionType propType) {
        // Shared by the "Electric" and "Nitro" power trains, which differ only in the
        // PropulsionType passed on. Speeds are read in revolutions per minute and converted to
        // radians per second by 2π/60, so 6000 becomes about 628.3. FactorThrustReductionSpin and
        // WindMillFactor are required, while idle speed, torque factor, delay and both time
        // constants default to 0.
        HashMap values=aeroconfig.values;
        Vector3f PropellerPosition=loadVector3(values,"PropellerPosition");
        Vector3f PropellerTurnAxis=loadVector3(values,"PropellerTurnAxis");
        float PropellerDiameter=getFloat(values,"PropellerDiameter");
        float PropRPMMax=getFloat(values,"RevPerMinuteAtMaxThrust")*2f*(float)Math.PI/60f;
        float PropRPMStandard=getFloat(values,"RevPerMinuteStandard")*2f*(float)Math.PI/60f;
        float PropRPMIdle=getFloatOrDefault(values,"RevPerMinuteIdle",0)*2f*(float)Math.PI/60f;
        float PropThrustMax=getFloat(values,"ThrustMax");
        float PropTorqueFactor=getFloatOrDefault(values,"TorqueFactor",0);
        float PropSenseOfRotation=getFloatOrDefault(values,"SenseOfRotation",0);
        float PropThrustReductionSpin=getFloat(values,"FactorThrustReductionSpin");
        float PropWindMillFactor=getFloat(values,"WindMillFactor");
        float ExpoPercent=getFloatOrDefault(values,"ExpoPercent",0);
        float SoundExpoPercent=getFloatOrDefault(values,"SoundExpoPercent",0);
        // FoldingPropeller is true only for "true" or "1". MinmalWindmillVelocity is read under
        // exactly that spelling and defaults to 5.
        boolean folding=getBoolean(values,"FoldingPropeller",false);
        float minimalWindmillVelocity=getFloatOrDefault(values,"MinmalWindmillVelocity",5);

        float delay=getFloatOrDefault(values,"DelayTime",0);
        float timeConstantRpmRise=getFloatOrDefault(values,"TimeConstantUp",0);
        float timeConstantRpmFall=getFloatOrDefault(values,"TimeConstantDown",0);   
 



        // The disc area comes from the diameter: the radius is half the diameter and the area is π
        // r². A diameter of 0.3 gives a radius of 0.15 and an area of about 0.0707.
        float nu=0.5f*PropellerDiameter;
        float PropellerArea=nu*nu*(float)Math.PI;

        Propeller structure= new Propeller(    body, PropellerArea,
                                     airdens,
                                     PropRPMMax,
                                     PropRPMStandard,
                                     PropThrustMax,
                                     PropellerPosition,
                                     PropellerTurnAxis,
                                     PropSenseOfRotation,
                                     PropTorqueFactor,
                                     PropThrustReductionSpin,
                                     ExpoPercent,SoundExpoPercent,
                                     PropRPMIdle,PropWindMillFactor,prop,folding,
                                     minimalWindmillVelocity,
                                     delay,timeConstantRpmRise,timeConstantRpmFall,propType);

        return structure;
    }

    /**
     * Always returns an Actuator, even when the "Airbrake" section is empty, because
     * FlightPhaseValues falls back to "auto" before it reaches ActuatorSchedule.
     */
    public static Actuator createAirbrake(ConfigReader config) {
        AircraftBuilder aeroconfig=config.getSection("Airbrake");
        String FlightPhase=getString(aeroconfig.values,"FlightPhaseValues","auto");
        ActuatorSchedule airbrake=new ActuatorSchedule(FlightPhase);
        return new Actuator(airbrake);
    }


    /**
     * Returns null when the "FoldOutEngine" section has no entries. Otherwise it wraps an
     * ActuatorSchedule, built from FlightPhaseValues with a default of "auto", in a ClampedValue.
     */
    public static ClampedValue createFoldOutEngine(ConfigReader config) {

        AircraftBuilder aeroconfig=config.getSection("FoldOutEngine");

        if (aeroconfig.values.size()==0) {
            return null;
        }

        String FlightPhase=getString(aeroconfig.values,"FlightPhaseValues","auto");

        ActuatorSchedule foldout=new ActuatorSchedule(FlightPhase);

        return new ClampedValue(foldout);
    }

    /**
     * Builds one propeller of the "PowerTrain" section, selected by id. Position and turn axis are
     * read from tags suffixed with the id, so id 2 reads PropellerPosition2 and
     * PropellerTurnAxis2, while diameter, speeds and the other values are shared by all ids. A
     * section without Type returns null, and "NewElectric" is the only type handled; any other
     * type is logged and returns null.
     */
    public static Surface createPowerTrain(ConfigReader config, PhysicsBody body,
                                           float airdens,int id) {

        AircraftBuilder aeroconfig=config.getSection("PowerTrain");
        String Type=aeroconfig.values.get("Type");
        if (Type==null) return null;
        String FlightPhase=getString(aeroconfig.values,"FlightPhaseValues","auto");

        // A new ActuatorSchedule is created on each call, so every id gets its own schedule
        // object, built from the same FlightPhaseValues string.
        ActuatorSchedule prop=new ActuatorSchedule(FlightPhase);

        HashMap values=aeroconfig.values;
        switch (Type) {
                case "NewElectric":
                    // new Motor/Electric, position and turn axis are read for the given propeller id
                    Vector3f PropellerPosition=loadVector3(values,"PropellerPosition"+id);
                    Vector3f PropellerTurnAxis=loadVector3(values,"PropellerTurnAxis"+id);

                    float PropellerDiameter=getFloat(values,"PropellerDiameter");

                    float PropelRPMMax=getFloat(values,"RevPerMinuteAtMaxThrust")*2f*(float)Math.PI/60f;
                    // Here the standard speed comes from RevPerMinuteMax, not RevPerMinuteStandard
                    // as in createPropeller, and all three speeds are converted from rpm to rad/s.
                    float PropelRPMStandard=getFloat(values,"RevPerMinuteMax")*2f*(float)Math.PI/60f;
                    float PropelRPMIdle=getFloatOrDefault(values,"RevPerMinuteIdle",0)*2f*(float)Math.PI/60f;

                    float MaxThrust=getFloat(values,"ThrustMax");

                    float TorqueFactor=getFloatOrDefault(values,"TorqueFactor",0);
                    // SenseOfRotation defaults to -1 for the newer motor models but to 0 for the
                    // propeller models in this class.
                    float SenseOfRotation=getFloatOrDefault(values,"SenseOfRotation",-1);

                    float ExpoPercent=getFloatOrDefault(values,"ExpoPercent",0);

                    boolean folding=getBoolean(values, "FoldingPropeller", false);

                    // The optional model values default as follows: J to 1, CD0 to 0, CDFac to 1
                    // and TimeConstant to 0.1.
                    float J=getFloatOrDefault(values,"J",1);

                    float Cd0=getFloatOrDefault(values,"CD0",0);
                    float Cd1=getFloatOrDefault(values,"CDFac",1);

                    float timeConstant=getFloatOrDefault(values,"TimeConstant",0.1f);

                    float minimalWindmillVelocity=getFloatOrDefault(values,"MinmalWindmillVelocity",5);


                    float PropellerRadius=0.5f*PropellerDiameter;
                    float PropellerArea=PropellerRadius*PropellerRadius*(float)Math.PI;

                    return new ActiveStrandModel(body,PropellerArea,airdens,MaxThrust,
                                                        PropelRPMMax,PropelRPMStandard,PropelRPMIdle,
                                                        PropellerPosition,
                                                        PropellerTurnAxis,SenseOfRotation,
                                                        timeConstant,TorqueFactor,J,
                                                        Cd0,Cd1,
                                                        ExpoPercent,prop,folding);
                default:
                    ConsoleLog.getInstance().append2("PowerTrain type unknown: "+Type);
                    return null;
            }
    }


     /**
      * Builds the single propulsion surface for the "PowerTrain" section by dispatching on Type.
      * Electric and Nitro go through createPropeller. ElectricVariablePitch builds an
      * ActuatedWing, Jet a LagWing, NewElectric an ActiveStrandModel, NewElectricVariablePitch a
      * PassiveStrandModel and NewNitro a FeedbackStrandModel. A Type that is not set returns null
      * silently, and an unknown Type is logged and returns null.
      */
     public static Surface createPowerTrainDefault(ConfigReader config,
                                            PhysicsBody body,
                                            float airdens) {

        AircraftBuilder aeroconfig=config.getSection("PowerTrain");
        String Type=aeroconfig.values.get("Type");
        if (Type==null) return null;
        String FlightPhase=getString(aeroconfig.values,"FlightPhaseValues","auto");

        ActuatorSchedule prop=new ActuatorSchedule(FlightPhase);

        HashMap values=aeroconfig.values;
        Vector3f PropellerPosition;
        Vector3f PropellerTurnAxis;
        float PropellerDiameter;

        float MaxThrust;
        float PropelRPMMax;

        float TorqueFactor;
        float SenseOfRotation;
        float Cd0;
        float Cd1;
        float ExpoPercent;
        float minimalWindmillVelocity;
        float J;
        float timeConstant;
        float PropellerRadius;
        float PropellerArea;
        

        Surface structure;

        switch (Type) {
                case "Electric":
                    // old Propeller/Electric
                    return createPropeller(aeroconfig,body,prop,airdens,PropulsionType.ELECTRIC);
                    
                // ActuatedWing receives the same values createPropeller reads except
                // FoldingPropeller, and the PropulsionType is ELECTRIC.
                case "ElectricVariablePitch":
                    // Propeller/Electric with variable pitch
                    PropellerPosition=loadVector3(values,"PropellerPosition");
                    PropellerTurnAxis=loadVector3(values,"PropellerTurnAxis");

                    PropellerDiameter=getFloat(values,"PropellerDiameter");

                    PropelRPMMax=getFloat(values,"RevPerMinuteAtMaxThrust")*2f*(float)Math.PI/60f;
                    float PropRPMStandard=getFloat(values,"RevPerMinuteStandard")*2f*(float)Math.PI/60f;
                    float PropRPMIdle=getFloatOrDefault(values,"RevPerMinuteIdle",0)*2f*(float)Math.PI/60f;

                    MaxThrust=getFloat(values,"ThrustMax");

                    TorqueFactor=getFloatOrDefault(values,"TorqueFactor",0);
                    SenseOfRotation=getFloatOrDefault(values,"SenseOfRotation",0);

                    float PropThrustReductionSpin=getFloat(values,"FactorThrustReductionSpin");
                    float PropWindMillFactor=getFloat(values,"WindMillFactor");

                    ExpoPercent=getFloatOrDefault(values,"ExpoPercent",0);
                    float SoundExpoPercent=getFloatOrDefault(values,"SoundExpoPercent",0);

                    minimalWindmillVelocity=getFloatOrDefault(values,"MinmalWindmillVelocity",5);

                    float delay=getFloatOrDefault(values,"DelayTime",0);
                    float timeConstantRpmRise=getFloatOrDefault(values,"TimeConstantUp",0);
                    float timeConstantRpmFall=getFloatOrDefault(values,"TimeConstantDown",0);


                    PropellerRadius=0.5f*PropellerDiameter;
                    PropellerArea=PropellerRadius*PropellerRadius*(float)Math.PI;

                    structure= new ActuatedWing(body,PropellerArea,
                                                 airdens,
                                                 PropelRPMMax,
                                                 PropRPMStandard,
                                                 MaxThrust,
                                                 PropellerPosition,
                                                 PropellerTurnAxis,
                                                 SenseOfRotation,
                                                 TorqueFactor,
                                                 PropThrustReductionSpin,
                                                 ExpoPercent,SoundExpoPercent,
                                                 PropRPMIdle,PropWindMillFactor,prop,
                                                 minimalWindmillVelocity,
                                                 delay,timeConstantRpmRise,timeConstantRpmFall,
                                                 PropulsionType.ELECTRIC);

                    return structure;

                // The Jet case reads no diameter and passes no air density. The LagWing gets the
                // body's time step, TimeConstant (default 1) and TimeConstantLowRPM (default 0.3),
                // and RevPerMinuteStandard is stored as PropRPMMin.
                case "Jet":
                    PropellerPosition=loadVector3(values,"PropellerPosition");
                    PropellerTurnAxis=loadVector3(values,"PropellerTurnAxis");
                    float PropRPMMax=getFloat(values,"RevPerMinuteAtMaxThrust")*2f*(float)Math.PI/60f;
                    float PropRPMMin=getFloat(values,"RevPerMinuteStandard")*2f*(float)Math.PI/60f;
                    // This assigns PropRPMIdle and SoundExpoPercent, which were declared in the
                    // ElectricVariablePitch case. That is legal because all cases of a switch
                    // share one block scope, but the declaring case must stay above this one.
                    PropRPMIdle=getFloatOrDefault(values,"RevPerMinuteIdle",0)*2f*(float)Math.PI/60f;
                    float PropThrustMax=getFloat(values,"ThrustMax");
                    ExpoPercent=getFloatOrDefault(values,"ExpoPercent",0);
                    SoundExpoPercent=getFloatOrDefault(values,"SoundExpoPercent",0);

                    timeConstant=getFloatOrDefault(values,"TimeConstant",1);
                    float timeConstantLowRpm=getFloatOrDefault(values,"TimeConstantLowRPM",0.3f);
                    return new  LagWing(    body, body.getTimeStep(),
                                             PropRPMMax,
                                             PropRPMMin,
                                             PropThrustMax,
                                             PropellerPosition,
                                             PropellerTurnAxis,
                                             ExpoPercent,SoundExpoPercent,
                                             timeConstant,timeConstantLowRpm,
                                             PropRPMIdle,prop);

                case "Nitro":
                    // old Propeller/Nitro
                    return createPropeller(aeroconfig,body,prop,airdens,PropulsionType.NITRO);
                
                // Reads the same values as createPowerTrain's NewElectric case, but position and
                // turn axis use the plain tag names without an id suffix.
                case "NewElectric":
                    // new Motor/Electric
                    PropellerPosition=loadVector3(values,"PropellerPosition");
                    PropellerTurnAxis=loadVector3(values,"PropellerTurnAxis");

                    PropellerDiameter=getFloat(values,"PropellerDiameter");

                    PropelRPMMax=getFloat(values,"RevPerMinuteAtMaxThrust")*2f*(float)Math.PI/60f;
                    float PropelRPMStandard=getFloat(values,"RevPerMinuteMax")*2f*(float)Math.PI/60f;
                    float PropelRPMIdle=getFloatOrDefault(values,"RevPerMinuteIdle",0)*2f*(float)Math.PI/60f;

                    MaxThrust=getFloat(values,"ThrustMax");

                    TorqueFactor=getFloatOrDefault(values,"TorqueFactor",0);
                    SenseOfRotation=getFloatOrDefault(values,"SenseOfRotation",-1);

                    ExpoPercent=getFloatOrDefault(values,"ExpoPercent",0);

                    boolean folding=getBoolean(values, "FoldingPropeller", false);

                    J=getFloatOrDefault(values,"J",1);

                    Cd0=getFloatOrDefault(values,"CD0",0);
                    Cd1=getFloatOrDefault(values,"CDFac",1);

                    timeConstant=getFloatOrDefault(values,"TimeConstant",0.1f);

                    minimalWindmillVelocity=getFloatOrDefault(values,"MinmalWindmillVelocity",5);


                    PropellerRadius=0.5f*PropellerDiameter;
                    PropellerArea=PropellerRadius*PropellerRadius*(float)Math.PI;

                    structure= new ActiveStrandModel(body,PropellerArea,airdens,MaxThrust,
                                                        PropelRPMMax,PropelRPMStandard,PropelRPMIdle,
                                                        PropellerPosition,
                                                        PropellerTurnAxis,SenseOfRotation,
                                                        timeConstant,TorqueFactor,J,
                                                        Cd0,Cd1,
                                                        ExpoPercent,prop,folding);

                    return structure;
                    
                // This case reads no idle speed and passes none to PassiveStrandModel.
                // PropelRPMStandard and folding reuse the variables declared in the NewElectric
                // case above.
                case "NewElectricVariablePitch":
                    // new Motor/Electric variable pitch propeller
                    PropellerPosition=loadVector3(values,"PropellerPosition");
                    PropellerTurnAxis=loadVector3(values,"PropellerTurnAxis");

                    PropellerDiameter=getFloat(values,"PropellerDiameter");

                    PropelRPMMax=getFloat(values,"RevPerMinuteAtMaxThrust")*2f*(float)Math.PI/60f;
                    PropelRPMStandard=getFloat(values,"RevPerMinuteMax")*2f*(float)Math.PI/60f;
                    
                    MaxThrust=getFloat(values,"ThrustMax");

                    TorqueFactor=getFloatOrDefault(values,"TorqueFactor",0);
                    SenseOfRotation=getFloatOrDefault(values,"SenseOfRotation",-1);

                    ExpoPercent=getFloatOrDefault(values,"ExpoPercent",0);

                    folding=getBoolean(values, "FoldingPropeller", false);

                    J=getFloatOrDefault(values,"J",1);

                    Cd0=getFloatOrDefault(values,"CD0",0);
                    Cd1=getFloatOrDefault(values,"CDFac",1);

                    timeConstant=getFloatOrDefault(values,"TimeConstant",0.1f);

                    minimalWindmillVelocity=getFloatOrDefault(values,"MinmalWindmillVelocity",5);


                    PropellerRadius=0.5f*PropellerDiameter;
                    PropellerArea=PropellerRadius*PropellerRadius*(float)Math.PI;

                    structure= new PassiveStrandModel(body,PropellerArea,airdens,MaxThrust,
                                                        PropelRPMMax,PropelRPMStandard,
                                                        PropellerPosition,
                                                        PropellerTurnAxis,SenseOfRotation,
                                                        timeConstant,TorqueFactor,J,
                                                        Cd0,Cd1,
                                                        ExpoPercent,prop,folding);

                    return structure;
                    
                case "NewNitro":
                    // new Motor/Nitro
                    PropellerPosition=loadVector3(values,"PropellerPosition");
                    PropellerTurnAxis=loadVector3(values,"PropellerTurnAxis");

                    PropellerDiameter=getFloat(values,"PropellerDiameter");

                    PropelRPMMax=getFloat(values,"RevPerMinuteAtMaxThrust")*2f*(float)Math.PI/60f;
                    PropelRPMStandard=getFloat(values,"RevPerMinuteMax")*2f*(float)Math.PI/60f;
                    PropelRPMIdle=getFloatOrDefault(values,"RevPerMinuteIdle",0)*2f*(float)Math.PI/60f;

                    MaxThrust=getFloat(values,"ThrustMax");

                    TorqueFactor=getFloatOrDefault(values,"TorqueFactor",0);
                    SenseOfRotation=getFloatOrDefault(values,"SenseOfRotation",-1);

                    ExpoPercent=getFloatOrDefault(values,"ExpoPercent",0);


                    // HorizFac defaults to 0. P3 defaults to 1 and is clamped to [0,2], so -0.5
                    // becomes 0 and 2.7 becomes 2.
                    float HorizFac=getFloatOrDefault(values,"HorizFac",0);
                    float ExponentHorizFac=getFloatOrDefault(values,"P3",1f);
                    if (ExponentHorizFac<0) ExponentHorizFac=0;
                    if (ExponentHorizFac>2) ExponentHorizFac=2;

                    J=getFloatOrDefault(values,"J",1);

                    Cd0=getFloatOrDefault(values,"CD0",0);
                    Cd1=getFloatOrDefault(values,"CDFac",1);

                    timeConstant=getFloatOrDefault(values,"TimeConstant",0.1f);

                    minimalWindmillVelocity=getFloatOrDefault(values,"MinmalWindmillVelocity",5);


                    PropellerRadius=0.5f*PropellerDiameter;
                    PropellerArea=PropellerRadius*PropellerRadius*(float)Math.PI;

                    structure= new FeedbackStrandModel(body,PropellerArea,airdens,MaxThrust,
                                                        PropelRPMMax,PropelRPMStandard,PropelRPMIdle,
                                                        PropellerPosition,
                                                        PropellerTurnAxis,SenseOfRotation,
                                                        timeConstant,TorqueFactor,J,
                                                        Cd0,Cd1,
                                                         ExponentHorizFac,
                                                        ExpoPercent,prop,HorizFac);

                    return structure;
                default:
                    ConsoleLog.getInstance().append2("PowerTrain type unknown: "+Type);
                    return null;
            }
    }

    /**
     * Reads linear and quadratic coefficients per axis from the named section, each defaulting to
     * 0, and an empty section returns null. Each "100"-suffixed value defaults to its matching
     * base value, so a section with only LinearX 0.2 also gives LinearX100 0.2.
     */
    public static DragCoefficients createDragCoefficients(String section,ConfigReader config) {
        AircraftBuilder elastic=config.getSection(section);
        HashMap values=elastic.values;
        if (values.size()==0) return null;

        float LinearX=getFloatOrDefault(values,"LinearX",0);
        float LinearY=getFloatOrDefault(values,"LinearY",0);
        float LinearZ=getFloatOrDefault(values,"LinearZ",0);

        float QuadraticX=getFloatOrDefault(values,"QuadraticX",0);
        float QuadraticY=getFloatOrDefault(values,"QuadraticY",0);
        float QuadraticZ=getFloatOrDefault(values,"QuadraticZ",0);

        float LinearX100=getFloatOrDefault(values,"LinearX100",LinearX);
        float LinearY100=getFloatOrDefault(values,"LinearY100",LinearY);
        float LinearZ100=getFloatOrDefault(values,"LinearZ100",LinearZ);

        float QuadraticX100=getFloatOrDefault(values,"QuadraticX100",QuadraticX);
        float QuadraticY100=getFloatOrDefault(values,"QuadraticY100",QuadraticY);
        float QuadraticZ100=getFloatOrDefault(values,"QuadraticZ100",QuadraticZ);

        
        return new DragCoefficients(LinearX,LinearY,LinearZ,
                                    QuadraticX,QuadraticY,QuadraticZ,
                                    LinearX100,LinearY100,LinearZ100,
                                    QuadraticX100,QuadraticY100,QuadraticZ100);
    }


    /**
     * An empty section gives null. Otherwise each of the six tags is read as a comma-separated
     * list, and an absent tag becomes the one-element list {0}. The lists are passed unchanged, so
     * nothing makes them the same length, and the Quadratic tags end up in the arguments named
     * Angular.
     */
    public static DampingModel createDampingFromSection(String section,ConfigReader config) {
        AircraftBuilder damping=config.getSection(section);
        HashMap values=damping.values;
        if (values.size()==0) {
            return null;
        } else {
            float[] Linear=loadFloats(values,"LinearX","0");
            float[] LinearY=loadFloats(values,"LinearY","0");
            float[] LinearZ=loadFloats(values,"LinearZ","0");

            float[] AngularX=loadFloats(values,"QuadraticX","0");
            float[] AngularY=loadFloats(values,"QuadraticY","0");
            float[] AngularZ=loadFloats(values,"QuadraticZ","0");

            return new DampingModel(Linear,LinearY,LinearZ,
                                              AngularX,AngularY,AngularZ);

        }
    }

    public static DampingModel createVelocityDamping(ConfigReader config) {
        // Delegates to createDampingFromSection for the "VelocityDamping" section.
        return createDampingFromSection("VelocityDamping",config);
    }


    /**
     * Fills a new AeroModel from the "FlightModeData" section. There is no empty-section check and
     * every tag is required, so each absent one is logged and left at 0.
     */
    public static AeroModel createFlightModeConfig(ConfigReader config) {

        AircraftBuilder elastic=config.getSection("FlightModeData");
        HashMap values=elastic.values;

        // flightModeIndices needs room for two entries. They come from integer tags, so a value
        // like "2.0" is logged as unparsable and stored as 0.
        AeroModel pl= new AeroModel();

        // read 2 Automode indices
        pl.flightModeIndices[0]=getInt(values,"FlightModeIndexIdleUp1");
        pl.flightModeIndices[1]=getInt(values,"FlightModeIndexIdleUp2");

        // The two maximum angles are converted from degrees, so 30 becomes about 0.5236 rad. The
        // gains and speeds that follow are copied as read.
        pl.altitudeMaxAngle= getFloat(values,"AltitudeMaxAngle")*0.017453292f;
        pl.positionMaxAngle= getFloat(values,"PositionMaxAngle")*0.017453292f;
        pl.positionMaxSpeed=getFloat(values,"PositionMaxSpeed");

        pl.altitudeGain=getFloat(values,"AltitudeGain");
        pl.positionGain=getFloat(values,"PositionGain");
        pl.positionGainI=getFloat(values,"PositionGainI");

        pl.positionMaxVerticalSpeedUp=getFloat(values,"PositionMaxVerticalSpeedUp");
        pl.positionMaxVerticalSpeedDown=getFloat(values,"PositionMaxVerticalSpeedDown");

        pl.altitudeMaxVerticalSpeedUp=getFloat(values,"AltitudeMaxVerticalSpeedUp");
        pl.altitudeMaxVerticalSpeedDown=getFloat(values,"AltitudeMaxVerticalSpeedDown");

        pl.pitchGain=getFloat(values,"PitchGain");

        return pl;
    }



}
