/*
 * Background thread that shows the plane tail training HTML page in a dialog titled with the
 * localized tailTraining string. Unlike the funnel and tail training windows, it has only a German
 * page and the _e page for every other locale. The listener argument is ignored.
 */
package net.ZaldeVel.menu;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.aircraft2.TrainingTextDialog;

final class TailPlaneTrainingWindow extends Thread {

        TailPlaneTrainingWindow(final SceneMenuListener listener) {
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Thread#run()
         */
        @Override
        public final void run() {
            URL resource = null;

            // The file under the images path is turned into a file URL, and its string form is
            // handed to the dialog.
            try {
                if(Localization.getInstance().isGerman()) {
                    resource = (new File(FilePaths.getImagesPath() + "/tailtraining_plane.html")).toURI().toURL();
                } else {
                    resource = (new File(FilePaths.getImagesPath() + "/tailtraining_plane_e.html")).toURI().toURL();
                }
            } catch (final MalformedURLException e) {
            }

            final TrainingTextDialog dialog = new TrainingTextDialog(null, Localization.getInstance().getBundle().getString("tailTraining"), resource.toString());

            dialog.setVisible(true);
        }
    }
