/*
 * Base for HUD panels that can be dragged and zoomed. Each panel's root node holds a hidden
 * highlight quad, and its children are drawn in panel units. Placement is stored as anchor
 * fractions in a Channels value and zoom in a FloatProperty. applyLayout turns anchors into
 * pixels, and setPosition and pinchZoom turn pixels back into anchors through updateAnchor.
 * scaleBy only records a target scale, and the inherited update applies it on the next step. Each
 * panel registers with the ClickDispatcher when it is built.
 */
package net.ZaldeVel.hud;

import com.jme3.asset.plugins.FileLocator;
import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.math.ColorRGBA;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.shape.Quad;

import net.ZaldeVel.camera.TimedTask;
import net.ZaldeVel.model.Highlight;
import net.ZaldeVel.nifty.GuiTheme;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.view.SimulatorApp;

import org.lwjgl.opengl.Display;
import org.openmali.FastMath;

public class HudPanel extends TimedTask implements Observer
{		
	// defines where the panel is drawn
	protected Node root;		
	protected float scale;    
	protected SimulatorApp app;	
	private int width;
	protected int height;	
	/**
	 * 1 for fixed-scale panels; otherwise the screen diagonal divided by 1000, set again each time
	 * a layout is computed.
	 */
	private float pixelScale;	
		
	protected float posX = 0f;
	protected float posY = 0f;	 
	protected Channels anchor; 	
	/**
	 * Fractions of the free screen space: 0 puts the panel at the left or bottom edge and 1 at the
	 * right or top edge.
	 */
	protected float anchorX;
	protected float anchorY;
	protected float maxScale = 0.7f;
	protected float minScale = 0.4f;
	
	private Highlight highlight;	
	private boolean fixedScale;
	
	/**
	 * Read once, when the class is loaded, from the theme's accent colour.
	 */
	private static float highlightRed = GuiTheme.accentColorAlt.getRed();
	private static float highlightGreen = GuiTheme.accentColorAlt.getGreen();
	private static float highlightBlue = GuiTheme.accentColorAlt.getBlue();	
	
	protected FloatProperty zoom;
	
	// used for delayed zooming
	private float pendingScale = 0f;	
	
	public HudPanel(SimulatorApp app, int width, int height, FloatProperty property, Channels anchor, boolean resizable)
	{
		this(app, width, height, property, anchor, resizable, false);
	}
	
	public HudPanel(SimulatorApp app, int width, int height, FloatProperty property, Channels anchor, boolean resizable, boolean fixedScale)
	{		
		this.app = app;		
		this.anchor = anchor;
		this.width = width;
		this.height = height;						
		this.zoom = property;
		this.fixedScale = fixedScale;
		
		this.scale = property.getValue();		
		
		ClickDispatcher.getInstance().register(this, resizable);
		
		this.anchorX = anchor.getValue();
		this.anchorY = anchor.getOffset();
		
		root = new Node();
		
		// transparent highlight behind the panel
		Material highlightMaterial;
		highlightMaterial =  new Material(app.getAssetManager(), "Common/MatDefs/Misc/Unshaded.j3md");
		app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);		
		highlightMaterial.setColor("Color", new ColorRGBA(highlightRed, highlightGreen, highlightBlue, 0.5f));
		highlightMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
		Geometry highlightGeometry = new Geometry("highl", new Quad(width, height));
		highlightGeometry.setMaterial(highlightMaterial);
		
		Node contentNode = new Node();
		contentNode.attachChild(highlightGeometry);
		
		// Resizable panels get a 50x50 square at the lower-right corner, since a Quad starts at
		// its lower-left corner.
		if(resizable)
		{
			// transparent square in the right corner of resizable panels
			Material rotationPointMaterial;
			rotationPointMaterial =  new Material(app.getAssetManager(), "Common/MatDefs/Misc/Unshaded.j3md");
			app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);		
			rotationPointMaterial.setColor("Color", new ColorRGBA(0f, 0f, 0.8f, 0.5f));
			rotationPointMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
			
			Geometry rotationPointGeometry = new Geometry("highl", new Quad(50f, 50f));
			rotationPointGeometry.setMaterial(rotationPointMaterial);
			rotationPointGeometry.setLocalTranslation(width - 50, 0, 100f);
			
			contentNode.attachChild(rotationPointGeometry);	
		}
		
		highlight = new Highlight();
		highlight.addSpatial(contentNode);
		// Kept hidden until setHighlighted switches it on.
		highlight.setVisible(0, false);		
		root.attachChild(highlight);
	}
	
	// sets a new zoom value for the panel
	// and displays it after the next update step
	public final void scaleBy(float factor)
	{
		// Repeated calls before the next update do not add up, because each uses the unchanged
		// scale, so the last call wins. Example: scale 0.5 and factor 1.2 give 0.6; a factor of
		// zero or below is dropped.
		pendingScale = scale * factor;
	}	
	
	@Override
	public void update(long systemTime, long updateTime)
	{
		if(pendingScale > 0f)
		{
			scale = pendingScale;
			pendingScale = 0f;
			// Stores the new scale in the zoom property before laying out again.
			applyZoom();
			applyLayout();
		}
	}
	
	// scales the panel size and repositions it according to the current resolution and the anchor values
	protected void applyLayout()
	{
		int screenWidth = Display.getWidth();
		int screenHeight = Display.getHeight();
		
		if(fixedScale)
		{
			pixelScale = 1f;
		}
		else
		{
			// Example: 1920x1080 gives sqrt(4852800) / 1000, which is about 2.203.
			pixelScale = FastMath.sqrt(screenWidth * screenWidth + screenHeight * screenHeight) / 1000f;
		}
		
		float newWidth = width  * scale  * pixelScale;
		float newHeight = height  * scale  * pixelScale;		
		
		// Truncated to whole pixels. Example: anchorY 0.5, a screen height of 1080 and a panel 825
		// high give posY = 127.
		posY = (int) (anchorY * (screenHeight - newHeight));
		posX = (int) (anchorX * (screenWidth - newWidth));
		
		root.setLocalScale(scale * pixelScale);				
		root.setLocalTranslation(posX, posY, 100f);
	}	
	
	// updates the channel values, whenever the panel is moved
	protected void updateAnchor()
	{
		int screenWidth = Display.getWidth();
		int screenHeight = Display.getHeight();
		
		if(fixedScale)
		{
			pixelScale = 1f;
		}
		else
		{
			pixelScale = FastMath.sqrt(screenWidth * screenWidth + screenHeight * screenHeight) / 1000f;
		}
		
		
		float newWidth = width  * scale  * pixelScale;
		float newHeight = height  * scale  * pixelScale;
		
		// Avoids dividing by zero or a negative span when the panel fills or overflows the screen;
		// the anchor then goes to 0.
		if(screenHeight - newHeight <= 0f)
		{
			anchorY = 0f;
		}
		else
		{
			// Inverse of applyLayout, so a dragged position survives a later change of resolution.
			anchorY = posY / (screenHeight - newHeight);
		}
		
		if(screenWidth - newWidth <= 0f)
		{
			anchorX = 0f;
		}
		else
		{
			anchorX = posX / (screenWidth - newWidth);
		}
		
		anchor.setValue(anchorX);
		anchor.setOffset(anchorY);		
	}

	public final Node getRoot()
	{
		return root;
	}

	// puts the zoom value into the channel	
	protected void applyZoom()
	{
		zoom.setValue(scale);
	}
	
	@Override
	public final float getX()
	{
		return posX;
	}

	@Override
	public final float getY()
	{
		return posY;
	}
	
	@Override
	public void setPosition(float newX, float newY)
	{
		// Truncated to whole pixels, matching applyLayout.
		posX = (int)newX;
		posY = (int)newY;
		
		root.setLocalTranslation(posX, posY, 100f);
		updateAnchor();
	}
	
	@Override
	public void pinchZoom(float deltaX, float deltaY)
	{
		// Uses the average of the two deltas. It acts only when that average reaches 1 (grow) or
		// -1 (shrink) and the scale is still within its limits.
		float deltaXY = 0.5f * (deltaX + deltaY);
		if((deltaXY > 1f && scale < maxScale) || (deltaXY <= -1f && scale > minScale))
		{
			int screenWidth = Display.getWidth();
			int screenHeight = Display.getHeight();
			
			if(fixedScale)
			{
				pixelScale = 1f;
			}
			else
			{
				pixelScale = FastMath.sqrt(screenWidth * screenWidth + screenHeight * screenHeight) / 1000f;
			}
			
			float newScale;
			// Adds the pixel delta to the longer side's on-screen length and divides it back into
			// a scale. Example: width 1200, scale 0.5, pixelScale 2 and a delta of 10 give 1210 /
			// 1200 / 2 = 0.5042.
			if(height > width)
			{
				float newHeight = (pixelScale * height * scale + deltaXY) / height / pixelScale;				
				newScale = newHeight;
			}
			else
			{
				float oldWidth = width * scale;
				float newWidth = (oldWidth * pixelScale + deltaXY) / width / pixelScale;				
				newScale = newWidth;
			}
			
			if(newScale > maxScale)
			{
				newScale = maxScale;
			}
			if(newScale < minScale)
			{
				newScale = minScale;
			}				
									
			// posY is lowered by the height times the change in scale, measured without
			// pixelScale.
			posY -= ((height * newScale) - (height * scale));
			
			scale = newScale;
			
			root.setLocalScale(scale * pixelScale);				
			root.setLocalTranslation(posX, posY, 100f);
			
			applyZoom();												
			updateAnchor();
		}
	}	
	
	@Override
	public float getWidth2()
	{
		// On-screen size in pixels; it uses the pixelScale from the last layout or zoom.
		return width * scale * pixelScale;
	}

	@Override
	public float getHeight2()
	{
		return height * scale * pixelScale;
	}
	
	@Override
	public void setHighlighted(boolean state)
	{
		highlight.setVisible(0, state);
	}

}
