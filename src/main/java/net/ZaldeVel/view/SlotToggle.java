/*
 * A plain ToggleBase, kept as one lazily built instance for each slot from 0 to 2.
 */
package net.ZaldeVel.view;

public final class SlotToggle extends ToggleBase {

	private static SlotToggle[] instances = new SlotToggle[3];

	private SlotToggle() {
		super();
	}

	public static SlotToggle getInstance(int slot) {
		if (instances[slot] == null)
			instances[slot] = new SlotToggle();
		return instances[slot];
	}
}
