/*
 * Compound view that inflates the battery-and-time layout into itself and shows the battery and
 * time text that callers pass in.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;

public class BatteryAndTimeView extends RelativeLayout {

    private TextView batteryIcon;
    private TextView timeNum;

    public BatteryAndTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with attachToRoot false and then added, so its root becomes this
        // RelativeLayout's only child.
        View rootView = inflater.inflate(R.layout.current_battery_time, this, false);
        addView(rootView);
        findViews();
    }

    /**
     * The constructor calls this, and both setters depend on the references it fills in.
     */
    public void findViews() {
        batteryIcon = (TextView)findViewById(R.id.battery_icon);
        timeNum = (TextView)findViewById(R.id.time_num);
    }

    public void setBattery(String battery) {
        batteryIcon.setText(battery);
    }

    public void setTime(String time) {
        timeNum.setText(time);
    }
}
