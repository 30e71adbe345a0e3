package temporal;

import java.time.ZoneId;
import java.time.chrono.ChronoLocalDate;
import java.time.chrono.Chronology;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalField;
import java.time.temporal.TemporalQueries;
import java.time.temporal.TemporalQuery;
import java.time.temporal.ValueRange;

/**
 * A temporal seen through the overrides: date-based fields come from the converted date when
 * there is one, every other field from the temporal; the chronology and zone are the overrides.
 */
final class OverrideTemporalAccessor implements TemporalAccessor {
    private final ChronoLocalDate date;
    private final TemporalAccessor temporal;
    private final Chronology chrono;
    private final ZoneId zone;

    OverrideTemporalAccessor(ChronoLocalDate date, TemporalAccessor temporal, Chronology chrono, ZoneId zone) {
        this.date = date;
        this.temporal = temporal;
        this.chrono = chrono;
        this.zone = zone;
    }

    @Override
    public boolean isSupported(TemporalField field) {
        if (date != null && field.isDateBased()) {
            return date.isSupported(field);
        }
        return temporal.isSupported(field);
    }

    @Override
    public ValueRange range(TemporalField field) {
        if (date != null && field.isDateBased()) {
            return date.range(field);
        }
        return temporal.range(field);
    }

    @Override
    public long getLong(TemporalField field) {
        if (date != null && field.isDateBased()) {
            return date.getLong(field);
        }
        return temporal.getLong(field);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.chronology()) {
            return (R) chrono;
        }
        if (query == TemporalQueries.zoneId()) {
            return (R) zone;
        }
        if (query == TemporalQueries.precision()) {
            return temporal.query(query);
        }
        return query.queryFrom(this);
    }

    @Override
    public String toString() {
        return temporal + (chrono != null ? " with chronology " + chrono : "") + (zone != null ? " with zone " + zone : "");
    }
}
