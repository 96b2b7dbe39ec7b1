package com.prinetec.watchpass.other;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.prinetec.watchpass.R;

/**
 * Says that a new version must be installed; its one button dismisses it.
 */
public class CustomDialog extends AlertDialog {

    public CustomDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.update_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.update_button), (OnClickListener) null);
    }
}
