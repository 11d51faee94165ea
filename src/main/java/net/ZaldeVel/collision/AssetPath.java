/*
 * Holds a path and a name; toKey joins them with a comma, and toString returns only the part of
 * the path after its last slash, or all of it when there is none.
 */
package net.ZaldeVel.collision;

public final class AssetPath 
{	
	private String path;
	private String name;
	
	public AssetPath(String path, String name)
	{
		this.path = path;
		this.name = name;
	}
	
	public final String getPath() 
	{
		return path;
	}
	
	public final String getName() 
	{
		return name;
	}
	
	public final String toKey() 
	{
		return path+","+name;
	}

	public final String toString() 
	{
		return path.substring(path.lastIndexOf("/")+1);
	}
	
	public final void setPath(String aPath)
	{
		this.path = aPath;
	}

}
