/*
 * Lets the user pick a window width and height from two dropdowns of display-mode values. The
 * constructor builds the window once and shows it. It then fills the dropdowns and preselects the
 * values nearest the current window size. Finally it subscribes the listeners and focuses OK.
 * SizeConfirmListener reads popup, the choice arrays, initialized and callback from here to
 * deliver the choice to the SettingsMenu.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.config.DisplayModes;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.menu.SettingsMenu;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

public final class SizePopup extends BasePopup
{
    private Screen screen;
    private Nifty nifty;
    SimulatorApp game;
    ResourceBundle bundle;
    private EventTopicSubscriber confirmListener;
    private EventTopicSubscriber closeListener;
    /**
     * Package-visible so SizeConfirmListener can find the dropdowns inside it.
     */
    Element popup = null;

    /**
     * Set by SizeConfirmListener on the first OK.
     */
    boolean initialized = false;
    SettingsMenu callback;

    /**
     * Both arrays are filled only in selectCurrentSizes and are indexed like the dropdown items.
     */
    int heightChoices[];
    int widthChoices[];

    public SizePopup(SimulatorApp game, SettingsMenu callback)
    {
        super(280 * Simulator.scale,
                   150 * Simulator.scale,
                   280 * Simulator.scale,
                   280 * Simulator.scale,
                   150 * Simulator.scale,
                   150 * Simulator.scale,
                   "popupSize");
        this.game = game;
        screen = game.getScreen();
        nifty = game.getNifty();
        
        bundle = Localization.getInstance().getBundle();
        this.callback = callback;
        
        createPopup();
        
        PopupManager2.getInstance().showPopup(screen, getName2(), this);
        // The dropdowns must hold their items before selectCurrentSizes selects by index. That
        // method also sets the choice arrays that the OK handler reads.
        populateDropDowns();
        selectCurrentSizes();
        
        confirmListener = new SizeConfirmListener(this);
        closeListener = new SizeCloseListener(this);

        nifty.subscribe(screen,
                       "sizeButtonCancel",
                       ButtonClickedEvent.class,
                       confirmListener);        
        nifty.subscribe(screen,
                       "sizeButtonOk",
                       ButtonClickedEvent.class,
                       confirmListener);
        
        nifty.subscribe(screen,
                       "windowSize",
                       WindowClosedEvent.class,
                       closeListener);
        scheduleFocus("sizeButtonOk");
    }

    private void createPopup()
    {
        // Each stage runs only while its element is still null.
        if (popup == null)
        {
            PopupBuilder popupBuilder = new PopupBuilder(getName2() + "Builder");
            popupBuilder.childLayoutAbsolute();
            popupBuilder.registerPopup(nifty);
            popup = nifty.createPopupWithId(getName2() + "Builder", getName2());
        }
        if (element == null)
        {
            element = new SizeWindowBuilder(this, "windowSize", bundle.getString("windowSize")).build(nifty, screen, popup);
        }
    }
    
    private void selectCurrentSizes()
    {
        // Picks the choice nearest the current window size by absolute difference. Because the
        // comparison is strict, a tie keeps the earlier index. For example, widths {800, 1024,
        // 1280} against a window width of 1100 give differences 300, 76 and 180, so index 1 is
        // chosen. An empty array leaves index 0.
        heightChoices = DisplayModes.getInstance().getHeights();
        widthChoices = DisplayModes.getInstance().getWidths();
        
        int bestWidthFit = 0;
        int dw = game.getWindowWidth();
        float best = Float.MAX_VALUE;
        float current;
        for (int i = 0; i < widthChoices.length; i ++)
        {
            current = Math.abs(widthChoices[i] - dw);
            if (current < best)
            {
                best = current;
                bestWidthFit = i;
            }
        }

        int bestHeightFit = 0;
        best = Float.MAX_VALUE;
        // The same search is reused for height, with dw now holding the window height.
        dw = game.getWindowHeight();
        for (int i = 0; i < heightChoices.length; i ++)
        {
            current = Math.abs(heightChoices[i] - dw);
            if (current < best)
            {
                best = current;
                bestHeightFit = i;
            }
        }
        DropDown selectWidth = popup.findNiftyControl("dropDownWidth", DropDown.class);
        selectWidth.selectItemByIndex(bestWidthFit);
        DropDown selectHeight = popup.findNiftyControl("dropDownHeight", DropDown.class);
        selectHeight.selectItemByIndex(bestHeightFit);
    }
    
    private void populateDropDowns()
    {
        DropDown selectWidth = popup.findNiftyControl("dropDownWidth", DropDown.class);
        // These local arrays shadow the fields. Items are added in the order DisplayModes returns
        // them.
        int widthChoices[] = DisplayModes.getInstance().getWidths();
        for (int i = 0; i < widthChoices.length; i ++)
        {
            selectWidth.addItem(widthChoices[i] + "");
        }
        DropDown selectHeight = popup.findNiftyControl("dropDownHeight", DropDown.class);
        int heightChoices[] = DisplayModes.getInstance().getHeights();
        for (int i = 0; i < heightChoices.length; i ++)
        {
            selectHeight.addItem(heightChoices[i] + "");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onChanged()
    {
        // Only closes the popup; the settings callback is not called here.
        PopupManager2.getInstance().closePopup(getName2());
    }
}
