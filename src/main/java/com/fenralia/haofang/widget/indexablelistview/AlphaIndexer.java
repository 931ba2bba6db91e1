/*
 * Maps section indexes to list positions for lookups, and supplies the letters the side bar draws.
 */
package com.fenralia.haofang.widget.indexablelistview;

import android.util.SparseIntArray;
import android.widget.SectionIndexer;

public class AlphaIndexer implements SectionIndexer {
	private SparseIntArray positionMap = new SparseIntArray();
	private String[] sections = new String[0];
	// With no sections yet, the side bar keeps its own letters.
	private String letters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		return positionMap.get(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		// Scans keys from highest down for the first non-zero key starting at or before position:
		// with {3:10, 5:20}, position 15 gives 3, otherwise 0.
		int index = 0;
		for (int i = positionMap.size() - 1; i >= 0; i--) {
			int key = positionMap.keyAt(i);
			int oPosition = positionMap.get(key);
			if (key != 0 && position >= oPosition) {
				index = key;
				break;
			}
		}
		return index;
	}

	public String getLetters() {
		return letters;
	}

	public boolean hasSection(int sectionIndex) {
		// -1 marks absence, since a stored position may be 0.
		return positionMap.get(sectionIndex, -1) != -1;
	}
}
