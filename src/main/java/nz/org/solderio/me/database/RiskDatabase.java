/*
 * Caches risks in Sugar ORM as a single instance, grouped by job through the job_id column.
 * refreshRisksByJobId replaces one job's risks inside a transaction, and addRisk also raises the
 * job's risk counter in JobsDatabase. updateRisk replaces a single row by uuid, and each of these
 * ends with notifyListeners.
 */
package nz.org.solderio.me.database;

import java.util.LinkedList;
import java.util.List;

import nz.org.solderio.me.database.records.RiskRecord;
import nz.org.solderio.me.endpoint.jsons.RiskJson;

public class RiskDatabase extends AbstractDatabase {

    public static RiskDatabase getInstance() {
        return Holder.instance;
    }

    public RiskRecord getRisk(String id) {
        return findByUuid(RiskRecord.class, id);
    }

    public List<RiskRecord> getAllRisks() {
        return RiskRecord.listAll(RiskRecord.class);
    }

    /**
     * Existing risks for the job are deleted first, so risks that are no longer in the list leave
     * the cache.
     */
    public void refreshRisksByJobId(final String jobId, final List<RiskJson> jsonList) {
        deleteAllRisksByJobId(jobId);
        // The replacements are saved together with saveInTx, and an empty list leaves the job with
        // no risks.
        LinkedList<RiskRecord> newRecords = new LinkedList<>();
        for (RiskJson riskJson : jsonList) {
            RiskRecord newRecord = RiskRecord.createOrUpdate(riskJson);
            newRecords.add(newRecord);
        }
        RiskRecord.saveInTx(newRecords);

        // Need to notify listeners to allow the UI code to refresh the Risks list
        // windows.
        notifyListeners();
    }

    private void deleteAllRisksByJobId(String jobId) {
        RiskRecord.deleteAll(RiskRecord.class, "job_id = ?", jobId);
    }

    public List<RiskRecord> getRisksForJobId(String jobId) {
        return findByField(RiskRecord.class, "job_id", jobId);
    }

    public void addRisk(RiskJson riskJson) {
        RiskRecord.createOrUpdate(riskJson).save();
        // A new risk raises the job's risk count, which also notifies JobsDatabase listeners;
        // updateRisk leaves the count alone.
        JobsDatabase.getInstance().incrementJobCounter(riskJson.jobId, JobsDatabase.CounterType.Risks);
        notifyListeners();
    }

    public void updateRisk(RiskJson riskJson) {
        // Deleting by uuid before saving keeps one row per risk.
        String where = whereClauseForUuid(riskJson.id);
        RiskRecord.deleteAll(RiskRecord.class, where);
        RiskRecord.createOrUpdate(riskJson).save();
        notifyListeners();
    }

    private static final class Holder {
        private static final RiskDatabase instance = new RiskDatabase();
    }
}
