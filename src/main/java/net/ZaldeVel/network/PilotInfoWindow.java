package net.ZaldeVel.network;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.ControlBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.Slider;
import de.lessvoid.nifty.controls.SliderChangedEvent;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import de.lessvoid.nifty.controls.dynamic.PanelCreator;
import de.lessvoid.nifty.controls.dynamic.TextCreator;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.PanelRenderer;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.tools.Color;
import de.lessvoid.nifty.tools.SizeValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.GuiTheme;
import net.ZaldeVel.nifty.PilotInfoController;
import net.ZaldeVel.nifty.ThrottleCurveView;
import net.ZaldeVel.nifty.VisibilityListener;
import net.ZaldeVel.ui2.BasePopup;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.view.SlotListener;
import net.ZaldeVel.view.SlotSelector;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * The pilot info window class. It holds all elements to show available pilots.
 * 
 */
public final class PilotInfoWindow extends BasePopup implements
		VisibilityListener, ThrottleCurveView, SlotListener {

	Screen screen;
	private Nifty nifty;
	private SimulatorApp session;

	// strings (localization)
	private ResourceBundle strings;

	// pilot info selected (highlighted)
	private int selectedIndex;

	// list of pilot controls
	Element pilotListPanel;

	/** Parent for pilotsPanel which is resized dynamically */
	Element pilotScroll;

	private Element windowContent;

	// total number of available pilots
	int pilotCount=0;

	// vector of references to all pilot controls
	private Vector pilotControls;

	// pilot channel hash (pilot index / pilotControl element index => player Id)
	private HashMap pilotChannels;

	private EventTopicSubscriber buttonSubscriber;
	private EventTopicSubscriber sliderSubscriber;
	private EventTopicSubscriber windowSubscriber;

	/**
	 * Create the pilot info window.
	 * 
	 * @param style not used
	 * @param session session from which to instantiate the elements
	 * @param offsetX horizontal position of pop-up
	 * @param offsetY vertical position of pop-up
	 * @param canvasWidth width of the canvas
	 * @param canvasHeight height of the canvas
	 */
	public PilotInfoWindow(String style, SimulatorApp session,
			int offsetX, int offsetY, int canvasWidth, int canvasHeight) {
		// With a scale of 1 the window may range from 300 to 800 pixels wide and from 120 to 600
		// pixels high.
		super(canvasWidth, canvasHeight, 300 * Simulator.scale, 800 * Simulator.scale, 120 * Simulator.scale, 600 * Simulator.scale, session.getRootElement().getId());
		this.session = session;
		pilotChannels = new HashMap();
		// listen to slot changes
		SlotSelector.getInstance(1).addListener(this);

		// get nifty handles from main session
		screen = session.getScreen();
		nifty = session.getNifty();

		// get strings from internationalization
		strings = Localization.getInstance().getBundle();

		// allocate vector for pilot controls
		pilotControls = new Vector();

		int posY = offsetY;
		int posX = offsetX;
		// The window parts are built only once; the pilot controls and the subscriptions below run
		// on each construction.
		if (this.element == null) {
			// create the window element (parameter are owner, id, title, canvas position X and Y)
			PopupWindowBuilder wb = new PopupWindowBuilder(this,
					"windowPilotInfo", strings.getString("pilotsInformation"),
					posX, posY);

			this.element = wb.build(nifty, screen, session.getRootElement());

			// access the window content element
			this.windowContent = this.element.findElementById("#window-content");
			this.windowContent.setPaddingTop(new SizeValue(2 * Simulator.scale + "px"));
			this.windowContent.setPaddingBottom(new SizeValue(2 * Simulator.scale + "px"));
			this.windowContent.setPaddingLeft(new SizeValue(2 * Simulator.scale + "px"));
			this.windowContent.setPaddingRight(new SizeValue(2 * Simulator.scale + "px"));
			// get the renderer to access the background color changer
			PanelRenderer wr = this.windowContent.getRenderer(
					PanelRenderer.class);
			wr.setBackgroundColor(new Color("#666a"));

			// exchange panel for vertical layout content
			PanelCreator vPanel = new PanelCreator() {{
				setWidth("100%");
				setHeight("100%");
				setChildLayout("vertical");
			}};
			// The content reference is replaced by the new vertical panel, so later resizes size
			// that panel and not the window content.
			this.windowContent = vPanel.create(nifty, screen, this.windowContent);
	
			// create pilot list row and the scroll panel for pilot info boxes
			HorizontalPanelBuilder headerBuilder = new HorizontalPanelBuilder(this);
			Element rowHeader = headerBuilder.build(nifty, screen, this.windowContent);

			ClipPanelBuilder pilotScrollBuilder = new ClipPanelBuilder(this);
			// The clipping panel and the slider share one horizontal row, placing the slider
			// beside the list.
			this.pilotScroll = pilotScrollBuilder.build(nifty, screen, rowHeader);

			// create the slider for alternative scrolling method
			NarrowSliderBuilder pilotSliderBuilder = new NarrowSliderBuilder(this, "pilotSlider", true);

			Element pilotSlider = pilotSliderBuilder.build(nifty, screen, rowHeader);
			pilotSlider.getNiftyControl(Slider.class);

			// create pilot list elements
			VerticalPanelBuilder listBuilder = new VerticalPanelBuilder(this);
			this.pilotListPanel = listBuilder.build(nifty, screen, this.pilotScroll);

			// create buttons and checkboxes
			PanelCreator buttonRow = new PanelCreator() {{
				setWidth("100%");
				setHeight(22 * Simulator.scale + "px");
				setFocusable("false");
				setChildLayout("horizontal");
			}};
			Element buttonRowElement = buttonRow.create(nifty, screen, this.windowContent);

			// left area watch checkbox
			PanelCreator checkboxArea = new PanelCreator() {{
				setWidth("*");
				setHeight("100%");
				setChildLayout("horizontal");
				setFocusable("false");
			}};
			Element divLeft = checkboxArea.create(nifty, screen, buttonRowElement);
	
			// right area buttons
			PanelCreator buttonArea = new PanelCreator() {{
				setWidth("*");
				setHeight("100%");
				setChildLayout("horizontal");
				setFocusable("false");
			}};
			Element buttonSend = buttonArea.create(nifty, screen, buttonRowElement);
	
			// create right drag button to enlarge pilot info pop-up
			PanelCreator buttonPilotInfoResize = new PanelCreator("resizePanel") {{
				setWidth(30 * Simulator.scale + "px");
				setHeight("100%");
				setChildLayout("horizontal");
				setFocusable("false");
				setVisibleToMouse("true");
				setInteractOnClick("onResizePilotInfoClick()");
				setInteractOnRelease("onResizePilotInfoRelease()");
			}};
			buttonPilotInfoResize.create(nifty, screen, buttonRowElement);

			// create button (width and height in parameters)
			ButtonBuilder disconnectButtonBuilder;
			// the button to disconnect/leave a network game
			if (MultiplayerManager.getInstance().isRunning()) {
				disconnectButtonBuilder = new ButtonBuilder("buttonD", Localization.getInstance().getBundle().getString("stopServer"));
			} else {
				disconnectButtonBuilder = new ButtonBuilder("buttonD", Localization.getInstance().getBundle().getString("buttonDisconnect"));
			}
			disconnectButtonBuilder.width("100%");
			disconnectButtonBuilder.height(22 * Simulator.scale + "px");
			disconnectButtonBuilder.focusable(false);

			disconnectButtonBuilder.build(nifty, screen, buttonSend);

			// watch checkbox
			CheckboxBuilder checkboxBuilder = new CheckboxBuilder("info_checkbox") {{
				height(20 * Simulator.scale + "px");
				width(20 * Simulator.scale + "px");
				marginRight(8 * Simulator.scale + "px");
				font(FontManager.getInstance().getFontFileName());
				focusable(false);
				valignBottom();
			}};

			checkboxBuilder.build(nifty, screen, divLeft);
	
			TextCreator checkboxText = new TextCreator("info_cbt") {{
				setWidth("80%");
				setHeight("100%");
				setFocusable("false");
				setStyle("base-font");
				setColor(GuiTheme.whiteHex);
				setText(Localization.getInstance().getBundle().getString("showOnChanges"));
				setTextHAlign("left");
			}};
			checkboxText.create(nifty, screen, divLeft);

			// finally, let nifty layout the elements
			this.element.layoutElements();
		}

		// create all pilot controls needed
		createPilotControls();

		// The controls must exist before this call, which indexes them from 0.
		refreshPilots();

		// register event listener
		if (this.buttonSubscriber == null) {
			this.buttonSubscriber = new DisconnectButtonSubscriber(this);
			nifty.subscribe(screen, "buttonD", ButtonClickedEvent.class, this.buttonSubscriber);
		}
		// listener for pilot slider changes
		if (this.sliderSubscriber == null) {
			this.sliderSubscriber = new PilotSliderSubscriber(this);
			nifty.subscribe(screen, "pilotSlider", SliderChangedEvent.class, this.sliderSubscriber);
		}

		// listener for window closed
		if (this.windowSubscriber == null) {
			this.windowSubscriber = new NoOpEventSubscriber(this);
			nifty.subscribe(screen, "windowPilotInfo", WindowClosedEvent.class, this.windowSubscriber);
		}

	}

	/** Create all pilot controls needed in pilot information pop-up. */
	private void createPilotControls() {
		// create a fixed number of pilot controls
		for (int count=0; count<20; count++) {
			ControlBuilder pilotInfoControlBuilder = new ControlBuilder(
					"pilot." + count, "PilotInfoControl");
			Element pilotInfoControl = pilotInfoControlBuilder.build(nifty,
					screen, pilotListPanel);
			PilotInfoController pilotInfoController = pilotInfoControl
					.getControl(PilotInfoController.class);

			// set type of pilot
			if (count == 0) {
				// Index 0 is the local pilot, whose checkboxes are disabled because they act on
				// other players.
				pilotInfoControl.setFocus();
				// checkboxes must not be active if we're the pilot
				pilotInfoController.deactivateCheckBoxes();
			}

			// init with name (empty)
			pilotInfoController.setPilotName("");
			pilotInfoController.setHeliName("");

			// set callback from checkboxes
			pilotInfoController.setUpDopwnObserver(this);
			pilotInfoController.setPilotCheckboxOberver(this);

			// maintain control references 
			pilotControls.add(pilotInfoController);
		}
		// Selection starts on the local pilot after the list is laid out.
		pilotListPanel.getParent().layoutElements();
		selectedIndex = 0;
	}

	// -------------------------------------------------------------
	// Class overrides:
	// -------------------------------------------------------------

	@Override
	public void onChanged() {
	}

	@Override
	public void onDragged(float deltaX, float deltaY) {
		// set pop-up position and size
		newSize(0, 0, (int) (element.getWidth() + deltaX), (int) (element.getHeight() + deltaY));
	}

	@Override
	protected void onResized() {
		// resize all other elements depending on pop-up window element
		windowContent.setConstraintWidth(new SizeValue("100%"));
		windowContent.setConstraintHeight(new SizeValue(height - 24 * Simulator.scale + "px"));
		element.layoutElements();
	}

	// --------------------------------------------------------------
	// Class methods:
	// --------------------------------------------------------------

	// select previous pilot in list
	@Override
	public void reset() {
		// Despite its name this moves the focus one entry up, doing nothing at the top entry.
		if (selectedIndex > 0) {
			((PilotInfoController) pilotControls.get(selectedIndex-1)).setFocusFromExtern();
			scrollToSelected();
		}
	}

	// select next pilot in list
	@Override
	public void refresh() {
		// Moves the focus one entry down but never past the last shown pilot, pilotCount minus
		// one.
		if (selectedIndex < pilotCount-1)  {
			((PilotInfoController) pilotControls.get(selectedIndex+1)).setFocusFromExtern();
			scrollToSelected();
		}
	}

	/** Respond to key selections, such as up or down, within the pilot list. */
	@Override
	public void setCurveValue(boolean flag, int index) {
		// reselect if changed
		if (index != selectedIndex) {
			// remove focus from old pilot
			((PilotInfoController) pilotControls.get(selectedIndex)).unsetFocusFromExtern();
			selectedIndex = index;

			// select the matching slot
			if (selectedIndex == 0) {
				// this is the player's own craft
				SlotSelector.getInstance(1).resetSelection();
			} else {
				// Entries past index 0 map to a player id through the channel hash; an index
				// without a mapping leaves the slot selection as is.
				if (pilotChannels.containsKey(selectedIndex)) {
					SlotSelector.getInstance(1).selectByIndex(((Short) pilotChannels.get(selectedIndex)));
				}
			}

			// give focus to new pilot
			if (pilotControls.get(selectedIndex) != null) {
				((PilotInfoController) pilotControls.get(selectedIndex)).setFocusFromExtern();
			}
		}
	}

	/**
	 * Scroll panel to show the item to be selected.
	 */
	private void scrollToSelected() {
		// check if we need to scroll to visible a new item
		float elementInfoWindowHeight = this.pilotScroll.getHeight();
		float elementPanelY= this.pilotListPanel.getY() - this.pilotScroll.getY();
		// Each pilot row takes 20 scaled pixels, so with scale 1 the fourth entry (index 3) starts
		// 60 pixels below the list top.
		float selectedShift= elementPanelY + 20 * selectedIndex * Simulator.scale; 
		if (selectedShift < 0 || selectedShift > elementInfoWindowHeight - 20 * Simulator.scale) {
			if (selectedShift < 0) {
				// When the entry is above the view the list is shifted so that entry is at the
				// top.
				this.pilotListPanel.setConstraintY(new SizeValue(-20 * selectedIndex * Simulator.scale + "px"));
				this.pilotListPanel.getParent().layoutElements();
			} else {
				// When the entry is below the view the list is shifted so that entry is the last
				// fully visible row.
				this.pilotListPanel.setConstraintY(new SizeValue((int) (elementInfoWindowHeight-20.0f*Simulator.scale-20*selectedIndex*Simulator.scale)+"px"));
				this.pilotListPanel.getParent().layoutElements();
			}
		}
	}

	@Override
	public void setChatVisible2(int channel, boolean isVisible) {
		short playerId = -1;

		// The map holds Short values under Integer keys, and -1 means no player is behind this
		// row.
		if (pilotChannels.containsKey(channel)) {
			playerId = (Short) pilotChannels.get(channel);//autoboxing
		}

		// if found, toggle chat modus
		if (playerId >= 0) {
			PlayerSlot player = (PlayerSlot) MultiplayerManager.getInstance().getPlayers().get(playerId);
			if (player == null) return;
			// The chat checkbox is stored inverted in the ready flag and copied into the player
			// map so it survives a rejoin.
			player.ready = !isVisible;

			// keep state for reentrance
			String playerName = player.playerInfo.getPlayerName();
			if (MultiplayerManager.getInstance().playerMap.containsKey(playerName)) {
				ControlFlags flags = (ControlFlags) MultiplayerManager.getInstance().playerMap.get(playerName);
				flags.flagB = player.ready;
				flags.flagA = player.paused;
			} else {
				ControlFlags flags = new ControlFlags();
				flags.flagB = player.ready;
				flags.flagA = player.paused;
				MultiplayerManager.getInstance().playerMap.put(playerName, flags);
			}
			refreshPilots();
		}
	}

	@Override
	public void setHeliVisible2(int channel, boolean isVisible) {

		short playerId = -1;

		if (pilotChannels.containsKey(channel)) {
			playerId = (Short) pilotChannels.get(channel);
		}

		// if found, toggle heli visibility
		if (playerId >= 0) {
			PlayerSlot player = (PlayerSlot) MultiplayerManager.getInstance().getPlayers().get(playerId);
			if (player != null) {
				// Hiding a heli stores the inverted state and then removes the player, so the row
				// disappears on the refresh.
				player.paused = !isVisible;

				// keep state for reentrance
				String playerName = player.playerInfo.getPlayerName();
				if (MultiplayerManager.getInstance().playerMap.containsKey(playerName)) {
					ControlFlags flags = (ControlFlags) MultiplayerManager.getInstance().playerMap.get(playerName);
					flags.flagB = player.ready;
					flags.flagA = player.paused;
				} else {
					ControlFlags flags = new ControlFlags();
					flags.flagB = player.ready;
					flags.flagA = player.paused;
					MultiplayerManager.getInstance().playerMap.put(playerName, flags);
				}

				// remove slot to become inactive
				short id = player.playerInfo.getPlayerId();
				MultiplayerManager.getInstance().removePlayer(id);
			}
			refreshPilots();
		}
	}

	/**
	 * Update and show all currently available slots.
	 */
	public void refreshPilots() {

		// get player information data
		PlayerDescription player = MultiplayerManager.getInstance().getPlayerInfo();
		HashMap players = MultiplayerManager.getInstance().getPlayers();
		PlayerSlot info;
		PlayerDescription pd;

		// first preset pilot own data
		((PilotInfoController) pilotControls.get(0)).setPilotName(player.getPlayerName());
		if (player.getHelicopterName() != null) {
			((PilotInfoController) pilotControls.get(0)).setHeliName(player.getHelicopterName());
		} else {
			((PilotInfoController) pilotControls.get(0)).setHeliName("");
		}

		// get pilot info for all active players from list of available pilots
		int count = 1;
		for (Iterator iter = players.entrySet().iterator(); iter.hasNext(); ) {
			info = (PlayerSlot) ((Map.Entry) iter.next()).getValue();
			pd = info.playerInfo;
			// Players with an empty name get no row and no channel entry.
			if (pd.getPlayerName().length() > 0) {
				((PilotInfoController) pilotControls.get(count)).setPilotName(pd.getPlayerName());
				String heliName = pd.getHelicopterName();
				if (heliName == null) {
					((PilotInfoController) pilotControls.get(count)).setHeliName("");
				} else {
					if (info.active) {
						heliName = heliName + " - not available";
					}
					((PilotInfoController) pilotControls.get(count)).setHeliName(heliName);
				}
				((PilotInfoController) pilotControls.get(count)).setHeliVisible(!info.paused);
				((PilotInfoController) pilotControls.get(count)).setChatVisible(!info.ready);

				// add channel if active and selectable
				pilotChannels.put(count, pd.getPlayerId());
				count++;
			}
		}

		// hide all pilot controls not used by a player
		pilotCount = count;
		// Rows past the last player are hidden but stay in the control list.
		for (; count<pilotControls.size(); count++) {
			((PilotInfoController) pilotControls.get(count)).hide();
		}

		// select last available position if the old one is gone
		count = this.selectedIndex;
		// When players have left, the selection falls back to the last shown row; pilotCount is at
		// least 1, so this stops at 0 or above.
		while (count >= pilotCount) {
			count--;
		}
		((PilotInfoController) pilotControls.get(count)).setFocusFromExtern();
	}

	@Override
	public void onSlotChanged(SceneObject helicopter, int newSlot) {
		// verify new slot is active - do nothing if disconnected
		if (newSlot != 1) return;
		if (!MultiplayerManager.getInstance().isConnectionAlive()) return;

		// search for network channel index (in pilotChannels hash) of player having this model
		int selectedIndex = -1;
		// The local helicopter maps straight to row 0 without a map lookup.
		if (session.getHelicopter() == helicopter) {
			selectedIndex = 0;
		}
		
		// find model in all other players
		if (selectedIndex < 0) {
			HashMap players = MultiplayerManager.getInstance().getPlayers();
			short playerId = -1;
			for (Iterator iter = players.entrySet().iterator(); iter.hasNext(); ) {
				Map.Entry currentEntry = (Map.Entry) iter.next();
				if (((PlayerSlot) currentEntry.getValue()).peer == helicopter) {
					playerId = (Short)currentEntry.getKey();
					break;
				}
			}
			
			// lookup player Id in pilot channel hash, derive pilot index from hash entry
			for (Iterator iter = pilotChannels.entrySet().iterator(); iter.hasNext(); ) {
				Map.Entry currentEntry = (Map.Entry) iter.next();
				// If no player owns the helicopter the id stays -1 and no row matches, so nothing
				// is selected.
				if (((Short)currentEntry.getValue()).shortValue() == playerId) {
					selectedIndex = (Integer) currentEntry.getKey();
					break;
				}
			}
		}
		if ((selectedIndex >= 0) && (selectedIndex < pilotControls.size())) {
			setCurveValue(true, selectedIndex);
		}
	}
}
