package com.prinetec.watchpass.other;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.prinetec.watchpass.activity.LockScreenActivity;

public class Utils {

    /**
     * The value in pixels at the screen's density; unit is "dp", "sp" or "px".
     */
    public static float convertPX(Context context, int value, String unit) {
        int unitType = TypedValue.COMPLEX_UNIT_PX;
        if (unit.equals("dp")) {
            unitType = TypedValue.COMPLEX_UNIT_DIP;
        } else if (unit.equals("sp")) {
            unitType = TypedValue.COMPLEX_UNIT_SP;
        }
        return TypedValue.applyDimension(unitType, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Starts the lock screen in a task of its own, so that any context can start it.
     */
    public static void startLockScreen(Context context) {
        Intent intent = new Intent(context, LockScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
