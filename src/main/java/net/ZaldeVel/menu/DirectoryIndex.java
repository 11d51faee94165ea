package net.ZaldeVel.menu;

import java.io.File;
import java.util.Collections;
import java.util.Vector;

import net.ZaldeVel.downloader.CategorizedItem;
import net.ZaldeVel.downloader.SceneItem;
import net.ZaldeVel.downloader.Versioned;
import net.ZaldeVel.helimodel.ModelDetails;
import net.ZaldeVel.helimodel.ModelInfo;

/**
 * Abstraction of directory listing with metadata extraction.
 * Recursively scans folders for files with a given extension.
 * Optionally keeps only the newest version based on an embedded
 * creation date in the file name.
 *
 */
public final class DirectoryIndex {
  private Vector entries = new Vector();
  private Vector filtered = null;
  private String[] types = {"All types"};

  private String rootPath;

  private String extension;
  private boolean useExtended;
  private boolean grouped;

  /**
   * Constructs a new directory index and scans the root path.
   * @param rootPath the directory to scan
   * @param extension the file name ending to look for
   * @param flag if {@code true}, extended file entries are created
   * @param single if {@code true}, entries of all categories are grouped by name
   */
  public DirectoryIndex(String rootPath, String extension, boolean flag, boolean single) {
    this.rootPath = rootPath;
    useExtended = flag;
    grouped = single;
    this.extension = extension;
    // Scanning happens in the constructor, so creating an index touches the file system
    // immediately.
    scanDirectory(new File(rootPath));
  }

  /**
   * Returns the root path.
   * @return the root path
   */
  public final String getRootPath() {
    return rootPath;
  }

  /**
   * Reloads a list of paths for the given files in a directory.
   */
  public final void reload() {
    entries.clear();
    scanDirectory(new File(rootPath));
    // The filtered cache is dropped so the next getFiltered call rebuilds it from the new scan.
    filtered = null;
  }

  /**
   * Returns the list of found entries before filtering out
   * older versions.
   * @return the file entries
   */
  public final Vector getEntries() {
    return entries;
  }

  /**
   * Returns the list of found entries.
   * @return the entries without older versions
   */
  public final Vector getFiltered() {
    // Built once and cached; only reload invalidates it.
    if (filtered == null) {
      filtered = new Vector();

      for (int i = 0; i < entries.size(); i++) {
        Versioned entry;
        ModelInfo fd = (ModelInfo) entries.get(i);

        // Entries are sorted by name, so duplicates of one name meet here and the existing item
        // keeps only the newest date.
        if ((entry = findEntry(fd.getModelName(), fd.getDirectory())) != null) {
          entry.updateIfNewer(fd.getYear(), fd.getMonth(), fd.getDay());

          // In grouped mode one item collects every category its name appears in.
          if (grouped) {
            ((SceneItem) entry).addType(fd.getDirectory());
          }
        } else if (grouped) {
          SceneItem bf = new SceneItem();
          bf.setVersion(fd.getYear(), fd.getMonth(), fd.getDay());
          bf.setFlags(fd.getTextureSizes());
          bf.addType(fd.getDirectory());
          bf.name = fd.getModelName();
          bf.setSelected(false);
          filtered.add(bf);
        } else {
          CategorizedItem ds = new CategorizedItem();
          ds.setVersion(fd.getYear(), fd.getMonth(), fd.getDay());
          ds.category = fd.getDirectory();
          ds.name = fd.getModelName();
          ds.setSelected(false);
          filtered.add(ds);
        }
      }
    }

    // Every call clears the selection, even when the cached list is returned.
    resetSelection();
    return filtered;
  }

  /**
   * Returns the found file types or tabs.
   * @return the sorted file categories
   */
  public final String[] getTypes() {
    return types;
  }

  /**
   * Searches for files with the correct extension in a directory tree
   * and adds them to the file list. Only files whose name starts with
   * the name of the folder they are in are added.
   * @param dir the directory to scan
   */
  private void scanDirectory(File dir) {
    File[] fileArray = null;
    File file;
    String path;
    String relPath;

    if ((fileArray = dir.listFiles()) != null) {
      for (int i = 0; i < fileArray.length; i++) {
        if ((file = fileArray[i]) == null) {
          // Ignore invalid paths
        } else if (file.isDirectory()) {
          scanDirectory(file);
        } else if (file.getName().endsWith(extension)) {
          boolean ok = false;
          ModelInfo fd;

          // Use "/" as separator on all systems
          path = file.getPath().replace("\\", "/");
          // Assumes every found path starts with the root path using "/" separators; a root given
          // with backslashes would cut at the wrong place.
          relPath = path.substring(rootPath.length());

          if (relPath.indexOf("/") >= 0) {
            int idx = relPath.indexOf("/");
            String subPath = relPath.substring(idx + 1);
            String typeName = relPath.substring(0, idx);
            int subIdx = subPath.indexOf("/");
            // Example: "Type/TypeA.ext" counts with an empty category, while "Cat/Name/Name1.ext"
            // counts because the file name starts with its folder name.
            if (subIdx == -1 && subPath.startsWith(typeName)) {
              typeName = "";
              ok = true;
            } else if (subIdx >= 0 &&
                subPath.substring(subIdx + 1).startsWith(subPath.substring(0, subIdx))) {
              ok = true;
            }

            if (ok) {
              if (useExtended) {
                fd = new ModelDetails(path, typeName);
              } else {
                fd = new ModelInfo(path, typeName);
              }

              entries.add(fd);
            }
          } else if (rootPath.endsWith("Curves/")) {
            // Files directly inside the curves folder have no category
            fd = new ModelInfo(path);
            entries.add(fd);
          }
        }
      }
    }

    // Sorting and the type rebuild run after every recursive call, so nested trees are sorted
    // repeatedly; the final outer call gives the result.
    Collections.sort(entries, new EntryNameComparator(this));

    Vector typeData = new Vector();

    // "All types" always comes first, followed by categories in the order they first appear in the
    // sorted entries.
    typeData.add("All types");

    for (int i = 0; i < entries.size(); i++) {
      String type = ((ModelInfo) entries.get(i)).getDirectory();

      if (type == null || type.length() == 0) {
        // Ignore
      } else if (typeData.contains(type)) {
        // Duplicates are not allowed
      } else {
        typeData.add(type);
      }
    }

    int typeCount = typeData.size();
    types = new String[typeCount];

    for (int i = 0; i < typeCount; i++) {
      types[i] = (String) typeData.elementAt(i);
    }
  }

  /**
   * Returns the item associated with a file name and category.
   * @param name the name to find
   * @param category the category to find
   * @return the item that has been found
   */
  private Versioned findEntry(String name, String category) {
    Versioned result = null;
    for (int i = 0; i < filtered.size(); i++) {
      // Names match case-insensitively; in grouped mode the category is ignored.
      if (name.equalsIgnoreCase(((Versioned) filtered.get(i)).getName())) {
        if (grouped) {
          result = (Versioned) filtered.get(i);
          break;
        } else {
          if (category.equalsIgnoreCase(((Versioned) filtered.get(i)).getCategory())) {
            result = (Versioned) filtered.get(i);
            break;
          }
        }
      }
    }
    return result;
  }

  /**
   * Resets the current selection of entries.
   */
  private void resetSelection() {
    for (int i = 0; i < filtered.size(); i++) {
      ((Versioned) filtered.get(i)).setSelected(false);
    }
  }
}
