package temporal;

import java.util.Locale;

import time.DateTimeException;
import time.Instant;
import time.ZoneId;
import time.ZoneOffset;
import time.chrono.ChronoLocalDate;
import time.chrono.Chronology;
import time.chrono.IsoChronology;
import time.temporal.ChronoField;
import time.temporal.TemporalAccessor;
import time.temporal.TemporalField;
import time.temporal.TemporalQueries;
import time.zone.ZoneRules;
import time.zone.ZoneRulesException;
import util.ObjectUtils;

/**
 * Wraps a temporal for formatting, applying the chronology and zone overrides from the format
 * options only when they differ from the temporal's own values.
 */
public final class OverrideTemporal {
    public final TemporalAccessor temporal;
    public final Locale locale;
    public final ZoneSettings zone;
    public int depth;

    public OverrideTemporal(TemporalAccessor temporal, FormatOptions formatOptions) {
        Chronology overrideChrono = formatOptions.chronology;
        ZoneId overrideZone = formatOptions.zone;
        if (overrideChrono != null || overrideZone != null) {
            Chronology effectiveChrono = temporal.query(TemporalQueries.CHRONOLOGY);
            ZoneId effectiveZone = temporal.query(TemporalQueries.ZONE_ID);
            ChronoLocalDate effectiveDate = null;
            // overrides equal to the temporal's own values are ignored
            if (ObjectUtils.equal(effectiveChrono, overrideChrono)) {
                overrideChrono = null;
            }
            if (ObjectUtils.equal(effectiveZone, overrideZone)) {
                overrideZone = null;
            }
            if (overrideChrono != null || overrideZone != null) {
                Chronology chrono = (overrideChrono != null ? overrideChrono : effectiveChrono);
                ZoneId zone = (overrideZone != null ? overrideZone : effectiveZone);
                if (overrideZone != null) {
                    if (temporal.isSupported(ChronoField.INSTANT_SECONDS)) {
                        // instant-based temporals are converted directly into the override zone
                        this.temporal = (chrono == null ? IsoChronology.INSTANCE : chrono).zonedDateTime(Instant.from(temporal), overrideZone);
                        this.locale = formatOptions.locale;
                        this.zone = formatOptions.zoneSettings;
                        return;
                    }
                    // a fixed-offset zone is compared by its offset
                    ZoneId normalizedZone;
                    try {
                        ZoneRules rules = overrideZone.getRules();
                        if (rules.isFixedOffset()) {
                            // A zone whose rules are fixed at +02:00 becomes the offset +02:00, so
                            // it can be compared directly with the temporal's offset.
                            normalizedZone = rules.getOffset(Instant.EPOCH);
                        } else {
                            normalizedZone = overrideZone;
                        }
                    } catch (ZoneRulesException ex) {
                        normalizedZone = overrideZone;
                    }
                    ZoneOffset offset = temporal.query(TemporalQueries.OFFSET);
                    // A temporal with no offset accepts any zone. A temporal at +01:00 with a
                    // +02:00 override throws.
                    if (normalizedZone instanceof ZoneOffset && offset != null && !normalizedZone.equals(offset)) {
                        throw new DateTimeException("Invalid override zone for temporal: " + overrideZone + " " + temporal);
                    }
                }
                if (overrideChrono != null) {
                    if (temporal.isSupported(ChronoField.EPOCH_DAY)) {
                        effectiveDate = chrono.date(temporal);
                    } else if (overrideChrono != IsoChronology.INSTANCE || effectiveChrono != null) {
                        // check for date fields that cannot be converted
                        for (ChronoField f : ChronoField.values()) {
                            if (f.isDateBased() && temporal.isSupported(f)) {
                                throw new DateTimeException("Invalid override chronology for temporal: " + overrideChrono + " " + temporal);
                            }
                        }
                    }
                }
                // effectiveDate stays null unless a date was converted above.
                temporal = new OverrideTemporalAccessor(effectiveDate, temporal, chrono, zone);
            }
        }
        this.temporal = temporal;
        this.locale = formatOptions.locale;
        this.zone = formatOptions.zoneSettings;
    }

    public final Long getLongOrNull(TemporalField field) {
        try {
            return temporal.getLong(field);
        } catch (DateTimeException ex) {
            // At depth zero or below the failure propagates. At greater depth, a field that cannot
            // be read yields null.
            if (depth <= 0) {
                throw ex;
            }
            return null;
        }
    }

    @Override
    public final String toString() {
        return temporal.toString();
    }

}
