/*
 * Gives visual inspection tests their own record class, passing a server response or a fresh-id
 * setup to ElectricalTestRecord.
 */
package nz.org.solderio.me.database.records.electricaltest;

import nz.org.solderio.me.endpoint.jsons.entities.ElectricalTestResponse;

public class ElectricalTestVisualInspectRecord extends ElectricalTestRecord {
    public ElectricalTestVisualInspectRecord (ElectricalTestResponse testResponse) {
        super(testResponse);
    }
    public ElectricalTestVisualInspectRecord () {
        super();
    }
}
