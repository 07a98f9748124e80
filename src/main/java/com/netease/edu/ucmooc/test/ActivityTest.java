/*
 * Test screen with two jobs: it starts the current module with a number typed by the user, and it
 * hosts a ContentFragment in a container. The last number entered is kept in a static field, so it
 * is shown again when the screen is reopened within the same process.
 */
package com.netease.edu.ucmooc.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.module.ModuleManager;
import com.netease.edu.ucmooc.fragment.ContentFragment;
import com.netease.framework.log.Logger;

public class ActivityTest extends BaseActivity implements View.OnClickListener{

    /**
     * Static, so the value outlives this activity instance and fills the text field the next time
     * the screen is created.
     */
    private static long testValue = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityTest.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initViews();
    }

    private final static String[] bloodTypes = new String[]{"A型", "B型", "O型", "AB型", "其他"};

    private void initViews() {
        View testView = findViewById(R.id.click_to_test);
        final EditText editText = (EditText) findViewById(R.id.edit_text);
        // The previous value is shown as text; it starts as "0" before any valid entry.
        editText.setText(testValue + "");
        testView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Input that is not a number is ignored: the stored value stays as it was and
                    // the module is not started.
                    testValue = Long.parseLong(editText.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                ModuleManager.getInstance().getModule().start(ActivityTest.this, testValue);
            }
        });

        final FrameLayout container = (FrameLayout) findViewById(R.id.fragment_container);
        final ContentFragment fragment = ContentFragment.newInstance();
        // A new fragment is created every time, but it is added only when the container is empty.
        // After a recreation the restored fragment is kept and the new one is thrown away.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent ev) {
        Logger.debug("debug", "onGenericMotionEvent");
        return super.onGenericMotionEvent(ev);
    }

    @Override
    public void onClick(View v) {

    }
}
