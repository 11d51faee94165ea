/*
 * Builds a Nifty popup window that lists downloadable content of one category beside the matching
 * locally installed items, lets the user tick items, and downloads the ticked ones. The
 * constructor builds the layout, disables the action buttons, picks the local entry list for the
 * category, subscribes the button and window-close handlers and starts an OwnerInitThread.
 * addRemoteItem adds one row per remote item, matching it to a local entry and marking that entry
 * selected; addLocalOnlyItems then adds a row for each entry left unselected and enables the
 * buttons. The controls and names vectors stay parallel, so row n's controller and path share
 * index n for downloadSelectedItems, setAllDownload and onChanged.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.ControlBuilder;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.Button;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import de.lessvoid.nifty.controls.dynamic.PanelCreator;
import de.lessvoid.nifty.controls.scrollpanel.builder.ScrollPanelBuilder;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.tools.SizeValue;

import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import net.ZaldeVel.downloader.ContentCatalog;
import net.ZaldeVel.downloader.ContentUpdater;
import net.ZaldeVel.downloader.RemoteItem;
import net.ZaldeVel.downloader.SceneItem;
import net.ZaldeVel.downloader.Versioned;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.NameFlagSettings;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.nifty.DownloadController;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Resizable window whose rows are DownloadControl elements stacked in a scroll panel, with a log
 * line, optional HD checkbox and select/update/close buttons below.
 */
public final class DownloadPopup extends ResizableElement {

    Screen screen;
    Nifty nifty;

    SimulatorApp mainApp;

    ResourceBundle bundle;
    private EventTopicSubscriber buttonSubscriber;
    private EventTopicSubscriber windowSubscriber;

    /**
     * Popup layer that hosts the window; every control lookup by id (buttons, checkbox, log text)
     * goes through it.
     */
    Element popup = null;
    private Element scrollPanel;
    /**
     * Column panel inside the scroll panel that receives one DownloadControl per row; its height
     * is grown by addControlElement as rows are added.
     */
    Element scrollContent;
    private Element scrollChildRoot;
    private Element bodyPanel;
    private Element windowBody;
    /**
     * Checked between items by downloadSelectedItems, so setting it stops the loop before the next
     * item; the constructor resets it to false.
     */
    boolean cancelled = false;
    /**
     * Holds the QueuedUpdateTask only while loadRemoteItems is reading versions, and is null
     * otherwise.
     */
    QueuedUpdateTask task = null;
    
    boolean trackIgnore;
    boolean trackFavorite;

    /**
     * DownloadController per row, in row order; index n pairs with names index n.
     */
    Vector controls;
    /**
     * Identifier per row: the remote "Cat/Name" path for remote rows and the entry name for
     * local-only rows; used as the key for the flag settings and for the updater.
     */
    Vector names;
    /**
     * Maps a local-only row's control index to its index in entries; filled by addLocalOnlyItems.
     */
    HashMap controlIndexes;
    
    NameFlagSettings flagSettings;

    /**
     * Content kind, 0 to 4; selects the window title, the local file list, the reload target and,
     * for 1, the HD row and resolution markers.
     */
    int category;
    
    /**
     * Number of rows built so far; it names each new control "download.<n>" and sizes the scroll
     * content.
     */
    int controlCount;
    
    ContentCatalog catalog;
    /**
     * Local entries of the category, cast to Versioned; addRemoteItem marks matched ones selected.
     */
    Vector entries;
    
    /**
     * Cleared when downloadSelectedItems ends.
     */
    boolean updating = false;
    /**
     * Item name to preselect; when non-null, only remote items whose name equals it ignoring case
     * are ticked, replacing the version and missing-item rules.
     */
    private String typeFilter;
    
    /**
     * Window width is 760 scaled; height is 570 scaled plus 30 more for airports (category 1) to
     * fit the HD checkbox row, so with scale 1 an airport window is 600 high and the others 570.
     */
    public DownloadPopup(String type, SimulatorApp app, int category_, NameFlagSettings flags_, boolean trackIgnore_, boolean trackFavorite_) {
        super(760*Simulator.scale, (570 + ((category_==1)?30:0))*Simulator.scale, 448*Simulator.scale, 448*Simulator.scale, 450*Simulator.scale, 450*Simulator.scale, "popupDownload");

        mainApp = app;
        category = category_;
        // ignore and favorite flags are always tracked
        trackFavorite = true;
        trackIgnore = true;
        flagSettings = flags_;
        typeFilter = type;

        controls = new Vector();
        names = new Vector();

        screen = app.getScreen();
        nifty = app.getNifty();
        bundle = Localization.getInstance().getBundle();

        // Creates the popup layer from a freshly registered absolute-layout popup definition,
        // using this window's name as the popup id.
        if (popup == null) {
            PopupBuilder pb = new PopupBuilder("popupDownloadBuilder");
            pb.childLayoutAbsolute();

            pb.registerPopup(nifty);

            popup = nifty.createPopupWithId("popupDownloadBuilder", getName2());
        }

        // The whole layout is built only while the superclass has no element; the popup showing,
        // button disabling and list loading below run either way.
        if (element == null) {
            String windowTitle = "";

            // Chooses the localized title key by category; any value outside 0 to 4 leaves the
            // title empty.
            switch (category) {
                case 0:
                    windowTitle = Localization.getInstance().getBundle().getString("downloadWindowHelicopter");
                    break;
                case 1:
                    windowTitle = Localization.getInstance().getBundle().getString("downloadWindowAirports");
                    break;
                case 2:
                    windowTitle = Localization.getInstance().getBundle().getString("downloadWindowScenes");
                    break;
                case 3:
                    windowTitle = Localization.getInstance().getBundle().getString("downloadWindowUtils");
                    break;
                case 4:
                    windowTitle = Localization.getInstance().getBundle().getString("downloadWindowFlights");
                    break;
            }

            DownloadWindowBuilder cb = new DownloadWindowBuilder(this, "windowDownload", windowTitle);
            element = cb.build(nifty, screen, popup);

            // The builder's content area is replaced by a full-size vertical panel inside it, and
            // all later rows are stacked in that panel.
            windowBody = element.findElementById("#window-content");

            PanelCreator panelCreator = new PanelCreator();

            panelCreator.setWidth("100%");
            panelCreator.setHeight("100%");
            panelCreator.setChildLayout("vertical");

            windowBody = panelCreator.create(nifty, screen, windowBody);

            panelCreator = new PanelCreator();

            panelCreator.setWidth("100%");
            panelCreator.setHeight((6+14)*Simulator.scale + "px");
            panelCreator.setChildLayout("horizontal");
            panelCreator.setStyle("helixbar");

            // Header bar holding the column titles for the rows: download flag, name, remote
            // version, local version, ignore and favorite.
            Element p2 = panelCreator.create(nifty, screen, windowBody);

            DoDownloadTextBuilder tb0 = new DoDownloadTextBuilder(this);
            tb0.build(nifty, screen, p2);

            DownloadNameTextBuilder tb1 = new DownloadNameTextBuilder(this);
            tb1.build(nifty, screen, p2);

            RemoteDateTextBuilder tb2 = new RemoteDateTextBuilder(this);
            tb2.build(nifty, screen, p2);

            LocalDateTextBuilder tb3 = new LocalDateTextBuilder(this);
            tb3.build(nifty, screen, p2);

            IgnoreTextBuilder tb4 = new IgnoreTextBuilder(this);
            tb4.build(nifty, screen, p2);

            FavoriteTextBuilder tb5 = new FavoriteTextBuilder(this);
            tb5.build(nifty, screen, p2);

            panelCreator = new PanelCreator();

            panelCreator.setWidth("100%");
            panelCreator.setHeight(6*Simulator.scale + "px");

            panelCreator.create(nifty, screen, windowBody);
            
            panelCreator = new PanelCreator();

            panelCreator.setWidth("100%");
            // Unlike the other sizes this height is not multiplied by the scale.
            panelCreator.setHeight("340");
            panelCreator.setChildLayout("vertical");

            bodyPanel = panelCreator.create(nifty, screen, windowBody);

            // Vertical-only scroll panel, 740 by 340 scaled, stepping 18 units per wheel or button
            // step.
            ScrollPanelBuilder cb1 = new ScrollPanelBuilder("keyboardScroll");

            cb1.width(740*Simulator.scale + "px");
            cb1.height(340*Simulator.scale + "px");
            cb1.childLayoutCenter();
            cb1.childClip(true);
            cb1.set("horizontal", "false");
            cb1.font(FontManager.getInstance().getFontFileName());
            cb1.focusable(false);
            cb1.style("base-font");
            cb1.set("vertical", "true");
            cb1.set("stepSizeY", "18");
            cb1.set("buttonStepSize", "18");

            scrollPanel = cb1.build(nifty, screen, bodyPanel);

            // Lays out the scroll panel before its inner child root is looked up and filled.
            scrollPanel.layoutElements();

            scrollChildRoot = scrollPanel.findElementById("#nifty-scrollpanel-child-root");

            panelCreator = new PanelCreator();

            panelCreator.setWidth((740 - 500) * Simulator.scale + "px");
            panelCreator.setHeight(340 * Simulator.scale + "px");
            panelCreator.setChildLayout("vertical");
            panelCreator.setChildClip("true");
            panelCreator.setFocusable("true");

            // The content panel goes into the scroll panel's child root so rows added to it
            // scroll; its width is overridden to 100% as soon as the first row is added.
            scrollContent = panelCreator.create(nifty, screen, scrollChildRoot);

            // Lays the scroll panel out again now that it holds the content panel.
            scrollPanel.layoutElements();

            panelCreator = new PanelCreator();

            panelCreator.set("width", "100%");
            panelCreator.set("height", 4*4*Simulator.scale + "px");

            panelCreator.create(nifty, screen, bodyPanel);

            panelCreator = new PanelCreator();

            panelCreator.set("width", "100%");
            panelCreator.set("height", 11 * 2 * Simulator.scale + "px");
            panelCreator.set("childLayout", "vertical");
            panelCreator.setStyle("helixbar");

            // Header bar for the log section.
            Element p5 = panelCreator.create(nifty, screen, bodyPanel);

            LogHeaderTextBuilder tb6 = new LogHeaderTextBuilder(this);
            tb6.build(nifty, screen, p5);

            panelCreator = new PanelCreator();

            panelCreator.set("width", "100%");
            panelCreator.set("height", 3*2*Simulator.scale + "px");

            panelCreator.create(nifty, screen, bodyPanel);

            panelCreator = new PanelCreator();

            panelCreator.set("width", "100%");
            panelCreator.set("height", 11 * 2 * Simulator.scale + "px");
            panelCreator.set("childLayout", "horizontal");

            // Row that holds the single-line log text with id "textLog", which setLogText
            // rewrites.
            Element p7 = panelCreator.create(nifty, screen, bodyPanel);

            LogTextBuilder tb7 = new LogTextBuilder(this, "textLog");
            tb7.build(nifty, screen, p7);

            panelCreator = new PanelCreator();

            panelCreator.set("width", "100%");
            panelCreator.set("height", 3*2*Simulator.scale + "px");

            panelCreator.create(nifty, screen, bodyPanel);

            panelCreator = new PanelCreator();

            panelCreator.set("width", "100%");
            panelCreator.set("height", 11 * 2 * Simulator.scale + "px");
            panelCreator.set("childLayout", "vertical");
            panelCreator.setStyle("helixbar");

            // Bar that receives the update text below unless the airport branch replaces p9 with
            // the checkbox row.
            Element p9 = panelCreator.create(nifty, screen, bodyPanel);

            panelCreator = new PanelCreator();

            panelCreator.set("width", "100%");
            panelCreator.set("height", 3*2*Simulator.scale + "px");

            panelCreator.create(nifty, screen, bodyPanel);
            
            // Airports only: adds a row with the "checkBoxHD" checkbox, ticked by default, which
            // downloadSelectedItems reads as the HD option for every airport download.
            if (category == 1) {
                panelCreator = new PanelCreator();

                panelCreator.set("width", "100%");
                panelCreator.set("height", 11 * 2 * Simulator.scale + "px");
                panelCreator.set("childLayout", "horizontal");

                p9 = panelCreator.create(nifty, screen, bodyPanel);

                CheckboxBuilder cb2 = new CheckboxBuilder("checkBoxHD");

                cb2.paddingLeft(10*Simulator.scale + "px");
                cb2.paddingRight(10*Simulator.scale + "px");
                cb2.alignLeft();
                cb2.checked(true);
                cb2.focusable(false);
                cb2.height(10*2*Simulator.scale + "px");
                cb2.width(10*2*Simulator.scale + "px");

                cb2.build(nifty, screen, p9);

                HdHeaderTextBuilder tb8 = new HdHeaderTextBuilder(this);
                tb8.build(nifty, screen, p9);

                panelCreator = new PanelCreator();

                panelCreator.set("width", "100%");
                panelCreator.set("height", 3*2*Simulator.scale + "px");

                panelCreator.create(nifty, screen, bodyPanel);
            }

            // Goes into p9, so for airports the update text sits beside the HD checkbox and for
            // other categories it fills the bar built above.
            DownloadUpdateTextBuilder tb9 = new DownloadUpdateTextBuilder(this);
            tb9.build(nifty, screen, p9);

            panelCreator = new PanelCreator();

            panelCreator.set("width", "100%");
            panelCreator.set("height", 11 * 2 * Simulator.scale + "px");
            panelCreator.set("childLayout", "horizontal");

            Element p11 = panelCreator.create(nifty, screen, bodyPanel);

            // Select-all, select-none and update buttons share one horizontal row with equal "*"
            // widths, separated by 10-unit scaled spacer panels.
            ButtonBuilder cb3 = new ButtonBuilder("downloadButtonSelectAll", bundle.getString("selectAll"));

            cb3.width("*");
            cb3.height(11 * 2 * Simulator.scale + "px");
            cb3.paddingLeft(5 * Simulator.scale + "px");
            cb3.paddingRight(5 * Simulator.scale + "px");
            cb3.focusable(false);

            cb3.build(nifty, screen, p11);

            panelCreator = new PanelCreator();

            panelCreator.set("width", 5*2*Simulator.scale + "px");

            panelCreator.create(nifty, screen, p11);

            ButtonBuilder cb4 = new ButtonBuilder("downloadButtonSelectNone", bundle.getString("selectNone"));

            cb4.width("*");
            cb4.height(11 * 2 * Simulator.scale + "px");
            cb4.paddingLeft(5 * Simulator.scale + "px");
            cb4.paddingRight(5 * Simulator.scale + "px");
            cb4.focusable(false);

            cb4.build(nifty, screen, p11);

            panelCreator = new PanelCreator();

            panelCreator.set("width", 5*2*Simulator.scale + "px");

            panelCreator.create(nifty, screen, p11);

            ButtonBuilder cb6 = new ButtonBuilder("downloadButtonUpdate", bundle.getString("updateButton"));

            cb6.width("*");
            cb6.height(11 * 2 * Simulator.scale + "px");
            cb6.paddingLeft(5 * Simulator.scale + "px");
            cb6.paddingRight(5 * Simulator.scale + "px");
            cb6.focusable(false);

            cb6.build(nifty, screen, p11);

            panelCreator = new PanelCreator();

            panelCreator.set("width", "100%");
            panelCreator.set("height", 8 * 2 * Simulator.scale + "px");

            panelCreator.create(nifty, screen, bodyPanel);

            panelCreator = new PanelCreator();

            panelCreator.set("width", "100%");
            panelCreator.set("height", 11 * 2 * Simulator.scale + "px");
            panelCreator.set("childLayout", "vertical");

            Element p13 = panelCreator.create(nifty, screen, bodyPanel);

            ButtonBuilder cb7 = new ButtonBuilder("downloadButtonClose", bundle.getString("buttonClose"));

            cb7.alignRight();
            cb7.width(33+"%");
            cb7.height(11 * 2 * Simulator.scale + "px");

            cb7.build(nifty, screen, p13);

            element.layoutElements();
            
        }

        // Shows the popup, then disables the three action buttons; only addLocalOnlyItems enables
        // them again, after every row exists, and the update button is re-enabled when a download
        // run ends.
        PopupManager2.getInstance().showPopup(screen, getName2(), this);
        Button bt = popup.findNiftyControl("downloadButtonUpdate", Button.class);
        bt.setEnabled(false);
        bt = popup.findNiftyControl("downloadButtonSelectAll", Button.class);
        bt.setEnabled(false);
        bt = popup.findNiftyControl("downloadButtonSelectNone", Button.class);
        bt.setEnabled(false);

        cancelled = false;

        // Catalog of remote versions for this category, read later by loadRemoteItems.
        catalog = new ContentCatalog(category);

        // Picks the filtered local list matching the category; for a value outside 0 to 4 entries
        // keeps its previous value.
        switch (category) {
            case 0:
                entries = mainApp.getAppSettings().getHeliFiles().getFiltered();
                break;
            case 1:
                entries = mainApp.getAppSettings().getAirportFiles().getFiltered();
                break;
            case 2:
                entries = mainApp.getAppSettings().getSceneFiles().getFiltered();
                break;
            case 3:
                entries = mainApp.getAppSettings().getFlightFiles().getFiltered();
                break;
            case 4:
                entries = mainApp.getAppSettings().getRouteFiles().getFiltered();
                break;
        }

        // The thread is started only after all four buttons and the close event are subscribed.
        OwnerInitThread or = new OwnerInitThread(this);

        buttonSubscriber = new DownloadButtonSubscriber(this);
        windowSubscriber = new DownloadCloseSubscriber(this);

        nifty.subscribe(screen, "downloadButtonSelectAll", ButtonClickedEvent.class, buttonSubscriber);
        nifty.subscribe(screen, "downloadButtonSelectNone", ButtonClickedEvent.class, buttonSubscriber);
        nifty.subscribe(screen, "downloadButtonUpdate", ButtonClickedEvent.class, buttonSubscriber);
        nifty.subscribe(screen, "downloadButtonClose", ButtonClickedEvent.class, buttonSubscriber);

        nifty.subscribe(screen, "windowDownload", WindowClosedEvent.class, windowSubscriber);

        or.start();

    }

    /**
     * Saves each row's ignore and favorite flags under its name in the flag settings, then closes
     * the popup. Each row has its own try, so a failing row is logged to the console and the
     * remaining rows are still saved.
     */
    @Override
    public final void onChanged() {
        //  store the ignore and favorite flags of every listed item
        if (trackIgnore || trackFavorite) {
            for (int n=0; n<controls.size(); n++) {

                try {
                    if (trackIgnore) {
                        flagSettings.setIgnored((String)names.get(n), ((DownloadController)controls.get(n)).getIgnore());
                    }
                    if (trackFavorite) {
                        flagSettings.setFavorite((String)names.get(n), ((DownloadController)controls.get(n)).getFavorite());
                    }
                } catch (Exception ex) {
                    ConsoleLog.getInstance().append2(ex.toString());
                }
            }
        }        
        
        PopupManager2.getInstance().closePopup(getName2());
    }

    /**
     * Adds one row for a remote item, compares it with the local entry of the same path and
     * decides whether its download box starts ticked. A matched entry is marked selected, which is
     * how addLocalOnlyItems later knows it already has a row.
     */
    public final void addRemoteItem(RemoteItem item) {

        ControlBuilder cb = new ControlBuilder("download." + controlCount, "DownloadControl");
 
        // The displayed name is cut to fit 240 scaled units; the full path is kept in names.
        cb.set("thename", FontManager.getInstance().fitText(item.name, 240*Simulator.scale));

        // Remote version as "major-minor-build"; for airports a marker for each resolution
        // follows, for example 1-2-3 with 1024 and 4096 but not 2048 gives "1-2-3 (L  HD)".
        String ver = item.major + "-" + item.minor + "-" + item.build;

        if (category==1) {
            if (item.res1024) {
                ver = ver + " (L ";
            } else {
                ver = ver + " (  ";
            }

            if (item.res2048) {
                ver = ver + "M ";
            } else {
                ver = ver + " ";
            }

            if (item.res4096) {
                ver = ver + "HD)";
            } else {
                ver = ver + " )";
            }
        }

        cb.set("remoteversion", ver);
        
        // Row index of the local entry with the same folder and name, or -1 when not installed.
        int match = findEntryIndex(item.path);
        
        Versioned res = null;

        if (match != -1) {
            res = (Versioned) (entries.get(match));

            res.setSelected(true);

            ver = res.getMajor() + "-" + res.getMinor() + "-" + res.getBuild();

            // Scene items get the same L, M and HD markers from flags 0, 1 and 2, so local and
            // remote airport columns line up.
            if (res instanceof SceneItem) {

                ver = ver + " (";

                if (((SceneItem) res).isFlagSet(0)) {
                    ver = ver + "L ";
                } else {
                    ver = ver + "  ";
                }

                if (((SceneItem) res).isFlagSet(1)) {
                    ver = ver + "M ";
                } else {
                    ver = ver + "  ";
                }

                if (((SceneItem) res).isFlagSet(2)) {
                    ver = ver + "HD)";
                } else {
                    ver = ver + " )";
                }

            }

            // Rows with no local match get no local version value.
            cb.set("localversion", ver);
        }

        Element newItem = cb.build(nifty, screen, scrollContent);

        DownloadController controller = newItem.getControl(DownloadController.class);

        addControlElement(newItem);

        controls.add(controller);
        names.add(item.path);  // "Cat/Name": the updater fetches and unpacks by the path
        
        //  with a type filter only the items of that type are preselected
        if (typeFilter != null) {
            if (item.name.equalsIgnoreCase(typeFilter)) {
                controller.setDownload(true);
            }
        } else {
            // An item not installed locally is ticked unless the flag settings report it through
            // reportMissingTag for this path.
            if (match == -1) {
                if (!trackIgnore || !flagSettings.reportMissingTag(item.path)) {
                    controller.setDownload(true);
                }
            }

            if (match != -1) {
                // Compares major, then minor, then build, moving to the next part only when the
                // previous parts are equal. Local 1-2-3 against remote 1-2-5 is newer by build;
                // local 2-0-0 against remote 1-9-9 is not newer because 2 is above 1.
                boolean isNewer = res.getMajor() < item.major;

                if (!isNewer) {
                    if (res.getMajor() <= item.major) {
                        isNewer = res.getMinor() < item.minor;

                        if (!isNewer) {
                            if (res.getMinor() <= item.minor) {
                                if (res.getBuild() < item.build) {
                                    isNewer = true;
                                }
                            }
                        }
                    }
                }
                
                // A newer remote version is ticked under the same reportMissingTag check as a
                // missing item; equal or older versions stay unticked.
                if (isNewer) {
                    if (!trackIgnore || !flagSettings.reportMissingTag(item.path)) {
                        controller.setDownload(true);
                    }
                }
            }
        }
        
        // Ignore and favorite boxes start from the stored settings for this path.
        if (trackIgnore) {
            controller.setIgnore(flagSettings.reportMissingTag(item.path));
        }
        
        if (trackFavorite) {
            controller.setFavorite(flagSettings.isFavorite(item.path));
        }

        // Incremented only after addControlElement has sized the content for this row.
        controlCount++;
    }

    /**
     * Splits a "folder/name" path at its last '/' and returns the index of the first local entry
     * whose name and category both match ignoring case, or -1. "helicopter/Bell" gives folder
     * "helicopter" and name "Bell". Without a slash the whole string is the name; the folder then
     * defaults to "helicopter" for category 0 and is left null otherwise, in which case the first
     * name match wins regardless of folder.
     */
    private int findEntryIndex(String name) {
        int pos = name.lastIndexOf('/');
        String short_name = name.substring(pos + 1);
        String category_string = null;

        if (pos >= 0) {
            category_string = name.substring(0, pos);
        } else {
            if (category == 0) {
                category_string = "helicopter"; // default folder for helicopters
            }
        }

        for (int j = 0; j < entries.size(); j++) {
            if (((Versioned) entries.get(j)).getName().equalsIgnoreCase(short_name)) {
                if (category_string != null) {
                    if (((Versioned) entries.get(j)).getCategory().equalsIgnoreCase(category_string)) {
                        return j;
                    }
                    
                    // The reference comparison holds only when the folder came from the default
                    // above, so only a slash-less helicopter path also accepts a local entry in
                    // folder "plane".
                    if ((category_string == "helicopter") && ((Versioned) entries.get(j)).getCategory().equalsIgnoreCase("plane")) {
                        return j;
                    }
                } else {
                    return j;
                }
            }
        }
        
        return -1;
    }

    /**
     * Called before controlCount is incremented, so 22 scaled units times (1 + controlCount)
     * covers every row including the new one; the third row (controlCount 2) at scale 1 gives
     * 66px. It then relayouts the window's parent so the scroll panel sees the new height.
     */
    private void addControlElement(Element helixDownloadItem) {

        scrollContent.setConstraintWidth(new SizeValue("100%"));
        scrollContent.setConstraintHeight(new SizeValue(22 * (1 + controlCount) * Simulator.scale + "px"));

        Element content = element.getParent();
        content.layoutElements();
    }

    /**
     * Writes a line into the "textLog" text; does nothing when the element cannot be found.
     */
    public final void setLogText(String txt) {
        final Element warning = popup.findElementById("textLog");

        if (warning != null) {
            warning.getRenderer(TextRenderer.class).setText(txt);
        }
    }

    /**
     * Resets the row count, then reads remote versions through a QueuedUpdateTask and finishes it;
     * task is set only while the read runs.
     */
    static void loadRemoteItems(DownloadPopup popup) {
        popup.controlCount = 0;
        popup.task = new QueuedUpdateTask(popup);
        popup.catalog.readVersions(popup.task);
        popup.task.finish();
        popup.task = null;
    }

    // lists the local items that have no remote counterpart
    static void addLocalOnlyItems(DownloadPopup popup) {
        popup.controlIndexes = new HashMap();

        for (int n = 0; n < popup.entries.size(); n++) {
            Versioned entry = (Versioned) popup.entries.get(n);

            if (!entry.isSelected()) {
                ControlBuilder cb = new ControlBuilder("download." + popup.controlCount, "DownloadControl");

                cb.set("thename", FontManager.getInstance().fitText(entry.getLabel(), 240*Simulator.scale));
                cb.set("remoteversion", "");
                cb.set("localversion", entry.getMajor() + "-" + entry.getMinor() + "-" + entry.getBuild());

                Element newItem = cb.build(popup.nifty, popup.screen, popup.scrollContent);

                DownloadController controller = newItem.getControl(DownloadController.class);

                popup.addControlElement(newItem);

                popup.controls.add(controller);
                controller.setDownloadEnabled(false);
                popup.names.add(entry.getName());

                if (popup.trackIgnore) {
                    controller.setIgnore(popup.flagSettings.reportMissingTag(entry.getName()));
                }

                if (popup.trackFavorite) {
                    controller.setFavorite(popup.flagSettings.isFavorite(entry.getName()));
                }

                // Key is the row index and value the entry index; autoboxed Integer keys.
                popup.controlIndexes.put(popup.controlCount, n);
                popup.controlCount++;
            }
        }

        Button bt = popup.popup.findNiftyControl("downloadButtonUpdate", Button.class);
        bt.setEnabled(true);
        bt = popup.popup.findNiftyControl("downloadButtonSelectAll", Button.class);
        bt.setEnabled(true);
        bt = popup.popup.findNiftyControl("downloadButtonSelectNone", Button.class);
        bt.setEnabled(true);
    }

    /**
     * Downloads every ticked row in order through a ContentUpdater that logs through a
     * DeferredPathTask, then reloads the local list for the category and re-enables the update
     * button.
     */
    static void downloadSelectedItems(DownloadPopup popup) {
        DeferredPathTask logger = new DeferredPathTask(popup);
        ContentUpdater downloader = new ContentUpdater(logger, popup.category);
        boolean ok = true;

        // The loop stops when cancelled is set or, below, at the first failing item; rows after
        // that keep their ticks.
        for (int n = 0; n < popup.controls.size() && !popup.cancelled; n++) {
            DownloadController controller = (DownloadController) popup.controls.get(n);
            String name = (String) popup.names.get(n);

            if (controller.getDownload()) {
                logger.onMessage("Downloading " + name);

                // the HD option exists only for airports
                ok = downloader.update(name, popup.category != 1 ? false
                        : popup.popup.findNiftyControl("checkBoxHD", CheckBox.class).isChecked());

                // On failure ok stays false, so the summary reports a problem; cancelling leaves
                // ok true and reports a normal finish.
                if (!ok) {
                    logger.onMessage("Download failed: " + name);
                    break;
                }

                // A row is unticked only after its download succeeded, so running the update again
                // repeats only what has not yet been done.
                controller.setDownload(false);
            }
        }

        if (ok) {
            logger.onMessage("Download finished");
        } else {
            logger.onMessage("Download finished with problem.");
        }

        // The logger is finished before the local list is reloaded.
        logger.finish();

        // Reloads the same list the constructor read for this category so installed versions are
        // current; entries itself is not reassigned here.
        switch (popup.category) {
            case 0:
                popup.mainApp.getAppSettings().getHeliFiles().reload();
                break;
            case 1:
                popup.mainApp.getAppSettings().getAirportFiles().reload();
                break;
            case 2:
                popup.mainApp.getAppSettings().getSceneFiles().reload();
                break;
            case 3:
                popup.mainApp.getAppSettings().getFlightFiles().reload();
                break;
            case 4:
                popup.mainApp.getAppSettings().getRouteFiles().reload();
                break;
        }

        Button bt = popup.popup.findNiftyControl("downloadButtonUpdate", Button.class);
        bt.setEnabled(true);

        popup.updating = false;
    }

    /**
     * Sets or clears the download box of every row, local-only rows included.
     */
    static void setAllDownload(DownloadPopup popup, boolean download) {
        for (int n = 0; n < popup.controls.size(); n++) {
            ((DownloadController) popup.controls.get(n)).setDownload(download);
        }
    }
    
}
