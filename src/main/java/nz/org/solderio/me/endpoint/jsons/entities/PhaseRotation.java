/*
 * A Gson model of a phase rotation check. It holds the rotation of the supply and of the socket
 * outlets as int codes, with value equality.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The rotation of the supply and of all socket outlets, each the index of its radio button.
 */
public class PhaseRotation {

    /**
     * These are the codes for both fields: 0 for anti-clockwise and 1 for clockwise. Nothing here
     * stops other values.
     */
    public static final class Data {
        public static final int ANTI_CLOCKWISE = 0;
        public static final int CLOCKWISE = 1;
    }

    @SerializedName("supply")
    private int supply;
    @SerializedName("all_socket_outlets")
    private int allSocketOutlets;

    /**
     * Leaves both fields at 0, which is ANTI_CLOCKWISE.
     */
    public PhaseRotation() {
    }

    public PhaseRotation(int supply, int allSocketOutlets) {
        this.supply = supply;
        this.allSocketOutlets = allSocketOutlets;
    }

    public int getSupply() {
        return supply;
    }

    public void setSupply(int supply) {
        this.supply = supply;
    }

    public int getAllSocketOutlets() {
        return allSocketOutlets;
    }

    public void setAllSocketOutlets(int allSocketOutlets) {
        this.allSocketOutlets = allSocketOutlets;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PhaseRotation that = (PhaseRotation) o;
        // Only the two codes are compared.
        return supply == that.supply && allSocketOutlets == that.allSocketOutlets;
    }

    @Override
    public int hashCode() {
        // Example: supply 1 with outlets 0 hashes to 31, and the swap hashes to 1, so the order of
        // the fields matters.
        return 31 * supply + allSocketOutlets;
    }
}
