/*
 * Covers the weather model. parseTime must read a time with an explicit offset to the same epoch
 * milliseconds whatever the default zone, and return -10000 for text in another format. A copied
 * WeatherNode must get a new child list holding the same condition objects, and a null source must
 * give an empty list.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.TimeZone;

public class WeatherModelTest {

    @Test
    public void parseTimeReadsTheInstantWhateverTheDeviceZoneAndFailsTo10000() {
        TimeZone zone = TimeZone.getDefault();
        // A non-UTC default zone makes a parse that ignored the offset give a different value. The
        // finally block restores the zone so other tests keep theirs.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals(1797330600000L, WeatherInfo.parseTime("2026/12/15 10:30 +0000"));
        } finally {
            TimeZone.setDefault(zone);
        }
        // A format mismatch yields -10000 rather than an exception.
        assertEquals(-10000, WeatherInfo.parseTime("15.12.2026 10:30"));
    }

    @Test
    public void copiedNodeSharesItsConditionsInANewList() {
        WeatherNode node = new WeatherNode();
        WeatherCondition rain = new WeatherCondition("Tue", "rain", "N", "3", "rain", "40/46");
        node.getChildren().add(rain);
        WeatherNode copy = new WeatherNode(node);
        assertNotSame(node.getChildren(), copy.getChildren());
        assertSame(rain, copy.getChildren().get(0));
        assertTrue(copy.isFromCopy());
        assertTrue(new WeatherNode(null).getChildren().isEmpty());
    }
}
