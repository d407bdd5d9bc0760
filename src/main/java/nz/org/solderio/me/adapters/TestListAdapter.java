/*
 * Shows a job's electrical test records as one scrolling list grouped by test type, with a text
 * header above each group. The constructor flattens nine typed record lists into one mixed list of
 * header Strings and records, and getItemViewType tells the two apart by whether an entry is a
 * String. Binding a record row sets its title and formatted date, plus a click listener that opens
 * the matching test screen through startTestActivity with the job id and the record's uuid. Groups
 * appear in the fixed order in which the constructor adds them.
 */
package nz.org.solderio.me.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.testing.CircuitPolarityActivity;
import nz.org.solderio.me.activities.testing.CorrectCircuitConnectionsActivity;
import nz.org.solderio.me.activities.testing.EarthContinuityActivity;
import nz.org.solderio.me.activities.testing.EarthFaultLoopImpedanceActivity;
import nz.org.solderio.me.activities.testing.InsulationResistanceActivity;
import nz.org.solderio.me.activities.testing.MainsTestingActivity;
import nz.org.solderio.me.activities.testing.PhaseRotationActivity;
import nz.org.solderio.me.activities.testing.RCDTestingActivity;
import nz.org.solderio.me.activities.testing.VisualInspectionActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.endpoint.jsons.JsonParser;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestCircuitPolarityRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestCorrectCircuitConnectionsRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestEarthContinuityRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestEarthFaultLoopImpedanceRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestInsulationResistanceRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestMainsRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestPhaseRotationRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestRCDRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestRecord;
import nz.org.solderio.me.database.records.electricaltest.ElectricalTestVisualInspectRecord;
import nz.org.solderio.me.endpoint.jsons.entities.CircuitPolarity;
import nz.org.solderio.me.endpoint.jsons.entities.CorrectCircuitConnections;
import nz.org.solderio.me.endpoint.jsons.entities.EarthContinuity;
import nz.org.solderio.me.endpoint.jsons.entities.EarthFaultLoopImpedance;
import nz.org.solderio.me.endpoint.jsons.entities.InsulationResistance;
import nz.org.solderio.me.endpoint.jsons.entities.MainsTesting;
import nz.org.solderio.me.endpoint.jsons.entities.RCDTesting;

public class TestListAdapter extends RecyclerView.Adapter<TestListAdapter.ViewHolder> {

    /**
     * Used both to launch test screens, where it is cast to Activity, and to set up fonts during
     * binding.
     */
    private Context context;

    /**
     * Raw list that mixes header Strings with ElectricalTestRecord objects; each header sits right
     * before the records of its group, so RecyclerView positions map one to one onto this list.
     */
    private ArrayList dataList;
    private String jobID;

    /**
     * Returned by getItemViewType and stored in each ViewHolder, so the two values only need to
     * differ from each other.
     */
    private final int VIEW_TYPE_HEADER = 1;
    private final int VIEW_TYPE_ITEM  = 2;


    /**
     * Any list may be null or empty, and such groups are left out with no header. For example, two
     * visual inspections, no mains tests and one earth continuity record give the entries "Visual
     * Inspection", v1, v2, "Earth continuity", e1, so getItemCount returns 5.
     */
    public TestListAdapter(Context context, String jobID, List<ElectricalTestVisualInspectRecord> visualInspections,
                           List<ElectricalTestMainsRecord> mainsTests, List<ElectricalTestEarthContinuityRecord> earthContinuities,
                           List<ElectricalTestInsulationResistanceRecord> insulationResistances, List<ElectricalTestCircuitPolarityRecord> circuitPolarities,
                           List<ElectricalTestCorrectCircuitConnectionsRecord> correctCircuitConnections, List<ElectricalTestEarthFaultLoopImpedanceRecord> earthFaultLps,
                           List<ElectricalTestRCDRecord> rcdTests, List<ElectricalTestPhaseRotationRecord> phaseRotations) {
        this.context = context;
        this.dataList = new ArrayList();
        addDataItemsIntoDataList(visualInspections, "Visual Inspection");
        addDataItemsIntoDataList(mainsTests, "Mains testing");
        addDataItemsIntoDataList(earthContinuities, "Earth continuity");
        addDataItemsIntoDataList(insulationResistances, "Insulation resistance");
        addDataItemsIntoDataList(circuitPolarities, "Circuit polarity");
        addDataItemsIntoDataList(correctCircuitConnections, "Correct circuit connections");
        addDataItemsIntoDataList(earthFaultLps, "Earth fault-loop impedance");
        addDataItemsIntoDataList(rcdTests, "RCD testing");
        addDataItemsIntoDataList(phaseRotations, "Phase rotation");
        this.jobID = jobID;
    }

    /**
     * The header goes in only when there is at least one record, so no header ever appears above
     * an empty group. Records are appended in the order the caller's list gives them.
     */
    private void addDataItemsIntoDataList(List electricalTests, String header) {
        if (electricalTests != null && electricalTests.size() != 0) {
            dataList.add(header);
            dataList.addAll(electricalTests);
        }
    }

    /**
     * Holds only the views for its own type: a header holder leaves the item fields null and an
     * item holder leaves headerView null, so binding must branch on holderType.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView testDateView;
        private TextView testTitleView;
        private TextView tvUsername;
        private LinearLayout llRootView;

        private TextView headerView;

        /**
         * Copied from the view type at creation so onBindViewHolder knows which set of view fields
         * is filled in.
         */
        private int holderType;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == VIEW_TYPE_HEADER) {
                headerView = (TextView) itemView.findViewById(R.id.TV_TestList_section_header);
            } else {
                testDateView = (TextView) itemView.findViewById(R.id.TV_TestItem_date);
                testTitleView = (TextView) itemView.findViewById(R.id.TV_TestItem_title);
                tvUsername = (TextView) itemView.findViewById(R.id.TV_TestItem_username);
                llRootView = (LinearLayout) itemView.findViewById(R.id.LL_TestItem_rootView);
            }

            this.holderType = viewType;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any String entry is a header; every other entry is treated as a record and cast to
        // ElectricalTestRecord during binding.
        return (dataList.get(position) instanceof String) ? VIEW_TYPE_HEADER: VIEW_TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fonts are initialized before any getter is read, since the getters are called right
        // after on every creation.
        MEFont.initializeFonts(parent.getContext());
        View v;
        if (viewType == VIEW_TYPE_HEADER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_test_list_section_header, parent, false);
            // Header views start with the bold font here, and onBindViewHolder then sets the
            // header text to the bold900 face.
            MEFont.changeViewGroupFonts((ViewGroup) v, MEFont.getFontBold());
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_test, parent, false);
            MEFont.changeViewGroupFonts((ViewGroup) v, MEFont.getFontRegular());
        }
        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder.holderType == VIEW_TYPE_HEADER) {
            String header = (String) dataList.get(position);
            holder.headerView.setText(header);
            // Initialized again with the adapter's context before getFontBold900 is read.
            MEFont.initializeFonts(context);
            holder.headerView.setTypeface(MEFont.getFontBold900());
        } else {
            // These stay at their defaults unless one of the instanceof branches below matches the
            // record.
            String title = "";
            String date = "";
            // One Gson per bind, used by the branches that decode the record's JSON into the
            // matching entity to read its title.
            Gson gson = JsonParser.getGsonBuilder();
            ElectricalTestRecord currentItem = (ElectricalTestRecord) dataList.get(position);
            // Visual inspections show a fixed title without decoding any JSON. The branches below
            // are separate ifs rather than else-ifs, so each record type is expected to match only
            // one of them.
            if (currentItem instanceof ElectricalTestVisualInspectRecord) {
                title = "Visual Inspection";
                date = Utils.getStringDate(currentItem.getDate());
                final String uuid = currentItem.getUuid();
                // The listener is set again on every bind because holders are recycled; without
                // it, a reused row would open the screen of the record it showed before. The uuid
                // is captured in a final local so the anonymous class can use it.
                holder.llRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTestActivity(VisualInspectionActivity.class, jobID, uuid);
                    }
                });
            }

            if (currentItem instanceof ElectricalTestMainsRecord) {
                // Mains tests take their title from the switchboard name decoded from the record's
                // JSON.
                MainsTesting mainsTesting = gson.fromJson(currentItem.getJson(), MainsTesting.class);
                title = mainsTesting.getSwitchboardName();
                date = Utils.getStringDate(currentItem.getDate());
                final String uuid = currentItem.getUuid();
                holder.llRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTestActivity(MainsTestingActivity.class, jobID, uuid);
                    }
                });
            }

            if (currentItem instanceof ElectricalTestEarthContinuityRecord) {
                EarthContinuity earthContinuity = gson.fromJson(currentItem.getJson(), EarthContinuity.class);
                title = earthContinuity.getSwitchboardName();
                date = Utils.getStringDate(currentItem.getDate());
                final String uuid = currentItem.getUuid();
                holder.llRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTestActivity(EarthContinuityActivity.class, jobID, uuid);
                    }
                });
            }

            if (currentItem instanceof ElectricalTestInsulationResistanceRecord) {
                // Insulation resistance uses the entity's name rather than a switchboard name.
                InsulationResistance insulationResistance = gson.fromJson(currentItem.getJson(), InsulationResistance.class);
                title = insulationResistance.getName();
                date = Utils.getStringDate(currentItem.getDate());
                final String uuid = currentItem.getUuid();
                holder.llRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTestActivity(InsulationResistanceActivity.class, jobID, uuid);
                    }
                });
            }

            if (currentItem instanceof ElectricalTestCircuitPolarityRecord) {
                CircuitPolarity circuitPolarity = gson.fromJson(currentItem.getJson(), CircuitPolarity.class);
                title = circuitPolarity.getSwitchboardName();
                date = Utils.getStringDate(currentItem.getDate());
                final String uuid = currentItem.getUuid();
                holder.llRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTestActivity(CircuitPolarityActivity.class, jobID, uuid);
                    }
                });
            }

            if (currentItem instanceof ElectricalTestCorrectCircuitConnectionsRecord) {
                CorrectCircuitConnections correctCircuitConnections = gson.fromJson(currentItem.getJson(), CorrectCircuitConnections.class);
                title = correctCircuitConnections.getSwitchboardName();
                date = Utils.getStringDate(currentItem.getDate());
                final String uuid = currentItem.getUuid();
                holder.llRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTestActivity(CorrectCircuitConnectionsActivity.class, jobID, uuid);
                    }
                });
            }

            if (currentItem instanceof ElectricalTestEarthFaultLoopImpedanceRecord) {
                EarthFaultLoopImpedance earthFaultLoopImpedance = gson.fromJson(currentItem.getJson(), EarthFaultLoopImpedance.class);
                // Fault-loop impedance records take their title from the subcircuit.
                title = earthFaultLoopImpedance.getSubcircuit();
                date = Utils.getStringDate(currentItem.getDate());
                final String uuid = currentItem.getUuid();
                holder.llRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTestActivity(EarthFaultLoopImpedanceActivity.class, jobID, uuid);
                    }
                });
            }

            if (currentItem instanceof ElectricalTestRCDRecord) {
                RCDTesting rcdTesting = gson.fromJson(currentItem.getJson(), RCDTesting.class);
                // Joins the RCD name and the text for its test method, so a name of "RCD1" gives
                // "RCD1, " followed by that method text.
                title = rcdTesting.getRcdName() + ", " + RCDTesting.TesterMethod.getTesterMethod(rcdTesting.getTestMethod());
                date = Utils.getStringDate(currentItem.getDate());
                final String uuid = currentItem.getUuid();
                holder.llRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTestActivity(RCDTestingActivity.class, jobID, uuid);
                    }
                });
            }

            if (currentItem instanceof ElectricalTestPhaseRotationRecord) {
                // Phase rotation, like visual inspection, shows a fixed title without reading
                // JSON.
                title = "Phase rotation test";
                date = Utils.getStringDate(currentItem.getDate());
                final String uuid = currentItem.getUuid();
                holder.llRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTestActivity(PhaseRotationActivity.class, jobID, uuid);
                    }
                });
            }

            holder.testDateView.setText(date);
            holder.testTitleView.setText(title);
            // The owner's full name comes straight from the record for every type.
            holder.tvUsername.setText(currentItem.getOwnerFullName());
        }
    }

    /**
     * context must be an Activity, because it is cast in order to launch for a result. The result
     * comes back to that Activity with REQUEST_TEST, and the extras are read there under the
     * keys "test_id" and "jobId".
     */
    private void startTestActivity(Class classType, String jobID, String testID) {
        // classType is the test screen chosen by the bind branch, and testID is the uuid of the
        // clicked record.
        Intent intent = new Intent(context, classType);
        intent.putExtra("test_id", testID);
        intent.putExtra("jobId", jobID);
        ((Activity) context).startActivityForResult(intent, BaseConstant.REQUEST_TEST);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, android.R.anim.fade_out);
    }

    @Override
    public int getItemCount() {
        // Counts header entries along with records, which matches the positions handed to
        // getItemViewType and onBindViewHolder.
        return dataList.size();
    }
}
