package net.ZaldeVel.helimodel;

import java.util.Vector;

/**
 * A filter narrows a list of models for the selection menu, by category and optionally by
 * favorites.
 */
public interface ModelFilter
{
	/**
	 * Sets the type the filter will search for. Expressed as the name of the helicopters category directory.
	 * @param type the type
	 */
	void setTypeFilter(String type);

	/**
	 * Sets the search active flag. Only if true names will be filtered by favorite list.
	 * @param useSearch
	 */
	void setSearchActive(boolean useSearch);

	/**
	 * Filters the vector for search criteria and returns the result.
	 * @param vector one or more ModelInfo's
	 * @return the filtered array of the supplied ModelInfo's
	 */
	ModelInfo[]	filter(Vector vector);

}
