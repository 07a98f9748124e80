/*
 * Verifies a user against a school through a form of four input boxes: school name, name, student
 * ID and an auth number. The submit area is enabled only when all four are non-empty. Each box's
 * watcher sets a per-box flag, re-evaluates the submit state and toggles that box's clear button.
 * Tapping submit swaps the button for a waiting view and hands the values to IdentifyPresenter,
 * which is built with the activity's handler. A message with what 1 brings the button back and
 * shows the presenter's result in a ConfirmDialog, where a result of 1 opens ActivitySchool with
 * the presenter's school data and closes this screen.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.dialog.ConfirmDialog;
import com.netease.edu.ucmooc.logic.IdentifyPresenter;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.widget.CustomInputBox;

public class ActivityIdentify extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityIdentify.class));
    }

    private CustomInputBox schoolNameBox;
    private CustomInputBox nameBox;
    private CustomInputBox studentIdBox;
    private CustomInputBox authBox;
    private TextView submitButton;
    private FrameLayout waitingView;
    private RelativeLayout buttonLayout;
    private IdentifyPresenter presenter;

    /**
     * Each flag is true while its box is empty and false once it has text; all four start true, so
     * the submit area begins disabled.
     */
    private boolean schoolFilled = true;
    private boolean nameFilled = true;
    private boolean studentIdFilled = true;
    private boolean authFilled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_identify);
        // Created before initViews, because the submit click calls into it.
        presenter = new IdentifyPresenter(this, handler);
        initViews();
    }

    private void initViews() {
        schoolNameBox = (CustomInputBox) findViewById(R.id.identify_school_name);
        nameBox = (CustomInputBox) findViewById(R.id.identify_name);
        studentIdBox = (CustomInputBox) findViewById(R.id.identify_student_id);
        authBox = (CustomInputBox) findViewById(R.id.identify_auth);
        buttonLayout = (RelativeLayout) findViewById(R.id.identify_btn_layout);
        submitButton = (TextView) buttonLayout.findViewById(R.id.identify_btn);
        waitingView = (FrameLayout) buttonLayout.findViewById(R.id.waiting);

        initSchoolInput();
        initNameInput();
        initStudentIdInput();
        initAuthInput();

        // Run once after the watchers are set, so the submit area starts disabled to match the
        // all-true flags.
        updateSubmitState();

        buttonLayout.setOnClickListener(this);
        // The waiting view starts hidden, and its visibility also serves as the in-flight marker
        // that onClick checks.
        waitingView.setVisibility(View.GONE);
    }

    private void initSchoolInput() {
        schoolNameBox.setHint(getText(R.string.identify_school_name_hint));
        schoolNameBox.hideClearButton();
        schoolNameBox.setSingleLine(true);
        // IME_ACTION_NEXT together with the forward focus id sends the keyboard's Next key on to
        // the name box.
        schoolNameBox.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        schoolNameBox.setNextFocusForward(R.id.identify_name);
        schoolNameBox.setTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The box type and its flag change together, and the submit state is recomputed on
                // every keystroke.
                if (TextUtils.isEmpty(s)) {
                    schoolNameBox.setType(0);
                    schoolFilled = true;
                } else {
                    schoolNameBox.setType(1);
                    schoolFilled = false;
                }
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after onTextChanged, so the clear button follows the final
                // text.
                updateInputState(schoolNameBox, s);
            }
        });
    }

    private void initNameInput() {
        nameBox.setHint(getText(R.string.identify_name_hint));
        nameBox.hideClearButton();
        nameBox.setSingleLine(true);
        nameBox.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        nameBox.setNextFocusForward(R.id.identify_student_id);
        nameBox.setTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    nameBox.setType(0);
                    nameFilled = true;
                } else {
                    nameBox.setType(1);
                    nameFilled = false;
                }
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateInputState(nameBox, s);
            }
        });
    }

    private void initStudentIdInput() {
        studentIdBox.setHint(getText(R.string.identify_student_id_hint));
        studentIdBox.hideClearButton();
        studentIdBox.setSingleLine(true);
        studentIdBox.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The student ID box forwards focus to the auth box, continuing the chain school, name,
        // student ID, auth.
        studentIdBox.setNextFocusForward(R.id.identify_auth);
        studentIdBox.setTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    studentIdBox.setType(0);
                    studentIdFilled = true;
                } else {
                    studentIdBox.setType(1);
                    studentIdFilled = false;
                }
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateInputState(studentIdBox, s);
            }
        });
    }

    private void initAuthInput() {
        authBox.setHint(getString(R.string.identify_auth_number_hint));
        authBox.hideClearButton();
        authBox.setSingleLine(true);
        // The last box uses IME_ACTION_DONE and has no forward focus target, which ends the
        // keyboard chain.
        authBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
        authBox.setTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    authBox.setType(0);
                    authFilled = true;
                } else {
                    authBox.setType(1);
                    authFilled = false;
                }
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateInputState(authBox, s);
            }
        });
    }

    /**
     * Only a result of 1 counts as success: it shows a toast, tracks the event with the school
     * name, opens ActivitySchool with the presenter's school data and finishes. Any other value
     * shows a failure toast and tracks it, leaving the form open for another try.
     */
    private void showResult(final int result) {
        final ConfirmDialog dialog = ConfirmDialog.newInstance(result);
        dialog.setOnConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick() {
                if (result == 1) {
                    ToastUtil.show("认证成功", 1);
                    Analytics.track(6, "认证成功", schoolNameBox.getText());
                    ActivitySchool.start(ActivityIdentify.this, presenter.getSchoolData());
                    finish();
                } else {
                    ToastUtil.show("认证失败", 2);
                    Analytics.track(6, "认证失败", schoolNameBox.getText());
                }
                // The dialog is dismissed in both branches; on success that happens after
                // finish().
                dialog.dismiss();
            }
        });

        dialog.show(getSupportFragmentManager(), "认证");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.identify_btn_layout:
                // Taps are ignored while the waiting view is visible, so a double tap sends only
                // one identify call.
                if (waitingView.getVisibility() == View.VISIBLE) {
                    break;
                }
                submitButton.setVisibility(View.GONE);
                waitingView.setVisibility(View.VISIBLE);

                // The arguments go in the order name, student ID, auth number, school name, which
                // is not the on-screen order.
                presenter.identify(nameBox.getText().toString(), studentIdBox.getText(), authBox.getText(), schoolNameBox.getText());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what 1 is the only message handled; it ends the waiting state before the dialog appears,
        // so the button is usable again even after a failure.
        switch (msg.what) {
            case 1:
                waitingView.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                showResult(presenter.getResult());
                break;
            default:
                break;
        }
        // Returns true for every message, including ones it ignores.
        return true;
    }

    private void updateSubmitState() {
        // Enabled only when all four flags are false, that is, when every box has text; a single
        // empty box disables the area and dims it to 40% opacity.
        if(schoolFilled || nameFilled || studentIdFilled||authFilled) {
            buttonLayout.setEnabled(false);
            buttonLayout.setAlpha(0.4f);
        } else {
            buttonLayout.setEnabled(true);
            buttonLayout.setAlpha(1.0f);
        }
    }

    private void updateInputState(CustomInputBox input, CharSequence s) {
        // A null or empty text hides the clear button, and any text shows it.
        if (s == null || s.length() == 0) {
            input.hideClearButton();
        } else {
            input.showClearButton();
        }
    }
}
