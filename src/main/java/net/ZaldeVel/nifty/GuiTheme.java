/*
 * Holds the theme's shared colors as static fields and registers the Nifty styles the GUI uses.
 * buildStyles loads the default control file, picks the normal or 4k default style file and tab
 * styles from Simulator.scale, then builds the custom style builders, which read these static
 * colors. GuiTheme is a lazily created singleton, so buildStyles runs on that one instance.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;

public final class GuiTheme
{

	public static String lightColorHex = "#dbdbe7ff";
	public static Color lightColor = new Color(lightColorHex);
	public static String mediumColorHex = "#cbcbd7ff";
	public static Color mediumColor = new Color(mediumColorHex);

	static
	{
		// result intentionally unused
		new Color("000f");
	}

	public static Color accentColor = new Color("#2ca3d6ff");
	public static Color darkColor = new Color("000f");
	public static Color textColor = new Color("#000f");
	public static Color disabledColor = new Color("#999f");
	public static Color highlightColor = new Color("#53bcfaff");
	/**
	 * Same hex value as mediumColorHex, so input fields match the medium color.
	 */
	public static Color fieldColor = new Color("#cbcbd7ff");
	public static String whiteHex = "#ffff";
	public static Color whiteColor = new Color(whiteHex);
	/**
	 * Static fields initialize in source order, so lightColorHex is already set when this copy is
	 * taken.
	 */
	public static String lightHexAlt = GuiTheme.lightColorHex;
	public static String accentHex = "#2ca3d6ff";
	private static String darkAltHex = "#000f";
	public static Color lightColorAlt = new Color(lightHexAlt);
	public static Color accentColorAlt = new Color(accentHex);
	public static Color darkColorAlt = new Color(darkAltHex);
	public static String accentTranslucentHex = "#2ca3d690";
	public static String darkHex = "#000f";
	public static Color darkHexColor = new Color(darkHex);
	/**
	 * Mid gray built from float components, fully opaque.
	 */
	public static Color gray = new Color(0.5f, 0.5f, 0.5f, 1.0f);
	private static GuiTheme instance;

	private GuiTheme()
	{
	}

	public static GuiTheme getInstance()
	{
		if (instance == null)
		{
			instance = new GuiTheme();
		}
		return instance;
	}

	public final void buildStyles(Nifty nifty)
	{
		nifty.loadControlFile("nifty-default-controls.xml");
		
		// A scale above 1 selects the 4k style file; a scale of 1 or less uses the normal one.
		if (Simulator.scale > 1)
			nifty.loadStyleFile("nifty-default-styles4k.xml");
		else
			nifty.loadStyleFile("nifty-default-styles.xml");
		
		
		// Each builder's constructor sets up its style and build registers it with nifty, after
		// the default style file has been loaded, so these definitions come later.
		new TextFieldStyleBuilder(this).build(nifty);
		
		new TabButtonTextStyleBuilder(this).build(nifty);
		if (Simulator.scale > 1)
		{
			new TabButtonStyle4kBuilder(this).build(nifty);
			new ActiveTabButtonStyle4kBuilder(this).build(nifty);
		} else
		{
			new TabButtonStyleBuilder(this).build(nifty);
			new ActiveTabButtonStyleBuilder(this).build(nifty);
		}
		
		new WindowContentStyleBuilder(this).build(nifty);
		new WindowBarStyleBuilder(this).build(nifty);
		new WindowCloseButtonStyleBuilder(this).build(nifty);
		new WindowTitleStyleBuilder(this).build(nifty);
		new BaseFontStyleBuilder(this).build(nifty);
		new ButtonFontStyleBuilder(this).build(nifty);
		new HelixBarStyleBuilder(this).build(nifty);
		new HelixTextStyleBuilder(this).build(nifty);
		new TextFieldPanelStyleBuilder(this).build(nifty);
		new DropDownPanelStyleBuilder(this).build(nifty);
		new ListBoxScrollPanelStyleBuilder(this).build(nifty);
		new ScrollPanelStyleBuilder(this).build(nifty);

	}
}
