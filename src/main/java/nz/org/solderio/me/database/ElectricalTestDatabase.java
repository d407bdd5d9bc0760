/*
 * Stores electrical test results as rows of a caller-chosen ElectricalTestRecord subclass, built
 * by reflection from an ElectricalTestResponse. Adding a test also bumps the owning job's
 * electrical-test counter in JobsDatabase, after which listeners are notified. Lookups find one
 * test by uuid, or all tests of a job with the newest date first.
 */
package nz.org.solderio.me.database;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import nz.org.solderio.me.database.records.electricaltest.ElectricalTestRecord;
import nz.org.solderio.me.endpoint.jsons.entities.ElectricalTestResponse;

public class ElectricalTestDatabase extends AbstractDatabase {

    private static final class Holder {

        private static final ElectricalTestDatabase instance = new ElectricalTestDatabase();

    }

    public static ElectricalTestDatabase getInstance() {

        return Holder.instance;
    }

    public void addTest(ElectricalTestResponse electricalTestSaved, Class t) {
        try {
            // t must be an ElectricalTestRecord subclass with a public constructor taking
            // ElectricalTestResponse; otherwise asSubclass throws ClassCastException, which is not
            // caught here, or a caught reflection error is printed and nothing is saved.
            ElectricalTestRecord record = (ElectricalTestRecord) t.asSubclass(ElectricalTestRecord.class)
                    .getConstructor(ElectricalTestResponse.class).newInstance(electricalTestSaved);
            record.save();
            // The counter is bumped only after the row has saved, so a failed construction leaves
            // the count unchanged.
            JobsDatabase.getInstance().incrementJobCounter(electricalTestSaved.getJobID(),JobsDatabase.CounterType.ElectricalTests);
            notifyListeners();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    public <T extends ElectricalTestRecord> T getTest(String testID, Class t) {
        List<T> record = ElectricalTestRecord.find(t, whereClauseForUuid(testID));
        return record.isEmpty() ? null : record.get(0);
    }
    public <T extends ElectricalTestRecord> List<T> getAllTestWithJodID(String jobID, Class t) {
        return ElectricalTestRecord.find(t,whereClauseForFieldSortBy("job_id",true,jobID,"date","desc"));
    }
    public <T extends ElectricalTestRecord> void updateTest(ElectricalTestResponse electricalTestSaved, Class t) {
        // Deletes by uuid first and then inserts the rebuilt row; unlike addTest, it leaves the
        // job counter as it is.
        ElectricalTestRecord.deleteAll(t, whereClauseForUuid(electricalTestSaved.getId()));
        try {
            ElectricalTestRecord record = (ElectricalTestRecord) t.asSubclass(ElectricalTestRecord.class)
                    .getConstructor(ElectricalTestResponse.class).newInstance(electricalTestSaved);
            record.save();
            notifyListeners();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

}
