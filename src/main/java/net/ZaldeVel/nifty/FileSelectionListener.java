/*
 * Callback for a finished file choice, receiving the open flag, file and directory.
 */
package net.ZaldeVel.nifty;

import java.io.File;

public interface FileSelectionListener {
	public void onFilesSelected(boolean open, File fileName, File directory);

}
