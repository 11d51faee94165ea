/*
 * Central screen controller that routes GUI callbacks to the running simulation and to menus
 * registered by name. setSimulation and setNifty must be called before the mouse, close and quit
 * methods, which use those fields directly. The menu stored under "menu" is the main menu that
 * showMenu, closeMenu and the deferred close act on. A close request only sets a flag, and the
 * next myOnRelease then runs privateClose instead of forwarding the release. privateClose uses the
 * screen height tracked through newSize.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.NiftyEventSubscriber;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.input.NiftyStandardInputEvent;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.screen.ScreenController;

import java.util.HashMap;

import net.ZaldeVel.menu.MainMenuScreen;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.network.ChatManager;
import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.ui2.MessageDialog;

import utils.BrowserLaunch;

public class NiftyScreenController implements ScreenController, ScreenSizeObserver {

    private static NiftyScreenController instance;

    private Nifty nifty;

    private net.ZaldeVel.view.SimulatorApp simulation = null;

    /**
     * Raw map from menu name to NiftyMenu. A different menu registered under an existing name
     * replaces the earlier entry.
     */
    private HashMap menus;

    /**
     * Placeholder height until the first newSize call from ScreenSizeController replaces it.
     */
    private int screenHeight = 100;

    /**
     * Set by close and cleared by privateClose, which runs on the next myOnRelease.
     */
    private boolean closeRequested = false;
    
   
    private NiftyScreenController() {
        menus = new HashMap();
        // Registering here means screenHeight follows every resize reported to newSize.
        ScreenSizeController.getInstance().registerObserver(this);
    }

    
    /**
     * Created on the first call. Every caller shares this instance and its menu map.
     */
    public static NiftyScreenController getInstance() {
        if (instance == null) {
            instance = new NiftyScreenController();
        }
        return instance;
    }

    
    public void setSimulation(net.ZaldeVel.view.SimulatorApp simulation) {
        this.simulation = simulation;
    }
    
    public void setNifty(Nifty niftyDisplay) {
        this.nifty = niftyDisplay;
    }

    public void setScreen(Screen screen) {
    }

    public void registerMenu(NiftyMenu menu) {
        // Skips a menu object already stored under any name. Containment uses equals, so an equal
        // but distinct menu also counts as present.
        if (!menus.values().contains(menu)) {
            menus.put(menu.getName(), menu);
        }
    }

    public void unregisterMenu(NiftyMenu menu) {
        // A new panel is still called "menu" before a parent names it: only the registered
        // instance itself is removed, never the main menu of the same name.
        if (menus.get(menu.getName()) == menu) {
            menus.remove(menu.getName());
        }
    }

    @Override
    public void bind(Nifty nifty, Screen screen) {
    }

    @Override
    public void onStartScreen() {
    }

    @Override
    public void onEndScreen() {
    }

    
    public void quit() {
        nifty.gotoScreen("end");
    }

    /**
     * Mouse events are forwarded straight to the simulation, so setSimulation must have run first.
     */
    public void mouseClicked() {
        simulation.handleCursorClick();
    }
    
    public void mouseReleased() {
        simulation.handleCursorRelease();
    }
    
    public void showMenu() {
        if (menus.containsKey("menu")) {
            ((NiftyMenu)menus.get("menu")).showPopup();
        }
        // Pending clicks in ClickDispatcher are cancelled whether or not a main menu is
        // registered.
        ClickDispatcher.getInstance().cancelPending();
    }
    
    public void mouseOverMenu(String menu, String item) {
        if (menus.containsKey(menu)) {
            ((NiftyMenu)menus.get(menu)).selectItem(item);
        }
    }

    public void menuClicked(String menu, String item) {
        if (menus.containsKey(menu)) {
            ((NiftyMenu)menus.get(menu)).clickItem(item);
        }
    }
    
    public void closeMenu() {
        if (menus.containsKey("menu")) {
            ((NiftyMenu)menus.get("menu")).hidePopup();
        }
    }

    public boolean close() {
        return close("");
    }
    
    public boolean close(String input) {
        
        // A click landing on a ClickDispatcher window leaves the flag unset. The method returns
        // true in both cases.
        if(!ClickDispatcher.getInstance().isOverWindow(simulation.getInputManager().getCursorPosition().getX(), simulation.getInputManager().getCursorPosition().getY())) {

            closeRequested = true;
        }
        return true;
    }
    
    
    private void privateClose() {
        closeRequested = false;
        // y is the menu bar position derived from the screen height. With screenHeight 768 and a
        // menu height of 40, y is 728, so the popup stays open only while the cursor y lies
        // between 708 and 728. Without a helicopter controller, y stays 0.
        int y = 0;
        MainMenuScreen mainMenu;

        if ((mainMenu = simulation.getHelicopterController()) != null) {
            y = screenHeight - simulation.getHelicopterController().getMenuHeight();
        }
        int my = (int) simulation.getInputManager().getCursorPosition().getY();
        // close the menu unless the cursor is within the 20 pixel menu bar
        if (menus.containsKey("menu") && ((my < (y-20) || my > y ))) {
            ((NiftyMenu)menus.get("menu")).hidePopup();
        }
        // All inputs are released whether or not the menu was hidden.
        Simulator.releaseAll();
    }
    
    public void myOnRelease() {
        // A pending close request takes this release instead of the simulation.
        if(closeRequested) {
            privateClose();
            return;
        }
        simulation.handleCursorRelease();
        
    }

    
    @NiftyEventSubscriber(id = "chat_inputfield")
    public void onChatSubmitted(final String id, final NiftyInputEvent event) {
        // Other events may arrive for this id. Only a submit-text event sends the chat line.
        if(id.equals("chat_inputfield")) {
            if(((NiftyStandardInputEvent)event).name().equalsIgnoreCase("submittext")) {
                ChatManager.getInstance().tick();
            }
        }
    }
    
    @NiftyEventSubscriber(id = "buttonS1")
    public void onChatSendClicked(final String id, final ButtonClickedEvent event) {
        ChatManager.getInstance().tick();
    }
    
    @NiftyEventSubscriber(id = "buttonOrder")
    public void onOrderClicked(final String id, final ButtonClickedEvent event) {
        // Opens the German registration page when the localization is German, and the other page
        // otherwise.
        if (Localization.getInstance().isGerman()) {
            BrowserLaunch.openURL("https://www.simulator.example/cms/de/registrieren/");
        } else {
            BrowserLaunch.openURL("https://www.simulator.example/cms/register/");
        }
    }

    @NiftyEventSubscriber(id = "buttonDemoOk")
    public void onDemoOkClicked(final String id, final ButtonClickedEvent event) {
        PopupManager.getInstance().hideUnlessOpened();
    }

    @NiftyEventSubscriber(id = "chat_text")
    public void onChatTextClicked(final String id, final ButtonClickedEvent event) {
    }

    
    public void buttonWarningUpdate() {
        MessageDialog.getInstance().openObjectWindow();
    }
   
    /**
     * Both OK variants close the dialog with its result. Cancel and closeWindow close it without a
     * result.
     */
    public void buttonWarningOk() {
        MessageDialog.getInstance().closeWithResult();
    }

    public void buttonWarningCancel() {
        MessageDialog.getInstance().close();
    }

    public void buttonWarningOkMitCheckBox() {
        MessageDialog.getInstance().closeWithResult();
    }
    
    public void closeWindow() {
        MessageDialog.getInstance().close();
    }

    /**
     * A click selects the chat window in ClickDispatcher, and the matching release deselects it.
     */
    public void onResizeChatClick() {
        ClickDispatcher.getInstance().select(ChatManager.getInstance().getWindow());
    }

    public void onResizeChatRelease() {
        ClickDispatcher dispatcher = ClickDispatcher.getInstance();
        ChatManager.getInstance();
        dispatcher.deselect();
    }

    /**
     * Uses the same select/deselect pairing as the chat handlers, here for the console view.
     */
    public void onResizeTerminalClick() {
        ClickDispatcher.getInstance().select(ConsoleLog.getInstance().getView());
    }

    public void onResizeTerminalRelease() {
        ClickDispatcher dispatcher = ClickDispatcher.getInstance();
        ConsoleLog.getInstance();
        dispatcher.deselect();
    }

    
    /**
     * Uses the same select/deselect pairing, here for the multiplayer pilot screen.
     */
    public void onResizePilotInfoClick() {
        ClickDispatcher.getInstance().select(MultiplayerManager.getInstance().getScreen());
    }

    public void onResizePilotInfoRelease() {
        ClickDispatcher dispatcher = ClickDispatcher.getInstance();
        MultiplayerManager.getInstance();
        dispatcher.deselect();
    }
    
    @Override
    public void newSize(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        // Only the height is kept, since privateClose places the menu bar from it.
        screenHeight = newHeight;
    }
}
