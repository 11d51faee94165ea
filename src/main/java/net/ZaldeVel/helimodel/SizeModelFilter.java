package net.ZaldeVel.helimodel;

import java.util.Vector;

import net.ZaldeVel.menu.NameFlagSettings;

/**
 * Filter for sorting helicopters depending on their size and type.
 */
public final class SizeModelFilter implements ModelFilter
{
	/** minimum visual wing span filter applied (exclusive) */
	private float minSize = 0.f;
	/** maximum visual wing span filter applied (inclusive) */
	private float	maxSize						= Float.MAX_VALUE;
	
	/** Name of the category folder */
	private String typeFilter = "All types";
	/** 0 for 'no filter', otherwise the engine type to match, see {@link ModelDetails#getEngineType()} */
	private int		engineTypeFilter	= 0;
	/** 0 for 'no filter', otherwise the rotor layout to match, see {@link ModelDetails#getRotorLayout()} */
	private int		layoutFilter			= 0;
	/** search active flag */
	private boolean searchActive = false;
	/** helper object to search for filtered names */
	private NameFlagSettings searchHelper;


	/**
	 * Constructor.
	 * @param searchPanel helper object to search for filtered names
	 */
	public SizeModelFilter(NameFlagSettings searchPanel)
	{
		searchHelper = searchPanel;
	}

		
	/*
	 * Sets the type the filter will search for. Expressed as the name of the helicopters category directory.
	 * @see net.ZaldeVel.library.helimodel.ModelFilter#setTypeFilter(java.lang.String)
	 */
	@Override
	public final void setTypeFilter(String type)
	{
		typeFilter = type;
	}

	/**
	 * Filters the vector for search criteria and returns the result.
	 * @param vector one or more ModelDetails
	 * @return the filtered array of the supplied ModelDetails
	 */
	@Override
	public final ModelInfo[] filter(Vector vector)
	{
		int length = vector.size();
		int count = 0;
		ModelDetails model;
		// Counting pass; an entry that is not ModelDetails is logged and skipped here.
		for(int i = 0; i < length; i ++)
		{
			try
			{
				model = ((ModelDetails)vector.get(i));
				//skip null entries
				if(model != null)
					if((typeFilter.endsWith("All types")||model.getDirectory().equals(typeFilter)) && 
						model.getWingSpan()>minSize&&model.getWingSpan()<=maxSize && 
						(engineTypeFilter==0||engineTypeFilter>0&&model.getEngineType()==engineTypeFilter) && 
						(layoutFilter==0||layoutFilter>0&&model.getRotorLayout()==layoutFilter)) 
						if(!searchActive)
							count++;
						else if(searchHelper.isFavorite(model.getModelName()))
							count++;
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				// e.g. the vector contained objects other than ModelDetails
			}
		}
		
		ModelInfo[] array = new ModelInfo[count];
		count = 0;

		for(int i = 0; i < length; i ++)
		{
			// This second pass is not guarded, so a non-ModelDetails entry that was skipped while
			// counting throws ClassCastException here.
			model = ((ModelDetails)vector.get(i));
			if(model != null && model != null&&(typeFilter.endsWith("All types")||model.getDirectory().equals(typeFilter))&&
				model.getWingSpan()>minSize&&model.getWingSpan()<=maxSize && 
				(engineTypeFilter==0||engineTypeFilter>0&&model.getEngineType()==engineTypeFilter) && 
				(layoutFilter==0||layoutFilter>0&&model.getRotorLayout()==layoutFilter)) 
				if(!searchActive)
					array[count++] = (ModelInfo)vector.elementAt(i);
				else if(searchHelper.isFavorite(model.getModelName()))
					array[count++] = (ModelInfo)vector.elementAt(i);
		}

		return array;
	}
	

	/**
	 * @param layout 0 for 'no filter', otherwise the rotor layout to match
	 */
	public final void setLayoutFilter(int layout)
	{
		layoutFilter = layout;
		
	}

	/**
	 * @param engineType 0 for 'no filter', otherwise the engine type to match
	 */
	public final void setEngineTypeFilter(int engineType)
	{
		engineTypeFilter = engineType;
	}

	/**
	 * Sets the size range to filter for. The checked values are:<br/>
	 * 0: -1.0 - max float<br/>
	 * 1: -1.0 - 0.60f<br/>
	 * 2: 0.6f - 1.0f<br/>
	 * 3: 1.0f - 1.5f<br/>
	 * 4: 1.5f - 2.0f<br/>
	 * 5: 2.0f - max float<br/>
	 * @param range 0 for 'no filter', 1 to 5 for increasing sizes
	 */
	public final void setSizeRange(int range)
	{
		// A range outside 0 to 5 leaves the current bounds unchanged.
		switch(range)
		{
			case 0:
				// -1 keeps models with a wing span of 0 inside the range, since the lower bound is
				// exclusive.
				minSize = -1.f;
				maxSize = Float.MAX_VALUE;
				break;
			case 1:
				minSize = -1.f;
				maxSize = 0.60f;
				break;
			case 2:
				minSize = 0.60f;
				maxSize = 1.0f;
				break;
			case 3:
				minSize = 1.0f;
				maxSize = 1.5f;
				break;
			case 4:
				minSize = 1.5f;
				maxSize = 2.0f;
				break;
			case 5:
				minSize = 2.0f;
				maxSize = Float.MAX_VALUE;
				break;
		}
	}


	/*
	 * @see net.ZaldeVel.library.helimodel.ModelFilter#setSearchActive(boolean)
	 */
	@Override
	public final void setSearchActive(boolean useSearch)
	{
		searchActive = useSearch;
		if(searchHelper == null)
			searchActive = false;
	}
}
