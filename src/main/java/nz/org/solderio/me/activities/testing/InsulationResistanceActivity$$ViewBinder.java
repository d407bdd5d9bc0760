/*
 * Binds each view field of an InsulationResistanceActivity to the view with the matching resource
 * id, and clears those fields again. bind looks up every view in the source with findRequiredView
 * and converts it with castView to the field's declared type before assigning it. unbind sets the
 * same fields back to null. The ids used here must match the @Bind annotations on the activity's
 * fields: a field there with no lookup and assignment here is never filled.
 */
package nz.org.solderio.me.activities.testing;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import nz.org.solderio.me.R;
import nz.org.solderio.me.widgets.MEEditText;

public class InsulationResistanceActivity$$ViewBinder<T extends InsulationResistanceActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every field is filled in two steps, lookup then cast, against the same resource id. The
     * quoted field name is the description the finder reports if a required view is absent or has
     * the wrong type, so a layout missing any of these ids fails here rather than later in the
     * activity.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each result is handed to castView before the
        // next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.TB_InsulationResistanceActivity_actionbar, "field 'tbActionBar'");
        target.tbActionBar = finder.castView(view, R.id.TB_InsulationResistanceActivity_actionbar, "field 'tbActionBar'");
        view = finder.findRequiredView(source, R.id.LL_InsulationResistanceActivity_root_view, "field 'llRootView'");
        target.llRootView = finder.castView(view, R.id.LL_InsulationResistanceActivity_root_view, "field 'llRootView'");
        view = finder.findRequiredView(source, R.id.RG_InsulationResistanceActivity_OptionsGroup, "field 'rgOptionsGrouop'");
        target.rgOptionsGrouop = finder.castView(view, R.id.RG_InsulationResistanceActivity_OptionsGroup, "field 'rgOptionsGrouop'");
        view = finder.findRequiredView(source, R.id.MET_InsulationResistanceActivity_switchboard_name, "field 'metSwitchboardName'");
        target.metSwitchboardName = finder.castView(view, R.id.MET_InsulationResistanceActivity_switchboard_name, "field 'metSwitchboardName'");
        view = finder.findRequiredView(source, R.id.MET_InsulationResistanceActivity_pn_earth, "field 'metPNEarth'");
        target.metPNEarth = finder.castView(view, R.id.MET_InsulationResistanceActivity_pn_earth, "field 'metPNEarth'");
        view = finder.findRequiredView(source, R.id.MET_InsulationResistanceActivity_l1_l2_n_earth, "field 'metL1L2NEarth'");
        target.metL1L2NEarth = finder.castView(view, R.id.MET_InsulationResistanceActivity_l1_l2_n_earth, "field 'metL1L2NEarth'");
        view = finder.findRequiredView(source, R.id.MET_InsulationResistanceActivity_l1_l2_l3_n_earth, "field 'metL1L2L3NEarth'");
        target.metL1L2L3NEarth = finder.castView(view, R.id.MET_InsulationResistanceActivity_l1_l2_l3_n_earth, "field 'metL1L2L3NEarth'");
        // The spinner, its title and its container are shared by all three test scopes, and the
        // activity refills the spinner whenever the scope changes.
        view = finder.findRequiredView(source, R.id.SP_InsulationResistanceActivity_spinner, "field 'spSpinner'");
        target.spSpinner = finder.castView(view, R.id.SP_InsulationResistanceActivity_spinner, "field 'spSpinner'");
        view = finder.findRequiredView(source, R.id.TV_InsulationResistanceActivity_spinner_title, "field 'tvSpinnerTitle'");
        target.tvSpinnerTitle = finder.castView(view, R.id.TV_InsulationResistanceActivity_spinner_title, "field 'tvSpinnerTitle'");
        view = finder.findRequiredView(source, R.id.LL_InsulationResistanceActivity_spinner_container, "field 'llSpinnerContainer'");
        target.llSpinnerContainer = finder.castView(view, R.id.LL_InsulationResistanceActivity_spinner_container, "field 'llSpinnerContainer'");
        view = finder.findRequiredView(source, R.id.LL_InsulationResistanceActivity_switchboard_name, "field 'llSwitchboardName'");
        target.llSwitchboardName = finder.castView(view, R.id.LL_InsulationResistanceActivity_switchboard_name, "field 'llSwitchboardName'");
        view = finder.findRequiredView(source, R.id.LL_InsulationResistanceActivity_appliance_name, "field 'llApplianceName'");
        target.llApplianceName = finder.castView(view, R.id.LL_InsulationResistanceActivity_appliance_name, "field 'llApplianceName'");
        view = finder.findRequiredView(source, R.id.LL_InsulationResistanceActivity_subcircuit_name, "field 'llSubcircuitName'");
        target.llSubcircuitName = finder.castView(view, R.id.LL_InsulationResistanceActivity_subcircuit_name, "field 'llSubcircuitName'");
        // The appliance and subcircuit name fields come last, but order does not matter here
        // because each lookup is independent of the others.
        view = finder.findRequiredView(source, R.id.MET_InsulationResistanceActivity_appliance_name, "field 'metApplianceName'");
        target.metApplianceName = finder.castView(view, R.id.MET_InsulationResistanceActivity_appliance_name, "field 'metApplianceName'");
        view = finder.findRequiredView(source, R.id.MET_InsulationResistanceActivity_subcircuit_name, "field 'metSubcircuitName'");
        target.metSubcircuitName = finder.castView(view, R.id.MET_InsulationResistanceActivity_subcircuit_name, "field 'metSubcircuitName'");
    }

    /**
     * Clears the same fifteen fields that bind assigns, so the activity stops holding views.
     * Activity code that touches these fields after this call would hit a NullPointerException.
     */
    @Override public void unbind(T target) {
        target.tbActionBar = null;
        target.llRootView = null;
        target.rgOptionsGrouop = null;
        target.metSwitchboardName = null;
        target.metPNEarth = null;
        target.metL1L2NEarth = null;
        target.metL1L2L3NEarth = null;
        target.spSpinner = null;
        target.tvSpinnerTitle = null;
        target.llSpinnerContainer = null;
        target.llSwitchboardName = null;
        target.llApplianceName = null;
        target.llSubcircuitName = null;
        target.metApplianceName = null;
        target.metSubcircuitName = null;
    }
}
