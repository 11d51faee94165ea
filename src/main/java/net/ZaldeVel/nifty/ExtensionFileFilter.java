/*
 * Accepts directories, and files whose lower-cased name ends with controller.filterEnding; the
 * field is read on every call, so a changed ending applies to the next listing.
 */
package net.ZaldeVel.nifty;

import java.io.File;
import java.io.FileFilter;

final class ExtensionFileFilter implements FileFilter {
	private FileSelectionController controller = null;
	
	ExtensionFileFilter(FileSelectionController controller){
		this.controller =controller;
	}
	
	
	@Override
	public final boolean accept(File file) {
		  return file.getName().toLowerCase().endsWith(controller.filterEnding) | file.isDirectory();
		}

}
