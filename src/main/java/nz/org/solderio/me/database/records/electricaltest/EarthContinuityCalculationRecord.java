/*
 * Keeps one stored row linking active and earth conductor sizes, a protective device rating and a
 * device type to a maximum resistance value. Every value except the device type is kept as text,
 * and the device type is one of the DeviceType codes.
 */
package nz.org.solderio.me.database.records.electricaltest;

import com.orm.SugarRecord;

import nz.org.solderio.me.common.Utils;

public class EarthContinuityCalculationRecord extends SugarRecord<EarthContinuityCalculationRecord> {
    private String uuid;
    private String conductorSizeActive;
    private String conductorSizeEarth;
    private String protectiveDeviceRating;
    private int deviceType;
    private String maxResistance;

    /**
     * Needed by Sugar ORM to load rows; every field stays unset until loaded, uuid included.
     */
    public EarthContinuityCalculationRecord () {}

    /**
     * Gives each new row a fresh random uuid. Argument order differs from field order:
     * maxResistance comes before deviceType.
     */
    public EarthContinuityCalculationRecord (String conductorSizeActive, String conductorSizeEarth,
                                             String protectiveDeviceRating, String maxResistance, int deviceType) {
        this.conductorSizeActive = conductorSizeActive;
        this.conductorSizeEarth = conductorSizeEarth;
        this.protectiveDeviceRating = protectiveDeviceRating;
        this.maxResistance = maxResistance;
        this.deviceType = deviceType;
        this.uuid = Utils.getRandomUUID();
    }

    public String getConductorSizeActive() {
        return conductorSizeActive;
    }

    public void setConductorSizeActive(String conductorSizeActive) {
        this.conductorSizeActive = conductorSizeActive;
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

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getMaxResistance() {
        return maxResistance;
    }

    public void setMaxResistance(String maxResistance) {
        this.maxResistance = maxResistance;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setProtectiveDeviceRating(String protectiveDeviceRating) {
        this.protectiveDeviceRating = protectiveDeviceRating;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Integer codes 0 to 3 that are stored in deviceType.
     */
    public static class DeviceType {
        public static int TYPE_B   = 0;
        public static int TYPE_C   = 1;
        public static int TYPE_D   = 2;
        public static int TYPE_FUSES   = 3;
    }
}
