package net.ZaldeVel.model;

/** Geometric specs for a single model variant. */
public final class ModelSpec
{
	protected String name;
	protected float[] positions = new float[3];
	protected float[] rotations = new float[3];
	protected float[] scales = new float[3];
	protected int flags;
	
	
	/** Sets model specifications to that of new data. */
	public final void set(String modelName, float[] tuples, int flags)
	{
		// Stores model geo data
		name = modelName;
		// tuples needs at least 9 entries: position, rotation, scale, three each.
		positions[0] = tuples[0];
		positions[1] = tuples[1];
		positions[2] = tuples[2];
		rotations[0] = tuples[3];
		rotations[1] = tuples[4];
		rotations[2] = tuples[5];
		scales[0] = tuples[6];
		scales[1] = tuples[7];
		scales[2] = tuples[8];
		
		// Stores original models flags
		this.flags = flags;
	}
}
