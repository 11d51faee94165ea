/*
 * Holds one multiplayer participant's identity, network endpoint and chosen helicopter file, and
 * converts it to and from PlayerAndHelicopterDescriptionMessage. An incoming path is split on '&':
 * the stored path has no suffix and the suffix is kept separately. Outgoing messages put the
 * suffix back before the extension. The display name is derived again from the stored path
 * whenever the path is set or refreshDisplayName is called.
 */
package net.ZaldeVel.network;

import Messages.PlayerAndHelicopterDescriptionMessage;

import java.net.InetAddress;

import net.ZaldeVel.nifty.ConsoleLog;

public final class PlayerDescription {
   private short playerId;
   private String playerName;
   private String helicopterName;
   private String helicopterPath;
   private String osName;
   private String pathSuffix;
   private InetAddress inetAddress;
   private int port;

   /**
    * Starts with an empty suffix, not null, so the suffix length checks in the message builders
    * never meet null. The helicopter stays unset until setHelicopterPath is called.
    */
   public PlayerDescription(short playerId, String playerName, InetAddress inetAddress, int port, String osName) {
      this.playerId = playerId;
      this.playerName = playerName;
      this.inetAddress = inetAddress;
      this.port = port;
      this.osName = osName;
      this.pathSuffix = "";
      this.helicopterName = null;
      this.helicopterPath = null;
   }

   /**
    * The path goes through setHelicopterPath rather than straight into the field, so a suffixed
    * path from the wire is split and the display name is computed.
    */
   public PlayerDescription(PlayerAndHelicopterDescriptionMessage message) {
      this(message.id, message.playerName, message.inetAddress, message.port, message.osName);
      this.setHelicopterPath(message.helicopterPath);
   }

   // A part starting with '&' before the extension is stored apart as the path suffix.
   public final void setHelicopterPath(String path) {
      int extPosition;
      if(path == null) {
         this.helicopterPath = null;
      } else {
         int versionSep;
         // Example: "heli/Bell&v2.zip" gives the path "heli/Bell.zip" and the suffix "&v2". The
         // extension is taken from the last '.'.
         if((versionSep = path.indexOf("&")) >= 0) {
            extPosition = path.lastIndexOf(".");
            this.helicopterPath = path.substring(0, versionSep) + path.substring(extPosition, path.length());
            this.pathSuffix = path.substring(versionSep, extPosition);
         } else {
            this.helicopterPath = path;
            this.pathSuffix = "";
         }
      }

      // Also runs for a null path, which leaves the display name null as well.
      this.updateDisplayName(false);
   }

   public final void setAddressByName(String path) {
      try {
         // On failure the previous address is kept and only a console line is written.
         this.inetAddress = InetAddress.getByName(path);
      } catch (Exception e) {
         ConsoleLog.getInstance().append2("Can\'t transform address string " + path);
      }

   }

   public final void setPlayerId(short id) {
      this.playerId = id;
   }

   /**
    * Example: "heli/Bell.zip" with the suffix "&v2" yields "heli/Bell&v2.zip". A path without any
    * '.' yields null.
    */
   private String insertPathSuffix(String path) {
      int extPosition;
      return (extPosition = path.lastIndexOf(".")) >= 0?path.substring(0, extPosition) + this.pathSuffix + path.substring(extPosition, path.length()):null;
   }

   /**
    * Same as toMessage, except that the text after "::" in osName comes from the argument instead
    * of the stored field.
    */
   public final PlayerAndHelicopterDescriptionMessage toMessageWithSuffix(String osName) {
      PlayerAndHelicopterDescriptionMessage message = new PlayerAndHelicopterDescriptionMessage();
      message.id = this.playerId;
      message.helicopterPath = this.helicopterPath;
      if(message.helicopterPath != null && this.pathSuffix.length() > 0) {
         message.helicopterPath = this.insertPathSuffix(this.helicopterPath);
      }

      message.playerName = this.playerName;
      message.inetAddress = this.inetAddress;
      message.port = this.port;
      message.osName = System.getProperty("os.name") + "::" + osName;
      message.password = MultiplayerManager.getInstance().getPassword();
      // The version fields and the password are filled in on each call rather than taken from this
      // object.
      message.version = 9;
      message.subversion = 0;
      message.revision = -2229;
      return message;
   }

   public final PlayerAndHelicopterDescriptionMessage toMessage() {
      PlayerAndHelicopterDescriptionMessage message = new PlayerAndHelicopterDescriptionMessage();
      message.id = this.playerId;
      message.helicopterPath = this.helicopterPath;
      if(message.helicopterPath != null && this.pathSuffix.length() > 0) {
         message.helicopterPath = this.insertPathSuffix(this.helicopterPath);
      }

      message.playerName = this.playerName;
      message.inetAddress = this.inetAddress;
      message.port = this.port;
      message.osName = System.getProperty("os.name") + "::" + this.osName;
      message.password = MultiplayerManager.getInstance().getPassword();
      message.version = 9;
      message.subversion = 0;
      message.revision = -2229;
      return message;
   }

   /**
    * Example: "heli/Bell.zip" becomes "Bell", or "Loading Bell" when isLoading is set.
    */
   private void updateDisplayName(boolean isLoading) {
      if(this.helicopterPath != null) {
         this.helicopterName = this.helicopterPath.substring(this.helicopterPath.lastIndexOf("/") + 1);
         this.helicopterName = this.helicopterName.substring(0, this.helicopterName.lastIndexOf("."));
         if(isLoading) {
            this.helicopterName = "Loading " + this.helicopterName;
         }
      } else {
         this.helicopterName = this.helicopterPath = null;
      }

   }

   public final void refreshDisplayName(boolean isLoading) {
      this.updateDisplayName(isLoading);
   }

   public final short getPlayerId() {
      return this.playerId;
   }

   public final String getHelicopterName() {
      return this.helicopterName;
   }

   public final String getHelicopterPath() {
      return this.helicopterPath;
   }

   public final String getPlayerName() {
      return this.playerName;
   }

   public final InetAddress getInetAddress() {
      return this.inetAddress;
   }

   public final String getOsName() {
      return this.osName;
   }

   public final void setPathSuffix(String pathSuffix) {
      this.pathSuffix = pathSuffix;
   }

   public final String getPathSuffix() {
      return this.pathSuffix;
   }
}
