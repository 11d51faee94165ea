package net.ZaldeVel.helimodel;

import java.io.File;
import java.util.StringTokenizer;

import net.ZaldeVel.config.XmlConfig;
import net.ZaldeVel.i18n.Localization;

/**
 * Model info storage. The info stored is mainly there to be displayed in the helicopter selection menu.
 *
 */
public class ModelInfo
{
	/** name of the helicopter file without its extension */
	protected String modelName;
	/** Category directory of the helicopter file */
	protected String directory;
	/** Path name and location of a picture file for preview in the helicopter selection menu */
	protected String previewPath;
	/** Displayed version number */
	private String version;
	/** Displayed author */
	private String author;
	/** comment text */
	private String comment;
	/** website address */
	private String website;
	/** Which texture folders exist next to the model file, in this order: 1024, 2048, 4096 */
	private boolean[] textureSizes = new boolean[3];
	/** If a web site name was read from the config file */
	private boolean hasWebsite;
	/** If there is a topography file for this model defined in the config file */
	private boolean hasTopography = false;
	/** If wind is set active in the config file */
	private boolean windActive = false;

	/** Version date, year part */
	private int year;
	/** Version date, month part */
	private int month;
	/** Version date, day part */
	private int day;
	/** Path of the model file */
	public String path;
	
	/**
	 * No-arg constructor, used by subclasses.
	 */
	public ModelInfo(){}
	
	/**
	 * Constructor
	 * @param path Path of the helicopter file
	 * @param directory Directory name of the helicopter file
	 */
	public ModelInfo(String path, String directory)
	{
		this.path = path;
		this.directory = directory;
		// Assumes the path has a '/' before its last '.', for example "Heli/Bell/bell.xyz" gives
		// "bell"; a path with no '.' throws StringIndexOutOfBoundsException.
		this.modelName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
		// The preview is expected as "preview.jpg" in the same folder as the model file.
		previewPath = path.substring(0, path.lastIndexOf("/") + 1) + "preview.jpg";
		
		//check if texture folders are available
		File file;
		// The texture folder check only tests that the name exists, so a plain file called "1024"
		// counts as well.
		file = new File(path.substring(0, path.lastIndexOf("/") + 1) + "1024");
		if (file.exists())
			textureSizes[0] = true;
		else
			textureSizes[0] = false;

		file = new File(path.substring(0, path.lastIndexOf("/") + 1) + "2048");
		if (file.exists())
			textureSizes[1] = true;
		else
			textureSizes[1] = false;
		
		
		file = new File(path.substring(0, path.lastIndexOf("/") + 1) + "4096");
		if (file.exists())
			textureSizes[2] = true;
		else
			textureSizes[2] = false;
			
		// Runs last, after path is set, because readXml derives the config file name from path.
		applyXml(readXml() );
	}
	
	/**
	 *  Constructor without a category directory, using the curve preview.
	 *  @param path Path of the model file
	 */
	public ModelInfo(String path)
	{ 
		this.path = path;
		this.directory = "";
		this.modelName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
		// Marker value rather than a file path, so callers must not open it as an image.
		previewPath = "curvepreview";
		applyXml(readXml() );
	}
	
	
	/**
	 * Reads the configuration XML file for this helicopter.
	 */
	protected final XmlConfig readXml()
	{
		String xmlPath;

		// pos > 0 keeps a leading dot, as in ".hidden", from being read as the extension.
		int pos = path.lastIndexOf(".");
		if(pos > 0)
		{
			//replace the file extension by .xml
			xmlPath = path.substring(0, pos).trim() + ".xml";
		}
		else
			xmlPath = path + ".xml";

		// Only the extension is swapped, so "a/b/heli.mdl" is read from "a/b/heli.xml".
		return new XmlConfig(xmlPath);
	}


	/**
	 * Assigns the attribute values from the XmlConfig.
	 * @param xmlConfig XmlConfigurator
	 */
	protected final void applyXml(XmlConfig xmlConfig)
	{
		// Defaults for a missing config; year, month and day keep their previous values here.
		if(xmlConfig == null)
		{
			version = "";
			comment = "";
			website = "no address";
			author = "";
			hasWebsite = false;
			hasTopography = false;
			windActive  = false;
			return;
		}
		
		version = xmlConfig.getString("Version", false, "");
		// Fallback date used when the version string is missing or not in year-month-day form.
		year = 2010;
		month = 21;
		day = 31;
		// Example: "2012-5-17" gives year 2012, month 5 and day 17, while "1.2" fails to parse and
		// leaves the fallback values.
		StringTokenizer tokenizer = new StringTokenizer(version, "-");
		try
		{
			// A parse failure stops at that token, so earlier parts keep their parsed values and
			// later parts keep the fallback.
			if (tokenizer.hasMoreTokens() )
				year = Integer.parseInt(tokenizer.nextToken() );
			if (tokenizer.hasMoreTokens() )
				month = Integer.parseInt(tokenizer.nextToken() );
			if (tokenizer.hasMoreTokens() )
				day = Integer.parseInt(tokenizer.nextToken() );
		}
		catch (Exception e){}
			
		author = xmlConfig.getString("Author", false, "");
		// The localized comment tag is tried first, with plain "Comment" as the fallback.
		comment = xmlConfig.getString(Localization.getInstance().getCommentSuffix(), false, "");
		if(comment == null || comment.length() == 0)
			comment = xmlConfig.getString("Comment", false, "");
		
		website = xmlConfig.getString("WWW", false, "");
		hasWebsite = false;
		if (website != null && website.length() > 0)
			hasWebsite = true;
		if (!hasWebsite)
			website = Localization.getInstance().getBundle().getString("noAddress");
		String topography = xmlConfig.getString("TopographyFile", false, "");
		hasTopography = false;
		// A topography name needs more than 3 characters, so something like "x.t" does not count.
		if (topography != null && topography.length() > 3)
			hasTopography = true;
		String windString = xmlConfig.getString("WindActive", false, "");
		windActive = false;
		if (windString != null)
		{
			windString = windString.trim();
			// Only "true" or "1", in any case and with surrounding spaces trimmed, turns wind on.
			if (windString.equalsIgnoreCase("true") || windString.equalsIgnoreCase("1") )
				windActive = true;
		}
	}
	
  /**
   * @return the author
   */
  public final String getAuthor(){return author;}
  /**
   * @return the helicopter version
   */
  public final String getVersion(){return version;}

	/**
	 * @return The comment string
	 */
  public final String getComment() {return comment;}

  /**
   * @return as set in config file
   */
  public final String getWebsite() {return website;}
  
  /**
	 * @return the name of the helicopter file
	 */
	public final String getModelName(){return modelName;	}
	
	/**
	 * @return the name of the helicopter file including its directory name
	 */
	public final String getFullPath(){	return directory + "/" + modelName;	}

	/**
	 * @return the version release year part
	 */
	public final int getYear()
	{
		return year;
	}

	/**
	 * @return the version release month part
	 */
	public final int getMonth()
	{
		return month;
	}

	/**
	 * @return the version release day part
	 */
	public final int getDay()
	{
		return day;
	}

	/**
	 * @return the name of the directory in which the helicopter resides
	 */
	public final String getDirectory()
	{
		return directory;
	}

	/**
	 * @return the name of the preview image file
	 */
	public final String getPreviewPath()
	{
		return previewPath;
	}
	
	/**
	 * Used in e.g. helicopter selection menu to display helicopter names
	 */
	@Override
	public String toString()
	{
		return modelName;
	}

	/**
	 * @return true if there is a topography for this model defined in the config file
	 */
	public final boolean hasTopography()
	{
		return hasTopography;
	}

	/**
	 * @return true if the config file sets wind active
	 */
	public final boolean isWindActive()
	{
		return windActive;
	}

	/**
	 * @return the textureSizes
	 */
	public final boolean[] getTextureSizes()
	{
		return textureSizes;
	}
	
	
}
