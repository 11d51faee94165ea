package net.ZaldeVel.model;

public final class BalloonModel extends Model
{
	private float posX, posY, posZ;
	

	
	/** Constructs a new balloon model. */
	public BalloonModel(String name, float posX, float posY, float posZ)
	{
		super(name, "Balloon");
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
	}
	
	
	/** Balloon models are not rotor-driven. */
	@Override
	public final boolean isRotorDriven() {return false;}
	
	/**  Formats model data to String. */
	@Override
	public final String toDataString()
	{
		// The last two fields are always written as zeros.
		return getName() + "," + posX + "," + posY + "," + posZ + "," + "0.0" + "," + "0.0";
	}
}
