/*
 * Builds a resizable terminal window made of a vertical-only scroll panel and a bottom bar with a
 * resize handle. The scroll panel holds one wrapping text element. appendText replaces the shown
 * text and scrolls to the end. onDragged resizes through BasePopup, and onResized reapplies the
 * scroll panel and text sizes and asks ConsoleLog to refresh. Closing the window triggers
 * TerminalCloseSubscriber.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.ScrollPanel;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.controls.dynamic.PanelCreator;
import de.lessvoid.nifty.controls.dynamic.TextCreator;
import de.lessvoid.nifty.controls.scrollpanel.builder.ScrollPanelBuilder;
import de.lessvoid.nifty.controls.window.builder.WindowBuilder;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.tools.SizeValue;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.GuiTheme;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

public final class TerminalWindow extends BasePopup {

    private Screen screen;
    private Nifty nifty;

    /**
     * Scroll panel whose height is tied to the window height in the constructor and in onResized.
     */
    private Element scrollPanel;
    private Element scrollChild;
    private Element contentPanel;
    /**
     * The only text element. Its whole text is replaced on each append.
     */
    private Element textElement;
    private SimulatorApp owner;
    private EventTopicSubscriber closeSubscriber;

    public TerminalWindow(SimulatorApp owner, int x, int y, int w, int h) {
        super(w, h, 200 * Simulator.scale, 1200 * Simulator.scale, 100 * Simulator.scale, 800 * Simulator.scale, owner.getRootElement().getId());
        this.owner = owner;
        this.screen = owner.getScreen();
        this.nifty = owner.getNifty();

        int windX, windY;
        windX = x;
        windY = y;
        // The elements are built only when the base has no element yet. The close subscription
        // below is made either way.
        if (element == null) {
            WindowBuilder windowBuilder = new WindowBuilder("terminal", Localization.getInstance().getBundle().getString("terminal"));
            windowBuilder.set("revert", "false");
            windowBuilder.set("drop", "false");
            windowBuilder.height(this.height + "px");
            windowBuilder.width(this.width + "px");
            windowBuilder.x(windX + "px");
            windowBuilder.y(windY + "px");
            windowBuilder.set("hideOnClose", "true");
            windowBuilder.backgroundColor("#666a");
            windowBuilder.childLayoutVertical();
            windowBuilder.focusable(false);

            this.element = windowBuilder.build(this.nifty, this.screen, this.owner.getRootElement());
            ScrollPanelBuilder builder = new ScrollPanelBuilder("terminal_");
            builder.width("100%");
            // Leaves 40 scaled pixels of the window for the rows outside the scroll area, such as
            // the 20-pixel bottom bar. For example, a height of 400 at scale 1 gives 360px.
            // onResized uses the same formula.
            builder.height(this.height - 40 * Simulator.scale + "px");
            builder.childLayoutCenter();
            builder.childClip(true);
            builder.set("horizontal", "false");
            builder.font(FontManager.getInstance().getFontFileName());
            builder.focusable(false);
            builder.style("base-font");
            builder.set("vertical", "true");
            builder.set("stepSizeY", 18 * Simulator.scale + "");
            this.scrollPanel = builder.build(this.nifty, this.screen, this.element);
            this.scrollPanel.layoutElements();

            // Content is attached to the scroll panel's inner child root, not to the panel itself,
            // so that it scrolls.
            this.scrollChild = this.scrollPanel.findElementById("#nifty-scrollpanel-child-root");

            PanelCreator contentPanelCreator = new PanelCreator();
            contentPanelCreator.setWidth("100%");
            contentPanelCreator.setHeight("1000px");
            contentPanelCreator.setChildLayout("center");
            contentPanelCreator.setX("0px");

            contentPanelCreator.setY("0px");
            contentPanelCreator.setChildClip("true");
            contentPanelCreator.setFocusable("true");
            this.contentPanel = contentPanelCreator.create(this.nifty, this.screen, this.scrollChild);
            this.contentPanel.layoutElements();
            // Bottom-aligned, wrapping white text that fills the content panel.
            TextCreator textCreator = new TextCreator("");
            textCreator.setWidth("100%");
            textCreator.setHeight("100%");

            textCreator.setFocusable("true");
            textCreator.setStyle("base-font");
            textCreator.setTextHAlign("left");
            textCreator.setVAlign("bottom");
            textCreator.setVisibleToMouse("true");
            textCreator.setWrap(true);
            textCreator.setColor(GuiTheme.whiteHex);
            this.textElement = textCreator.create(this.nifty, this.screen, this.contentPanel);
            // Bottom bar below the scroll area, split 60% spacer, 30% control box and 10% resize
            // handle.
            PanelCreator bottomBarCreator = new PanelCreator();
            bottomBarCreator.setWidth("100%");
            bottomBarCreator.setHeight(20 * Simulator.scale + "px");
            bottomBarCreator.setStyle("helix-panel");
            bottomBarCreator.setChildLayout("horizontal");
            bottomBarCreator.setFocusable("false");
            Element panel = bottomBarCreator.create(this.nifty, this.screen, this.element);

            PanelCreator bottomLeftSpaceCreator = new PanelCreator();
            bottomLeftSpaceCreator.setWidth("60%");
            bottomLeftSpaceCreator.setHeight("100%");
            bottomLeftSpaceCreator.setStyle("helix-panel");
            bottomLeftSpaceCreator.setChildLayout("horizontal");
            bottomLeftSpaceCreator.setFocusable("false");
            bottomLeftSpaceCreator.create(this.nifty, this.screen, panel);

            PanelCreator controlBoxCreator = new PanelCreator();
            controlBoxCreator.setWidth("30%");
            controlBoxCreator.setHeight("100%");

            controlBoxCreator.setChildLayout("horizontal");
            controlBoxCreator.setFocusable("false");
            controlBoxCreator.setStyle("base-font");
            controlBoxCreator.create(this.nifty, this.screen, panel);

            PanelCreator resizePaneCreator = new PanelCreator("resizePanel");
            resizePaneCreator.setWidth("10%");
            resizePaneCreator.setHeight("100%");

            resizePaneCreator.setChildLayout("horizontal");

            resizePaneCreator.setFocusable("false");
            resizePaneCreator.setVisibleToMouse("true");
            // Nifty resolves these interact strings as methods on the screen controller when the
            // handle is pressed and released.
            resizePaneCreator.setInteractOnClick("onResizeTerminalClick()");
            resizePaneCreator.setInteractOnRelease("onResizeTerminalRelease()");
            resizePaneCreator.create(this.nifty, this.screen, panel);
        }

        closeSubscriber = new TerminalCloseSubscriber(this);
        this.nifty.subscribe(this.screen, "terminal", WindowClosedEvent.class, this.closeSubscriber);
    }

    /**
     * Replaces the displayed text and drops its last character, for example turning "abc\n" into
     * "abc". The empty-string guard avoids substring(0, -1).
     */
    public final void appendText(String text) {
        if (text.length() > 0) {
            textElement.getRenderer(TextRenderer.class).setText(text.substring(0, text.length() - 1));
            // Keeps 4 px clear of the parent's width before the text is laid out again.
            textElement.setWidth(textElement.getParent().getWidth() - 4);
            textElement.resetLayout();
            int scrollHeight = scrollPanel.getNiftyControl(ScrollPanel.class).getHeight();
            // Requests a vertical position 10000 px beyond the panel height, so the view scrolls
            // toward the newest text at the bottom.
            scrollPanel.getNiftyControl(ScrollPanel.class).setVerticalPos(scrollHeight + 10000);
            scrollPanel.getNiftyControl(ScrollPanel.class).setFocusable(true);
        }
    }

    @Override
    public final void onChanged() {
    }

    @Override
    public final float getWidth3() {
        return (float) width;
    }

    @Override
    public final float getHeight3() {
        return (float) height;
    }

    @Override
    protected final void onResized() {
        scrollPanel.setConstraintWidth(new SizeValue("100%"));
        textElement.setConstraintWidth(new SizeValue("100%"));
        scrollPanel.setConstraintHeight(
                new SizeValue(height - 40 * Simulator.scale + "px"));
        ConsoleLog.getInstance().refresh();
    }

    @Override
    public final void onDragged(float relX, float relY) {
        newSize(0, 0, (int) (element.getWidth() + relX), (int) (element.getHeight() + relY));
    }
}
