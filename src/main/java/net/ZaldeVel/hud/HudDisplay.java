/*
 * Builds a 900×550 head-up display with a background image and three scrolling strips for flight
 * mode, height and speed. Each strip uses a scroll material whose shiftY slides the texture inside
 * a fixed texture-coordinate window. It also holds four DigitDisplay number readouts and a horizon
 * node carrying the horizon image and a pitch line. Every texture is loaded in the constructor
 * while the images locator is registered; afterwards the locator is unregistered and the asset
 * cache cleared. update then turns flight values into scroll offsets, readout numbers, a roll
 * rotation of the horizon node and a vertical offset of the pitch line.
 */
package net.ZaldeVel.hud;

import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState;
import com.jme3.math.FastMath;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.VertexBuffer;
import com.jme3.scene.shape.Quad;
import com.jme3.texture.Texture;
import com.jme3.util.BufferUtils;

import java.nio.FloatBuffer;

import net.ZaldeVel.config.Settings;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.paths.FilePaths;

public final class HudDisplay extends HudPanel {

	private AssetManager assetManager;
	/**
	 * Scratch value reused in update for the three scroll offsets.
	 */
	private float scrollPos = 0f;
	private Material modeMaterial;
	private Material heightMaterial;
	private Material speedMaterial;
	private DigitDisplay heightTape;
	private DigitDisplay speedTape;
	private DigitDisplay headingTape;
	private DigitDisplay variometerTape;
	private Geometry horizonGeometry;
	private Node horizonNode;
	private Quaternion rollRotation = new Quaternion();
	private Geometry horizonLine;
	
	public HudDisplay(Simulator app, Channels ch) {
		super(app.getHud(), 900, 550, app.getJoyHandler(), ch, true);
		
		assetManager = app.getHud().getAssetManager();
		super.minScale = 0.08f;
		super.maxScale = 1.3f;
		
		this.app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
        
		Material hudMaterial = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");        
		this.app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
		hudMaterial.setTexture("ColorMap", assetManager.loadTexture("simplehud.png"));		
		hudMaterial.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
		
		Geometry background = new Geometry("huddisplay", new Quad(900, 550));
    	background.setMaterial(hudMaterial);
    	background.setLocalTranslation(0, 0, 100);
    	root.attachChild(background);

		modeMaterial = new Material(assetManager, "UnshadedScroll.j3md");        
		modeMaterial.setFloat("shiftX", 0f);
		modeMaterial.setFloat("shiftY", 0f);		
    	
		Texture modeTexture = assetManager.loadTexture("flightmode.png");
		modeMaterial.setTexture("ColorMap", modeTexture);		
		modeMaterial.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
		modeMaterial.getAdditionalRenderState().setDepthTest(true);
		
		Geometry modeGeometry = new Geometry("mode", new Quad(200, 50));
    	// Only the bottom eighth of flightmode.png (v from 0 to 0.125) is shown; update moves this
    	// window by one eighth for each flight mode.
    	FloatBuffer modeBuffer = BufferUtils.createFloatBuffer(new float[]{
                0f, 0f,
                1f, 0f,
                1f, 0.125f,
                0f, 0.125f
        });
    	modeGeometry.getMesh().getBuffer(VertexBuffer.Type.TexCoord).updateData(modeBuffer);
    	modeGeometry.setMaterial(modeMaterial);
    	modeGeometry.setLocalTranslation(700, 0, 0);
    	root.attachChild(modeGeometry);
    	
		
		heightMaterial = new Material(assetManager, "UnshadedScroll.j3md");        
		heightMaterial.setFloat("shiftX", 0f);
		heightMaterial.setFloat("shiftY", 0f);		
    	
		Texture heightTexture = assetManager.loadTexture("right200.png");
		heightMaterial.setTexture("ColorMap", heightTexture);		
		heightMaterial.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
		heightMaterial.getAdditionalRenderState().setDepthTest(true);
		
		Geometry heightGeometry = new Geometry("height", new Quad(100, 400));
    	// A quarter of the texture height is visible at once, and update scrolls the window with
    	// the height value; the speed strip below uses the same window.
    	FloatBuffer heightBuffer = BufferUtils.createFloatBuffer(new float[]{
                0f, 0f,
                1f, 0f,
                1f, 0.25f,
                0f, 0.25f
        });
    	heightGeometry.getMesh().getBuffer(VertexBuffer.Type.TexCoord).updateData(heightBuffer);
    	heightGeometry.setMaterial(heightMaterial);
    	heightGeometry.setLocalTranslation(800, 75, 0);
    	root.attachChild(heightGeometry);
		
		speedMaterial = new Material(assetManager, "UnshadedScroll.j3md");        
		speedMaterial.setFloat("shiftX", 0f);
		speedMaterial.setFloat("shiftY", 0f);		
    	
		Texture speedTexture = assetManager.loadTexture("left200.png");
		speedMaterial.setTexture("ColorMap", speedTexture);		
		speedMaterial.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
		
		Geometry speedGeometry = new Geometry("speed", new Quad(100, 400));
    	FloatBuffer speedBuffer = BufferUtils.createFloatBuffer(new float[]{
                0f, 0f,
                1f, 0f,
                1f, 0.25f,
                0f, 0.25f
        });
    	speedGeometry.getMesh().getBuffer(VertexBuffer.Type.TexCoord).updateData(speedBuffer);
    	speedGeometry.setMaterial(speedMaterial);
    	speedGeometry.setLocalTranslation(0, 75, 0);
    	root.attachChild(speedGeometry);
    	
    	heightTape = new DigitDisplay(120, 4, false, true, assetManager);
    	Node heightNode = heightTape.getNode();
    	heightNode.setLocalTranslation(780, 250, 0);
    	root.attachChild(heightNode);
    	
    	speedTape = new DigitDisplay(120, 4, false, true, assetManager);
    	Node speedNode = speedTape.getNode();
    	speedNode.setLocalTranslation(0, 250, 0);
    	root.attachChild(speedNode);
    	
    	headingTape = new DigitDisplay(100, 3, true, true, assetManager);
    	Node headingNode = headingTape.getNode();
    	headingNode.setLocalTranslation(400, 500, 0);
    	root.attachChild(headingNode);
    	
    	variometerTape = new DigitDisplay(120, 4, false, true, assetManager);
    	Node variometerNode = variometerTape.getNode();
    	variometerNode.setLocalTranslation(0, 0, 0);
    	root.attachChild(variometerNode);

		
		Material horizonMaterial = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");        
		// The horizon variant from Settings is concatenated into the file name, so a variant of 1
		// loads horiz1.png and, below, horizLine1.png.
		horizonMaterial.setTexture("ColorMap", assetManager.loadTexture("horiz"+Settings.getInstance().getHorizonVariant()+".png"));		
		horizonMaterial.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
		
		horizonGeometry = new Geometry("horiz", new RectangleMesh(150, 420));
    	horizonGeometry.setMaterial(horizonMaterial);
    	
    	// The node sits at the panel centre (450, 275), so rotating it turns both the horizon
    	// image and the pitch line about that point.
    	horizonNode = new Node();
    	horizonNode.attachChild(horizonGeometry);
    	horizonNode.setLocalTranslation(450, 275, 0);
    	root.attachChild(horizonNode);
    	
		Material horizonLineMaterial = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");        
		horizonLineMaterial.setTexture("ColorMap", assetManager.loadTexture("horizLine"+Settings.getInstance().getHorizonVariant()+".png"));		
		horizonLineMaterial.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
		
		horizonLine = new Geometry("horizLine", new RectangleMesh(500, 10));
		horizonLine.setMaterial(horizonLineMaterial);
    	// As a child of the rotating node, the pitch line is offset along the rolled vertical
    	// axis, not along the screen axis.
    	horizonNode.attachChild(horizonLine);

		this.app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
		((DesktopAssetManager) this.app.getAssetManager()).clearCache();
    	
    	applyLayout();
	}
	
	/**
	 * heading, roll and pitch are used as radians, while height, speed and variometerValue are
	 * shown rounded as given. flightMode selects a strip of the mode texture.
	 */
	public void update(float heading, float height, float speed, float roll, float pitch, float variometerValue, int flightMode) {
		
		// Negative headings are moved into 0 to 2π; for example, -π/2 becomes 3π/2, which the
		// readout shows as 270.
		if (heading < 0) {
			heading += FastMath.TWO_PI;
		}

		headingTape.setValue(Math.round(heading * 57.295776f));
		
		// The offset is a fixed base of 0.203125 plus one texture unit per 320; a height of 64,
		// for example, gives 0.403125.
		scrollPos = 0.203125f + height / 320f;
		heightMaterial.setFloat("shiftY", scrollPos);
		
		heightTape.setValue(Math.round(height));		

		scrollPos = 0.203125f + speed / 320f;
		speedMaterial.setFloat("shiftY", scrollPos);
		
		speedTape.setValue(Math.round(speed));
		
		variometerTape.setValue(Math.round(variometerValue));
		
		rollRotation.fromAngleNormalAxis(roll, Vector3f.UNIT_Z);
		horizonNode.setLocalRotation(rollRotation);
		
		float r = pitch * 286.47916f;
		
		if (r > 300) r = 300;
		if (r < -300) r = -300;
		
		horizonLine.setLocalTranslation(0, r, 0);

		// Each mode steps the window down by one eighth: mode 0 gives 0.375, mode 1 gives 0.25 and
		// mode 3 gives 0.
		scrollPos = 0.375f - 0.125f * flightMode;  
		modeMaterial.setFloat("shiftY", scrollPos);

	}
}
