/*
 * Base class for the app's local tables. It keeps one list of DatabaseListener callbacks, guarded
 * by locking on the list itself, plus static helpers that build SQL where-clauses and query
 * SugarRecord tables. Subclasses change their records and then call notifyListeners. search reads
 * a whole table and filters it in memory with a SearchPredicate, and it expects a query already
 * normalised by prepareSearchQuery.
 */
package nz.org.solderio.me.database;

import android.text.TextUtils;

import com.orm.SugarRecord;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractDatabase {

    /**
     * Registration order is kept, so listeners are called in the order they were added; adding the
     * same listener twice makes it get called twice.
     */
    private final LinkedList<DatabaseListener> listeners = new LinkedList<>();

    public void addListener(DatabaseListener listener) {

        addListener(listener, true);
    }

    public void addListenerSilently(DatabaseListener listener) {

        addListener(listener, false);
    }

    private void addListener(DatabaseListener listener, boolean notifyListener) {

        if (listener == null) {
            throw new IllegalArgumentException("Listener can't be null");
        }
        synchronized (listeners) {
            listeners.add(listener);
            if (notifyListener) {
                listener.onDataUpdated();
            }
        }
    }

    public void removeListener(DatabaseListener listener) {

        if (listener == null) {
            throw new IllegalArgumentException("Listener can't be null");
        }
        synchronized (listeners) {
            // remove drops only the first match, so a listener that was added twice stays
            // registered once.
            listeners.remove(listener);
        }
    }

    /**
     * Callbacks run while holding the lock, over a copy of the list, so a listener may add or
     * remove a listener from onDataUpdated.
     */
    public void notifyListeners() {

        synchronized (listeners) {
            for (DatabaseListener l : new LinkedList<>(listeners)) {
                l.onDataUpdated();
            }
        }
    }

    protected static <T extends SugarRecord<?>> T findByUuid(Class<T> type, String uuid) {

        // The last argument "1" is the row limit, so at most one row is read and the first one
        // returned is used.
        List<T> list = SugarRecord.find(type, whereClauseForUuid(uuid), null, null, null, "1");
        return !list.isEmpty() ? list.get(0) : null;
    }

    protected static <T extends SugarRecord<?>> List<T> findByField(Class<T> type, String fieldName, String fieldValue) {

        return SugarRecord.find(type, whereClauseForField(fieldName, true, fieldValue), null, null, null, null);
    }

    // Doubles single quotes so the value can't break out of its SQL string literal.
    private static String escapeSqlValue(String value) {

        return value == null ? null : value.replace("'", "''");
    }

    protected static String whereClauseForUuid(String uuid) {

        // Example: the uuid O'Neil gives uuid = 'O''Neil', while a null uuid is concatenated as
        // text and gives uuid = 'null'.
        return "uuid" + " = " + "'" + escapeSqlValue(uuid) + "'";
    }

    protected static String whereClauseForField(String fieldName, boolean equals, String value) {

        return fieldName + (equals ? " = " : " != " ) + "'" + escapeSqlValue(value) + "'";
    }
    protected static String whereClauseForFieldSortBy(String fieldName, boolean equals, String value,String sortFieldName, String orderType) {

        // The sort is appended after the condition, e.g. (job_id, true, x, date, desc) gives
        // job_id = 'x' order by date desc.
        return fieldName + (equals ? " = " : " != " ) + "'" + escapeSqlValue(value) + "'" +" order by "+sortFieldName+" "+orderType;
    }

    protected static <T extends SugarRecord<?>> List<T> search(Class<T> type, String query, SearchPredicate<T> searchPredicate) {

        List<T> allRecords = SugarRecord.listAll(type);
        if (!TextUtils.isEmpty(query)) {
            List<T> matchRecords = new LinkedList<>();
            for (T record : allRecords) {
                if (searchPredicate.match(record, query)) {
                    matchRecords.add(record);
                }
            }
            allRecords = matchRecords;
        }
        return allRecords;
    }

    protected static String prepareSearchQuery(String query) {

        // Trims the query, collapses runs of whitespace to one space and lowercases it, e.g. "  Jo
        // SMITH " becomes "jo smith"; a null or empty query gives "", which search treats as no
        // filter.
        return TextUtils.isEmpty(query) ? "" : query.trim().replaceAll("\\s+", " ").toLowerCase();
    }
}
