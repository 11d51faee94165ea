/*
 * Builds and shows the host-session dialog, fills its controls from stored settings, and turns the
 * user's input into a server start. The constructor registers a Nifty popup, builds the window
 * into it, shows it, then fills the drop-downs and text fields and subscribes the button and close
 * listeners. On OK, ServerButtonListener calls validateFields, which parses and checks the form
 * and copies each accepted value into this object's fields and into Settings. Once a local address
 * is found, onAddressFound passes those stored values to MultiplayerManager, so validateFields
 * must have returned true before it runs.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.TextField;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.net.InetAddress;
import java.util.ResourceBundle;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.config.Settings;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.nifty.AddressListener;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.view.SimulatorApp;

public final class HostSessionPopup extends BasePopup implements AddressListener {
	private Screen screen;
	private Nifty nifty;

	/**
	 * Package-visible so the builders and listeners of this package can reach the app and the
	 * localized strings through their owner chains.
	 */
	SimulatorApp app;
	ResourceBundle bundle;

	private EventTopicSubscriber clickListener;
	private EventTopicSubscriber closeListener;

	private Element popup = null;

	/**
	 * Filled by validateFields and read by onAddressFound; until validation succeeds they hold no
	 * meaningful values.
	 */
	private String sessionName;
	private String playerName;
	private int port;
	private int publishedPort;
	private int spare;
	private String password;
	private boolean internet;

	public HostSessionPopup(final SimulatorApp app) {
		// Passes the scaled sizes, 420 by 328 pixels at scale 1, and the name popupServer to
		// BasePopup.
		super(420*Simulator.scale, 328*Simulator.scale, 420*Simulator.scale, 420*Simulator.scale, 328*Simulator.scale, 328*Simulator.scale, "popupServer");

		this.app = app;

		screen = app.getScreen();
		nifty = app.getNifty();
		bundle = Localization.getInstance().getBundle();

		// if the popup does not yet exist
		if(popup == null) {
			// use the XML pop-up builder to create a new pop-up
			final PopupBuilder popupBuilder = new PopupBuilder(getName2() + "Builder");
			popupBuilder.childLayoutAbsolute();
			// The popup is created from the same id it was registered under, getName2() plus
			// "Builder", so the two ids must match.
			popupBuilder.registerPopup(nifty);
			popup = nifty.createPopupWithId(getName2() + "Builder", getName2());

		}

		// The window is built into the popup element, so this has to follow the popup's creation.
		if (element == null) {
			ServerWindowBuilder windowBuilder = new ServerWindowBuilder(this, "windowServer", "Create Session");
			element = windowBuilder.build(nifty, screen, popup);
		}

		// show the pop-up
		PopupManager2.getInstance().showPopup(this.screen, this.getName2(), this);

		DropDown dropDown;
		dropDown = popup.findNiftyControl("dropDownInternet", DropDown.class);
		// Item order matters: validateFields treats index 0, this first item, as the internet
		// choice.
		dropDown.addItem(this.bundle.getString("internet"));
		dropDown.addItem(this.bundle.getString("localNet"));

		TextField textField;
		textField = popup.findNiftyControl("myName", TextField.class);
		textField.setText(Settings.getInstance().getPlayerName());

		// One listener serves both buttons and tells them apart by button id; the ids subscribed
		// below must match those given in ButtonRowPanelBuilder and ServerWindowBuilder.
		clickListener = new ServerButtonListener(this);
		closeListener = new ServerWindowCloseListener(this);

		nifty.subscribe(screen, "serverButtonCancel", ButtonClickedEvent.class, clickListener);
		nifty.subscribe(screen, "serverButtonOk", ButtonClickedEvent.class, clickListener);
		nifty.subscribe(screen, "windowServer", WindowClosedEvent.class, closeListener);

		// Ports are shown as the strings stored in Settings; validateFields writes them back after
		// parsing.
		textField = popup.findNiftyControl("serverPort", TextField.class);
		textField.setText(Settings.getInstance().getServerPort());

		textField = popup.findNiftyControl("publishedPort", TextField.class);
		final String value = Settings.getInstance().getPublishedPort();
		// The stored published port is shown as saved.
		textField.setText(value);

		textField = popup.findNiftyControl("sessionName", TextField.class);
		textField.setText(Settings.getInstance().getSessionName());

		textField = popup.findNiftyControl("myName", TextField.class);
		textField.setText(Settings.getInstance().getPlayerName());

		dropDown = popup.findNiftyControl("dropDownInternet", DropDown.class);
		// Starts the dialog on the internet option.
		dropDown.selectItemByIndex(0);

		dropDown = popup.findNiftyControl("dropDownMode", DropDown.class);
		dropDown.selectItemByIndex(3);
	}

	/**
	 * Closes the popup by name; it is reached from Cancel, from the window's close event and from
	 * a valid OK.
	 */
	@Override
	public final void onChanged() {
		PopupManager2.getInstance().closePopup(getName2());
	}

	/**
	 * Reads and checks the form, stores each accepted value in a field and in Settings, and at the
	 * first failure shows an error and returns false; values saved before a later failure stay
	 * saved.
	 */
	final boolean validateFields() {
		DropDown drop;
		TextField field;
		port = 0;

		field = popup.findNiftyControl("serverPort", TextField.class);
		try {
			// Spaces are trimmed, so " 8080 " gives 8080; anything not an int, including an empty
			// field, lands in the catch.
			port = Integer.parseInt(field.getRealText().trim());
		} catch (Exception e) {
			MessageDialog.getInstance().showError(bundle.getString("invalidPortOfServer"));
			return false;
		}

		// Zero passes this check; only a negative value such as "-5" is rejected.
		if (port < 0) {
			MessageDialog.getInstance().showError(bundle.getString("invalidPortOfServer"));
			return false;
		}

		Settings.getInstance().setServerPort("" + port);

		// Unlike the server port, the published port never blocks: an unparsable or negative entry
		// becomes 0, so "abc" and "-1" both store "0".
		publishedPort = 0;
		field = popup.findNiftyControl("publishedPort", TextField.class);
		try {
			publishedPort = Integer.parseInt(field.getRealText().trim());
		} catch (Exception e) {
			publishedPort = 0;
		}

		if (publishedPort < 0) {
			publishedPort = 0;
		}
		Settings.getInstance().setPublishedPort("" + publishedPort);

		spare = 0;
		drop = popup.findNiftyControl("dropDownInternet", DropDown.class);
		// Index 0 is the first item the constructor added, the internet string; any other index
		// means the local network.
		internet = drop.getSelectedIndex() == 0;

		field = popup.findNiftyControl("myPort", TextField.class);

		field = popup.findNiftyControl("sessionName", TextField.class);
		sessionName = field.getRealText().trim();
		// An empty or all-space name fails here because the text was trimmed.
		if (sessionName.equals("")) {
			MessageDialog.getInstance().showError(this.bundle.getString("sessionNameRequired"));
			return false;
		}

		// Saved before the player name is checked, so a missing player name still keeps the new
		// session name.
		Settings.getInstance().setSessionName(sessionName);

		field = popup.findNiftyControl("myName", TextField.class);
		playerName = field.getRealText().trim();
		if (playerName.equals("")) {
			MessageDialog.getInstance().showError(this.bundle.getString("nameRequired"));
			return false;
		}

		Settings.getInstance().setPlayerName(playerName);

		field = popup.findNiftyControl("password", TextField.class);
		// The password is trimmed and may be empty.
		password = field.getRealText().trim();

		return true;
	}

	/**
	 * Callback with the resolved local address; hands the values stored by validateFields, with
	 * spare still 0, to MultiplayerManager to start the server.
	 */
	@Override
	public final void onAddressFound(final InetAddress address) {
		MultiplayerManager.getInstance().startDemoServer(
			this.app,
			this.sessionName,
			this.playerName,
			this.internet,
			this.port,
			this.publishedPort,
			this.spare,
			this.password,
			address);
	}
}
