/*
 * Drives one control inside the popup named "popupStatistics". It stores an online link, shows a
 * localized date in its child elements and subscribes a NewsSubscriber to its own "#buttonOnline"
 * button. setOnline records the link and disables that button when the link does not begin with
 * "http". online() opens the link in a browser under the same check. bind must run before init,
 * because init subscribes through the stored Nifty and Screen.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.Button;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.i18n.Localization;

import org.bushe.swing.event.EventTopicSubscriber;

import utils.BrowserLaunch;

public class NewsStatController implements Controller {

    private Nifty nifty;
    private Screen screen;
    private String controlId;
    private String onlineUrl;

    private EventTopicSubscriber onlineSubscriber;

    @Override
    public void bind(Nifty nifty, Screen screen, Element element, Parameters parameter) {
        this.nifty = nifty;
        this.screen = screen;
    }

    @Override
    public void init(Parameters parameter) {
        controlId = parameter.get("id");

        // The subscriber is created and registered only once, so a repeated init does not add a
        // second listener for the same button.
        if(onlineSubscriber == null) {
            onlineSubscriber = new NewsSubscriber(this);
            nifty.subscribe(screen, controlId + "#buttonOnline", ButtonClickedEvent.class, onlineSubscriber);
        }
    }

    @Override
    public void onStartScreen() {
    }

    @Override
    public void onFocus(boolean getFocus) {
    }

    @Override
    public boolean inputEvent(NiftyInputEvent inputEvent) {
        return false;
    }

    @Override
    public void onEndScreen() {
    }

    /**
     * url must be non-null. A value such as "none" disables the button. A value beginning with
     * "http" leaves the button's state unchanged, so it does not re-enable a button disabled
     * earlier.
     */
    public void setOnline(String url) {
        this.onlineUrl = url;
        if(!url.startsWith("http")) {
            Element w = nifty.findPopupByName("popupStatistics");
            Button b = w.findNiftyControl(controlId + "#buttonOnline", Button.class);
            b.setEnabled(false);
        }
    }

    public void setDate(int day, int month, int year) {
        Element w = nifty.findPopupByName("popupStatistics");
        // Child ids are prefixed with this control's id, so several such controls can sit in one
        // popup without clashing.
        Element e = w.findElementById(controlId + "#date");
        TextRenderer renderer = e.getRenderer(TextRenderer.class);
        renderer.setText(Localization.getInstance().formatDate(day, month, year));
    }

    /**
     * setOnline must have run first, since onlineUrl is read directly here. Links not beginning
     * with "http" are ignored.
     */
    final void online() {
        if(onlineUrl.startsWith("http")) {
            BrowserLaunch.openURL(onlineUrl);
        }
    }
}
