/*
 * Caches risk controls in Sugar ORM as a single instance, grouped by the risk_id column.
 * refreshRiskControlsByRiskId replaces one risk's controls inside a transaction, while the single
 * add and update methods save one record each. These three notify listeners.
 */
package nz.org.solderio.me.database;

import java.util.LinkedList;
import java.util.List;

import nz.org.solderio.me.database.records.RiskControlRecord;
import nz.org.solderio.me.endpoint.jsons.RiskControlJson;

public class RiskControlDatabase extends AbstractDatabase {

    public static RiskControlDatabase getInstance() {
        return Holder.instance;
    }

    public RiskControlRecord getRiskControl(String id) {
        return findByUuid(RiskControlRecord.class, id);
    }

    public List<RiskControlRecord> getAllRisksControls() {
        return RiskControlRecord.listAll(RiskControlRecord.class);
    }

    public void refreshRiskControlsByRiskId(final String riskId, final List<RiskControlJson> jsonList) {
        // Deleting by risk_id first drops controls the server no longer lists, and the
        // replacements are then saved together with saveInTx.
        deleteRisksControlsByRiskId(riskId);

        LinkedList<RiskControlRecord> newRecords = new LinkedList<>();
        for (RiskControlJson riskJson : jsonList) {
            RiskControlRecord newRecord = RiskControlRecord.createOrUpdate(riskJson);
            newRecords.add(newRecord);
        }
        RiskControlRecord.saveInTx(newRecords);

        notifyListeners();
    }

    private void deleteRisksControlsByRiskId(String riskId) {
        RiskControlRecord.deleteAll(RiskControlRecord.class, "risk_id = ?", riskId);
    }

    public List<RiskControlRecord> getRiskControlsByRiskId(String riskId) {
        return RiskControlRecord.find(RiskControlRecord.class, "risk_id = ?", riskId);
    }

    /**
     * Saves each control on its own and notifies no listeners, unlike addRiskControl.
     */
    public void addRiskControls(List<RiskControlJson> jsonList) {
        for (RiskControlJson riskControlJson : jsonList) {
            RiskControlRecord.createOrUpdate(riskControlJson).save();
        }
    }

    public void addRiskControl(RiskControlJson riskControlJson) {
        RiskControlRecord.createOrUpdate(riskControlJson).save();
        notifyListeners();
    }

    public void updateRiskControl(RiskControlJson riskControlJson) {
        // Deletes the row with the same uuid and saves a new one so the update replaces it. The
        // risk's counts are not touched.
        String where = whereClauseForUuid(riskControlJson.id);
        RiskControlRecord.deleteAll(RiskControlRecord.class, where);
        RiskControlRecord.createOrUpdate(riskControlJson).save();
        notifyListeners();
    }

    private static final class Holder {
        private static final RiskControlDatabase instance = new RiskControlDatabase();
    }
}
