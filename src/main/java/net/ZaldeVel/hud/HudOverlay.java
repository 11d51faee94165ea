/*
 * Draws a 1200x750 flight HUD panel whose parts sit under the root node inherited from HudPanel.
 * The constructor registers the images folder as an asset locator and loads every texture, then
 * unregisters it and clears the asset cache. update turns flight values into texture scroll
 * offsets (the shiftX and shiftY parameters of the UnshadedScroll materials), digit readouts, a
 * roll rotation, pitch and arrow offsets, and bar scales. Sizes and positions are in panel units,
 * and HudPanel.applyLayout scales them to the screen.
 */
package net.ZaldeVel.hud;

import com.jme3.asset.AssetManager;
import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.math.ColorRGBA;
import com.jme3.math.FastMath;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.VertexBuffer.Type;
import com.jme3.scene.shape.Quad;
import com.jme3.texture.Texture;
import com.jme3.texture.Texture.WrapMode;
import com.jme3.util.BufferUtils;

import java.nio.FloatBuffer;

import net.ZaldeVel.config.Settings;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.paths.FilePaths;

public final class HudOverlay extends HudPanel 
{
	private AssetManager assetManager; 	
	private float heading = 0f;
	private float altitudeOffset = 0f;
	private Material compassMaterial;
	private Material altitudeMaterial;
	private Material speedMaterial;
	/**
	 * Index into speedRanges. It is chosen in update with hysteresis, and it also selects which
	 * third of the altitude texture is shown.
	 */
	private int speedRangeIndex = 0;			
	/**
	 * Full-scale altitude steps in feet for the altitude tape, one for each texture column.
	 */
	private float[] speedRanges = {20f, 100f, 1000f};		
	
	private DigitDisplay altitudeTape;
	private DigitDisplay speedTape;
	private DigitDisplay headingDial;
	private DigitDisplay  rpmDial;
	
	private Geometry horizonBar;			
	private Node horizonNode;				
	private Quaternion rollRotation = new Quaternion();	
	private Geometry pitchLine;
	private Geometry verticalSpeedArrow;	
	private Geometry rpmRedBar;
	private Geometry rpmGreenBar;
	/**
	 * Last percent applied to each bar, so the bar scale is changed only when the percent changes;
	 * 100 matches the unscaled bars.
	 */
	private int lastRedLevel;
	private int lastGreenLevel;
	
	// constructor
	@SuppressWarnings("deprecation")
	public HudOverlay(Simulator simulator, Channels anchor) 
	{
		// The simulator's joy handler is passed as the zoom property, and the panel is resizable.
		super(simulator.getHud(), 1200, 750, simulator.getJoyHandler(), anchor, true);
		assetManager = simulator.getHud().getAssetManager();
		
		// Overrides the HudPanel zoom limits of 0.4 to 0.7 for this panel.
		minScale = 0.2f;
		maxScale = 1.0f;
		
		Material cockpitMaterial =  new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
		// Lets the following loadTexture calls find files in the images path until the locator is
		// unregistered at the end of the constructor.
		app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);		
		cockpitMaterial.setTexture("ColorMap", assetManager.loadTexture("hud.png"));
		cockpitMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		
		Geometry cockpitGeometry = new Geometry("huddisplay", new Quad(1200, 750));
		cockpitGeometry.setMaterial(cockpitMaterial);
		cockpitGeometry.setLocalTranslation(0, 0, 100f);
		
		root.attachChild(cockpitGeometry);
		
		Material feetMaterial =  new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
		// The image suffix from the settings selects which variant of each texture is loaded.
		feetMaterial.setTexture("ColorMap", assetManager.loadTexture("feet" + Settings.getInstance().getImageSuffix() + ".png"));
		feetMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		
		Geometry feetGeometry = new Geometry("feetPanel", new Quad(100, 300));
		feetGeometry.setMaterial(feetMaterial);
		feetGeometry.setLocalTranslation(153, 341f, 0f);
		
		root.attachChild(feetGeometry);
		
		compassMaterial =  new Material(assetManager, "UnshadedScroll.j3md");
		compassMaterial.setFloat("shiftX", 0f);
		compassMaterial.setFloat("shiftY", 0f);
		
		Texture compassTexture = assetManager.loadTexture("kompass" + Settings.getInstance().getImageSuffix() + ".png");
		// Repeat wrapping lets the compass keep scrolling when shiftX goes past 1.
		compassTexture.setWrap(WrapMode.Repeat);
		compassMaterial.setTexture("ColorMap", compassTexture);
		
		compassMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		
		Geometry compassGeometry = new Geometry("kompass", new Quad(600, 50));
		// Texture coordinates cover the whole image; the material's shift parameters then move
		// this window.
		FloatBuffer fbCompass = BufferUtils.createFloatBuffer(new float[] {
		                0, 0,
		                1, 0,
		                1, 1,
		                0, 1
		});
		
		compassGeometry.getMesh().getBuffer(Type.TexCoord).updateData(fbCompass);
		compassGeometry.setMaterial(compassMaterial);
		compassGeometry.setLocalTranslation(300, 700f, 0f);		
		
		root.attachChild(compassGeometry);
		
		altitudeMaterial =  new Material(assetManager, "UnshadedScroll.j3md");
		altitudeMaterial.setFloat("shiftX", 0f);
		altitudeMaterial.setFloat("shiftY", 0f);
		
		Texture altitudeTexture = assetManager.loadTexture("vertikal3000" + Settings.getInstance().getImageSuffix()  + ".png");
		altitudeMaterial.setTexture("ColorMap", altitudeTexture);
		altitudeMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		altitudeMaterial.getAdditionalRenderState().setDepthTest(true);
		
		Geometry altitudeGeometry = new Geometry("height", new Quad(100, 500));
		// The window covers one third of the texture width (one range column) and 1000/2048 of its
		// height.
		FloatBuffer fbAltitude = BufferUtils.createFloatBuffer(new float[] {
		                0, 0,
		                0.3333333f, 0,
		                0.3333333f, 1000.0f/2048.0f,
		                0, 1000.0f/2048.0f
		});
		
		altitudeGeometry.getMesh().getBuffer(Type.TexCoord).updateData(fbAltitude);
		altitudeGeometry.setMaterial(altitudeMaterial);		
		altitudeGeometry.setLocalTranslation(1100f, 125f, 0f);
		
		root.attachChild(altitudeGeometry);
		
		
		speedMaterial = new Material(assetManager, "UnshadedScroll.j3md");
		speedMaterial.setFloat("shiftX", 0f);
		speedMaterial.setFloat("shiftY", 0f);
		
		Texture speedTexture = assetManager.loadTexture("speed" + Settings.getInstance().getImageSuffix() + ".png");
		speedMaterial.setTexture("ColorMap", speedTexture);
		speedMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		
		Geometry speedGeometry = new Geometry("speed", new Quad(100, 500));
		// The window covers the full width and 800/1280 of the speed texture's height.
		FloatBuffer fbSpeed = BufferUtils.createFloatBuffer(new float[] {
		                0, 0,
		                1.0f, 0,
		                1.0f, 800.0f/1280.0f,
		                0, 800.0f/1280f
		});
		
		speedGeometry.getMesh().getBuffer(Type.TexCoord).updateData(fbSpeed);
		speedGeometry.setMaterial(speedMaterial);		
		speedGeometry.setLocalTranslation(0f, 125f, 0f);		
		
		root.attachChild(speedGeometry);
		
		// Numeric readouts laid over the tapes and dials; each node is placed in panel
		// coordinates.
		altitudeTape = new DigitDisplay(100, 5, assetManager);
		Node altitudeDisplay = altitudeTape.getNode();
		altitudeDisplay.setLocalTranslation(1100, 363f, 0f);
		root.attachChild(altitudeDisplay);
		
		speedTape = new DigitDisplay(100, 3, assetManager);
		Node speedDisplay = speedTape.getNode();
		speedDisplay.setLocalTranslation(0f, 363f, 0f);
		root.attachChild(speedDisplay);
		
		headingDial = new DigitDisplay(100, 3, false, false, assetManager);
		Node headingDisplay = headingDial.getNode();
		headingDisplay.setLocalTranslation(550f, 675f, 0f);
		root.attachChild(headingDisplay);
		
		rpmDial = new DigitDisplay(100, 5, assetManager);
		Node rpmDisplay = rpmDial.getNode();
		rpmDisplay.setLocalTranslation(995f, 675f, 0f);
		root.attachChild(rpmDisplay);
		
		Material horizMaterial =  new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
		horizMaterial.setTexture("ColorMap", assetManager.loadTexture("horiz" + Settings.getInstance().getImageSuffix() + ".png"));
		horizMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		horizonBar = new Geometry("horiz", new RectangleMesh(150f, 420f));
		horizonBar.setMaterial(horizMaterial);			
		
		horizonNode = new Node();
		horizonNode.attachChild(horizonBar);
		// The node sits at the panel centre (half of 1200x750), so the roll rotation in update
		// turns the horizon about that point.
		horizonNode.setLocalTranslation(600, 375f, 0f);			
		
		root.attachChild(horizonNode);

		Material horizLineMaterial =  new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
		horizLineMaterial.setTexture("ColorMap", assetManager.loadTexture("horizLine" + Settings.getInstance().getImageSuffix() + ".png"));
		horizLineMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		pitchLine = new Geometry("horizLine", new RectangleMesh(500f, 10f));
		pitchLine.setMaterial(horizLineMaterial);			
		
		// A child of horizonNode, so the pitch line turns with the roll and is also moved
		// vertically by pitch.
		horizonNode.attachChild(pitchLine);

		Material redArrowMaterial = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
		redArrowMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		redArrowMaterial.setTexture("ColorMap", assetManager.loadTexture("redArrow.png"));
		verticalSpeedArrow = new Geometry("verticalSpeed", new Quad(22f, 21f));
		verticalSpeedArrow.setMaterial(redArrowMaterial);
		// Base position; update adds the vertical speed offset to y.
		verticalSpeedArrow.setLocalTranslation(137f, 480f, 0f);		
		root.attachChild(verticalSpeedArrow);
		
		Material barMaterial =  new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
		barMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		barMaterial.setTexture("ColorMap", assetManager.loadTexture("rpm" + Settings.getInstance().getImageSuffix() + ".png"));
		Geometry barGeometry = new Geometry("rpmGeom", new Quad(100f, 250f));
		barGeometry.setMaterial(barMaterial);
		barGeometry.setLocalTranslation(995f, 353f, 0f);
		root.attachChild(barGeometry);
		
		Material redBarMaterial = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
		redBarMaterial.setColor("Color", new ColorRGBA(1f, 0f, 0f, 0.5f));
		redBarMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		
		// The red bar spans y 375 to 425 and the green bar spans 425 to 575. A Quad grows from its
		// lower-left corner, so scaling y shortens each bar toward its base.
		rpmRedBar = new Geometry("rpmRedGeometry", new Quad(15f, 50f));
		rpmRedBar.setMaterial(redBarMaterial);
		rpmRedBar.setLocalTranslation(1030, 375f, 0f);		
		
		lastRedLevel = 100;
		root.attachChild(rpmRedBar);			
		
		Material greenBarMaterial = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
		greenBarMaterial.setColor("Color", new ColorRGBA(0f, 1f, 0f, 0.5f));
		greenBarMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		
		rpmGreenBar = new Geometry("rpmGreenGeometry", new Quad(15f, 150f));
		rpmGreenBar.setMaterial(greenBarMaterial);
		rpmGreenBar.setLocalTranslation(1030, 425f, 0f);
		
		root.attachChild(rpmGreenBar);					
		lastGreenLevel = 100;
				
		// Removes the locator and clears the cache once all textures are loaded. The cast requires
		// the app to use a DesktopAssetManager.
		app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
		((DesktopAssetManager) app.getAssetManager()).clearCache();
		
		// Sets the initial scale and screen position from the anchor and zoom values.
		applyLayout();
	}
	
	
	/**
	 * Takes heading, roll and pitch in radians, altitude in meters, and air and vertical speed in
	 * meters per second; rpm is divided by pi and multiplied by 30, which converts radians per
	 * second to revolutions per minute.
	 */
	public void update(float heading, float altitude, float airSpeed, float roll, float pitch, float verticalSpeed, 
			float positiveAoA, float rpm)
	{
		// heading
		this.heading = heading / FastMath.TWO_PI;
		compassMaterial.setFloat("shiftX", 0.25f/3.0f + this.heading);
		
		// set heading dial display
		if(heading < 0)
		{
			heading = FastMath.TWO_PI + heading;
		}
		headingDial.setValue(Math.round(heading * FastMath.RAD_TO_DEG));		
		
		// set rpm dial display
		rpmDial.setValue(Math.round((rpm / FastMath.PI) * 30));
		
		// altitude is in meter -> convert to feet
		float altitudeFeet = altitude / 0.3048f;
		// check if scroll needed
		if(Math.abs(altitudeFeet) > speedRanges[speedRangeIndex] && speedRangeIndex < 2)
		{
			do
			{
				speedRangeIndex++;
			}
			while(Math.abs(altitudeFeet) > speedRanges[speedRangeIndex] && speedRangeIndex < 2);
		}
		else if(speedRangeIndex > 0 && Math.abs(altitudeFeet) < 0.8f * speedRanges[speedRangeIndex - 1])
		{
			do
			{
				speedRangeIndex--;
			}
			while(speedRangeIndex > 0 && Math.abs(altitudeFeet) < 0.8f * speedRanges[speedRangeIndex - 1]);
		}
		
		// Scrolls the tape so the altitude is centred. Example: 0 ft gives 0.5 - 0.244 = 0.256,
		// and 100 ft at range 100 adds 100 / 204.8 = 0.488, giving 0.744.
		altitudeOffset = 0.5f + (altitudeFeet / (2f * speedRanges[speedRangeIndex] * 1024f/1000f)) - 250f/1024f;
		altitudeMaterial.setFloat("shiftY", altitudeOffset);
		
		// Here the heading field holds the column offset 0, 1/3 or 2/3 for the current range
		// index.
		this.heading = speedRangeIndex * 1.0f/3.0f;
		altitudeMaterial.setFloat("shiftX", this.heading);
		// set altitude tape display
		altitudeTape.setValue(Math.round(altitudeFeet));
		
		// speed in m/s -> convert to km/h
		float speed = airSpeed * 3.6f;
		// Works out to speed/400 - 0.28125; for example, 100 km/h gives -0.03125.
		altitudeOffset = speed * 2f / 800f - 400f/1280f + 40f/1280f;
		speedMaterial.setFloat("shiftY", altitudeOffset);
		// update speed display
		speedTape.setValue(Math.round(speed));
		
		// Roll turns the horizon node about the screen's z axis.
		rollRotation.fromAngleNormalAxis(roll, Vector3f.UNIT_Z);
		horizonNode.setLocalRotation(rollRotation);
		//  pitch of one degree -> 5 pixel
		float moveY = 286.47916f * pitch;
		if(moveY > 300f)
		{
			moveY = 300f;
		}
		if(moveY < -300f)
		{
			moveY = -300f;
		}		
		pitchLine.setLocalTranslation(0f, moveY, 0f);
		
		// vertical speed
		float verticalSpeedFeet = verticalSpeed / 0.3048f;		
		if(verticalSpeedFeet > 50f)
		{
			verticalSpeedFeet = 50f;
		}
		if(verticalSpeedFeet < -50f)
		{
			verticalSpeedFeet = -50f;
		}
		verticalSpeedArrow.setLocalTranslation(137f, 480f + verticalSpeedFeet * 3f, 0f);		
		
		// positive AoA and RPM
		int positivePercent = 0;
		int redPercent = 100;
		// Zero or negative values shrink the red bar: -0.2 gives 70%. The result is capped at 100
		// but has no lower clamp, and the green bar stays at 0.
		if(positiveAoA <= 0)
		{
			redPercent = Math.round((1f + 1.5f * positiveAoA) * 100f);
			if(redPercent > 100)
			{
				redPercent = 100;
			}
		}
		else
		{
			// Positive values leave red at 100% and grow green by 80 per unit, capped at 120%; for
			// example, 0.5 gives 40%.
			positivePercent = Math.round(80 * positiveAoA);
			if(positivePercent > 120)
			{
				positivePercent = 120;
			}
		}
		
		if(redPercent != lastRedLevel)
		{
			lastRedLevel = redPercent;
			rpmRedBar.setLocalScale(1f, lastRedLevel * 0.01f, 0f);
		}
		
		if(positivePercent != lastGreenLevel)
		{
			lastGreenLevel = positivePercent;
			rpmGreenBar.setLocalScale(1f, lastGreenLevel * 0.01f, 0f);
		}
	}
}
