/*
 * Versioned item grouped under a category, labelled from category and name, e.g. "Cars/Jeep".
 */
package net.ZaldeVel.downloader;

public final class CategorizedItem extends VersionedItem implements Versioned
{
	public String category;

	@Override
	public final String getLabel() { return category + "/" + name; }

	@Override
	public final String getCategory() { return category; }
}
