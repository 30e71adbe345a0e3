/*
 * Checks how OverrideTemporal applies a formatter's overrides to a temporal. A zone override moves
 * an instant, or rejects a temporal that carries a different offset. A chronology override
 * converts a date. getLongOrNull's handling of a missing field depends on the public depth field.
 */
package temporal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;
import java.time.chrono.JapaneseChronology;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalQueries;
import java.time.temporal.UnsupportedTemporalTypeException;

import org.junit.Test;

public class OverrideTemporalTest {
    private static final DateTimeFormatter PLAIN = DateTimeFormatter.ISO_LOCAL_DATE;
    private static final ZoneOffset PLUS_TWO = ZoneOffset.ofHours(2);

    @Test
    public void withoutOverridesTheTemporalIsKept() {
        LocalDate date = LocalDate.of(2024, 1, 2);
        OverrideTemporal context = new OverrideTemporal(date, PLAIN);
        // With no zone or chronology override the same object is kept, and toString formats it
        // with the given formatter.
        assertSame(date, context.temporal);
        assertEquals("2024-01-02", context.toString());
    }

    @Test
    public void zoneOverrideMovesAnInstantAndRejectsAnotherOffset() {
        OverrideTemporal context = new OverrideTemporal(Instant.EPOCH, PLAIN.withZone(PLUS_TWO));
        // The epoch seen at +02:00 has hour 2.
        assertEquals(Long.valueOf(2), context.getLongOrNull(ChronoField.HOUR_OF_DAY));
        // An OffsetTime already carries +01:00, so the +02:00 override cannot be applied and
        // construction throws.
        DateTimeException e = assertThrows(DateTimeException.class,
                () -> new OverrideTemporal(OffsetTime.of(10, 0, 0, 0, ZoneOffset.ofHours(1)), PLAIN.withZone(PLUS_TWO)));
        assertTrue(e.getMessage().startsWith("Invalid override zone for temporal: +02:00"));
    }

    @Test
    public void chronologyOverrideConvertsTheDate() {
        OverrideTemporal context = new OverrideTemporal(LocalDate.of(2024, 1, 2), PLAIN.withChronology(JapaneseChronology.INSTANCE));
        assertSame(JapaneseChronology.INSTANCE, context.temporal.query(TemporalQueries.chronology()));
        // 2024 falls in the Reiwa era, which began in 2019, so the year of era is 2024 − 2018 = 6.
        assertEquals(Long.valueOf(6), context.getLongOrNull(ChronoField.YEAR_OF_ERA));
    }

    @Test
    public void missingFieldThrowsAtDepthZeroAndIsNullDeeper() {
        OverrideTemporal context = new OverrideTemporal(LocalTime.NOON, PLAIN);
        // LocalTime has no YEAR: at depth 0 the lookup throws, and once depth is raised to 1 the
        // same lookup gives null.
        assertThrows(UnsupportedTemporalTypeException.class, () -> context.getLongOrNull(ChronoField.YEAR));
        context.depth = 1;
        assertNull(context.getLongOrNull(ChronoField.YEAR));
    }
}
