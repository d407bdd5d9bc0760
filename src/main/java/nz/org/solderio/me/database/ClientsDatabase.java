/*
 * Holds the locally stored client list as ClientRecord rows and notifies AbstractDatabase
 * listeners after each change. refreshClients replaces the whole table from JSON, while addClient,
 * updateClient and deleteClient change single rows keyed by uuid. getClientsForSearchQuery
 * normalises the query and filters every row in memory with ClientSearchPredicate.
 */
package nz.org.solderio.me.database;

import java.util.ArrayList;
import java.util.List;

import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.records.ClientRecord;
import nz.org.solderio.me.endpoint.jsons.entities.ClientJson;

public class ClientsDatabase extends AbstractDatabase {

    private static final class Holder {

        private static final ClientsDatabase instance = new ClientsDatabase();

    }

    public static ClientsDatabase getInstance() {

        return Holder.instance;
    }

    private static ClientSearchPredicate predicate = new ClientSearchPredicate();

    public void refreshClients(List<ClientJson> jsons) {

        // Old rows are deleted first, so clients missing from jsons disappear; the new rows are
        // then saved together by saveInTx, and an empty list leaves the table empty.
        ClientRecord.deleteAll(ClientRecord.class);
        List<ClientRecord> records = new ArrayList<>(jsons.size());
        for (ClientJson json : jsons) {
            records.add(ClientRecord.create(json));
        }
        ClientRecord.saveInTx(records);

        notifyListeners();
    }

    public ClientRecord getClient(String clientUuid) {

        return findByUuid(ClientRecord.class, clientUuid);
    }

    public List<ClientRecord> getClientsForSearchQuery(String searchQuery) {

        return search(ClientRecord.class, prepareSearchQuery(searchQuery), predicate);
    }

    public void addClient(ClientJson clientJson) {

        ClientRecord.create(clientJson).save();
        notifyListeners();
    }

    public void deleteClient(String uuid) {

        ClientRecord.deleteAll(ClientRecord.class, whereClauseForUuid(uuid));
        notifyListeners();
    }

    public void updateClient(ClientJson clientJson) {

        // Update is a delete by uuid followed by a fresh insert, so the stored row is replaced
        // rather than edited in place.
        ClientRecord.deleteAll(ClientRecord.class, whereClauseForUuid(clientJson.id));
        ClientRecord.create(clientJson).save();
        notifyListeners();
    }

    private static class ClientSearchPredicate implements SearchPredicate<ClientRecord> {

        @Override
        public boolean match(ClientRecord record, String query) {

            // query arrives lowercased and space-normalised; both name orders are tried, so "smith
            // jo" matches as well as "jo smith", and the ICP number and address are checked too.
            return Utils.getLowerCase(record.firstName).contains(query)
                    || Utils.getLowerCase(record.lastName).contains(query)
                    || Utils.getFullName(record.firstName, record.lastName).toLowerCase().contains(query)
                    || Utils.getFullName(record.lastName, record.firstName).toLowerCase().contains(query)
                    || Utils.getLowerCase(record.icpNumber).contains(query)
                    || Utils.getLowerCase(record.address).contains(query);
        }
    }
}
