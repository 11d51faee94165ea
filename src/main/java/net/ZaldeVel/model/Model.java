package net.ZaldeVel.model;

/** Abstract interface to 3D model descriptor. */
public abstract class Model
{
	private String name;
	private String type;
	
	
	/** Constructs a model with given name and type info. */
	public Model(String name, String type)
	{
		this.name = name;
		this.type = type;
		
		// Replaces the file extension with .obj
		if (!this.name.endsWith(".obj"))
		{
			// A name with no dot gives -1 here and substring throws; the name must not be null.
			int dot = this.name.lastIndexOf(".");
			this.name = this.name.substring(0, dot) + ".obj";
		}
	}
	
	
	/** Reports model name. */
	public final String getName() {return name;}
	
	/** Sets model name. */
	public final void setName(String name) {this.name = name;}
	
	/** Reports model type. */
	public final String getType() {return type;}
	
	/** Reports whether or not a model is rotor-driven. */
	public abstract boolean isRotorDriven();
	
	/** Formats settings data to String. */
	public abstract String toDataString();
	
	
	/** Reports simplified model name. */
	@Override
	public String toString()
	{
		// With no slash, lastIndexOf gives -1 and the whole name is returned.
		int slash = name.lastIndexOf("/");
		return name.substring(slash + 1);
	}
}
