package android.databinding;

import android.view.View;

import nz.org.solderio.me.R;
import nz.org.solderio.me.databinding.ActivityPhaseRotationBinding;
import nz.org.solderio.me.databinding.ActivityRcdTestingBinding;

/**
 * The per-app mapper the data-binding compiler writes: it tells the library which binding class
 * belongs to each data-binding layout of the app.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_phase_rotation) {
            return ActivityPhaseRotationBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_rcd_testing) {
            return ActivityRcdTestingBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Both layouts have a single root, so there is no binding for a list of roots.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_phase_rotation_0":
                return R.layout.activity_phase_rotation;
            case "layout/activity_rcd_testing_0":
                return R.layout.activity_rcd_testing;
            default:
                return 0;
        }
    }

    String convertBrIdToString(int id) {
        return id < 0 || id >= InnerBrLookup.sKeys.length ? null : InnerBrLookup.sKeys[id];
    }

    /**
     * The binding variables by id: 1 and 2 are the ids the two bindings' setVariable take.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{"_all", "phaseRotation", "rcdTesting"};
    }
}
