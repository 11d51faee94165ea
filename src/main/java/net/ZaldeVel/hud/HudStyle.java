/*
 * Creates, on first use, one shared set of hint styles from the view settings: an unshaded
 * material filled with the chosen background colour, plus the fill and text colours. HudMessage
 * clones that material for its background and uses borderColor as its text colour.
 */
package net.ZaldeVel.hud;

import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.math.ColorRGBA;

import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.view.SimulatorApp;

public final class HudStyle
{
	Material unshadedMaterial = null;
	ColorRGBA fillColor = null;
	ColorRGBA borderColor = null;
	
	private static HudStyle instance = null;;

	public static HudStyle getInstance()
	{
		if(instance == null)
		{
			instance = new HudStyle();
		}
		return instance;
	}  
	
	private HudStyle()
	{
		SimulatorApp app = Simulator.getInstance().getHud();
		unshadedMaterial = new Material(app.getAssetManager(),"Common/MatDefs/Misc/Unshaded.j3md");
		
		int hintBackgroundIndex = ViewSettings.getInstance().getHintBackgroundIndex();
		int hintFontColorIndex = ViewSettings.getInstance().getHintFontColorIndex();
		
		
		// Unknown indexes fall through to case 1 (half-transparent black). Only the two
		// see-through choices turn on alpha blending.
		switch(hintBackgroundIndex)
		{
			case 0: // transparent
			{
				fillColor = new ColorRGBA(0f, 0f, 0f, 0f);
				unshadedMaterial.setColor("Color", fillColor);
				unshadedMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
				break;
			}						
			case 2: // background = black
			{
				fillColor = new ColorRGBA(0f, 0f, 0f, 1f);
				unshadedMaterial.setColor("Color", fillColor);
				break;
			}
			case 3: // background = white
			{
				fillColor = new ColorRGBA(1f, 1f, 1f, 1f);
				unshadedMaterial.setColor("Color", fillColor);
				break;
			}
			default:
			case 1: // background = half transparent black
			{
				fillColor = new ColorRGBA(0f, 0f, 0f, 0.5f);
				unshadedMaterial.setColor("Color", fillColor);
				unshadedMaterial.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
				break;
			}		
		}
		
		// Any index other than 1 gives white text.
		switch(hintFontColorIndex)
		{			
			case 1 : // font color = black 
			{
				borderColor = new ColorRGBA(0f, 0f, 0f, 1f);
				break;
			}		
			default:
			case 0 : // font color = white
			{
				borderColor = new ColorRGBA(1f, 1f, 1f, 1f);
				break;
			}			
		}
	}
}
