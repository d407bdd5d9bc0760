/*
 * Holds one subcircuit's polarity test result: the switchboard and subcircuit it belongs to, plus
 * nine boolean checks. Each check is bound to a JSON key through @SerializedName on a private
 * field, which Gson fills by reflection. Callers read and write through plain getters and setters.
 * equals and a matching hashCode cover all twelve fields, so instances compare by value.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

public class CircuitPolarity {
    @SerializedName("switchboard_name")
    private String switchboardName;
    @SerializedName("switchboard_type")
    private String switchboardType;
    /**
     * The Java name subcircuit maps to the key subcircuit_name.
     */
    @SerializedName("subcircuit_name")
    private String subcircuit;

    /**
     * A boolean key left out of the JSON stays false, so a false value cannot tell an absent key
     * from an explicit false.
     */
    @SerializedName("phase_continuity_confirmed")
    private boolean phaseConfirmContinuity;
    @SerializedName("phase_no_continuity_confirmed")
    private boolean phaseConfirmNoContinuity;

    @SerializedName("neutral_busbar_continuity_confirmed")
    private boolean neutralConfirmContinuity;
    @SerializedName("neutral_single_pole_continuity_confirmed")
    private boolean neutralSinglePole;
    @SerializedName("neutral_multi_pole_continuity_confirmed")
    private boolean neutralMultiPole;

    @SerializedName("l1_tested")
    private boolean confirmL1;
    @SerializedName("l2_tested")
    private boolean confirmL2;
    @SerializedName("l3_tested")
    private boolean confirmL3;
    @SerializedName("neutral_switched_poles_no_continuity_confirmed")
    private boolean neutralAllSwitchedPoles;

    /**
     * Default constructor
     */
    public CircuitPolarity() {
    }

    /**
     * Constructor which gives fields default values.
     */
    public CircuitPolarity(final String switchboardType) {
        // This constructor starts the names as empty strings, while the no-argument constructor
        // leaves them null. Because equals treats null and "" as different, instances built by the
        // two constructors with the same type are unequal.
        this.switchboardName = "";
        this.switchboardType = switchboardType;
        this.subcircuit = "";
    }

    public String getSwitchboardName() {
        return switchboardName;
    }

    public void setSwitchboardName(final String switchboardName) {
        this.switchboardName = switchboardName;
    }

    public String getSwitchboardType() {
        return switchboardType;
    }

    public void setSwitchboardType(final String switchboardType) {
        this.switchboardType = switchboardType;
    }

    public String getSubcircuit() {
        return subcircuit;
    }

    public void setSubcircuit(final String subcircuit) {
        this.subcircuit = subcircuit;
    }

    public boolean isPhaseConfirmContinuity() {
        return phaseConfirmContinuity;
    }

    public void setPhaseConfirmContinuity(final boolean phaseConfirmContinuity) {
        this.phaseConfirmContinuity = phaseConfirmContinuity;
    }

    public boolean isPhaseConfirmNoContinuity() {
        return phaseConfirmNoContinuity;
    }

    public void setPhaseConfirmNoContinuity(final boolean phaseConfirmNoContinuity) {
        this.phaseConfirmNoContinuity = phaseConfirmNoContinuity;
    }

    public boolean isNeutralConfirmContinuity() {
        return neutralConfirmContinuity;
    }

    public void setNeutralConfirmContinuity(final boolean neutralConfirmContinuity) {
        this.neutralConfirmContinuity = neutralConfirmContinuity;
    }

    public boolean isNeutralSinglePole() {
        return neutralSinglePole;
    }

    public void setNeutralSinglePole(final boolean neutralSinglePole) {
        this.neutralSinglePole = neutralSinglePole;
    }

    public boolean isNeutralMultiPole() {
        return neutralMultiPole;
    }

    public void setNeutralMultiPole(final boolean neutralMultiPole) {
        this.neutralMultiPole = neutralMultiPole;
    }

    public boolean isConfirmL1() {
        return confirmL1;
    }

    public void setConfirmL1(final boolean confirmL1) {
        this.confirmL1 = confirmL1;
    }

    public boolean isConfirmL2() {
        return confirmL2;
    }

    public void setConfirmL2(final boolean confirmL2) {
        this.confirmL2 = confirmL2;
    }

    public boolean isConfirmL3() {
        return confirmL3;
    }

    public void setConfirmL3(final boolean confirmL3) {
        this.confirmL3 = confirmL3;
    }

    public boolean isNeutralAllSwitchedPoles() {
        return neutralAllSwitchedPoles;
    }

    public void setNeutralAllSwitchedPoles(final boolean neutralAllSwitchedPoles) {
        this.neutralAllSwitchedPoles = neutralAllSwitchedPoles;
    }

    /**
     * equals checks the nine flags first and the three strings after, null-safely. The getClass
     * test means an instance of a subclass never equals a CircuitPolarity.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final CircuitPolarity that = (CircuitPolarity) o;

        if (isPhaseConfirmContinuity() != that.isPhaseConfirmContinuity()
                || isPhaseConfirmNoContinuity() != that.isPhaseConfirmNoContinuity()
                || isNeutralConfirmContinuity() != that.isNeutralConfirmContinuity()
                || isNeutralSinglePole() != that.isNeutralSinglePole()
                || isNeutralMultiPole() != that.isNeutralMultiPole()
                || isConfirmL1() != that.isConfirmL1()
                || isConfirmL2() != that.isConfirmL2()
                || isConfirmL3() != that.isConfirmL3()
                || isNeutralAllSwitchedPoles() != that.isNeutralAllSwitchedPoles()) {
            return false;
        }
        // Each string test works the same way: when this side is null, the two match only if the
        // other is null too; otherwise String.equals decides.
        if (getSwitchboardName() != null
                ? !getSwitchboardName().equals(that.getSwitchboardName())
                : that.getSwitchboardName() != null) {
            return false;
        }
        if (getSwitchboardType() != null
                ? !getSwitchboardType().equals(that.getSwitchboardType())
                : that.getSwitchboardType() != null) {
            return false;
        }
        // The last string check returns its result directly, so reaching it means every earlier
        // field already matched.
        return !(getSubcircuit() != null
                ? !getSubcircuit().equals(that.getSubcircuit())
                : that.getSubcircuit() != null);

    }

    /**
     * hashCode folds the same twelve fields that equals compares, so equal instances always hash
     * alike.
     */
    @Override
    public int hashCode() {
        // A null string contributes 0.
        int result = getSwitchboardName() != null
                ? getSwitchboardName().hashCode()
                : 0;
        result = 31 * result + (getSwitchboardType() != null
                ? getSwitchboardType().hashCode()
                : 0);
        result = 31 * result + (getSubcircuit() != null
                ? getSubcircuit().hashCode()
                : 0);
        // Each step multiplies by 31 and adds 1 for true or 0 for false. Example: with all strings
        // null and only confirmL3 true, the result is 0 up to the confirmL3 step, becomes 1 there,
        // and the final step gives 31 * 1 + 0 = 31.
        result = 31 * result + (isPhaseConfirmContinuity() ? 1 : 0);
        result = 31 * result + (isPhaseConfirmNoContinuity() ? 1 : 0);
        result = 31 * result + (isNeutralConfirmContinuity() ? 1 : 0);
        result = 31 * result + (isNeutralSinglePole() ? 1 : 0);
        result = 31 * result + (isNeutralMultiPole() ? 1 : 0);
        result = 31 * result + (isConfirmL1() ? 1 : 0);
        result = 31 * result + (isConfirmL2() ? 1 : 0);
        result = 31 * result + (isConfirmL3() ? 1 : 0);
        result = 31 * result + (isNeutralAllSwitchedPoles() ? 1 : 0);
        return result;
    }
}
