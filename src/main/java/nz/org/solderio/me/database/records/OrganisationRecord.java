package nz.org.solderio.me.database.records;

import com.orm.SugarRecord;

import nz.org.solderio.me.endpoint.jsons.OrganisationJson;

/**
 * Local copy of an organisation keyed by its server id.
 */
public class OrganisationRecord extends SugarRecord<OrganisationRecord> {

    public String uuid;
    public String name;

    public static OrganisationRecord create(OrganisationJson json) {
        final OrganisationRecord organisationRecord = new OrganisationRecord();
        organisationRecord.uuid = json.id;
        organisationRecord.name = json.name;
        return organisationRecord;
    }
}
