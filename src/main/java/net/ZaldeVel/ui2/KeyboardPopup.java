/*
 * Builds and runs a window for binding keyboard keys to each repeatable function plus four zoom
 * actions. The constructor snapshots the current bindings, builds the window once, shows it
 * through the popup manager, then fills a scrolling list with one input control per row and
 * subscribes the OK, Cancel and window-close listeners. While the window is open, edits live only
 * in keyCodes and the row controllers, which receive this popup as their observer. The shared
 * keyMap and the Simulator zoom fields change only when the OK handler runs. Each of the listeners
 * closes the window through onChanged.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.ControlBuilder;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.ScrollPanel;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import de.lessvoid.nifty.controls.dynamic.PanelCreator;
import de.lessvoid.nifty.controls.dynamic.TextCreator;
import de.lessvoid.nifty.controls.scrollpanel.builder.ScrollPanelBuilder;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.tools.SizeValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

import net.ZaldeVel.actions.Function;
import net.ZaldeVel.actions.FunctionRegistry;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.ActivityListener;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.InputActionListener;
import net.ZaldeVel.nifty.KeyboardInputController;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

public final class KeyboardPopup extends BasePopup implements InputActionListener
{
    private Screen screen;
    private Nifty nifty;
    /**
     * Package-visible because KeyboardWindowBuilder reads the root element size from it to center
     * the window.
     */
    SimulatorApp game;
    private ResourceBundle bundle;
    private EventTopicSubscriber confirmListener;
    private EventTopicSubscriber closeListener;
    
    private Element popup = null;
    private Element scrollPanel;
    private Element keyChildPanel;
    private Element scrollChildRoot;
    private Element keyboardPanel;
    private Element windowContent;
    
    /**
     * keyNames, keyCodes and keyControllers are parallel arrays of functionCount + 4 entries.
     * Index i below functionCount is repeatable function i, followed by zoom in, zoom out, zoom in
     * cam2 and zoom out cam2. A code of -1 means unassigned.
     */
    private String keyNames[];
    private int keyCodes[];
    KeyboardInputController keyControllers[];

    /**
     * Row index last reported through onValueChanged, or moved by onDone and onReset. It stays -1
     * until one of those runs.
     */
    private int selectedIndex = -1;
    /**
     * Maps a key code to a function id. It is the caller's map, not a copy, and the OK handler
     * clears and refills it in place.
     */
    HashMap keyMap;
    int functionCount;

    /**
     * Snapshots of the Simulator zoom keys taken at construction, used only to seed the last four
     * rows.
     */
    private int zoomInKey;
    private int zoomOutKey;
    private int zoomInKeyCam2;
    private int zoomOutKeyCam2;

    private ActivityListener activityListener;
    
    @SuppressWarnings("rawtypes")
	public KeyboardPopup(SimulatorApp game, HashMap keyMap, ActivityListener activityListener)
    {
        super(498 * Simulator.scale,
                   450 * Simulator.scale,
                   498 * Simulator.scale,
                   498 * Simulator.scale,
                   450 * Simulator.scale,
                   450 * Simulator.scale,
                   "popupKeyboard");
        
        this.game = game;
        this.activityListener = activityListener;
        this.keyMap = keyMap;
        // The row arrays are sized from this count at construction, and KeyboardConfirmListener
        // loops over the same count, so both stay tied to this snapshot.
        functionCount = FunctionRegistry.getInstance().getRepeatableFunctions().size();
        zoomInKey = Simulator.zoomInKey;
        zoomOutKey = Simulator.zoomOutKey;
        zoomInKeyCam2 = Simulator.zoomInKeyCam2;
        zoomOutKeyCam2 = Simulator.zoomOutKeyCam2;
        
        screen = game.getScreen();
        nifty = game.getNifty();
        bundle = Localization.getInstance().getBundle();
        
        createPopup();
        
        PopupManager2.getInstance().showPopup(screen, getName2(), this);
        buildKeyList();

        confirmListener = new KeyboardConfirmListener(this);
        closeListener = new KeyboardCloseListener(this);

        // Both buttons share one listener, which tells them apart by button id.
        nifty.subscribe(screen,
                       "keyButtonCancel",
                       ButtonClickedEvent.class,
                       confirmListener);        
        nifty.subscribe(screen,
                       "keyButtonOk",
                       ButtonClickedEvent.class,
                       confirmListener);
        
        nifty.subscribe(screen,
                       "windowKeyboard",
                       WindowClosedEvent.class,
                       closeListener);
    }

    /**
     * Each stage runs only while its element is still null, so the popup and the window are each
     * built at most once per instance.
     */
    private void createPopup()
    {
        if (popup == null)
        {
            PopupBuilder popupBuilder = new PopupBuilder("popupKeyboardBuilder");
            popupBuilder.childLayoutAbsolute();
            popupBuilder.registerPopup(nifty);
            popup = nifty.createPopupWithId("popupKeyboardBuilder", getName2());
        }
        if (element == null)
        {
            // The window is sized to this popup and centered by KeyboardWindowBuilder;
            // "#window-content" is the area inside its frame.
            element = new KeyboardWindowBuilder(this, "windowKeyboard", bundle.getString("keyAssignmentWindow")).build(nifty, screen, popup);
            windowContent = element.findElementById("#window-content");

            PanelCreator contentCreator = new PanelCreator();
            contentCreator.setWidth("100%");
            contentCreator.setHeight("100%");
            contentCreator.setChildLayout("vertical");
            // windowContent now points to a full-size vertical panel. Every later section stacks
            // in it top to bottom: the header bar, a 6 px spacer, the 340 px list area, a 16 px
            // gap and the button row.
            windowContent = contentCreator.create(nifty, screen, windowContent);

            // header bar with the column titles
            PanelCreator headerCreator = new PanelCreator();
            headerCreator.setWidth("100%");
            headerCreator.setHeight(20 * Simulator.scale + "px");
            headerCreator.setChildLayout("horizontal");
            headerCreator.setStyle("helixbar");
            Element header = headerCreator.create(nifty, screen, windowContent);

            TextCreator functionLabel = new TextCreator("");
            functionLabel.setWidth(350 * Simulator.scale + "px");
            functionLabel.setAlign("left");
            functionLabel.setTextHAlign("left");
            functionLabel.setHeight(20 * Simulator.scale + "px");
            functionLabel.setFont(FontManager.getInstance().getFontFileName());
            functionLabel.setPaddingLeft(4 * Simulator.scale + "px");
            functionLabel.setStyle("helixtext");
            functionLabel.setText(Localization.getInstance().getBundle().getString("function"));
            functionLabel.create(nifty, screen, header);

            new KeyboardKeyPanelBuilder(this).build(nifty, screen, header);
            new KeyboardLabelTextBuilder(this).build(nifty, screen, header);

            PanelCreator spacerCreator = new PanelCreator();
            spacerCreator.setWidth("100%");
            spacerCreator.setHeight(6 * Simulator.scale + "px");
            spacerCreator.create(nifty, screen, windowContent);

            PanelCreator keyboardCreator = new PanelCreator();
            keyboardCreator.setWidth("100%");
            keyboardCreator.setHeight(340 * Simulator.scale + "");
            keyboardCreator.setChildLayout("vertical");
            // keyboardPanel only holds the scroll panel built below.
            keyboardPanel = keyboardCreator.create(nifty, screen, windowContent);

            ScrollPanelBuilder scrollBuilder = new ScrollPanelBuilder("keyboardScroll");
            scrollBuilder.width(480 * Simulator.scale + "px");
            scrollBuilder.height(340 * Simulator.scale + "px");
            scrollBuilder.childLayoutCenter();
            scrollBuilder.childClip(true);
            scrollBuilder.set("horizontal", "false");
            scrollBuilder.font(FontManager.getInstance().getFontFileName());
            scrollBuilder.focusable(false);
            scrollBuilder.style("base-font");
            scrollBuilder.set("vertical", "true");
            scrollBuilder.set("stepSizeY", 18 * Simulator.scale + "");
            scrollBuilder.set("buttonStepSize", 18 * Simulator.scale + "");
            // The key rows go into keyChildPanel under the scroll panel's child root. Its height
            // is set later in buildKeyList from the row count, because the count is not known
            // here.
            scrollPanel = scrollBuilder.build(nifty, screen, keyboardPanel);
            scrollPanel.layoutElements();
            scrollChildRoot = scrollPanel.findElementById("#nifty-scrollpanel-child-root");

            PanelCreator keyListCreator = new PanelCreator();
            keyListCreator.setWidth(290 * Simulator.scale + "px");
            keyListCreator.setHeight(340 * Simulator.scale + "px");
            keyListCreator.setChildLayout("vertical");
            keyListCreator.setChildClip("true");
            keyListCreator.setFocusable("true");
            keyChildPanel = keyListCreator.create(nifty, screen, scrollChildRoot);
            scrollPanel.layoutElements();

            PanelCreator gapCreator = new PanelCreator();
            gapCreator.set("width", "100%");
            gapCreator.set("height", 16 * Simulator.scale + "px");
            gapCreator.create(nifty, screen, windowContent);

            PanelCreator buttonRowCreator = new PanelCreator();
            buttonRowCreator.set("width", "100%");
            buttonRowCreator.set("height", 22 * Simulator.scale + "px");
            buttonRowCreator.set("childLayout", "horizontal");
            Element buttonRow = buttonRowCreator.create(nifty, screen, windowContent);

            // These ids must match the ids subscribed in the constructor and the ids compared in
            // KeyboardConfirmListener.
            ButtonBuilder okBuilder = new ButtonBuilder("keyButtonOk", bundle.getString("buttonOK"));
            okBuilder.width("48%");
            okBuilder.height(22 * Simulator.scale + "px");
            okBuilder.marginLeft(5 * Simulator.scale + "px");
            okBuilder.marginRight(5 * Simulator.scale + "px");
            ButtonBuilder cancelBuilder = new ButtonBuilder("keyButtonCancel", bundle.getString("buttonCancel"));
            cancelBuilder.width("48%");
            cancelBuilder.height(22 * Simulator.scale + "px");
            cancelBuilder.marginLeft(5 * Simulator.scale + "px");
            cancelBuilder.marginRight(5 * Simulator.scale + "px");
            okBuilder.build(nifty, screen, buttonRow);
            cancelBuilder.build(nifty, screen, buttonRow);
            element.layoutElements();
        }
    }
    
    /**
     * Fills row names, seeds each row's key from the current bindings, then creates one input
     * control per row in the scroll list.
     */
    private void buildKeyList()
    {
        keyNames = new String[functionCount + 4];
        keyControllers = new KeyboardInputController[functionCount + 4];
        keyCodes = new int[keyNames.length];
        
        for (int i = 0; i < functionCount; i++)
        {
            keyNames[i] = ((Function)FunctionRegistry.getInstance().getRepeatableFunctions().get(i)).getLocalizedName();
        }
        keyNames[functionCount] = bundle.getString("instantZoomIn");
        keyNames[functionCount + 1] = bundle.getString("instantZoomOut");
        keyNames[functionCount + 2] = bundle.getString("instantZoomInCam2");
        keyNames[functionCount + 3] = bundle.getString("instantZoomOutCam2");
        
        // Every row starts unassigned, so a function with no binding in keyMap shows -1.
        for (int i = 0 ; i < functionCount + 4; i++)
        {
            keyCodes[i] = -1;
        }
        
        // Only positive zoom codes are shown; a stored zoom key of zero or less leaves its row at
        // -1.
        if (zoomInKey > 0)
            keyCodes[functionCount] = zoomInKey;
        if (zoomOutKey > 0)
            keyCodes[functionCount + 1] = zoomOutKey;
        if (zoomInKeyCam2 > 0)
            keyCodes[functionCount + 2] = zoomInKeyCam2;
        if (zoomOutKeyCam2 > 0)
            keyCodes[functionCount + 3] = zoomOutKeyCam2;
        
        int key;
        int rf;
        int function;
        // Reverse lookup from keyMap: each entry whose function is zero or more and maps to a
        // repeatable index puts its key on that row. For example, an entry 30 → function 7, with
        // functionToRepeatable(7) returning 2, sets keyCodes[2] = 30. If two keys point at one
        // function, the entry iterated last wins, and HashMap order is not defined.
        for (Iterator iterator = keyMap.keySet().iterator(); iterator.hasNext();) 
        {
            key = ((Integer)iterator.next()).intValue();
            function = ((Integer)keyMap.get(key)).intValue();
            if (function >= 0)
            {
                rf = FunctionRegistry.getInstance().functionToRepeatable(function);
                if (rf >= 0)
                {
                    keyCodes[rf] = key;
                }
            }
        }
        
        KeyboardInputController currentKeyController;
        Element currentKeyElement;
        for (int i = 0; i < keyNames.length; i ++)
        {
            // Control ids run "key.0", "key.1" and so on, one per row. Only the first row receives
            // focus.
            ControlBuilder inputBuilder = new ControlBuilder("key." + i, "KeyboardInputControl");
            inputBuilder.set("function", keyNames[i]);
            inputBuilder.visibleToMouse(true);
            currentKeyElement = inputBuilder.build(nifty, screen, keyChildPanel);
            if (i == 0)
                currentKeyElement.setFocus();
            currentKeyController = currentKeyElement.getControl(KeyboardInputController.class);

            // This popup becomes the row's key observer, and the row shows the seeded code.
            currentKeyController.setKeyObserver(this);
            currentKeyController.setKey(keyCodes[i]);
            keyControllers[i] = currentKeyController; 
            
            scrollPanel.addChild(currentKeyElement);
        }

        // Each row is 20 px times the scale. For example, 12 functions give 16 rows, which makes
        // 320 px at scale 1 and fits the 340 px viewport without scrolling.
        keyChildPanel.setConstraintHeight(new SizeValue(keyNames.length * 20 * Simulator.scale + "px"));
        element.layoutElements();
        
        // Starts the list at the top once layout is done.
        scrollPanel.getNiftyControl(ScrollPanel.class).setVerticalPos(0.0f);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onChanged()
    {
        // Closes the popup, then re-enables the activity listener if one was given.
        PopupManager2.getInstance().closePopup(getName2());
        if (activityListener != null)
            activityListener.setActive(true);
    }

    @Override
    public final void onValueChanged(int id)
    {
        // Records which row the observer callback reported.
        selectedIndex = id;
    }

    /**
     * Keeps the selected row visible, assuming rows of 20 scaled px and a visible window of 16 rows.
     * For example, at scale 1 with position 100 px (row 5), selecting row 25 sets the position to
     * (25 - 16) * 20 = 180.
     */
    private void scrollToSelected()
    {
        // Converts the pixel offset to rows, for example 90 px at scale 1 gives 4.5.
        float verticalPosition = scrollPanel.getNiftyControl(ScrollPanel.class).getVerticalPos() / (20.0f * Simulator.scale);
        
        if (selectedIndex < verticalPosition)
        {
            scrollPanel.getNiftyControl(ScrollPanel.class).setVerticalPos(selectedIndex * 20 * Simulator.scale);
        }
        if (selectedIndex > verticalPosition + 16.0f)
        {
            scrollPanel.getNiftyControl(ScrollPanel.class).setVerticalPos((selectedIndex - 16) * 20 * Simulator.scale);
        }

    }
    
    @Override
    public final void onDone()
    {
        // Moves the selection one row up, clamped at row 0. Starting from -1 also lands on 0.
        if (selectedIndex > 0)
            selectedIndex--;
        else
            selectedIndex = 0;
        keyControllers[selectedIndex].setFocusFromExtern();
        scrollToSelected();
    }

    @Override
    public final void onReset()
    {
        // Moves the selection one row down and stops at the last row. Starting from -1 lands on 0.
        if (selectedIndex < keyNames.length - 1)
            selectedIndex++;
        keyControllers[selectedIndex].setFocusFromExtern();
        scrollToSelected();
    }

    @Override
    public final void onRangeChanged(int id, int key)
    {
        // Keeps each key on at most one row. For example, assigning key 30 to row 3 sets row 3 to
        // 30, then clears every other row holding 30 in both keyCodes and its controller.
        keyCodes[id] = key;
        for (int i = 0; i < keyNames.length; i++)
        {
            if (i != id && keyCodes[i] == key)
            {
                keyCodes[i] = -1;
                keyControllers[i].setKey(-1);
            }
        }
    }
}
