/*
 * Holds an item's name, selection state and three-part version, supplying most of Versioned for
 * subclasses that add a category and label.
 */
package net.ZaldeVel.downloader;

public class VersionedItem
{
	public String name;
	private int major = 0;
	private int minor = 0;
	private int build = 0;

	private boolean selected;

	public final String getName() { return name; }

	public final void setSelected(boolean isSelected) { selected = isSelected; }
    public final boolean isSelected() { return selected; }

    public final int getMajor() { return major; }

    public final int getMinor() { return minor; }

    public final int getBuild() { return build; }

    public final void setVersion(int major, int minor, int build) { this.major = major; this.minor = minor; this.build = build; }

    /**
     * Compares major, then minor, then build, and keeps the larger version. From 1.5.3: 1.4.9
     * returns at the minor check, 1.5.7 is taken at the build check, and 2.0.0 is taken at the
     * major check.
     */
    public final void updateIfNewer(int major, int minor, int build)
    {
    	// Check major first
    	if ( this.major > major ) return;

    	if ( major > this.major )
    	{
    		setVersion(major, minor, build);
    	}

    	// check minor
    	if ( this.minor > minor ) return;

    	if ( minor > this.minor )
    	{
    		setVersion(major, minor, build);
    	}

    	// check build
    	if ( this.build > build ) return;

    	if ( build > this.build )
    	{
    		setVersion(major, minor, build);
    	}
    }
}
