/*
 * Gives data binding a typed handle on the recycler of layout activity_gallary, found once when
 * the binding is built. There is nothing to bind, so every binding hook does nothing and reports
 * no change.
 */
package com.prinetec.watchpass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinetec.watchpass.R;

/**
 * The binding of layout activity_gallary, hand-written for the generated one; it binds no variables.
 */
public class ActivityGallaryBinding extends ViewDataBinding {

    public final RecyclerView recycler;

    public ActivityGallaryBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields means no observable fields are tracked.
        super(bindingComponent, root, 0);
        recycler = root.findViewById(R.id.recycler);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // False tells the caller that no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
