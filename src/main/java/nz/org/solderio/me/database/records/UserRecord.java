/*
 * Stores a user returned by the server as a Sugar ORM record, with every field copied from
 * UserJson by the create factories; nothing here saves it.
 */
package nz.org.solderio.me.database.records;

import com.orm.SugarRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nz.org.solderio.me.endpoint.jsons.entities.UserJson;

public class UserRecord extends SugarRecord<UserRecord> implements Serializable
{
    public String uuid;
    public String authenticationToken;
    public String email;
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String category;
    public String registrationNumber;
    public String profileImageUrl;
    public String profileImageThumbUrl;
    public String organisationId;

    public UserRecord () {}

    /**
     * The organisation id comes from the nested organisation object when present, and otherwise
     * from the flat organisationId field.
     */
    public static UserRecord create (UserJson user) {
        UserRecord userRecord = new UserRecord();
        userRecord.uuid = user.id;
        userRecord.authenticationToken = user.authenticationToken;
        userRecord.email = user.email;
        userRecord.firstName = user.firstName;
        userRecord.lastName = user.lastName;
        userRecord.phoneNumber = user.phoneNumber;
        userRecord.category = user.category;
        userRecord.registrationNumber = user.registrationNumber;
        userRecord.profileImageUrl = user.profileImageUrl;
        userRecord.profileImageThumbUrl = user.profileImageThumbUrl;
        userRecord.organisationId = user.organisation != null ? user.organisation.id : user.organisationId;
        return userRecord;
    }

    /**
     * Converts each user, in order, into a new unsaved record; an empty input gives an empty list.
     */
    public static List<UserRecord> create (List<UserJson> users) {
        List<UserRecord> recordList = new ArrayList<>();
        for (UserJson user : users) {
            recordList.add(create(user));
        }
        return recordList;
    }
}
