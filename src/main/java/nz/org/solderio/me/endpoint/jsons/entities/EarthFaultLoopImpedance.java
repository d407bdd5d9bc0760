/*
 * Holds one earth fault loop impedance reading for a subcircuit as a Gson-mapped record: three
 * text values and a below-maximum flag. Each JSON key comes from a field's @SerializedName, and
 * equals and hashCode both use the same four fields, so instances behave consistently as set
 * members or map keys.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

public class EarthFaultLoopImpedance {

    @SerializedName("subcircuit_name")
    private String subcircuit = "";
    @SerializedName("impedance")
    private String earthBusbarToSocketEarth = "";
    @SerializedName("prospective_short_circuit_current")
    private String prospectiveShortCircuitCurrent = "";
    @SerializedName("is_below_the_maximum_values_for_a_circuit")
    private boolean belowMaximum;

    public String getSubcircuit() {
        return subcircuit;
    }

    public void setSubcircuit(String subcircuit) {
        this.subcircuit = subcircuit;
    }

    public String getEarthBusbarToSocketEarth() {
        return earthBusbarToSocketEarth;
    }

    public void setEarthBusbarToSocketEarth(String earthBusbarToSocketEarth) {
        this.earthBusbarToSocketEarth = earthBusbarToSocketEarth;
    }

    public String getProspectiveShortCircuitCurrent() {
        return prospectiveShortCircuitCurrent;
    }

    public void setProspectiveShortCircuitCurrent(String prospectiveShortCircuitCurrent) {
        this.prospectiveShortCircuitCurrent = prospectiveShortCircuitCurrent;
    }

    public boolean isBelowMaximum() {
        return belowMaximum;
    }

    public void setBelowMaximum(boolean belowMaximum) {
        this.belowMaximum = belowMaximum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EarthFaultLoopImpedance that = (EarthFaultLoopImpedance) o;

        // Strings are compared null-safely, so two nulls match but null never equals an empty
        // string.
        return isBelowMaximum() == that.isBelowMaximum() &&
                (getSubcircuit() != null ? getSubcircuit().equals(that.getSubcircuit()) : that.getSubcircuit() == null) &&
                (getEarthBusbarToSocketEarth() != null ? getEarthBusbarToSocketEarth().equals(that.getEarthBusbarToSocketEarth()) : that.getEarthBusbarToSocketEarth() == null) &&
                (getProspectiveShortCircuitCurrent() != null ? getProspectiveShortCircuitCurrent().equals(that.getProspectiveShortCircuitCurrent()) : that.getProspectiveShortCircuitCurrent() == null);

    }

    @Override
    public int hashCode() {
        // With all three strings null the result stays 0 through three steps, and the flag then
        // gives 31 * 0 + 1 = 1 when true, or 0 when false.
        int result = getSubcircuit() != null ? getSubcircuit().hashCode() : 0;
        result = 31 * result + (getEarthBusbarToSocketEarth() != null ? getEarthBusbarToSocketEarth().hashCode() : 0);
        result = 31 * result + (getProspectiveShortCircuitCurrent() != null ? getProspectiveShortCircuitCurrent().hashCode() : 0);
        result = 31 * result + (isBelowMaximum() ? 1 : 0);
        return result;
    }
}
