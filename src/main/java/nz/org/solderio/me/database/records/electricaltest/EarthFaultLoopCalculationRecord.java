/*
 * Keeps one stored row linking a protective device rating and a circuit breaker type to a maximum
 * earth fault loop impedance, with the last two kept as text.
 */
package nz.org.solderio.me.database.records.electricaltest;

import com.orm.SugarRecord;

import nz.org.solderio.me.common.Utils;

public class EarthFaultLoopCalculationRecord extends SugarRecord<EarthFaultLoopCalculationRecord>{
    private int protectiveRating;
    private String circuitBreakersType;
    private String maxEarthLoopImpedance;
    private String uuid;

    /**
     * Used by Sugar ORM when loading rows; uuid and the other fields stay unset until then.
     */
    public EarthFaultLoopCalculationRecord () {}

    /**
     * Gives each new row a fresh random uuid, unlike the no-argument constructor.
     */
    public EarthFaultLoopCalculationRecord(int protectiveRating, String circuitBreakersType, String maxEarthLoopImpedance) {
        this.protectiveRating = protectiveRating;
        this.circuitBreakersType = circuitBreakersType;
        this.maxEarthLoopImpedance = maxEarthLoopImpedance;
        this.uuid = Utils.getRandomUUID();
    }

    public int getProtectiveRating() {
        return protectiveRating;
    }

    public void setProtectiveRating(int protectiveRating) {
        this.protectiveRating = protectiveRating;
    }

    public String getCircuitBreakersType() {
        return circuitBreakersType;
    }

    public void setCircuitBreakersType(String circuitBreakersType) {
        this.circuitBreakersType = circuitBreakersType;
    }

    public String getMaxEarthLoopImpedance() {
        return maxEarthLoopImpedance;
    }

    public void setMaxEarthLoopImpedance(String maxEarthLoopImpedance) {
        this.maxEarthLoopImpedance = maxEarthLoopImpedance;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
