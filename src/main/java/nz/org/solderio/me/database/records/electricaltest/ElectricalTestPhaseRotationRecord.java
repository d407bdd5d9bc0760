/*
 * Gives phase rotation tests their own record class, passing a server response or a fresh-id setup
 * to ElectricalTestRecord.
 */
package nz.org.solderio.me.database.records.electricaltest;

import nz.org.solderio.me.endpoint.jsons.entities.ElectricalTestResponse;

public class ElectricalTestPhaseRotationRecord extends ElectricalTestRecord {
    public ElectricalTestPhaseRotationRecord (ElectricalTestResponse testResponse) {
        super(testResponse);
    }
    public ElectricalTestPhaseRotationRecord () {
        super();
    }
}
