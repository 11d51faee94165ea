/*
 * Replaces one installed content item with a fresh copy downloaded as a zip from the content
 * server. update first clears old backups, renames the current install to a _back sibling, then
 * streams the zip into the local folder for the type. If the backup or extraction fails it
 * restores the _back copy; otherwise it deletes it. Type 1 items live in four parallel subfolders
 * (SkyBox, SkyBox1024, SkyBoxHD, Scene3D), each backed up and restored separately, and can get an
 * extra HD zip.
 */
package net.ZaldeVel.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.paths.FilePaths;

public final class ContentUpdater
{
	private int type;
	/**
	 * Local root folder for this type; update's own path parameter shadows it, hence this.path
	 * there.
	 */
	private String path;
	/**
	 * Server folder for this type, always ending in a slash so item paths append directly.
	 */
	private String baseUrl;

	private ProgressListener logger;

	/**
	 * The listener must not be null: onMessage is called on it directly below, while later calls
	 * test logger first.
	 */
	public ContentUpdater(ProgressListener listener, int type)
	{
		this.type = type;

		logger = listener;

		path = FilePaths.getModelsPath();
		if ( type == 1 ) path = FilePaths.getEnvironmentsPath();
		else if ( type == 2 ) path = FilePaths.getScenesPath();
		else if ( type == 3 ) path = FilePaths.getUtilsPath();
		else if ( type == 4) path = FilePaths.getFlightsPath();

		listener.onMessage("Set path to " + path);

		baseUrl = ContentCatalog.CONTENT_SERVER + "/models9/";

		if ( type == 1 ) baseUrl = ContentCatalog.CONTENT_SERVER + "/airports5/";
		else if ( type == 2 ) baseUrl = ContentCatalog.CONTENT_SERVER + "/scenes7/";
		else if ( type == 3 ) baseUrl = ContentCatalog.CONTENT_SERVER + "/utils/";
		else if ( type == 4) baseUrl = ContentCatalog.CONTENT_SERVER + "/flights9/";
	}

	private void restoreBackup(String name)
	{
		if ( type != 1 ) restoreEntry(name);
		else // Environments
		{
			restoreEntry("SkyBox/" + name);
			restoreEntry("SkyBox1024/" + name);
			restoreEntry("SkyBoxHD/" + name);

			restoreEntry("Scene3D/" + name);
		}
	}

	/**
	 * Example: for "cat/foo" it deletes path/cat/foo, if present, and renames path/cat/foo_back
	 * back into its place. Without a _back copy it does nothing.
	 */
	private void restoreEntry(String name)
	{
		File org = new File(path + "/" + name);
		File bak = new File(path + "/" + name + "_back");

		if ( bak.exists() ) // Restore old files
		{
			if ( org.exists() ) deleteRecursively(org);

			bak.renameTo(new File(path + "/" + name));
		}
	}

	/**
	 * Children are removed first because File.delete only removes a directory once it is empty.
	 */
	private boolean deleteRecursively(File file)
	{
		if ( file.exists() )
		{
			// A "." or ".." entry is never deleted, so recursion cannot reach the parent or
			// itself.
			if ( file.getName().equalsIgnoreCase(".") || file.getName().equalsIgnoreCase("..") ) return true;

		    if ( logger != null ) logger.onMessage("Deleting " + file.getAbsolutePath());

		    if ( file.isDirectory() )
		    {
		    	File[] files = file.listFiles();

		        for ( int i = 0 ; i < files.length ; i++ ) deleteRecursively(files[i]);
		    }

		    try
			{
		    	file.delete();
			}
		    catch ( Exception ex )
			{
		    	if ( logger != null ) logger.onMessage(ex.getMessage());
		    	return false;
			}
		}

		return true;
	}

	/**
	 * Clears a _back left by an earlier run so the renames in update have a free target.
	 */
	private boolean deleteBackups(String name)
	{
		try
		{
			if ( type != 1 ) deleteRecursively(new File(path + name + "_back"));
			else // Environments
			{
				deleteRecursively(new File(path + "SkyBox/" + name + "_back"));
				deleteRecursively(new File(path + "SkyBox1024/" + name + "_back"));
				deleteRecursively(new File(path + "SkyBoxHD/" + name + "_back"));

				deleteRecursively(new File(path + "Scene3D/" + name + "_back"));
			}

			return true;
		}
		catch ( Exception ex )
		{
			ConsoleLog.getInstance().append2("Problems when deleting backup " + name);
			if ( logger != null ) logger.onMessage("Problems when deleting backup " + name);
			return false;
		}
	}

	/**
	 * path is relative to the type's root, e.g. "cat/foo". Returns false if the backup or the main
	 * zip fails; otherwise it returns the result of deleteBackups.
	 */
	public final boolean update(String path, boolean hd)
	{
		if ( logger != null ) logger.onMessage("Start Updating " + path);

		// This must come first: an existing _back target can make renameTo fail.
		deleteBackups(path);

		// Rename all existing directories
		boolean backup = true;

		if ( type != 1 )
		{
			File org = new File(this.path + "/" + path);

			if ( org.exists() )
			{
				if ( logger != null ) logger.onMessage("Making Backup " + org.getAbsolutePath() + "_back");

				backup = backup && org.renameTo( new File(org.getAbsolutePath() + "_back") );
			}
		}
		else // Environments
		{
			// Each environment subfolder is backed up only if the item exists there.
			File orgSkyBox = new File(this.path + "SkyBox/" + path);

			if ( orgSkyBox.exists() )
			{
				if ( logger != null ) logger.onMessage("Making Backup " + orgSkyBox.getAbsolutePath() + "_back");
				backup = backup | orgSkyBox.renameTo( new File(orgSkyBox.getAbsolutePath() + "_back") );
			}

			File orgSkyBox1024 = new File(this.path + "SkyBox1024/" + path);

			if ( orgSkyBox1024.exists() )
			{
				if ( logger != null ) logger.onMessage("Making Backup " + orgSkyBox1024.getAbsolutePath() + "_back");
				backup = backup | orgSkyBox1024.renameTo( new File(orgSkyBox1024.getAbsolutePath() + "_back") );
			}

			File orgSkyBoxHD = new File(this.path + "SkyBoxHD/" + path);

			if ( orgSkyBoxHD.exists() )
			{
				if ( logger != null ) logger.onMessage("Making Backup " + orgSkyBoxHD.getAbsolutePath() + "_back");
				backup = backup | orgSkyBoxHD.renameTo( new File(orgSkyBoxHD.getAbsolutePath() + "_back") );
			}

			File org3D = new File(this.path + "Scene3D/" + path);

			if ( org3D.exists() )
			{
				if ( logger != null ) logger.onMessage("Making Backup " + org3D.getAbsolutePath() + "_back");
				backup = backup | org3D.renameTo( new File(org3D.getAbsolutePath() + "_back") );
			}
		}

		// restoreBackup puts back any folders already renamed before giving up.
		if ( backup == false )
		{
			ConsoleLog.getInstance().append2("Can't make backup: " + path);
			if ( logger != null ) logger.onMessage("Can't make backup: " + path);

			restoreBackup(path);
			return false;
		}

		// Example: "cat/foo" gives end "foo" and subDir "cat/"; "foo" gives end "foo" and an empty
		// subDir.
		int lastSlash = path.lastIndexOf('/');

		String end = path.substring(lastSlash + 1);

		String subDir = "";

		if ( lastSlash != -1 )
		{
			subDir = path.substring(0, lastSlash + 1);
		}

		// Next download
		try
		{
			// E.g. baseUrl + "cat/foo/foo.zip", extracted under root + "cat/".
			URL url = new URL(this.baseUrl + path + "/" + end + ".zip");

			ZipInputStream zis = new ZipInputStream(url.openStream());

			ZipEntry ze = zis.getNextEntry();

			while ( ze != null )
			{
				extractEntry(zis, ze, this.path + subDir);

				if ( logger != null ) logger.onMessage("Extracting: " + ze.getName());

				zis.closeEntry();
				ze = zis.getNextEntry();
			}
		}
		catch ( Exception ex )
		{
			ConsoleLog.getInstance().append2("Can't extract: " + path);
			if ( logger != null ) logger.onMessage("Can't extract: " + path);

			// Opening, reading, or a rejected entry from extractEntry all land here and roll back
			// to the backup.
			restoreBackup(path);

	 		return false;
		}

		// The HD zip applies only to type 1 and only when requested.
		if ( type == 1 && hd )
		{
			ZipInputStream zis;

			try
			{
				URL url = new URL(this.baseUrl + path + "/" + end + "HD.zip");
				zis = new ZipInputStream(url.openStream());
			}
			catch ( Exception ex )
			{
				// A missing HD zip is not an error; the base content stays and its backups are
				// removed.
				if ( logger != null ) logger.onMessage("No HD pictures found");

				// And delete backups
				return deleteBackups(path);
			}

			try
			{
				ZipEntry ze = zis.getNextEntry();

				while ( ze != null )
				{
					extractEntry(zis, ze, this.path + subDir);

					if ( logger != null ) logger.onMessage("Extracting: " + ze.getName());

					zis.closeEntry();
					ze = zis.getNextEntry();
				}
			}
			catch ( Exception ex )
			{
				ConsoleLog.getInstance().append2("Can't extract HD pictures: " + path);
				if ( logger != null ) logger.onMessage("Can't extract HD pictures: " + path);

				// We don't restore a backup - only files can be missing

				// And delete backups
				return deleteBackups(path);
			}

		}

		//And delete backups
		return deleteBackups(path);
	}

	/**
	 * Writes one zip entry below basePath, creating folders as needed. IOExceptions propagate so
	 * update can roll back.
	 */
	private void extractEntry(ZipInputStream zis, ZipEntry ze, String basePath) throws IOException
	{
		File fLoc = new File(basePath, ze.getName());

		String baseCanonical = new File(basePath).getCanonicalPath();
		String entryCanonical = fLoc.getCanonicalPath();

		// Canonical paths resolve ".." and links. An entry like "../x" leaves the base and is
		// rejected, while the base itself or anything under it passes.
		if ( !entryCanonical.equals(baseCanonical) && !entryCanonical.startsWith(baseCanonical + File.separator) )
		{
			throw new IOException("Entry outside of target directory: " + ze.getName());
		}

		if ( ze.isDirectory() )
		{
			fLoc.mkdirs();
			return;
		}

		// Parents are created here because a zip may list files without their directory entries.
		File parent = new File(fLoc.getParent());
		parent.mkdirs();

		OutputStream out = null;

		try
		{
			out = new FileOutputStream(fLoc);

			int nRead;

			while ( (nRead = zis.read(ContentUpdater.buffer) ) != -1) out.write(buffer, 0, nRead);
		}
		catch ( Exception ex )
		{
			if ( logger != null ) logger.onMessage("Problems extracting " + fLoc);
			// Rethrown with the cause so update's catch restores the backup.
			throw new IOException("Problems extracting " + fLoc, ex);
		}
		finally
		{
			// The output stream is closed on success and failure alike.
			if ( out != null ) out.close();
		}
	}

	/**
	 * One shared buffer, reused by every extraction, with up to 65535 bytes per read.
	 */
	public final static byte[] buffer = new byte[0xFFFF];
}
