/*
 * Shows one text message at a time on the HUD, over a darkened quad, for four seconds or until
 * cleared or replaced. getInstance creates a single shared instance on first use, and it reads the
 * enabled flag, style and font only once. Each display call builds a new node and first removes
 * the old node and timer through clear. It then hands the node to the app as a SceneNodeHolder
 * under the root node. A HudMessageTimer, when one is created, counts down its seconds and
 * detaches messageNode itself, so that field is package-visible.
 */
package net.ZaldeVel.hud;

import com.jme3.font.BitmapFont;
import com.jme3.font.BitmapText;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.shape.Quad;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.config.Settings;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.view.SimulatorApp;

public final class HudMessage 
{
	private static HudMessage instance;	
	
	private boolean enabled;
	private SimulatorApp app;	
	private BitmapFont font;
	/**
	 * Package-visible so HudMessageTimer can detach it and set it to null when its countdown drops
	 * below zero.
	 */
	Node messageNode = null;
	private HudMessageTimer timer = null;	
	private float topMargin = 40f;
	private Material darkenMaterial;
	private ColorRGBA textColor;
	
	public static HudMessage getInstance()
	{
		if(instance == null)
		{
			instance = new HudMessage(40f);
		}
		return instance;
	}
	
	private HudMessage(float topMargin)
	{
		// Read only here, so later changes to the setting do not affect this instance.
		enabled = Settings.getInstance().isHudMessagesEnabled();		
		// Cloned, so the shared material of HudStyle is not attached to this message's geometry.
		darkenMaterial = HudStyle.getInstance().unshadedMaterial.clone();		
		textColor = HudStyle.getInstance().borderColor;
		if(enabled)
		{
			app = Simulator.getInstance().getHud();
			font = FontManager.getInstance().getArialFont();
		}
	}
	
	public void show(String message)
	{
		display(message, 4);
	}	
	
	public void showIndefinitely(String message)
	{
		display(message, -1);
	}
	
	public void clear()
	{
		if(messageNode != null)
		{
			messageNode.removeFromParent();
		}
		if(timer != null)
		{			
			GameLoop.getInstance().removeOneShot(timer);
		}
		messageNode = null;
		timer = null;
	}
	
	private void display(String message, int seconds)
	{
		if(!enabled)
		{
			return;
		}
		BitmapText bitmapText = new BitmapText(font, false);
		bitmapText.setColor(textColor);
		bitmapText.setSize(font.getPreferredSize());		
		bitmapText.setText(message); // the text
		Geometry darkenGeometry = new Geometry("Darken", new Quad(bitmapText.getLineWidth(), bitmapText.getLineHeight()));
		darkenGeometry.setMaterial(darkenMaterial);
		// BitmapText extends downward from its origin, so the quad is moved down by the text
		// height to sit under it; z of -1 keeps it behind the text.
		darkenGeometry.setLocalTranslation(0, -bitmapText.getHeight(), -1f);
		
		clear();
		
		messageNode = new Node();
		
		messageNode.attachChild(bitmapText);
		messageNode.attachChild(darkenGeometry);
		
		// Example on a 1280x720 camera: x is 1280 / 10 = 128 (integer division), and y is 720 /
		// 1.2 = 600, plus half the text height, plus the 40 top margin.
		messageNode.setLocalTranslation(app.getCamera().getWidth() / 10, app.getCamera().getHeight() / 1.2f + bitmapText.getHeight() / 2f + topMargin, 0f);
		
		app.addHolder(new SceneNodeHolder(messageNode, app.getRootNode()));
		// A negative duration means no timer, so the message stays until clear or the next display
		// call.
		if(seconds < 0)
		{
			timer = null;
		}	
		else
		{
			this.timer = new HudMessageTimer(this, seconds);
		}
	}
}
