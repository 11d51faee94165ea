package net.ZaldeVel.network;

import Messages.PlayerAndHelicopterDescriptionMessage;
import Messages.SceneDescriptionMessage;
import Messages.WindMessage;
import Messages.YourIpMessage;

import com.captiveimagination.jgn.message.Message;
import com.aldavio.model.loader.ModelLoader;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.ZaldeVel.collision.AssetPath;
import net.ZaldeVel.model.SceneConfig;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.camera.GameLoop;

/**
 * Dispatches received remote messages to places where they are processed and gathered, e.g. for the Multiplayer menu
 * in the case of PlayerAndHelicopterDescriptionMessage. You can post messages to the queue held in this object by
 * calling the enqueue(..) method. This thread processes the queued messages.
 */
public final class MessageDispatcher extends Thread
{
	/** remote player slots by player id */
	private HashMap helicopters;
	/** time stamps per remote player, indexed by player id + 1; -1 for a free slot */
	private long[] timestamps;
	/** the 3D view, null if there is none */
	private net.ZaldeVel.view.SimulatorApp sceneView;
	/** stop request flag */
	private volatile boolean stopped;
	/** bounded message queue with ring functionality */
	private Message[] messageBuffer;
	/** index of last bounded slot by player id */
	private HashMap slotById;
	/** current write position */
	private volatile int writeIndex;
	/**current read position */
	private int readIndex;

	
	/**
	 * Constructor.
	 * @param helicopterMap map for storing remote helicopter details
	 * @param timestamps time stamps per remote player
	 * @param sceneView the 3D view, may be null
	 */
	public MessageDispatcher(HashMap helicopterMap, long[] timestamps, net.ZaldeVel.view.SimulatorApp sceneView)
	{
		// gather message context
		this.helicopters = helicopterMap;
		// sceneView may be null, in which case no models are loaded and timestamps come from the
		// system clock.
		this.sceneView = sceneView;
    this.timestamps = timestamps;
    // create internal storage
		stopped = false;
		// The ring holds 100 slots with no overflow check, so more than 100 unread messages
		// overwrite unread ones.
		messageBuffer = new Message[100];
		slotById = new HashMap();
		writeIndex = 0;
		readIndex = 0;
	}

	/**
	 * Stores a message in the bounded message buffer with ring functionality.
	 * A newer message of the same player id invalidates the older queued one.
	 * All messages are stored on the next slot.
	 * @param message the message to queue
	 */
	public final synchronized void enqueue(Message message)
	{
		// -100 marks a message that has no player id; such messages are never replaced.
		short playerId = -100;
		if(message instanceof PlayerAndHelicopterDescriptionMessage)
		{
			playerId = ((PlayerAndHelicopterDescriptionMessage)message).id;
		}
		else if(message instanceof FlagMessage)
		{
			playerId = ((FlagMessage)message).messageId;
		}
		// drop an older queued message of the same player
		if(playerId > -100)
		{
			if(slotById.containsKey(playerId))
			{
				// Clears the older queued slot so that only the newest message per player is
				// processed.
				messageBuffer[((Integer)slotById.get(playerId)).intValue() ] = null;
			}
		}
		// Slots are written under the object lock and the volatile write index is advanced
		// afterwards, so run sees each stored message.
		messageBuffer[writeIndex] = message;
		if(playerId > -100)
		{
			slotById.put(playerId, writeIndex);
		}
		// increment
		writeIndex++;
		if(writeIndex == 100)
		{
			// Wraps the write position: index 99 is followed by 0.
			writeIndex = 0;
		}
	}

	/**
	 * Stops the thread once all queued messages are processed.
	 */
	public final void shutdown()
	{
		stopped = true;
	}

	/*
	 * Processes messages from the queue.
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run()
	{
		Message message;
		// The loop keeps running after shutdown until the queue is empty.
		while(readIndex != writeIndex || !stopped)
		{
			//until all queued messages are processed
			while(readIndex != writeIndex)
			{
				synchronized(this)
				{
					message = messageBuffer[readIndex];
				}
				readIndex++;
				if(readIndex == 100)
				{
					readIndex = 0;
				}
				if(message == null)
				  //skip invalidated slot
					continue;
				if(message instanceof PlayerAndHelicopterDescriptionMessage)
				{
					// a helicopter has been loaded remotely
					PlayerAndHelicopterDescriptionMessage helloMessage = (PlayerAndHelicopterDescriptionMessage)message;
					if(MultiplayerManager.getInstance().isClosed())
						continue;
					short playerId = helloMessage.id;

					// keep only the first directory and the file name of the helicopter path
					if(helloMessage.helicopterPath != null)
					{
						int pos = helloMessage.helicopterPath.indexOf('/');
						if(pos >= 0)
						{
							// lastPos is the second '/'; if there is none, indexOf gives -1 and
							// lastPos equals pos.
							int lastPos = pos + 1 + helloMessage.helicopterPath.substring(pos + 1).indexOf('/');
							if(lastPos >= 0)
							{
								int start = helloMessage.helicopterPath.lastIndexOf('/');
								// Example: "A/B/C/heli.x" becomes "A/B/heli.x".
								if(start != -1 && start != lastPos)
								{
									helloMessage.helicopterPath = helloMessage.helicopterPath.substring(0, lastPos) +
										helloMessage.helicopterPath.substring(start, helloMessage.helicopterPath.length());
								}
							}
						}
					}
					
					PlayerDescription playerInfo = new PlayerDescription(helloMessage);
					// For the same player name, only a change in path or path suffix needs more
					// work than an in-place update.
					if(helicopters.containsKey(playerId) &&
							((PlayerSlot)helicopters.get(playerId)).playerInfo.getPlayerName().equals(playerInfo.getPlayerName()))
					{
						if(((PlayerSlot)helicopters.get(playerId)).playerInfo.getHelicopterPath() == null && playerInfo.getHelicopterPath() == null)
						{
							//nothing changed
							continue;
						}
						if(((PlayerSlot)helicopters.get(playerId)).playerInfo.getHelicopterPath() != null && playerInfo.getHelicopterPath()
							!= null && ((PlayerSlot)helicopters.get(playerId)).playerInfo.getHelicopterPath().equals(playerInfo.getHelicopterPath()))
						{
							//check if the path suffix has changed
							if(!((PlayerSlot)helicopters.get(playerId)).playerInfo.getPathSuffix().equals(playerInfo.getPathSuffix()))
							{
								//update the model accordingly
								if(((PlayerSlot)helicopters.get(playerId)).peer != null)
									((PlayerSlot)helicopters.get(playerId)).peer.applyAppearanceString(playerInfo.getPathSuffix());
								((PlayerSlot)helicopters.get(playerId)).playerInfo.setPathSuffix(playerInfo.getPathSuffix());
							}
							continue;
						}
					}

					// (re)add the player
					short slotId = playerInfo.getPlayerId();
					// Ids whose slot + 1 lies outside the timestamp array are ignored.
					if(!isValidSlot(slotId))
						continue;
					// An existing slot is removed first so that its peer leaves the scene before a
					// new one is added.
					if(helicopters.containsKey(slotId))
						removeHelicopter(slotId, false, false);
					PlayerSlot player = new PlayerSlot();
					player.playerInfo = playerInfo;
					//check if flags for this player name are set in the multiplayer manager map
					if(MultiplayerManager.getInstance().playerMap != null && MultiplayerManager.getInstance().playerMap.containsKey(playerInfo.getPlayerName()))
					{
						//init from map data
						ControlFlags flags = (ControlFlags)MultiplayerManager.getInstance().playerMap.get(playerInfo.getPlayerName());
						player.ready=flags.flagB;
						player.paused=flags.flagA;
					}
					// create remote input storage object
					player.listener = new PlayerStatusBuffer(slotId, sceneView);
					player.peer = null;
					player.active = false;
					// publish by player id
					helicopters.put(slotId, player);
					if(sceneView != null)
					{
						// Timestamps are indexed by id + 1, so id -1 uses index 0.
						timestamps[slotId + 1] = GameLoop.getInstance().getCurrentMillis();
					}
					else
					{
						// no 3D view: use the system clock
						timestamps[slotId + 1] = Calendar.getInstance().getTimeInMillis();
					}
					if(sceneView != null)
					{
						// load the remote helicopter into the 3D view
						if(playerInfo.getHelicopterPath() != null && !((PlayerSlot)helicopters.get(playerInfo.getPlayerId())).paused)
						{
							// flag the display name while loading
							playerInfo.refreshDisplayName(true);
							MultiplayerManager.getInstance().updateInfoPanel();
							boolean loaded = false;
							net.ZaldeVel.model.SceneObject peer = null;
							try
							{
								// load only models known to the model registry
								if(net.ZaldeVel.paths.ModelRegistry.isKnownName(playerInfo.getHelicopterPath()))
								{
									// The model category is the first path segment, which was kept
									// by the trimming above.
									String model = playerInfo.getHelicopterPath().substring(0,
										playerInfo.getHelicopterPath().indexOf("/"));
									peer = ModelLoader.loadAirframe(playerInfo.getHelicopterPath(), model, false, sceneView, true, false);
								}
								// set peer data members
								if(peer != null)
								{
									peer.applyAppearanceString(playerInfo.getPathSuffix());
									peer.setLocal(false);
									peer.getBody().setStatusBuffer(((PlayerSlot)MultiplayerManager
											.getInstance().getPlayers().get(Short.valueOf(playerId))).listener);
                  sceneView.addHolder(new SceneNodeHolder(peer, sceneView.getSceneNode() ) );
									loaded = true;
								}
							}
							catch(Exception e){}
							if(loaded)
							{
								((PlayerSlot)helicopters.get(playerId)).peer = peer;
							}
							else
							{
								String postString = "The Helicopter " + playerInfo.getHelicopterPath() + " of " +
										playerInfo.getPlayerName() + " is not available on your computer.\nUpdate your " +
										"model library and reload the remote helicopters.";
								MultiplayerManager.getInstance().postChat("System", postString, true,
										false );
								((PlayerSlot)helicopters.get(playerId)).active = true;
							}
						}
						// re-enable the display name in the player information panel
						playerInfo.refreshDisplayName(false);
						MultiplayerManager.getInstance().updateInfoPanel();
					}
					MultiplayerManager.getInstance().drainPending();
          //update list
          if(MultiplayerManager.getInstance().isRunning())
	          MultiplayerManager.getInstance().sendSessionUpdate("update");
				}
				else if(message instanceof FlagMessage)
				{
					//remove the player given by the message
					removeHelicopter(((FlagMessage)message).messageId, ((FlagMessage)message).reliable, ((FlagMessage)message).ordered);
				}
				else if(message instanceof SimpleMessage)
				{
					//remove all remote helicopters
					removeAllHelicopters();
				}
				else if(message instanceof SceneDescriptionMessage)
				{
					//scene setup received
					SceneDescriptionMessage scenceMsg = (SceneDescriptionMessage)message;
					if(sceneView != null)
					{
						SceneConfig scene = new SceneConfig();
						scene.fromMessage(scenceMsg);
						// strip the resolution part from sky box paths
						AssetPath ground = scene.getScene();
						if(ground.getName().startsWith("SkyBox"))
						{
							if(ground.getPath().startsWith("SkyBox1024"))
							{
								// "SkyBox1024..." becomes "SkyBox..." because the first 6
								// characters are kept and the 4 resolution digits are dropped.
								ground.setPath(ground.getPath().substring(0,6) + ground.getPath().substring(10) );
							}
							if(ground.getPath().startsWith("SkyBoxHD"))
							{
								ground.setPath(ground.getPath().substring(0,6) + ground.getPath().substring(8) );
							}
						}
						// load the scene and report the result
						boolean success = scene.load(sceneView);
						if(success)
							MultiplayerManager.getInstance().setStartResult(true);
						else
							MultiplayerManager.getInstance().setStartResult(false);
					}
				}
				else if(message instanceof YourIpMessage)
				{
					MultiplayerManager.getInstance().onYourIp((YourIpMessage)message);
				}
				else if(message instanceof WindMessage)
				{
					// wind data received
					MultiplayerManager.getInstance().applyWind((WindMessage)message);
				}
			}
			//wait for new messages
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e){}
		}
		// Remote helicopters are cleared once the thread ends.
		removeAllHelicopters();
	}

	/**
	 * Deletes a remote player from the list and the sceneView.
	 * @param playerId the player slot to delete
	 * @param askForInfo if true, asks the multiplayer manager for the player's info
	 * @param kick if true, asks the multiplayer manager to kick the player
	 */
	private void removeHelicopter(short playerId, boolean askForInfo, boolean kick)
	{
		// Ids that are not present do nothing, so repeated FlagMessages are harmless.
		if(helicopters.containsKey(playerId))
		{
			//remove the old peer from the scene
			net.ZaldeVel.model.SceneObject oldPeer;
			if(sceneView != null)
			{
				oldPeer = ((PlayerSlot)helicopters.get(playerId)).peer;
				if(oldPeer != null)
				{
          // The input is detached after removal from the scene so the old peer stops reading
          // remote input.
          sceneView.removeHolder(new SceneNodeHolder(oldPeer, sceneView.getSceneNode() ) );
					//detach the remote input
					oldPeer.getBody().setStatusBuffer((PlayerStatusBuffer) null);
				}
			}
			// remove entire entry from the model table
			helicopters.remove(Short.valueOf(playerId));
			// mark the time stamp slot as free
			if(isValidSlot(playerId))
				timestamps[playerId + 1] = -1;
			MultiplayerManager.getInstance().drainPending();
			if(sceneView != null)
				MultiplayerManager.getInstance().updateInfoPanel();
			// broadcast the update
			MultiplayerManager.getInstance().sendSessionUpdate("update");
			if(askForInfo)
				MultiplayerManager.getInstance().askForPlayerInfo(playerId);
			if(kick)
				MultiplayerManager.getInstance().kickPlayer(playerId);
		}
	}

	/**
	 * @param playerId the player id
	 * @return true if the player id has a slot in the time stamp array
	 */
	private boolean isValidSlot(short playerId)
	{
		// Shifts by one, so valid ids run from -1 to timestamps.length - 2.
		return timestamps != null && playerId + 1 >= 0 && playerId + 1 < timestamps.length;
	}

	/**
	 * Removes all remote players.
	 */
	private void removeAllHelicopters()
	{
		if(helicopters != null)
		{
			// Each call removes one entry, so the loop always ends; getting a fresh iterator
			// avoids a concurrent modification error.
			while(helicopters.size() > 0)
  			removeHelicopter(((Short)((Map.Entry)helicopters.entrySet().iterator().next() ).getKey() ).shortValue(), false, false);
		}
		MultiplayerManager.getInstance().drainPending();
		if(sceneView != null)
			MultiplayerManager.getInstance().updateInfoPanel();
	}

}
