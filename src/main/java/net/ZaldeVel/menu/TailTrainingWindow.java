/*
 * Background thread that shows the tail training HTML page in a dialog titled with the localized
 * tailTraining string. run picks a German, French or _e variant under the images path and converts
 * it to a file URL. The constructor ignores its listener argument, and the thread keeps no state.
 */
package net.ZaldeVel.menu;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.aircraft2.TrainingTextDialog;

final class TailTrainingWindow extends Thread {

        TailTrainingWindow(final TrainingMenuListener listener) {
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Thread#run()
         */
        @Override
        public final void run() {
            URL resource = null;

            try {
                // German is checked before French; every other locale falls through to the _e
                // page.
                if(Localization.getInstance().isGerman()) {
                    resource = (new File(FilePaths.getImagesPath() + "/tailtraining.html")).toURI().toURL();
                } else if(Localization.getInstance().isFrench()) {
                    resource = (new File(FilePaths.getImagesPath() + "/tailtraining_f.html")).toURI().toURL();
                } else {
                    resource = (new File(FilePaths.getImagesPath() + "/tailtraining_e.html")).toURI().toURL();
                }
            } catch (final MalformedURLException e) {
            }

            final TrainingTextDialog dialog = new TrainingTextDialog(null, Localization.getInstance().getBundle().getString("tailTraining"), resource.toString());

            dialog.setVisible(true);
        }
    }
