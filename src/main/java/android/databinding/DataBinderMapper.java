package android.databinding;

import android.view.View;

import com.prinetec.watchpass.R;
import com.prinetec.watchpass.databinding.ActivityGallaryBinding;

/**
 * Written by hand in place of the one that the data binding compiler generates: DataBindingUtil asks
 * it for the binding of a layout.
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 16;

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_gallary) {
            return new ActivityGallaryBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
