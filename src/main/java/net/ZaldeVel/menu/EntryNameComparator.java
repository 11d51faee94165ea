package net.ZaldeVel.menu;

import java.util.Comparator;

import net.ZaldeVel.helimodel.ModelInfo;

/**
 * Comparison class for file entries.
 */
final class EntryNameComparator implements Comparator {
  /**
   * Constructs a new comparator.
   * @param index the index that sorts its entries
   */
  EntryNameComparator(DirectoryIndex index) {
  }

  /** {@inheritDoc} */
  @Override
  public int compare(Object o1, Object o2) {
    ModelInfo fd1 = (ModelInfo) o1;
    ModelInfo fd2 = (ModelInfo) o2;

    // Case and surrounding blanks are ignored, so "Abc " and "abc" sort as equal.
    String a = fd1.getModelName().toLowerCase().trim();
    String b = fd2.getModelName().toLowerCase().trim();

    return a.compareTo(b);
  }
}
