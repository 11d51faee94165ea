package net.ZaldeVel.replay.visual;

import com.jme3.material.Material;
import com.jme3.material.RenderState.FaceCullMode;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Quaternion;
import com.jme3.renderer.queue.RenderQueue.ShadowMode;
import com.jme3.scene.Geometry;
import com.jme3.scene.Mesh;
import com.jme3.scene.Node;
import com.jme3.scene.shape.Sphere;
import com.jme3.shader.VarType;

import java.util.Vector;

import net.ZaldeVel.config.RenderSettings;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SlotListener;

import org.openmali.vecmath2.Colorf;
import org.openmali.vecmath2.Matrix3f;

/**
 * Singleton class to register body positions at fixed time intervals.
 */
public final class Registry implements SlotListener {
    /**
     * This is a lazily created singleton.
     */
    private static Registry instance = null;

    private long updateIntervalNanos;
    private int markerCount;
    private int nextMarker;
    private boolean markersReady;
    private long lastTime;
    private boolean enabled;

    /* render settings */
    private int sizeMode;
    private int colorMode;
    private int intervalMode;
    private int countMode;
    private int shapeMode;
    private int flattenMode;

    /** strategy for modifying the color */
    private ColorMapper colorizer;
    /** stragety to apply size changes */
    private Sizer sizer;

    /** array of trail objects to generate the visual path of the body */
    private Vector markers = null;
    /** scene graph node holding all active markers */
    private Node markerNode = null;
    private Colorf markerColor = new Colorf();
    private SimulatorApp listener;
    private PhysicsBody target = null;
    /** reusable rotation object for trail distribution */
    private Quaternion rotation = new Quaternion();

    /**
     * Updates the strategy to color the trail markers by the
     * current setting.
     */
    private void updateColorizer() {
    	switch (this.colorMode) {
    	case 1:
    		this.colorizer = new PrimaryColorizer(this);
    		break;
    	case 2:
    		this.colorizer = new SecondaryColorizer(this);
    		break;
    	case 3:
    		this.colorizer = new YellowRampColorizer(this);
    		break;
    	case 4:
    		this.colorizer = new GrayColorizer(this);
    		break;
    	default:
    		this.colorizer = new RainbowColorizer(this);
    		break;
    	}
    }
    
    /**
     * Updates the strategy to measure the value mapped onto the trail markers by the
     * current setting.
     */
    private void updateSizer() {
    	switch (this.sizeMode) {
    	case 1:
    		this.sizer = new AltitudeSizer(this);
    		break;
    	case 2:
    		this.sizer = new SpeedSizer(this);
    		break;
    	case 3:
    		this.sizer = new LateralSizer(this);
    		break;
    	case 4:
    		this.sizer = new VerticalSpeedSizer(this);
    		break;
    	case 5:
    		this.sizer = new PowerSizer(this);
    		break;
    	default:
    		this.sizer = new ConstantSizer(this);
    		break;
    	}
    }
    
    /**
     * Updates the interval length depending on the current settings.
     */
    private void updateInterval() {
    	// Mode 0 is 200 ms, mode 2 is 50 ms, and any other mode is 100 ms.
    	switch (this.intervalMode) {
    	case 0:
    		this.updateIntervalNanos = 200000000l;
    		break;
    	case 2:
    		this.updateIntervalNanos = 50000000l;
    		break;
    	default:
    		this.updateIntervalNanos = 100000000l;
    		break;
    	}
    }
    
    /**
     * Updates the number of markers used depending on the current setting.
     */
    private void updateCount() {
    	// Mode 0 gives 20 markers, 1 gives 50 and 3 gives 200; any other mode gives 100.
    	switch (this.countMode) {
    	case 0:
    		this.markerCount = 20;
    		break;
    	case 1:
    		this.markerCount = 50;
    		break;
    	case 3:
    		this.markerCount = 200;
    		break;
    	default:
    		this.markerCount = 100;
    		break;
    	}
    }

    private Registry() {
    	Settings2 settings = Settings2.getInstance();
    	
    	/* load trail settings */
    	this.sizeMode = settings.getFlightPathVariable();
    	this.colorMode = settings.getFlightPathColorMap();
    	this.intervalMode = settings.getFlightPathFrequency();
    	this.countMode = settings.getFlightPathNumber();
    	this.shapeMode = settings.getFlightPathSize();
    	this.flattenMode = settings.getFlightPathType();
    	
    	this.updateColorizer();
    	this.updateSizer();
    	this.updateInterval();
    	this.updateCount();
    	
    	/* flag the settings so that the next update applies them */
    	if (settings.isLayerEnabled()) {
    		// The listener is always null while the constructor runs, and rebuildMarkers needs it.
    		// Building is therefore left to the next update(), which sees this flag.
    		settings.setLayerAnimated(true);
    	}
    	if (this.enabled) {
    		this.rebuildMarkers();
    	}
    	
    	// With markersReady false, the first enable in update() builds the markers.
    	this.markersReady = false;
        this.lastTime = -1;
    }

    /**
     * @return the singleton instance of this class
     */
    public static Registry getInstance() {
        if (instance == null) {
            instance = new Registry();
        }
        return instance;
    }
    
    /**
     * Rebuilds all markers. Called when the markers need to be updated because of settings changes.
     */
    private void rebuildMarkers() {
    	/* remove old markers if necessary */
    	if (this.markerNode != null) {
    		// The old node is taken out of the scene before a new one replaces it.
    		this.listener.removeHolder(new SceneNodeHolder(this.markerNode, this.listener.getSceneNode()));
    		this.markerNode = null;
    		this.markers = null;
    		System.gc();
    	}
    	
    	this.markerNode = new Node();
    	// Markers are not attached here; setAttached adds each one only once it has been given a
    	// position.
    	this.markers = new Vector(this.markerCount);
    	
		for (int k = 0; k < this.markerCount; k++) {
			Sphere rawShape = null;
			Mesh rawStripe = null;
			
			// Each marker gets its own Material, because update() recolors markers one by one.
			Material markerMaterial = new Material(this.listener.getAssetManager(), "Common/MatDefs/Light/Lighting.j3md");
			markerMaterial.setColor("Diffuse", new ColorRGBA(1.0f, 1.0f, 1.0f, 1.0f));
			markerMaterial.setColor("Specular", new ColorRGBA(0.5f, 0.5f, 0.5f, 1.0f));
			markerMaterial.setParam("UseMaterialColors", VarType.Boolean, true);
			
			Mesh shape;
			
			/* choose the shape to use */
			switch (this.flattenMode) {
			// Mode 1 uses spheres that are squashed by the scale set below.
			case 1:
				/* use spheres that get flattened below */
				switch (this.shapeMode) {
				case 0:
					rawShape = new Sphere(16, 16, 0.1f);
					break;
				case 2:
					rawShape = new Sphere(16, 16, 0.3f);
					break;
				default:
					rawShape = new Sphere(16, 16, 0.2f);
					break;
				}
				shape = rawShape;
				break;
			case 2:
				/* use strip of triangles */
				markerMaterial.getAdditionalRenderState().setFaceCullMode(FaceCullMode.Off);

				switch (this.shapeMode) {
				case 0:
					rawStripe = new TriangleStripMesh(0.2f);
					break;
				case 2:
					rawStripe = new TriangleStripMesh(0.4f);
					break;
				default:
					rawStripe = new TriangleStripMesh(0.3f);
					break;
				}
				shape = rawStripe;
				break;
			default:
				/* use spheres */
				switch (this.shapeMode) {
				case 0:
					rawShape = new Sphere(16, 16, 0.07f);
					break;
				case 2:
					rawShape = new Sphere(16, 16, 0.2f);
					break;
				default:
					rawShape = new Sphere(16, 16, 0.15f);
					break;
				}
				shape = rawShape;
				break;
			}
			
			Geometry marker = new Geometry("noname", shape);
			marker.setMaterial(markerMaterial);

			// This scale flattens the sphere to 15% height and 40% depth.
			if (this.flattenMode == 1) {
				marker.setLocalScale(1.0f, 0.15f, 0.4f);
			}
			
		    // Shadow mode is read only here, so a shadow setting change takes effect on the next
		    // rebuild.
		    if (RenderSettings.getInstance().isShadowsEnabled()) {
	    		marker.setShadowMode(ShadowMode.Cast);
	    	}
			
			this.markers.add(marker);
		}
		
		// After a rebuild, filling starts again from the first marker.
		this.nextMarker = 0;
		this.markersReady = true;
    }

    /**
     * @param listener the main application instance
     */
    public final void setListener(SimulatorApp listener) {
        this.listener = listener;
    }

    /**
     * @param target the physics body to trace
     */
    public final void setTarget(PhysicsBody target) {
    	this.target = target;
    }

    /**
     * Registers the position of a physics body. The position is not registered every
     * time when this method is called, but only once per configured update interval.
     * @param timeDelta current physics time in nanoseconds
     */
    public final void update(long timeDelta) {
    	/* perform live updates if necessary */
    	if (Settings2.getInstance().isLayerAnimated()) {
    		// Count, shape and flatten changes need new geometry. Size, color and interval changes
    		// only swap the strategy or the interval.
    		boolean rebuild = false;
    		int newMode;
    		
    		if ((newMode = Settings2.getInstance().getFlightPathVariable()) != this.sizeMode) {
    			this.sizeMode = newMode;
    			this.updateSizer();
    		}
    		if ((newMode = Settings2.getInstance().getFlightPathColorMap()) != this.colorMode) {
    			this.colorMode = newMode;
    			this.updateColorizer();
    		}
    		if ((newMode = Settings2.getInstance().getFlightPathFrequency()) != this.intervalMode) {
    			this.intervalMode = newMode;
    			this.updateInterval();
    		}
    		if ((newMode = Settings2.getInstance().getFlightPathNumber()) != this.countMode) {
    			this.countMode = newMode;
    			this.updateCount();
    			rebuild = true;
    		}
    		if ((newMode = Settings2.getInstance().getFlightPathSize()) != this.shapeMode) {
    			this.shapeMode = newMode;
    			rebuild = true;
    		}
    		if ((newMode = Settings2.getInstance().getFlightPathType()) != this.flattenMode) {
    			this.flattenMode = newMode;
    			rebuild = true;
    		}
    		if (rebuild) {
    			/* for live changes resort to rebuilding */
    			this.enabled = false;
    			this.rebuildMarkers();
    		}
    		boolean enable = Settings2.getInstance().isLayerEnabled();
    		if (enable != this.enabled) {
    			if (enable) {
    				if (!this.markersReady) {
    					this.rebuildMarkers();
    				}
    				
    				/* re-attach */
    				this.enabled = true;
                	this.listener.addHolder(new SceneNodeHolder(this.markerNode, this.listener.getSceneNode()));
            		// Re-enabling starts a fresh trail timing from the next call.
            		this.nextMarker = 0;
            		this.lastTime = -1;
    			}
    			
    			if (!enable) {
    				this.enabled = false;
    				this.listener.removeHolder(new SceneNodeHolder(this.markerNode, this.listener.getSceneNode()));

    				// Every marker is detached, so the trail is empty when it is turned on again.
    				for (int i = 0; i < this.markerCount; i++) {
    					this.setAttached((Geometry) this.markers.get(i), false);
    				}
    			}
    			
    			/* notify GUI */
    			if (this.listener.splitView != null) {
    				this.listener.splitView.setShowFlightpath(enable);
    			}
    		}
    	}

        if (!this.enabled || target == null) {
            return;
        }

        /* on the first call, and while the cursor is visible, only track the time */
        if (this.lastTime < 0 || MouseCursorToggle.getInstance().isEnabled()) {
            this.lastTime = timeDelta;
            return;
        }
        
        /* check if updates are due */
        if (timeDelta - this.lastTime <= this.updateIntervalNanos) {
        	return;
        }

        /* catch up on all elapsed intervals */
        while (timeDelta - this.lastTime > this.updateIntervalNanos) {
        	this.lastTime += this.updateIntervalNanos;
        }

        /* gather current position and rotation */
		Matrix3f rotMat = target.getRotation();
		this.rotation.fromRotationMatrix(rotMat.m00(), rotMat.m01(),
				rotMat.m02(), rotMat.m10(), rotMat.m11(), rotMat.m12(),
				rotMat.m20(), rotMat.m21(), rotMat.m22());
		((Geometry) this.markers.get(this.nextMarker)).setLocalRotation(this.rotation);
        ((Geometry) this.markers.get(this.nextMarker)).setLocalTranslation(target.getPosition2().getX(), target
                .getPosition2().getY(), target.getPosition2().getZ());

        /* map the measured value to a color depending on settings */
		float percent = this.sizer.measure(target);
		this.colorizer.applyColor(this.markerColor, percent);
        
        /* update marker */
        ((Geometry) this.markers.get(this.nextMarker)).getMaterial().setColor("Diffuse", new ColorRGBA(this.markerColor.getRed(),
                this.markerColor.getGreen(), this.markerColor.getBlue(), 1.0f));
        ((Geometry) this.markers.get(this.nextMarker)).getMaterial().setColor("Ambient",
                new ColorRGBA(0.80f * this.markerColor.getRed(), 0.80f * this.markerColor.getGreen(),
                0.80f * this.markerColor.getBlue(), 1.0f));

        /* insert this node into the scene graph */
        this.setAttached((Geometry) this.markers.get(this.nextMarker), true);

        /* select next marker */
        this.nextMarker++;
        // Once all markers are in use, the oldest one is moved and reused.
        if (this.nextMarker >= this.markerCount) {
            this.nextMarker = 0;
        }
    }

    /** Only action 1 changes the traced body. */
    @Override
    public final void onSlotChanged(SceneObject car, int action) {
    	// Only action 1 changes the target; a null object clears it.
    	if (action == 1) {
            if (car == null) {
                this.target = null;
            } else {
                this.target = car.getBody();
            }
        }
    }
    
    /**
     * Shortcut method for attaching and detaching the markers to the root node.
     * @param geom the marker to be attached or detached from the render root node
     * @param attached true if the node should be attached to the render root node
     */
    private void setAttached(Geometry geom, boolean attached) {
    	// The hasAncestor checks make repeated attach or detach calls do nothing.
    	if (attached && !geom.hasAncestor(this.markerNode))
    		this.markerNode.attachChild(geom);
    	if (!attached && geom.hasAncestor(this.markerNode))
    		this.markerNode.detachChild(geom);
    }
}
