// Stand-in for the BrowserLaunch utility (utils.BrowserLaunch), written for this project from its callers.
package utils;

import java.awt.Desktop;
import java.net.URI;

public final class BrowserLaunch {
    private BrowserLaunch() {}

    /** Hands the address to the desktop's browser: java.awt.Desktop, else the OS's own opener. */
    public static void openURL(String url) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(url));
                return;
            }
            String os = System.getProperty("os.name", "").toLowerCase();
            String[] cmd = os.startsWith("windows") ? new String[] {"rundll32", "url.dll,FileProtocolHandler", url}
                    : os.startsWith("mac") ? new String[] {"open", url} : new String[] {"xdg-open", url};
            new ProcessBuilder(cmd).start();
        } catch (Exception e) {
            System.err.println("Could not open " + url + " in a browser: " + e);
        }
    }
}
