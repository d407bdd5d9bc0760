/*
 * Connects the activity_rcd_testing layout to an RCDTesting object. The constructor finds the
 * layout's views, and setRcdTesting stores the object and marks it dirty. executeBindings then
 * copies the object's seven text values into MEEditText widgets through setDefaultText and its six
 * flags into MELabeledCheckBox widgets through setChosen. The dirty mask, guarded by synchronizing
 * on the binding, carries changes from the setter or invalidateAll to the next executeBindings.
 * The spinner, the not-trip text view and the layouts are only exposed as fields, and nothing here
 * writes to them. Instances come from the static inflate and bind methods.
 */
package nz.org.solderio.me.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import nz.org.solderio.me.R;

public class ActivityRcdTestingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Supplies slots 14 to 18 of the bindings array for views that have an id. Slots 0 to 13
        // hold the views the layout tags for binding.
        sViewsWithIds.put(R.id.LL_RCDTestingActivity_rootview, 14);
        sViewsWithIds.put(R.id.SP_RCDTestingActivity_tester_method, 15);
        sViewsWithIds.put(R.id.LL_RCDTestingActivity_rcd_tester_views, 16);
        sViewsWithIds.put(R.id.TV_RCDTestingActivity_not_trip, 17);
        sViewsWithIds.put(R.id.LL_RCDTestingActivity_volt_method_option_views, 18);
    }
    // views
    public final android.widget.LinearLayout LLRCDTestingActivityRcdTesterViews;
    public final android.widget.LinearLayout LLRCDTestingActivityRootview;
    public final android.widget.LinearLayout LLRCDTestingActivityVoltMethodOptionViews;
    /**
     * Each of these seven edit fields shows one String from RCDTesting in executeBindings, and may
     * receive null.
     */
    public final nz.org.solderio.me.widgets.MEEditText METRCDTestingActivityProtectiveDeviceRating;
    public final nz.org.solderio.me.widgets.MEEditText METRCDTestingActivityRcdName;
    public final nz.org.solderio.me.widgets.MEEditText METRCDTestingActivitySwitchboardName;
    public final nz.org.solderio.me.widgets.MEEditText METRCDTestingActivityTripAt5xRatedCurrent0;
    public final nz.org.solderio.me.widgets.MEEditText METRCDTestingActivityTripAt5xRatedCurrent180;
    public final nz.org.solderio.me.widgets.MEEditText METRCDTestingActivityTripAtRatedCurrent0;
    public final nz.org.solderio.me.widgets.MEEditText METRCDTestingActivityTripAtRatedCurrent180;
    /**
     * Each of these six labeled check boxes shows one boolean from RCDTesting; a null RCDTesting
     * gives false for all of them.
     */
    public final nz.org.solderio.me.widgets.MELabeledCheckBox MLCBRCDTestingActivityLineSidePhaseNeutral230;
    public final nz.org.solderio.me.widgets.MELabeledCheckBox MLCBRCDTestingActivityLoadSideNeutralLineSidePhase0;
    public final nz.org.solderio.me.widgets.MELabeledCheckBox MLCBRCDTestingActivityLoadSidePhaseNeutral0;
    public final nz.org.solderio.me.widgets.MELabeledCheckBox MLCBRCDTestingActivityNotTripAtHalfRatedCurrent0;
    public final nz.org.solderio.me.widgets.MELabeledCheckBox MLCBRCDTestingActivityNotTripAtHalfRatedCurrent180;
    public final nz.org.solderio.me.widgets.MELabeledCheckBox MLCBRCDTestingActivityTripButtonTest;
    public final android.widget.Spinner SPRCDTestingActivityTesterMethod;
    /**
     * Slot 0 is shared with mActionbarView, so both fields point at the same view.
     */
    public final android.view.View TBRCDTestingActivityActionbar;
    public final android.widget.TextView TVRCDTestingActivityNotTrip;
    // variables
    private nz.org.solderio.me.endpoint.jsons.entities.RCDTesting mRcdTesting;
    /**
     * All bits are set at first, so hasPendingBindings is true until the first rebind. Bit 0x1
     * means a new RCDTesting and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mActionbarView;

    public ActivityRcdTestingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 19 slots in one pass over the view tree. Each index cast below has to agree with
        // the slot the layout and sViewsWithIds give that view, or the cast fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.LLRCDTestingActivityRcdTesterViews = (android.widget.LinearLayout) bindings[16];
        this.LLRCDTestingActivityRootview = (android.widget.LinearLayout) bindings[14];
        this.LLRCDTestingActivityVoltMethodOptionViews = (android.widget.LinearLayout) bindings[18];
        // Clears the tag on each tagged view after lookup; only the tagged views in slots 0 to 13
        // get this step.
        this.METRCDTestingActivityProtectiveDeviceRating = (nz.org.solderio.me.widgets.MEEditText) bindings[3];
        this.METRCDTestingActivityProtectiveDeviceRating.setTag(null);
        this.METRCDTestingActivityRcdName = (nz.org.solderio.me.widgets.MEEditText) bindings[2];
        this.METRCDTestingActivityRcdName.setTag(null);
        this.METRCDTestingActivitySwitchboardName = (nz.org.solderio.me.widgets.MEEditText) bindings[1];
        this.METRCDTestingActivitySwitchboardName.setTag(null);
        this.METRCDTestingActivityTripAt5xRatedCurrent0 = (nz.org.solderio.me.widgets.MEEditText) bindings[9];
        this.METRCDTestingActivityTripAt5xRatedCurrent0.setTag(null);
        this.METRCDTestingActivityTripAt5xRatedCurrent180 = (nz.org.solderio.me.widgets.MEEditText) bindings[10];
        this.METRCDTestingActivityTripAt5xRatedCurrent180.setTag(null);
        this.METRCDTestingActivityTripAtRatedCurrent0 = (nz.org.solderio.me.widgets.MEEditText) bindings[7];
        this.METRCDTestingActivityTripAtRatedCurrent0.setTag(null);
        this.METRCDTestingActivityTripAtRatedCurrent180 = (nz.org.solderio.me.widgets.MEEditText) bindings[8];
        this.METRCDTestingActivityTripAtRatedCurrent180.setTag(null);
        this.MLCBRCDTestingActivityLineSidePhaseNeutral230 = (nz.org.solderio.me.widgets.MELabeledCheckBox) bindings[11];
        this.MLCBRCDTestingActivityLineSidePhaseNeutral230.setTag(null);
        this.MLCBRCDTestingActivityLoadSideNeutralLineSidePhase0 = (nz.org.solderio.me.widgets.MELabeledCheckBox) bindings[13];
        this.MLCBRCDTestingActivityLoadSideNeutralLineSidePhase0.setTag(null);
        this.MLCBRCDTestingActivityLoadSidePhaseNeutral0 = (nz.org.solderio.me.widgets.MELabeledCheckBox) bindings[12];
        this.MLCBRCDTestingActivityLoadSidePhaseNeutral0.setTag(null);
        this.MLCBRCDTestingActivityNotTripAtHalfRatedCurrent0 = (nz.org.solderio.me.widgets.MELabeledCheckBox) bindings[5];
        this.MLCBRCDTestingActivityNotTripAtHalfRatedCurrent0.setTag(null);
        this.MLCBRCDTestingActivityNotTripAtHalfRatedCurrent180 = (nz.org.solderio.me.widgets.MELabeledCheckBox) bindings[6];
        this.MLCBRCDTestingActivityNotTripAtHalfRatedCurrent180.setTag(null);
        this.MLCBRCDTestingActivityTripButtonTest = (nz.org.solderio.me.widgets.MELabeledCheckBox) bindings[4];
        this.MLCBRCDTestingActivityTripButtonTest.setTag(null);
        this.SPRCDTestingActivityTesterMethod = (android.widget.Spinner) bindings[15];
        this.TBRCDTestingActivityActionbar = (android.view.View) bindings[0];
        this.TBRCDTestingActivityActionbar.setTag(null);
        this.TVRCDTestingActivityNotTrip = (android.widget.TextView) bindings[17];
        this.mActionbarView = (android.widget.LinearLayout) bindings[0];
        this.mActionbarView.setTag(null);
        // Ties this binding to the root view; invalidateAll then queues the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x2, dropping any pending 0x1. Because executeBindings
                // tests against 0x3, this still refreshes every bound widget.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero, including the starting -1, means executeBindings has not yet caught up
            // with a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Variable id 2 is the only one this binding accepts. Other ids return false, and a
            // value that is not an RCDTesting throws ClassCastException at the cast.
            if (2 == variableId) {
                setRcdTesting((nz.org.solderio.me.endpoint.jsons.entities.RCDTesting) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setRcdTesting(nz.org.solderio.me.endpoint.jsons.entities.RCDTesting RcdTesting) {
        // Stores the reference before taking the lock for the flag. The widgets keep their old
        // values until the requested rebind runs executeBindings.
        this.mRcdTesting = RcdTesting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public nz.org.solderio.me.endpoint.jsons.entities.RCDTesting getRcdTesting() {
        return mRcdTesting;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so there is nothing to listen to and
        // false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so a setRcdTesting call during the rest of
            // the method leaves its own bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the widgets get when rcdTesting is null: null for each text and
        // false for each flag.
        java.lang.String rcdTestingSwitchboardName = null;
        java.lang.String rcdTestingRcdName = null;
        boolean rcdTestingLineSidePhaseNeutral230v = false;
        boolean rcdTestingLoadSidePhaseNeutral0v = false;
        nz.org.solderio.me.endpoint.jsons.entities.RCDTesting rcdTesting = mRcdTesting;
        java.lang.String rcdTestingTripAt5XRatedCurrentAt180 = null;
        java.lang.String rcdTestingTripAtRatedCurrentAt180 = null;
        boolean rcdTestingTripButtonTest = false;
        java.lang.String rcdTestingTripAt5XRatedCurrentAt0 = null;
        java.lang.String rcdTestingTripAtRatedCurrentAt0 = null;
        boolean rcdTestingLoadSideNeutralLineSidePhase0v = false;
        boolean rcdTestingNotTripAtHalfRatedCurrentAt180 = false;
        boolean rcdTestingNotTripAtHalfRatedCurrentAt0 = false;
        java.lang.String rcdTestingProtectiveDeviceRating = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Every value is read inside this null check, so a null RCDTesting never reaches a
                // getter.
                if (rcdTesting != null) {
                    // read rcdTesting.switchboardName
                    rcdTestingSwitchboardName = rcdTesting.getSwitchboardName();
                    // read rcdTesting.rcdName
                    rcdTestingRcdName = rcdTesting.getRcdName();
                    // read rcdTesting.lineSidePhaseNeutral230v
                    rcdTestingLineSidePhaseNeutral230v = rcdTesting.isLineSidePhaseNeutral230v();
                    // read rcdTesting.lodeSidePhaseNeutral0v
                    rcdTestingLoadSidePhaseNeutral0v = rcdTesting.isLodeSidePhaseNeutral0v();
                    // read rcdTesting.tripAt5xRatedCurrentAt180
                    rcdTestingTripAt5XRatedCurrentAt180 = rcdTesting.getTripAt5xRatedCurrentAt180();
                    // read rcdTesting.tripAtRatedCurrentAt180
                    rcdTestingTripAtRatedCurrentAt180 = rcdTesting.getTripAtRatedCurrentAt180();
                    // read rcdTesting.tripButtonTest
                    rcdTestingTripButtonTest = rcdTesting.isTripButtonTest();
                    // read rcdTesting.tripAt5xRatedCurrentAt0
                    rcdTestingTripAt5XRatedCurrentAt0 = rcdTesting.getTripAt5xRatedCurrentAt0();
                    // read rcdTesting.tripAtRatedCurrentAt0
                    rcdTestingTripAtRatedCurrentAt0 = rcdTesting.getTripAtRatedCurrentAt0();
                    // read rcdTesting.lodeSideNeutralLineSidePhase0v
                    rcdTestingLoadSideNeutralLineSidePhase0v = rcdTesting.isLodeSideNeutralLineSidePhase0v();
                    // read rcdTesting.notTripAtHalfRatedCurrentAt180
                    rcdTestingNotTripAtHalfRatedCurrentAt180 = rcdTesting.isNotTripAtHalfRatedCurrentAt180();
                    // read rcdTesting.notTripAtHalfRatedCurrentAt0
                    rcdTestingNotTripAtHalfRatedCurrentAt0 = rcdTesting.isNotTripAtHalfRatedCurrentAt0();
                    // read rcdTesting.protectiveDeviceRating
                    rcdTestingProtectiveDeviceRating = rcdTesting.getProtectiveDeviceRating();
                }
        }
        // Applies the values read above. Both blocks test the same 0x3 mask, so values are pushed
        // only when they were also read. The flag from isLodeSidePhaseNeutral0v goes to the
        // LoadSidePhaseNeutral0 box, and the one from isLodeSideNeutralLineSidePhase0v goes to the
        // LoadSideNeutralLineSidePhase0 box.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each text value goes to setDefaultText exactly as the getter returned it, null
                // included.
                this.METRCDTestingActivityProtectiveDeviceRating.setDefaultText(rcdTestingProtectiveDeviceRating);
                this.METRCDTestingActivityRcdName.setDefaultText(rcdTestingRcdName);
                this.METRCDTestingActivitySwitchboardName.setDefaultText(rcdTestingSwitchboardName);
                this.METRCDTestingActivityTripAt5xRatedCurrent0.setDefaultText(rcdTestingTripAt5XRatedCurrentAt0);
                this.METRCDTestingActivityTripAt5xRatedCurrent180.setDefaultText(rcdTestingTripAt5XRatedCurrentAt180);
                this.METRCDTestingActivityTripAtRatedCurrent0.setDefaultText(rcdTestingTripAtRatedCurrentAt0);
                this.METRCDTestingActivityTripAtRatedCurrent180.setDefaultText(rcdTestingTripAtRatedCurrentAt180);
                // Each widget ending in 0 or 180 takes the getter ending in At0 or At180, so these
                // pairs must stay matched when fields are added or moved.
                this.MLCBRCDTestingActivityLineSidePhaseNeutral230.setChosen(rcdTestingLineSidePhaseNeutral230v);
                this.MLCBRCDTestingActivityLoadSideNeutralLineSidePhase0.setChosen(rcdTestingLoadSideNeutralLineSidePhase0v);
                this.MLCBRCDTestingActivityLoadSidePhaseNeutral0.setChosen(rcdTestingLoadSidePhaseNeutral0v);
                this.MLCBRCDTestingActivityNotTripAtHalfRatedCurrent0.setChosen(rcdTestingNotTripAtHalfRatedCurrentAt0);
                this.MLCBRCDTestingActivityNotTripAtHalfRatedCurrent180.setChosen(rcdTestingNotTripAtHalfRatedCurrentAt180);
                this.MLCBRCDTestingActivityTripButtonTest.setChosen(rcdTestingTripButtonTest);
        }
    }
    public static ActivityRcdTestingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRcdTestingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflating and may attach the view to root; it returns the
        // binding for this layout.
        return android.databinding.DataBindingUtil.<ActivityRcdTestingBinding>inflate(inflater, nz.org.solderio.me.R.layout.activity_rcd_testing, root, attachToRoot, bindingComponent);
    }
    public static ActivityRcdTestingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRcdTestingBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then lets bind check the root tag before
        // building the binding.
        return bind(inflater.inflate(nz.org.solderio.me.R.layout.activity_rcd_testing, null, false), bindingComponent);
    }
    public static ActivityRcdTestingBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRcdTestingBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Accepts only the root of activity_rcd_testing, whose tag must equal this string. Any
        // other tag, or none, throws a RuntimeException quoting the tag found.
        if (!"layout/activity_rcd_testing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRcdTestingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): rcdTesting
        flag 1 (0x2L): null
    flag mapping end*/
}
