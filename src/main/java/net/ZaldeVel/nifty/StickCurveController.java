/*
 * Plots a stick response curve in the "popupFlightCurve" popup by applying dead band, expo and
 * dual rate to stick inputs from -100 to 100. The plot is drawn on a 125x125 RGB canvas. init
 * keeps a single canvas, subscribes one listener to the expo, dual-rate and dead-band sliders, and
 * calls update. update writes the three labels, turns expo, dualRate and deadBand into the factors
 * that func uses, and redraws. draw samples func every step units and joins the samples with red
 * segments. Nothing in this class writes the three integer settings. The slider accessors read and
 * write the controls directly.
 */
package net.ZaldeVel.nifty;

import com.aldavio.model.loader.BlendMode;
import com.aldavio.model.loader.ModelLoader;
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

public class StickCurveController extends FilterControlBase implements Controller {
   private ModelLoader curveCanvas;
   private Nifty nifty;
   private Screen screen;
   /**
    * expo and dualRate are in percent. deadBand is in tenths of a percent, so 25 means 2.5%.
    */
   int expo = 0;
   int dualRate = 100;
   int deadBand = 0;
   /**
    * With an exact divisor, the last sample lands on x = 100. A step of 4 gives 51 samples and 50
    * segments.
    */
   private int step = 4; // MUST divide evenly into 200
   private float scaleX = .5f;
   private float offsetX = 62f;
   private float scaleY = .5f;
   private float offsetY = 62f;
   /**
    * The four factors below are derived in update and read by func. The defaults give a straight
    * line with no dead band.
    */
   private float drScale = 1f;
   private float expoFactor = 0f;
   private float tanFactor = 0f;
   private float deadBandFactor = 0f;
   String controllerId;
   private float backgroundRed = GuiTheme.fieldColor.getRed();
   private float backgroundGreen = GuiTheme.fieldColor.getGreen();
   private float backgroundBlue = GuiTheme.fieldColor.getBlue();
   private EventTopicSubscriber sliderListener;

   @Override
   public void bind(Nifty nifty, Screen screen, Element element,
         Parameters parameter) {
      this.nifty = nifty;
      this.screen = screen;
   }

   @Override
   public void init(Parameters param) {
      controllerId = param.get("id");
      // The canvas is created only once, so a repeated init reuses it.
      if (curveCanvas == null) {
         curveCanvas = new ModelLoader(Image.Format.RGB8, 125, 125);
      }
      // The null check keeps a repeated init from subscribing to the three sliders again.
      if(sliderListener == null) {
         sliderListener = new StickCurveSliderListener(this);
         nifty.subscribe(screen, controllerId + "#sliderDeadBand",
               SliderChangedEvent.class, sliderListener);
         nifty.subscribe(screen, controllerId + "#sliderExpo",
               SliderChangedEvent.class, sliderListener);
         nifty.subscribe(screen, controllerId + "#sliderDR",
               SliderChangedEvent.class, sliderListener);
      }
      update();
   }

   @Override
   public boolean inputEvent(NiftyInputEvent arg0) {
      return false;
   }

   @Override
   public void onEndScreen() {
   
   }

   @Override
   public void onFocus(boolean arg0) {
   
   }

   @Override
   public void onStartScreen() {
   
   }
   
   /**
    * Writes expo, dual rate and dead band into their three sliders.
    */
   public void setExpoDRDeadBeand(float expoS, float drS, int deadBandS) {
      Slider slider = nifty.findPopupByName("popupFlightCurve").findNiftyControl(controllerId + "#sliderExpo", Slider.class);
      slider.setValue(expoS);
      slider = nifty.findPopupByName("popupFlightCurve").findNiftyControl(controllerId + "#sliderDR", Slider.class);
      slider.setValue(drS);
      slider = nifty.findPopupByName("popupFlightCurve").findNiftyControl(controllerId + "#sliderDeadBand", Slider.class);
      slider.setValue(deadBandS);
   }
   public float getExpo() {
      return nifty.findPopupByName("popupFlightCurve").findNiftyControl(controllerId + "#sliderExpo", Slider.class).getValue();
   }
      
   public int getDeadBand() {
      // The slider's float value is truncated to an int.
      return (int) nifty.findPopupByName("popupFlightCurve").findNiftyControl(controllerId + "#sliderDeadBand", Slider.class).getValue();
   }

   public float getDR() {
      return nifty.findPopupByName("popupFlightCurve").findNiftyControl(controllerId + "#sliderDR", Slider.class).getValue();
   }
   
   private void draw() {
      curveCanvas.fillRect(0, 0, 125, 125, new ColorRGBA(backgroundRed, backgroundGreen, backgroundBlue, 1), BlendMode.SET);
      curveCanvas.drawLine(12, 12, 110, 12, 1f, ColorRGBA.Gray, BlendMode.SET);
      curveCanvas.drawLine(112, 12, 112, 112, 1f, ColorRGBA.Gray, BlendMode.SET);
      curveCanvas.drawLine(112, 112, 12, 112, 1f, ColorRGBA.Gray, BlendMode.SET);
      curveCanvas.drawLine(12, 112, 12, 12, 1f, ColorRGBA.Gray, BlendMode.SET);
      curveCanvas.drawLine(62, 1, 62, 124, 1f, ColorRGBA.Gray, BlendMode.SET);
      curveCanvas.drawLine(1, 62, 124, 62, 1f, ColorRGBA.Gray, BlendMode.SET);
      
      int px=0, py=0, x;
      // Samples start at -100, and each pass draws a segment back to the previous sample, except
      // on the first pass.
      x = -100;
      while (x<=100) {
         int y = func(x);
         if (x > -100) {
            // Both coordinates go through myTransformX, which has the same formula as the vertical
            // transform. For example, an output of 50 maps to pixel 87.
            curveCanvas.drawLine(myTransformX(px), myTransformX(py), myTransformX(x), myTransformX(y), 1f, ColorRGBA.Red, BlendMode.SET);
         }
         px = x;
         py = y;
         x += step;
      }
      Texture2D texture = new Texture2D(curveCanvas.getImage());
      RenderImageJme img = new RenderImageJme(texture);
      final Element e = nifty.findPopupByName("popupFlightCurve").findElementById(controllerId + "#" + "image");
      NiftyImage image = new NiftyImage(nifty.getRenderEngine(), img);
      final ImageRenderer imageRenderer = e.getRenderer(ImageRenderer.class);
      imageRenderer.setImage(image);
   }
   
   // applies dead band, then the expo curve, then the dual rate to a stick value in percent
   private int func(int x) {
      // Converts the percent to a fraction, so x = 50 gives 0.5.
      float xf = x / 100f;
      float xFac;
      // Inside the dead band the output is 0. Outside it the remaining range is stretched so the
      // band edge gives 0 and full stick gives 1. For example, a factor of 0.1 and xf = 0.55 give
      // 0.45/0.9 = 0.5. An xf of 0 always ends at 0.
      if (xf > 0) {
         if (xf < deadBandFactor) {
            xFac = 0;
         } else {
            xFac = (xf - deadBandFactor) / (1 - deadBandFactor);
         }
      } else {
         if (xf > -deadBandFactor) {
            xFac = 0;
         } else {
            xFac = (xf + deadBandFactor) / (1 - deadBandFactor);
         }
      }
      float exponential;
      // The curve is skipped when tanFactor is 0, which is the case when expo is 0.
      if (Math.abs(tanFactor) > 0) {
         float absXFac = Math.abs(xFac);
         // Computed on the magnitude with the sign put back afterwards. For tanFactor between -1
         // and 1 it maps 0 to 0 and 1 to 1. With expo 100, tanFactor is 1, and half stick gives
         // 0.5 + 1 - sqrt(2), about 0.086.
         exponential = 1 - absXFac + (1 / tanFactor) * (1 - (float) Math.sqrt(1 - 2 * tanFactor * (absXFac * 2 - 1 - tanFactor / 2)) );
         if (xFac < 0) {
            exponential = -exponential;
         }
      } else {
         exponential = xFac;
      }

      // Dual rate scales the whole curve, so 50% halves every output.
      float trimResult = exponential * drScale;
      
      // Rounding returns the result in whole percent on the same -100..100 scale as the input when
      // dual rate is 100.
      int ret = Math.round(trimResult * 100f);
      return ret;
   }

   
   public void update() {
      Element element;
      TextRenderer drRenderer;
      element = nifty.findPopupByName("popupFlightCurve").findElementById(controllerId + "#dr");
      drRenderer = element.getRenderer(TextRenderer.class);
      drRenderer.setText("D/R: " + dualRate +"%");

      element = nifty.findPopupByName("popupFlightCurve").findElementById(controllerId + "#expo");
      drRenderer = element.getRenderer(TextRenderer.class);
      drRenderer.setText("Expo: " + expo +"%");
      
      element = nifty.findPopupByName("popupFlightCurve").findElementById(controllerId + "#db");
      // Splits tenths into a decimal label. For example, 25 gives tens 2 and units 5, shown as
      // "2.5%".
      int units = deadBand % 10;
      int tens = deadBand / 10;
      drRenderer = element.getRenderer(TextRenderer.class);
      drRenderer.setText("Dead Band: " + tens + "." + units +"%");
      
      expoFactor = expo / 100f;
      drScale = dualRate / 100f;
      // For example, expo 100 gives tan(pi/4) = 1, expo -100 gives -1, and expo 0 gives 0.
      tanFactor = (float) Math.tan((float) Math.PI * expoFactor * .25f);
      // For example, deadBand 25 gives 0.025 as a fraction of full stick.
      deadBandFactor =deadBand / 1000f;      
      
      draw();
   }
   
   /**
    * Maps -100..100 onto pixels 12..112, the frame drawn by draw.
    */
   private int myTransformX(int value) {
            return (int) (scaleX * value + offsetX);
         }
         
         private int myTransformY(int value) {
      return (int) (scaleY * value + offsetY);
   }

}
