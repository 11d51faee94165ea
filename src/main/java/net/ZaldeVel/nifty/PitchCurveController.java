/*
 * Draws a five-point pitch curve into a 125x125 RGB canvas and shows it in the "popupFlightCurve"
 * popup, with a percent label and a degree label for each point. init reads the id and maxPitch,
 * creates the canvas, subscribes one listener to the change events of slider0 to slider4, and then
 * calls update. update turns percentValues into labels and normalized fractions and ends with
 * draw. Nothing in this class writes percentValues, so update shows whatever it holds when called.
 * The setVals overloads push values into the sliders, and getVal reads a slider live.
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

public class PitchCurveController extends FilterControlBase implements Controller {
   private ModelLoader curveCanvas;
   private Nifty nifty;
   private Screen screen;
   /**
    * Curve heights in percent at stick positions -100, -50, 0, 50 and 100, in that order. draw
    * reads entry x+2 at position x*50.
    */
   int[] percentValues = new int[5];
   /**
    * The scale and offset pairs map -100..100 onto 12..112 pixels, the edges of the frame draw
    * paints: 0.5*-100+62 = 12 and 0.5*100+62 = 112.
    */
   private float scaleX = .5f;
   private float offsetX = 62f;
   private float scaleY = .5f;
   private float offsetY = 62f;
   /**
    * Fractions of percentValues, refreshed in update, where 50 becomes 0.5.
    */
   private float[] normalizedValues = new float[] {0, 0, 0, 0, 0};
   String controllerId;
   private float maxPitch; // value in degrees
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
      // Float.parseFloat throws if the maxPitch parameter is absent or not a number. The throw
      // happens before the canvas or the listeners are set up.
      maxPitch = Float.parseFloat(param.get("maxPitch"));
      // A new canvas is built on every init, so an earlier image is replaced and not reused.
      curveCanvas = new ModelLoader(Image.Format.RGB8, 125, 125);
      // The null check keeps a repeated init from subscribing a second listener to the same five
      // slider ids.
      if(sliderListener == null) {
         sliderListener = new PitchCurveSliderListener(this);
        for(int s=0; s<5; s++) { 
           nifty.subscribe(screen, controllerId + "#slider" + s,
               SliderChangedEvent.class, sliderListener);
        }
      }
      // update needs bind to have stored nifty, and it needs the popup and its label elements to
      // exist already.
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
   
   private void draw() {
      // Repainting the whole background with SET wipes the previous curve before anything new is
      // drawn.
      curveCanvas.fillRect(0, 0, 125, 125, new ColorRGBA(backgroundRed, backgroundGreen, backgroundBlue, 1), BlendMode.SET);
      curveCanvas.drawLine(12, 12, 110, 12, 1f, ColorRGBA.Gray, BlendMode.SET);
      curveCanvas.drawLine(112, 12, 112, 112, 1f, ColorRGBA.Gray, BlendMode.SET);
      curveCanvas.drawLine(112, 112, 12, 112, 1f, ColorRGBA.Gray, BlendMode.SET);
      curveCanvas.drawLine(12, 112, 12, 12, 1f, ColorRGBA.Gray, BlendMode.SET);
      // The two axis lines cross at pixel 62, the mapped position of zero.
      curveCanvas.drawLine(62, 1, 62, 124, 1f, ColorRGBA.Gray, BlendMode.SET);
      curveCanvas.drawLine(1, 62, 124, 62, 1f, ColorRGBA.Gray, BlendMode.SET);
      
      int px=0, py=0, x;
      // x runs from -2 to 2, giving five points. A segment joins each point to the previous one,
      // so the first pass only records its point and four segments result.
      for (x=-2; x < 3; x++) {
         // The variable y actually holds the horizontal pixel. For example, x = 1 gives 50, then
         // 0.5*50+62 = 87.
         int y = myTransformX(x * 50);
         // A height of 100% maps to pixel 112, -100% to 12, and 0% to the axis at 62.
         int ty = myTransformY(percentValues[x + 2]);
         if (x > -2) {
            curveCanvas.drawLine(px, py, y, ty, 1f, ColorRGBA.Red, BlendMode.SET);
         }
         px = y;
         py = ty;
      }
      
      // A fresh texture and NiftyImage are built from the canvas on every draw and placed in the
      // element "<id>#image".
      Texture2D texture = new Texture2D(curveCanvas.getImage());
      RenderImageJme img = new RenderImageJme(texture);
      final Element e = nifty.findPopupByName("popupFlightCurve").findElementById(controllerId + "#" + "image");
      NiftyImage image = new NiftyImage(nifty.getRenderEngine(), img);
      final ImageRenderer imageRenderer = e.getRenderer(ImageRenderer.class);
      imageRenderer.setImage(image);
   }
   
   public float getVal(int slider) {
      return nifty.findPopupByName("popupFlightCurve").findNiftyControl(controllerId + "#slider" + slider, Slider.class).getValue();
   }
      
   /**
    * Writes the values unchanged into slider4 first and then into slider0 to slider3. The array
    * needs at least five entries.
    */
   public void setVals(float[] percents) {
      Slider slider = nifty.findPopupByName("popupFlightCurve").findNiftyControl(controllerId + "#slider4", Slider.class);
      slider.setValue(percents[4]);
      for (int s = 0; s < 4; s++) {
         slider = nifty.findPopupByName("popupFlightCurve").findNiftyControl(controllerId + "#slider" + s, Slider.class);
         slider.setValue(percents[s]);
      }
   }
   
   /**
    * Writes the values into the same sliders as the float overload, but negates each one, so 30 is
    * stored as -30.
    */
   public void setVals(int[] percents) {
      Slider slider = nifty.findPopupByName("popupFlightCurve").findNiftyControl(controllerId + "#slider4", Slider.class);
      slider.setValue(-percents[4]);
      for (int s = 0; s < 4; s++) {
         slider = nifty.findPopupByName("popupFlightCurve").findNiftyControl(controllerId + "#slider" + s, Slider.class);
         slider.setValue(-percents[s]);
      }
   }

   
   public void update() {
      Element element;
      TextRenderer drRenderer;
      for(int s=0; s<5; s++){
         element = nifty.findPopupByName("popupFlightCurve").findElementById(controllerId + "#controller" + s + "Percent");
         drRenderer = element.getRenderer(TextRenderer.class);
         drRenderer.setText(percentValues[s] +"%");
      } 
      for(int s=0; s<5; s++){
         element = nifty.findPopupByName("popupFlightCurve").findElementById(controllerId + "#controller" + s + "Pitch");
         drRenderer = element.getRenderer(TextRenderer.class);
         // Degrees equal maxPitch times the fraction, rounded. For example, maxPitch 12 and 50%
         // give 6, shown with a degree sign.
         drRenderer.setText(Math.round(maxPitch * 0.01f * percentValues[s]) + "\u00b0");
      } 
      for(int s=0; s<5; s++){
         normalizedValues[s] = percentValues[s] * .01f;
      } 
      
      draw();
   }
   
   /**
    * Both transforms use the same formula, so equal inputs land on the same pixel along either
    * axis.
    */
   private int myTransformX(int value) {
            return (int) (scaleX * value + offsetX);
         }
         
         private int myTransformY(int value) {
      return (int) (scaleY * value + offsetY);
   }

}
