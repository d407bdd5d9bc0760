/*
 * Supplies the two tabs of a job's workplace screen, risks then meetings, each built from the job
 * id.
 */
package nz.org.solderio.me.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import nz.org.solderio.me.fragments.MeetingsFragment;
import nz.org.solderio.me.fragments.RisksFragment;

public class WorkplacePager extends FragmentPagerAdapter{

    private String jobID;

    public WorkplacePager(FragmentManager fm, String jobID) {
        super(fm);
        this.jobID = jobID;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is risks and 1 is meetings, matching getPageTitle; getCount keeps positions
        // within these two.
        switch (position) {
            case 0:
                return RisksFragment.newInstance(jobID);
            case 1:
                return MeetingsFragment.newInstance(jobID);
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "RISKS";
            case 1:
                return "MEETINGS";
        }
        return super.getPageTitle(position);
    }

    /**
     * Reporting POSITION_NONE for every page makes the ViewPager drop and rebuild its pages each
     * time notifyDataSetChanged is called.
     */
    @Override
    public int getItemPosition(Object object) { return POSITION_NONE; }
}
