package net.ZaldeVel.model;

/** One selectable texture of a model: the shape key it belongs to, its name and its file. */
public final class TextureEntry
{
	/**
	 * This is the shape key the texture belongs to. All three fields are final once the entry is
	 * built.
	 */
	public final int key;
	public final String name;
	public final String path;

	public TextureEntry(int key, String name, String path)
	{
		this.key = key;
		this.name = name;
		this.path = path;
	}
}
