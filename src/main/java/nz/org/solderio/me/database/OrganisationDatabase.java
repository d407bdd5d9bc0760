/*
 * Single-instance lookup of a cached organisation by uuid. The rows are written by
 * JobsDatabase.refreshJobs, which also notifies this database's listeners.
 */
package nz.org.solderio.me.database;

import nz.org.solderio.me.database.records.OrganisationRecord;

public class OrganisationDatabase extends AbstractDatabase {

    public static OrganisationDatabase getInstance() {
        return Holder.instance;
    }

    public OrganisationRecord getOrganisation(String organisationId) {
        return findByUuid(OrganisationRecord.class, organisationId);
    }

    private static class Holder {
        private static final OrganisationDatabase instance = new OrganisationDatabase();
    }
}
