/*
 * Records the mains and switchboard test results for an installation as a Gson-mapped record of 22
 * text readings and 10 pass/fail flags. Gson fills and writes the fields directly through their
 * @SerializedName keys, while the accessors serve other Java code. A one-argument constructor
 * seeds a subset of the text fields for a given switchboard type. equals and hashCode cover all 32
 * fields, keeping equal instances' hashes equal.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Mutable and unsynchronized; any setter changes the result of equals and hashCode, so an instance
 * must not be altered while it sits in a hash-based collection.
 */
public class MainsTesting {
    /**
     * The switchboard name and type are free text, with no set of allowed values checked here.
     */
    @SerializedName("switchboard_name")
    private String switchboardName;
    @SerializedName("switchboard_type")
    private String switchboardType;
    @SerializedName("maximum_demand")
    private String maximumDemand;
    /**
     * Flags such as this one are primitives, so an absent key reads as false, the same as an
     * explicit false; the JSON cannot tell "not checked" from "failed".
     */
    @SerializedName("correct_core_size_for_load")
    private boolean correctCoreSizeForLoad;
    /**
     * The field name omits the unit that its JSON key carries; the sibling field below holds the
     * percentage form, and the two are not derived from each other here.
     */
    @SerializedName("volt_drop_in_mains_volt")
    private String voltDropInMains;
    @SerializedName("volt_drop_in_mains_percentage")
    private String voltDropInMainsPercentage;
    @SerializedName("connection_suitable")
    private boolean connectionSuitable;

    /**
     * Ten insulation resistance readings, one per conductor pair, stored as text with no parsing
     * or unit check; each key spells out the pair, for example l1 to neutral here.
     */
    @SerializedName("insulation_resistance_test_l1_neutral")
    private String l1N;
    @SerializedName("insulation_resistance_test_l1_l2")
    private String l1L2;
    @SerializedName("insulation_resistance_test_l1_l3")
    private String l1L3;
    @SerializedName("insulation_resistance_test_l1_earth")
    private String l1E;
    @SerializedName("insulation_resistance_test_l2_l3")
    private String l2L3;
    @SerializedName("insulation_resistance_test_l2_neutral")
    private String l2N;
    @SerializedName("insulation_resistance_test_l2_earth")
    private String l2E;
    @SerializedName("insulation_resistance_test_l3_neutral")
    private String l3N;
    @SerializedName("insulation_resistance_test_l3_earth")
    private String l3E;
    /**
     * The neutral-to-earth reading, whose accessors are named getnE and setnE after the field.
     */
    @SerializedName("insulation_resistance_test_neutral_earth")
    private String nE;
    /**
     * Eight polarity flags taken with the supply not connected, one for each conductor pairing in
     * its key.
     */
    @SerializedName("polarity_supply_not_connected_l1_l1")
    private boolean l1ToL1;
    @SerializedName("polarity_supply_not_connected_l2_l2")
    private boolean l2ToL2;
    @SerializedName("polarity_supply_not_connected_l3_l3")
    private boolean l3ToL3;
    @SerializedName("polarity_supply_not_connected_l1_neutral")
    private boolean l1ToNeutral;
    @SerializedName("polarity_supply_not_connected_l1_earth")
    private boolean l1ToEarth;
    @SerializedName("polarity_supply_not_connected_neutral_neutral")
    private boolean neutralToNeutral;
    @SerializedName("polarity_supply_not_connected_neutral_earth")
    private boolean neutralToEarth;
    @SerializedName("polarity_supply_not_connected_earth_earth")
    private boolean earthToEarth;
    /**
     * A text reading under the supply-not-connected neutral-to-neutral resistance key, separate
     * from the flag of the same pairing.
     */
    @SerializedName("polarity_supply_not_connected_neutral_neutral_resistance")
    private String neutralToNeutralValue;
    /**
     * An earth continuity reading kept as text.
     */
    @SerializedName("earth_continuity_earth_to_earth")
    private String earthContinuityEarthToEarth;
    /**
     * Five supply-connected readings measured from a remote earth, one for each of earth, neutral
     * and the three lines.
     */
    @SerializedName("polarity_supply_connected_remote_earth_earth")
    private String remoteEarthToEarth;
    @SerializedName("polarity_supply_connected_remote_earth_neutral")
    private String remoteEarthToNeutral;
    @SerializedName("polarity_supply_connected_remote_earth_l1")
    private String remoteEarthToL1;
    @SerializedName("polarity_supply_connected_remote_earth_l2")
    private String remoteEarthToL2;
    @SerializedName("polarity_supply_connected_remote_earth_l3")
    private String remoteEarthToL3;

    /**
     * Gson uses this constructor, so after deserialization each absent text key is null and each
     * absent flag is false.
     */
    public MainsTesting() {
    }

    /**
     * Sets nine text fields to empty strings and stores the given type; the other twelve text
     * fields stay null and all flags false, so an instance from here equals a deserialized one
     * only if the JSON matched that same null/empty split.
     */
    public MainsTesting(String switchboardType) {
        this.switchboardName = "";
        this.switchboardType = switchboardType;
        this.maximumDemand = "";
        this.voltDropInMains = "";
        this.l1N = "";
        // Only the earth, neutral and L1 remote-earth readings are seeded; the L2 and L3 ones
        // remain null.
        this.remoteEarthToEarth = "";
        this.remoteEarthToNeutral = "";
        this.remoteEarthToL1 = "";
        this.neutralToNeutralValue = "";
        this.voltDropInMainsPercentage = "";
    }

    public String getSwitchboardName() {
        return switchboardName;
    }

    public void setSwitchboardName(String switchboardName) {
        this.switchboardName = switchboardName;
    }

    public String getSwitchboardType() {
        return switchboardType;
    }

    public void setSwitchboardType(String switchboardType) {
        this.switchboardType = switchboardType;
    }

    public String getMaximumDemand() {
        return maximumDemand;
    }

    public void setMaximumDemand(String maximumDemand) {
        this.maximumDemand = maximumDemand;
    }

    /**
     * Boolean accessors use the "is" prefix; none of them can return null.
     */
    public boolean isCorrectCoreSizeForLoad() {
        return correctCoreSizeForLoad;
    }

    public void setCorrectCoreSizeForLoad(boolean correctCoreSizeForLoad) {
        this.correctCoreSizeForLoad = correctCoreSizeForLoad;
    }

    /**
     * Returns the value held under the volt_drop_in_mains_volt key.
     */
    public String getVoltDropInMains() {
        return voltDropInMains;
    }

    public void setVoltDropInMains(String voltDropInMains) {
        this.voltDropInMains = voltDropInMains;
    }

    public String getVoltDropInMainsPercentage() {
        return voltDropInMainsPercentage;
    }

    public void setVoltDropInMainsPercentage(String voltDropInMainsPercentage) {
        this.voltDropInMainsPercentage = voltDropInMainsPercentage;
    }

    public boolean isConnectionSuitable() {
        return connectionSuitable;
    }

    public void setConnectionSuitable(boolean connectionSuitable) {
        this.connectionSuitable = connectionSuitable;
    }

    /**
     * May return an empty string after the one-argument constructor, but null after
     * deserialization when the key was absent.
     */
    public String getL1N() {
        return l1N;
    }

    /**
     * Setters store the given value as is, with no null or format check; null is allowed and is
     * handled by equals and hashCode.
     */
    public void setL1N(String l1N) {
        this.l1N = l1N;
    }

    public String getL1L2() {
        return l1L2;
    }

    public void setL1L2(String l1L2) {
        this.l1L2 = l1L2;
    }

    public String getL1L3() {
        return l1L3;
    }

    public void setL1L3(String l1L3) {
        this.l1L3 = l1L3;
    }

    public String getL1E() {
        return l1E;
    }

    public void setL1E(String l1E) {
        this.l1E = l1E;
    }

    public String getL2L3() {
        return l2L3;
    }

    public void setL2L3(String l2L3) {
        this.l2L3 = l2L3;
    }

    public String getL2N() {
        return l2N;
    }

    public void setL2N(String l2N) {
        this.l2N = l2N;
    }

    public String getL2E() {
        return l2E;
    }

    public void setL2E(String l2E) {
        this.l2E = l2E;
    }

    public String getL3N() {
        return l3N;
    }

    public void setL3N(String l3N) {
        this.l3N = l3N;
    }

    public String getL3E() {
        return l3E;
    }

    public void setL3E(String l3E) {
        this.l3E = l3E;
    }

    /**
     * The lowercase n after "get" follows the field name nE.
     */
    public String getnE() {
        return nE;
    }

    public void setnE(String nE) {
        this.nE = nE;
    }

    /**
     * False both when unchecked and when the key was missing from the JSON.
     */
    public boolean isL1ToL1() {
        return l1ToL1;
    }

    public void setL1ToL1(boolean l1ToL1) {
        this.l1ToL1 = l1ToL1;
    }

    public boolean isL2ToL2() {
        return l2ToL2;
    }

    public void setL2ToL2(boolean l2ToL2) {
        this.l2ToL2 = l2ToL2;
    }

    public boolean isL3ToL3() {
        return l3ToL3;
    }

    public void setL3ToL3(boolean l3ToL3) {
        this.l3ToL3 = l3ToL3;
    }

    public boolean isL1ToNeutral() {
        return l1ToNeutral;
    }

    public void setL1ToNeutral(boolean l1ToNeutral) {
        this.l1ToNeutral = l1ToNeutral;
    }

    public boolean isL1ToEarth() {
        return l1ToEarth;
    }

    public void setL1ToEarth(boolean l1ToEarth) {
        this.l1ToEarth = l1ToEarth;
    }

    public boolean isNeutralToNeutral() {
        return neutralToNeutral;
    }

    public void setNeutralToNeutral(boolean neutralToNeutral) {
        this.neutralToNeutral = neutralToNeutral;
    }

    public boolean isNeutralToEarth() {
        return neutralToEarth;
    }

    public void setNeutralToEarth(boolean neutralToEarth) {
        this.neutralToEarth = neutralToEarth;
    }

    public boolean isEarthToEarth() {
        return earthToEarth;
    }

    public void setEarthToEarth(boolean earthToEarth) {
        this.earthToEarth = earthToEarth;
    }

    /**
     * Seeded to an empty string by the one-argument constructor.
     */
    public String getNeutralToNeutralValue() {
        return neutralToNeutralValue;
    }

    public void setNeutralToNeutralValue(String neutralToNeutralValue) {
        this.neutralToNeutralValue = neutralToNeutralValue;
    }

    /**
     * Not seeded by the one-argument constructor, so it is null until set.
     */
    public String getEarthContinuityEarthToEarth() {
        return earthContinuityEarthToEarth;
    }

    public void setEarthContinuityEarthToEarth(String earthContinuityEarthToEarth) {
        this.earthContinuityEarthToEarth = earthContinuityEarthToEarth;
    }

    public String getRemoteEarthToEarth() {
        return remoteEarthToEarth;
    }

    public void setRemoteEarthToEarth(String remoteEarthToEarth) {
        this.remoteEarthToEarth = remoteEarthToEarth;
    }

    public String getRemoteEarthToNeutral() {
        return remoteEarthToNeutral;
    }

    public void setRemoteEarthToNeutral(String remoteEarthToNeutral) {
        this.remoteEarthToNeutral = remoteEarthToNeutral;
    }

    public String getRemoteEarthToL1() {
        return remoteEarthToL1;
    }

    public void setRemoteEarthToL1(String remoteEarthToL1) {
        this.remoteEarthToL1 = remoteEarthToL1;
    }

    /**
     * Null after the one-argument constructor until a value is set, unlike the L1 reading.
     */
    public String getRemoteEarthToL2() {
        return remoteEarthToL2;
    }

    public void setRemoteEarthToL2(String remoteEarthToL2) {
        this.remoteEarthToL2 = remoteEarthToL2;
    }

    public String getRemoteEarthToL3() {
        return remoteEarthToL3;
    }

    public void setRemoteEarthToL3(String remoteEarthToL3) {
        this.remoteEarthToL3 = remoteEarthToL3;
    }

    /**
     * Compares all 32 fields; two instances are equal only if every flag and every text value
     * matches exactly, including case and surrounding spaces.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means an instance never equals an instance of a
        // subclass.
        if (o == null || getClass() != o.getClass()) return false;

        MainsTesting that = (MainsTesting) o;

        // The ten flags are checked first and the && chain stops at the first mismatch, so cheap
        // primitive comparisons run before the string comparisons.
        return isCorrectCoreSizeForLoad() == that.isCorrectCoreSizeForLoad() &&
                isConnectionSuitable() == that.isConnectionSuitable() &&
                isL1ToL1() == that.isL1ToL1() &&
                isL2ToL2() == that.isL2ToL2() &&
                isL3ToL3() == that.isL3ToL3() &&
                isL1ToNeutral() == that.isL1ToNeutral() &&
                isL1ToEarth() == that.isL1ToEarth() &&
                isNeutralToNeutral() == that.isNeutralToNeutral() &&
                isNeutralToEarth() == that.isNeutralToEarth() &&
                isEarthToEarth() == that.isEarthToEarth() &&
                (getSwitchboardName() != null ? getSwitchboardName().equals(that.getSwitchboardName()) : that.getSwitchboardName() == null) &&
                (getSwitchboardType() != null ? getSwitchboardType().equals(that.getSwitchboardType()) : that.getSwitchboardType() == null) &&
                (getMaximumDemand() != null ? getMaximumDemand().equals(that.getMaximumDemand()) : that.getMaximumDemand() == null) &&
                (getVoltDropInMains() != null ? getVoltDropInMains().equals(that.getVoltDropInMains()) : that.getVoltDropInMains() == null) &&
                (getVoltDropInMainsPercentage() != null ? getVoltDropInMainsPercentage().equals(that.getVoltDropInMainsPercentage()) : that.getVoltDropInMainsPercentage() == null) &&
                (getL1N() != null ? getL1N().equals(that.getL1N()) : that.getL1N() == null) &&
                (getL1L2() != null ? getL1L2().equals(that.getL1L2()) : that.getL1L2() == null) &&
                (getL1L3() != null ? getL1L3().equals(that.getL1L3()) : that.getL1L3() == null) &&
                (getL1E() != null ? getL1E().equals(that.getL1E()) : that.getL1E() == null) &&
                (getL2L3() != null ? getL2L3().equals(that.getL2L3()) : that.getL2L3() == null) &&
                (getL2N() != null ? getL2N().equals(that.getL2N()) : that.getL2N() == null) &&
                (getL2E() != null ? getL2E().equals(that.getL2E()) : that.getL2E() == null) &&
                (getL3N() != null ? getL3N().equals(that.getL3N()) : that.getL3N() == null) &&
                (getL3E() != null ? getL3E().equals(that.getL3E()) : that.getL3E() == null) &&
                (getnE() != null ? getnE().equals(that.getnE()) : that.getnE() == null) &&
                (getNeutralToNeutralValue() != null ? getNeutralToNeutralValue().equals(that.getNeutralToNeutralValue()) : that.getNeutralToNeutralValue() == null) &&
                (getEarthContinuityEarthToEarth() != null ? getEarthContinuityEarthToEarth().equals(that.getEarthContinuityEarthToEarth()) : that.getEarthContinuityEarthToEarth() == null) &&
                (getRemoteEarthToEarth() != null ? getRemoteEarthToEarth().equals(that.getRemoteEarthToEarth()) : that.getRemoteEarthToEarth() == null) &&
                (getRemoteEarthToNeutral() != null ? getRemoteEarthToNeutral().equals(that.getRemoteEarthToNeutral()) : that.getRemoteEarthToNeutral() == null) &&
                (getRemoteEarthToL1() != null ? getRemoteEarthToL1().equals(that.getRemoteEarthToL1()) : that.getRemoteEarthToL1() == null) &&
                (getRemoteEarthToL2() != null ? getRemoteEarthToL2().equals(that.getRemoteEarthToL2()) : that.getRemoteEarthToL2() == null) &&
                (getRemoteEarthToL3() != null ? getRemoteEarthToL3().equals(that.getRemoteEarthToL3()) : that.getRemoteEarthToL3() == null);

    }

    /**
     * Folds the same 32 fields as equals with the 31-multiplier scheme, so equal instances always
     * give equal hashes. For example, from the no-argument constructor every step adds 0 and the
     * result is 0; setting only the earth-to-earth flag gives 1 after that step, and the seven
     * text steps after it multiply it to 31^7 = 27512614111, which wraps in int to 1742810335.
     */
    @Override
    public int hashCode() {
        // A null field contributes 0, so null and a value whose hash is 0 fold the same here,
        // though equals still tells them apart.
        int result = getSwitchboardName() != null ? getSwitchboardName().hashCode() : 0;
        result = 31 * result + (getSwitchboardType() != null ? getSwitchboardType().hashCode() : 0);
        result = 31 * result + (getMaximumDemand() != null ? getMaximumDemand().hashCode() : 0);
        // A flag adds 1 when true and 0 when false.
        result = 31 * result + (isCorrectCoreSizeForLoad() ? 1 : 0);
        result = 31 * result + (getVoltDropInMains() != null ? getVoltDropInMains().hashCode() : 0);
        result = 31 * result + (getVoltDropInMainsPercentage() != null ? getVoltDropInMainsPercentage().hashCode() : 0);
        result = 31 * result + (isConnectionSuitable() ? 1 : 0);
        result = 31 * result + (getL1N() != null ? getL1N().hashCode() : 0);
        result = 31 * result + (getL1L2() != null ? getL1L2().hashCode() : 0);
        result = 31 * result + (getL1L3() != null ? getL1L3().hashCode() : 0);
        result = 31 * result + (getL1E() != null ? getL1E().hashCode() : 0);
        result = 31 * result + (getL2L3() != null ? getL2L3().hashCode() : 0);
        result = 31 * result + (getL2N() != null ? getL2N().hashCode() : 0);
        result = 31 * result + (getL2E() != null ? getL2E().hashCode() : 0);
        result = 31 * result + (getL3N() != null ? getL3N().hashCode() : 0);
        result = 31 * result + (getL3E() != null ? getL3E().hashCode() : 0);
        result = 31 * result + (getnE() != null ? getnE().hashCode() : 0);
        // The eight polarity flags enter in the same order as their fields, so swapping two flags'
        // values changes the hash.
        result = 31 * result + (isL1ToL1() ? 1 : 0);
        result = 31 * result + (isL2ToL2() ? 1 : 0);
        result = 31 * result + (isL3ToL3() ? 1 : 0);
        result = 31 * result + (isL1ToNeutral() ? 1 : 0);
        result = 31 * result + (isL1ToEarth() ? 1 : 0);
        result = 31 * result + (isNeutralToNeutral() ? 1 : 0);
        result = 31 * result + (isNeutralToEarth() ? 1 : 0);
        result = 31 * result + (isEarthToEarth() ? 1 : 0);
        result = 31 * result + (getNeutralToNeutralValue() != null ? getNeutralToNeutralValue().hashCode() : 0);
        result = 31 * result + (getEarthContinuityEarthToEarth() != null ? getEarthContinuityEarthToEarth().hashCode() : 0);
        result = 31 * result + (getRemoteEarthToEarth() != null ? getRemoteEarthToEarth().hashCode() : 0);
        result = 31 * result + (getRemoteEarthToNeutral() != null ? getRemoteEarthToNeutral().hashCode() : 0);
        result = 31 * result + (getRemoteEarthToL1() != null ? getRemoteEarthToL1().hashCode() : 0);
        result = 31 * result + (getRemoteEarthToL2() != null ? getRemoteEarthToL2().hashCode() : 0);
        result = 31 * result + (getRemoteEarthToL3() != null ? getRemoteEarthToL3().hashCode() : 0);
        // Intermediate products overflow and wrap silently in int arithmetic, which leaves the
        // hash deterministic for the same field values.
        return result;
    }
}
