/*
 * Gives earth continuity tests their own record class, passing a server response or a fresh-id
 * setup straight to ElectricalTestRecord.
 */
package nz.org.solderio.me.database.records.electricaltest;

import nz.org.solderio.me.endpoint.jsons.entities.ElectricalTestResponse;

public class ElectricalTestEarthContinuityRecord extends ElectricalTestRecord {
    public ElectricalTestEarthContinuityRecord (ElectricalTestResponse testResponse) {
        super(testResponse);
    }
    public ElectricalTestEarthContinuityRecord () {
        super();
    }
}
