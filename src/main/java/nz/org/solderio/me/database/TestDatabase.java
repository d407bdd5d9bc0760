/*
 * Replaces and queries the electrical test records stored for a job, keeping one table per test
 * kind. refreshTests first clears every test table for the job, then saves each response as the
 * record class picked from its type string, and notifies listeners once at the end. The two name
 * getters read those tables back, turn each record into its JSON entity, and merge the names into
 * one list without nulls or repeats. A single shared instance is reached through getInstance.
 */
package nz.org.solderio.me.database;

import java.util.ArrayList;
import java.util.List;

import nz.org.solderio.me.database.records.electricaltest.ElectricalTestCircuitPolarityRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestCorrectCircuitConnectionsRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestEarthContinuityRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestEarthFaultLoopImpedanceRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestInsulationResistanceRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestMainsRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestPhaseRotationRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestRCDRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestVisualInspectRecord;
import nz.org.solderio.me.endpoint.jsons.entities.CircuitPolarity;
import nz.org.solderio.me.endpoint.jsons.entities.CorrectCircuitConnections;
import nz.org.solderio.me.endpoint.jsons.entities.EarthContinuity;
import nz.org.solderio.me.endpoint.jsons.entities.EarthFaultLoopImpedance;
import nz.org.solderio.me.endpoint.jsons.entities.ElectricalTestResponse;
import nz.org.solderio.me.endpoint.jsons.entities.InsulationResistance;
import nz.org.solderio.me.endpoint.jsons.entities.MainsTesting;
import nz.org.solderio.me.endpoint.jsons.entities.RCDTesting;
import nz.org.solderio.me.endpoint.jsons.entities.Subcircuit;

public class TestDatabase extends AbstractDatabase {
    private final String TAG = TestDatabase.class.getSimpleName();

    /**
     * Holder is loaded, and so the instance is built, only on the first call; the JVM's class
     * initialisation makes sure this happens once.
     */
    public static TestDatabase getInstance() {
        return Holder.instance;
    }

    /**
     * Null or empty input does nothing: nothing is deleted and listeners are not notified.
     */
    public void refreshTests(List<ElectricalTestResponse> electricalTestResponses) {
        if (electricalTestResponses != null && electricalTestResponses.size() > 0) {
            // Only the first response's job ID picks the rows to clear, so the method expects
            // every response in the list to share one job. Deleting before saving means a refresh
            // replaces the job's stored tests rather than adding to them.
            deleteAll(electricalTestResponses.get(0).getJobID());
            for (ElectricalTestResponse electricalTestResponse : electricalTestResponses) {
                // A type matching no case saves nothing and is skipped silently. The case strings
                // must match the server's type names exactly, since the comparison is
                // case-sensitive.
                switch (electricalTestResponse.getType()) {
                    case "VisualInspectionElectricalTest":
                        new ElectricalTestVisualInspectRecord(electricalTestResponse).save();
                        break;
                    case "MainsElectricalTest":
                        new ElectricalTestMainsRecord(electricalTestResponse).save();
                        break;
                    case "EarthContinuityElectricalTest":
                        new ElectricalTestEarthContinuityRecord(electricalTestResponse).save();
                        break;
                    case "InsulationResistanceElectricalTest":
                        new ElectricalTestInsulationResistanceRecord(electricalTestResponse).save();
                        break;
                    case "CircuitPolarityElectricalTest":
                        new ElectricalTestCircuitPolarityRecord(electricalTestResponse).save();
                        break;
                    case "CircuitConnectionElectricalTest":
                        new ElectricalTestCorrectCircuitConnectionsRecord(electricalTestResponse).save();
                        break;
                    case "FaultLoopImpedanceElectricalTest":
                        new ElectricalTestEarthFaultLoopImpedanceRecord(electricalTestResponse).save();
                        break;
                    case "RcdElectricalTest":
                        new ElectricalTestRCDRecord(electricalTestResponse).save();
                        break;
                    case "PhaseRotationElectricalTest":
                        new ElectricalTestPhaseRotationRecord(electricalTestResponse).save();
                        break;
                }
            }
            // Runs once after all saves, so listeners see the whole refreshed set rather than each
            // record as it lands.
            notifyListeners();
        }
    }

    /**
     * Clears all nine test tables for one job, one per record class that refreshTests can save, so
     * no test kind keeps rows from an earlier sync.
     */
    private void deleteAll(String jobID) {
        ElectricalTestVisualInspectRecord.deleteAll(ElectricalTestVisualInspectRecord.class, "job_id = ?", jobID);
        ElectricalTestMainsRecord.deleteAll(ElectricalTestMainsRecord.class, "job_id = ?", jobID);
        ElectricalTestEarthContinuityRecord.deleteAll(ElectricalTestEarthContinuityRecord.class, "job_id = ?", jobID);
        ElectricalTestInsulationResistanceRecord.deleteAll(ElectricalTestInsulationResistanceRecord.class, "job_id = ?", jobID);
        ElectricalTestCircuitPolarityRecord.deleteAll(ElectricalTestCircuitPolarityRecord.class, "job_id = ?", jobID);
        ElectricalTestCorrectCircuitConnectionsRecord.deleteAll(ElectricalTestCorrectCircuitConnectionsRecord.class, "job_id = ?", jobID);
        ElectricalTestEarthFaultLoopImpedanceRecord.deleteAll(ElectricalTestEarthFaultLoopImpedanceRecord.class, "job_id = ?", jobID);
        ElectricalTestRCDRecord.deleteAll(ElectricalTestRCDRecord.class, "job_id = ?", jobID);
        ElectricalTestPhaseRotationRecord.deleteAll(ElectricalTestPhaseRotationRecord.class, "job_id = ?", jobID);
    }

    /**
     * Collects switchboard names from six of the test tables, in this order: mains, earth
     * continuity, insulation resistance, circuit polarity, circuit connections and RCD. Visual
     * inspection, fault loop and phase rotation records are not read. Names appear in the order
     * they are first seen. For example, mains records "SB1" and "SB2" followed by an RCD record
     * "SB1" give ["SB1", "SB2"]. The contains check scans the whole list each time, so the work
     * grows with the square of the number of names.
     */
    public ArrayList<String> getAllSavedSwitchboardNames(String jobID) {
        ArrayList<String> switchboardNames = new ArrayList<>();
        List<ElectricalTestMainsRecord> electricalTestMainsRecords = ElectricalTestMainsRecord.find(ElectricalTestMainsRecord.class, "job_id = ?", jobID);
        for (ElectricalTestMainsRecord electricalTestMainsRecord : electricalTestMainsRecords) {
            // Each record is converted back into its JSON entity to read the name, because the
            // name is not read as a column of the record.
            MainsTesting mainsTesting = (MainsTesting) electricalTestMainsRecord.convertToJsonObject(MainsTesting.class);
            if (mainsTesting.getSwitchboardName() != null && !switchboardNames.contains(mainsTesting.getSwitchboardName())) {
                switchboardNames.add(mainsTesting.getSwitchboardName());
            }
        }
        List<ElectricalTestEarthContinuityRecord> electricalTestEarthContinuityRecords = ElectricalTestEarthContinuityRecord.find(ElectricalTestEarthContinuityRecord.class, "job_id = ?", jobID);
        for (ElectricalTestEarthContinuityRecord earthContinuityRecord : electricalTestEarthContinuityRecords) {
            EarthContinuity earthContinuity = (EarthContinuity) earthContinuityRecord.convertToJsonObject(EarthContinuity.class);
            if (earthContinuity.getSwitchboardName() != null && !switchboardNames.contains(earthContinuity.getSwitchboardName())) {
                switchboardNames.add(earthContinuity.getSwitchboardName());
            }
        }
        List<ElectricalTestInsulationResistanceRecord> electricalTestInsulationResistanceRecords = ElectricalTestInsulationResistanceRecord.find(ElectricalTestInsulationResistanceRecord.class, "job_id = ?", jobID);
        for (ElectricalTestInsulationResistanceRecord electricalTestInsulationResistanceRecord : electricalTestInsulationResistanceRecords) {
            InsulationResistance insulationResistance = (InsulationResistance) electricalTestInsulationResistanceRecord.convertToJsonObject(InsulationResistance.class);
            // Insulation resistance keeps its switchboard name in getName rather than
            // getSwitchboardName.
            if (insulationResistance.getName() != null && !switchboardNames.contains(insulationResistance.getName())) {
                switchboardNames.add(insulationResistance.getName());
            }
        }

        List<ElectricalTestCircuitPolarityRecord> electricalTestCircuitPolarityRecords = ElectricalTestCircuitPolarityRecord.find(ElectricalTestCircuitPolarityRecord.class, "job_id = ?", jobID);
        for (ElectricalTestCircuitPolarityRecord electricalTestCircuitPolarityRecord : electricalTestCircuitPolarityRecords) {
            CircuitPolarity circuitPolarity = (CircuitPolarity) electricalTestCircuitPolarityRecord.convertToJsonObject(CircuitPolarity.class);
            if (circuitPolarity.getSwitchboardName() != null && !switchboardNames.contains(circuitPolarity.getSwitchboardName())) {
                switchboardNames.add(circuitPolarity.getSwitchboardName());
            }
        }

        List<ElectricalTestCorrectCircuitConnectionsRecord> electricalTestCorrectCircuitConnectionsRecords = ElectricalTestCorrectCircuitConnectionsRecord.find(ElectricalTestCorrectCircuitConnectionsRecord.class, "job_id = ?", jobID);
        for (ElectricalTestCorrectCircuitConnectionsRecord electricalTestCorrectCircuitConnectionsRecord : electricalTestCorrectCircuitConnectionsRecords) {
            CorrectCircuitConnections correctCircuitConnections = (CorrectCircuitConnections) electricalTestCorrectCircuitConnectionsRecord.convertToJsonObject(CorrectCircuitConnections.class);
            if (correctCircuitConnections.getSwitchboardName() != null && !switchboardNames.contains(correctCircuitConnections.getSwitchboardName())) {
                switchboardNames.add(correctCircuitConnections.getSwitchboardName());
            }
        }

        List<ElectricalTestRCDRecord> electricalTestRCDRecords = ElectricalTestRCDRecord.find(ElectricalTestRCDRecord.class, "job_id = ?", jobID);
        for (ElectricalTestRCDRecord electricalTestRCDRecord : electricalTestRCDRecords) {
            RCDTesting rcdTesting = (RCDTesting) electricalTestRCDRecord.convertToJsonObject(RCDTesting.class);
            if (rcdTesting.getSwitchboardName() != null && !switchboardNames.contains(rcdTesting.getSwitchboardName())) {
                switchboardNames.add(rcdTesting.getSwitchboardName());
            }
        }
        return switchboardNames;
    }

    /**
     * Collects subcircuit names in first-seen order from circuit polarity, circuit connections and
     * fault loop records, then from the titles of earth continuity subcircuits. It skips nulls and
     * repeats the same way as the switchboard list.
     */
    public ArrayList<String> getAllSavedSubCircuitNames(String jobID) {
        ArrayList<String> subcircuitNames = new ArrayList<>();
        List<ElectricalTestCircuitPolarityRecord> electricalTestCircuitPolarityRecords = ElectricalTestCircuitPolarityRecord.find(ElectricalTestCircuitPolarityRecord.class, "job_id = ?", jobID);
        for (ElectricalTestCircuitPolarityRecord electricalTestCircuitPolarityRecord : electricalTestCircuitPolarityRecords) {
            CircuitPolarity circuitPolarity = (CircuitPolarity) electricalTestCircuitPolarityRecord.convertToJsonObject(CircuitPolarity.class);
            if (circuitPolarity.getSubcircuit() != null && !subcircuitNames.contains(circuitPolarity.getSubcircuit())) {
                subcircuitNames.add(circuitPolarity.getSubcircuit());
            }
        }

        List<ElectricalTestCorrectCircuitConnectionsRecord> electricalTestCorrectCircuitConnectionsRecords = ElectricalTestCorrectCircuitConnectionsRecord.find(ElectricalTestCorrectCircuitConnectionsRecord.class, "job_id = ?", jobID);
        for (ElectricalTestCorrectCircuitConnectionsRecord electricalTestCorrectCircuitConnectionsRecord : electricalTestCorrectCircuitConnectionsRecords) {
            CorrectCircuitConnections correctCircuitConnections = (CorrectCircuitConnections) electricalTestCorrectCircuitConnectionsRecord.convertToJsonObject(CorrectCircuitConnections.class);
            if (correctCircuitConnections.getSubcircuit() != null && !subcircuitNames.contains(correctCircuitConnections.getSubcircuit())) {
                subcircuitNames.add(correctCircuitConnections.getSubcircuit());
            }
        }

        List<ElectricalTestEarthFaultLoopImpedanceRecord> earthFaultLoopImpedanceRecords = ElectricalTestEarthFaultLoopImpedanceRecord.find(ElectricalTestEarthFaultLoopImpedanceRecord.class, "job_id = ?", jobID);
        for (ElectricalTestEarthFaultLoopImpedanceRecord earthFaultLoopImpedanceRecord : earthFaultLoopImpedanceRecords) {
            EarthFaultLoopImpedance earthFaultLoopImpedance = (EarthFaultLoopImpedance) earthFaultLoopImpedanceRecord.convertToJsonObject(EarthFaultLoopImpedance.class);
            if (earthFaultLoopImpedance.getSubcircuit() != null && !subcircuitNames.contains(earthFaultLoopImpedance.getSubcircuit())) {
                subcircuitNames.add(earthFaultLoopImpedance.getSubcircuit());
            }
        }

        // Earth continuity holds a list of subcircuits. Their titles get the same duplicate and
        // null checks as above.
        List<ElectricalTestEarthContinuityRecord> electricalTestEarthContinuityRecords = ElectricalTestEarthContinuityRecord.find(ElectricalTestEarthContinuityRecord.class, "job_id = ?", jobID);
        for (ElectricalTestEarthContinuityRecord electricalTestEarthContinuityRecord : electricalTestEarthContinuityRecords) {
            EarthContinuity earthContinuity = (EarthContinuity) electricalTestEarthContinuityRecord.convertToJsonObject(EarthContinuity.class);
            // A null subcircuit list is skipped so the inner loop does not fail on records that
            // have no subcircuits.
            if (earthContinuity.getSubcircuits() != null) {
                for (Subcircuit subcircuit : earthContinuity.getSubcircuits()) {
                    if (subcircuit.getTitle() != null && !subcircuitNames.contains(subcircuit.getTitle())) {
                        subcircuitNames.add(subcircuit.getTitle());
                    }
                }
            }
        }
        return subcircuitNames;
    }

    /**
     * Lazy holder for the single instance; nothing is built until getInstance first touches this
     * class.
     */
    private static final class Holder {
        private static final TestDatabase instance = new TestDatabase();
    }
}
