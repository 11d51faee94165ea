package net.ZaldeVel.menu;

/**
 * Grouping of options for names in the model database.
 */
final class NameFlags {
  /**
   * Both flags default to false; the settings argument is not stored.
   */
  public boolean ignored = false;
  public boolean favorite = false;

  /**
   * Constructs a new set of flags.
   * @param settings the settings that own the flags
   */
  public NameFlags(NameFlagSettings settings) {
  }
}
