package net.ZaldeVel.downloader;

/**
 * One item of the remote content list, with its version and, for airports, the offered texture
 * resolutions.
 */
public final class RemoteItem
{
	public String path;
	public String name;
	/**
	 * Version in three parts: major, minor, build.
	 */
	public int major;
	public int minor;
	public int build;
	public boolean res1024;
	public boolean res2048;
	public boolean res4096;
}
