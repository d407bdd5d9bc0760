/*
 * A Gson model of a single flag, whether the visual inspection was completed, with equality on
 * that flag.
 */
package nz.org.solderio.me.endpoint.jsons.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the visual inspection was completed.
 */
public class VisualInspections {
    @SerializedName("completed")
    private boolean isCompleted;

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof lets a subclass compare equal. The hash is 1 when completed and 0 otherwise,
        // which agrees with equals.
        return o instanceof VisualInspections && ((VisualInspections) o).isCompleted == isCompleted;
    }

    @Override
    public int hashCode() {
        return isCompleted ? 1 : 0;
    }
}
