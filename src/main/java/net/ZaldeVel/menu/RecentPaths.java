package net.ZaldeVel.menu;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Abstraction for the history of used file paths.
 * The class implements the basic functionality to handle
 * the maximum number of files and the removal of older
 * entries. Setting the change state for history files
 * is performed inside. You only need a listener that
 * responds to changes.
 *
 */
public final class RecentPaths {
  private Vector items = new Vector();
  private boolean changed = false;
  private HistoryMenu listener = null;
  private boolean useLabel;
  private String emptyText;

  /**
   * Constructs a new history of frequently used files.
   * @param labels comma-separated list of paths
   * @param brief if {@code true}, entries also show the name
   * of the folder above the file's folder
   * @param empty the text shown for positions without an entry
   */
  public RecentPaths(String labels, boolean brief, String empty) {
    useLabel = brief;
    emptyText = empty;
    // Empty tokens from doubled commas are skipped.
    StringTokenizer st = new StringTokenizer(labels, ",");
    String token;
    while (st.hasMoreElements()) {
      if ((token = st.nextToken()).length() > 0) {
        PathItem fp = new PathItem(token);
        items.add(fp);
      }
    }
  }

  /**
   * Returns the display name at the given position.
   * @param index the index in the history
   * @return the name to show
   */
  public final String getDisplayAt(int index) {
    // Positions past the end show the empty text instead of failing; negative indexes still throw.
    if (index >= items.size()) {
      return emptyText;
    }

    if (useLabel) {
      return ((PathItem) items.get(index)).getDisplayName();
    }

    return ((PathItem) items.get(index)).getLabel();
  }

  /**
   * Returns the path at the given position.
   * @param index the index in the history
   * @return the path to return
   */
  public final String getPathAt(int index) {
    return ((PathItem) items.get(index)).getPath();
  }

  /**
   * Returns the change state.
   * @return if {@code true}, the order or content of the history has changed
   */
  public final boolean isChanged() {
    return changed;
  }

  /**
   * Reorders the history of paths.
   * @param selectedIndex the index of the modified path
   */
  private void moveToFront(int selectedIndex) {
    if (selectedIndex == 0) {
      return;
    }

    PathItem selected = (PathItem) items.get(selectedIndex);

    // Shifts every entry above the selected one down by one slot so the order of the others is
    // kept.
    for (int i = selectedIndex; i > 0; i--) {
      // move down one position
      items.set(i, (PathItem) items.get(i - 1));
    }

    items.set(0, selected);

    changed = true;
  }

  /**
   * Adds a path to the history and moves it to the front.
   * The maximum path count is limited to 10 items; when full,
   * the last path is replaced.
   * @param path the new path
   * @param valid if {@code true}, updates the UI listener
   */
  public final void addPath(String path, boolean valid) {
    int selectedIndex = -1;

    // Matching ignores case, so re-adding a known path only moves it to the front.
    for (int i = 0; i < items.size(); i++) {
      if (((PathItem) items.get(i)).matchesPath(path)) {
        selectedIndex = i;
        break;
      }
    }

    if (selectedIndex >= 0) {
      moveToFront(selectedIndex);
    } else {
      PathItem item = new PathItem(path);
      int oldSize = items.size();

      // The history holds at most 10 paths; when full the last one is overwritten and then moved
      // to the front.
      if (oldSize == 10) {
        // replaces last item
        items.set(oldSize - 1, item);
        moveToFront(oldSize - 1);
      } else {
        items.add(item);
        // A single entry is already at the front, so only the change flag needs setting.
        if (items.size() == 1) {
          changed = true;
        } else {
          moveToFront(oldSize);
        }
      }
    }
    // The listener refreshes only when requested and once set.
    if (valid && listener != null) {
      listener.refresh();
    }
  }

  /**
   * Returns the number of path items.
   * @return the number of items
   */
  public final int size() {
    return items.size();
  }

  /**
   * Alerts about updates due to the added path.
   * @param listener the instance to alert
   */
  public final void setListener(HistoryMenu listener) {
    this.listener = listener;
  }
}
