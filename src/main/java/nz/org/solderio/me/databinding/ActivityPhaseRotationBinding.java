/*
 * Connects the activity_phase_rotation layout to a PhaseRotation object. The constructor looks up
 * the layout's views, and setPhaseRotation stores the object and marks it dirty. executeBindings
 * then turns the object's supply and allSocketOutlets values into the checked state of four radio
 * buttons. Each of the two groups has one button for zero and one for any other value. A bit mask
 * in mDirtyFlags, guarded by synchronizing on the binding, records what changed between the setter
 * or invalidateAll and the next executeBindings. The static inflate and bind methods are the ways
 * to create an instance.
 */
package nz.org.solderio.me.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import nz.org.solderio.me.R;

public class ActivityPhaseRotationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view that only has an id to its slot in the array mapBindings returns. Slots 5 to
     * 8 come from here, while slots 0 to 4 are the views the layout tags for binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.LL_PhaseRotationActivity_rootview, 5);
        sViewsWithIds.put(R.id.RG_PhaseRotationActivity_supply, 6);
        sViewsWithIds.put(R.id.RG_PhaseRotationActivity_all_socket_outlets, 7);
        sViewsWithIds.put(R.id.TV_PhaseRotationActivity_warning, 8);
    }
    // views
    public final android.widget.LinearLayout LLPhaseRotationActivityRootview;
    public final android.widget.RadioGroup RGPhaseRotationActivityAllSocketOutlets;
    public final android.widget.RadioGroup RGPhaseRotationActivitySupply;
    /**
     * Same view as mActionbarView, since both are taken from slot 0; here it is typed as a plain
     * View.
     */
    public final android.view.View TBPhaseRotationActivityActionbar;
    public final android.widget.TextView TVPhaseRotationActivityWarning;
    // variables
    private nz.org.solderio.me.endpoint.jsons.entities.PhaseRotation mPhaseRotation;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings. Bit 0x1 marks a new PhaseRotation and bit 0x2 a full invalidation, as the
     * flag mapping at the end lists.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mActionbarView;
    /**
     * These private radio buttons are written only by executeBindings. Each pair holds one button
     * for a value of zero and one for any other value.
     */
    private final android.widget.RadioButton mSupplyZeroRadio;
    private final android.widget.RadioButton mSupplyNonZeroRadio;
    private final android.widget.RadioButton mAllSocketOutletsZeroRadio;
    private final android.widget.RadioButton mAllSocketOutletsNonZeroRadio;

    public ActivityPhaseRotationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills a 9-slot array. The indices cast below must match
        // those slots, so a change to the layout needs a matching change here.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.LLPhaseRotationActivityRootview = (android.widget.LinearLayout) bindings[5];
        this.RGPhaseRotationActivityAllSocketOutlets = (android.widget.RadioGroup) bindings[7];
        this.RGPhaseRotationActivitySupply = (android.widget.RadioGroup) bindings[6];
        this.TBPhaseRotationActivityActionbar = (android.view.View) bindings[0];
        // Clears the binding tag each tagged view carried once it has been found. Only slots 0 to
        // 4 get this step.
        this.TBPhaseRotationActivityActionbar.setTag(null);
        this.TVPhaseRotationActivityWarning = (android.widget.TextView) bindings[8];
        this.mActionbarView = (android.widget.LinearLayout) bindings[0];
        this.mActionbarView.setTag(null);
        this.mSupplyZeroRadio = (android.widget.RadioButton) bindings[1];
        this.mSupplyZeroRadio.setTag(null);
        this.mSupplyNonZeroRadio = (android.widget.RadioButton) bindings[2];
        this.mSupplyNonZeroRadio.setTag(null);
        this.mAllSocketOutletsZeroRadio = (android.widget.RadioButton) bindings[3];
        this.mAllSocketOutletsZeroRadio.setTag(null);
        this.mAllSocketOutletsNonZeroRadio = (android.widget.RadioButton) bindings[4];
        this.mAllSocketOutletsNonZeroRadio.setTag(null);
        // Records this binding on the root view so later lookups from the root find it.
        setRootTag(root);
        // Queues the first executeBindings, so the radio buttons reflect the PhaseRotation, which
        // is still null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending 0x1 bit. executeBindings tests
                // both bits with the 0x3 mask, so either one causes the same full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero mask, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only id 1 is known here. Any other id returns false and leaves the binding
            // untouched, and a value of the wrong type fails the cast with ClassCastException.
            if (1 == variableId) {
                setPhaseRotation((nz.org.solderio.me.endpoint.jsons.entities.PhaseRotation) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPhaseRotation(nz.org.solderio.me.endpoint.jsons.entities.PhaseRotation PhaseRotation) {
        // The reference is written outside the lock, then the 0x1 bit is set under it. The views
        // change only when executeBindings runs after requestRebind.
        this.mPhaseRotation = PhaseRotation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public nz.org.solderio.me.endpoint.jsons.entities.PhaseRotation getPhaseRotation() {
        return mPhaseRotation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so there is never a field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the mask in one locked step means a setter call during the rest
            // of this method sets a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean phaseRotationSupplyInt0 = false;
        boolean phaseRotationSupplyInt1Int0 = false;
        nz.org.solderio.me.endpoint.jsons.entities.PhaseRotation phaseRotation = mPhaseRotation;
        int phaseRotationSupply = 0;
        int phaseRotationAllSocketOutlets = 0;
        boolean phaseRotationAllSocketOutletsInt0 = false;
        boolean phaseRotationAllSocketOutletsInt1Int0 = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null PhaseRotation both values stay 0, so both zero buttons end up
                // checked and both non-zero buttons unchecked. With supply 3, supplyInt0 is false
                // and supplyInt1Int0 is true; a negative value such as -1 also counts as non-zero.
                if (phaseRotation != null) {
                    // read phaseRotation.supply
                    phaseRotationSupply = phaseRotation.getSupply();
                    // read phaseRotation.allSocketOutlets
                    phaseRotationAllSocketOutlets = phaseRotation.getAllSocketOutlets();
                }


                // read phaseRotation.supply == 0
                phaseRotationSupplyInt0 = (phaseRotationSupply) == (0);
                // read phaseRotation.supply != 0
                phaseRotationSupplyInt1Int0 = (phaseRotationSupply) != (0);
                // read phaseRotation.allSocketOutlets == 0
                phaseRotationAllSocketOutletsInt0 = (phaseRotationAllSocketOutlets) == (0);
                // read phaseRotation.allSocketOutlets != 0
                phaseRotationAllSocketOutletsInt1Int0 = (phaseRotationAllSocketOutlets) != (0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Each pair receives opposite booleans, so exactly one button per group is set
                // checked here.
                this.mSupplyZeroRadio.setChecked(phaseRotationSupplyInt0);
                this.mSupplyNonZeroRadio.setChecked(phaseRotationSupplyInt1Int0);
                this.mAllSocketOutletsZeroRadio.setChecked(phaseRotationAllSocketOutletsInt0);
                this.mAllSocketOutletsNonZeroRadio.setChecked(phaseRotationAllSocketOutletsInt1Int0);
        }
    }
    public static ActivityPhaseRotationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPhaseRotationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which can attach the result to root; the binding comes
        // back from that utility rather than from bind below.
        return android.databinding.DataBindingUtil.<ActivityPhaseRotationBinding>inflate(inflater, nz.org.solderio.me.R.layout.activity_phase_rotation, root, attachToRoot, bindingComponent);
    }
    public static ActivityPhaseRotationBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPhaseRotationBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root's tag through bind.
        return bind(inflater.inflate(nz.org.solderio.me.R.layout.activity_phase_rotation, null, false), bindingComponent);
    }
    public static ActivityPhaseRotationBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPhaseRotationBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root of activity_phase_rotation must carry this exact tag. Any other view, including
        // one with no tag, throws a RuntimeException naming the tag it found.
        if (!"layout/activity_phase_rotation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhaseRotationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): phaseRotation
        flag 1 (0x2L): null
    flag mapping end*/
}
