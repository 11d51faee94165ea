/*
 * Base for floating popups built on a Nifty element. It holds a target size with min and max
 * limits and registers itself with ScreenSizeController on construction, so newSize is called on
 * screen changes. newSize clamps the size and pulls the element back inside the screen.
 * showClamped nudges the element into view before showing it. Subclasses assign element; until
 * then the methods that check it do nothing. The Observer callbacks map onto internal hooks, most
 * of which are empty here.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.tools.SizeValue;

import net.ZaldeVel.hud.Observer;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.nifty.ScreenSizeController;
import net.ZaldeVel.nifty.ScreenSizeObserver;
import net.ZaldeVel.ui.CurveChangeListener;

import org.lwjgl.opengl.Display;

public abstract class BasePopup implements Observer, ScreenSizeObserver, CurveChangeListener {

  /** allgemeines XML GUI-Element. */
  protected Element element = null;

  /** standard height **/
  public int height;
  /** standard width **/
  public int width;
  /**
   * These limits are applied only when newSize changes a dimension; the constructor does not clamp
   * the initial width and height.
   */
  private int minWidth;
  private int maxWidth;
  private int minHeight;
  private int maxHeight;
  private String name;
  public BasePopup(final int inWidth, final int inHeight, final int minWidth2, final int maxWidth2, final int minHeight2, final int maxHeight2, final String inName) {
      width = inWidth;
      height = inHeight;
      minWidth = minWidth2;
      maxWidth = maxWidth2;
      minHeight = minHeight2;
      maxHeight = maxHeight2;
      name = inName;
      // This runs before any subclass constructor assigns element, so a newSize arriving that
      // early is ignored by the null check.
      ScreenSizeController.getInstance().registerObserver(this);
  }

  /* *************************************************************************
   * ScreenSizeObserver
   * ************************************************************************ */

  @Override
  public void newSize(final int screenWidth, final int screenHeight, final int w, final int h) {
    if(element != null) {
      boolean move, resize;
      move = resize = false;
      // aktuelle Popup-Position und -Groesse feststellen
      int x = element.getX();
      int y = element.getY();
      // A zero w or h keeps the current size. For example, w 500 with minWidth 200 and maxWidth
      // 400 yields width 400 and a 400px constraint.
      if ((w != 0) && (w != width)){
        width = w;
        if (width < minWidth) width = minWidth;
        if (width > maxWidth) width = maxWidth;
        element.setConstraintWidth(new SizeValue(width + "px"));
        resize = true;
      }
      if ((h != 0) && (h != height)){
        height = h;
        if (height < minHeight) height = minHeight;
        if (height > maxHeight) height = maxHeight;
        element.setConstraintHeight(new SizeValue(height + "px"));
        resize = true;
      }
      // This uses the possibly new width. With screenWidth 800, x 600 and width 300, the popup
      // moves to x 500. A non-positive screen size skips the check.
      if ((screenWidth > 0) && (x + width > screenWidth)){
        element.setConstraintX(new SizeValue(screenWidth - width + "px"));
        move = true;
      }
      if ((screenHeight > 0) && (y + height > screenHeight)){
        element.setConstraintY(new SizeValue(screenHeight - height + "px"));
        move = true;
      }
      // The hook runs before the parent relayout, so subclasses can adapt content to the new size
      // first.
      if(resize) {
        onResized();
      }
      // Constraint changes only take effect after the parent lays out its children again.
      if (move || resize) {
        Element parent = element.getParent();
        parent.layoutElements();
      }
    }
  }

  /* *************************************************************************
   * POPUP BASISMETHODEN
   ************************************************************************* */

  /**
   * Schliesst bzw. versteckt das Popup.
   */
  public void hide2() {
    if (element != null) element.hide();
  }

  /** Hilfsmethode: Zeigt das Fenster an, passt die Position ggfs. an. */
  public void showClamped() {
    if (element != null) {
      // aktuelle Popup-Position und -Groesse feststellen
      int x = element.getX();
      int y = element.getY();
      int screenWidth = Display.getWidth();
      int screenHeight = Display.getHeight();
      // Popup darf nicht vom Bildrand verdeckt sein
      if (x + width / 3 > screenWidth) {
        element.setConstraintX(new SizeValue((screenWidth - width / 3) + "px"));
      }
      // Popup darf nicht vom unteren Bildrand verdeckt sein
      if (y + height / 3 > screenHeight) {
        element.setConstraintY(new SizeValue((screenHeight - height / 3) + "px"));
      }
      // Popup darf nicht vom oberen Bildrand verdeckt sein
      if (y < 0) {
        element.setConstraintY(new SizeValue((10 * Simulator.scale) + "px"));
      }
      // The relayout happens before show, so the popup appears at its corrected position.
      Element parent = element.getParent();
      parent.layoutElements();
      element.show();
    }
  }

  /* *************************************************************************
   * MOVABLE INTERFACE
   ************************************************************************* */


  @Override
  public final float getX() { return element.getX(); }
  @Override
  public final float getY() { return element.getY(); }

  /**
   * Returns the stored, clamped target size rather than the element's measured size.
   */
  public float getWidth3() {
    return width;
  }

  public float getHeight3() {
    return height;
  }


  public final void onFocusChanged(final boolean focused) { }


  /**
   * Called from newSize only when width or height actually changed; subclasses override it.
   */
  protected void onResized() { }


  /* *************************************************************************
   * DRAGGABLE INTERFACE
   ************************************************************************* */

  public final void onPressed(final float x, final float y) {
  }


  public void onDragged(final float gx, final float gy) {
  }

  /* The click dispatcher reaches the methods above under the Observer names. */
  @Override
  public final float getWidth2() { return getWidth3(); }
  @Override
  public final float getHeight2() { return getHeight3(); }
  @Override
  public final void setHighlighted(final boolean on) { onFocusChanged(on); }
  @Override
  public final void setPosition(final float x, final float y) { onPressed(x, y); }
  @Override
  public final void pinchZoom(final float dx, final float dy) { onDragged(dx, dy); }

  /**
   * Returns the name passed to the constructor.
   */
  public final String getName2() {
    return name;
  }



  /** Setzt den Fokus verzoegert auf den Button mit der angegebenen ID. */
  protected final void scheduleFocus(final String id) {
    // The task looks the button up by id inside element, so element must already contain that
    // button.
    GameLoop.getInstance().addStepHandler(new FocusButtonTask(this, 1000, id));
  }


}
