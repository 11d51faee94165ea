/*
 * Builds and animates the visual rotor of an aircraft in a jME3 scene. The constructor derives a
 * spin rate, and loadMeshes reads the rotor OBJ parts from the model's folder. It wraps them,
 * together with the blade, rotor and extra assets passed in, in a Highlight assembly attached to
 * the parent node, and it collects optional elastic-blade and dynamic-normal vertex data. Each
 * update reads speed, step and stick inputs from the RotorContext, turns the spin node, switches
 * which of the four assembly parts are visible and rewrites material alpha through the thrust,
 * step and offset curves. stop sets a flag that suspends this simulation part until reset clears
 * it. Cached step, thrust, offset and input values keep material and vertex buffer writes mostly
 * to frames where a value changed.
 */
package net.ZaldeVel.model;

import com.jme3.material.MatParam;
import com.jme3.material.Material;
import com.jme3.material.RenderState;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Matrix3f;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.renderer.queue.RenderQueue;
import com.jme3.scene.Geometry;
import com.jme3.scene.Mesh;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.scene.VertexBuffer;
import com.jme3.scene.VertexBuffer.Type;
import com.jme3.util.BufferUtils;

import java.io.File;
import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import net.ZaldeVel.aircraft.ModelLoader;
import net.ZaldeVel.collision.PrimitiveMesh;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.curve.Curve;
import net.ZaldeVel.math.BoundsCalculator;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.FastMath;

/**
 * Apart from isTail, the public API is update, stop, reset and setShadowMode; every scene node is
 * built once, in the constructor, through loadMeshes.
 */
public final class RotorModel 
{	

    /**
     * Set in loadMeshes when the parent node sits at negative Z; only a tail rotor uses it, to
     * reverse the shadow disc.
     */
    private boolean mirrored = false;    

	private SimulatorApp view = null;
	private RotorContext reader = null;
	/**
	 * Current spin angle in radians, advanced by update and also read by applyElasticDeform to
	 * place each vertex around the disc.
	 */
	private float angle = 0;
	/**
	 * Multiplied in update by speed, rotorIndex and the delta divided by 1e9 to give the angle
	 * increment; see the constructor for how it is derived.
	 */
	private float spinRate = 0;
	/**
	 * radius is half the rotor root width and height is the measured root height; both are set in
	 * loadMeshes and used only to size the shadow disc.
	 */
	private float radius = 0;
	private float height = 0;
	private boolean isTail = false;

	// node for all rotor meshes
	private Node rotorRoot = null;    
	/**
	 * Every geometry loaded from the rotor OBJ files, keyed by name; a later file's geometry
	 * replaces an earlier one with the same key.
	 */
	private HashMap meshesByName = null;

	// sub-collections of the meshesByName map
	private HashMap bodyMeshes = null;
	/**
	 * Filled from meshesByName by name prefix for main rotors; they stay empty for tail rotors, so
	 * the part alpha updates then touch nothing.
	 */
	private HashMap part0Meshes = null;
	private HashMap part1Meshes = null;
        /**
         * Cleared only by stop without keepRunning and set again by reset or update; the elastic
         * deformation in update requires it.
         */
        private boolean active=false;
	/**
	 * True while the thrust curve gives a positive percentage; dynamic normals and elastic
	 * deformation are updated only then.
	 */
	private boolean thrusting = false;

	/**
	 * Node whose local rotation update overwrites on every call with the spin quaternion, whether
	 * or not the rotor is stopped.
	 */
	private Node spinNode = null;

	// blade, assemble and extra meshes passed by the aircraft
	private Vector bladeAssets = null;
	private Vector rotorAssets = null;
	private Vector extraAssets = null;

	// node for assemble rotor meshes
	private Node rotorNode = null;    

	// node for blade rotor meshes
	private Node bladeNode = null;    

	/**
	 * True when extraAssets holds at least one element; only then does an idle display exist below
	 * idleThreshold.
	 */
	private boolean hasExtra = false;

	// node for extra meshes
	private Node extraNode = null; 

	/**
	 * Receives the four sub-nodes built in loadMeshes; visibility is switched through the numbers
	 * 0 to 3 on this assembly.
	 */
	private Highlight assembly=new Highlight();

	// idleThreshold controls display of idle blades
	private float idleThreshold = 0.10f;

	// blade pitch-change for main rotor
	private int cachedRpm = 0;
	/**
	 * Read by index 0, 1 and 2 in loadMeshes, so the array needs at least three elements.
	 */
	private float[] mountAngles = null;
	
        // drooping rotor blades
	private Vector elasticPositions = null;
	/**
	 * elasticPositions, elasticRadii, elasticAngles and elasticMeshes are parallel lists: entry i
	 * of each belongs to the same elastic mesh.
	 */
	private Vector elasticRadii = null;
	private Vector elasticAngles = null;
	/**
	 * elasticFlap follows longitudinalStrength and elasticPitch follows lateralStrength; both are
	 * set only if at least one elastic mesh exists.
	 */
	private boolean elasticFlap = false;
	private boolean elasticPitch = false;
	private Vector elasticMeshes = null;
	/**
	 * cachedElasticRpm, cachedTilt and cachedYaw hold the step index, pitch input and yaw input
	 * last passed to applyElasticDeform, so update can skip unchanged values.
	 */
	private int cachedElasticRpm = 0;
	private int cachedTilt = 0;
	private int cachedYaw = 0;
	/**
	 * Multiplies the spin increment in update; with zero, speed no longer advances the angle.
	 */
	private int rotorIndex = 0;
        // Strength of the curl effect
	private float lateralStrength = 0;
	private float longitudinalStrength = 0;
	/**
	 * Selects which input set the reader returns and which main rotor file name loadMeshes looks
	 * for.
	 */
	private int rotorNumber=0;
	
	// dynamic normals
	private Vector dynamicNormals = null;
	/**
	 * dynamicNormals and dynamicNormalMeshes are parallel lists of original normals and their
	 * meshes, built by collectNormalData.
	 */
	private Vector dynamicNormalMeshes = null;
	private boolean hasDynamicNormals = false;

	// Position of the rotor axis (local coordinates)
	private float axisX=0;
	/**
	 * Copied from the constructor's position vector and used as the axis of the spin quaternion,
	 * which has unit length only if this vector does.
	 */
	private float axisY=0;
	private float axisZ=0;
	
	// Rotor node of the aircraft (passed to assembly).
	private Node parentNode=null;
	
	// Stopped status (can be resumed).
	private boolean stopped=false;
	
	// Stopped status (skip hide operation)
	private boolean keepRunning=false;


	/**
	 * Reused for every vertex written in updateNormals and applyElasticDeform, avoiding one
	 * allocation per vertex.
	 */
	private Vector3f scratch=new Vector3f();

        // Throttle and engine setup data.
	private Curve thrustCurve=null;
	/**
	 * stepCurve maps speed to blade opacity percent, thrustCurve to body opacity percent and
	 * offsetCurve to the alpha split between parts 0 and 1; only offsetCurve is null-checked
	 * before use.
	 */
	private Curve stepCurve=null;
	private Curve offsetCurve=null;


	/**
	 * currentStep is the blade opacity last applied; lastThrust and lastOffset start at -1 so the
	 * first thrusting frame always writes alpha.
	 */
	private int currentStep = -1;
	private int lastThrust = -1;
	private int lastOffset = -1;
        
	/**
	 * Stores every argument before calling loadMeshes, which reads reader, view, rotorNumber,
	 * mountAngles, parentNode and the asset vectors; bladeAssets and rotorAssets must be non-null,
	 * while extraAssets may be null or empty.
	 */
	public RotorModel(SimulatorApp view, RotorContext reader, org.openmali.vecmath2.Vector3f position, 
			Vector bladeAssets, 
			Vector rotorAssets, 
			Vector extraAssets, 
			Node parentNode,
			int index,
			float[] mountAngles, 
			Node spin_node, 
			float param_value,
			Curve thrust_curve,
			Curve step_curve,
                        Curve offset_curve,
			boolean tail,
			float directionFactor,
			float lateral,
			float longitudinal,
			int number,
			float tailRotorPosition,
			boolean keepRunning)
	{
		this.thrustCurve=thrust_curve;
		this.stepCurve=step_curve;
                this.offsetCurve=offset_curve;
		this.keepRunning=keepRunning;
                
		this.spinNode=spin_node;

		this.reader = reader;

		this.bladeAssets = bladeAssets;   
		this.rotorAssets = rotorAssets;   
		this.extraAssets = extraAssets;  
		this.parentNode=parentNode;
		this.view = view;
		this.rotorIndex = index;
		this.mountAngles=mountAngles;
		this.isTail = tail;
		this.rotorRoot = null;   // main node for com rotor meshes
                this.lateralStrength=lateral;
                this.longitudinalStrength=longitudinal;
                this.rotorNumber=number;

		// Position of the rotor axis (local coordinates)
		this.axisX=position.getX();
		this.axisY=position.getY();
		this.axisZ=position.getZ();

		// Rotation angle.
		this.angle=0.0f;

		// For a main rotor, param_value 1000 gives 2·π·1000·9/1000 ≈ 56.55; a tail rotor with
		// directionFactor 1 gets the extra 0.41 factor, ≈ 23.19, and a negative directionFactor
		// reverses its spin.
		if (this.isTail)
			// tail rotor: scaled by the direction factor
			this.spinRate = directionFactor * 2 * (float)Math.PI * param_value * 0.41f * 9 / 1000;
		else
			// main rotor      
			this.spinRate = 2 * (float)Math.PI * param_value * 9 / 1000;		


		// check for extra thrust
		this.hasExtra = false;
		if (extraAssets != null && extraAssets.size() > 0)
		{
			this.hasExtra = true;
		}
		loadMeshes(tail);
	}    


	/**
	 * Loads meshes from the provided filesystem folder and assembles
	 * them into a rotor that can be simulated
	 * 
	 * @param tail
	 *            true for a tail rotor
	 */
	private void loadMeshes( boolean tail)
	{

		// Optional part name suffixes
		String[] file_names=new String[] { "", "0", "1", "2", "3", "4" };

		String filename;

		// Drops the last four characters of the model path (so the path needs at least four), then
		// keeps everything up to the last slash, so folder is the models root plus the model's
		// directory; a path without a slash leaves just the models root.
		String modelPath = reader.getModelPath().substring(0, reader.getModelPath().length() - 4);
		String folder = FilePaths.getModelsPath() + modelPath.substring(0, modelPath.lastIndexOf("/") + 1);

		// load only base and blur versions of the models
		meshesByName = new HashMap();
		// Passes 0 to 5 try the suffixes "", "0" to "4", e.g. Mainrotor.obj for rotor 1,
		// Main2rotor.obj for rotor 2 or Tailrotor.obj. Pass 6 falls back to the shared Rotor.obj
		// only when none of them produced a mesh.
		for (int i = 0; i < 7; i++)
		{

			// fall back to the common Rotor.obj if no model part was found
			if(i == 6)
			{
				if (meshesByName.size() != 0)
					continue;

				folder = FilePaths.getRotorPath();
				filename = "Rotor.obj";
			}
			else if (tail)
			{
				filename="Tailrotor"+file_names[i]+".obj";
			}
			else
			{
				// Select main or main2 model
				if(rotorNumber == 1)
					filename="Mainrotor"+file_names[i]+".obj";
				else
					filename="Main"+rotorNumber+"rotor"+file_names[i]+".obj";

			}
			File mf = new File(folder + filename);
			// Missing files are skipped without a message, so any subset of the suffixed files may
			// exist.
			if (!mf.exists())
				continue;

			// load the meshes with ModelLoader

			int ModelSize = view.getAppSettings().getModelScale();
			// The model scale is a percentage: 100 loads the model unchanged, any other value
			// makes the loader resize by scale/100, e.g. 150 gives 1.5.
			boolean ModelResize;

			if(ModelSize != 100) ModelResize = true;
			else   ModelResize = false;



			int s = ModelSize;
			float meshSize= 0.01f*s;



			ModelLoader loader = new ModelLoader(ModelResize, meshSize);

			try
			{

				//load of meshes
                                ArrayList tp = new ArrayList();
				tp.add("elastic");
				// Each loaded geometry is copied into meshesByName under its key; an IOException
				// only prints its stack trace, and the loop moves on to the next file.
				HashMap mm  = loader.loadGeometries(view.getAssetManager(), folder, "", filename, null, null, tp, !tail);

				//assemble meshes
				Iterator tt = mm.keySet().iterator();
				while(tt.hasNext())
				{
					String key = (String)tt.next();
					meshesByName.put(key, (Geometry)mm.get(key));
				}
			}

			catch (IOException e)
			{
				e.printStackTrace();
			}  

		}
                // add the loaded meshes to the rotor root node
		rotorRoot = new Node();

		// turn on transparency for meshes
		Iterator it = meshesByName.values().iterator();
		// The loaded rotor meshes stop writing depth and blend by alpha, so they can fade with the
		// alpha values written in update without hiding geometry drawn behind them.
		while(it.hasNext())
		{
			Geometry mesh = (Geometry)it.next();
			mesh.getMaterial().getAdditionalRenderState().setDepthWrite(false);
			mesh.getMaterial().getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);

			rotorRoot.attachChild(mesh);
		}

		// get size of the blade meshes for proper scaling
		BoundsCalculator boundsCalculator = new BoundsCalculator();
		boundsCalculator.addGeometries(bladeAssets);
		// meshWidth and meshDepth come from the blade assets alone. They later scale the rotor
		// root and are reported through setTilt as half-width and depth, at index 1 for tail
		// rotors and main rotor 2 and at index 0 otherwise.
		float meshWidth = boundsCalculator.getWidth();
		float meshDepth = boundsCalculator.getDepth();

		// After the rotor root node is added, the width is read again as rootWidth, and the height
		// is read from this same state.
		boundsCalculator.addNode(rotorRoot);
		float rootWidth = boundsCalculator.getWidth();
		
		radius = rootWidth *0.5f;
		height = boundsCalculator.getHeight();

		// used for scaling the collision meshes
		float collisionScale = meshWidth / rootWidth;

		// initialize the rotor tilt based on model size
		if(tail || (rotorNumber == 2))
			reader.setTilt(1, meshWidth / 2.0f, meshDepth);
		else
			reader.setTilt(0, meshWidth / 2.0f, meshDepth);
		
		// wrap the rotor root in its own node
		Node rootNodeClone = new Node();
		// The wrapper takes the mount rotation, offset and scale below, while rotorRoot keeps its
		// own default transform for the shadow disc that setShadowMode may attach.
		rootNodeClone.attachChild(rotorRoot);

		//attach node to the pivot point to rotate it properly	
                assembly.addSpatial(rootNodeClone);
                
                
                
		// The matrix from mountAngles[1] keeps the Y axis fixed, the one from mountAngles[0] keeps
		// X fixed and the one from mountAngles[2] keeps Z fixed; they are multiplied in this
		// order, and since rotations don't commute, reordering them changes the mount.
		float mainRotorInclinationRadZ = FastMath.toRad(mountAngles[1]);

		// inclination by Z
		Matrix3f newRotation = new Matrix3f(FastMath.cos(mainRotorInclinationRadZ), 
				0, FastMath.sin(mainRotorInclinationRadZ),
				0, 1, 0,
				-FastMath.sin(mainRotorInclinationRadZ), 0, FastMath.cos(mainRotorInclinationRadZ));

		float mainRotorInclinationRadX = FastMath.toRad(mountAngles[0]);


		// inclination by X
		Matrix3f xMatrix = new Matrix3f(1, 0, 0,
				0, FastMath.cos(mainRotorInclinationRadX), -FastMath.sin(mainRotorInclinationRadX),
				0, FastMath.sin(mainRotorInclinationRadX), FastMath.cos(mainRotorInclinationRadX));
		newRotation.multLocal(xMatrix);

		float mainRotorInclinationRadY = FastMath.toRad(mountAngles[2]);
                
		// inclination by Y
		Matrix3f yMatrix = new Matrix3f(FastMath.cos(mainRotorInclinationRadY), -FastMath.sin(mainRotorInclinationRadY), 0,
				FastMath.sin(mainRotorInclinationRadY), FastMath.cos(mainRotorInclinationRadY), 0,
				0, 0, 1);

		newRotation.multLocal(yMatrix);
		
                rootNodeClone.setLocalRotation(newRotation);
		// Translation
		
		Vector3f translation=parentNode.getLocalTranslation();
		// The wrapper is offset by the negated local translation of parentNode; a parent at
		// negative Z also marks the rotor as mirrored.
		rootNodeClone.setLocalTranslation(-translation.getX(),-translation.getY(),-translation.getZ());
		// The scale meshWidth/rootWidth brings the loaded rotor meshes to the blade width: blades
		// 2.0 wide and a root 4.0 wide give 0.5. A root width of zero yields an infinite or NaN
		// scale.
		rootNodeClone.setLocalScale(collisionScale);
		
		if (translation.getZ()<0)
			mirrored=true;


		// separate node for the blades, used for their shadow mode
		bladeNode = new Node();
		// Each blade material is cloned before its blend mode changes, so other geometries sharing
		// the original material keep it, and the later alpha writes from setMaterialOpacity stay
		// on these blades.
		for (int i = 0; i < bladeAssets.size(); i++)
		{
			// turn on transparency for this mesh
			Material mestMaterial = ((Geometry)bladeAssets.get(i)).getMaterial().clone();
			mestMaterial.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
			((Geometry)bladeAssets.get(i)).setMaterial(mestMaterial);
			((Geometry)bladeAssets.get(i)).setQueueBucket(RenderQueue.Bucket.Transparent);
			bladeNode.attachChild((Spatial)bladeAssets.get(i));
		}
                assembly.addSpatial(bladeNode);

		// add node of assemble rotor meshes
		rotorNode = new Node();
		for (int i = 0; i < rotorAssets.size(); i++)
		{
			rotorNode.attachChild((Spatial)rotorAssets.get(i));
		}                                
                assembly.addSpatial(rotorNode);

		// add node for extra rotor thrust part
		extraNode = new Node();
		if (hasExtra)
		{
			for(int i = 0; i < extraAssets.size(); i++)
				extraNode.attachChild((Spatial)extraAssets.get(i));
		}
                // extraNode is added even when empty, so the assembly always receives four
                // spatials in the same order: root wrapper, blades, rotor assets, extras.
                assembly.addSpatial(extraNode);
				
		parentNode.attachChild(assembly);

		// hide part 0 until the rotor is reset
                assembly.setVisible(0, false);
				
		thrusting=false;

                // These starting visibilities are set again by resetState at the end of this
                // method, according to whether extras exist.
                assembly.setVisible(1, false);
		assembly.setVisible(2, true);
		assembly.setVisible(3, false);

		// set up the dynamic normal data (for use of textures)
		collectNormalData();

		// set up the elastic blade data
		collectElasticData();

		// split the meshes by part name prefix
		bodyMeshes=new HashMap();
		part0Meshes=new HashMap();
		part1Meshes=new HashMap();
		// Only main rotors are split: names beginning "0part_" or "1part_" get the offset alpha in
		// update, and everything else follows the body alpha. A tail rotor uses meshesByName
		// itself as its body map.
		if(!tail)
		{
			// put the valid mesh parts in hash
			Iterator it2=meshesByName.keySet().iterator();
			while(it2.hasNext())
			{
				String name=((String)it2.next());
				if(name.startsWith("0part_"))
					part0Meshes.put(name, meshesByName.get(name));
				else if(name.startsWith("1part_"))
					part1Meshes.put(name, meshesByName.get(name));
				else
					bodyMeshes.put(name, meshesByName.get(name));
			}
		}
		else
		{
			bodyMeshes=meshesByName;
		}
                // Runs last because it relies on the elastic and normal data collected above, and
                // it sets the blade opacity to 100.
                resetState(true);
	}

	/**
	 * Reset rotor.
	 */
	public final void reset()
	{
		resetState(true);
	}

	/**
	 * Reset rotor state.
	 */
	private void resetState(boolean freeze)
	{
		// Shows spatial 2 and hides 0; with extras, 3 is shown and 1 hidden, otherwise 1 is shown.
		assembly.setVisible(2, true);
		assembly.setVisible(0, false);
		// if hasExtra, assume there are three mesh sets
		//1. idle, 2. main and 3. assemble
		if (hasExtra)
		{
			assembly.setVisible(1, false);
			assembly.setVisible(3, true);
		}
		else
			assembly.setVisible(1, true);
		// Clearing stopped lets update resume its simulation part after stop.
		stopped=false;
		active = true;
		thrusting=false;
                           // reset elastic positions if so
			if(elasticPitch || elasticFlap)
				applyElasticDeform(0, 0, 0);
			if(hasDynamicNormals)
				updateNormals(0);

		// 100 percent means fully opaque blades, alpha 1.0.
		currentStep=100;
                setMaterialOpacity(bladeAssets.iterator(), currentStep);

		// Zeroed caches match the zero-input deform just applied, so the next non-zero input
		// triggers a recompute.
		cachedRpm = 0;
		cachedElasticRpm = 0;
		cachedTilt = 0;
		cachedYaw = 0;

	}

	/**
	 * Advances the rotor spin and updates the visible parts.
	 * 
	 * @param deltaTimeMicroseconds
	 *            elapsed time, scaled by 1e-9
	 */
    public final void update(long deltaTimeMicroseconds)
    {
            float thrust=reader.getSpeed(this.rotorNumber);
            // The angle grows by spinRate × speed × rotorIndex × delta / 1e9; e.g. spinRate 56.55,
            // speed 1, index 1 and a delta of 16,666,667 add about 0.94.
            angle+=spinRate*thrust*rotorIndex*deltaTimeMicroseconds/1e9;

            // keep the angle within one turn
            while(angle>Math.PI)
            {
                    angle-=2*Math.PI;
            }
            while (angle<Math.PI)
            {
                    angle+=2*Math.PI;
            }

            // The quaternion (axis·sin(angle/2), cos(angle/2)) turns spinNode by angle around the
            // axis vector; this runs even when stopped, and only the part below is skipped.
            Quaternion dq=spinNode.getLocalRotation();
            float s=FastMath.cos(0.5f*angle);
            float vs=FastMath.sin(0.5f*angle);
            float x=axisX*vs;
            float y=axisY*vs;
            float z=axisZ*vs;
            dq.set(x,y,z,s);
            spinNode.setLocalRotation(dq);

            // Simulation part.
            if(!stopped)
            {
                    // With extras, a speed at or under idleThreshold (0.10) shows the idle set and
                    // returns early, so the curves, normals and elastic deform are not evaluated
                    // that frame.
                    if(hasExtra)
                    {
                            // Below the idle threshold only the idle parts are shown
                            if (thrust <= idleThreshold)
                            {
                                    assembly.setVisible(3, true);
                                    assembly.setVisible(1, false);
                                    assembly.setVisible(0, false);
                                    assembly.setVisible(2, true);
                                    thrusting = false;
                                    active = true;
                                    return;
                            }
                            else if (thrust > idleThreshold)
                            {
                                    assembly.setVisible(3, false);
                            }
                    }
                    // The step curve value is truncated to an int percentage, e.g. 37.8 becomes
                    // 37; blade opacity is rewritten only when it differs from currentStep.
                    int thrustNm=(int)stepCurve.evaluate(thrust);
                    if(thrustNm<=0)
                    {
                            assembly.setVisible(1, false);
                    }
                    else
                    {
                            assembly.setVisible(1, true);
                            active = true;
                            if(thrustNm != currentStep)
                            {
                                    currentStep=thrustNm;
                                    setMaterialOpacity(bladeAssets.iterator(), currentStep);
                            }                                    
                    }

                    // thrustPc and deltaPc are truncated the same way; without an offset curve
                    // deltaPc stays 0, and both part sets get the body alpha.
                    int thrustPc=(int)thrustCurve.evaluate(thrust);
                    int deltaPc=0;

                    if (offsetCurve!=null)
                    {
                            deltaPc=(int)offsetCurve.evaluate(thrust);
                    }

                    // use per blade alpha values
                    if (thrustPc<=0)
                    {
                            // this effectively hides the rotating part
                            assembly.setVisible(0, false);
                            thrusting=false;
                    }
                    else
                    {
                            assembly.setVisible(0, true);
                            thrusting=true;
                            // Example: thrustPc 50 and deltaPc 10 give body alpha 0.50, part 0
                            // alpha 0.5 + 0.03 = 0.53 and part 1 alpha 0.47; nothing is written
                            // while both values repeat.
                            if(thrustPc != lastThrust || deltaPc != lastOffset)
                            {
                                    lastThrust=thrustPc;
                                    lastOffset=deltaPc;
                                    setMaterialOpacity(bodyMeshes.values().iterator(), lastThrust);
                                    applyMaterialAlpha(part0Meshes.values().iterator(), 
                                                           (lastThrust*0.01f+0.003f*deltaPc));
                                    applyMaterialAlpha(part1Meshes.values().iterator(), 
                                                           (lastThrust*0.01f-0.003f*deltaPc));
                            }
                    }

                    // update normals only if requested
                    if(hasDynamicNormals && thrusting)
                    {
                            // Normals follow the reader's step index, passed as speed 0.1 × index,
                            // e.g. index 5 gives 0.5; they are rebuilt only when the index
                            // changes.
                            boolean updateNormal = false;
                            int newRpm = reader.getStepIndex(rotorNumber);
                            if( newRpm != cachedRpm)
                            {
                                    cachedRpm = newRpm;
                                    updateNormal = true;  
                            } 
                            if(updateNormal)
                            {
                                    updateNormals(0.1f*cachedRpm);
                            }
                    }           
                    // only apply the elastic deform for main rotors, lift generating
                    if(!isTail && thrusting & active & (elasticFlap | elasticPitch))
                    {
                            // Pitch curl reacts only to a changed step index. Flap curl is
                            // recomputed on every frame while the yaw or pitch input is non-zero,
                            // because its terms depend on the moving angle; once the input returns
                            // to 0, one last recompute removes it.
                            boolean updateElastic = false;               
                            if(elasticPitch)
                            {   
                                    int stepIndex;
                                    if((stepIndex = reader.getStepIndex(rotorNumber)) != cachedElasticRpm)
                                    {
                                            cachedElasticRpm = stepIndex;
                                            updateElastic = true;
                                    } 
                            }
                            if(elasticFlap)
                            {                         
                                    int yaw;
                                    if ((yaw = reader.getYawInput()) != cachedYaw || yaw != 0)
                                    {
                                            cachedYaw = yaw;
                                            updateElastic = true;
                                    }

                                    int tilt;
                                    if ((tilt = reader.getPitchInput()) != cachedTilt || tilt != 0)
                                    {
                                            cachedTilt = tilt;
                                            updateElastic = true;
                                    }
                            }
                        
                            if(updateElastic)
                            {
                                    applyElasticDeform(cachedElasticRpm, cachedTilt, cachedYaw);
                            }
                    }    
            }
    }

	public final boolean isTail(){
		return isTail;
	}

	/**
	 * Stops the rotor.
	 */
	public final void stop()
	{
            // With keepRunning, the rotor stays in its idle display and the blades return to full
            // opacity; otherwise all four assembly parts are hidden and active drops to false.
            if(this.keepRunning)
            {
                    if (hasExtra)
                    {
                            assembly.setVisible(3, true);
                            assembly.setVisible(1, false);
                            assembly.setVisible(0, false);
                            assembly.setVisible(2, true);
                            thrusting=false;
                            active=true;
                    }
                    else
                    {
                            assembly.setVisible(0, false);
                            assembly.setVisible(1, true);
                            assembly.setVisible(2, true);
                            assembly.setVisible(0, false);
				
                            thrusting=false;
                            active=true;
                    }
                    if (this.currentStep!=100)
                    {
                            currentStep=100;
                            setMaterialOpacity(bladeAssets.iterator(), currentStep);
                    }
            }
            else
            {
                    assembly.setVisible(0, false);
                    assembly.setVisible(1, false);
                    assembly.setVisible(2, false);
                    assembly.setVisible(3, false);
                    thrusting=false;
                    active=false;
            }
            // stopped makes update skip everything after the spin rotation until reset clears it.
            stopped=true;
            
	}
	
	/*
	 * Collect static data related to the elastic blades 
	 */
	private void collectElasticData()
	{
		// Both flags are cleared first, so a tail rotor, disabled options or missing elastic
		// meshes leave them false, and update and resetState then never deform.
		elasticPitch = false;
		elasticFlap = false;

		// tail rotors don't have elastic effects
		if(isTail)
			return;

		//return, if no options selected
		if(!ViewSettings.getInstance().isUseElasticBladesPitch() &&
		   !ViewSettings.getInstance().isUseElasticBladesCyclic())
			return;

		// With both strengths at zero or below, every curl would be zero, so no data is collected.
		if ((lateralStrength<=0) && (longitudinalStrength<=0))
			return;

		elasticPositions = new Vector();
		elasticRadii = new Vector();
		elasticAngles = new Vector();
		elasticMeshes = new Vector();

              
               
		//check for new mesh
		Iterator i = meshesByName.keySet().iterator();
		while(i.hasNext())
		{
			String name = (String)i.next();
			// Positions are copied out of the read-only buffer, so each deform starts from the
			// rest shape instead of accumulating. Each vertex also gets its distance from the Y
			// axis and its angle atan2(x, z); e.g. (3, y, 4) gives radius 5.
			if(name.contains("elastic"))
			{      
				if(longitudinalStrength > 0)
					elasticFlap = true;
				if(lateralStrength > 0)
					elasticPitch = true;

				Geometry geometry = (Geometry)meshesByName.get(name);
				Mesh themesh = geometry.getMesh();
				int vertexCount = geometry.getVertexCount();

				float[] positions = new float[vertexCount * 3];
				float[] radii = new float[vertexCount];
				float[] angles = new float[vertexCount];
				float x = 0;
				float z = 0;

				FloatBuffer pvb = (FloatBuffer)themesh.getBuffer(Type.Position).getDataReadOnly();
				for(int j = 0; j < vertexCount; j++)
				{         
					positions[j * 3] = pvb.get(j * 3);
					positions[j * 3 + 1] = pvb.get(j * 3 + 1);
					positions[j * 3 + 2] = pvb.get(j * 3 + 2);

					x = positions[j * 3];
					z = positions[j * 3 + 2];
					radii[j] = FastMath.sqrt(x * x + z * z);
					angles[j] = FastMath.atan2(x, z);
				}

				elasticPositions.add(positions);
				elasticRadii.add(radii);
				elasticAngles.add(angles);
				elasticMeshes.add(themesh);
                                
			}
		}
	}

	/*
	 * Collect static data related to the dynamic normals
	 */
	private void collectNormalData()
	{

		hasDynamicNormals = false;
		//return, if no options selected
		if(!ViewSettings.getInstance().isUseDynamicBladeNormals())
			return;

		dynamicNormals = new Vector();
		dynamicNormalMeshes = new Vector();

		//check for new mesh
		Iterator i = meshesByName.keySet().iterator();
		while(i.hasNext())
		{
			String name = (String)i.next();
			// A mesh without a normal buffer is skipped before it is added, so the two lists stay
			// parallel.
			if(name.contains("dynamic_normal"))
			{      
				Geometry geometry = (Geometry)meshesByName.get(name);
				Mesh themesh = geometry.getMesh();
				hasDynamicNormals = true;

				int vertexCount = geometry.getVertexCount();
				float[] normals = new float[vertexCount * 3];

				VertexBuffer nb = themesh.getBuffer(Type.Normal);
				if (nb==null)
					continue;


				FloatBuffer nvb = (FloatBuffer)nb.getDataReadOnly();

				for(int j = 0; j < vertexCount; j++)
				{         
					normals[j * 3] = nvb.get(j * 3);
					normals[j * 3 + 1] = nvb.get(j * 3 + 1);
					normals[j * 3 + 2] = nvb.get(j * 3 + 2);
				}

				dynamicNormals.add(normals);
				dynamicNormalMeshes.add(themesh);
			}
		}
	}

	/*
	 * Update mesh normals 
	 */
	private void updateNormals(float speed)
	{ 
                    
		//loop thru each dynamic normal vb
		for(int i = 0; i < dynamicNormalMeshes.size(); i++)
		{
			Mesh mesh = (Mesh)dynamicNormalMeshes.get(i);
        		float[] theNormalData = (float[])dynamicNormals.get(i);

			int size = theNormalData.length / 3;

			// getData returns the buffer for writing, unlike the read-only view used when
			// collecting; updateData below flags the written normals so the change is applied.
			FloatBuffer nb = (FloatBuffer)mesh.getBuffer(Type.Normal).getData();
			float normalY; 
			float sign;
			float rawX, rawZ;

			//use sign bit from original data
			sign = Math.signum(theNormalData[1]);
			// Each stored X and Z is scaled by speed, and Y is rebuilt for unit length, with the
			// sign of the mesh's first stored Y; e.g. x 0.6, z 0 and speed 0.5 give (0.3, ±0.954,
			// 0). The square root stays real only while the scaled x² + z² is at most 1.
			for (int ii = 0; ii < size; ii++)
			{
				rawX = theNormalData[ii * 3] * speed;
				rawZ = theNormalData[ii * 3 + 2] * speed;

				normalY = sign * FastMath.sqrt(1 - (rawX * rawX + rawZ * rawZ));

				scratch.set(rawX, normalY, rawZ);

				BufferUtils.setInBuffer(scratch, nb, ii);
			}

			//set the buffer data
			mesh.getBuffer(Type.Normal).updateData(mesh.getBuffer(Type.Normal).getData());
			mesh.updateBound();
		}     

	}

	/*
	 * Apply the deformation for the elastic blades
	 */
	private void applyElasticDeform(float pitchLeft, float tilt, float yaw)
	{

		//apply the deformation to the mesh parts
		for(int i = 0; i < elasticMeshes.size(); i++)
		{
			Mesh mesh = (Mesh)elasticMeshes.get(i);
                       
			float[] originalPosition = (float[])elasticPositions.get(i);
			float[] radii = (float[])elasticRadii.get(i);
			float[] angles = (float[])elasticAngles.get(i);
			int size = radii.length;

			
			FloatBuffer pb = (FloatBuffer)mesh.getBuffer(Type.Position).getData();
                       
			float curlAmount;

			for (int ii = 0; ii < size; ii++)
			{
				// curl = lateralStrength × step + longitudinalStrength × (−sin(a + angle) × tilt −
				// cos(a + angle) × yaw), where a is the vertex's rest angle; only Y moves, by
				// radius × 0.003 × curl. E.g. lateralStrength 1, step 10 and no stick input give
				// curl 10, so a vertex at radius 2 rises by 0.06.
				curlAmount =  
				lateralStrength * pitchLeft + longitudinalStrength * (-FastMath.sin(angles[ii] + angle) * tilt - (FastMath.cos(angles[ii] + angle) * yaw));

				
				scratch.set(originalPosition[ii * 3], 
						originalPosition[ii * 3 + 1] + radii[ii] * 0.03f * 0.1f * curlAmount, 
						originalPosition[ii * 3 + 2]);
				BufferUtils.setInBuffer(scratch, pb, ii);
			}

			//set the buffer data
			mesh.getBuffer(Type.Position).updateData(mesh.getBuffer(Type.Position).getData());
			mesh.updateBound();
		}     
	}

	/*
	 * Set shadows on the valid meshes that belong to this rotor
	 */
	public final void setShadowMode(boolean bladeVisible, boolean hasMesh, boolean discVisible)
	{

            // Blades cast shadows or not according to bladeVisible, and the loaded rotor meshes
            // according to hasMesh.
            if(bladeNode != null)
            {
                    if(bladeVisible)
                            bladeNode.setShadowMode(RenderQueue.ShadowMode.Cast);
                    else
                            bladeNode.setShadowMode(RenderQueue.ShadowMode.Off);
            }

            if(meshesByName != null)
            {
                    Iterator it = meshesByName.values().iterator();

                    while(it.hasNext())
                    {
                            Geometry mesh = (Geometry)it.next();
                            if(hasMesh)
                                    mesh.setShadowMode(RenderQueue.ShadowMode.Cast);
                            else
                                    mesh.setShadowMode(RenderQueue.ShadowMode.Off);
                    }
            }

            if(rotorRoot != null)
            {
                    // The disc is a 30-segment primitive sized from the measured height and
                    // radius, in fully transparent black, so it only receives shadows; it is
                    // reversed for a mirrored tail rotor.
                    if(discVisible)
                    {
                            //create a primitive disk  
                            boolean reverse = false;    
                            if(isTail && mirrored) reverse = true;

                            PrimitiveMesh pm = new PrimitiveMesh(height, radius, 30, reverse);
                            Material discMaterial = new Material(FilePaths.getAssetManager(), "Common/MatDefs/Misc/UnshadedRotor.j3md");

                            discMaterial.setColor("Color", new ColorRGBA(0, 0, 0, 0));

                            discMaterial.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
                            discMaterial.getAdditionalRenderState().setDepthWrite(false);

                            Geometry disk = new Geometry("rotormesh", pm);
                            disk.setMaterial(discMaterial);
                            disk.setQueueBucket(RenderQueue.Bucket.Transparent);
                            disk.setShadowMode(RenderQueue.ShadowMode.Receive);

                            this.rotorRoot.attachChild(disk);

                    }
            }

	}
        
        /**
         * Replaces only the alpha of whichever of the Ambient, Diffuse and Specular colours a
         * material defines, keeping RGB and setting a new ColorRGBA. Null geometries and missing
         * parameters are skipped, and the amount is not clamped.
         */
        private static void applyMaterialAlpha(Iterator i, float amount) 
	{
		while(i.hasNext())
		{
			Geometry mesh = (Geometry)i.next();
			if (mesh==null)
				continue;

			MatParam ambientParam=mesh.getMaterial().getParam("Ambient");
                        
			if (ambientParam!=null)
			{
                                ColorRGBA cAmbient = (ColorRGBA) ambientParam.getValue();
                                
                                mesh.getMaterial().setColor("Ambient", 
					new ColorRGBA(cAmbient.r,
							cAmbient.g,
							cAmbient.b, 
							amount));
			}
			
			MatParam diffuseParam=mesh.getMaterial().getParam("Diffuse");

			if (diffuseParam!=null)
			{
                                ColorRGBA cDiffuse = (ColorRGBA) diffuseParam.getValue();
				mesh.getMaterial().setColor("Diffuse", 
						new ColorRGBA(cDiffuse.r,
								cDiffuse.g,
								cDiffuse.b, 
								amount));

                        }
		    
			MatParam specularParam=mesh.getMaterial().getParam("Specular");
			if (specularParam!=null)
			{
                                    ColorRGBA cSpecular = (ColorRGBA) specularParam.getValue();
                                    mesh.getMaterial().setColor("Specular", 
                                                    new ColorRGBA(cSpecular.r,
                                                                    cSpecular.g,
                                                                    cSpecular.b, 
                                                                    amount));                           

                        }
		}
    }

    /**
     * Converts a percentage to alpha, e.g. 100 gives 1.0 and 25 gives 0.25.
     */
    private void setMaterialOpacity(Iterator it, int opacity)
    {

		applyMaterialAlpha(it, opacity*0.01f);
    }

    

}
