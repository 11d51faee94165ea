/*
 * Shows a list for choosing a helicopter, airport or other entry from a directory index, with type
 * and size filters, a preview image, details text and favorites, and reports the choice through a
 * property sink. The constructor runs in a fixed order: init stores the inputs and picks the
 * filter, createWindow builds the popup and the scrollable list, selectInitialItem preselects the
 * loaded model and wires the controls, and then events are subscribed, the popup is shown and
 * saved filters are reapplied. Every filter or favorite change goes through refreshItems, which
 * rebuilds the item controls and keeps the selection by path. Filter choices live in static
 * arrays, so they carry over to later popups.
 */
package net.ZaldeVel.ui2;

import com.jme3.asset.DesktopAssetManager;
import com.jme3.asset.plugins.FileLocator;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.ControlBuilder;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.Button;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.ScrollPanel;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.controls.dynamic.PanelCreator;
import de.lessvoid.nifty.controls.scrollpanel.builder.ScrollPanelBuilder;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.ImageRenderer;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.render.NiftyImage;
import de.lessvoid.nifty.render.NiftyRenderEngine;
import de.lessvoid.nifty.render.image.ImageMode;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.tools.SizeValue;

import java.util.Iterator;
import java.util.ResourceBundle;

import net.ZaldeVel.collision.SkyNode;
import net.ZaldeVel.config2.PropertySink;
import net.ZaldeVel.helimodel.ModelFilter;
import net.ZaldeVel.helimodel.ModelInfo;
import net.ZaldeVel.helimodel.SizeModelFilter;
import net.ZaldeVel.helimodel.TypeModelFilter;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.DirectoryIndex;
import net.ZaldeVel.menu.NameFlagSettings;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.nifty.ActivityListener;
import net.ZaldeVel.nifty.FilterController;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.IndexArrayListener;
import net.ZaldeVel.nifty.MenuActionListener;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.nifty.ResolutionController;
import net.ZaldeVel.nifty.SelectionItemController;
import net.ZaldeVel.nifty.TypeController;
import net.ZaldeVel.nifty.TypeView;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.paths.ModelRegistry;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

public final class LoadPopup
        extends BasePopup
        implements IndexArrayListener,
                   MenuActionListener, 
                   ActivityListener,
                   TypeView {
    /**
     * Last helicopter filter indices, shared by all popups: slot 0 is layout, slot 1 engine type
     * and slot 2 size range, in the order onIndicesChanged receives them.
     */
    private static int[] resolutionSettings = new int[3];
    /**
     * Last chosen type filter for each selection type, indexed by SelectionType.ordinal(), so each
     * kind of list remembers its own type between openings.
     */
    private static String[] typeFilters = new String[]{"All types", "All types",
        "All types", "All types", "All types", "All types"};
    private EventTopicSubscriber buttonSubscriber;
    private EventTopicSubscriber windowSubscriber;
    private Element popupElement = null;
    /**
     * Set by onClose just before the selection is confirmed.
     */
    boolean confirmed = false;
    boolean unusedFlag = false;
    /**
     * Keeps refresh from running again while a reload is already in progress.
     */
    private boolean refreshing = false; 
    /**
     * One controller per entry of items, at the same index; a slot stays null where items holds
     * null.
     */
    SelectionItemController[] itemControllers;
    ResourceBundle strings;
    /**
     * A SizeModelFilter for helicopter selection and a TypeModelFilter otherwise; the
     * SizeModelFilter casts in this class rely on that.
     */
    private ModelFilter listModel;
    /**
     * Fallback preview image, loaded on first need and reused after that.
     */
    private NiftyImage fallbackImage = null;
    private PropertySink callback;
    String selectionName;
    /**
     * Current filtered list; selectedIndex and the item controls index into it.
     */
    ModelInfo[] items;
    SimulatorApp app;
    DirectoryIndex selectionData;
    /**
     * True exactly when favorites were supplied; sent to the type control as hasFavorites.
     */
    boolean hasSelection;
    /**
     * The smaller of 8 and the number of types, passed to the type control as its display count.
     */
    int visibleItems;
    int selectedIndex = 0;
    /**
     * Name of the fallback preview file in the misc folder. It is switched to the curve preview
     * when the index root is the curves path.
     */
    private String previewFile;
    private ActivityListener parentObserver;
    private Element itemsScroll;
    private Element itemsPanel;
    private Element childRoot;
    private NameFlagSettings favorites;
    /**
     * True only while onItemSelected sets the favorite check box itself; isFavoriteEnabled reports
     * it.
     */
    private boolean suppressFavoriteEvents;
    
    SelectionType selectionType;
    
    private Screen screen;
    private Nifty nifty;
            
    public LoadPopup(SimulatorApp app,
            PropertySink callback,
            String selectionName, 
            DirectoryIndex selectionData, 
            NameFlagSettings favorites,
            SelectionType selectionType) {
        // Delegates with no parent observer, so close reactivates nothing.
        this(app, callback, selectionName, selectionData, favorites, null, selectionType);
    }
    
    public LoadPopup(SimulatorApp app,
            PropertySink callback,
            String selectionName, 
            DirectoryIndex selectionData, 
            NameFlagSettings favorites,
            ActivityListener parentObserver,
            SelectionType selectionType) {
        super(950 * Simulator.scale, 460 * Simulator.scale,
                950 * Simulator.scale, 950 * Simulator.scale,
                460 * Simulator.scale, 460 * Simulator.scale,
                "popupLoad");

        this.screen = app.getScreen();
        this.nifty = app.getNifty();
        this.parentObserver = parentObserver;        
                
        // The height is set before createWindow because LoadWindowBuilder sizes and centres the
        // window from it. Helicopters get the tallest window, which has room for the extra filter
        // row; airports get 380 and every other kind 350, all scaled.
        if (selectionType == SelectionType.HELICOPTER_SELECTION) {
            height = 460 * Simulator.scale;
        } else if (selectionType == SelectionType.AIRPORT_SELECTION) {
            height = 380 * Simulator.scale;
        } else {
            height = 350 * Simulator.scale;
        }

        this.previewFile = "preview.jpg";

        if (selectionData.getRootPath().equals(FilePaths.getCurvesPath())) {
            previewFile = "curvepreview.jpg";
        }

        // The order matters. init supplies the fields the builders read, controls can only be
        // looked up after createWindow, and selectInitialItem needs the type control that
        // createWindow builds.
        init(selectionName, selectionData, selectionType, callback, app, favorites);
        createWindow();
        selectInitialItem();
        subscribeEvents();

        PopupManager2.getInstance().showPopup(screen, getName2(), this);

        // Only airport selection builds this control, so other kinds skip restoring the preferred
        // resolution that close stored.
        ResolutionController resolutionInput = popupElement.findControl("resolutionControl", ResolutionController.class);
        if (resolutionInput != null) {
            resolutionInput.setPreferredResolutionNumber(Simulator.currentHeliIndex);
        }

        // The buttons start disabled; onItemSelected enables them when the registry accepts the
        // selected file.
        setButtonsEnabled(false);

        // Reapplies the helicopter filter indices saved by the previous popup before the first
        // refresh.
        if (selectionType == SelectionType.HELICOPTER_SELECTION) {
            ((SizeModelFilter) listModel).setLayoutFilter(resolutionSettings[0]);
            ((SizeModelFilter) listModel).setSizeRange(resolutionSettings[2]);
            ((SizeModelFilter) listModel).setEngineTypeFilter(resolutionSettings[1]);
        }
        // Restores the type filter this kind of list used last.
        listModel.setTypeFilter(typeFilters[selectionType.ordinal()]);

        // Rebuilds the list under the restored filters and keeps the preselected entry if it still
        // passes them.
        refreshItems();
        scrollToSelection();
    }
    
    private ModelInfo[] loadItems(ModelFilter filter) {
        return filter.filter(selectionData.getEntries());
    }

    private int helicopterSelectedIndex() {
        SceneObject helicopter = this.app.getHelicopter();
        if (helicopter == null) {
            return 0;
        }
        // Drops the last four characters of the loaded model's name and appends .xml, so a name
        // such as heli.obj matches an entry path ending in heli.xml. The first entry is chosen
        // when nothing matches.
        String heliFile = helicopter.getName().substring(0,
                helicopter.getName().length() - 4) + ".xml";
        for (int i = 0; i < this.items.length; i++) {
            if (this.items[i].path.endsWith(heliFile)) {
                return i;
            }
        }
        return 0;
    }

    private int airportSelectedIndex() {
        SkyNode airport = this.app.getAirport();
        if (airport == null) {
            return 0;
        }
        // Matches the airport's base path plus .xml against the end of each entry path, and
        // returns index 0 when nothing matches or no airport is loaded.
        String airfile = airport.getBasePath() + ".xml";
        for (int i = 0; i < this.items.length; i++) {
            if (this.items[i].path.endsWith(airfile)) {
                return i;
            }
        }
        return 0;
    }

    final void close(boolean hasChanged) {

        // Stores the preferred resolution in the shared static so the constructor of the next
        // popup can restore it.
        ResolutionController resolutionInput = popupElement.findControl("resolutionControl", ResolutionController.class);
        if (resolutionInput != null) {
            Simulator.currentHeliIndex = resolutionInput.getPreferredResolutionNumber();
        }

        PopupManager2.getInstance().closePopup(getName2());
        
        // Hands activity back to the popup that opened this one.
        if (this.parentObserver != null) {
            this.parentObserver.setActive(true);
        }
    }

    @Override
    public final void onChanged() {
        close(true);
    }

    final void confirmSelection() {
        // Closes first, then passes path, directory and root path to the callback. When this index
        // differs from the one in the app settings, the simulator is paused around the callback
        // and resumed after it.
        ModelInfo selection = items[selectedIndex];
        if (selection != null) {
            close(!(selectionData.equals(app.getAppSettings().getSelectionData())));
            if (!(selectionData.equals(app.getAppSettings().getSelectionData()))) {
                Simulator.pauseAll();
            }
            callback.setText(selection.path, selection.getDirectory(), selectionData.getRootPath());
            if (!(selectionData.equals(app.getAppSettings().getSelectionData()))) {
                Simulator.resumeAll();
            }
        } else {
            MessageDialog.getInstance().showInfo(strings.getString("youdidntchoose"));
        }
    }

    private void setButtonsEnabled(boolean enabled) {
        // Every layout is expected to have the OK button; Edit may be missing, hence the null
        // check.
        Button buttonOk = popupElement.findNiftyControl("loadButtonOk", Button.class);
        buttonOk.setEnabled(enabled);
        
        Button buttonEdit = popupElement.findNiftyControl("loadButtonEdit", Button.class);
        if (buttonEdit != null) {
            buttonEdit.setEnabled(enabled);
        }
    }

    /**
     * Rebuilds the item list from the current filter, keeping the previous
     * selection if it is still listed.
     */
    private void refreshItems() {
        // Path of the current selection, or empty when the index is out of range, used to find the
        // same entry again in the new list.
        String selected = "";

        if (selectedIndex < items.length && items[selectedIndex] != null) {
            selected = items[selectedIndex].path;
        }

        items = loadItems(listModel);

        // Falls back to the first entry when the previous selection no longer passes the filter.
        selectedIndex = 0;
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].path.equals(selected)) {
                selectedIndex = i;
                break;
            }
        }
        
        // Old item elements are hidden and disabled at once but only marked for removal, because
        // Nifty removes them later.
        for (Iterator<Element> iterator = itemsPanel.getChildren().iterator();
                iterator.hasNext();) {
            final Element element = iterator.next();
            element.setVisible(false);
            element.disable();
            element.markForRemoval();
        }
        SelectionItemController.reset();

        // Each non-null entry gets a control with id item.<index> that shows its model name and
        // reports key input to this popup.
        itemControllers = new SelectionItemController[items.length];
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                continue;
            }
            ControlBuilder item = new ControlBuilder("item." + i, "SelectionItemControl");
            item.set("theName", items[i].getModelName());
            Element itemElement = item.build(nifty, screen, itemsPanel);
            itemControllers[i] = itemElement.getControl(SelectionItemController.class);
            itemControllers[i].setItemKeyObserver(this);
        }
        // Sizes the list at 20 scaled pixels per row so the scroll range fits the rows; 30 items
        // at scale 1 give 600px.
        itemsPanel.setConstraintHeight(new SizeValue(items.length * 20 * Simulator.scale + "px"));

        element.layoutElements();
        final ScrollPanel scrollPanel = itemsScroll.getNiftyControl(ScrollPanel.class);
        // Jumps to the top; scrollToSelection then moves down only if the selected row is out of
        // view.
        scrollPanel.setVerticalPos(0);
        new FocusTimer(this);
        scrollToSelection();
    }

    @Override
    public final void onIndicesChanged(int[] values) {
        ((SizeModelFilter) listModel).setLayoutFilter(values[0]);
        ((SizeModelFilter) listModel).setSizeRange(values[2]);
        ((SizeModelFilter) listModel).setEngineTypeFilter(values[1]);
        // Saved so the next popup opens with the same filters.
        resolutionSettings[0] = values[0];
        resolutionSettings[1] = values[1];
        resolutionSettings[2] = values[2];

        refreshItems();
    }

    @Override
    public final void selectType(String type) {
        // Remembered for this selection type so it is reapplied next time.
        typeFilters[selectionType.ordinal()] = type;
        listModel.setTypeFilter(type);
        refreshItems();
    }

    @Override
    public final void setFavoritesChecked(boolean checked) {
        // The favorites box limits the list through the filter's search flag.
        listModel.setSearchActive(checked);
        refreshItems();
    }

    @Override
    public final void setFavoriteChecked(boolean checked) {
        // Updates the stored flag for the selected model, then rebuilds the list, since a
        // favorites-only list may now drop that model.
        ModelInfo current = items[selectedIndex];
        if (favorites != null) {
            favorites.setFavorite(current.getModelName(), checked);
        }
        refreshItems();
    }

    @Override
    public final void refresh() {
        if (!refreshing) {
            refreshing = true;
            selectionData.reload();
            refreshItems();
            refreshing = false;
        }
    }

    @Override
    public final void setActive(boolean active) {
        // The argument is ignored: both activating and deactivating reload the directory and
        // rebuild the list.
        this.refresh();
    }

    @Override
    public final void onItemSelected(int index) {
        selectedIndex = index;

        final ModelInfo current = items[selectedIndex];

        if (current != null) {
            // The web button shows the entry's site, or a fixed default address when the stored
            // site is shorter than three characters.
            final Button button = popupElement.findNiftyControl("loadButtonWeb", Button.class);
            String webSite = current.getWebsite();
            if (webSite.length() < 3) {
                webSite = "http://www.flightsim.example";
            } 
            button.setText(webSite);
            final CheckBox checkBox = popupElement.findNiftyControl("#checkFavorite", CheckBox.class);
            if (checkBox != null) {
                // The flag is raised so that anyone asking isFavoriteEnabled can tell this
                // programmatic change from a user click.
                suppressFavoriteEvents = true;
                checkBox.setChecked(favorites.isFavorite(current.getModelName()));
                suppressFavoriteEvents = false;
            }
        }
    
        int selectedPos = this.selectedIndex;
        
        {
            ModelInfo current2 = items[selectedPos];
            // Only the airport layout has this control. It receives a line built from the type
            // label, directory, wind and crash-object notes and the available texture sizes, for
            // example ( low high ) when sizes 0 and 2 are present.
            ResolutionController resolutionListener = popupElement.findControl("resolutionControl", ResolutionController.class);
            if (resolutionListener != null) {
                String typeString = strings.getString("airportType") + ": " + current2.getDirectory();
                if (current2.isWindActive()) {
                    typeString += " " + strings.getString("withWind");
                }
                if (current2.hasTopography()) {
                    typeString += " " + strings.getString("withCrashObjects");
                }

                typeString += " (";

                if (current2.getTextureSizes()[0]) {
                    typeString += " low";
                }
                if (current2.getTextureSizes()[1]) {
                    typeString += " normal";
                }
                if (current2.getTextureSizes()[2]) {
                    typeString += " high";
                }

                typeString += " )";

                resolutionListener.setTypeString(typeString);
            }
        }
        
        // OK and Edit are enabled only when the registry accepts the selected file.
        setButtonsEnabled(ModelRegistry.selectModelForFile(current.path));
        {
        ModelInfo model = current;

        Element imageElement = nifty.findPopupByName("popupLoad").findElementById("newSelectionControl#image");

        NiftyRenderEngine renderEngine = this.nifty.getRenderEngine();
        NiftyImage image = null;

        if (model == null) {
            imageElement.getRenderer(ImageRenderer.class).setImage(image);
        } else {
            String previewFileName = model.getPreviewPath();

            // Splits the preview path at its second-to-last slash: a/b/heli/preview.jpg gives the
            // locator root a/b/ and the asset name heli/preview.jpg.
            int secondToLast = previewFileName.lastIndexOf("/");
            if (secondToLast > 0) {
                String withOut = previewFileName.substring(0, secondToLast);
                int thirdToLast = withOut.lastIndexOf("/");
                String path = previewFileName.substring(0, thirdToLast + 1);
                String name = previewFileName.substring(thirdToLast + 1);
                // The locator is registered only for this one load. Clearing the cache afterwards
                // makes the next load read the file again.
                app.getAssetManager().registerLocator(path, FileLocator.class);
                try {
                    image = renderEngine.createImage(screen, name, false);
                } catch (Exception e) {
                }
                app.getAssetManager().unregisterLocator(path, FileLocator.class);
                ((DesktopAssetManager) app.getAssetManager()).clearCache();
            } 
            if (image == null) {                
                // The fallback is read once from the misc folder under the previewFile name, then
                // cached.
                if (fallbackImage == null) {
                    app.getAssetManager().registerLocator(FilePaths.getMiscPath(), FileLocator.class);
                    fallbackImage = renderEngine.createImage(
                            screen, previewFile, false);
                    app.getAssetManager().unregisterLocator(FilePaths.getMiscPath(), FileLocator.class);
                }
                image = fallbackImage;
            }

            int imageHeight = image.getHeight();
            int imageWidth = image.getWidth();
            int dispWidth;
            int dispHeight;

            // Crops the image to a 3:2.3 aspect. A 600x600 image is too tall, so it keeps width
            // 600 and gets height 460. A 900x400 image is too wide, so it keeps height 400 and
            // gets width 521.
            if (imageHeight > imageWidth / 3f * 2.3f) {
                dispWidth = imageWidth;
                dispHeight = (int) (imageWidth / 3f * 2.3f);
            } else {
                dispHeight = imageHeight;
                dispWidth = (int) (imageHeight * 3f / 2.3f);
            }

            ImageMode imageMode = image.getImageMode();
            // subImage takes x, y, width and height. The crop is centred horizontally and anchored
            // to the bottom, so the 600x600 image starts at 0,140 and the 900x400 image at 189,0.
            imageMode.setParameters("subImage:" + ((imageWidth - dispWidth) / 2) + "," +
                    (imageHeight - dispHeight) + "," + dispWidth + "," + dispHeight);
            image.setImageMode(imageMode);

            imageElement.getRenderer(ImageRenderer.class).setImage(image);
        }
        }

        {
        ModelInfo model = current;
        Element convertElement = nifty.findPopupByName("popupLoad").findElementById("newSelectionControl#scrollText#text");
        TextRenderer textRenderer = convertElement.getRenderer(TextRenderer.class);

        // The details pane shows version, comment and author on separate lines.
        textRenderer.setText("Version: " + model.getVersion() + "\n" + model.getComment() + "\n" +
                "Author: " + model.getAuthor());

        convertElement.layoutElements();

        ScrollPanel scrollPanel = nifty.findPopupByName("popupLoad").findNiftyControl("newSelectionControl#scrollText", ScrollPanel.class);
        scrollPanel.getHeight();
        // Scrolls back to the start of the new text.
        scrollPanel.setVerticalPos(0);
        }
    }

    @Override
    public final void onCancel() {
        // Moves the selection one row up when it is not already on the first row, and focuses that
        // row.
        if (selectedIndex > 0) {
            selectedIndex--;
            itemControllers[selectedIndex].setFocusFromExtern();
        }
        scrollToSelection();
    }

    @Override
    public final void onOpen() {
        // Moves the selection one row down, stopping at the last entry.
        if (selectedIndex < items.length - 1) {
            selectedIndex++;
            itemControllers[selectedIndex].setFocusFromExtern();
        }
        scrollToSelection();
    }

    @Override
    public final void onText(String text) {
        // A single typed character jumps to the first entry whose upper-cased name sorts after it.
        // With Alpha and Bell, typing B selects Bell, because BELL starts with B and is longer.
        // With no match, the last entry is focused.
        if (text != null && text.length() == 1 && items.length > 0) {
            int findIndex = -1;
            for (int i = 0; i < items.length; i++) {
                if (items[i].getModelName().toUpperCase().compareTo(text) > 0) {
                    findIndex = i;
                    break;
                }
            }
            if (findIndex < 0) {
                findIndex = items.length - 1;
            }
            itemControllers[findIndex].setFocusFromExtern();
            scrollToSelection();
        }

    }

    private void scrollToSelection() {
        final ScrollPanel scrollPanel = itemsScroll.getNiftyControl(ScrollPanel.class);
        // Rows are 20 scaled pixels high and about 10.5 rows fit in view. At scale 1, a position
        // of 100 shows rows 5 to 15.5, and selecting row 20 scrolls to (20 - 10.5) * 20 = 190.
        float currentTop = scrollPanel.getVerticalPos() / (20 * Simulator.scale);
        float currentBottom = currentTop + 10.5f;
        if (selectedIndex < currentTop) {
            scrollPanel.setVerticalPos(selectedIndex * 20 * Simulator.scale);
        }
        if (selectedIndex > currentBottom) {
            scrollPanel.setVerticalPos((selectedIndex - 10.5f) * 20 * Simulator.scale);
        }
    }

    @Override
    public final void onClose() {
        // Closing the window counts as confirming the current selection.
        confirmed = true;
        confirmSelection();
    }

    /**
     * Returns the shared array itself, so a caller's changes carry into later popups.
     */
    public static int[] getResolutionSettings() {
        return resolutionSettings;
    }

    private void init(String selectionName, DirectoryIndex selectionData,
            SelectionType selectionType, PropertySink callback,
            SimulatorApp app, NameFlagSettings favorites) {

        this.selectionType = selectionType;
        this.strings = Localization.getInstance().getBundle();
        this.selectionName = selectionName;
        this.callback = callback;
        this.app = app;
        this.selectionData = selectionData;
        this.favorites = favorites;

        if (selectionType == SelectionType.HELICOPTER_SELECTION) {
            listModel = new SizeModelFilter(favorites);
        } else {
            listModel = new TypeModelFilter(favorites);
        }
        
        this.hasSelection = false;
        if (favorites != null) {
            hasSelection = true;
        }
        // For example, 12 types give 8 visible entries and 3 types give 3.
        visibleItems = Math.min(8, selectionData.getTypes().length);

        // The first list, filtered with the new filter's initial settings; selectInitialItem loads
        // it again.
        this.items = this.loadItems(this.listModel);
    }

    /**
     * Creates the popup, the load window and the scrollable panel that holds
     * the list items.
     */
    private void createWindow() {
        // The popup and the window are each built only once; later calls reuse them.
        boolean isCurves = selectionData.getRootPath().equals(FilePaths.getCurvesPath());
        if (popupElement == null) {
            PopupBuilder popupBuilder = new PopupBuilder(getName2() + "Builder");
            popupBuilder.childLayoutAbsolute();
            popupBuilder.registerPopup(nifty);
            popupElement = nifty.createPopupWithId(getName2() + "Builder", getName2());
        }
        String curvesFlag = String.valueOf(isCurves);
        if (element == null) {
            // The window builder and its nested builders read width, height, strings, hasSelection
            // and visibleItems from this popup, so init and the height choice must come before
            // this.
            element = new LoadWindowBuilder(this, "windowLoad", selectionName, curvesFlag, false)
                    .build(nifty, screen, popupElement);
            PanelCreator listCreator = new PanelCreator();
            listCreator.setWidth("100%");
            listCreator.setHeight(340 * Simulator.scale + "");
            listCreator.setChildLayout("vertical");
            Element listPanel = popupElement.findElementById("listPanel");

            ScrollPanelBuilder scrollBuilder = new ScrollPanelBuilder("itemsScroll");
            scrollBuilder.width(300 * Simulator.scale + "px");
            scrollBuilder.height(230 * Simulator.scale + "px");
            scrollBuilder.childLayoutCenter();
            scrollBuilder.childClip(true);
            scrollBuilder.set("horizontal", "false");
            scrollBuilder.font(FontManager.getInstance().getFontFileName());
            scrollBuilder.focusable(false);
            scrollBuilder.set("vertical", "true");
            // stepSize matches the 20-pixel row height that refreshItems and scrollToSelection
            // use.
            scrollBuilder.set("stepSizeY", 180 * Simulator.scale + "");
            scrollBuilder.set("stepSize", 20 * Simulator.scale + "");
            itemsScroll = scrollBuilder.build(nifty, screen, listPanel);
            itemsScroll.layoutElements();

            // The item panel goes inside the scroll panel's child root; refreshItems later
            // replaces its height with one that fits the rows.
            childRoot = itemsScroll.findElementById("#nifty-scrollpanel-child-root");
            PanelCreator itemsCreator = new PanelCreator();
            itemsCreator.setWidth(270 * Simulator.scale + "px");
            itemsCreator.setHeight(230 * Simulator.scale + "px");
            itemsCreator.setChildLayout("vertical");
            itemsCreator.setChildClip("true");
            itemsCreator.setFocusable("false");
            itemsPanel = itemsCreator.create(nifty, screen, childRoot);
            itemsScroll.layoutElements();
        }
    }

    /**
     * Preselects the item that is currently loaded and wires the type and
     * filter controls to this popup.
     */
    private void selectInitialItem() {
        // The index found here refers to the initial list. After the saved filters are applied,
        // refreshItems in the constructor finds the same entry again by its path.
        selectedIndex = 0;
        if (selectionType == SelectionType.HELICOPTER_SELECTION) {
            selectedIndex = helicopterSelectedIndex();
        } else if (selectionType == SelectionType.AIRPORT_SELECTION) {
            selectedIndex = airportSelectedIndex();
        }
        items = loadItems(listModel);

        TypeController typeController = popupElement.findControl("typeControl", TypeController.class);
        // Fills the type control with the index types and the type last chosen for this kind of
        // list.
        typeController.setTypes(selectionData.getTypes(), typeFilters[selectionType.ordinal()]);
        typeController.setTypeObserver(this);

        FilterController filterController = popupElement.findControl("filterControl", FilterController.class);
        // Only the helicopter layout has a filter control.
        if (filterController != null) {
            filterController.setFilterObserver(this);
        }
    }

    private void subscribeEvents() {
        buttonSubscriber = new DialogButtonSubscriber(this);
        windowSubscriber = new DialogCloseSubscriber(this);
        // The four buttons share one subscriber; the window close event has its own.
        nifty.subscribe(screen, "loadButtonCancel", ButtonClickedEvent.class, buttonSubscriber);
        nifty.subscribe(screen, "loadButtonOk", ButtonClickedEvent.class, buttonSubscriber);
        nifty.subscribe(screen, "loadButtonEdit", ButtonClickedEvent.class, buttonSubscriber);
        nifty.subscribe(screen, "loadButtonWeb", ButtonClickedEvent.class, buttonSubscriber);
        nifty.subscribe(screen, "windowLoad", WindowClosedEvent.class, windowSubscriber);
    }

    /**
     * Returns true only while onItemSelected is setting the favorite check box.
     */
    @Override
    public final boolean isFavoriteEnabled() {
        return suppressFavoriteEvents;
    }
    
}
