package net.ZaldeVel.math;

/**
 * Splits a file path at its last slash into the directory and the file name.
 */
public final class ModelInfo {
	private String directory = "";
	private String fileName = "";

	public final void setPath(String path) {
		int slash = path.lastIndexOf('/');
		// "a/b/c.xml" gives "a/b" and "c.xml". Without a slash the directory is empty and the
		// whole path is the name.
		directory = slash < 0 ? "" : path.substring(0, slash);
		fileName = path.substring(slash + 1);
	}

	public final String getDirectory() {
		return directory;
	}

	public final String getFileName() {
		return fileName;
	}
}
