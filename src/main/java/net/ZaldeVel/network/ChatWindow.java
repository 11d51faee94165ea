package net.ZaldeVel.network;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.TextField;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import de.lessvoid.nifty.controls.dynamic.PanelCreator;
import de.lessvoid.nifty.controls.dynamic.TextCreator;
import de.lessvoid.nifty.controls.scrollpanel.builder.ScrollPanelBuilder;
import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;
import de.lessvoid.nifty.controls.window.builder.WindowBuilder;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.tools.SizeValue;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.GuiTheme;
import net.ZaldeVel.ui2.BasePopup;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * The chat window class. It holds all elements to show chat messages.
 * 
 */
public final class ChatWindow extends BasePopup {

	// our chat text field
	Element				chatText;
	TextField			inputField;

	private Element childRoot;
	Element scrollPanel;
	private Element scrollContent;

	Screen		 	screen;
	private Nifty	nifty;
	private SimulatorApp session;
	private ChatLine[] chatLines;

	private String channelName;
	private EventTopicSubscriber screenSubscriber;

	/**
	 * Create the chat window.
	 *
	 * @param channelName server channel to join
	 * @param session session from which pop-up is opened
	 * @param offsetX horizontal position of pop-up
	 * @param offsetY vertical position of pop-up
	 * @param canvasWidth width of the canvas
	 * @param canvasHeight height of the canvas
	 */
	public ChatWindow(String channelName, SimulatorApp session,
			int offsetX, int offsetY, int canvasWidth, int canvasHeight) {
		// The size limits passed up are scaled by Simulator.scale, so a scale of 2 gives width
		// between 400 and 2400 and height between 200 and 1600.
		super(canvasWidth, canvasHeight, 200 * Simulator.scale, 1200 * Simulator.scale, 100 * Simulator.scale, 800 * Simulator.scale, session.getRootElement().getId());
		this.session = session;
		this.channelName = channelName;
		screen = session.getScreen();
		nifty = session.getNifty();

		// Twenty chat line slots are allocated up front and each is filled so no slot is ever
		// null.
		chatLines = new ChatLine[20];
		for (int count=0; count<20; count++) {
			chatLines[count] = new ChatLine();			
		}
		
		int posY = offsetY;
		int posX = offsetX;
		// The Nifty elements are built only while no element exists yet; the input field lookup
		// and close subscription below run either way.
		if (this.element == null) {
			// create the window element
			WindowBuilder chatPopupBuildWindow = new WindowBuilder("chat_drag", Localization.getInstance().getBundle().getString("chatWindow")) {{
				set("revert", "false");
				set("drop", "false");
				// The builder is an anonymous subclass, so height and width here read the fields
				// already set by the super constructor.
				height(height + "px");
				width(width + "px");
				x(posX + "px");
				y(posY + "px");
				set("hideOnClose", "true");
				backgroundColor("#666a");
				childLayoutVertical();
				focusable(false);
			}};
			this.element = chatPopupBuildWindow.build(nifty, screen, session.getRootElement());

			// create the window content
			ScrollPanelBuilder chatPopupScroll = new ScrollPanelBuilder("chat_") {{
				width("100%");
				// 60 scaled pixels are left below the scroll area for the send row and the input
				// row, so both rows stay visible.
				height(height - 60 * Simulator.scale + "px");
				// h/v alignment
				childLayoutCenter();
				childClip(true);
				set("horizontal", "false");
				font(FontManager.getInstance().getFontFileName());
				focusable(false);
				style("base-font");
				set("vertical", "true");
				set("stepSizeY", "18");
			}};
			this.scrollPanel = chatPopupScroll.build(nifty, screen, this.element);
			// The child root is only found after this layout, so the lookup below depends on this
			// call coming first.
			this.scrollPanel.layoutElements();//force a layout now that we have a Element to deal with
			this.childRoot = this.scrollPanel.findElementById("#nifty-scrollpanel-child-root");

			//add scroll content to child root
			PanelCreator pilotInfoListPanel = new PanelCreator() {{
				setWidth("100%");
				// The content panel has a fixed tall height so the text can be scrolled; text
				// beyond 1000 scaled pixels is clipped.
				setHeight(1000 * Simulator.scale + "px");
				setChildLayout("center");
				setX(0 * Simulator.scale + "px");
				setY(0 * Simulator.scale + "px");
				setChildClip("true");
				setFocusable("true");
			}};
			this.scrollContent = pilotInfoListPanel.create(nifty, screen, this.childRoot);
			this.scrollContent.layoutElements();

			// create text field to hold chat text
			TextCreator chatPopupText = new TextCreator("chat_TextField") {{
				setWidth("100%");
				setHeight("100%");
				setFocusable("true");
				setStyle("base-font");
				setTextHAlign("left");
				setVAlign("bottom");
				setVisibleToMouse("true");
				setWrap(true);
				setColor(GuiTheme.whiteHex);
			}};

			// The chat text lives inside the scroll content, so scrolling moves the text and the
			// window itself does not grow.
			this.chatText = chatPopupText.create(nifty, screen, this.scrollContent);

			// Create the button (one-line chat) panel as a child of the window:

			// create the one-line chat panel
			PanelCreator buttonRow = new PanelCreator() {{
				setWidth("100%");
				setHeight(20 * Simulator.scale + "px");
				setStyle("helix-panel");
				setChildLayout("center");
				setFocusable("false");
			}};
			// This row is created before the checkbox row, so the input field sits above the send
			// button in the vertical window layout.
			Element buttonRowElement = buttonRow.create(nifty, screen, this.element);

			PanelCreator chatLine = new PanelCreator() {{
				setWidth("100%");
				setHeight(20 * Simulator.scale + "px");
				setStyle("helix-panel");
				setChildLayout("horizontal");
				setFocusable("false");
			}};
			Element chatLineElement = chatLine.create(nifty, screen, this.element);

			// create left checkbox area
			PanelCreator checkboxPanel = new PanelCreator() {{
				// The three panels in this row share its width as 60, 30 and 10 percent.
				setWidth("60%");
				setHeight("100%");
				setStyle("helix-panel");
				setChildLayout("horizontal");
				setFocusable("false");
			}};
			Element leftButtonsElement = checkboxPanel.create(nifty, screen, chatLineElement);
			
			PanelCreator buttonPanel = new PanelCreator() {{
				setWidth("30%");
				setHeight("100%");
				setChildLayout("horizontal");
				setFocusable("false");
				setStyle("base-font");
			}};
			Element rightButtonsElement = buttonPanel.create(nifty, screen, chatLineElement);
			
			// create right drag button to enlarge chat pop-up
			PanelCreator buttonPilotInfoResize = new PanelCreator("resizePanel") {{
				setWidth("10%");
				setHeight("100%");
				setChildLayout("horizontal");
				setFocusable("false");
				setVisibleToMouse("true");
				// These method names are resolved by Nifty at runtime, so renaming the handlers
				// breaks the resize drag.
				setInteractOnClick("onResizeChatClick()");
				setInteractOnRelease("onResizeChatRelease()");
			}};
			buttonPilotInfoResize.create(nifty, screen, chatLineElement);

			// the button to send text from one-line chat
			new ButtonBuilder("buttonS1") {{
				label(Localization.getInstance().getBundle().getString("buttonSend"));
				width("100%");
				height("100%");
				focusable(false);
			}}.build(nifty, screen, rightButtonsElement);

			// create the checkbox
			CheckboxBuilder checkboxBuilder = new CheckboxBuilder("chat_checkbox") {{
				height(20 * Simulator.scale + "px");
				width(20 * Simulator.scale + "px");
				font(FontManager.getInstance().getFontFileName());
				focusable(false);
				valignBottom();
			}};

			checkboxBuilder.build(nifty, screen, leftButtonsElement);

			TextCreator checkboxNote = new TextCreator("chat_cbt") {{
				setWidth("80%");
				setHeight("100%");
				setFocusable("true");
				setStyle("base-font");
				setColor(GuiTheme.whiteHex);
				setText(Localization.getInstance().getBundle().getString("showOnChanges"));
				setTextHAlign("left");
			}};
			checkboxNote.create(nifty, screen, leftButtonsElement);

			// create the one-line input field
			TextFieldBuilder chatInputFieldBuilder = new TextFieldBuilder("chat_inputfield") {{
				set("height", "100%");
				set("width", "100%");
				set("font", FontManager.getInstance().getFontFileName());
			}};
			chatInputFieldBuilder.build(nifty, screen, buttonRowElement);
		} // if element == null

		// set inputField variable to access it later
		this.inputField = screen.findNiftyControl("chat_inputfield", TextField.class);

		// register listener for closing the chat window
		screenSubscriber = new ChatScreenSubscriber(this);
		// A subscriber is added on every construction, so creating the window more than once adds
		// more close handlers.
		nifty.subscribe(screen, "chat_drag", WindowClosedEvent.class, screenSubscriber);
	}

	/** 
	 * Send the chat message to the network server.
	 */
	public void sendMessage() {
		// Surrounding whitespace is trimmed so a blank input sends nothing; the field is cleared
		// in every case.
		String toSend = inputField.getDisplayedText().trim();
		inputField.setText("");

		// The line is recorded locally under this channel before it is sent, so the own message
		// shows at once.
		if (toSend.length() > 0) {
			ChatManager.getInstance().addChatLine(channelName, toSend);
			MultiplayerManager.getInstance().sendChatMessage(toSend);
		}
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
	public float getWidth3() {
		return width;
	}

	@Override
	public float getHeight3() {
		return height;
	}

	@Override
	protected void onResized() {
		// resize all other elements depending on pop-up window element
		scrollPanel.setConstraintWidth(new SizeValue("100%"));
		chatText.setConstraintWidth(new SizeValue("100%"));
		// The same 60 scaled pixels as at creation are taken off the new height, keeping the
		// bottom rows in view.
		scrollPanel.setConstraintHeight(new SizeValue(height - 60 * Simulator.scale + "px"));
		ChatManager.getInstance().refresh();
	}

}
