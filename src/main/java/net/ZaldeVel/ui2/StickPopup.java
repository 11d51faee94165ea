/*
 * Builds and drives a step-by-step wizard that picks four stick channels, and their reversal
 * flags, out of a set of joystick axes. The constructor builds a Nifty popup window with two
 * status lines, a scrollable list of one analog output control per axis, and Next, Cancel and Ok
 * buttons. It then subscribes StickButtonListener and StickWindowListener and runs step 0. Each
 * Next click increments step and calls runStep: step 1 centers the axes and starts poll threads,
 * step 2 stops them and excludes axes by gain, and steps 4 to 7 each read one channel from an
 * AxisPoller, in the order 1, 3, 2, 4. Cancel or closing the window restores earlier stick data,
 * while Ok saves the mapping; both end in releaseResources, which stops any running poller and
 * closes the popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.ControlBuilder;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.Button;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.ScrollPanel;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import de.lessvoid.nifty.controls.dynamic.PanelCreator;
import de.lessvoid.nifty.controls.dynamic.TextCreator;
import de.lessvoid.nifty.controls.scrollpanel.builder.ScrollPanelBuilder;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.tools.SizeValue;

import java.util.ResourceBundle;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.input.axis.Axis;
import net.ZaldeVel.input.axis.AxisPoller;
import net.ZaldeVel.joystick.JoystickManager;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.ActivityListener;
import net.ZaldeVel.nifty.AnalogOutputController;
import net.ZaldeVel.nifty.AnalogPollThread;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.GuiTheme;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui.ControllerSetupPopup;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

public final class StickPopup extends BasePopup {
	
	
// Fields	

	/** The screen. */
	private Screen screen;
	
	/** The nifty. */
	private Nifty nifty;
	
	/** The application. */
	SimulatorApp app;
	
	/** The bundle. */
	private ResourceBundle bundle;
	
	/** Listener for the button clicks. */
	private EventTopicSubscriber buttonListener;
	
	/** Listener for the window close event. */
	private EventTopicSubscriber windowListener;
	
	/** The popup. */
	private Element popup = null;
	
	/** The scroll panel. */
	private Element scrollPanel;
	
	/** The output panel. */
	private Element outputPanel;
	
	/** The scroll child. */
	private Element scrollChild;
	
	/** The content panel. */
	private Element contentPanel;
	
	/** The window content. */
	private Element windowContent;
	
	/** The releaser. */
	private ActivityListener releaser;
	
	/** The outputs. */
	private AnalogOutputController outputs[];
	
	/** The sticks. */
	private Axis sticks[];

	/** Poll thread that monitors the stick axes. */
	private AnalogPollThread[] monitors;
	
	/** The first detector. */
	private AxisPoller firstDetector;
	
	/** The second detector. */
	private AxisPoller secondDetector;
	
	/** The third detector. */
	private AxisPoller thirdDetector;
	
	/** The fourth detector. */
	private AxisPoller fourthDetector;
	
	/** The devices. */
	private JoystickManager devices;
	
	/** The channel1. */
	int channel1;
	
	/** The channel2. */
	int channel2;
	
	/** The channel3. */
	int channel3;
	
	/** The channel4. */
	int channel4;
	
	/** The reversed1. */
	boolean reversed1;
	
	/** The reversed2. */
	boolean reversed2;
	
	/** The reversed3. */
	boolean reversed3;
	
	/** The reversed4. */
	boolean reversed4;
	
	/** The step. */
	int step;
	
	/** The stick count. */
	private int stickCount;
	
	/** The setup popup. */
	ControllerSetupPopup setupPopup;
	
	/** The detected. */
	private boolean detected[];
	
	/** The title. */
	private String title;

	
// Methods
	
	/**
	 * Instantiates a new stick popup.
	 *
	 * @param gui the gui
	 * @param devices the devices
	 * @param sticks the sticks
	 * @param setupPopup the setup popup
	 * @param releaser the releaser
	 */
	public StickPopup(SimulatorApp gui, JoystickManager devices, Axis[] sticks, ControllerSetupPopup setupPopup, ActivityListener releaser)
	{
		// Every size passed to the base class is scaled by Simulator.scale, and so are the
		// pixel sizes below. The base width and height are later used by StickWindowBuilder to
		// center the window.
		super(548*Simulator.scale,420*Simulator.scale,548*Simulator.scale,548*Simulator.scale,420*Simulator.scale,420*Simulator.scale,"popupStick");

		// StickWindowBuilder reads app to center the window, so app must be set before the window
		// is built below.
		this.app = gui;
		this.screen = gui.getScreen();
		this.nifty = gui.getNifty();
		
		this.setupPopup = setupPopup;
		
		this.bundle = Localization.getInstance().getBundle();
		this.bundle = Localization.getInstance().getBundle();
		
		this.devices = devices;
		// stickCount sizes every per-axis array (sticks, outputs, monitors, detected); with an
		// empty array no output controls are made and step 2 warns with a count of 0.
		this.stickCount = sticks.length;
		
		// The array is new, but the Axis objects are the caller's, so the reset calls here act on
		// the caller's axes too.
		this.sticks = new Axis[this.stickCount];
		for (int i = 0; i < this.stickCount; ++i)
		{
			this.sticks[i] = sticks[i];
			this.sticks[i].reset();
		}
		this.releaser = releaser;
		
		this.title = bundle.getString("autoConfiguration");

		// popup starts out null on every new instance, so the constructor always registers a
		// builder named getName2() plus "Builder" and creates the popup element with id
		// getName2().
		if (this.popup == null) {
			PopupBuilder generatedPopup = new PopupBuilder(this.getName2() + "Builder"); { 
				generatedPopup.childLayoutAbsolute(); 
			}
			generatedPopup.registerPopup(this.nifty);
			this.popup = this.nifty.createPopupWithId(this.getName2() + "Builder",  this.getName2());
		}
		
		// The window content is built only while the base element is still unset.
		if (this.element == null) {

			// The id "windowStick" is also the topic that the close listener is later subscribed
			// to.
			this.element = new StickWindowBuilder(this, "windowStick", this.title).build(this.nifty, this.screen, this.popup);
			// Content goes under the window's "#window-content" child; the full-size vertical
			// panel created next replaces windowContent, so the panels that follow stack inside
			// it.
			this.windowContent = this.element.findElementById("#window-content");
			{
				PanelCreator mainPanel = new PanelCreator();
				{
					mainPanel.setWidth("100%");
					mainPanel.setHeight("100%");
					mainPanel.setChildLayout("vertical");
					mainPanel.setFocusable("false");
				}				
				this.windowContent = mainPanel.create(this.nifty, this.screen, this.windowContent);
			}

			{
				PanelCreator headerPanel = new PanelCreator();
				{
					headerPanel.setWidth("100%");
					headerPanel.setHeight((20*Simulator.scale)+"px");
					headerPanel.setChildLayout("vertical");
					headerPanel.setStyle("helixbar");
					headerPanel.setFocusable("false");
				}				
				Element header = headerPanel.create(this.nifty, this.screen, this.windowContent);

				TextCreator text = new TextCreator("");
				{ 
					text.setWidth("100%");
					text.setAlign("left");
					text.setTextHAlign("left");
					text.setHeight((20*Simulator.scale)+"px");
					text.setFont(FontManager.getInstance().getFontFileName());
					text.setPaddingLeft((4*Simulator.scale)+"px");
					text.setFocusable("false");
					text.setColor("#000f");
				}
				text.setText(this.bundle.getString("pleaseDo"));
				text.create(this.nifty, this.screen, header);
				
				PanelCreator infoPanel = new PanelCreator();
				{
					infoPanel.setWidth("100%");
					infoPanel.setChildLayout("vertical");
					infoPanel.setFocusable("false");
				}				
				Element info = infoPanel.create(this.nifty, this.screen, this.windowContent);

				// The ids "acText1" and "acText2" are how runStep later finds these two lines to
				// swap in each step's instructions.
				TextCreator text1 = new TextCreator("acText1", "");
				{
					text1.setWidth("100%");
					text1.setAlign("left");
					text1.setTextHAlign("left");
					text1.setHeight((20*Simulator.scale)+"px");
					text1.setFont(FontManager.getInstance().getFontFileName());
					text1.setPaddingLeft((4*Simulator.scale)+"px");
					text1.setFocusable("false");
					text1.setBackgroundColor(GuiTheme.lightColorHex);
					text1.setColor("#000f");
				}				
				text1.setText(this.bundle.getString("acText1"));
				text1.create(this.nifty, this.screen, info);

				TextCreator text2 = new TextCreator("acText2", "");
				{
					text2.setWidth("100%");
					text2.setAlign("left");
					text2.setTextHAlign("left");
					text2.setHeight((20*Simulator.scale)+"px");
					text2.setFont(FontManager.getInstance().getFontFileName());
					text2.setPaddingLeft((4*Simulator.scale)+"px");
					text2.setFocusable("false");
					text2.setBackgroundColor(GuiTheme.lightColorHex);
					text2.setColor("#000f");
				}				
				text2.setText(this.bundle.getString("acText2"));
				text2.create(this.nifty, this.screen, info);

				PanelCreator vpad1 = new PanelCreator();
				{
					vpad1.setWidth("100%");
					vpad1.setHeight((6*Simulator.scale)+"px"); 
					vpad1.setFocusable("false");
				}
				vpad1.create(this.nifty, this.screen, info);

				PanelCreator httpHeaderPanel = new PanelCreator();
				{
					httpHeaderPanel.setWidth("100%");
					httpHeaderPanel.setHeight((20*Simulator.scale)+"px");
					httpHeaderPanel.setChildLayout("vertical");
					httpHeaderPanel.setFocusable("false");
				}				
				Element httpHeader = headerPanel.create(this.nifty, this.screen, info);

				TextCreator text3 = new TextCreator("");
				{ 
					text3.setWidth("100%");
					text3.setAlign("left");
					text3.setTextHAlign("left");
					text3.setHeight((20*Simulator.scale)+"px");
					text3.setFont(FontManager.getInstance().getFontFileName());
					text3.setPaddingLeft((4*Simulator.scale)+"px");
					text3.setFocusable("false");
					text3.setColor("#000f");
				}
				text3.setText(this.bundle.getString("autoSticks"));
				text3.create(this.nifty, this.screen, httpHeader);

				PanelCreator vpad2b = new PanelCreator();
				{
					vpad2b.setWidth("100%");
					vpad2b.setHeight((6*Simulator.scale)+"px"); 
					vpad2b.setFocusable("false");
				}
				vpad2b.create(this.nifty, this.screen, this.windowContent);

				PanelCreator httpPanel = new PanelCreator();
				{
					httpPanel.setWidth("100%");
					httpPanel.setHeight((this.stickCount*25)+"");
					httpPanel.setChildLayout("vertical");
					httpPanel.setFocusable("false");
				}				
				this.contentPanel = httpPanel.create(this.nifty, this.screen, this.windowContent);
				
				ScrollPanelBuilder scrollPanelBuilder = new ScrollPanelBuilder("stickScroll");
				{
					scrollPanelBuilder.width((530*Simulator.scale)+"px");
					scrollPanelBuilder.height((260*Simulator.scale)+"px");
					scrollPanelBuilder.childLayoutCenter();
					scrollPanelBuilder.childClip(true);
					scrollPanelBuilder.set("horizontal", "false");
					scrollPanelBuilder.font(FontManager.getInstance().getFontFileName());
					scrollPanelBuilder.focusable(false);
					scrollPanelBuilder.style("base-font");
					scrollPanelBuilder.set("vertical", "true");
					scrollPanelBuilder.set("stepSizeY", (18*Simulator.scale)+"");
				}
				this.scrollPanel = scrollPanelBuilder.build(this.nifty, this.screen, this.contentPanel);
				this.scrollPanel.layoutElements();

				// The output panel is attached under the scroll panel's inner root, so the
				// per-axis outputs scroll within the 260-pixel-high (scaled) view.
				this.scrollChild = this.scrollPanel.findElementById("#nifty-scrollpanel-child-root");

				PanelCreator outputPanelCreator = new PanelCreator();
				{
					outputPanelCreator.setWidth((500*Simulator.scale)+"px");
					outputPanelCreator.setHeight((260*Simulator.scale)+"px");
					outputPanelCreator.setChildLayout("vertical");
					outputPanelCreator.setChildClip("true");
					outputPanelCreator.setFocusable("false");
				}				
				this.outputPanel = outputPanelCreator.create(this.nifty, this.screen, this.scrollChild);


				this.scrollPanel.layoutElements();

				PanelCreator vpad2c = new PanelCreator();
				{
					vpad2c.set("width", "100%"); 
					vpad2c.set("height", (16*Simulator.scale)+"px"); 
				}
				vpad2c.create(this.nifty, this.screen, this.contentPanel);

				PanelCreator buttonPanel = new PanelCreator();
				{
					buttonPanel.set("width", "100%"); 
					buttonPanel.set("height", (22*Simulator.scale)+"px"); 
					buttonPanel.set("childLayout", "horizontal"); 
				}
				Element buttonElement= buttonPanel.create(this.nifty, this.screen, this.contentPanel);
				
				// Each button id doubles as the event topic that the constructor subscribes to and
				// as the id that StickButtonListener compares, so a rename must change all three
				// places.
				ButtonBuilder nextButton = new ButtonBuilder("stickButtonNext", this.bundle.getString("buttonNext"));
				{
					nextButton.width((170*Simulator.scale)+"px");
					nextButton.height((22*Simulator.scale)+"px");
					nextButton.marginRight((5*Simulator.scale)+"px");
					nextButton.focusable(false);
				}
				ButtonBuilder cancelButton = new ButtonBuilder("stickButtonCancel", this.bundle.getString("buttonCancel"));
				{
					cancelButton.width((170*Simulator.scale)+"px");
					cancelButton.height((22*Simulator.scale)+"px");
					cancelButton.marginLeft((5*Simulator.scale)+"px");
					cancelButton.marginRight((5*Simulator.scale)+"px");
					cancelButton.focusable(false);
				}
				ButtonBuilder okButton = new ButtonBuilder("stickButtonOk", this.bundle.getString("buttonOK"));
				{
					okButton.width((170*Simulator.scale)+"px");
					okButton.height((22*Simulator.scale)+"px");
					okButton.marginLeft((5*Simulator.scale)+"px");
					okButton.focusable(false);
				}				

				// Build order gives the left-to-right order Next, Cancel, Ok in the horizontal
				// button panel.
				nextButton.build(this.nifty, this.screen, buttonElement);
				cancelButton.build(this.nifty, this.screen, buttonElement);
				okButton.build(this.nifty, this.screen, buttonElement);
			}
			
			this.element.layoutElements();
		}
		
		// The popup is shown before createOutputControls and runStep(0) run, since both look it up
		// by name.
		PopupManager2.getInstance().showPopup(this.screen, this.getName2(), this);

		{
			// outputs is allocated here and filled by createOutputControls, and step 1 later hands
			// each outputs[i] to a poll thread.
			this.outputs = new AnalogOutputController[this.stickCount];
			this.createOutputControls();
		}
		
		// add listeners
		this.buttonListener = new StickButtonListener(this);
		this.windowListener = new StickWindowListener(this);
		this.nifty.subscribe(this.screen, "stickButtonCancel", ButtonClickedEvent.class, this.buttonListener);
		this.nifty.subscribe(this.screen, "stickButtonOk", ButtonClickedEvent.class, this.buttonListener);
		this.nifty.subscribe(this.screen, "stickButtonNext", ButtonClickedEvent.class, this.buttonListener);
		this.nifty.subscribe(this.screen, "windowStick", WindowClosedEvent.class, this.windowListener);
		// step starts at 0; StickButtonListener increments it before every later call of runStep.
		this.step = 0;

		// detected starts all false. Step 2 sets it for excluded axes and steps 4 to 7 set it for
		// each chosen channel, so each new AxisPoller receives the axes already ruled out.
		this.detected = new boolean[this.stickCount];
		for (int i = 0; i < this.stickCount; ++i)
			this.detected[i] = false;
		this.runStep(this.step);
	}

	
	/**
	 * Runs one wizard step, chosen by step. Values 0 to 7 have cases; any other value does
	 * nothing. It always returns true.
	 */
	boolean runStep(int step)
	{
		switch (step)
		{
			// Ok stays disabled until step 7 has read all four channels.
			case 0 :
			{
				// Disable the Ok button
				Button okButton = this.nifty.findPopupByName(this.getName2()).findNiftyControl("stickButtonOk", Button.class);
				okButton.setEnabled(false);
			}
			break;

			case 1 :
			{
				// install monitors and decipher which axes are sticks
				for (int i = 0; i < this.sticks.length; ++i)
				{
					// Each axis is reset and takes the current poll data of device axis i as its
					// center, so sticks[i] must correspond to devices.getAxis(i).
					this.sticks[i].reset();
					this.sticks[i].setCenter(this.devices.getAxis(i).getPollData());
				}

				TextRenderer statusText1 = this.nifty.findPopupByName(this.getName2()).findElementById("acText1").getRenderer(TextRenderer.class);
				statusText1.setText(bundle.getString("acText3"));
				TextRenderer statusText2 = this.nifty.findPopupByName(this.getName2()).findElementById("acText2").getRenderer(TextRenderer.class);
				statusText2.setText(bundle.getString("acText4"));
				
				// The threads are kept in monitors so that step 2 or releaseResources can stop
				// them; each one pairs device axis i with sticks[i] and outputs[i].
				this.monitors = new AnalogPollThread[this.stickCount];
				for (int i = 0; i < this.stickCount; ++i)
					this.monitors[i] = new AnalogPollThread(this.devices, this.devices.getAxis(i), this.sticks[i], this.outputs[i], 20, true);
			}
			break;

			case 2 :
			{
				// Float.MAX_VALUE stays as the minimum when no axis has a positive gain; then no
				// axis passes the next loop and all are excluded.
				float smallestOutput = Float.MAX_VALUE;

				int detectedCirteria = 0;
				for (int i = 0; i < this.stickCount; ++i)
				{
					// gain is the sum of an axis's positive and negative gains. For example, gains
					// of 0, 2, 3 and 40 give a smallest non-zero gain of 2 and a limit of 32. The
					// axes with 0 and 40 are then marked as detected (excluded), and the count is
					// 2.
					float gain = (this.sticks[i].getPositiveGain() + this.sticks[i].getNegativeGain());
					if ((gain > 0) && (gain < smallestOutput))
							smallestOutput = gain;
				}

				// axes without gain or with 16 times the smallest gain or more are excluded
				for (int i = 0; i < this.stickCount; ++i)
				{
					float gain = (this.sticks[i].getPositiveGain() + this.sticks[i].getNegativeGain());
					if ((gain > 0) && (gain < (smallestOutput * 16)))
						++detectedCirteria;
					else
						this.detected[i] = true;
				}
				
				// After the gains are read, the poll threads are stopped and set to null, so
				// releaseResources will not stop them a second time.
				for (int i = 0; i < this.stickCount; ++i)
				{
					if (this.monitors[i] != null)
					{
						this.monitors[i].stop(true);
						this.monitors[i] = null;
					}
				}
				// A count below four only shows a warning; the wizard goes on with whichever axes
				// remain.
				if (detectedCirteria < 4)
					MessageDialog.getInstance().showWarning(this.bundle.getString("didNotDetect4Channels") + " " + detectedCirteria);

				TextRenderer statusText1 = this.nifty.findPopupByName(this.getName2()).findElementById("acText1").getRenderer(TextRenderer.class);
				statusText1.setText(bundle.getString("acText1"));
				TextRenderer statusText2 = this.nifty.findPopupByName(this.getName2()).findElementById("acText2").getRenderer(TextRenderer.class);
				statusText2.setText(bundle.getString("acText2"));
				
				// The first AxisPoller is built with detected as it stands after the exclusions
				// above.
				this.firstDetector = new AxisPoller(this.devices, this.sticks, this.detected, this.outputs);
			}
			break;

			case 3 :
			{
				// Step 3 stops the poller created in step 2 and builds a fresh one from the same
				// arrays, then shows the instructions for the first channel.
				this.firstDetector.stop(true);
				this.firstDetector = new AxisPoller(this.devices, this.sticks, this.detected, this.outputs);

				TextRenderer statusText1 = this.nifty.findPopupByName(this.getName2()).findElementById("acText1").getRenderer(TextRenderer.class);
				statusText1.setText(bundle.getString("acText5"));
				TextRenderer statusText2 = this.nifty.findPopupByName(this.getName2()).findElementById("acText2").getRenderer(TextRenderer.class);
				statusText2.setText(bundle.getString("acText6"));
			}
			break;

			case 4 :
			{
				TextRenderer statusText1 = this.nifty.findPopupByName(this.getName2()).findElementById("acText1").getRenderer(TextRenderer.class);
				statusText1.setText(bundle.getString("acText7"));
				TextRenderer statusText2 = this.nifty.findPopupByName(this.getName2()).findElementById("acText2").getRenderer(TextRenderer.class);
				statusText2.setText(bundle.getString("acText8"));

				// greyOutSelected gives the chosen axis index and hasNegativeSelection gives the
				// reversal flag. A negative index means none was found: an error is shown, and
				// channel1 keeps that negative value.
				this.channel1 = this.firstDetector.greyOutSelected();
				this.reversed1 = this.firstDetector.hasNegativeSelection();

				// Marking the chosen axis before the next poller is built puts it among the axes
				// that poller is handed as already taken.
				if (this.channel1 >= 0)
					this.detected[this.channel1] = true;
				else
					MessageDialog.getInstance().showError(this.bundle.getString("couldNotDetectTheChannel"));

				this.firstDetector.stop(true);

				// The second poller is created after detected is updated, so it includes
				// channel1's flag.
				this.secondDetector = new AxisPoller(this.devices, this.sticks, this.detected, outputs);
			}
			break;

			case 5 :
			{
				TextRenderer statusText1 = this.nifty.findPopupByName(this.getName2()).findElementById("acText1").getRenderer(TextRenderer.class);
				statusText1.setText(bundle.getString("acText9"));
				TextRenderer statusText2 = this.nifty.findPopupByName(this.getName2()).findElementById("acText2").getRenderer(TextRenderer.class);
				statusText2.setText(bundle.getString("acText10"));
				
				// This step fills channel3, not channel2; the same pattern then captures channel2
				// in step 6 and channel4 in step 7.
				this.channel3 = this.secondDetector.greyOutSelected();
				this.reversed3 = this.secondDetector.hasNegativeSelection();

				if (this.channel3 >= 0)
					this.detected[this.channel3] = true;
				else
					MessageDialog.getInstance().showError(this.bundle.getString("couldNotDetectTheChannel"));

				this.secondDetector.stop(true);

				this.thirdDetector = new AxisPoller(this.devices, this.sticks, this.detected, this.outputs);
			}
			break;

			case 6 :
			{
				TextRenderer statusText1 = this.nifty.findPopupByName(this.getName2()).findElementById("acText1").getRenderer(TextRenderer.class);
				statusText1.setText(bundle.getString("acText11"));
				TextRenderer statusText2 = this.nifty.findPopupByName(this.getName2()).findElementById("acText2").getRenderer(TextRenderer.class);
				statusText2.setText(bundle.getString("acText12"));
				
				// The third poller's choice becomes channel2 and reversed2, handled in the same
				// way as the earlier channels.
				this.channel2 = this.thirdDetector.greyOutSelected();
				this.reversed2 = this.thirdDetector.hasNegativeSelection();

				if (this.channel2 >= 0)
					this.detected[this.channel2] = true;
				else
					MessageDialog.getInstance().showError(this.bundle.getString("couldNotDetectTheChannel"));

				this.thirdDetector.stop(true);

				this.fourthDetector = new AxisPoller(this.devices, this.sticks, this.detected, outputs);
			}
			break;

			case 7 :
			{
				TextRenderer statusText1 = this.nifty.findPopupByName(this.getName2()).findElementById("acText1").getRenderer(TextRenderer.class);
				statusText1.setText(bundle.getString("acText13"));
				TextRenderer statusText2 = this.nifty.findPopupByName(this.getName2()).findElementById("acText2").getRenderer(TextRenderer.class);
				statusText2.setText(bundle.getString("acText14"));
				
				// The fourth and last choice becomes channel4; no new poller is started after this
				// step.
				this.channel4 = this.fourthDetector.greyOutSelected();
				this.reversed4 = this.fourthDetector.hasNegativeSelection();

				if (this.channel4 >= 0)
					this.detected[this.channel4] = true;
				else
					MessageDialog.getInstance().showError(this.bundle.getString("couldNotDetectTheChannel"));

				this.fourthDetector.stop(true);

				// Ok is enabled and Next disabled, so the buttons can take the wizard no further
				// than step 7.
				Button okButton = this.nifty.findPopupByName(this.getName2()).findNiftyControl("stickButtonOk", Button.class);
				okButton.setEnabled(true);
				Button nextButton = this.nifty.findPopupByName(this.getName2()).findNiftyControl("stickButtonNext", Button.class);
				nextButton.setEnabled(false);
			}
			break;
		}

		return true;
	}		
	
	/**
	 * Creates the output controls.
	 */
	private void createOutputControls()
	{
		this.nifty.findPopupByName(this.getName2());
		for (int i = 0; i < this.stickCount; ++i)
		{
			// Each control's id is "output." plus the axis index, e.g. "output.0", and it is
			// labeled with the axis name. Its controller goes into outputs at the same index, so
			// outputs[i] matches sticks[i].
			ControlBuilder output = new ControlBuilder(new StringBuilder("output.").append(i).toString(), "AnalogOutputControl");
			output.set("outputName", this.sticks[i].getName());
			Element element = output.build(this.nifty, this.screen, this.outputPanel);
			this.outputs[i] = element.getControl(AnalogOutputController.class);
			this.scrollPanel.addChild(element);
		}
		
		// The output panel gets 25 scaled pixels per axis; for example, 8 axes at scale 1 give 200
		// pixels, and the list only scrolls when this exceeds the 260-pixel (scaled) view.
		this.outputPanel.setConstraintHeight(new SizeValue((this.stickCount*25*Simulator.scale) + "px"));
		
		this.element.layoutElements();
		ScrollPanel scrollPanel = this.scrollPanel.getNiftyControl(ScrollPanel.class);
		// The layout is redone first, then the list scrolls back to the top.
		scrollPanel.setVerticalPos(0.0f);		
	}
	
	/**
	 * Restores the previous stick data and closes the popup.
	 */
	@Override
	public final void onChanged()
	{
		// Called on Cancel and on window close. The setup popup's earlier stick data is restored
		// before the pollers are stopped and the popup is closed.
		this.setupPopup.restoreStickData();
		this.releaseResources();
	}

	/**
	 * Release resources.
	 */
	final void releaseResources()
	{
		// Each poller exists only from a certain step onward, so every one is null-checked;
		// setting it to null afterwards keeps a second call from stopping it again.
		if (this.monitors != null)
		{
			for (int i = 0; i < this.monitors.length; ++i)
			{
				if (this.monitors[i] != null)
				{
					this.monitors[i].stop(true);
					this.monitors[i] = null;
				}
			}
		}
		
		if (this.firstDetector != null)
		{
			this.firstDetector.stop(true);
			this.firstDetector = null;
		}

		if (this.secondDetector != null)
		{
			this.secondDetector.stop(true);
			this.secondDetector = null;
		}

		if (this.thirdDetector != null)
		{
			this.thirdDetector.stop(true);
			this.thirdDetector = null;
		}

		if (this.fourthDetector != null)
		{
			this.fourthDetector.stop(true);
			this.fourthDetector = null;
		}
		
		// The popup is closed by name first; then the releaser, if one was given, is set active
		// again.
		PopupManager2.getInstance().closePopup(this.getName2());

		if (this.releaser != null)
			this.releaser.setActive(true);
	}
	

}
