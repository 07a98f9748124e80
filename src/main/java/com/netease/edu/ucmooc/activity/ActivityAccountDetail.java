/*
 * Shows the signed-in account as a single text view made in code, with the nickname and then the
 * user name on the next line, read from the application once in onCreate.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.db.AccountData;

/**
 * The signed-in account: nickname and the name it signed in with.
 */
public class ActivityAccountDetail extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityAccountDetail.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        AccountData data = UcmoocApplication.getInstance().getAccount();
        // With no account the text view stays empty.
        if (data != null) {
            text.setText(data.getNickName() + "\n" + data.getUserName());
        }
        // The View overload bypasses BaseActivity's setContentView(int), so no title bar is added
        // or searched for, and titleBar stays null.
        setContentView(text);
    }
}
