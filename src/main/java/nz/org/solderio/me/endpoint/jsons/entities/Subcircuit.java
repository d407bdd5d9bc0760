/*
 * A Gson model of one subcircuit row in an earth continuity test. It is Serializable and has a
 * getter and a setter for each field. Equality and hashing both go through the single array that
 * fields() builds. That array leaves out the id, so two rows with the same settings compare equal
 * whatever ids they carry.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One subcircuit of an earth continuity test.
 */
public class Subcircuit implements Serializable {
    /**
     * The only field that equals and hashCode leave out.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    /**
     * The conductor sizes stay the strings the server sent; nothing here parses them.
     */
    @SerializedName("conductor_size_phase")
    private String conductorSizePhase;
    @SerializedName("conductor_size_earth")
    private String conductorSizeEarth;
    /**
     * An index code of the rating, not amps.
     */
    @SerializedName("protective_device_rating")
    private String protectiveDeviceRating;
    /**
     * The position in R.array.device_type.
     */
    @SerializedName("protective_device_type")
    private int protectiveDeviceType;
    /**
     * Kept as a string too, so "0.5" and "0.50" count as different values in equals.
     */
    @SerializedName("max_resistance")
    private String maxResistance;
    /**
     * Mapped from "low_ohm"; the setter for it is named setIsLowOHM.
     */
    @SerializedName("low_ohm")
    private boolean isLowOHM;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getConductorSizePhase() {
        return conductorSizePhase;
    }

    public void setConductorSizePhase(String conductorSizePhase) {
        this.conductorSizePhase = conductorSizePhase;
    }

    public String getConductorSizeEarth() {
        return conductorSizeEarth;
    }

    public void setConductorSizeEarth(String conductorSizeEarth) {
        this.conductorSizeEarth = conductorSizeEarth;
    }

    public String getProtectiveDeviceRating() {
        return protectiveDeviceRating;
    }

    public void setProtectiveDeviceRating(String protectiveDeviceRating) {
        this.protectiveDeviceRating = protectiveDeviceRating;
    }

    public int getProtectiveDeviceType() {
        return protectiveDeviceType;
    }

    public void setProtectiveDeviceType(int protectiveDeviceType) {
        this.protectiveDeviceType = protectiveDeviceType;
    }

    public String getMaxResistance() {
        return maxResistance;
    }

    public void setMaxResistance(String maxResistance) {
        this.maxResistance = maxResistance;
    }

    public boolean isLowOHM() {
        return isLowOHM;
    }

    public void setIsLowOHM(boolean isLowOHM) {
        this.isLowOHM = isLowOHM;
    }

    /**
     * Equal when every field but the id matches: a saved copy gets a new id each time.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Arrays.equals compares element by element with equals, so a null string matches only
        // null, and the boxed int and boolean compare by value.
        return Arrays.equals(fields(), ((Subcircuit) o).fields());
    }

    @Override
    public int hashCode() {
        // Built from the same array as equals, so equal rows always hash alike.
        return Arrays.hashCode(fields());
    }

    /**
     * A new field must be added here too, or equals and hashCode will ignore it. The int and the
     * boolean are boxed into the array.
     */
    private Object[] fields() {
        return new Object[]{title, conductorSizePhase, conductorSizeEarth, protectiveDeviceRating,
                protectiveDeviceType, maxResistance, isLowOHM};
    }
}
