/*
 * Prepares a temporal for formatting by applying the chronology and zone overrides carried by a
 * DateTimeFormatter, and keeps the formatter's locale and decimal style next to it. The
 * constructor drops overrides that match the temporal's own values. An instant-based temporal with
 * a zone override is converted into a zoned date-time. Any other temporal with remaining overrides
 * is wrapped in an OverrideTemporalAccessor, after checks that throw DateTimeException when the
 * overrides cannot apply. getLongOrNull then reads fields from the result, and the depth counter
 * decides whether a missing field throws or yields null.
 */
package temporal;

import java.util.Locale;
import java.util.Objects;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.chrono.ChronoLocalDate;
import java.time.chrono.Chronology;
import java.time.chrono.IsoChronology;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalField;
import java.time.temporal.TemporalQueries;
import java.time.zone.ZoneRules;
import java.time.zone.ZoneRulesException;
import java.time.format.DateTimeFormatter;
import java.time.format.DecimalStyle;

public final class OverrideTemporal {
    public final TemporalAccessor temporal;
    public final Locale locale;
    /**
     * Holds the formatter's DecimalStyle, not a zone.
     */
    public final DecimalStyle zone;
    /**
     * Starts at zero and is not changed here. While it stays zero or below, getLongOrNull
     * rethrows. Once positive, getLongOrNull returns null for a field it cannot read.
     */
    public int depth;

    public OverrideTemporal(TemporalAccessor temporal, DateTimeFormatter formatOptions) {
        Chronology overrideChrono = formatOptions.getChronology();
        ZoneId overrideZone = formatOptions.getZone();
        if (overrideChrono != null || overrideZone != null) {
            Chronology effectiveChrono = temporal.query(TemporalQueries.chronology());
            ZoneId effectiveZone = temporal.query(TemporalQueries.zoneId());
            ChronoLocalDate effectiveDate = null;
            // overrides equal to the temporal's own values are ignored
            if (Objects.equals(effectiveChrono, overrideChrono)) {
                overrideChrono = null;
            }
            if (Objects.equals(effectiveZone, overrideZone)) {
                overrideZone = null;
            }
            // Only overrides that differ from the temporal's own chronology or zone reach this
            // point. If both were dropped, the temporal is used unchanged.
            if (overrideChrono != null || overrideZone != null) {
                Chronology chrono = (overrideChrono != null ? overrideChrono : effectiveChrono);
                ZoneId zone = (overrideZone != null ? overrideZone : effectiveZone);
                if (overrideZone != null) {
                    // If the temporal can report INSTANT_SECONDS, it is turned into a zoned
                    // date-time in the override zone, using ISO when no chronology is known. The
                    // constructor returns early and skips the wrapper.
                    if (temporal.isSupported(ChronoField.INSTANT_SECONDS)) {
                        // instant-based temporals are converted directly into the override zone
                        this.temporal = (chrono == null ? IsoChronology.INSTANCE : chrono).zonedDateTime(Instant.from(temporal), overrideZone);
                        this.locale = formatOptions.getLocale();
                        this.zone = formatOptions.getDecimalStyle();
                        return;
                    }
                    // a fixed-offset zone is compared by its offset
                    ZoneId normalizedZone;
                    try {
                        ZoneRules rules = overrideZone.getRules();
                        if (rules.isFixedOffset()) {
                            // A zone whose rules never change is replaced by its single offset, so
                            // the check below compares offsets rather than zone IDs.
                            normalizedZone = rules.getOffset(Instant.EPOCH);
                        } else {
                            normalizedZone = overrideZone;
                        }
                    } catch (ZoneRulesException ex) {
                        // Zones whose rules cannot be loaded are compared as they are.
                        normalizedZone = overrideZone;
                    }
                    ZoneOffset offset = temporal.query(TemporalQueries.offset());
                    // Example: an override zone fixed at +02:00 against a temporal whose offset is
                    // +01:00 throws. If the temporal has no offset, or the zone is region-based,
                    // nothing is checked.
                    if (normalizedZone instanceof ZoneOffset && offset != null && !normalizedZone.equals(offset)) {
                        throw new DateTimeException("Invalid override zone for temporal: " + overrideZone + " " + temporal);
                    }
                }
                if (overrideChrono != null) {
                    // A temporal that supports EPOCH_DAY is converted into a date of the chosen
                    // chronology, and the wrapper uses that date.
                    if (temporal.isSupported(ChronoField.EPOCH_DAY)) {
                        effectiveDate = chrono.date(temporal);
                    } else if (overrideChrono != IsoChronology.INSTANCE || effectiveChrono != null) {
                        // check for date fields that cannot be converted
                        for (ChronoField f : ChronoField.values()) {
                            // Without EPOCH_DAY, any supported date-based field could not be
                            // converted, so its presence throws. A plain ISO override on a
                            // temporal with no chronology skips this loop.
                            if (f.isDateBased() && temporal.isSupported(f)) {
                                throw new DateTimeException("Invalid override chronology for temporal: " + overrideChrono + " " + temporal);
                            }
                        }
                    }
                }
                // The wrapper combines the converted date (null if none was made), the original
                // temporal, and the effective chronology and zone.
                temporal = new OverrideTemporalAccessor(effectiveDate, temporal, chrono, zone);
            }
        }
        this.temporal = temporal;
        this.locale = formatOptions.getLocale();
        this.zone = formatOptions.getDecimalStyle();
    }

    /**
     * A field the temporal cannot supply throws DateTimeException. With depth at 0 the exception
     * propagates. With depth at 1 or more the caller gets null instead.
     */
    public final Long getLongOrNull(TemporalField field) {
        try {
            return temporal.getLong(field);
        } catch (DateTimeException ex) {
            if (depth <= 0) {
                throw ex;
            }
            return null;
        }
    }

    @Override
    public final String toString() {
        // Delegates to the stored temporal, which may be the wrapper or a converted zoned
        // date-time.
        return temporal.toString();
    }

}
