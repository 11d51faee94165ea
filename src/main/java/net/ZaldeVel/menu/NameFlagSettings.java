package net.ZaldeVel.menu;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import net.ZaldeVel.config.XmlConfig;

import org.jdom.Element;

/**
 * Configuration file that stores ignore and favorite flags per name.
 */
public final class NameFlagSettings extends XmlConfig {
  private HashMap flags;

  /**
   * Constructs the text file association and reads its data.
   * @param path the name of the text file
   */
  public NameFlagSettings(String path) {
    super(path);
    flags = new HashMap();

    Element elem; // XML element
    String name;
    Iterator it;

    for (it = rootElement.getChildren("Name").iterator(); it.hasNext();) {
      elem = (Element) it.next();
      // Names are trimmed; blank names are skipped.
      name = elem.getText().trim();

      if (!name.equalsIgnoreCase("")) {
        NameFlags flags1 = new NameFlags(this);
        try {
          // A missing or non-boolean attribute leaves the flag false instead of failing the whole
          // file.
          flags1.ignored = elem.getAttribute("Ignore").getBooleanValue();
        } catch (Exception e) {
          // Ignore parsing errors
        }
        try {
          flags1.favorite = elem.getAttribute("Favorite").getBooleanValue();
        } catch (Exception e) {
          // Ignore parsing errors
        }
        // Duplicate names keep the last element read.
        flags.put(name, flags1);
      }
    }
  }

  /**
   * Sets the ignore flag of a name.
   * @param name the name of the object to update
   * @param ignore the new ignore flag
   */
  public final void setIgnored(String name, boolean ignore) {
    // Name lookup is case-sensitive, unlike the path history.
    if (flags.containsKey(name)) {
      ((NameFlags) flags.get(name)).ignored = ignore;
    } else {
      NameFlags flags1 = new NameFlags(this);
      flags1.ignored = ignore;
      flags.put(name, flags1);
    }
  }

  /**
   * Marks a name in the list as favorite.
   * @param name the name of the object to update
   * @param favorite if {@code true}, the name is set as favorite
   */
  public final void setFavorite(String name, boolean favorite) {
    if (flags.containsKey(name)) {
      ((NameFlags) flags.get(name)).favorite = favorite;
    } else {
      NameFlags flags1 = new NameFlags(this);
      flags1.favorite = favorite;
      flags.put(name, flags1);
    }
  }

  /**
   * Returns the ignore flag of a name.
   * @param name the name of the object to check
   * @return the ignore flag, {@code false} for unknown names
   */
  public final boolean reportMissingTag(String name) {
    boolean ignore = false;
    if (flags.containsKey(name)) {
      ignore = ((NameFlags) flags.get(name)).ignored;
    }
    return ignore;
  }

  /**
   * Checks if a name is marked as favorite.
   * @param name the name of the object to check
   * @return {@code true} for showing a favorite, {@code false} otherwise
   */
  public final boolean isFavorite(String name) {
    boolean favorite = false;
    if (flags.containsKey(name)) {
      favorite = ((NameFlags) flags.get(name)).favorite;
    }
    return favorite;
  }

  /**
   * Saves all modified options to file system.
   */
  public final void save2() {
    // The file is rewritten from the map, so entries removed from the map vanish on save.
    clearContent();

    String name;
    Iterator it = flags.keySet().iterator();

    while (it.hasNext()) {
      name = (String) it.next();
      // Every known name is written with both flags, even if both are false.
      addElementWithAttributes("Name", name,
          "Ignore", ((NameFlags) flags.get(name)).ignored,
          "Favorite", ((NameFlags) flags.get(name)).favorite);
    }

    save();
  }

  /**
   * Returns the list of favorites.
   * @return the list of favorite names
   */
  public final Vector getFavorites() {
    String name;
    Vector favorites = new Vector();
    Iterator it = flags.keySet().iterator();

    // Order follows the hash map and is not stable.
    while (it.hasNext()) {
      name = (String) it.next();
      if (((NameFlags) flags.get(name)).favorite) {
        favorites.add(name);
      }
    }
    return favorites;
  }
}
