/*
 * Gson maps an organisation's JSON "id" and "name" keys onto these two string fields.
 */
package nz.org.solderio.me.common.json.entities;

import com.google.gson.annotations.SerializedName;

public class OrganisationJson {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

}
