/*
 * Records the circuit-connection checks for one subcircuit on a switchboard: two location names
 * and three boolean results. Each is bound to a JSON key and exposed through a getter and setter.
 * equals and hashCode cover all five fields, so instances compare by value.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

public class CorrectCircuitConnections {
    /**
     * Both names start as "" through field initialisers, which run when Gson uses the implicit
     * no-argument constructor, so a missing key leaves "" rather than null. The setters still
     * accept null, which equals and hashCode handle.
     */
    @SerializedName("switchboard_name")
    private String switchboardName = "";
    @SerializedName("subcircuit_name")
    private String subcircuit = "";

    @SerializedName("no_short_circuit_between_conductors")
    private boolean noShortCircuit;
    @SerializedName("resistance_between_p_n_consistent_with_load")
    private boolean resistancePN;
    @SerializedName("no_transposition_of_conductors")
    private boolean noTransposition;

    public String getSubcircuit() {
        return subcircuit;
    }

    public void setSubcircuit(final String subcircuit) {
        this.subcircuit = subcircuit;
    }

    public String getSwitchboardName() {
        return switchboardName;
    }

    public void setSwitchboardName(final String switchboardName) {
        this.switchboardName = switchboardName;
    }

    public boolean isNoShortCircuit() {
        return noShortCircuit;
    }

    public void setNoShortCircuit(final boolean noShortCircuit) {
        this.noShortCircuit = noShortCircuit;
    }

    public boolean isResistancePN() {
        return resistancePN;
    }

    public void setResistancePN(final boolean resistancePN) {
        this.resistancePN = resistancePN;
    }

    public boolean isNoTransposition() {
        return noTransposition;
    }

    public void setNoTransposition(final boolean noTransposition) {
        this.noTransposition = noTransposition;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final CorrectCircuitConnections that = (CorrectCircuitConnections) o;

        // The three flags are compared before the two strings, and any difference ends the check
        // with false.
        if (isNoShortCircuit() != that.isNoShortCircuit()
                || isResistancePN() != that.isResistancePN()
                || isNoTransposition() != that.isNoTransposition()) {
            return false;
        }
        if (getSwitchboardName() != null
                ? !getSwitchboardName().equals(that.getSwitchboardName())
                : that.getSwitchboardName() != null) {
            return false;
        }
        return !(getSubcircuit() != null
                ? !getSubcircuit().equals(that.getSubcircuit())
                : that.getSubcircuit() != null);

    }

    /**
     * Example: with both names "" (hash 0) and only noShortCircuit true, the result is 0 after the
     * names, becomes 1 at noShortCircuit, then 31, then 961. With only noTransposition true, the
     * last step gives 31 * 0 + 1 = 1.
     */
    @Override
    public int hashCode() {
        int result = getSwitchboardName() != null
                ? getSwitchboardName().hashCode()
                : 0;
        result = 31 * result + (getSubcircuit() != null
                ? getSubcircuit().hashCode()
                : 0);
        result = 31 * result + (isNoShortCircuit() ? 1 : 0);
        result = 31 * result + (isResistancePN() ? 1 : 0);
        result = 31 * result + (isNoTransposition() ? 1 : 0);
        return result;
    }
}
