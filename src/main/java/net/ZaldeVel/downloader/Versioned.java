/*
 * Common view of a downloadable item: its name, category, label, selection state and three-part
 * version.
 */
package net.ZaldeVel.downloader;

public interface Versioned
{
	public String getName();
	public String getCategory();
	public String getLabel();

	public void setSelected(boolean isSelected);
	public boolean isSelected();

	public int getMajor();
	public int getMinor();
	public int getBuild();

	public void updateIfNewer(int major, int minor, int build);
}
