/*
 * Builds and shows an about dialog in a Nifty GUI, and all of it happens in the constructor. The
 * constructor creates a popup and builds a window into it. It then fills the window's scroll panel
 * with a German or English text, followed by library versions and renderer capabilities, and opens
 * the popup through PopupManager2. Last, it subscribes two button events and the window close
 * event to listeners that hold this instance. The popup must exist before the window is built into
 * it, and the window must exist before its scroll panel can be looked up.
 */
package net.ZaldeVel.ui;

import com.jme3.system.JmeVersion;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.config.Settings;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;
import net.java.games.input.Version;

import org.bushe.swing.event.EventTopicSubscriber;
import org.lwjgl.Sys;

/**
 * Inherits the element field, getName2 and scheduleFocus from ResizableElement. getName2 is the
 * key used to create, show and close the popup.
 */
public final class AboutPopup extends ResizableElement {

    /**
     * Taken from mainApp in the constructor and used both to build the window and for every event
     * subscription.
     */
    private Screen screen;
    private Nifty nifty;
    
    /**
     * Kept so buildGraphicsInfo can read the renderer. It is assigned first in the constructor,
     * before any text is built.
     */
    SimulatorApp mainApp;
    ResourceBundle bundle;
        
    /**
     * The Nifty popup instance that becomes the parent of the window. It stays null until the
     * constructor creates it.
     */
    private Element popup = null;
    
    /**
     * Created at the end of the constructor. One button listener serves both buttons, and the
     * other handles the window's close event.
     */
    private EventTopicSubscriber buttonListener;
    private EventTopicSubscriber windowListener;

    /**
     * Set from Localization before the text is built, and used only to choose between the two text
     * branches.
     */
    boolean german = false;
    boolean visible = false;
    
    
    /**
     * Constructor.
     * @param mainApp the main application
     */
    public AboutPopup(final SimulatorApp mainApp) {
        // Every size is scaled by Simulator.scale, so the layout grows with that factor;
        // for example, 680 becomes 1360 when it is 2.
        super (680 * Simulator.scale,400 * Simulator.scale,
                280 * Simulator.scale,
                280 * Simulator.scale,
                150 * Simulator.scale,
                150 * Simulator.scale, 
                "popupAbout");

        // Must be set before buildGraphicsInfo is called further down, because that method reads
        // the renderer through this field.
        this.mainApp = mainApp;
        this.screen = mainApp.getScreen();
        this.nifty = mainApp.getNifty();
        
        bundle = Localization.getInstance().getBundle();
        
        // A local alias for this, and every later step goes through it.
        AboutPopup controller = this;
    
        // Any language other than German falls back to the English text.
        if (Localization.getInstance().isGerman()) {
            controller.german = true;
        }
        
        // The field starts as null, so a new instance always takes this branch and creates its own
        // popup.
        if (controller.popup == null) {
            // The definition is registered under the name plus "Builder" and then instantiated
            // from that id, with the plain name as the instance id, so registerPopup has to run
            // before createPopupWithId.
            PopupBuilder popupBuilder = new PopupBuilder(controller.getName2()+ "Builder");
            // Absolute layout lets the window place itself inside the popup by its own
            // coordinates.
            popupBuilder.childLayoutAbsolute();

            popupBuilder.registerPopup(controller.nifty);
            controller.popup = controller.nifty.createPopupWithId(controller.getName2()+ "Builder", 
                    controller.getName2());
        }
    
        // The window is built only while the inherited element is still null, and the scroll panel
        // filling below is tied to that same build.
        if (controller.element == null) {
            // The window id "windowAbout" is the one the close subscription further down listens
            // on.
            controller.element = new CameraSettingsWindowBuilder(controller,
                "windowAbout", "About HELI-X").build(controller.nifty, controller.screen, controller.popup);
            
            // Relies on the built window containing an element with id "scrollpanel". If it does
            // not, the next call throws a NullPointerException.
            Element niftyPanel = controller.popup.findElementById("scrollpanel");
            // The text goes under the scroll panel's internal child root, so it becomes the
            // content that scrolls.
            Element panelContent = niftyPanel.findElementById("#nifty-scrollpanel-child-root");
            String logMessage;    
            
            // Both branches end by appending the version info and then the graphics info, so only
            // the leading prose differs between them.
            if (controller.german) {
                logMessage = "\nHELI-X Modellflugsimulator. Copyright © 2008-2020 by www.rcsim.example (info@rcsim.example). Alle Rechte vorbehalten.\n\n";
                logMessage += "Diese Version von HELI-X ist keine Freeware. Sie können die Demoversion von HELI-X von der Webseite www.rcsim.example und den von dort verlinkten Seiten ";
                logMessage += "kostenlos downloaden und testen. Die Vollversion können Sie über die Webseite www.rcsim.example beziehen. In beiden Fällen erwerben Sie lediglich ";
                logMessage += "das Recht, HELI-X zum privaten Gebrauch auf Ihren Computern zu verwenden.\n\n";
                logMessage += "Es ist NICHT erlaubt, HELI-X für den Download zur Verfügung zu stellen, es zu verteilen, weiterzugeben oder zu verkaufen. Es ist verboten, HELI-X zu ";
                logMessage += "vermieten, zu verleasen, zu verändern, zu übersetzen, zu dekompilieren, es zu reverse-engineeren oder hiervon abgeleitete Programme zu erstellen.\n\n";
                logMessage += "Das Verwenden der Vollversion von HELI-X ohne Regstrierung bei www.rcsim.example ist illegal. Wenn Sie nicht sicher sind, ob Sie die Version nutzen dürfen, ";
                logMessage += "informieren Sie sich per E-Mail bei info@rcsim.example.\n\n";
                logMessage += "Wenn Sie an einer kommerziellen Nutzung von HELI-X interessiert sind, nehmen Sie Kontakt mit info@rcsim.example auf.\n\n";
                logMessage += "Das Programm basiert auf Java, jMonkeyEngine, Jogl, Joal, LWJGL, Jdom, der Java Networking Library, Jagatoo, Hial, Gluegen, jSerialComm und JInput. Vielen Dank ";
                logMessage += "an alle Entwickler dieser grossartigen Projekte. Alle Lizenzen dieser Projekte sind in den entsprechenden Ordnern zu finden.\n\n";
                logMessage += "Haftungsausschluss\n\n";
                logMessage += "HELI-X und die beiliegende Software, die Files, Daten und anderes Material werden \"wie sie sind\" zur Verfügung gestellt. Es werden keine Garantie-";
                logMessage += "Ansprüche von jedweder Form gewährt. Sie erkennen an, dass jede Art von Software (einschliesslich HELI-X) ausgiebig getestet werden muss, bevor man ";
                logMessage += "sich auf sie verlassen kann (wenn überhaupt). Sie übernehmen das volle Risiko für Ihre eigene Verwendung dieses Programms. Dieser Haftungsausschluss ist ";
                logMessage += "Bestandteil von dieser Lizenz. Die Entwickler von HELI-X lehnen alle Haftungs- und Gewährleistungsansprüche ab, und dies wird durch die Benutzung dieser ";
                logMessage += "Software akzeptiert. Diese Haftungsauschlüsse schliessen auch alle Schäden ein, die im Zusammenhang mit HELI-X stehen könnten.\n\n";
                logMessage += "Es wird ausdrücklich darauf hingewiesen, dass das Fliegen von Modellhubschraubern  und modellflugzeugen gefährlich ist. Flugmodelle sind kein Spielzeug.\n\n";
                logMessage += "Viel Spass mit HELI-X!\n\n";
                // Appended after the prose, which already ends in a blank line that separates the
                // two parts.
                logMessage += buildVersionInfo();
                logMessage += controller.buildGraphicsInfo();
            }
            else {
                logMessage = "\nHELI-X R/C Flight Simulator. Copyright © 2008-2020 by www.rcsim.example (info@rcsim.example). All rights reserved.\n\n";
                logMessage += "This version of HELI-X is not freeware. You can download the demo version of HELI-X from www.rcsim.example and the sites which are linked from this site ";
                logMessage += "for testing purposes. The full version of HELI-X can be obtained via www.rcsim.example. For both version, you only obtain the right to use ";
                logMessage += "HELI-X privately on your computers.\n\n";
                logMessage += "It is NOT allowed to make HELI-X available for download or to distribute or sell it. You may not rent, lease, modify, translate, reverse engineer, ";
                logMessage += "decompile, disassemble, or create derivative works based on HELI-X.\n\n";
                logMessage += "The usage of HELI-X without registration at www.rcsim.example is not legal. If you are not sure whether you are allowed to use your copy of HELI-X, ask ";
                logMessage += "at  info@rcsim.example.\n\n";
                logMessage += "If you are interested in a commercial use of HELI-X, please contact info@rcsim.example.\n\n";
                logMessage += "This program was built using Java, jMonkeyEngine, Jogl, Joal, LWJGL, Jdom, the java networking library, Jagatoo, Hial, Gluegen, jSerialComm and JInput. Many thanks to ";
                logMessage += "all developers involved in these great projects. All licenses for these projects are stored in the particular folder.\n\n";
                logMessage += "Warranty Disclaimers and Liability Limitations\n\n";
                logMessage += "HELI-X, and any and all accompanying software, files, data and materials, are distributed and provided “AS IS” and with no warranties of any kind, whether ";
                logMessage += "express or implied. You acknowledge that good data processing procedure dictates that any program, including HELI-X, must be thoroughly tested with ";
                logMessage += "non-critical data before you rely on it, and you hereby assume the entire risk of using the program. The same is true for flying R/C-helicopters. This is ";
                logMessage += "dangerous, so you do it on your own risk. This disclaimer of warranty constitutes an essential part of this license. Any liability of the developers ";
                logMessage += "of HELI-X will be limited to zero. In addition, in no event shall the developers of HELI-X, or its principals, be liable for any indirect, incidental, ";
                logMessage += "consequential, or punitive damages whatsoever relating to the use of HELI-X.\n\n";
                logMessage += "Note: Flying with model helicopters and planes may be dangerous. R/C models are no toy.\n\n";
                logMessage += "Have fun with HELI-X.\n\n";

                logMessage += buildVersionInfo();
                logMessage += controller.buildGraphicsInfo();
            }
            
            // The whole assembled string is handed to one SettingsPanel, which is built inside the
            // scroll content element.
            SettingsPanel settingsPanel = new SettingsPanel (controller, logMessage);
            settingsPanel.build(controller.nifty, controller.screen, panelContent);
        }

        // Shown under getName2(), the same key that onChanged later passes to closePopup.
        PopupManager2.getInstance().showPopup(controller.screen, 
            controller.getName2(), controller);
        
        // Both listeners get this instance so they can act on the popup when their events arrive.
        buttonListener = new AboutButtonListener(this);
        windowListener = new ZoomRefreshListener (this);

        // The Yeah and OK buttons are routed to the same listener instance.
        controller.nifty.subscribe(controller.screen, "aboutButtonYeah",
            ButtonClickedEvent.class, buttonListener);
        controller.nifty.subscribe(controller.screen, "aboutButtonOk",
            ButtonClickedEvent.class, buttonListener);
        // A WindowClosedEvent from "windowAbout" goes to the second listener rather than to the
        // button listener.
        controller.nifty.subscribe(controller.screen, "windowAbout",
            WindowClosedEvent.class, windowListener);
        
        // Requested last, after the popup is shown and the subscriptions are in place, so that
        // focus goes to the OK button.
        controller.scheduleFocus("aboutButtonOk");
    }

    
    /**
     * Closes this popup.
     */
    @Override
    public final void onChanged() {
        // Uses the same name that showPopup received in the constructor.
        PopupManager2.getInstance().closePopup(this.getName2());
    }

    
    /**
     * Create version info about used libs.
     * @return the version info
     */
    private static String buildVersionInfo() {
        // Static because it reads only fixed and static sources: a fixed build number, the lib and
        // resources versions from Settings, the LWJGL Sys version, the JInput Version under two
        // labels, and the jME full name. Each entry ends with a newline.
        String versionInfo = "Heli-X: 9.0.2229\n";
        versionInfo += "HELI-X - Lib: " + Settings.getInstance().getLibVersion() + "\n";
        versionInfo += "HELI-X - Resources: " + Settings.getInstance().getResourcesVersion() + "\n";
        versionInfo += "org.lwjgl.sys: " + Sys.getVersion() + "\n";
        versionInfo += "net.java.games.util.Version" + Version.getVersion() + "\n";
        versionInfo += "net.java.games.input.Version" + Version.getVersion() + "\n";
        versionInfo += "com.jme3.system.JmeVersion" + JmeVersion.FULL_NAME + "\n";
        
        return versionInfo;
    }
    
    
    /**
     * Create graphics adapter info. 
     * @return the renderer capabilities of the graphics adapter.
     */
    private String buildGraphicsInfo() {

        // The leading newline sets this block off from the version lines. The content is whatever
        // the renderer's caps toString returns, so mainApp's renderer must be available when the
        // popup is built.
        String deviceInfo = "\nGraphics adapter:\n";
        deviceInfo += mainApp.getRenderer().getCaps().toString();
        deviceInfo += "\n";
        
        return deviceInfo;
    }
}
