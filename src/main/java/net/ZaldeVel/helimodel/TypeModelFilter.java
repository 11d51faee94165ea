package net.ZaldeVel.helimodel;

import java.util.Vector;

import net.ZaldeVel.menu.NameFlagSettings;

/**
 * Knows what filter criteria to utilize for selecting from a vector of
 * {@link ModelInfo}. The array of remaining ModelInfo objects is usually to be displayed
 * in a model/model preview menu.
 */
public final class TypeModelFilter implements ModelFilter
{
	/** the type to filter models for */
	private String	typeFilter	= "All types";
	/** helper object to search for filtered names */
	private NameFlagSettings searchHelper;
	/** search active flag */
	private boolean searchActive = false;
	/**
	 * Constructor.
	 * @param searchPanel helper object to search for filtered names
	 */
	public TypeModelFilter(NameFlagSettings searchPanel)
	{
		searchHelper = searchPanel;
	}
	
	/*
	 * Sets the type the filter will search for. 
	 * Expressed as the name of the helicopters category directory.
	 * @see net.ZaldeVel.library.helimodel.ModelFilter#setTypeFilter(java.lang.String)
	 */
	@Override
	public final void setTypeFilter(String type)
	{
		typeFilter = type;
	}

	/**
	 * Filters the vector for search criteria and returns the result.
	 * @param vector one or more ModelInfo's
	 * @return the filtered array of the supplied ModelInfo's
	 */
	@Override
	public final ModelInfo[] filter(Vector vector)
	{
		int length = vector.size(), count = 0;
		// endsWith also matches a localized label that ends in "All types".
		if(!typeFilter.endsWith("All types"))
		{
			//get the array length of all helicopters matching the type filter
			for(int i = 0; i < length; i ++)
				if(((ModelInfo)vector.elementAt(i)).getDirectory().equals(typeFilter))
				{
					// With search active, a model passes if either its plain name or its
					// directory/name path is a favorite.
					if(!searchActive)
						count++;
					else if(searchHelper.isFavorite(((ModelInfo)vector.elementAt(i)).getModelName()))
						count++;
					else if(searchHelper.isFavorite(((ModelInfo)vector.elementAt(i)).getFullPath()))
						count++;
				}
		}
		else if(!searchActive)
			//use the current vector length
			count = length;
		else
			for(int i = 0; i < length; i ++)
				if(searchHelper.isFavorite(((ModelInfo)vector.elementAt(i)).getModelName())
						|| searchHelper.isFavorite(((ModelInfo)vector.elementAt(i)).getFullPath()))
					count++;

		// The counting pass and the filling pass must test the same conditions, or the array ends
		// up too short or too long.
		ModelInfo[] array = new ModelInfo[count];
		count = 0;

		// This repeats the type and favorite tests that the count pass used.
		for(int i = 0; i < length; i ++)
			if(typeFilter.endsWith("All types") || 
					((ModelInfo)vector.elementAt(i)).getDirectory().equals(typeFilter))
			{
				if(!searchActive)
					array[count++] = (ModelInfo)vector.elementAt(i);
				else if(searchHelper.isFavorite(((ModelInfo)vector.elementAt(i)).getModelName()))
					array[count++] = (ModelInfo)vector.elementAt(i);
				else if(searchHelper.isFavorite(((ModelInfo)vector.elementAt(i)).getFullPath()))
					array[count++] = (ModelInfo)vector.elementAt(i);
			}

		return array;
	}

	/*
	 * Only if true names will be filtered by favorite list.
	 * @see net.ZaldeVel.library.helimodel.ModelFilter#setSearchActive(boolean)
	 */
	@Override
	public final void setSearchActive(boolean useSearch)
	{
		searchActive = useSearch;
		// Without a helper, favorite search is always off, so filter never calls methods on a null
		// helper.
		if(searchHelper == null)
			searchActive = false;
	}
}
