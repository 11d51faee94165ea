package net.ZaldeVel.tools;

/**
 * Splits a path like "Category/Name/Name.obj" into its directory ("Category/Name/") and its file
 * name ("Name.obj").
 */
public final class FileNameSplitter
{
	private String directory = "";
	private String fileName = "";

	public final void split(String path)
	{
		String p = path.replace("\\", "/");
		// Backslashes count as separators. Without a slash the index is -1, so the directory is ""
		// and the file name is the whole path. A trailing slash gives an empty file name.
		int slash = p.lastIndexOf("/");
		directory = p.substring(0, slash + 1);
		fileName = p.substring(slash + 1);
	}

	public final String getDirectory()
	{
		return directory;
	}

	public final String getFileName()
	{
		return fileName;
	}
}
