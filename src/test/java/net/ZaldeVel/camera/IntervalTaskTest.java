package net.ZaldeVel.camera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IntervalTaskTest {

    @Test
    void runsOncePerIntervalAndDropsABacklog() {
        final int[] runs = new int[1];
        ScheduledTask task = new IntervalTask(100L) {
            @Override
            public boolean onInterval(long now) {
                // Returning true on the third run ends the task.
                return ++runs[0] == 3;
            }
        };

        // 60 ms is below the 100 ms interval: no run yet.
        assertFalse(task.update(0L, 60L));
        assertFalse(task.update(0L, 60L));   // 120 ms: first run, 20 ms carried
        assertEquals(1, runs[0]);
        // A 250 ms frame runs once and drops what is left beyond one interval.
        assertFalse(task.update(0L, 250L));
        // Less than 10 ms carried over the long frame: 90 ms more stays below the interval, 11 ms
        // more reaches it.
        assertFalse(task.update(0L, 90L));
        assertEquals(2, runs[0]);
        assertTrue(task.update(0L, 11L));    // the third run ends the task
    }
}
