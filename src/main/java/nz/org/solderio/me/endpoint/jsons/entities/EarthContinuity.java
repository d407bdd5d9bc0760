/*
 * Holds the earth continuity readings for one switchboard: two measured values as doubles plus a
 * list of Subcircuit entries. It has getters and setters, and equals and hashCode compare by value
 * over all four fields.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EarthContinuity {
    @SerializedName("switchboard_name")
    private String switchboardName = "";
    @SerializedName("earth_electrode_to_earth_busbar")
    private double earthElectrodeValue;
    @SerializedName("equi_potential_bonding_to_earth_busbar")
    private double equiPotentialValue;
    private List<Subcircuit> subcircuits = new ArrayList<>();

    public double getEarthElectrodeValue() {
        return earthElectrodeValue;
    }

    public void setEarthElectrodeValue(final double earthElectrodeValue) {
        this.earthElectrodeValue = earthElectrodeValue;
    }

    public double getEquiPotentialValue() {
        return equiPotentialValue;
    }

    public void setEquiPotentialValue(final double equiPotentialValue) {
        this.equiPotentialValue = equiPotentialValue;
    }

    public String getSwitchboardName() {
        return switchboardName;
    }

    public void setSwitchboardName(final String switchboardName) {
        this.switchboardName = switchboardName;
    }

    public void setSubcircuits(final List<Subcircuit> subcircuits) {
        this.subcircuits = subcircuits;
    }

    public List<Subcircuit> getSubcircuits() {
        return subcircuits;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final EarthContinuity that = (EarthContinuity) o;

        // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
        // which keeps equals in line with the bit-based hash below.
        if (Double.compare(that.getEarthElectrodeValue(), getEarthElectrodeValue()) != 0
                || Double.compare(that.getEquiPotentialValue(), getEquiPotentialValue()) != 0) {
            return false;
        }
        if (getSwitchboardName() != null
                ? !getSwitchboardName().equals(that.getSwitchboardName())
                : that.getSwitchboardName() != null) {
            return false;
        }
        // List equality compares element by element in order, relying on Subcircuit's own equals.
        return !(getSubcircuits() != null
                ? !getSubcircuits().equals(that.getSubcircuits())
                : that.getSubcircuits() != null);

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = getSwitchboardName() != null
                ? getSwitchboardName().hashCode()
                : 0;
        // Each double is turned into its 64-bit pattern and folded to an int by XOR of its high
        // and low halves. For example, 1.0 has bits 0x3FF0000000000000 and folds to 0x3FF00000,
        // while 0.0 folds to 0.
        temp = Double.doubleToLongBits(getEarthElectrodeValue());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getEquiPotentialValue());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (getSubcircuits() != null
                ? getSubcircuits().hashCode()
                : 0);
        return result;
    }
}
