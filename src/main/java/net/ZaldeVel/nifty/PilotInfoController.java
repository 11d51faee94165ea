/*
 * Manages one pilot row in a list: name labels, two visibility checkboxes, keyboard handling and a
 * focus highlight. The row index is parsed from the end of its control id and passed to an
 * attached ThrottleCurveView whenever the row gains focus. Focus is tracked across all rows
 * through a static last-focused name, so highlighting one row clears the background of the row
 * highlighted before. hide blanks and hides the row's contents and sets a flag. setHeliVisible or
 * setChatVisible brings the row back before changing a checkbox.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.PanelRenderer;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.input.NiftyStandardInputEvent;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;

import org.bushe.swing.event.EventTopicSubscriber;

public class PilotInfoController implements Controller {

    private Nifty nifty;

    private Screen screen;

    private String controlId;
    
    /**
     * Optional. Every call on it is guarded by a null check.
     */
    private ThrottleCurveView dropDownObserver = null;
    
    /**
     * True after hide. onFocus does not highlight a hidden row.
     */
    private boolean hidden = false;

    int pilotIndex;

    boolean active = true;

    /**
     * Shared by all rows, taken from the theme's translucent accent colour.
     */
    private static Color highlightColor = new Color(GuiTheme.accentTranslucentHex);

    /**
     * Shared by every instance. It names the row that was highlighted or focused last.
     */
    private static String lastFocusedName = null;

    private EventTopicSubscriber checkBoxSubscriber;

    VisibilityListener checkboxObserver = null;

    @Override
    public void bind(Nifty nifty, Screen screen, Element element, Parameters parameter) {
        this.nifty = nifty;
        this.screen = screen;
    }
    
    private void makeControls() {
        // observing checkboxes
        if (checkBoxSubscriber == null) {
            // The same listener object receives state changes from both checkboxes.
            checkBoxSubscriber = new VisibilityCheckBoxListener(this);
        }
        nifty.subscribe(screen, controlId + "#chatVisible", CheckBoxStateChangedEvent.class, checkBoxSubscriber);
        nifty.subscribe(screen, controlId + "#heliVisible", CheckBoxStateChangedEvent.class, checkBoxSubscriber);
    }

    @Override
    public void init(Parameters parameter) {
        controlId = parameter.get("id");
        if(controlId != null) {
            // The index is the text after the last dot, so "pilot.3" gives 3. An id without a dot
            // is parsed whole, and a non-numeric suffix throws NumberFormatException. A null id
            // leaves pilotIndex at 0.
            pilotIndex = Integer.parseInt(controlId.substring(controlId.lastIndexOf(".") + 1 ));
        }
        makeControls();
    }

    @Override
    public boolean inputEvent(NiftyInputEvent inputEvent) {
        
        // Cursor up and cursor down are consumed even without an attached view. Up resets the view
        // and down refreshes it. All other events are passed on.
        if (inputEvent instanceof NiftyStandardInputEvent) {
            NiftyStandardInputEvent niftyStdInpEvt = (NiftyStandardInputEvent) inputEvent;

            if (niftyStdInpEvt != null) {
                if (niftyStdInpEvt == NiftyStandardInputEvent.MoveCursorUp) {
                    if(dropDownObserver != null) {
                        dropDownObserver.reset();
                    }

                    return true;
                } else if (niftyStdInpEvt == NiftyStandardInputEvent.MoveCursorDown) {
                    if(dropDownObserver != null) {
                        dropDownObserver.refresh();
                    }

                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onStartScreen() {
    }

    @Override
    public void onFocus(boolean getFocus) {
        // Clears the previous row's highlight only when another row held it.
        if (getFocus && lastFocusedName != null && !lastFocusedName.equals(controlId)) {
            Element oldme = screen.findElementByName(lastFocusedName);
            if (oldme != null) {
                oldme.getRenderer(PanelRenderer.class).setBackgroundColor(null);
            }
        }
        // A hidden row takes focus without being highlighted or updating the curve view.
        // lastFocusedName is still set below, even on focus loss.
        if(getFocus && !hidden) {
            Element myme = screen.findElementByName(controlId);
            if (myme != null) {
                PanelRenderer pr = myme.getRenderer(PanelRenderer.class);
                pr.setBackgroundColor(highlightColor);
                if(dropDownObserver != null) {
                    dropDownObserver.setCurveValue(true, pilotIndex);
                }
            }
        }
        lastFocusedName = controlId;
    }

    @Override
    public void onEndScreen() {
    }

    
    /**
     * Unlike onFocus, this highlights even a hidden row and always updates the curve view when one
     * is attached.
     */
    public void setFocusFromExtern() {
        if (lastFocusedName != null) {
            Element oldme = screen.findElementByName(lastFocusedName);
            if (oldme != null) {
                PanelRenderer opr = oldme.getRenderer(PanelRenderer.class);
                opr.setBackgroundColor(null);
            }
        }
        
        Element myme = screen.findElementByName(controlId);
        if(myme != null) {
            PanelRenderer pr = myme.getRenderer(PanelRenderer.class);
            pr.setBackgroundColor(highlightColor);
        }
        lastFocusedName = controlId;
        
        
        if(dropDownObserver != null) {
            dropDownObserver.setCurveValue(true, pilotIndex);
        }
        
    }

    /**
     * Only clears the background. lastFocusedName keeps this row's name.
     */
    public void unsetFocusFromExtern() {
        Element myme = screen.findElementByName(controlId);
        if(myme != null) {
            PanelRenderer pr = myme.getRenderer(PanelRenderer.class);
            pr.setBackgroundColor(null);
        }        
    }

    public void setUpDopwnObserver(ThrottleCurveView b) {
        dropDownObserver = b;
    }
    
    public void setPilotCheckboxOberver(VisibilityListener vl) {
        checkboxObserver = vl;
    }
    
    public void setPilotName(String name) {
        Element me = screen.findElementByName(controlId + "#pilotName");
        if (me != null) {
            // The element width is multiplied by Simulator.scale before FontManager fits the name
            // to it.
            float width = me.getWidth() * Simulator.scale;
            name = FontManager.getInstance().fitText(name, width);
            TextRenderer tr = me.getRenderer(TextRenderer.class);
            tr.setText(name);
        }
    }

    public void setHeliName(String name) {
        Element me = screen.findElementByName(controlId + "#heliName");
        if (me != null) {
            float width = me.getWidth() * Simulator.scale;
            name = FontManager.getInstance().fitText(name, width);
            TextRenderer tr = me.getRenderer(TextRenderer.class);
            tr.setText(name);
        }
    }

    public void setHeliVisible(boolean visible) {
        // A hidden row is shown again first, which restores both checkboxes.
        if(hidden) {
            show();
        }
        CheckBox cb = screen.findNiftyControl(controlId + "#heliVisible", CheckBox.class);
        cb.setChecked(visible);
    }
    
    public void setChatVisible(boolean visible) {
        if(hidden) {
            show();
        }
        CheckBox cb = screen.findNiftyControl(controlId + "#chatVisible", CheckBox.class);
        cb.setChecked(visible);
    }

    /**
     * Names are blanked and both checkboxes hidden. hidden stays true until show runs.
     */
    public void hide() {
        hidden = true;
        setPilotName("");
        setHeliName("");
        CheckBox cb = screen.findNiftyControl(controlId + "#heliVisible", CheckBox.class);
        cb.getElement().hide();
        cb = screen.findNiftyControl(controlId + "#chatVisible", CheckBox.class);
        cb.getElement().hide();
    }
    
    /**
     * Reached only through setHeliVisible and setChatVisible.
     */
    private void show() {
        hidden = false;
        CheckBox cb = screen.findNiftyControl(controlId + "#heliVisible", CheckBox.class);
        cb.getElement().show();
        cb = screen.findNiftyControl(controlId + "#chatVisible", CheckBox.class);
        cb.getElement().show();
    }
    
    /**
     * Disables both checkbox elements. No method in this class enables them again.
     */
    public void deactivateCheckBoxes() {
        CheckBox cb = screen.findNiftyControl(controlId + "#heliVisible", CheckBox.class);
        cb.getElement().disable();
        cb = screen.findNiftyControl(controlId + "#chatVisible", CheckBox.class);
        cb.getElement().disable();
    }
}
