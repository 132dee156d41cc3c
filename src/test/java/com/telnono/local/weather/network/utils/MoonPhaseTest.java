/*
 * Checks MoonPhase.getPhaseAngle against the phases of January 2000, within 5 degrees.
 */
package com.telnono.local.weather.network.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoonPhaseTest {
    private final MoonPhase moon = new MoonPhase();

    private double degrees(String date) {
        return Math.toDegrees(moon.getPhaseAngle(new StarDate(date)));
    }

    @Test
    public void phaseAngleFollowsTheMonthOfJanuary2000() {
        // Shifting by 180 and wrapping maps 358 degrees to -2, so a new moon near 360 still counts
        // as 0.
        assertEquals(0, (degrees("2000 January 6.76") + 180) % 360 - 180, 5);
        assertEquals(90, degrees("2000 January 14.6"), 5);
        assertEquals(180, degrees("2000 January 21.2"), 5);
    }

    @Test
    public void nullDateIsNow() {
        // Null stands for now. The 1e-4 tolerance allows for the time that passes between the two
        // calls.
        assertEquals(moon.getPhaseAngle(new StarDate()), moon.getPhaseAngle(null), 1e-4);
    }
}
