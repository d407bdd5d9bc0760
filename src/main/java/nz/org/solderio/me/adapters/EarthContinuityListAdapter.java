/*
 * Lays a subcircuit list out behind one header row, so adapter position p shows subcircuit p-1 and
 * there is always one more item than subcircuits. The header's three edit fields are stored when
 * the header view is created, and each bind fills them from the stored strings. Callers read typed
 * values back through the getters and push new values through the setters. A subcircuit tap starts
 * the sub-circuit editor for a result, passing the job id, the subcircuit and its index.
 */
package nz.org.solderio.me.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.testing.EarthContinuitySubCircuitActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.endpoint.jsons.entities.Subcircuit;
import nz.org.solderio.me.utils.ViewHolder;
import nz.org.solderio.me.widgets.MEEditText;

/**
 * An earth continuity test as a list: a header row with the switchboard name, earth electrode and
 * equipotential bonding values, then one row per subcircuit; a tap on a subcircuit opens it for
 * editing.
 */
public class EarthContinuityListAdapter extends RecyclerView.Adapter<ViewHolder> {

    private static final int VIEW_HEADER = 0;
    private static final int VIEW_ITEM = 1;

    private final String jobID;
    private String switchboardName;
    private String earthElectrodeValue;
    private String equiPotentialValue;
    /**
     * getDataList hands out this same list, not a further copy.
     */
    private final List<Subcircuit> dataList;

    /**
     * These three are set only when the header holder is created and stay null until then.
     */
    private MEEditText metSwitchBoardName;
    private MEEditText metEarthElectrode;
    private MEEditText metEquiPotential;

    /**
     * The subcircuits are copied, so editing this list leaves the given one as it was.
     */
    public EarthContinuityListAdapter(String jobID, String switchboardName, String earthElectrodeValue,
                                      String equiPotentialValue, List<Subcircuit> subcircuits) {
        this.jobID = jobID;
        this.switchboardName = switchboardName;
        this.earthElectrodeValue = earthElectrodeValue;
        this.equiPotentialValue = equiPotentialValue;
        this.dataList = new ArrayList<>(subcircuits);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a subcircuit row.
        return position == 0 ? VIEW_HEADER : VIEW_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType == VIEW_HEADER ? R.layout.view_header_earth_continuity
                : R.layout.view_item_subcircuit, parent, false);
        // Fonts are applied once, when the row is inflated, not on each bind.
        MEFont.changeViewGroupFonts((ViewGroup) view, MEFont.getFontRegular());
        if (viewType == VIEW_HEADER) {
            metSwitchBoardName = (MEEditText) view.findViewById(R.id.MET_EarthContinuity_switchboard_name);
            metEarthElectrode = (MEEditText) view.findViewById(R.id.MET_EarthContinuity_earth_electrode);
            metEquiPotential = (MEEditText) view.findViewById(R.id.MET_EarthContinuity_equipotential_bonding);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder.type == VIEW_HEADER) {
            // Each header bind writes the stored strings into the fields, replacing any text typed
            // there since.
            metSwitchBoardName.setText(switchboardName);
            metEarthElectrode.setText(earthElectrodeValue);
            metEquiPotential.setText(equiPotentialValue);
            return;
        }
        // The header takes position 0, so for example position 3 shows dataList index 2.
        final int index = position - 1;
        final Subcircuit subcircuit = dataList.get(index);
        ((TextView) holder.itemView.findViewById(R.id.TV_Subcircuit_title)).setText(subcircuit.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.TV_Subcircuit_max_resistance)).setText(subcircuit.getMaxResistance());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) v.getContext();
                Intent intent = new Intent(activity, EarthContinuitySubCircuitActivity.class);
                intent.putExtra("jobId", jobID);
                intent.putExtra(BaseConstant.SUBCIRCUIT, subcircuit);
                // The index is the subcircuit's place in dataList, so a returned subcircuit can be
                // matched to its entry.
                intent.putExtra("index", index);
                // The result goes to the hosting activity under REQUEST_SUBCIRCUIT; the cast
                // assumes the row's context is an Activity.
                activity.startActivityForResult(intent, BaseConstant.REQUEST_SUBCIRCUIT);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty subcircuit list still shows one row.
        return dataList.size() + 1;
    }

    public List<Subcircuit> getDataList() {
        return dataList;
    }

    public MEEditText getMetSwitchBoardName() {
        return metSwitchBoardName;
    }

    public MEEditText getMetEarthElectrode() {
        return metEarthElectrode;
    }

    public MEEditText getMetEquiPotential() {
        return metEquiPotential;
    }

    public void setSwitchboardName(String switchboardName) {
        this.switchboardName = switchboardName;
    }

    public void setEarthElectrodeValue(String earthElectrodeValue) {
        this.earthElectrodeValue = earthElectrodeValue;
    }

    public void setEquiPotentialValue(String equiPotentialValue) {
        this.equiPotentialValue = equiPotentialValue;
    }
}
