/*
 * Sugar ORM row for a client, filled field by field from a ClientJson received from the endpoint
 * layer.
 */
package nz.org.solderio.me.database.records;

import com.orm.SugarRecord;

import nz.org.solderio.me.endpoint.jsons.entities.ClientJson;

public class ClientRecord extends SugarRecord<ClientRecord> {

    public String uuid;
    public String firstName;
    public String lastName;
    public String email;
    public String phoneNumber;
    public String address;
    public String postalAddress;
    public String icpNumber;
    public String emergencyContact;

    /**
     * Copies every JSON field, mapping json.id to uuid so the server id stays apart from Sugar's
     * own numeric row id. The record is returned unsaved, and no existing row for the same uuid is
     * looked up here.
     */
    public static ClientRecord create(ClientJson json) {
        final ClientRecord clientRecord = new ClientRecord();
        clientRecord.uuid = json.id;
        clientRecord.firstName = json.firstName;
        clientRecord.lastName = json.lastName;
        clientRecord.email = json.email;
        clientRecord.phoneNumber = json.phoneNumber;
        clientRecord.address = json.address;
        clientRecord.postalAddress = json.postalAddress;
        clientRecord.icpNumber = json.icpNumber;
        clientRecord.emergencyContact = json.emergencyContact;

        return clientRecord;
    }

}
