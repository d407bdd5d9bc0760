/*
 * Holds one test record for a named switchboard and RCD, which Gson writes and reads under the
 * snake_case keys given on each field. The tester method is kept as an int index, trip times as
 * free strings, and each pass/fail check as a boolean. TesterMethod turns that index into the
 * label shown in the test list. equals and hashCode both work over the same fourteen-value array
 * built by fields(), so two records match only when every field matches.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class RCDTesting {

    /**
     * The tester methods, by their position in R.array.tester_method.
     */
    public static final class TesterMethod {
        /**
         * These values are written as the numeric tester_method field, so renumbering them changes
         * how stored records read back.
         */
        public static final int RCD = 0;
        public static final int VOLT_METER = 1;

        /**
         * The method's name as the test list shows it; empty for an unknown method.
         */
        public static String getTesterMethod(int testerMethod) {
            // For example, 1 gives "Volt meter", while 2 or -1 fall to default and give an empty
            // label.
            switch (testerMethod) {
                case RCD:
                    return "RCD tester";
                case VOLT_METER:
                    return "Volt meter";
                default:
                    return "";
            }
        }
    }

    @SerializedName("switchboard_name")
    private String switchboardName;
    @SerializedName("rcd_name")
    private String rcdName;
    /**
     * Holds one of the TesterMethod constants; nothing here rejects other values.
     */
    @SerializedName("tester_method")
    private int testMethod;

    @SerializedName("protective_device_rating")
    private String protectiveDeviceRating;
    /**
     * Trip times are kept as strings, so they may be empty or null and are never parsed as numbers
     * here.
     */
    @SerializedName("time_to_trip_at_rated_current_at_180")
    private String tripAtRatedCurrentAt180;
    @SerializedName("time_to_trip_at_rated_current_at_0")
    private String tripAtRatedCurrentAt0;
    @SerializedName("time_to_trip_at_5x_rated_current_at_180")
    private String tripAt5xRatedCurrentAt180;
    @SerializedName("time_to_trip_at_5x_rated_current_at_0")
    private String tripAt5xRatedCurrentAt0;

    /**
     * Unset booleans default to false, so a new record reports every check as not passed.
     */
    @SerializedName("trip_button_test")
    private boolean tripButtonTest;
    @SerializedName("does_not_trip_at_half_rated_current_at_0")
    private boolean notTripAtHalfRatedCurrentAt0;
    @SerializedName("does_not_trip_at_half_rated_current_at_180")
    private boolean notTripAtHalfRatedCurrentAt180;


    /**
     * Gson accepts JSON keys that begin with a digit, so this key is written exactly as given.
     */
    @SerializedName("230v_between_each_line_side_phase_and_neutral")
    private boolean lineSidePhaseNeutral230v;
    @SerializedName("0v_between_each_load_side_neutral_to_line_side_phase")
    private boolean lodeSideNeutralLineSidePhase0v;
    @SerializedName("0v_between_each_load_side_phase_and_neutral")
    private boolean lodeSidePhaseNeutral0v;

    /**
     * Gson can build instances through this constructor. It leaves both names null, which
     * deepEquals treats as different from the empty strings set by RCDTesting(int).
     */
    public RCDTesting() {

    }

    /**
     * Names start as empty strings, not null, so a new test compares equal to an untouched form.
     */
    public RCDTesting(int testMethod) {
        this.switchboardName = "";
        this.rcdName = "";
        this.testMethod = testMethod;
    }

    public String getSwitchboardName() {
        return switchboardName;
    }

    public void setSwitchboardName(String switchboardName) {
        this.switchboardName = switchboardName;
    }

    public String getRcdName() {
        return rcdName;
    }

    public void setRcdName(String rcdName) {
        this.rcdName = rcdName;
    }

    public int getTestMethod() {
        return testMethod;
    }

    public void setTestMethod(int testMethod) {
        this.testMethod = testMethod;
    }

    public String getProtectiveDeviceRating() {
        return protectiveDeviceRating;
    }

    public void setProtectiveDeviceRating(String protectiveDeviceRating) {
        this.protectiveDeviceRating = protectiveDeviceRating;
    }

    public String getTripAtRatedCurrentAt0() {
        return tripAtRatedCurrentAt0;
    }

    public void setTripAtRatedCurrentAt0(String tripAtRatedCurrentAt0) {
        this.tripAtRatedCurrentAt0 = tripAtRatedCurrentAt0;
    }

    public String getTripAtRatedCurrentAt180() {
        return tripAtRatedCurrentAt180;
    }

    public void setTripAtRatedCurrentAt180(String tripAtRatedCurrentAt180) {
        this.tripAtRatedCurrentAt180 = tripAtRatedCurrentAt180;
    }

    public String getTripAt5xRatedCurrentAt0() {
        return tripAt5xRatedCurrentAt0;
    }

    public void setTripAt5xRatedCurrentAt0(String tripAt5xRatedCurrentAt0) {
        this.tripAt5xRatedCurrentAt0 = tripAt5xRatedCurrentAt0;
    }

    public String getTripAt5xRatedCurrentAt180() {
        return tripAt5xRatedCurrentAt180;
    }

    public void setTripAt5xRatedCurrentAt180(String tripAt5xRatedCurrentAt180) {
        this.tripAt5xRatedCurrentAt180 = tripAt5xRatedCurrentAt180;
    }

    public boolean isTripButtonTest() {
        return tripButtonTest;
    }

    public void setTripButtonTest(boolean tripButtonTest) {
        this.tripButtonTest = tripButtonTest;
    }

    public boolean isNotTripAtHalfRatedCurrentAt0() {
        return notTripAtHalfRatedCurrentAt0;
    }

    public void setNotTripAtHalfRatedCurrentAt0(boolean notTripAtHalfRatedCurrentAt0) {
        this.notTripAtHalfRatedCurrentAt0 = notTripAtHalfRatedCurrentAt0;
    }

    public boolean isNotTripAtHalfRatedCurrentAt180() {
        return notTripAtHalfRatedCurrentAt180;
    }

    public void setNotTripAtHalfRatedCurrentAt180(boolean notTripAtHalfRatedCurrentAt180) {
        this.notTripAtHalfRatedCurrentAt180 = notTripAtHalfRatedCurrentAt180;
    }

    public boolean isLineSidePhaseNeutral230v() {
        return lineSidePhaseNeutral230v;
    }

    public void setLineSidePhaseNeutral230v(boolean lineSidePhaseNeutral230v) {
        this.lineSidePhaseNeutral230v = lineSidePhaseNeutral230v;
    }

    public boolean isLodeSideNeutralLineSidePhase0v() {
        return lodeSideNeutralLineSidePhase0v;
    }

    public void setLodeSideNeutralLineSidePhase0v(boolean lodeSideNeutralLineSidePhase0v) {
        this.lodeSideNeutralLineSidePhase0v = lodeSideNeutralLineSidePhase0v;
    }

    public boolean isLodeSidePhaseNeutral0v() {
        return lodeSidePhaseNeutral0v;
    }

    public void setLodeSidePhaseNeutral0v(boolean lodeSidePhaseNeutral0v) {
        this.lodeSidePhaseNeutral0v = lodeSidePhaseNeutral0v;
    }

    @Override
    public boolean equals(Object o) {
        // An identity check skips building and comparing the two field arrays.
        if (this == o) {
            return true;
        }
        // instanceof also returns false for null, so equals(null) is false.
        if (!(o instanceof RCDTesting)) {
            return false;
        }
        RCDTesting other = (RCDTesting) o;
        // deepEquals compares element by element, boxed ints and booleans by value, and two nulls
        // count as equal. Two records built with new RCDTesting(0) and left untouched therefore
        // compare equal.
        return Arrays.deepEquals(fields(), other.fields());
    }

    @Override
    public int hashCode() {
        // Hashing the same array that equals compares keeps equal records on equal hash codes.
        return Arrays.deepHashCode(fields());
    }

    /**
     * Any new field must be added here, or equals and hashCode will ignore it. The order only has
     * to be the same on both sides, and it is, because both sides call this method.
     */
    private Object[] fields() {
        return new Object[]{switchboardName, rcdName, testMethod, protectiveDeviceRating,
                tripAtRatedCurrentAt180, tripAtRatedCurrentAt0, tripAt5xRatedCurrentAt180,
                tripAt5xRatedCurrentAt0, tripButtonTest, notTripAtHalfRatedCurrentAt0,
                notTripAtHalfRatedCurrentAt180, lineSidePhaseNeutral230v,
                lodeSideNeutralLineSidePhase0v, lodeSidePhaseNeutral0v};
    }
}
