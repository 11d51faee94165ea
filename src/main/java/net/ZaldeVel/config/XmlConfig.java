/*
 * Wraps one XML file as a JDOM document whose root's direct children hold settings as text,
 * addressed by tag name. The constructor parses the file at the given path, and if no document
 * results it starts from an empty one with a root named "project", so reads return defaults and
 * the first save creates the file. Typed getters read the first child with a tag and fall back to
 * a default on absence or bad text, while setters create or update children only in memory.
 * Nothing reaches disk until save() rewrites the whole file, which the save* helpers call at their
 * end.
 */
package net.ZaldeVel.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.model.ModelVariants;
import net.ZaldeVel.rotor.TireModel;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/** Base class for XML config file wrappers. */
public class XmlConfig {

	/** root document */
	private Document document=null;

	/**
	 * Subclasses read it directly; every getter and setter here works only on its direct children.
	 */
	protected Element rootElement=null;

	/** where this file lives */
	private String filePath;

	public XmlConfig (String modelFile)
	{
		filePath=modelFile;

		SAXBuilder builder = new SAXBuilder();
		builder.setIgnoringElementContentWhitespace(true);
		// external entities are not resolved
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try
		{
			File file = new File(modelFile);
			FileReader fr=new FileReader(file);
			// Any parse or read failure leaves document null, which the fallback below handles.
			document = builder.build(fr);
			rootElement = document.getRootElement();
			fr.close();
		}catch (JDOMException jde) {
			ConsoleLog.getInstance().append2("Problems with the xml document "+modelFile);
		}catch (IOException ioe){
		}catch(Exception e) {
			ConsoleLog.getInstance().append2("Problems whith the xml document "+modelFile);
		}
		// Reached after a failed parse or read; an IOException such as a missing file is not
		// logged, unlike the other two failures.
		if (document == null)
		{
			builder.setIgnoringElementContentWhitespace(true);
			document = new Document();
			rootElement = new Element("project");
			document.setRootElement(rootElement);
		}
	}

	/**
	 * Swaps in a whole new document; later reads, writes and save() use its root element and the
	 * same file path.
	 */
	protected final void setDocument(Document newDoc)
	{
		document=newDoc;
		rootElement = document.getRootElement();
	}
	/** Reads a float value from the given tag.*/
	public final float getFloat(String tag, boolean errorIfMissing, float defaultValue)
	{
		// A missing tag returns defaultValue without logging, even when errorIfMissing is true;
		// only text that fails to parse is reported, e.g. "2,5" logs and returns the default while
		// " 2.5 " returns 2.5.
		Element element = rootElement.getChild(tag);
		if(element==null)
			return defaultValue;
		try{
			float val=Float.parseFloat(element.getValue().trim());
			return val;
		}catch(Exception e) {
			if(errorIfMissing)
				reportMissingTag(tag);
			return defaultValue;
		}
	}

	/** Reads an int value from the given tag.*/
	public final int getInt(String tag, boolean errorIfMissing, int defaultValue)
	{
		try{
			Element element = rootElement.getChild(tag);
			if(element==null)
				return defaultValue;
			// "3.0" fails Integer.parseInt and yields the default.
			int val=Integer.parseInt(element.getValue().trim());
			return val;
		}catch(Exception e) {
			if(errorIfMissing)
				reportMissingTag(tag);
			return defaultValue;
		}
	}

	public final long getLong(String tag, boolean errorIfMissing, long defaultValue)
	{
		// Any failure returns defaultValue without logging, whatever errorIfMissing says.
		try{
			Element element = rootElement.getChild(tag);
			if(element==null)
				return defaultValue;
			long val=Long.parseLong(element.getValue().trim());
			return val;
		}catch(Exception e) {
			return defaultValue;
		}
	}
	/** Reads a string value from the given tag. */
	public final String getString(String tag, boolean errorIfMissing, String defaultValue)
	{
		try{
			Element element = rootElement.getChild(tag);
			if(element==null)
				return defaultValue;
			// An empty or whitespace-only element returns "", not the default.
			String val=element.getValue().trim();
			return val;
		}catch(Exception e) {
			if(errorIfMissing)
				reportMissingTag(tag);
			return defaultValue;
		}
	}

	/**
	 * Tri-state result: 1 for text equal to true ignoring case, 0 for any other text, and -1 when
	 * the tag is absent, because getValue on the null element throws and is caught.
	 */
	public final int getBooleanFlag(String tag)
	{
		int result=-1;
		Element element = rootElement.getChild(tag);
		try{
			boolean su=Boolean.parseBoolean(element.getValue().trim());
			if(su)
				result=1;
			else
				result=0;
			return result;
		}catch(Exception e) {
			return result;
		}
	}


	public final boolean getBoolean(String tag, boolean defaultValue)
	{
		Element element = rootElement.getChild(tag);
		if(element==null)
			return defaultValue;
		try{
			// parseBoolean never throws and maps anything but "true" (ignoring case) to false, so
			// "1" or "yes" give false and the default only applies to an absent tag.
			boolean val=Boolean.parseBoolean(element.getValue().trim());
			return val;
		}catch(Exception e) {
			return defaultValue;
		}
	}
	/** Read a list of floats from the given tag, split by the delimiter. */
	public final float[] getFloatArray(String tag,String delimiter, float[] defaultArray)
	{
		Vector<Float> v=new Vector<Float>();
		Element element = rootElement.getChild(tag);
		String valueStr="";
		try{
			// A missing tag makes element null, and the resulting exception returns defaultArray.
			valueStr = element.getValue();
		} catch (Exception e){
			return defaultArray;
		}

		// Each character of delimiter separates tokens and empty tokens are skipped, so "1,,2.5"
		// with "," gives {1, 2.5}; a token that fails to parse throws NumberFormatException to the
		// caller.
		StringTokenizer st = new StringTokenizer(valueStr, delimiter);
		while (st.hasMoreTokens())
		{
			v.add(Float.parseFloat(st.nextToken().trim()));
		}
		float[] ret=new float[v.size()];
		int len=ret.length;
		for(int i=0;i<len;i++){
			ret[i]=v.elementAt(i);
		}
		return ret;
	}

	/** Read a list of ints from the given tag, split by the delimiter. */
	public final int[] getIntArray(String tag,String delimiter)
	{
		// Returns null and logs when the tag is absent.
		return getIntArray(tag,delimiter,true,null);
	}

	/** Read a list of ints from the given tag, split by the delimiter. */
	public final int[] getIntArray(String tag,String delimiter,boolean errorIfMissing,int[] defaultArray)
	{
		Vector<Integer> v=new Vector<Integer>();
		String valueStr="";
		try{
			Element element = rootElement.getChild(tag);
			valueStr = element.getValue();
		}catch(Exception e)
		{
			// Logged regardless of errorIfMissing.
			reportMissingTag(tag);
			return defaultArray;
		}

		StringTokenizer st = new StringTokenizer(valueStr, delimiter);
		while (st.hasMoreTokens())
		{
			// Same tokenizing as getFloatArray; a bad token throws NumberFormatException out of
			// this method.
			v.add(Integer.parseInt(st.nextToken().trim()));
		}
		int[] ret=new int[v.size()];
		int len=ret.length;
		for(int i=0;i<len;i++){
			ret[i]=v.elementAt(i);
		}
		return ret;
	}

	private void reportMissingTag(String tag)
	{
		ConsoleLog.getInstance().append2("Couldn't find tag \""+tag+"\" in file \""+filePath+"\"");
	}

	/**
	 * Overwrites the file at filePath with the whole pretty-printed document; an IOException is
	 * logged, not rethrown, so callers cannot tell that a write failed.
	 */
	public final void save()
	{
		try{
			File out = new File(filePath);
			FileWriter writer = new FileWriter (out);
			XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
			outputter.output(document,writer);
			writer.close();
		}catch(IOException e){
			ConsoleLog.getInstance().append2("Problems writing file" + filePath);
		}
	}

	/**
	 * Changes only the first child with this tag, or appends a new one at the end of the root; it
	 * does not save.
	 */
	public final void setString(String tag,String s)
	{
		Element element=rootElement.getChild(tag);
		if(element!=null){
			element.setText(s);
		}else{
			Element el=new Element(tag);
			rootElement.addContent(el);
			el.setText(s);
		}
	}

	public final void saveColorShapes(ModelVariants[] variants)
	{
		// Prefers "ColorShapes" elements and falls back to "ColorShape" ones; whichever is used
		// must match variants.length one to one, in document order, or nothing is written or
		// saved.
		List<Element> children = rootElement.getChildren("ColorShapes");
		if (children.size() != variants.length)
		{
			children = rootElement.getChildren("ColorShape");
		}

		if (children.size() != variants.length)
		{
			ConsoleLog.getInstance().append2("Problems in ColorShape");
			return;
		}

		for (int i=0;i<variants.length;i++)
		{
			Element element = children.get(i);
			// The i-th element gets variants[i].getMaxLevel() as its color attribute, e.g. 3
			// becomes color="3".
			element.setAttribute("color", ""+variants[i].getMaxLevel());
		}
		save();
	}

	public final void saveTextureShapes(ModelVariants[] variants)
	{
		// Same matching rule as saveColorShapes, writing the texture attribute.
		List<Element> children = rootElement.getChildren("TextureShapes");
		if (children.size() != variants.length)
		{
			children = rootElement.getChildren("TextureShape");
		}

		if (children.size() != variants.length)
		{
			ConsoleLog.getInstance().append2("Problems in TextureShape");
			return;
		}

		for (int i=0;i<variants.length;i++)
		{
			Element element = children.get(i);
			element.setAttribute("texture", ""+variants[i].getMaxLevel());
		}
		save();
	}

	/**
	 * Like setString, but a newly created element also gets edit="no"; an existing element keeps
	 * its attributes.
	 */
	private void setTextWithEditFlag(String tag,String value, boolean edit)
	{
		Element on=rootElement.getChild(tag);
		if(on!=null){
			on.setText(value);
		}else{
			Element el=new Element(tag);
			rootElement.addContent(el);
			el.setText(value);
			el.setAttribute("edit","no");
		}
	}

	public final void setInt(String tag,int s)
	{
		setString(tag,Integer.toString(s));
	}

	public final void setBoolean(String tag,boolean f)
	{
		if(f)
			setString(tag,"true");
		else
			setString(tag,"false");
	}

	/**
	 * Always appends, so a second call with the same tag creates a duplicate that getChild and the
	 * getters never reach, since they return the first match.
	 */
	protected final void addElementWithAttributes(String tag,String value,String argName,boolean argFlag,String argName2, boolean argFlag2)
	{
		Element el=new Element(tag);
		rootElement.addContent(el);
		el.setText(value);
		el.setAttribute(argName,String.valueOf(argFlag));
		el.setAttribute(argName2,String.valueOf(argFlag2));
	}

	public boolean hasChild(String tag)
	{
		Element element = rootElement.getChild(tag);
		if(element==null)
			return false;
		else
			return true;
	}

	public final void clearContent()
	{
		// Removes every child of the root in memory; a following save() writes an empty root.
		rootElement.removeContent();
	}

	public final Element getRootElement2()
	{
		return rootElement;
	}

	/**
	 * Splits the given text on commas and returns null if any token fails to parse, e.g. "1, 2,x"
	 * gives null while "" gives an empty array.
	 */
	protected static int[] parseIntList(String tag){
		try{
			Vector<Integer> v=new Vector<Integer>();
			StringTokenizer st = new StringTokenizer(tag, ",");
			while (st.hasMoreTokens()){
				v.add(Integer.parseInt(st.nextToken().trim()));
			}
			int[] ret=new int[v.size()];
			int len=ret.length;
			for(int i=0;i<len;i++){
				ret[i]=v.elementAt(i);
			}
			return ret;
		}catch(Exception e)
		{
			return null;
		}
	}

	protected static float[] parseFloatList(String tag)
	{
		try{
			Vector<Float> v=new Vector<Float>();
			StringTokenizer st = new StringTokenizer(tag, ",");
			while (st.hasMoreTokens()){
				v.add(Float.parseFloat(st.nextToken().trim()));
			}
			float[] ret=new float[v.size()];
			int len=ret.length;
			for(int i=0;i<len;i++){
				ret[i]=v.elementAt(i);
			}
			return ret;
		}catch(Exception e){
			return null;
		}
	}

	protected static float parseFloatOr(String tag, float defaultValue)
	{
		float f=defaultValue;

		try{
			// Float.parseFloat tolerates surrounding whitespace, so " 2.5 " gives 2.5; null or bad
			// text keeps defaultValue.
			f= Float.parseFloat(tag);
		}catch(Exception e){

		}
		return f;
	}

	protected static int parseIntOr(String tag, int defaultValue)
	{
		// Text that does not parse as an int returns defaultValue.
		int f=defaultValue;

		// Integer.parseInt does not trim, so " 5" returns defaultValue.
		try{
			f= Integer.parseInt(tag);
		}catch(Exception e){

		}
		return f;
	}

	public final void saveControlSettings(TireModel tireModel, float rotorSpeed)
	{
		// Rounded to the nearest int after scaling, e.g. a rotorSpeed of 100 is written as 955.
		setString("RotorRevPerMin100", "" + (int) Math.round(rotorSpeed*9.549296585513721));


		// Each tire getter must return at least three values; indexes 0, 1 and 2 go to the plain,
		// "2" and "A" tags respectively.
		setTextWithEditFlag("NickExpo",""+tireModel.getTireAngles()[0],false);
		setString("NickExpo2",""+tireModel.getTireAngles()[1]);
		setString("NickExpoA",""+tireModel.getTireAngles()[2]);

		setString("NickDualRate",""+tireModel.getTireWidths()[0]);
		setString("NickDualRate2",""+tireModel.getTireWidths()[1]);
		setString("NickDualRateA",""+tireModel.getTireWidths()[2]);

		setString("NickDeadBand",""+tireModel.getTireSpeeds()[0]);
		setString("NickDeadBand2",""+tireModel.getTireSpeeds()[1]);
		setString("NickDeadBandA",""+tireModel.getTireSpeeds()[2]);

		setString("RollExpo",""+tireModel.getTireRadii()[0]);
		setString("RollExpo2",""+tireModel.getTireRadii()[1]);
		setString("RollExpoA",""+tireModel.getTireRadii()[2]);

		setString("RollDualRate",""+tireModel.getTireStiffness()[0]);
		setString("RollDualRate2",""+tireModel.getTireStiffness()[1]);
		setString("RollDualRateA",""+tireModel.getTireStiffness()[2]);

		setString("RollDeadBand",""+tireModel.getTireGrip()[0]);
		setString("RollDeadBand2",""+tireModel.getTireGrip()[1]);
		setString("RollDeadBandA",""+tireModel.getTireGrip()[2]);


		setString("YawExpo",""+tireModel.getTireLoad()[0]);
		setString("YawExpo2",""+tireModel.getTireLoad()[1]);
		setString("YawExpoA",""+tireModel.getTireLoad()[2]);

		setString("YawDualRate",""+tireModel.getTireSlip()[0]);
		setString("YawDualRate2",""+tireModel.getTireSlip()[1]);
		setString("YawDualRateA",""+tireModel.getTireSlip()[2]);

		setString("YawDeadBand",""+tireModel.getTireFriction()[0]);
		setString("YawDeadBand2",""+tireModel.getTireFriction()[1]);
		setString("YawDeadBandA",""+tireModel.getTireFriction()[2]);

		// Each of table rows 0 to 2 needs at least five entries, written as five comma-separated
		// values into the plain, "2" and "A" tags.
		setTextWithEditFlag("PitchCurve",""+tireModel.getCamberTable()[0][0]+","+tireModel.getCamberTable()[0][1]+","+tireModel.getCamberTable()[0][2]
		              +","+tireModel.getCamberTable()[0][3]+","+tireModel.getCamberTable()[0][4],false);
		setTextWithEditFlag("PitchCurve2",""+tireModel.getCamberTable()[1][0]+","+tireModel.getCamberTable()[1][1]+","+tireModel.getCamberTable()[1][2]
		              +","+tireModel.getCamberTable()[1][3]+","+tireModel.getCamberTable()[1][4],false);
		setTextWithEditFlag("PitchCurveA",""+tireModel.getCamberTable()[2][0]+","+tireModel.getCamberTable()[2][1]+","+tireModel.getCamberTable()[2][2]
		              +","+tireModel.getCamberTable()[2][3]+","+tireModel.getCamberTable()[2][4],false);

		setTextWithEditFlag("ThrottleCurve",""+tireModel.getLoadTable()[0][0]+","+tireModel.getLoadTable()[0][1]+","+tireModel.getLoadTable()[0][2]
		              +","+tireModel.getLoadTable()[0][3]+","+tireModel.getLoadTable()[0][4],false);
		setTextWithEditFlag("ThrottleCurve2",""+tireModel.getLoadTable()[1][0]+","+tireModel.getLoadTable()[1][1]+","+tireModel.getLoadTable()[1][2]
		              +","+tireModel.getLoadTable()[1][3]+","+tireModel.getLoadTable()[1][4],false);
		setTextWithEditFlag("ThrottleCurveA",""+tireModel.getLoadTable()[2][0]+","+tireModel.getLoadTable()[2][1]+","+tireModel.getLoadTable()[2][2]
		              +","+tireModel.getLoadTable()[2][3]+","+tireModel.getLoadTable()[2][4],false);

		// Persists all the tags above in one write.
		save();
	}

	public final void saveTrimSettings(TireModel tireModel)
	{
		// Same three-slot layout as saveControlSettings: indexes 0, 1 and 2 go to the plain, "2"
		// and "A" tags.
		setString("PitchTrimInt2",""+tireModel.getDamperOffsets()[0]);
		setString("PitchTrimInt22",""+tireModel.getDamperOffsets()[1]);
		setString("PitchTrimInt2A",""+tireModel.getDamperOffsets()[2]);
		setString("NickTrimInt2",""+tireModel.getToeOffsets()[0]);
		setString("NickTrimInt22",""+tireModel.getToeOffsets()[1]);
		setString("NickTrimInt2A",""+tireModel.getToeOffsets()[2]);

		setString("RollTrimInt2",""+tireModel.getSpringOffsets()[0]);
		setString("RollTrimInt22",""+tireModel.getSpringOffsets()[1]);
		setString("RollTrimInt2A",""+tireModel.getSpringOffsets()[2]);

		setString("YawTrimInt2",""+tireModel.getCamberOffsets()[0]);
		setString("YawTrimInt22",""+tireModel.getCamberOffsets()[1]);
		setString("YawTrimInt2A",""+tireModel.getCamberOffsets()[2]);

		save();
	}
}
