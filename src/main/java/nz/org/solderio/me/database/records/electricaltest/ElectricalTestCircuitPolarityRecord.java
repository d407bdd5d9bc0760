/*
 * Gives circuit polarity tests their own record class, passing a server response or a fresh-id
 * setup straight to ElectricalTestRecord.
 */
package nz.org.solderio.me.database.records.electricaltest;

import nz.org.solderio.me.endpoint.jsons.entities.ElectricalTestResponse;

public class ElectricalTestCircuitPolarityRecord extends ElectricalTestRecord {
    public ElectricalTestCircuitPolarityRecord (ElectricalTestResponse testResponse) {
        super(testResponse);
    }
    public ElectricalTestCircuitPolarityRecord () {
        super();
    }
}
