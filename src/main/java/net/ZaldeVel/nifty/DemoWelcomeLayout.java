/*
 * Builds a centred, mostly opaque black panel covering 90% of the window inside the given parent
 * element, with everything created in the constructor. Its rows are stacked in creation order: a
 * logo row, a row holding two vertically scrolling text areas side by side (English left, German
 * right), a bottom strip with a small red panel, and a row with an "Order" button. The screen and
 * Nifty instance come from the application, and all sizes are derived in pixels from its window
 * size. Callers reach the result through mainPanel and progressBar.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import de.lessvoid.nifty.controls.dynamic.ImageCreator;
import de.lessvoid.nifty.controls.dynamic.PanelCreator;
import de.lessvoid.nifty.controls.dynamic.TextCreator;
import de.lessvoid.nifty.controls.scrollpanel.builder.ScrollPanelBuilder;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.view.SimulatorApp;

public final class DemoWelcomeLayout {
	//reference to the screen
	private Screen screen=null;
	/**
	 * Nifty instance used by every creator and builder below.
	 */
	private Nifty nifty = null;
	//reference to the simulator-object
	private SimulatorApp app=null;
	//reference to the parent element
	private Element parentElement = null;
	/**
	 * Outer panel; every element built here is a descendant of it.
	 */
	public Element mainPanel = null;
	/**
	 * Small red panel in the bottom strip, kept so other code in the package can reach it after
	 * construction.
	 */
	Element progressBar = null;
	
	//constructor
	public DemoWelcomeLayout(SimulatorApp application,Element parent) {
		//copy references
		app = application;
		// The application must already provide a screen and a Nifty instance, because every create
		// and build call below passes them on.
		screen = app.getScreen();
		nifty = app.getNifty();
		parentElement = parent;
		
		int width = app.getWindowWidth();
		int height = app.getWindowHeight();
		// Integer arithmetic multiplies before dividing, so precision is only lost in the final
		// division; a 1280x720 window gives a 1152x648 panel.
		int panelWidth = width * 9/10;
		int panelHeight = height * 9/10;

		//create the main-frame, this is a panel
		PanelCreator mainPanelCreator = new PanelCreator();
		mainPanelCreator.setWidth(panelWidth+"px");				
		mainPanelCreator.setHeight(panelHeight+"px");
		// Offsets that centre the panel: (1280-1152)/2 = 64 px across and (720-648)/2 = 36 px down
		// in the example.
		mainPanelCreator.setX((width-panelWidth)/2+"px");
		mainPanelCreator.setY((height-panelHeight)/2+"px");
		mainPanelCreator.setFocusable("false");
		mainPanelCreator.setChildLayout("vertical");
		// Nifty colours are #rgba, so this is black with high alpha; the rows below use a
		// transparent background, which lets this colour show through.
		mainPanelCreator.setBackgroundColor("#000c");
		// A very large render order makes this panel draw after, and so over, sibling elements of
		// the parent.
		mainPanelCreator.setRenderOrder(100000000);
		
		mainPanel = mainPanelCreator.create(nifty, screen, parentElement);
		
		//fill the main panel
		//create panel for the logo
		PanelCreator topPanelCreator = new PanelCreator();
		topPanelCreator.setWidth("100%");		
		// Fixed 90 px logo row, independent of the window size.
		topPanelCreator.setHeight((9 * 10)+"px");
		topPanelCreator.setFocusable("false");
		topPanelCreator.setChildLayout("horizontal");
		topPanelCreator.setChildClip("true");
		
		Element topPanel = topPanelCreator.create(nifty, screen, mainPanel);
		
		// The logo file is set as both the image and the background image, on a white background.
		ImageCreator header = new ImageCreator();
		header.setId("imageLogo");
		header.setFilename("Logo.jpg");
		header.setBackgroundColor("#ffff");
		header.setBackgroundImage("Logo.jpg");
		header.setImageMode("normal");
		header.setImageMode("normal");
		header.create(nifty, screen, topPanel);
		
		//create panel to insert the two text panels side by side
		PanelCreator borderPanelCreator = new PanelCreator();
		borderPanelCreator.setWidth("100%");		
		// Leaves 190 px of mainPanel for the logo, bottom and button rows; a 648 px panel gives
		// 458 px here.
		borderPanelCreator.setHeight((panelHeight-190)+"px");
		borderPanelCreator.setFocusable("false");
		borderPanelCreator.setMarginBottom("10px");
		borderPanelCreator.setMarginTop("10px");
		borderPanelCreator.setMarginLeft("10px");
		borderPanelCreator.setMarginRight("10px");
		borderPanelCreator.setChildLayout("horizontal");
		borderPanelCreator.setChildClip("true");
		
		// mainPanel lays out vertically, so its rows appear in the order they are created: logo,
		// text row, bottom strip, button row.
		Element containerPanel = borderPanelCreator.create(nifty, screen, mainPanel);
		containerPanel.layoutElements();
		
		
		// Left scroll panel; its width is half the panel minus 40 px, so 1152 gives 536 px, and
		// two of them plus their 10 px side margins need 1112 px.
		ScrollPanelBuilder spb    = new ScrollPanelBuilder("spLeft");
        spb.width((panelWidth/2-40)+"px");
        // Visible scroll height is panelHeight-200, which is 448 px in the 720 px example.
        spb.height((panelHeight-200)+"px");
		spb.childLayoutCenter();
		spb.childClip(true);
		// Only vertical scrolling is enabled; each scroll step and each page moves by 18.
		spb.set("horizontal","false");
		spb.focusable(false);
		spb.style("base-font");
		spb.set("vertical",   "true");
		spb.set("stepSizeY",  "18");
		spb.set("pageSizeY",  "18");
        spb.marginBottom("10px");
		spb.marginTop("10px");
		spb.marginLeft("10px");
		spb.marginRight("10px");
		                			   
		// The built control is laid out and spl is then reassigned to its inner child root, so the
		// content below goes into the scrolled area and not into the control itself.
		Element spl = spb.build(nifty, screen, containerPanel);
		spl.layoutElements();
		spl = spl.findElementById("#nifty-scrollpanel-child-root");


		PanelCreator containerLeftPanelCreator = new PanelCreator();
		containerLeftPanelCreator.setWidth("100%");		
		// The content height is a fixed 800 px, so scrolling is possible whenever this exceeds the
		// visible height (448 px in the example).
		containerLeftPanelCreator.setHeight(800+"px");
		containerLeftPanelCreator.setStyle("helix-panel");
		containerLeftPanelCreator.setChildLayout("center");
		// A transparent background keeps mainPanel's dark colour visible behind the text.
		containerLeftPanelCreator.setBackgroundColor("#0000");
		containerLeftPanelCreator.setX("0px");
		containerLeftPanelCreator.setY("0px");
		containerLeftPanelCreator.setChildClip("true");
		containerLeftPanelCreator.setFocusable("false");
		
		Element containerLeftPanel = containerLeftPanelCreator.create(nifty, screen, spl);
		containerLeftPanel.layoutElements();		
		
		
	    
		// The text starts empty and is filled in with setText once it has been configured.
		TextCreator tc1 = new TextCreator("");
	    		
		tc1.setWidth("100%");		
		// The text element has the same height as the visible scroll area, not the 800 px of its
		// container.
		tc1.setHeight((panelHeight-200)+"px");
		tc1.setFocusable("false");
		
		// The font file follows FontManager's current size index, so the text matches the chosen
		// font size and defaults to the 18 size font.
		tc1.setFont(FontManager.getInstance().getFontFileName());
		tc1.setTextHAlign("left");
		tc1.setVAlign("top");
		// Wrapping keeps long lines inside the 100% width of the container, so only vertical
		// scrolling is needed.
		tc1.setWrap(true);
		
		//english text

		String text =   "\nWELCOME TO THE DEMO VERSION OF HELI-X 9.0\n"+
						"\nThis version is identical to the full version of HELI-X with the following restrictions:\n"+
						"- There are only two airports available:\n"+
						"    - Dietersdorf (SkyBox)\n"+
						"    - Plane-Flying-Field (Scene3D)\n"+
						"- There is only one scene available.\n"+
						"- There are only five models of different types available:\n"+
						"    - Goblin Kraken (3D-helicopter with flybarless stabilisation system)\n"+
						"    - AS350B Ecureuil (scale helicopter, rotor diameter: 1.86m)\n"+
						"    - DJI Phantom (Quadrocopter with 4 flight modes (Position, altitude, sport, acro)\n"+
						"    - Stearman (classical plane with 3m wing span)\n"+
						"    - Extra330SC (Shock flyer from Finest Composite)\n"+
						"- Utilities can not be loaded.\n"+
						"- Some save functions do not work.\n"+
						"- From time to time this window appears to remind you that this is only the demo version of HELI-X.\n\n"+
						"Take some time to test HELI-X. If you like it you can obtain the full version. Details can "+
						"be found at the home page of HELI-X: http://www.simulator-home.example\n\n\n"+
						"Have fun with HELI-X!\n\n";
		
		tc1.setText(text);  
		tc1.create(nifty, screen, containerLeftPanel);                            

	
		
		// The right scroll panel mirrors the left one with the id "spRight"; only the order of the
		// setter calls differs.
		ScrollPanelBuilder spb1    = new ScrollPanelBuilder("spRight");
        spb1.width((panelWidth/2-40)+"px");
        spb1.height((panelHeight-200)+"px");
		spb1.childLayoutCenter();
		spb1.childClip(true);
		spb1.set("horizontal","false");
		spb1.focusable(false);
		spb1.marginBottom("10px");
		spb1.marginTop("10px");
		spb1.marginLeft("10px");
		spb1.marginRight("10px");
		spb1.style("base-font");
		spb1.set("vertical",   "true");
		spb1.set("stepSizeY",  "18");
		spb1.set("pageSizeY",  "18");
           		                		   
		// Same steps as on the left: build, lay out, then switch to the inner child root that
		// receives the content.
		Element spr = spb1.build(nifty, screen, containerPanel);
		spr.layoutElements();
		spr = spr.findElementById("#nifty-scrollpanel-child-root");


		PanelCreator containerRightPanelCreator = new PanelCreator();
		containerRightPanelCreator.setWidth("100%");		
		containerRightPanelCreator.setHeight(800+"px");
		containerRightPanelCreator.setStyle("helix-panel");
		containerRightPanelCreator.setChildLayout("center");
		containerRightPanelCreator.setX("0px");
		containerRightPanelCreator.setY("0px");
		// Transparent, like the left container.
		containerRightPanelCreator.setBackgroundColor("#0000");
		containerRightPanelCreator.setChildClip("true");
		containerRightPanelCreator.setFocusable("false");
		
		Element containerRightPanel = containerRightPanelCreator.create(nifty, screen, spr);
		containerRightPanel.layoutElements();		
		
		String text1 =  "\nWILLKOMMEN ZUR DEMO-VERSION VON HELI-X 9.0\n"+
						"\nDiese Version ist identisch mit der Vollversion von HELI-X mit folgenden Einschränkungen:\n"+
						"- Es können nur zwei Airports verwendet werden:\n"+
						"    - Dietersdorf (SkyBox)\n"+
						"    - Plane-Flying-Field (Scene3D)\n"+
						"- Es kann nur eine Szene verwendet werden.\n"+
						"- Es sind nur fünf Modelle verfügbar:\n"+
						"    - Goblin Kraken (3D-Helikopter mit Flybarless-Stabilisierungssystem)\n"+
						"    - AS350B Ecureuil (Scale-Hubschrauber, Rotordurchmesser: 1.86m)\n"+
						"    - DJI Phantom (Quadrocopter mit 4 Flugmodi: Position, Höhe, Sport, Akro)\n"+
						"    - Stearman (klassisches Scale-Flugzeug mit 3m Spannweite)\n"+
						"    - Extra330SC (Shock-Flyer von Finest Composite)\n"+
						"- Es können keine Utilities geladen werden.\n"+
						"- Einige Save-Funktionen funktionieren nicht.\n"+
						"- Ab und zu erscheint dieser Bildschirm zur Erinnerung, dass es sich um eine Demoversion handelt.\n\n"+
						"Testen Sie HELI-X in Ruhe, und wenn Ihnen das Programm gefällt, können Sie die Vollversion erwerben. Details "+
						"dazu gibt es auf der HELI-X-Hompage http://www.simulator-home.example\n\n\n"+
						"Viel Spass mit HELI-X!\n\n";


		 // German text element, built like the English one except for its height.
		 TextCreator tc2 = new TextCreator("");
		    		
			tc2.setWidth("100%");		
			// Height is 80% of panelHeight-120, truncated to an int: (648-120)*0.8 = 422.4 gives
			// 422 px.
			tc2.setHeight(((int)((panelHeight-120)*0.8))+"px");
			tc2.setFocusable("false");
			
			tc2.setFont(FontManager.getInstance().getFontFileName());
			tc2.setTextHAlign("left");
			tc2.setVAlign("top");
			tc2.setWrap(true);
			
			tc2.setText(text1);  
			tc2.create(nifty, screen, containerRightPanel);  

			/////////////////////
			//Bottom Panel
			/////////////////////
			
			PanelCreator bottomPanelCreator = new PanelCreator();
			// Bottom strip 30 px high with 10 px margins; it holds the red panel.
			bottomPanelCreator.setWidth("100%");		
			bottomPanelCreator.setHeight(30+"px");
			bottomPanelCreator.setFocusable("false");
			bottomPanelCreator.setMarginBottom("10px");
			bottomPanelCreator.setMarginTop("10px");
			bottomPanelCreator.setMarginLeft("10px");
			bottomPanelCreator.setMarginRight("10px");
			bottomPanelCreator.setChildLayout("horizontal");
			bottomPanelCreator.setChildClip("true");
			
			Element bottomPanel = bottomPanelCreator.create(nifty, screen, mainPanel);
			bottomPanel.layoutElements();
			
			// Panel with the id "progress", 5% of the strip's width and 10 px high, in opaque red
			// (#c00f).
			PanelCreator progressCreator = new PanelCreator("progress");
			progressCreator.setWidth("5%");		
			progressCreator.setHeight(10+"px");
			progressCreator.setFocusable("false");
			progressCreator.setChildLayout("horizontal");
			progressCreator.setBackgroundColor("#c00f");
			progressCreator.setChildClip("true");
			
			// Stored in the field so it can be reached after construction.
			progressBar = progressCreator.create(nifty, screen, bottomPanel);

	//create panel for order-button
	PanelCreator topPanelCreator1 = new PanelCreator();
	// Last row of mainPanel, 40 px high, holding the button.
	topPanelCreator1.setWidth("100%");		
	topPanelCreator1.setHeight(40+"px");
	topPanelCreator1.setFocusable("false");
	topPanelCreator1.setMarginLeft("10px");
	topPanelCreator1.setMarginRight("10px");
	topPanelCreator1.setChildLayout("horizontal");
	topPanelCreator1.setChildClip("true");
	
	Element topPanel1 = topPanelCreator1.create(nifty, screen, mainPanel);
	topPanel1.layoutElements();

	// Button with the id "buttonOrder" and label "Order", 130x20 px and not focusable.
	ButtonBuilder startApplicationsButtonCreator = new ButtonBuilder("buttonOrder");
	startApplicationsButtonCreator.label("Order");
	startApplicationsButtonCreator.width(130+"px");		
	startApplicationsButtonCreator.height(20+"px");
	startApplicationsButtonCreator.focusable(false);
	startApplicationsButtonCreator.build(nifty, screen, topPanel1);

	
	}
}
