package net.ZaldeVel.view;

import java.lang.reflect.Field;

/**
 * For tests that begin behind the window's gate: objects made without their constructors (SimulatorApp's runs the
 * jar check, which ends any run outside the released jar), and the private fields their paths read.
 */
public final class Unconstructed {

	private Unconstructed() {
	}

	public static <T> T make(Class<T> type) throws Exception {
		// Unsafe.allocateInstance makes an object with default field values and runs no
		// constructor.
		Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		return type.cast(((sun.misc.Unsafe) f.get(null)).allocateInstance(type));
	}

	public static void set(Class<?> type, Object target, String name, Object value) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		f.set(target, value);
	}
}
