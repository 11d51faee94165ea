package net.ZaldeVel.model;

public final class AircraftModel extends Model
{
	private boolean colorsEnabled, texturesEnabled;
	private int[] colorIndices, textureIndices;
	
	
	/** Constructs a new aircraft model. */
	public AircraftModel(String name, boolean colorsEnabled, boolean texturesEnabled)
	{
		// Names shorter than five characters make substring throw; the flag arguments are not
		// stored here, so colors and textures stay off until setColors or setTextures.
		super(name, name.substring(0, 5).equalsIgnoreCase("Plane") ? "Plane" : "Helicopter");
	}
	
	
	/**  Formats model data to String. Nothing else is stored. */
	@Override
	public final String toDataString() {return getName();}
	
	/** Aircraft models are NOT rotor-driven. */
	@Override
	public final boolean isRotorDriven() {return false;}
	
	
	/** Sets number of paint colors supported by this aircraft. */
	public final void setColors(boolean enabled, int count)
	{
		colorsEnabled = enabled;
		// Earlier selections are dropped; each index starts at 0.
		colorIndices = new int[count];
	}
	
	
	/** Stores currently selected paint color index. */
	public final void setColor(int index, int color) {colorIndices[index] = color;}
	
	
	/** Sets number of skins supported by this aircraft. */
	public final void setTextures(boolean enabled, int count)
	{
		texturesEnabled = enabled;
		textureIndices = new int[count];
	}
	
	
	/** Stores currently selected texture index. */
	public final void setTexture(int index, int texture) {textureIndices[index] = texture;}
	
	
	/** Constructs options descriptor for current selection. */
	public final String buildOptionsString()
	{
		String description = "";
		
		// Prepare color string if supported
		if (colorsEnabled && colorIndices.length > 0)
		{
			description += "&Colors";
			for (int i = 0; i < colorIndices.length; i++)
				description += ":" + i + ":" + colorIndices[i];
		}
		
		// Prepare texture string if supported
		if (texturesEnabled && textureIndices.length > 0)
		{
			description += "&Textures";
			for (int i = 0; i < textureIndices.length; i++)
				description += ":" + i + ":" + textureIndices[i];
		}
		
		return description;
	}
}
