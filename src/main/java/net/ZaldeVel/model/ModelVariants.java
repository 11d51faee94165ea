package net.ZaldeVel.model;

/** Definition for several model variants. */
public final class ModelVariants
{
	protected String[] names;
	private String[] filter;
	protected int minLevel, maxLevel;
	
	
	/** Sets variants to that of new data. */
	public final void set(String[] modelNames, int minVariant, int maxVariant, String[] variantFilter)
	{
		// Stores each model variant in sequence
		names = new String[modelNames.length];
		for (int i = 0; i < modelNames.length; i++)
			names[i] = modelNames[i];
		
		// Stores min and max variants
		minLevel = minVariant;
		maxLevel = maxVariant;
		
		// Stores variant filter list (if any)
		if (variantFilter != null)
		{
			// A null filter leaves any earlier filter in place.
			filter = new String[variantFilter.length];
			for (int i = 0; i < variantFilter.length; i++)
				filter[i] = variantFilter[i];
		}
	}
	
	
	/** Reports maximum supported variant level. */
	public final int getMaxLevel() {return maxLevel;}
	
	
	/** Reports whether or not given variant is supported. */
	public final boolean accepts(String variant)
	{
		// Check if a filter was present
		if (filter == null) return true;
		
		// Examines each filter item
		for (int i = 0; i < filter.length; i++)
			if (filter[i].equalsIgnoreCase(variant)) return true;
		
		return false;
	}
}
