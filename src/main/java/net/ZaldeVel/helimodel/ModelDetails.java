package net.ZaldeVel.helimodel;

import net.ZaldeVel.config.XmlConfig;

import org.jdom.Element;

/**
 * ModelDetails is a ModelInfo with additional model information, used e.g. for filtering by size and type.
 * 
 * 
 */
public final class ModelDetails extends ModelInfo
{
	/** The visual wing span of the helicopter */
	private float wingSpan;
	/** 1: other, 2: smoke intensity 1, 3: smoke intensity -1 or less */
	private int engineType;
	/** 1: scale, 2: other, 3: coax or multi rotor */
	private int rotorLayout;

	/**
	 * Constructor
	 * @param path Path of the helicopter file
	 * @param directory Directory name of the helicopter file
	 */
	public ModelDetails(String path, String directory)
	{
  	// Sets the inherited fields directly instead of calling a ModelInfo constructor, so no texture
  	// folder check happens here.
  	this.path = path;
		this.directory = directory;
		//get the modelname by path
		this.modelName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
		previewPath = path.substring(0, path.lastIndexOf("/") + 1) + "preview.jpg";
		// Parse entire xml config file for certain details.
		XmlConfig xmlConfig = readXml();
		applyXml(xmlConfig);
		// The config must exist; a null config would throw on this line.
		Element root = xmlConfig.getRootElement2();
		//first try the wingspan tag
		Element child = root.getChild("VisualWingSpan");
		boolean isWingSpan=false;
		if(child != null)
		{
			//tag available
			wingSpan = Float.parseFloat(child.getValue());
			isWingSpan=true;
		}
		//fallback to blade radius
		if(wingSpan == 0)
			//Wing span = Blade radius * 2
			wingSpan = xmlConfig.getFloat("MaxRadiusBlade", true, 0f) * 2f;
	
		//now find engineType
		float smokeIntensity = xmlConfig.getFloat("SmokeIntensityFactor", false, 0);
		// Engine smoke is only looked at when no positive factor was given.
		if(smokeIntensity <= 0 )
		{
			child = root.getChild("Smoke");
			if(child != null)
			{
				child = child.getChild("FromEngine");
				if(child != null)
				{
					String value = child.getValue().trim();
					if(value.equalsIgnoreCase("true"))
						smokeIntensity = 1;	
				}
			}
		}
		//no smoke and a wingspan tag: a model without a <PowerTrain> tag gets engine type 3
		if(smokeIntensity == 0&&isWingSpan)
		{
			child=root.getChild("PowerTrain");
			if(child==null)
				smokeIntensity=-1;
		}
		// An exact value of 1 is needed, so a factor of 0.5 or 2 ends up as type 1.
		if(smokeIntensity == 1)
			engineType = 2;
		else if(smokeIntensity <= -1)
			engineType = 3;
		else
			engineType = 1;

		//now find rotorLayout
		//first use the HelicopterType tag
		String layoutString = xmlConfig.getString("HelicopterType", false, "None");
		//fallback to Plane Type
		if(layoutString.equalsIgnoreCase("None"))
		{
			layoutString = xmlConfig.getString("PlaneType", false, "None");
		}
		//now scan value and deduct rotorLayout
		if(layoutString.startsWith("scale")||layoutString.startsWith("Scale"))
			rotorLayout = 1;
		else if(layoutString.startsWith("coax")||layoutString.startsWith("Coax")||layoutString.startsWith("koax")||layoutString.startsWith("Koax"))
			rotorLayout = 3;
		else if(layoutString.startsWith("multi")||layoutString.startsWith("Multi"))
			rotorLayout = 3;
		else
			rotorLayout = 2;
	}
	
	/**
	 * @return the visual wing span of the helicopter
	 */
	public final float getWingSpan()
	{
		return wingSpan;
	}

	/**
	 * @return 1: other, 2: smoke intensity 1, 3: smoke intensity -1 or less
	 */
	public final int getEngineType()
	{
		return engineType;
	}

	/**
	 * @return 1: scale, 2: other, 3: coax or multi rotor
	 */
	public final int getRotorLayout()
	{
		return rotorLayout;
	}
}
