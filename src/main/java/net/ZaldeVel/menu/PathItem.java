package net.ZaldeVel.menu;

import net.ZaldeVel.paths.FilePaths;

/**
 * Abstraction of a path entry.
 */
public final class PathItem {
  private String path;
  private String label;

  /**
   * Constructs a new path entry.
   * @param path the complete file path
   */
  public PathItem(String path) {
    this.path = path;
    // The label is computed once; the path cannot change afterwards.
    label = FilePaths.extractFileName(path);
  }

  /**
   * Returns the complete file path.
   * @return the path to the file
   */
  public final String getPath() {
    return path;
  }

  /**
   * Returns a shortened file name without any path or extensions.
   * @return a basic text representation
   */
  public final String getLabel() {
    return label;
  }

  /**
   * Returns a formatted name that includes the file name and appends the
   * name of the folder above the file's folder enclosed in parenthesis.
   * @return the name to show
   */
  public final String getDisplayName() {
    // Example: "a/Cat/Name/Name.xml" gives "Name (Cat)", taking the folder two levels above the
    // file. A path with fewer than three separators makes substring fail.
    int posIdx = path.lastIndexOf("/");
    posIdx = path.lastIndexOf("/", posIdx - 1);
    int lastIdx = posIdx;
    posIdx = path.lastIndexOf("/", posIdx - 1);
    return label + " (" + path.substring(posIdx + 1, lastIdx) + ")";
  }

  /**
   * Checks if both paths are equal.
   * @param file the path to check
   * @return {@code true} if equal, {@code false} otherwise
   */
  public final boolean matchesPath(String file) {
    // Comparison ignores case, so paths differing only in case count as one history entry.
    return path.equalsIgnoreCase(file);
  }
}
