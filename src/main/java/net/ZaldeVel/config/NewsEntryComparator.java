/*
 * Orders NewsEntry objects newest first, comparing year, then month, then day; equal dates compare
 * as zero.
 */
package net.ZaldeVel.config;

import java.util.Comparator;

final class NewsEntryComparator implements Comparator {
	NewsEntryComparator(NewsSettings settings) {
	}

	@Override
	public final int compare(Object object1, Object object2) {
		NewsEntry lvalue = (NewsEntry)object1;
		NewsEntry rvalue = (NewsEntry)object2;
		// Returning 1 when the right-hand entry is later puts it earlier in the sort, e.g. year
		// 2015 sorts ahead of 2014.
		if (rvalue.year > lvalue.year) {
			return 1;
		} else if (rvalue.year < lvalue.year) {
			return -1;
		}
		
		if (rvalue.month > lvalue.month) {
			return 1;
		} else if (rvalue.month < lvalue.month) {
			return -1;
		}
		
		if (rvalue.day > lvalue.day) {
			return 1;
		} else if (rvalue.day < lvalue.day) {
			return -1;
		}
		
		return 0;
	}
}
