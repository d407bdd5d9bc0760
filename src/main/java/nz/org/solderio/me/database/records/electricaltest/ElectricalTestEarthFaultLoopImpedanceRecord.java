/*
 * Gives earth fault loop impedance tests their own record class, handing a server response or a
 * fresh-id setup to ElectricalTestRecord.
 */
package nz.org.solderio.me.database.records.electricaltest;

import nz.org.solderio.me.endpoint.jsons.entities.ElectricalTestResponse;

public class ElectricalTestEarthFaultLoopImpedanceRecord extends ElectricalTestRecord {
    public ElectricalTestEarthFaultLoopImpedanceRecord (ElectricalTestResponse testResponse) {
        super(testResponse);
    }
    public ElectricalTestEarthFaultLoopImpedanceRecord () {
        super();
    }
}
