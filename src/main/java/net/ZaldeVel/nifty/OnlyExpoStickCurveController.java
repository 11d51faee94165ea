/*
 * Draws an exponential stick response curve into a 125x125 RGB image and shows it on the "#image"
 * element of the popup "popupStickMover". The value appears on the "#expo" label, next to the
 * "#sliderExpo" slider. init creates the canvas and the slider subscription once, then calls
 * update. update turns the expo percentage into a curve coefficient, writes the label and redraws.
 * draw samples applyExpo over the stick range −100 to 100 and joins the samples with red lines
 * over a gray frame and axes.
 */
package net.ZaldeVel.nifty;

import com.jme3.math.ColorRGBA;
import com.jme3.math.FastMath;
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

public class OnlyExpoStickCurveController extends FilterControlBase implements Controller {

    /**
     * Pixel buffer reused across redraws. Each draw wraps its current image in a new texture.
     */
    private com.aldavio.model.loader.ModelLoader canvas;

    private Nifty nifty;

    private Screen screen;

    
    
    /**
     * Expo in percent. update reads this field, so a change shows on screen only after update
     * runs.
     */
    int expo = 0;
    private int expoStep = 4;
    
    
    /**
     * Half scale with offset 62 maps stick values −100, 0 and 100 to pixels 12, 62 and 112. These
     * are the frame edges and the axis position drawn in draw.
     */
    private float scaleX = 49.6f / 99.2f;
    private float offsetX = 62f;
    
    private float scaleY = 49.6f / 99.2f;
    private float offsetY = 62f;
    
    private float expoFactor = 0.0f;
    private float expoCoefficient = 0.0f;
    
    String controlId;

    /**
     * The background colour is taken once from the theme when the controller is built.
     */
    private float bgRed = GuiTheme.fieldColor.getRed();
    private float bgGreen = GuiTheme.fieldColor.getGreen();
    private float bgBlue = GuiTheme.fieldColor.getBlue();

    private EventTopicSubscriber sliderSubscriber;

    @Override
    public void bind(Nifty nifty, Screen screen, Element element, Parameters parameter) {
        this.nifty = nifty;
        this.screen = screen;
    }

    @Override
    public void init(Parameters parameter) {
        controlId = parameter.get("id");
        // The canvas and the subscriber are created once, so repeated init calls reuse them.
        if (canvas == null) {
            canvas = new com.aldavio.model.loader.ModelLoader(Image.Format.RGB8, 125, 125);
        }
        if(sliderSubscriber == null) {
            sliderSubscriber = new ExpoSliderListener(this);
            nifty.subscribe(screen, controlId + "#sliderExpo", SliderChangedEvent.class, sliderSubscriber);
        }
        // update needs nifty from bind and the canvas created just above.
        update();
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
     * Reads and writes go through the slider found in popupStickMover, not through the expo field.
     */
    public void setExpo(float sv) {
        Element w = nifty.findPopupByName("popupStickMover");
        Slider s = w.findNiftyControl(controlId + "#sliderExpo", Slider.class);
        s.setValue(sv);
    }
    
    public float getExpo() {
        Element w = nifty.findPopupByName("popupStickMover");
        Slider s = w.findNiftyControl(controlId + "#sliderExpo", Slider.class);
        return s.getValue();
    }
    
    private void draw() {

        // background
        canvas.fillRect(0, 0, 125, 125, new ColorRGBA(bgRed, bgGreen, bgBlue, 1), com.aldavio.model.loader.BlendMode.SET);
        
        // frame
        canvas.drawLine(12, 12, 110, 12, 1.0f, ColorRGBA.Gray, com.aldavio.model.loader.BlendMode.SET);
        canvas.drawLine(112, 12, 112, 112, 1.0f, ColorRGBA.Gray, com.aldavio.model.loader.BlendMode.SET);
        canvas.drawLine(112, 112, 12, 112, 1.0f, ColorRGBA.Gray, com.aldavio.model.loader.BlendMode.SET);
        canvas.drawLine(12, 112, 12, 12, 1.0f, ColorRGBA.Gray, com.aldavio.model.loader.BlendMode.SET);
        
        // axes
        canvas.drawLine(62, 1, 62, 124, 1.0f, ColorRGBA.Gray, com.aldavio.model.loader.BlendMode.SET);
        canvas.drawLine(1, 62, 124, 62, 1.0f, ColorRGBA.Gray, com.aldavio.model.loader.BlendMode.SET);
        
        int prevX = 0;
        int prevY = 0;
        // With a step of 4, this samples 51 points from −100 to 100 and draws 50 segments, each
        // from the previous sample to the current one. The first sample only seeds prevX and
        // prevY.
        for (int x = -100; x <= 100; x += expoStep) {
            int y = applyExpo(x); 
            
            if (x > -100) {
                int cx1 = myTransformX(prevX);
                int cy1 = myTransformX(prevY);
                int cx2 = myTransformX(x);
                int cy2 = myTransformX(y);
                
                
                canvas.drawLine(cx1, cy1, cx2, cy2, 1.0f, ColorRGBA.Red, com.aldavio.model.loader.BlendMode.SET);
                
            }
            prevX = x;
            prevY = y;
        }

        // A fresh texture and NiftyImage are built on each draw. The image is set only if the
        // element exists.
        Texture2D t = new Texture2D(canvas.getImage());

        RenderImageJme ri = new RenderImageJme(t);
        nifty.findPopupByName("popupStickMover");

        
        Element e = nifty.findPopupByName("popupStickMover").findElementById(controlId + "#image");
        NiftyImage image = new NiftyImage(nifty.getRenderEngine(), ri);
        if (e != null) {
            e.getRenderer(ImageRenderer.class).setImage(image);
        }
        
        
    }
    
    private int applyExpo(int value) {
        float normalizedValue = value / 100.0f;
        // A zero coefficient leaves the curve linear and avoids the division by it below.
        if (Math.abs(expoCoefficient) > 0.0f) {
            float inputAbs = Math.abs(normalizedValue);

            // Computed on the magnitude and mirrored for negative inputs. With coefficient 1 (expo
            // 100), input 0 gives 0 and input 1 gives 1. Input 0.5 gives 1 − 0.5 + (1 − √2) ≈
            // 0.086, which is returned as 9.
            float resultAbs = 1.0f - inputAbs + (1.0f / expoCoefficient) * (1.0f - (float)Math.sqrt(1 - 2 * expoCoefficient * (2 * inputAbs - 1 - expoCoefficient / 2)));
            if(normalizedValue < 0) {
                normalizedValue = -resultAbs;
            } else {
                normalizedValue = resultAbs;
            }
            
        }
        // Rounding keeps the result an integer on the same −100 to 100 scale.
        return Math.round(normalizedValue * 100);     
    }
    
    
    public void update() {
        Element w = nifty.findPopupByName("popupStickMover");

        Element text = w.findElementById(controlId + "#expo");
        TextRenderer tr = text.getRenderer(TextRenderer.class);

        tr.setText("Expo: " + expo + "%");
        expoFactor = expo / 100.0f;
        
        // tan of π/4 times the factor: expo 0 gives 0, expo 50 gives about 0.414 and expo 100
        // gives 1.
        expoCoefficient = (float) Math.tan(FastMath.PI * expoFactor * 0.25f);
        draw();

    }
    private int  myTransformX(int sStartX) {
        return (int) (scaleX * sStartX + offsetX);
    }

    private int myTransformY(int sStartY) {
        return (int) (scaleY * sStartY + offsetY);
    }   
   
}
