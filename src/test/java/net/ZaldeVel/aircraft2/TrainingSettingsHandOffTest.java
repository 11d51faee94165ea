package net.ZaldeVel.aircraft2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.ZaldeVel.config.Settings2;

import org.junit.jupiter.api.Test;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

/**
 * The training popups store their choices in Settings2 under their own names; the scenarios must
 * read them back under the same names.
 */
class TrainingSettingsHandOffTest {

	@Test
	void hoverTaskTakesTheHoverPopupChoices() {
		// what HoverPopup.applySettings stores
		Settings2 s = Settings2.getInstance();
		s.setPitchHelix(true);
		s.setNickHelix(false);
		s.setRollHelix(true);
		s.setRudderHelix(false);
		s.setInverted(true);
		s.setAreaIndex(2);
		// The choices are read when the task is built, so they must be set before this line.
		HoverTask task = new HoverTask(new Point3f(), new Vector3f(), new Vector3f(), new Matrix3f(), new Vector3f());
		// collective, nick, roll and yaw assistance, then the inverted flag
		assertTrue(task.isOnGround());
		assertFalse(task.isStopped());
		assertTrue(task.isAirborne());
		assertFalse(task.isCrashed());
		assertTrue(task.isActive());
		// The area index set above comes back as quality.
		assertEquals(2, task.quality);
	}

	@Test
	void planePromenadeTakesThePlanePopupChoices() {
		// what ButtonListener2 stores for PromenadePopup2
		Settings2 s = Settings2.getInstance();
		s.setPitchByHelix(false);
		s.setNickByHelix(true);
		s.setRollByHelix(false);
		s.setRudderByHelix(true);
		s.setOffsetIndex(0);
		s.setRevolveTimeIndex(0);
		// Built after the settings, which it reads under the names ButtonListener2 stores.
		PromenadePlaneTask task = new PromenadePlaneTask(new Point3f(), new Vector3f(), new Vector3f(), new Matrix3f(), new Vector3f());
		// Same order as the four setters above.
		assertFalse(task.getHoverEnabled());
		assertTrue(task.getAltitudeHold());
		assertFalse(task.getHeadingHold());
		assertTrue(task.getSpeedHold());
	}
}
