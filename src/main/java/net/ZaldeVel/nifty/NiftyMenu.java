/*
 * Builds a Nifty GUI popup menu, either a horizontal bar or a vertical list, whose items may open
 * nested NiftyMenu instances as submenus. Items are first recorded as MenuItem objects; open()
 * registers the menu, positions and opens every submenu recursively, and builds the popup elements
 * once through buildPopup. selectItem and clickItem then react to item indices passed as strings,
 * changing highlights, showing or hiding submenu popups and calling the MenuListener. The per-item
 * vectors share item indices, with null placeholders for missing text or check elements. showPopup
 * and hidePopup push this menu onto the shared PopupManager2 stack and pop it off again.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.dynamic.ImageCreator;
import de.lessvoid.nifty.controls.dynamic.PanelCreator;
import de.lessvoid.nifty.controls.dynamic.TextCreator;
import de.lessvoid.nifty.controls.dynamic.attributes.ControlEffectAttributes;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.PanelRenderer;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.tools.SizeValue;
import net.ZaldeVel.menu.SizeProvider;
import net.ZaldeVel.menu.Simulator;

import java.util.Vector;

public final class NiftyMenu {
    /**
     * Element builders shared by every menu instance; each use sets the id and attributes again
     * before creating elements, so any attribute that is not reset carries over from the previous
     * menu.
     */
    private static ControlEffectAttributes fadeAttributes = null;
    private static PopupBuilder popupBuilder = null;
    private static PanelCreator panelCreator = null;
    private static PanelCreator itemPanelCreator = null;
    private static PanelCreator lineBaseCreator = null;
    private static PanelCreator lineCreator = null;
    private static TextCreator textCreator = null;
    private static ImageCreator arrowCreator = null;
    private static ImageCreator okImageCreator = null;
    /**
     * Pixel width of one item. For a horizontal bar it starts at a ninth of the native width and
     * is later recomputed by layout; for a vertical list it comes from the SizeProvider.
     */
    private int itemSize;
    /**
     * Gap in pixels between horizontal items, also kept as a margin from the right screen edge.
     */
    private static int spacing = 1 ;
    /**
     * Depth of the menu most recently shown, shared by all menus; hidePopup sets it to depth - 1,
     * so it reads -1 once a top-level menu is hidden.
     */
    private static int lastDepth = -1 ;
    /**
     * Pixel position of the popup's first item, set by layout() or by the parent's open().
     */
    private int posX;
    private int posY;
    /**
     * Per-item lists indexed like items. textElements holds null for separators and checkElements
     * holds null for items without a check image, while arrowElements only holds the arrows that
     * exist and does not follow item indices.
     */
    private Vector items;
    private Vector itemElements;
    private Vector textElements;
    private Vector checkElements;
    private Vector arrowElements;
    /**
     * One Boolean per item; when true, clicking that plain item leaves the popups open.
     */
    private Vector closeOnClickFlags;
    private Screen screen;
    private Nifty nifty;
    private boolean horizontal;
    /**
     * Set by the parent's open(). Null marks the top menu, which layout() never shifts and at
     * which closeAllPopups() stops.
     */
    private NiftyMenu parent;
    /**
     * Forms every popup and element id; a submenu gets its parent's name plus its item index, e.g.
     * item 2 of "menu" becomes "menu.2".
     */
    private String name;
    /**
     * Single-choice mode: every item gets a check image, and clicking an item checks it while
     * unchecking all the others.
     */
    private boolean closeOnClick;
    private Element popupElement;
    private Element panelElement;
    /**
     * Index of the highlighted item, or -1 when none is highlighted.
     */
    private int selectedIndex = -1 ;
    private MenuListener listener = null ;
    private boolean registered = false ;
    /**
     * Set on the first buildPopup so that elements are created only once.
     */
    private boolean layoutBuilt = false ;
    /**
     * True from showPopup until hidePopup.
     */
    private boolean open = false ;
    /**
     * Nesting level, 0 for the top menu; open() gives each submenu its parent's depth plus one.
     */
    private int depth = 0 ;
    public NiftyMenu(Nifty nifty, Screen screen, int x, int y, boolean horizontal, int depth, SizeProvider sizeProvider) {
        this.nifty = nifty ;
        this.screen = screen ;
        posX = 0 ;
        posY = 0 ;
        this.horizontal = horizontal ;
        items = new Vector() ;
        itemElements = new Vector() ;
        textElements = new Vector() ;
        checkElements = new Vector() ;
        arrowElements = new Vector() ;
        closeOnClickFlags = new Vector() ;
        parent = null ;
        name = "menu" ;
        closeOnClick = false ;
        // Positions stay 0 until layout() or a parent's open() sets them. A bar item is the native
        // render width over nine, rounded up, e.g. 1280 gives ceil(142.2) = 143.
        if (horizontal) {
            itemSize = (int) Math.ceil(nifty.getRenderEngine().getNativeWidth() / 9f );
        } else {
            itemSize = sizeProvider.getSize();
        }
    }
    /**
     * The listener may stay null for selection and single-choice events, but clickItem calls it
     * without a null check when a checkable item is toggled.
     */
    public final void setListener(MenuListener listener) {
        this.listener = listener ;
    }
    /**
     * Always builds a vertical menu at depth 0; the boolean argument sets closeOnClick
     * (single-choice mode), not the orientation.
     */
    public NiftyMenu(Nifty nifty, Screen screen, boolean horizontal, SizeProvider sizeProvider) {
        this(nifty, screen, 0, 0, false, 0, sizeProvider);
        this.closeOnClick = horizontal ;
    }
    public final String getName() {
        return( name );
    }
    public final void setName(String name_) {
        name = name_ ;
    }
    /**
     * Adds an item without a check image; the submenu arrow is requested exactly when a submenu is
     * given.
     */
    public final void addItem(String text, boolean enabled, NiftyMenu subMenu) {
        addItemWithOptions(text, enabled, subMenu, false , subMenu != null );
    }
    public final void addItemWithOptions(String text, boolean enabled, NiftyMenu subMenu, boolean checkable, boolean showArrow) {
        addItemFlagged(text, enabled, subMenu, checkable, showArrow, false );
    }
    /**
     * hasSubMenu mirrors showArrow rather than whether subMenu is set, and it only decides whether
     * buildPopup adds an arrow. The closeOnClick argument is stored per item in closeOnClickFlags,
     * separately from the menu-wide field.
     */
    public final void addItemFlagged(String text, boolean enabied, NiftyMenu subMenu, boolean checkable, boolean showArrow, boolean closeOnClick) {
        MenuItem item = new MenuItem()  ;
        item.text = text ;
        item.enabled = enabied ;
        item.subMenu = subMenu ;
        item.hasSubMenu = showArrow ;
        item.checkable = checkable ;
        items.add(item );
        closeOnClickFlags.add(Boolean.valueOf(closeOnClick )) ;
    }
    /**
     * An index past the end is ignored. Arrows are only created in buildPopup, so a submenu
     * attached after the first open() shows no arrow.
     */
    public final void setSubMenu(int index, NiftyMenu subMenu) {
        if (index < items.size() ) {
            MenuItem item = (MenuItem) items.get(index );
            item.subMenu = subMenu ;
            item.hasSubMenu = (subMenu != null) ;
        }
    }
    /**
     * Recomputes positions within a screen width for this menu and, recursively, for its submenus,
     * then moves any item elements that are already built to match.
     */
    public final void layout(int x, int y, int width) {
        int xp = x ;
        if (horizontal) {
            // For a bar, the width minus 4 px is split evenly, e.g. 1024 with 5 items gives 204 px
            // each; an empty item list throws ArithmeticException.
            itemSize = (width - 4 ) / items.size() ;
        }
        // A submenu that would cross the right edge is pulled back. Under a bar it is
        // right-aligned; under a list it moves left by its own and its parent's item width, e.g. x
        // 900 with both widths 200 on a 1024 screen gives 500.
        if (x + itemSize + spacing >= width &&  parent != null ) {
            if (parent.horizontal) {
                xp = width - spacing - itemSize ;
            } else {
                xp -= itemSize + parent.itemSize ;
            }
        }
        posX = xp ;
        posY = y ;
        // Starts one step before the first item so that the step inside the loop lands on item 0.
        // Under a bar, a child's x is its item's x plus spacing and its y is one line lower; under
        // a list, its x is right of the column and its y is the item's row.
        int x_ = xp ;
        int y_ = posY ;
        if (horizontal) {
            y_ += FontManager.getInstance().getLineHeight() ;
            x_ -= itemSize ;
        } else {
            x_ += itemSize ;
            y_ -= FontManager.getInstance().getLineHeight() ;
        }
        for (int on = 0,  width_ = items.size() ; on < width_ ; ++on) {
            if (horizontal) {
                x_ += itemSize + spacing ;
            } else {
                y_ += FontManager.getInstance().getLineHeight() ;
            }
            if (((MenuItem) items.get(on )).subMenu != null) {
                ((MenuItem) items.get(on )).subMenu.layout(x_, y_, width );
            }
        }
        // This only has an effect once buildPopup has filled itemElements; before that the loop
        // does nothing.
        int xpos = xp ;
        int ypos = posY ;
        for (int on_ = 0 ,  width_ = itemElements.size() ; on_ < width_ ; ++on_) {
            ((Element) itemElements.get(on_ )).setConstraintX(new SizeValue(new StringBuilder().append(xpos ).append( "px" ).toString() ) );
            ((Element) itemElements.get(on_ )).setConstraintY(new SizeValue(new StringBuilder().append(ypos ).append( "px" ).toString() ) );
            if (horizontal) {
                ((Element) itemElements.get(on_ )).setConstraintWidth(new SizeValue(new StringBuilder().append(itemSize ).append( "px" ).toString() ) );
            }
            if (horizontal) {
                xpos += itemSize + spacing ;
            } else {
                ypos += FontManager.getInstance().getLineHeight() ;
            }
        }
    }
    /**
     * Prepares the menu tree: registers this menu once, then places, names and parents each
     * submenu and opens them depth first, then builds its own elements. It shows nothing and
     * leaves the open flag alone; showPopup handles both.
     */
    public final void open() {
        if ( !registered ) {
            NiftyScreenController.getInstance().registerMenu(this );
            registered = true ;
        }
        // Uses the same child offsets as layout(), computed from the current position.
        int x = posX;
        int y = posY;
        if (horizontal) {
            y += FontManager.getInstance().getLineHeight() ;
            x -= itemSize ;
        } else {
            x += itemSize ;
            y -= FontManager.getInstance().getLineHeight() ;
        }
        for (int on = 0, width = items.size() ; on < width ; ++on) {
            if (horizontal) {
                x += itemSize + spacing ;
            } else {
                y += FontManager.getInstance().getLineHeight() ;
            }
            if (((MenuItem) items.get(on )).subMenu != null) {
                NiftyMenu subMenu = ((MenuItem) items.get(on )).subMenu ;
                String name = new StringBuilder().append(this.name ).append( "." ).append(on ).toString() ;
                subMenu.posX = x ;
                subMenu.posY = y ;
                subMenu.name = name ;
                subMenu.parent = this ;
                // keep the sub menu inside the visible screen width
                if (x + subMenu.itemSize + spacing >= subMenu.nifty.getRenderEngine().getWidth() ) {
                    if (horizontal) {
                        subMenu.posX = subMenu.nifty.getRenderEngine().getWidth() - spacing - subMenu.itemSize ;
                    } else {
                        subMenu.posX = x - (int) (itemSize * 1.8d );
                    }
                }
                if (this != null) {
                    subMenu.depth = depth + 1 ;
                }
                ((MenuItem) items.get(on )).subMenu.open();
            }
        }
        // Built after all submenus, which have already built their own elements.
        buildPopup();
    }
    /**
     * Creates the popup, its panel and one panel per item, holding either text or a separator
     * line, plus an optional hidden check image and an optional arrow. Item ids embed the name and
     * index, as do the mouse-over and click interaction strings.
     */
    private void buildPopup() {
        if (layoutBuilt) {
            return;
        }
        layoutBuilt = true ;
        int x = posX;
        int y = posY;
        if (fadeAttributes == null) {
            fadeAttributes = new ControlEffectAttributes() ;
        }
        // The shared fade effect is reset on every build and reused both when items activate and
        // when check images show.
        fadeAttributes.setName("fade" );
        fadeAttributes.setAttribute("start" , "#0" );
        fadeAttributes.setAttribute("end" , "#f" );
        fadeAttributes.setAttribute("length" , "250" );
        fadeAttributes.setAttribute("post" , "false" );
        if (popupBuilder == null) {
            // The builder is created once with the first menu's name; later builds rename it and
            // register it again, so each menu's popup definition gets its own id.
            popupBuilder = new PopupBuilder(new StringBuilder().append("popupBuilder" ).append(name ).toString() );
            popupBuilder.registerPopup(nifty );
        }
        popupBuilder.id(new StringBuilder().append("popupBuilder" ).append(name ).toString() );
        popupBuilder.childLayoutAbsolute();
        popupBuilder.interactOnClick(new StringBuilder().append("close(popup" ).append(name ).append( ")" ).toString() );
        popupBuilder.interactOnRelease("myOnRelease()" );
        popupBuilder.registerPopup(nifty );
        // The popup definition id is "popupBuilder" plus name, and the live popup id is "popup"
        // plus name, which is the id used by showPopup, hidePopup and the close interaction.
        popupElement = nifty.createPopupWithId(new StringBuilder().append("popupBuilder" ).append(name ).toString() , new StringBuilder().append("popup" ).append(name ).toString() );
        if (panelCreator == null) {
            panelCreator = new PanelCreator(new StringBuilder().append("panelBuilder" ).append(name ).toString() );
        }
        panelCreator.setId(new StringBuilder().append("panelBuilder" ).append(name ).toString() );
        // A bar is one text line high across the full width; a list panel fills the popup.
        if (horizontal) {
            panelCreator.setChildLayout("absolute" );
            panelCreator.setWidth("100%" );
            panelCreator.setHeight(new StringBuilder().append(FontManager.getInstance().getLineHeight() ).append( "px" ).toString() );
        } else {
            panelCreator.setChildLayout("absolute" );
            panelCreator.setWidth("100%" );
            panelCreator.setHeight("100%" );
        }
        panelElement = panelCreator.create(nifty, screen, popupElement );
        for (int on = 0,  width = items.size() ; on < width ; ++on) {
            if (itemPanelCreator == null) {
                itemPanelCreator = new PanelCreator() ;
            }
            itemPanelCreator.setId(new StringBuilder().append(name ).append(on ).toString() );
            itemPanelCreator.setChildLayout("horizontal" );
            itemPanelCreator.setBackgroundColor(GuiTheme.lightHexAlt );
            itemPanelCreator.setInteractOnMouseOver(new StringBuilder().append("mouseOverMenu(" ).append(name ).append( "," ).append(on ).append( ")" ).toString() );
            itemPanelCreator.setInteractOnClick(new StringBuilder().append("menuClicked(" ).append(name ).append( "," ).append(on ).append( ")" ).toString() );
            itemPanelCreator.addEffectsOnActive(fadeAttributes );
            String height_ ;
            if (horizontal) {
                height_ = new StringBuilder().append("100%" ).toString() ;
            } else {
                height_ = new StringBuilder().append(FontManager.getInstance().getLineHeight() ).append( "px" ).toString() ;
            }
            String width_ = new StringBuilder().append(itemSize ).append( "px" ).toString() ;
            itemPanelCreator.setHeight(height_ );
            itemPanelCreator.setWidth(width_ );
            // Items are placed absolutely; x and y advance at the end of each pass, by item width
            // plus spacing for a bar or by one line for a list.
            itemPanelCreator.setX(new StringBuilder().append(x ).append( "px" ).toString() );
            itemPanelCreator.setY(new StringBuilder().append(y ).append( "px" ).toString() );
            itemPanelCreator.setChildClip("true" );
            Element itemElement = itemPanelCreator.create(nifty, screen, panelElement );
            itemElements.add(itemElement );
            if (((MenuItem) items.get(on )).text.startsWith("---" )) {
                if (lineBaseCreator == null) {
                    lineBaseCreator = new PanelCreator() ;
                }
                lineBaseCreator.setId(new StringBuilder().append("pbl" ).append(name ).append( "linebase" ).append(on ).toString() );
                lineBaseCreator.setChildLayout("center" );
                lineBaseCreator.setWidth("100%" );
                lineBaseCreator.setHeight("100%" );
                Element baseElement = lineBaseCreator.create(nifty, screen, itemElement );
                if (lineCreator == null) {
                    lineCreator = new PanelCreator() ;
                }
                lineCreator.setId(new StringBuilder().append("pl" ).append(name ).append( "line" ).append(on ).toString() );
                lineCreator.setChildLayout("center" );
                lineCreator.setBackgroundColor(GuiTheme.darkHex );
                lineCreator.setWidth("90%" );
                lineCreator.setHeight("1px" );
                lineCreator.create(nifty, screen, baseElement );
                textElements.add(null );
            } else {
                // Unlike the other creators, a new TextCreator is made for every item. The text
                // width leaves 20 * scale pixels of the item width free, e.g. 200 at scale 1
                // leaves 180, and the label gets two leading spaces.
                textCreator = new TextCreator(new StringBuilder().append("text" ).append(name ).append(on ).toString() ) ;
                textCreator.setId(new StringBuilder().append("text" ).append(name ).append(on ).toString() );
                textCreator.setWidth(new StringBuilder().append(itemSize - (20 * Simulator.scale )).append( "px" ).toString() );
                textCreator.setHeight("100%" );
                textCreator.setColor(GuiTheme.darkHex );
                textCreator.setTextHAlign("left" );
                textCreator.setFont(FontManager.getInstance().getFontFileName() );
                textCreator.setText(new StringBuilder().append("  " ).append(((MenuItem) items.get(on )).text ).toString() );
                textElements.add(textCreator.create(nifty, screen, itemElement ));
            }
            // Every item of a single-choice menu, and each checkable item, gets a hidden check
            // image; other items get a null entry so checkElements indices match item indices.
            if (closeOnClick || ((MenuItem) items.get(on )).checkable) {
                if (okImageCreator == null) {
                    okImageCreator = new ImageCreator() ;
                }
                okImageCreator.setId(new StringBuilder().append(name ).append("image" ).append(on ).toString() );
                okImageCreator.setFilename("images/okblue.png" );
                okImageCreator.setBackgroundImage("images/okblue.png" );
                okImageCreator.setImageMode("normal" );
                okImageCreator.setWidth(new StringBuilder().append(18 * Simulator.scale ).append( "px" ).toString() );
                okImageCreator.setHeight(new StringBuilder().append(18 * Simulator.scale ).append( "px" ).toString() );
                okImageCreator.addEffectsOnShow(fadeAttributes );
                Element okImage = okImageCreator.create(nifty, screen, itemElement );
                okImage.setVisible(false );
                checkElements.add(okImage );
            } else {
                checkElements.add(null );
            }
            // Arrows appear only in vertical lists and get no placeholder when absent.
            if ( !horizontal && ((MenuItem) items.get(on )).hasSubMenu) {
                if (arrowCreator == null) {
                    arrowCreator = new ImageCreator(new StringBuilder().append("pfeil" ).append(name ).append(on ).toString() ) ;
                }
                arrowCreator.setId(new StringBuilder().append("pfeil" ).append(name ).append(on ).toString() );
                arrowCreator.setFilename("images/pfeilblack.png" );
                arrowCreator.setBackgroundImage("images/pfeilblack.png" );
                arrowCreator.setWidth(new StringBuilder().append(18 * Simulator.scale ).append( "px" ).toString() );
                arrowCreator.setHeight(new StringBuilder().append(18 * Simulator.scale ).append( "px" ).toString() );
                Element arrowElement = arrowCreator.create(nifty, screen, itemElement );
                arrowElements.add(arrowElement );
            }
            if (horizontal) {
                x += itemSize + spacing ;
            } else {
                y += FontManager.getInstance().getLineHeight() ;
            }
        }
        // Applies enabled states recorded before the elements existed, greying text and disabling
        // elements.
        for (int on_ = 0 ,  width_ = items.size() ; on_ < width_ ; ++on_) {
            setItemEnabled(on_, ((MenuItem) items.get(on_ )).enabled);
        }
        // Every check image starts hidden, whatever the items' selected flags say.
        for (int on__ = 0 ,  width__ = checkElements.size() ; on__ < width__ ; ++on__) {
            if (checkElements.get(on__ ) != null) {
                ((Element) checkElements.get(on__ )).setVisible(false );
            }
        }
    }
    /**
     * Moves the highlight to the item whose index is given as a decimal string. The old item gets
     * its normal colors back and its submenu hidden; the new one gets accent colors and its
     * submenu shown. A non-numeric id throws NumberFormatException, and an index out of range or
     * equal to the current one changes nothing.
     */
    public final void selectItem(String id) {
        int index = Integer.parseInt(id );
        // Bounded by itemElements, so nothing happens before buildPopup.
        if (index >= 0 && index < itemElements.size() ) {
            if (index != selectedIndex) {
                if (selectedIndex >= 0) {
                    PanelRenderer pr = ((Element) itemElements.get(selectedIndex )).getRenderer(PanelRenderer.class );
                    pr.setBackgroundColor(GuiTheme.lightColorAlt );
                    // A separator item has a null text element, so its text is not recoloured.
                    if (textElements.get(selectedIndex ) != null) {
                        TextRenderer tr = ((Element) textElements.get(selectedIndex )).getRenderer(TextRenderer.class );
                        tr.setColor(GuiTheme.darkHexColor );
                    }
                    if (((MenuItem) items.get(selectedIndex )).subMenu != null) {
                        ((MenuItem) items.get(selectedIndex )).subMenu.hidePopup();
                    }
                }
                selectedIndex = index ;
                PanelRenderer pr_ = ((Element) itemElements.get(selectedIndex )).getRenderer(PanelRenderer.class );
                pr_.setBackgroundColor(GuiTheme.accentColorAlt );
                if (textElements.get(selectedIndex ) != null) {
                    TextRenderer tr_ = ((Element) textElements.get(selectedIndex )).getRenderer(TextRenderer.class );
                    tr_.setColor(GuiTheme.darkColorAlt );
                }
                if (((MenuItem) items.get(index )).subMenu != null) {
                    ((MenuItem) items.get(index )).subMenu.showPopup();
                }
            }
        }
    }
    /**
     * Handles a click on the item whose index is given as a string. A submenu item shows its
     * submenu if that submenu is not open; other items act according to the menu's mode.
     */
    public final void clickItem(String id) {
        int index = Integer.parseInt(id );
        if (index >= 0 && index < items.size() ) {
            if (((MenuItem) items.get(index )).subMenu != null) {
                if ( !((MenuItem) items.get(index )).subMenu.open) {
                    ((MenuItem) items.get(index )).subMenu.showPopup();
                }
            } else {
                // In single-choice mode, an item that is already checked stays checked.
                if (closeOnClick) {
                    if ( !((MenuItem) items.get(index )).selected) {
                        highlightItem(index );
                    }
                } else if (((MenuItem) items.get(index )).checkable) {
                    // Checkable items toggle their selected flag and check image, and the listener
                    // must be set here.
                    if ( !((MenuItem) items.get(index )).selected) {
                        ((MenuItem) items.get(index )).selected = true ;
                        ((Element) checkElements.get(index )).setVisible(true );
                        listener.onItemChecked(index );
                    } else {
                        ((MenuItem) items.get(index )).selected = false ;
                        ((Element) checkElements.get(index )).setVisible(false );
                        listener.onItemUnchecked(index );
                    }
                } else {
                    // A plain item closes this menu and its ancestors unless its own flag says
                    // otherwise; when they close, that happens before the listener call.
                    boolean standardBehaviour = ((Boolean) closeOnClickFlags.get(index )).booleanValue() ;
                    if ( !standardBehaviour) {
                        closeAllPopups();
                    }
                    if (listener != null) {
                        listener.onItemSelected(index );
                    }
                }
            }
        }
    }
    /**
     * Pushes this menu onto the PopupManager2 stack by first incrementing the index, then storing
     * the name and controller, and asks Nifty to show it. It does not check open, so each call
     * adds another entry.
     */
    public final void showPopup() {
        lastDepth = depth ;
        PopupManager2 pm = PopupManager2.getInstance();
        String popup = new StringBuilder().append("popup" ).append(name ).toString() ;
        pm.activeIndex++ ;
        pm.screenNames[pm.activeIndex] = popup ;
        pm.popupControllers[pm.activeIndex] = this ;
        pm.nifty.showPopup(screen, popup, (Element) null );
        open = true ;
        Simulator.getInstance().getHud().updateCursorState();
    }
    /**
     * Hides submenus first, clears the highlight, then pops the manager stack only if this popup
     * is on top; calling it when not open does nothing.
     */
    public final void hidePopup() {
        if ( !open) {
            return;
        }
        // Children are hidden before this menu because they were pushed after it, and the stack
        // pop below only happens for the top entry.
        for (int on = items.size() - 1 ; on >= 0 ; --on) {
            if (((MenuItem) items.get(on )).subMenu != null) {
                ((MenuItem) items.get(on )).subMenu.hidePopup();
            }
        }
        if (selectedIndex >= 0) {
            PanelRenderer pr = ((Element) itemElements.get(selectedIndex )).getRenderer(PanelRenderer.class );
            pr.setBackgroundColor(GuiTheme.lightColorAlt );
            if (textElements.get(selectedIndex ) != null) {
                TextRenderer tr = ((Element) textElements.get(selectedIndex )).getRenderer(TextRenderer.class );
                tr.setColor(GuiTheme.darkHexColor );
            }
            selectedIndex = -1 ;
        }
        PopupManager2 pm = PopupManager2.getInstance();
        String popup = new StringBuilder().append("popup" ).append(name ).toString() ;
        // Names are compared ignoring case. If another popup is on top, Nifty is not asked to
        // close this one, yet open still turns false.
        if (pm.screenNames[pm.activeIndex].equalsIgnoreCase(popup )) {
            pm.nifty.closePopup(popup );
            pm.screenNames[pm.activeIndex] = null ;
            pm.popupControllers[pm.activeIndex] = null ;
            pm.activeIndex-- ;
        }
        open = false ;
        // E.g. a top-level menu at depth 0 leaves -1, which triggers the cursor update below;
        // hiding a submenu does not.
        lastDepth = depth - 1 ;
        if (lastDepth == -1 ) {
            Simulator.getInstance().getHud().updateCursorState();
        }
    }
    /**
     * Walks from this menu up through its parents, clearing each highlight and hiding each popup,
     * so the deepest menu is hidden before its ancestors.
     */
    public final void closeAllPopups() {
        for (NiftyMenu parent_ = this ; parent_ != null ; parent_ = parent_.parent) {
            if (parent_.selectedIndex >= 0) {
                PanelRenderer pr = ((Element) parent_.itemElements.get(parent_.selectedIndex )).getRenderer(PanelRenderer.class) ;
                pr.setBackgroundColor(GuiTheme.lightColorAlt );
                if (parent_.textElements.get(parent_.selectedIndex ) != null) {
                    TextRenderer tr = ((Element) parent_.textElements.get(parent_.selectedIndex )).getRenderer(TextRenderer.class );
                    tr.setColor(GuiTheme.darkHexColor );
                }
                parent_.selectedIndex = -1 ;
            }
            parent_.hidePopup();
        }
    }
    /**
     * Checks newItem and unchecks every other item, calling onItemUnchecked only for items that
     * were checked. It needs a check image for every item, which single-choice menus have once
     * built; an index out of range just unchecks everything.
     */
    public final void highlightItem(int newItem) {
        for (int on = 0, width = items.size() ; on < width ; ++on) {
            if (on == newItem) {
                ((Element) checkElements.get(on )).setVisible(true );
                ((MenuItem) items.get(on )).selected = true ;
                if (listener != null) {
                    listener.onItemChecked(newItem );
                }
            } else {
                ((Element) checkElements.get(on )).setVisible(false );
                if (((MenuItem) items.get(on )).selected) {
                    ((MenuItem) items.get(on )).selected = false ;
                    if (listener != null) {
                        listener.onItemUnchecked(on );
                    }
                }
            }
        }
    }
    /**
     * An index out of range is ignored. The enabled flag is always stored, while the text color
     * and element state change only where elements exist.
     */
    public final void setItemEnabled(int item, boolean enabled) {
        if (item >= 0 && item < items.size() ) {
            ((MenuItem) items.get(item )).enabled = enabled ;
            if (enabled) {
                if (item < textElements.size() && textElements.get(item ) != null && ((Element) textElements.get(item )).getRenderer(TextRenderer.class ) != null) {
                    ((Element) textElements.get(item )).getRenderer(TextRenderer.class ).setColor(GuiTheme.darkHexColor );
                }
            } else if (item < textElements.size() && textElements.get(item ) != null && ((Element) textElements.get(item )).getRenderer(TextRenderer.class ) != null) {
                ((Element) textElements.get(item )).getRenderer(TextRenderer.class ).setColor(GuiTheme.gray );
            }
            // Before buildPopup itemElements is empty, so Vector.get throws
            // ArrayIndexOutOfBoundsException, a subclass of the caught exception, and only the
            // flag is kept.
            if (enabled) {
                try {
                    if (itemElements.get(item ) == null) {
                        return;
                    }
                    ((Element) itemElements.get(item )).enable();
                } catch (IndexOutOfBoundsException e) {
                }
            } else {
                try {
                    if (itemElements.get(item ) == null) {
                        return;
                    }
                    ((Element) itemElements.get(item )).disable();
                } catch (IndexOutOfBoundsException e_) {
                }
            }
        }
    }
    /**
     * Adds the same two leading spaces as buildPopup; the index must name a built, non-separator
     * item, since its text element is used without a check.
     */
    public final void setItemText(int index, String text) {
        ((Element) textElements.get(index )).getRenderer(TextRenderer.class ).setText(new StringBuilder().append("  " ).append(text ).toString() );
    }
    /**
     * Destroys submenus first, then removes check, text, arrow and item elements before the panel;
     * removeElement skips the null placeholders, and the item records are cleared as well.
     */
    public final void destroy() {
        for (int on = 0 ,  width = items.size() ; on < width ; ++on) {
            if (((MenuItem) items.get(on )).subMenu != null) {
                ((MenuItem) items.get(on )).subMenu.destroy();
            }
        }
        for (int on_ = 0 ,  width_ = checkElements.size() ; on_ < width_ ; ++on_) {
            removeElement((Element) checkElements.get(on_ ));
        }
        for (int on__ = 0 ,  width__ = textElements.size() ; on__ < width__ ; ++on__) {
            removeElement((Element) textElements.get(on__ ));
        }
        for (int on___ = 0 ,  width___ = arrowElements.size() ; on___ < width___ ; ++on___) {
            removeElement((Element) arrowElements.get(on___ ));
        }
        for (int on____ = 0 ,  width____ = itemElements.size() ; on____ < width____ ; ++on____) {
            removeElement((Element) itemElements.get(on____ ));
        }
        removeElement(panelElement );
        items.clear() ;
        itemElements.clear() ;
        textElements.clear() ;
        checkElements.clear() ;
        arrowElements.clear() ;
    }
    public final int getItemCount() {
        return items.size() ;
    }
    /**
     * Sets a check state without calling the listener. It does nothing when the state is unchanged
     * and only toggles the image where one was built.
     */
    public final void setItemChecked(int item, boolean checked) {
        if (((MenuItem) items.get(item )).selected == checked) {
            return;
        }
        if (checked) {
            ((MenuItem) items.get(item )).selected = true ;
            if (checkElements.get(item ) != null) {
                ((Element) checkElements.get(item )).setVisible(true );
            }
        } else {
            ((MenuItem) items.get(item )).selected = false ;
            if (checkElements.get(item ) != null) {
                ((Element) checkElements.get(item )).setVisible(false );
            }
        }
    }
    private void removeElement(Element e) {
        if (e != null) {
            nifty.removeElement(screen, e );
        }
    }
    public final boolean isOpen() {
        return open ;
    }
    /**
     * Unchecks every item in this menu and its submenus without calling the listener.
     */
    public final void reset() {
        for (int on = 0 ,  width = items.size() ; on < width ; ++on) {
            if (((MenuItem) items.get(on )).subMenu != null) {
                ((MenuItem) items.get(on )).subMenu.reset();
            }
        }
        for (int on_ = 0 ,  width_ = checkElements.size() ; on_ < width_ ; ++on_) {
            if (checkElements.get(on_ ) != null) {
                ((Element) checkElements.get(on_ )).setVisible(false );
            }
        }
        for (int on__ = 0 ,  width__ = items.size() ; on__ < width__ ; ++on__) {
            ((MenuItem) items.get(on__ )).selected = false ;
        }
    }
    public final int getY() {
        return posY;
    }
    /**
     * Static, so shared by all menus; it is -1 before any popup has been shown.
     */
    public static int getLastDepth() {
        return lastDepth;
    }
}
