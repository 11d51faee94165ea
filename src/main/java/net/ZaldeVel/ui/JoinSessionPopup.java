/*
 * Builds and shows a Nifty popup that lists multiplayer sessions fetched over HTTP from the
 * session server, and collects the server address, server port, player name, local port and
 * password needed to join one. The constructor sizes the resizable window and calls createPopup.
 * createPopup builds the widget tree once, shows the popup, fills the server table through
 * refreshServers, preloads the saved player name and subscribes listeners to the two buttons and
 * the window close. When a server line reports an index change to its observer, onIndexChanged
 * copies that entry's host and port into the input fields. connect runs validateInput, which
 * parses the fields into instance fields, then closes the popup and starts a LocalAddressResolver
 * with this popup as its AddressListener; onAddressFound hands those stored fields to
 * MultiplayerManager to start the client.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.ControlBuilder;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.ScrollPanel;
import de.lessvoid.nifty.controls.TextField;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import de.lessvoid.nifty.controls.dynamic.PanelCreator;
import de.lessvoid.nifty.controls.dynamic.TextCreator;
import de.lessvoid.nifty.controls.scrollpanel.builder.ScrollPanelBuilder;
import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.tools.SizeValue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.ResourceBundle;
import java.util.Vector;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.config.Settings;
import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.network.ServerListEntry;
import net.ZaldeVel.nifty.AddressListener;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.GuiTheme;
import net.ZaldeVel.nifty.IndexChangeListener;
import net.ZaldeVel.nifty.LocalAddressResolver;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.nifty.ServerLineController;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Acts as IndexChangeListener for the server rows it builds and as AddressListener for the
 * resolver started in connect, so one instance holds both the UI state and the values needed to
 * connect.
 */
public final class JoinSessionPopup extends ResizableElement implements IndexChangeListener, AddressListener
{
	//ui.
	private Screen screen;
	private Nifty nifty;
	SimulatorApp host;
	private ResourceBundle bundle;
	private EventTopicSubscriber buttonListener;
	private EventTopicSubscriber windowListener;
	/**
	 * Null until the first createPopup call; the null check there keeps the Nifty popup from being
	 * registered twice.
	 */
	private Element popup = null;
	private Element serverScroll;
	private Element serverListPanel;
	private Element scrollChildRoot;
	private Element scrollContainer;
	private Element mainPanel;
	/**
	 * First row built by the last refreshServers call; null while the list is empty or could not
	 * be fetched, which is why createPopup checks it before giving it focus.
	 */
	private ServerLineController selectedLine = null;

	//data to transfer
	private String serverIp;
	/**
	 * Together with serverIp above, these fields are written only by validateInput and read by
	 * onAddressFound, so they hold meaningful values only after validateInput has returned true.
	 */
	private String serverPassword;
	private int serverPort;
	/**
	 * Stays 0 when the local port field is left empty.
	 */
	private int clientPort;
	private String clientName;

	/**
	 * Holds ServerListEntry objects in the order their rows were built, so row "line.i" and
	 * servers.get(i) describe the same session; onIndexChanged depends on this match.
	 */
	private Vector servers;
	/**
	 * The session list is read from this address as plain text, one entry per line.
	 */
	private static final String url = MultiplayerManager.SESSION_SERVER + "/sessions.php";


	/**
	 * The host's screen, Nifty instance and resource bundle are stored before createPopup runs,
	 * because building the widgets and their captions needs all three.
	 */
	public JoinSessionPopup(SimulatorApp host)
	{
		// Every size passed to ResizableElement is a base pixel value times Simulator.scale, along
		// with the name "popupClient".
		super(750 * Simulator.scale, 365 * Simulator.scale, 750 * Simulator.scale, 750 * Simulator.scale,
			365 * Simulator.scale, 365 * Simulator.scale, "popupClient");
		this.host = host;
		this.screen = host.getScreen();
		this.nifty = host.getNifty();
		this.bundle = Localization.getInstance().getBundle();
		// The vector must exist before createPopup, because createPopup calls refreshServers,
		// which clears and refills it.
		servers = new Vector();
		createPopup();
	}

	/**
	 * Neu Popup
	 */
	private void createPopup()
	{
		if (popup == null)
		{
			PopupBuilder pb = new PopupBuilder("popupClientBuilder");
			pb.childLayoutAbsolute();
			pb.registerPopup(nifty);
			// The popup id comes from getName2(), the same name PopupManager2 uses to show and
			// close it.
			popup = nifty.createPopupWithId("popupClientBuilder", getName2());
		}

		// element is inherited from ResizableElement; the widget tree is built only while it is
		// null, so later calls to createPopup reuse the existing window and only show and refresh
		// it.
		if (element == null)
		{
			this.element = new CameraDialogBuilder(this, "windowClient", bundle.getString("joinSession")).build(this.nifty,
				this.screen, this.popup);
			// Content is placed inside the window's "#window-content" child, not in the window
			// element itself.
			Element Rwindow = this.element.findElementById("#window-content");

			//mainPanel
			PanelCreator pnlMain = new PanelCreator();
			pnlMain.setWidth("100%");
			pnlMain.setHeight("100%");
			pnlMain.setChildLayout("vertical");
			mainPanel = pnlMain.create(nifty, screen, Rwindow);

			//column headers
			PanelCreator pnlRow1 = new PanelCreator();
			pnlRow1.setWidth("100%");
			pnlRow1.setHeight((20 * Simulator.scale) + "px");
			pnlRow1.setChildLayout("horizontal");
			pnlRow1.setBackgroundColor(GuiTheme.mediumColorHex);
			Element p1 = pnlRow1.create(nifty, screen, mainPanel);

			// One TextCreator serves every header cell: each create call builds a new element from
			// its current settings, so width and text are set again before every call. The
			// captions at 279 and 349 reuse it the same way.
			TextCreator tcName = new TextCreator("");
			tcName.setWidth((160 * Simulator.scale) + "px");
			tcName.setAlign("left");
			tcName.setTextHAlign("left");
			tcName.setHeight((20 * Simulator.scale) + "px");
			tcName.setFont(FontManager.getInstance().getFontFileName());
			tcName.setPaddingLeft((4 * Simulator.scale) + "px");
			tcName.setColor("#000f");
			tcName.setText(bundle.getString("tableName"));
			tcName.create(nifty, screen, p1);

			// The spacer creator is reused the same way; each create call adds another 4-pixel gap
			// to the header row.
			PanelCreator pnlSpacer = new PanelCreator();
			pnlSpacer.set("width", (4 * Simulator.scale) + "px");
			pnlSpacer.set("height", (20 * Simulator.scale) + "px");
			pnlSpacer.create(nifty, screen, p1);

			tcName.setWidth((140 * Simulator.scale) + "px");
			tcName.setAlign("left");
			tcName.setTextHAlign("left");
			tcName.setHeight((20 * Simulator.scale) + "px");
			tcName.setFont(FontManager.getInstance().getFontFileName());
			tcName.setPaddingLeft((4 * Simulator.scale) + "px");
			tcName.setColor("#000f");
			tcName.setText(bundle.getString("tableAirport"));
			tcName.create(nifty, screen, p1);

			pnlSpacer.set("width", (4 * Simulator.scale) + "px");
			pnlSpacer.set("height", (20 * Simulator.scale) + "px");
			pnlSpacer.create(nifty, screen, p1);

			tcName.setWidth((60 * Simulator.scale) + "px");
			tcName.setAlign("left");
			tcName.setTextHAlign("left");
			tcName.setHeight((20 * Simulator.scale) + "px");
			tcName.setFont(FontManager.getInstance().getFontFileName());
			tcName.setPaddingLeft((4 * Simulator.scale) + "px");
			tcName.setColor("#000f");
			tcName.setText(bundle.getString("tablePilots"));
			tcName.create(nifty, screen, p1);

			pnlSpacer.set("width", (4 * Simulator.scale) + "px");
			pnlSpacer.set("height", (20 * Simulator.scale) + "px");
			pnlSpacer.create(nifty, screen, p1);

			tcName.setWidth((120 * Simulator.scale) + "px");
			tcName.setAlign("left");
			tcName.setTextHAlign("left");
			tcName.setHeight((20 * Simulator.scale) + "px");
			tcName.setFont(FontManager.getInstance().getFontFileName());
			tcName.setPaddingLeft((4 * Simulator.scale) + "px");
			tcName.setColor("#000f");
			tcName.setText(bundle.getString("tableIP"));
			tcName.create(nifty, screen, p1);

			pnlSpacer.set("width", (4 * Simulator.scale) + "px");
			pnlSpacer.set("height", (20 * Simulator.scale) + "px");
			pnlSpacer.create(nifty, screen, p1);

			tcName.setWidth((60 * Simulator.scale) + "px");
			tcName.setAlign("left");
			tcName.setTextHAlign("left");
			tcName.setHeight((20 * Simulator.scale) + "px");
			tcName.setFont(FontManager.getInstance().getFontFileName());
			tcName.setPaddingLeft((4 * Simulator.scale) + "px");
			tcName.setColor("#000f");
			tcName.setText(bundle.getString("tablePort"));
			tcName.create(nifty, screen, p1);

			pnlSpacer.set("width", (4 * Simulator.scale) + "px");
			pnlSpacer.set("height", (20 * Simulator.scale) + "px");
			pnlSpacer.create(nifty, screen, p1);

			tcName.setWidth((80 * Simulator.scale) + "px");
			tcName.setAlign("left");
			tcName.setTextHAlign("left");
			tcName.setHeight((20 * Simulator.scale) + "px");
			tcName.setFont(FontManager.getInstance().getFontFileName());
			tcName.setPaddingLeft((4 * Simulator.scale) + "px");
			tcName.setColor("#000f");
			tcName.setText(bundle.getString("tableMode"));
			tcName.create(nifty, screen, p1);

			pnlSpacer.set("width", (4 * Simulator.scale) + "px");
			pnlSpacer.set("height", (20 * Simulator.scale) + "px");
			pnlSpacer.create(nifty, screen, p1);

			tcName.setWidth((60 * Simulator.scale) + "px");
			tcName.setAlign("left");
			tcName.setTextHAlign("left");
			tcName.setHeight((20 * Simulator.scale) + "px");
			tcName.setFont(FontManager.getInstance().getFontFileName());
			tcName.setPaddingLeft((4 * Simulator.scale) + "px");
			tcName.setColor("#000f");
			tcName.setText(bundle.getString("tablePrivate"));
			tcName.create(nifty, screen, p1);

			PanelCreator pnlRow1End = new PanelCreator();
			pnlRow1End.setWidth("100%"); //alles aufüllen
			pnlRow1End.setHeight((6 * Simulator.scale) + "px");
			pnlRow1End.create(nifty, screen, mainPanel);

			//2 scroll panel for servers
			PanelCreator pnlRowServer = new PanelCreator();
			pnlRowServer.setWidth("100%");
			pnlRowServer.setHeight((160 * Simulator.scale) + "");
			pnlRowServer.setChildLayout("vertical");
			scrollContainer = pnlRowServer.create(nifty, screen, mainPanel);

			// Scrolls vertically only, and one step moves 20 scaled pixels, which is the height
			// refreshServers gives each server row.
			ScrollPanelBuilder spb = new ScrollPanelBuilder("clientScroll");
			spb.width((734 * Simulator.scale) + "px");
			spb.height((160 * Simulator.scale)+ "px");
			spb.childLayoutCenter();
			spb.childClip(true);
			spb.set("horizontal", "false");
			spb.font(FontManager.getInstance().getFontFileName());
			spb.focusable(false);
			spb.style("base-font");
			spb.set("vertical", "true");
			spb.set("stepSizeY", ((20 * Simulator.scale) + ""));
			spb.set("buttonStepSize", ((20 * Simulator.scale) + ""));
			serverScroll = spb.build(nifty, screen, scrollContainer);
			serverScroll.layoutElements();
			// Rows must go under the scroll panel's internal child root so that they move when the
			// panel scrolls.
			scrollChildRoot = serverScroll.findElementById("#nifty-scrollpanel-child-root");

			PanelCreator pcPanel = new PanelCreator();
			pcPanel.setWidth((634 * Simulator.scale) + "px");
			// This 160-pixel height is only the starting value; refreshServers replaces it with a
			// height computed from the number of rows.
			pcPanel.setHeight((160 * Simulator.scale) + "px");
			pcPanel.setChildLayout("vertical");
			pcPanel.setChildClip("true");
			pcPanel.setFocusable("true");
			serverListPanel = pcPanel.create(nifty, screen, scrollChildRoot);
			// Layout is run again so that the scroll panel measures the list panel that was just
			// added.
			serverScroll.layoutElements();

			PanelCreator pnlRow2End = new PanelCreator();
			pnlRow2End.set("height", (4 * Simulator.scale) + "px");
			pnlRow2End.create(nifty, screen, mainPanel);

			//3 panel for data input
			PanelCreator pnlRow3 = new PanelCreator();
			pnlRow3.setWidth("100%");
			pnlRow3.setChildLayout("horizontal");
			// The form row is split into two halves: the left column takes the server address and
			// the right column takes the local settings.
			Element p3Form = pnlRow3.create(nifty, screen, mainPanel);

			PanelCreator columnL = new PanelCreator();
			columnL.setWidth("50%");
			columnL.setChildLayout("vertical");
			Element top = columnL.create(nifty, screen, p3Form);

			PanelCreator columnR = new PanelCreator();
			columnR.setWidth("50%");
			columnR.setChildLayout("vertical");
			Element top2 = columnR.create(nifty, screen, p3Form);

			//links: Server headline
			PanelCreator pnlRow3h = new PanelCreator();
			pnlRow3h.setBackgroundColor(GuiTheme.mediumColorHex);
			pnlRow3h.setChildLayout("horizontal");
			Element p3h = pnlRow3h.create(nifty, screen, top);

			tcName.setWidth("92%");
			tcName.setAlign("left");
			tcName.setTextHAlign("left");
			tcName.setHeight((20 * Simulator.scale) + "px");
			tcName.setFont(FontManager.getInstance().getFontFileName());
			tcName.setPaddingLeft((4 * Simulator.scale) + "px");
			tcName.setColor("#000f");
			tcName.setText(bundle.getString("server"));
			tcName.create(nifty, screen, p3h);

			//Gap
			PanelCreator pnlRow3h2 = new PanelCreator();
			pnlRow3h.setChildLayout("horizontal");
			pnlRow3h2.setHeight((4 * Simulator.scale) + "px");
			pnlRow3h2.create(nifty, screen, top);

			PanelCreator pnlRow3s = new PanelCreator();
			pnlRow3s.setChildLayout("horizontal");
			pnlRow3s.setHeight((26 * Simulator.scale) + "px");
			Element p3s = pnlRow3s.create(nifty, screen, top);

			TextCreator tcIP1 = new TextCreator(bundle.getString("ip"));
			tcIP1.setAlign("left");
			tcIP1.setTextHAlign("left");
			tcIP1.setHeight((20 * Simulator.scale) + "px");
			tcIP1.setColor("#000f");
			tcIP1.setFont(FontManager.getInstance().getFontFileName());
			tcIP1.setWidth((100 * Simulator.scale) + "px");
			tcIP1.create(nifty, screen, p3s);

			// The id "textfieldip" is read by validateInput and written by onIndexChanged when a
			// row is chosen.
			TextFieldBuilder tfbIP1 = new TextFieldBuilder("textfieldip");
			tfbIP1.set("align", "left");
			tfbIP1.set("TextHAlign", "left");
			tfbIP1.set("focusable", "true");
			tfbIP1.set("font", FontManager.getInstance().getFontFileName());
			tfbIP1.set("width", (190 * Simulator.scale) + "px");
			tfbIP1.build(nifty, screen, p3s);

			PanelCreator p5 = new PanelCreator();
			p5.setChildLayout("horizontal");
			p5.setHeight((26 * Simulator.scale) + "px");
			Element p5e = p5.create(nifty, screen, top);

			TextCreator tc91 = new TextCreator(bundle.getString("port"));
			tc91.setAlign("left");
			tc91.setTextHAlign("left");
			tc91.setHeight((20 * Simulator.scale) + "px");
			tc91.setColor("#000f");
			tc91.setFont(FontManager.getInstance().getFontFileName());
			tc91.setWidth((100 * Simulator.scale) + "px");
			tc91.create(nifty, screen, p5e);

			// The server port field has no input mapping, so only the parse in validateInput
			// rejects text that is not a number.
			TextFieldBuilder tfb9 = new TextFieldBuilder("textfieldport");
			tfb9.set("align", "left");
			tfb9.set("TextHAlign", "left");
			tfb9.set("focusable", "true");
			tfb9.set("font", FontManager.getInstance().getFontFileName());
			tfb9.set("width", (190 * Simulator.scale) + "px");
			tfb9.build(nifty, screen, p5e);





			//rechts: Your Computer headline
			PanelCreator pnlRow3h3 = new PanelCreator();
			pnlRow3h3.setBackgroundColor(GuiTheme.mediumColorHex);
			pnlRow3h3.setChildLayout("horizontal");
			Element p33 = pnlRow3h3.create(nifty, screen, top2);

			tcName.setWidth("98%");
			tcName.setAlign("left");
			tcName.setTextHAlign("left");
			tcName.setHeight((20 * Simulator.scale) + "px");
			tcName.setFont(FontManager.getInstance().getFontFileName());
			tcName.setPaddingLeft((4 * Simulator.scale) + "px");
			tcName.setColor("#000f");
			tcName.setText(bundle.getString("clientYourComputer"));
			tcName.create(nifty, screen, p33);

			//Gap
			PanelCreator pnlRow3rh2 = new PanelCreator();
			pnlRow3h3.setChildLayout("horizontal");
			pnlRow3rh2.setHeight((4 * Simulator.scale) + "px");
			pnlRow3rh2.create(nifty, screen, top2);


			new PanelCreator();
			pnlRow3s.setChildLayout("horizontal");
			pnlRow3s.setHeight((26 * Simulator.scale) + "px");
			// pnlRow3s keeps its horizontal layout and 26-pixel height, so create builds a second
			// row with the same settings in the right column.
			Element p5re = pnlRow3s.create(nifty, screen, top2);

			TextCreator tc1r = new TextCreator(bundle.getString("myName"));
			tc1r.setAlign("left");
			tc1r.setTextHAlign("left");
			tc1r.setHeight((20 * Simulator.scale) + "px");
			tc1r.setColor("#000f");
			tc1r.setFont(FontManager.getInstance().getFontFileName());
			tc1r.setWidth((180 * Simulator.scale) + "px");
			tc1r.create(nifty, screen, p5re);

			// Filled from Settings each time createPopup runs and written back by validateInput
			// once the input passes.
			TextFieldBuilder tfb1 = new TextFieldBuilder("myname");
			tfb1.set("align", "left");
			tfb1.set("TextHAlign", "left");
			tfb1.set("focusable", "true");
			tfb1.set("font", FontManager.getInstance().getFontFileName());
			tfb1.set("width", (185 * Simulator.scale) + "px");
			tfb1.build(nifty, screen, p5re);

			PanelCreator p5r2 = new PanelCreator();
			p5r2.setChildLayout("horizontal");
			p5r2.setHeight((26 * Simulator.scale) + "px");
			Element p5re2 = p5r2.create(nifty, screen, top2);

			TextCreator tc2r = new TextCreator(bundle.getString("myPort"));
			tc2r.setAlign("left");
			tc2r.setTextHAlign("left");
			tc2r.setHeight((20 * Simulator.scale) + "px");
			tc2r.setColor("#000f");
			tc2r.setFont(FontManager.getInstance().getFontFileName());
			tc2r.setWidth((180 * Simulator.scale) + "px");
			tc2r.create(nifty, screen, p5re2);

			TextFieldBuilder tf21 = new TextFieldBuilder("myport");
			tf21.set("align", "left");
			tf21.set("TextHAlign", "left");
			tf21.set("focusable", "true");
			tf21.set("font", FontManager.getInstance().getFontFileName());
			tf21.set("width", (185 * Simulator.scale) + "px");
			// Only the local port field gets this named input mapping class.
			tf21.set("inputMapping", "net.ZaldeVel.nifty.InputMappingNumber");
			tf21.build(nifty, screen, p5re2);


			PanelCreator p5r211 = new PanelCreator();
			p5r211.setChildLayout("horizontal");
			p5r211.setHeight((26 * Simulator.scale) + "px");
			Element p5re211 = p5r211.create(nifty, screen, top2);

			TextCreator tc211 = new TextCreator(bundle.getString("password"));
			tc211.setAlign("left");
			tc211.setTextHAlign("left");
			tc211.setHeight((20 * Simulator.scale) + "px");
			tc211.setColor("#000f");
			tc211.setFont(FontManager.getInstance().getFontFileName());
			tc211.setWidth((180 * Simulator.scale) + "px");
			tc211.create(nifty, screen, p5re211);

			TextFieldBuilder tf211 = new TextFieldBuilder("password");
			tf211.set("align", "left");
			tf211.set("TextHAlign", "left");
			tf211.set("focusable", "true");
			tf211.set("font", FontManager.getInstance().getFontFileName());
			tf211.set("width", (185 * Simulator.scale) + "px");
			tf211.build(nifty, screen, p5re211);

			//Gap for Button
			PanelCreator pnlRow8h = new PanelCreator();
			pnlRow8h.set("width", "100%");
			pnlRow8h.set("height", (16 * Simulator.scale) + "px");
			pnlRow8h.create(nifty, screen, mainPanel);

			PanelCreator pnlRow9 = new PanelCreator();
			pnlRow9.set("width", "100%");
			pnlRow9.set("height", (22 * Simulator.scale) + "px");
			pnlRow9.set("childLayout", "horizontal");
			Element pnlButton = pnlRow9.create(nifty, screen, mainPanel);

			// The ids "clientButtonOk" and "clientButtonCancel" must match the ids given to
			// nifty.subscribe below, or clicks reach no listener.
			ButtonBuilder bbOk = new ButtonBuilder("clientButtonOk",
				bundle.getString("connect"));
			bbOk.width("49%");
			bbOk.height((22 * Simulator.scale) + "px");
			bbOk.marginLeft((5 * Simulator.scale) + "px");
			bbOk.marginRight((5 * Simulator.scale) + "px");
			bbOk.focusable(false);

			ButtonBuilder bbCancel = new ButtonBuilder("clientButtonCancel",
				bundle.getString("buttonCancel"));
			bbCancel.width("49%");
			bbCancel.height((22 * Simulator.scale) + "px");
			bbCancel.marginLeft((5 * Simulator.scale) + "px");
			bbCancel.marginRight((5 * Simulator.scale) + "px");
			bbOk.build(nifty, screen, pnlButton);
			bbCancel.build(nifty, screen, pnlButton);

			//Build the window
			this.element.layoutElements();
		}

		// Runs on every call, so the popup reappears even when its widgets were built earlier.
		PopupManager2.getInstance().showPopup(screen, getName2(), this);
		// The list is fetched after the popup is shown and before the name is preloaded.
		refreshServers();
		TextField tf;
		// The name is set only if the field is found; otherwise the field keeps whatever text it
		// had.
		if ((tf = popup.findNiftyControl("myname", TextField.class)) != null)
		{
			String n = Settings.getInstance().getPlayerName();
			tf.setText(n);
		}

		// Both listener objects receive this popup; the subscriptions attach them to the button
		// ids and to the "windowClient" window built above.
		buttonListener = new CameraDialogOkCancelListener(this);
		windowListener = new CameraDialogCloseListener(this);
		nifty.subscribe(screen, "clientButtonCancel", ButtonClickedEvent.class, buttonListener); //cancel
		nifty.subscribe(screen, "clientButtonOk", ButtonClickedEvent.class, buttonListener);
		nifty.subscribe(screen, "windowClient", WindowClosedEvent.class, windowListener);
		// refreshServers leaves the first row in selectedLine, so that row gets focus when at
		// least one server was listed.
		if (selectedLine != null)
		{
			selectedLine.setFocusFromExtern();
		}
	}

	/**
	 * Delivers updated data from server.
	 */
	private void refreshServers()
	{
		// Clearing first makes indices restart at 0, so they match the "line.i" ids built below.
		servers.removeAllElements();
		BufferedReader br;
		try
		{
			URL url2 = new URL(url);
			URLConnection conn = url2.openConnection();
			// Connect and read each time out after 5000 ms, which limits how long the popup waits
			// for the session server.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		}
		catch (Exception e)
		{
			// If the connection cannot be opened, the method returns at once, leaving the vector
			// empty and no rows built.
			return;
		}
		try
		{
			String line;
			// Reads until end of stream; each line becomes a ServerListEntry through its
			// constructor.
			while ((line = br.readLine()) != null)
			{
				try
				{
					// A line whose constructor throws is skipped, and later entries move up. For
					// example, if 3 lines arrive and the second fails, servers holds 2 entries
					// shown as line.0 and line.1.
					ServerListEntry sle = new ServerListEntry(line);
					servers.add(sle);
				}
				catch (Exception ex)
				{}
			}
		}
		catch (Exception ex)
		{}
		try
		{
			// A failure while closing is ignored; the entries are already in memory.
			br.close();
		}
		catch (Exception ex)
		{}
		int size = servers.size();
		nifty.findPopupByName(this.getName2());

		for (int i = 0; i < size; i++)
		{
			// The row id "line." + i is also used below to find the row's ServerLineController.
			ControlBuilder cbLine = new ControlBuilder("line." + i, "ServerLineControl");
			// Name and airport text are cut to 160 and 140 scaled pixels, the widths of those
			// header columns.
			cbLine.set("nameServer", FontManager.getInstance().fitText(((ServerListEntry) servers.get(i)).getName(), 160 * Simulator.scale));
			cbLine.set("airport", FontManager.getInstance().fitText(((ServerListEntry) servers.get(i)).getType(), 140 * Simulator.scale));
			cbLine.set("pilots", ((ServerListEntry) servers.get(i)).getCapacity() + "");
			cbLine.set("ip", ((ServerListEntry) servers.get(i)).getHost());
			cbLine.set("port", ((ServerListEntry) servers.get(i)).getPort() + "");
			// The mode column always shows "TCP/UDP", whatever the entry holds.
			cbLine.set("mode", "TCP/UDP");
			cbLine.set("private", ((ServerListEntry) servers.get(i)).describePassword());
			Element lineRev = cbLine.build(nifty, screen, serverListPanel);
			// Registering this popup as observer is what routes a row selection to onIndexChanged.
			lineRev.findControl("line." + i, ServerLineController.class).setObserver(this);
			if (i == 0)
			{
				selectedLine = lineRev.getControl(ServerLineController.class);
			}
			serverScroll.addChild(lineRev);
		}
		// Each row takes 20 scaled pixels. For example, 5 servers at scale 1 give 100px and at
		// scale 2 give 200px. The 160-pixel-high viewport is exceeded only when more than 8 rows
		// are listed.
		int h2 = size * (20) * Simulator.scale;
		serverListPanel.setConstraintHeight(new SizeValue(h2 + "px"));
		this.element.layoutElements();
		ScrollPanel sp = serverScroll.getNiftyControl(ScrollPanel.class);
		// Scrolls back to the top so the first row, the one that gets focus, is visible.
		sp.setVerticalPos(0f);
	}

	/**
	 * Closes this popup
	 */
	@Override
	public final void onChanged()
	{
		// Both cancel and connect close the popup through this method, using the same name it was
		// shown with.
		PopupManager2.getInstance().closePopup(this.getName2());
	}

	/**
	 * Validates user input
	 */
	final boolean validateInput()
	{

		//IP
		TextField textfieldIP;
		textfieldIP = popup.findNiftyControl("textfieldip", TextField.class);
		// The IP text is only trimmed here; any value, including an empty one, reaches serverIp.
		serverIp = textfieldIP.getRealText().trim();

		//port
		TextField textfieldPort;
		textfieldPort = popup.findNiftyControl("textfieldport", TextField.class);
		try
		{
			// Surrounding spaces are removed before parsing, so " 7777 " becomes 7777. An empty or
			// non-numeric field throws and is reported as an error.
			serverPort = Integer.parseInt(textfieldPort.getRealText().trim());
		}
		catch (Exception ex)
		{
			MessageDialog.getInstance().showError("Invalid port of server");
			return false;
		}
		// A value such as "-1" parses but is rejected here.
		if (serverPort < 0)
		{
			MessageDialog.getInstance().showError("Invalid port of server");
			return false;
		}

		//client port
		clientPort = 0;
		TextField textfieldClientPort = popup.findNiftyControl("myport", TextField.class);
		String sm = textfieldClientPort.getRealText().trim();
		// The local port is optional; it is parsed and checked only when text was entered.
		if (!sm.equals(""))
		{
			try
			{
				clientPort = Integer.parseInt(sm);
			}
			catch (Exception nfe)
			{
				MessageDialog.getInstance().showError(bundle.getString("invalidPortOfClient"));
				return false;
			}
			if (clientPort < 0)
			{
				MessageDialog.getInstance().showError(bundle.getString("invalidPortOfClient"));
				return false;
			}
		}

		//name
		TextField textfieldName;
		textfieldName = popup.findNiftyControl("myname", TextField.class);
		clientName = textfieldName.getRealText().trim();
		// Checks return at the first failure, so fields after the failing one keep their earlier
		// values. Only a true result means all of them were read in this call.
		if (clientName.equals(""))
		{
			MessageDialog.getInstance().showError(bundle.getString("nameRequired"));
			return false;
		}
		// The name is stored in Settings only after both port checks and the name check have
		// passed.
		Settings.getInstance().setPlayerName(clientName);

		//password
		TextField textfieldPassword;
		textfieldPassword = popup.findNiftyControl("password", TextField.class);
		//the server checks it and refuses a wrong one
		serverPassword = textfieldPassword.getRealText().trim();
		// The password is never checked here; only an empty name or a bad port makes the method
		// return false.
		return true;
	}

	/**
	 * Copies the selected server's host and port into the text fields
	 */
	public final void onIndexChanged(int i)
	{
		// i is the row's index, the same index its entry has in servers, because refreshServers
		// builds rows in vector order.
		TextField tf;
		tf = popup.findNiftyControl("textfieldip", TextField.class);
		tf.setText(((ServerListEntry) servers.get(i)).getHost());
		tf = popup.findNiftyControl("textfieldport", TextField.class);
		// The port is turned into text so that validateInput can parse it back later.
		tf.setText(((ServerListEntry) servers.get(i)).getPort() + "");
	}

	/**
	 * Called with the resolved local address; starts the client
	 */
	public void onAddressFound(InetAddress host)
	{
		//now try connect
		MultiplayerManager.getInstance().startDemoClient(this.host, clientName, serverIp, serverPort, clientPort, serverPassword, host);
	}

	/**
	 * Cancel: closes the popup
	 */
	static void cancel(JoinSessionPopup popup)
	{
		// Cancel only closes the popup and leaves the stored connection fields as they are.
		popup.onChanged();
	}

	/**
	 * Ok: validates the input, closes the popup and resolves the address to connect with
	 */
	static void connect(JoinSessionPopup popup)
	{
		// When validation fails, an error message has already been shown and the popup stays open,
		// so the user can correct the input.
		if (popup.validateInput())
		{
			// The popup is closed before the address lookup starts, but the values that
			// validateInput stored stay on this object.
			popup.onChanged();
			// The popup is passed as the AddressListener whose onAddressFound uses those stored
			// values to start the client.
			new LocalAddressResolver(popup.host, popup, 0);
		}
	}
}
