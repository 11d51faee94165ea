package net.ZaldeVel.nifty;

import com.jme3.math.ColorRGBA;
import com.jme3.niftygui.RenderImageJme;
import com.jme3.texture.Image;
import com.jme3.texture.Texture2D;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.controls.Slider;
import de.lessvoid.nifty.controls.SliderChangedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.ImageRenderer;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.render.NiftyImage;
import de.lessvoid.nifty.screen.Screen;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Nifty controller for throttle curve display
*/
public class ThrottleCurveController
        extends NiftyListenerHolder implements Controller {
  
  /** the canvas to paint to */
  private com.aldavio.model.loader.ModelLoader canvas;
  
  // instances
  /** Nifty controller */
  private Nifty nifty;
  /** Application screen on which this control is defined */
  private Screen screen;
  
  /** Array of throttl values per percents */
  int[] throttlePercents = new int[5];
  
  /** curve axis scale of x axis */
  private float scaleX = .5f;
  /** curve axis range offset of x axis */
  private float offsetX = 62.f;
  /** curve axis scale of y axis */
  private float scaleY = .5f;
  /** curve axis range offset of y axis */
  private float offsetY = 62.f;
  
  /** Array of throttle in fractions.
   * 0 is minimum, 1 is maximum travel */
  private float[] throttleFractions = new float[] {0, 0, 0, 0, 0};
  
  /** control id */
  String controlId;
  /** max RPM */
  private float omega = 0.0f;
  
  /** Background color */
  private float colorRed = GuiTheme.fieldColor.getRed();
  /** Background color */
  private float colorGreen = GuiTheme.fieldColor.getGreen();
  /** Background color */
  private float colorBlue = GuiTheme.fieldColor.getBlue();
  
  /** slider change event listener */
  private EventTopicSubscriber sliderSubscriber;
  
  
  /** 
   * Required for Nifty internal initialization.
   * @param nifty the Nifty main object
   * @param screen the Screen object for the calling screen
   * @param element Nifty GUI element
   * @param params Nifty GUI parameters
  */
  @Override
  public void bind(final Nifty nifty, final Screen screen,
          final Element element, final Parameters params) {
    this.nifty  = nifty;
    this.screen = screen;
  }
  
  /**
   * initialization after bind(), setting up control
   * @param params Nifty GUI parameters
  */
  @Override
  public void init(final Parameters params) {
    controlId = params.get("id");
    
    // "omega100" must be present and numeric; otherwise parseFloat throws and init() stops here.
    omega = Float.parseFloat(params.get("omega100"));
    
    // initialize canvas, if not done previously
    if (canvas == null) {
      // The canvas is 125x125 pixels, matching the fill area and the 62-pixel centre used by
      // draw().
      canvas = new com.aldavio.model.loader.ModelLoader(Image.Format.RGB8, 125, 125);
    }
    
    // subscribe
    if (sliderSubscriber == null) {
      // One listener instance is shared by all five sliders, "#slider0" to "#slider4".
      sliderSubscriber = new ThrottleCurveSliderListener(this);
      for (int i=0; i<5; i++) {
        nifty.subscribe(screen, controlId + "#slider" + i,
                SliderChangedEvent.class, sliderSubscriber);
      }
    }
    
    // run update on slider once
    update();  
  }
  
  /**
   * Keyboard input is not accepted by this control.
   * @param evt keyboard input
   * @return false
  */
  public boolean inputEvent(final NiftyInputEvent evt) {
    return false;
  }
  
  /**
   * Code used on focus - not needed.
   * @param getFocus unused
  */
  public void onFocus(final boolean getFocus) {
  }
  
  /**
   * Code used on start of screen - not needed.
  */
  public void onStartScreen() {
  }
  
  
  /** 
   * Redraw the curve canvas, attach to controller image.
   * curve is scaled to min/max travel at (+-)100.
  */
  private  void draw() {
    // Holds the previous curve point so each segment links to the one before it.
    int[] lastPoint = new int[] {0, 0};
    int nextX = 0, nextY = 0;
    
    // fill the canvas with background color
    canvas.fillRect(0, 0, 125, 125,
            new ColorRGBA(colorRed, colorGreen, colorBlue, 1.f), com.aldavio.model.loader.BlendMode.SET);
    
    // draw frame
    canvas.drawLine(12, 12, 110, 12, 1.f, ColorRGBA.Gray, com.aldavio.model.loader.BlendMode.SET);
    // The frame runs from 12 to 112, which is offset 62 plus or minus 50 (scale 0.5 times 100).
    canvas.drawLine(112, 12, 112, 112, 1.f, ColorRGBA.Gray, com.aldavio.model.loader.BlendMode.SET);
    canvas.drawLine(112, 112, 12, 112, 1.f, ColorRGBA.Gray, com.aldavio.model.loader.BlendMode.SET);
    canvas.drawLine(12, 112, 12, 12, 1.f, ColorRGBA.Gray, com.aldavio.model.loader.BlendMode.SET);
    
    // cross hair
    canvas.drawLine(62, 1, 62, 124, 1.f, ColorRGBA.Gray, com.aldavio.model.loader.BlendMode.SET);
    // The cross hair sits at pixel 62, the value 0 on both axes.
    canvas.drawLine(1, 62, 124, 62, 1.f, ColorRGBA.Gray, com.aldavio.model.loader.BlendMode.SET);
    
    // draw main curve
    for (int xv = -2; xv < 3; xv++) {
      // xv from -2 to 2 gives x values -100, -50, 0, 50, 100; for example -100 maps to 0.5*-100+62
      // = 12.
      nextX = myTransformX(xv*50);
      // throttlePercents is indexed with an offset of 2, so index 0 is the leftmost point; at +100
      // percent y = 112.
      nextY = myTransformY(throttlePercents[xv+2]);
      // No segment is drawn for the first point, because it has no predecessor yet.
      if (xv > -2) {
        canvas.drawLine(lastPoint[0], lastPoint[1], nextX, nextY, 1.f,
                ColorRGBA.Red, com.aldavio.model.loader.BlendMode.SET);
      }
      lastPoint[0] = nextX;
      lastPoint[1] = nextY;
    }
    
    // transmit image to screen
    Texture2D tex = new Texture2D(canvas.getImage());
    RenderImageJme ri = new RenderImageJme(tex);
    Element elem = nifty.findPopupByName("popupFlightCurve").findElementById(
            controlId + "#image");
    NiftyImage img = new NiftyImage(nifty.getRenderEngine(), ri);
    ImageRenderer ir = elem.getRenderer(ImageRenderer.class);
    ir.setImage(img);
  }
  
  /**
   * Getter for slider value.
   * @param idx index of slider to be queried
   * @return slider value
  */
  public float getVal(final int idx) {
    Slider slider = nifty.findPopupByName("popupFlightCurve").findNiftyControl(
            controlId + "#slider" + Integer.toString(idx), Slider.class);
    return slider.getValue();
  }
  
  /**
   * Setter for slider values.
   * Values as fractions, 0 is min, 1 is max travel
   * @param initVals initialization values, values expected are fractions
  */
  public void setVals(final float[] initVals) {
    
    // Slider 4 is set before sliders 0 to 3; the array must hold at least 5 values.
    Slider slider = nifty.findPopupByName("popupFlightCurve").findNiftyControl(
            controlId + "#slider4", Slider.class);
    slider.setValue(initVals[4]);
    
    for (int i=0; i<4; i++) {
      slider = nifty.findPopupByName("popupFlightCurve").findNiftyControl(
              controlId + "#slider" + i, Slider.class);
      slider.setValue(initVals[i]);
    }
  }
  
  /**
   * Setter for slider values.
   * Each slider is set to the negative of the value at the same index.
   * @param initVals initialization values; expect as percents
  */
  public void setVals(final int[] initVals) {
    
    Slider slider = nifty.findPopupByName("popupFlightCurve").findNiftyControl(
            controlId + "#slider4", Slider.class);
    // The values are negated on the way in; the sliders hold the negated percents.
    slider.setValue(-initVals[4]);
    
    for (int i=0; i<4; i++) {
      slider = nifty.findPopupByName("popupFlightCurve").findNiftyControl(
              controlId + "#slider" + i, Slider.class);
      slider.setValue(-initVals[i]);
    }
  }
  
  /**
   * Update current values.
  */
  public void update() {
    
    // percent values
    // retrieve text element by id .. update text
    for (int i=0; i<5; i++) {
      // An element missing from "popupFlightCurve" makes getRenderer fail with a
      // NullPointerException.
      Element valueElement = nifty.findPopupByName("popupFlightCurve")
              .findElementById(controlId + "#controller" + i + "Percent");
      TextRenderer valueRenderer =
              valueElement.getRenderer(TextRenderer.class);
      valueRenderer.setText(throttlePercents[i] + "%");
    }

    // Throttle in RPM
    if (omega > 0) {
      for (int i=0; i<5; i++) {
        Element valueElement = nifty.findPopupByName("popupFlightCurve")
                .findElementById(controlId + "#controller" + i + "Throttle");
        TextRenderer valueRenderer =
                valueElement.getRenderer(TextRenderer.class);
        // This maps -100..100 percent to 0..omega; for example omega 2000 at 0 percent gives
        // 0.5*2000*0.01*100 = 1000.
        valueRenderer.setText(""
                + Math.round(0.5f*omega*.01f*(100+throttlePercents[i])));
      }
    } else {
      for (int i=0; i<5; i++) {
        Element valueElement = nifty.findPopupByName("popupFlightCurve")
                .findElementById(controlId + "#controller" + i + "Throttle");
        TextRenderer valueRenderer =
                valueElement.getRenderer(TextRenderer.class);
        valueRenderer.setText("");
      }
    }
    
    // transfer percents in fractions
    for (int i=0; i<5; i++) {
      // Fractions are percent/100, so -100 gives -1 even though the field doc says 0 is the
      // minimum.
      throttleFractions[i] = throttlePercents[i]*.01f; 
    }
    
    draw();
  }
  
  /**
   * Compute x coordinate transformed from values to pixels.
   * @param i x value to transform
   * @return transformed value as pixel
  */
  private int myTransformX(final int i) {
    // With scale 0.5 and offset 62: 100 becomes 112, 0 becomes 62, and -100 becomes 12; the result
    // is truncated to int.
    return (int)(scaleX*i + offsetX);
  }
  
  /**
   * Compute y coordinate transformed from values to pixels.
   * @param i y value to transform
   * @return transformed value as pixel
  */
  private int myTransformY(final int i) {
    return (int)(scaleY*i + offsetY);
  }
  
  /** 
   * Code used on end of screen - not needed.
  */
  public void onEndScreen() {
  }
}
