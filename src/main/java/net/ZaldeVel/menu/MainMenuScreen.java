package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.config.DisplayModes;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.ScreenSizeController;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.nifty.ScreenSizeObserver;

/**
 * Nifty screen for selection of main menu options.
 *
 */
public final class MainMenuScreen extends NiftyScreen implements ScreenSizeObserver {

	/** Menu panel for the simulation menu. */
	private MainMenu2 mainMenu2;
	
	/** Menu panel for the configuration menu. */
	private SettingsMenu settingsMenu;
	
	/** Menu panel for the record/play menu. */
	private FlightMenu flightMenu;
	
	/** Menu panel for the multiplayer menu. */
	private MainMenu mainMenu;
	
	/** Menu panel for the training menu. */
	private TrainingMenu trainingMenu;

	/** Menu panel for HUD options. */
	private HudOptionsScreen hudOptionsScreen;
	
	/** Menu panel for the view menu. */
	private ViewMenuScreen viewMenu;
	
	/** Menu panel for the shortcuts menu. */
	private PauseMenu pauseMenu;
	
	/** Menu panel for the options menu. */
	private OptionsMenu optionsMenu;
	
	/**
	 * Create an instance of this class.
	 *
	 * @param  simulator  the simulator controller
	 * @param  app        the simulator GUI
	 * @param  nifty      the Nifty GUI engine
	 * @param  screen     the GUI screen
	 */
 	public MainMenuScreen(Simulator simulator, SimulatorApp app, Nifty nifty, Screen screen) {
		super(simulator, app, nifty, screen);
		ScreenSizeController.getInstance().registerObserver(this);
	}

 	/**
 	 * {@inheritDoc}<br>
 	 * Create submenus for the main menu. The submenus are created before the
 	 * main menu panel, since their panels are added to it.
 	 */
 	@Override
 	protected final void init() {
		// The submenus are built before the main panel because their panels are passed into
		// panel.addItem below.
		mainMenu2 = new MainMenu2(scene, window, nifty, screen);
		settingsMenu = new SettingsMenu(scene, window, nifty, screen);
		flightMenu = new FlightMenu(scene, window, nifty, screen);
		mainMenu = new MainMenu(scene, window, nifty, screen);
		trainingMenu = new TrainingMenu(scene, window, nifty, screen);
		hudOptionsScreen = new HudOptionsScreen(scene, window, nifty, screen);
		viewMenu = new ViewMenuScreen(scene, window, nifty, screen);
		pauseMenu = new PauseMenu(scene, window, nifty, screen);
		optionsMenu = new OptionsMenu(scene, window, nifty, screen);

		// create menu panel
		panel = new NiftyMenu(nifty, screen, 0, 0, true, 1, this);

		// add items for main menu panels
		panel.addItem("", true, mainMenu2.getPanel());
		panel.addItem("", true, settingsMenu.getPanel());
		panel.addItem("", true, flightMenu.getPanel());
		panel.addItem("", true, mainMenu.getPanel());
		panel.addItem("", true, trainingMenu.getPanel());
		panel.addItem("", true, hudOptionsScreen.getPanel());
		panel.addItem("", true, viewMenu.getPanel());
		panel.addItem("", true, pauseMenu.getPanel());
		panel.addItem("", true, optionsMenu.getPanel());

		// open the menu
		panel.open();
		
		// propagate locale after creation of menu
		update();
		mainMenu2.update();
		settingsMenu.update();
		flightMenu.update();
		mainMenu.update();
		trainingMenu.update();
		hudOptionsScreen.update();
		viewMenu.update();
		pauseMenu.update();
		optionsMenu.update();

		// register menus in the application window
		window.menu = mainMenu2;
		window.splitView = viewMenu;
		window.menu4 = optionsMenu;

		// pass the current helicopter's choices to the simulation menu
		if (window.getHelicopter() != null) {
			mainMenu2.setModelChoices(window.getHelicopter().getColorSet());
		}
		if (window.getHelicopter() != null) {
			mainMenu2.setTextureChoices(window.getHelicopter().getTextureSet());
		}
	}

	/**
	 * {@inheritDoc} <br>
	 * Update screen content after locale change.
	 */
 	@Override
	public final void update() {
		messages = Localization.getInstance().getBundle();
		panel.setItemText(0, messages.getString("simulation"));
		panel.setItemText(1, messages.getString("configuration"));
		panel.setItemText(2, messages.getString("recordPlay"));
		panel.setItemText(3, messages.getString("multiplayer"));
		panel.setItemText(4, messages.getString("training"));
		panel.setItemText(5, messages.getString("menuHud"));
		panel.setItemText(6, messages.getString("view"));
		panel.setItemText(7, messages.getString("shortcuts"));
		panel.setItemText(8, messages.getString("menuOptions"));
	}

	/**
	 * {@inheritDoc}
	 * Move the main menus according to changes in the screen size.
	 */
 	@Override
	public final void newSize(int newWidth, int newHeight, int oldWidth, int oldHeight) {
		if (panel != null) {
			int y = 20;
			// When the window is within 20 pixels of the largest display height, the menu is
			// pushed down from 20 to 40 pixels.
			if (newHeight >= DisplayModes.getInstance().getMaxHeight()-20) {
				y = 40;
			}
			
			// set new position
			panel.layout(0, y, newWidth);
		}
 	}

	/**
	 * {@inheritDoc}<br>
	 * Always zero.
	 */
 	@Override
	public final int getSize() {
		// The main menu bar is laid out across the full width in newSize, so it reports no width
		// of its own.
		return 0;
	}

	/**
	 * Get the height of the menu.
	 *
	 * @return  the height in pixels
	 */
	public final int getMenuHeight() {
		// Returns the panel's y position, which is 20 or 40 after newSize, so the result is a
		// vertical offset rather than the panel's height.
		return panel.getY();
	}

}
