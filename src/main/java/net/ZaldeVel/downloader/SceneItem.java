/*
 * Versioned scene entry whose label lists the kinds it has, e.g. "Alps( SkyBox 3D )". addType
 * records SkyBox or Scene3D case-insensitively and logs other names. setFlags replaces the
 * three-element flags array by reference.
 */
package net.ZaldeVel.downloader;

import net.ZaldeVel.nifty.ConsoleLog;

public final class SceneItem extends VersionedItem implements Versioned
{
	private boolean skyBox = false;
	private boolean scene3D = false;

	private boolean flags[] = new boolean[3];

	@Override
	public final String getCategory() { return ""; }

	@Override
	public final String getLabel()
	{
		String label = this.name + "( ";

		if ( skyBox ) label += "SkyBox ";
		if ( scene3D ) label += "3D ";

		return label + ")";
	}

	/**
	 * An index outside the flags array throws ArrayIndexOutOfBoundsException.
	 */
	public final boolean isFlagSet(int which)
	{
		return flags[which];
	}

	public final void addType(String type)
	{
		if ( type.equalsIgnoreCase("SkyBox") ) skyBox = true;
		else if ( type.equalsIgnoreCase("Scene3D") ) scene3D = true;
		else ConsoleLog.getInstance().append2("Unknown type: " + type);
	}

	public final void setFlags(boolean[] flags)
	{
		this.flags = flags;
	}
}
