/*
 * Describes one insulation resistance test as a Gson-mapped record: a scope from the nested enum,
 * a name, a phase count and a measured value, both kept as text. equals and hashCode use the same
 * four fields.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

public class InsulationResistance {
    /**
     * Gson reads and writes these constants by their names, so renaming one changes the JSON it
     * accepts.
     */
    public enum TestScope {
        ENTIRE_INSTALLATION,
        SUBCIRCUIT,
        HEATING_APPLIANCE_WITH_ELEMENT,
    }

    @SerializedName("test_scope")
    private TestScope testScope;
    private String name;
    @SerializedName("number_of_phases")
    private String numberOfPhase;
    @SerializedName("test_value")
    private String testValue;

    /**
     * Gson uses this constructor, so every field starts null and any absent key stays null.
     */
    public InsulationResistance() {
    }

    /**
     * Name and test value start as empty strings rather than null, so such an instance is unequal
     * to one deserialized without those keys.
     */
    public InsulationResistance(String numberOfPhase, TestScope testScope) {
        this.name = "";
        this.testValue = "";
        this.numberOfPhase = numberOfPhase;
        this.testScope = testScope;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumberOfPhase() {
        return numberOfPhase;
    }

    public void setNumberOfPhase(String numberOfPhase) {
        this.numberOfPhase = numberOfPhase;
    }

    public String getTestValue() {
        return testValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InsulationResistance that = (InsulationResistance) o;

        // The scope is compared with ==, which suffices because each enum constant is a single
        // instance.
        return getTestScope() == that.getTestScope() &&
                (getName() != null ? getName().equals(that.getName()) : that.getName() == null) &&
                (getTestValue() != null ? getTestValue().equals(that.getTestValue()) : that.getTestValue() == null) &&
                (getNumberOfPhase() != null ? getNumberOfPhase().equals(that.getNumberOfPhase()) : that.getNumberOfPhase() == null);

    }

    @Override
    public int hashCode() {
        // Enum hashCode is identity-based, so with a non-null scope the result can differ between
        // JVM runs; with all four fields null it is 0.
        int result = getTestScope() != null ? getTestScope().hashCode() : 0;
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getTestValue() != null ? getTestValue().hashCode() : 0);
        result = 31 * result + (getNumberOfPhase() != null ? getNumberOfPhase().hashCode() : 0);
        return result;
    }

    public void setTestValue(String testValue) {
        this.testValue = testValue;
    }

    public TestScope getTestScope() {
        return testScope;
    }

    public void setTestScope(TestScope testScope) {
        this.testScope = testScope;
    }
}
