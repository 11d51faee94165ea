package Messages;

import com.captiveimagination.jgn.message.Message;

/** The session's scenery and the objects placed in it. */
public class SceneDescriptionMessage extends Message {
	public String environmentFile;
	public String environmentType;
	/**
	 * The utility arrays run in parallel: index i describes one placed object.
	 */
	public String[] utilityFile;
	public String[] utilityType;
	public float[] utilityPosX;
	public float[] utilityPosY;
	public float[] utilityPosZ;
	public float startPositionX;
	public float startPositionY;
	public float startPositionZ;
}
