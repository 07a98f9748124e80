/*
 * Collects a short report text from the user and submits it, with the target identifiers and title
 * passed in the launch Intent, through ReportLogic. start packs the extras, onCreate reads them
 * and wires up the editor, and submitReport checks the text, adds the app version and calls
 * sendReport. The handler given to ReportLogic routes its messages into handleMessage, which shows
 * a toast and closes the page on success. Pressing back with typed text asks for confirmation
 * through a dialog before leaving.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.edu.study.widget.dialog.CommonDialog;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.logic.ReportLogic;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.widget.BadgeView;
import com.netease.framework.network.NetworkMonitor;
import com.netease.framework.util.DisplayUtil;
import com.netease.framework.util.PackageUtil;

import org.jsoup.helper.StringUtil;

public class ActivityReport extends BaseActivity {

    /**
     * Created in onCreate with the activity's handler, so any message it posts to that handler
     * reaches handleMessage.
     */
    private ReportLogic reportPresenter;
    private long reportId;
    private long reportOwnerId;
    private String reportTitle;
    private String reportUrl;
    private int reportType;
    private String reportContent;

    private EditText titleEditor;
    private CommonDialog cancelDialog;
    private TextView sendButton;

    private BadgeView clearButton;
    private InputMethodManager inputMethodManager;

    /**
     * The extra keys must match those read in readIntentExtras; note that blogUrl is stored under
     * "report_url".
     */
    public static void start(Context ctx, long reportId, long reportOwnerId, String reportTitle, String blogUrl, String reportContent, int reportType){
        Intent intent = new Intent(ctx, ActivityReport.class);
        intent.putExtra("report_id", reportId);
        intent.putExtra("report_owner_id", reportOwnerId);
        intent.putExtra("report_title", reportTitle);
        intent.putExtra("report_url", blogUrl);
        intent.putExtra("report_content", reportContent);
        intent.putExtra("report_type", reportType);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Every message on this handler is forwarded to handleMessage; it must exist before
        // ReportLogic is built below, which receives it.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return ActivityReport.this.handleMessage(msg);
            }
        });
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        reportPresenter = new ReportLogic(this, handler);
        readIntentExtras();
        initViews();
    }

    /**
     * Missing ids default to 0 and a missing type to -1; null or empty title, content and URL
     * become "", so the report built later never carries null strings.
     */
    private void readIntentExtras() {
        reportId = getIntent().getLongExtra("report_id", 0L);
        reportOwnerId = getIntent().getLongExtra("report_owner_id", 0L);
        reportTitle = getIntent().getStringExtra("report_title");
        reportUrl = getIntent().getStringExtra("report_url");
        reportContent = getIntent().getStringExtra("report_content");
        reportType = getIntent().getIntExtra("report_type",
                -1);
        if(TextUtils.isEmpty(reportTitle)){
            reportTitle = "";
        }
        if(TextUtils.isEmpty(reportContent)){
            reportContent = "";
        }

        if(TextUtils.isEmpty(reportUrl)) {
            reportUrl = "";
        }

        if(reportType == -1){
        }
    }

    private void initViews() {
        titleEditor = (EditText) findViewById(R.id.report_page_post_title_editor);

        sendButton = (TextView) findViewById(R.id.report_page_send_btn);
        // A tap anywhere on the root content view hides the keyboard; returning false leaves the
        // touch unconsumed, so child views still get it.
        findViewById(android.R.id.content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        inputMethodManager.hideSoftInputFromWindow(titleEditor.getWindowToken(), 2);
                        break;
                }
                return false;
            }
        });
        titleEditor.requestFocus();
        // The keyboard is requested 200 ms after focus is requested, not in the same step.
        titleEditor.postDelayed(new Runnable() {
            @Override
            public void run() {
                DisplayUtil.showSoftInput(ActivityReport.this, titleEditor);
            }
        }, 200);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });
        // The eraser badge is attached to the editor; clearing the text fires afterTextChanged,
        // which hides the badge and disables send.
        clearButton = new BadgeView(this, titleEditor);
        clearButton.setBackgroundResource(R.drawable.ico_edit_eraser_selector);
        clearButton.setBadgePosition(6);
        clearButton.setBadgeMargin(DisplayUtil.dpToPx(this, 3.0F));
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleEditor.setText("");
            }
        });
        // Losing focus hides the eraser; gaining it re-sets the same text, which runs
        // afterTextChanged again and so re-shows the eraser if text exists, then puts the cursor
        // at the end.
        titleEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus == false){
                    clearButton.hideBadge();
                }else{
                    titleEditor.setText(titleEditor.getEditableText().toString());
                    //将光标移至文字末尾
                    titleEditor.setSelection(titleEditor.getEditableText().toString().length());
                }
            }
        });

        titleEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The eraser shows for any non-empty text, while send is enabled only for non-blank
            // text, so "   " shows the eraser but keeps send disabled.
            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length() == 0) {
                    clearButton.hideBadge();
                } else {
                    clearButton.showBadge();
                }
                if(!StringUtil.isBlank(s.toString())) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * Hides the keyboard, stops with a network error if no active network, then rejects empty or
     * blank text and text shorter than six characters before sending.
     */
    private void submitReport() {
        inputMethodManager.hideSoftInputFromWindow(titleEditor.getWindowToken(), 0);
        if(NetworkMonitor.getInstance().getActiveNetworkInfo() == null) {
            CommonUtils.showNetworkError();
        } else {
            String reportMsg = titleEditor.getText().toString();
            if(!TextUtils.isEmpty(reportMsg) && !StringUtil.isBlank(reportMsg)) {

                // Length counts whitespace too: "ab cd" (5 chars) is rejected, "ab  cd" (6)
                // passes.
                if(reportMsg.length() < 6) {
                    ToastUtil.showToast("举报内容至少六个字");
                    return;
                }
                // The body is a reason line followed by an app version line in the form
                // name(code).
                String baseReportMsg = "举报原因:" + reportMsg + "\n";
                String extraInfo = "应用版本：" + PackageUtil.getVersionName(ActivityReport.this) + "(" + PackageUtil.getVersionCode(ActivityReport.this) + ")" + "\n";
                baseReportMsg += extraInfo;
                // No result is handled here; success or failure arrives later as a message in
                // handleMessage.
                reportPresenter.sendReport(reportType, reportId, reportOwnerId, reportTitle, baseReportMsg, baseReportMsg, reportUrl);
            } else {
                ToastUtil.showToast("举报内容不能为空");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only a fully empty editor leaves at once; whitespace-only text still triggers the
        // confirm dialog.
        if(TextUtils.isEmpty(titleEditor.getText().toString())) {
            finish();
        } else {
            showCancelDialog();
        }
    }

    private void showCancelDialog() {
        // Button type 1 dismisses and closes the page, type 2 only dismisses; any other type is
        // ignored.
        cancelDialog = new CommonDialog.CommonDialogBuilder().setClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onClick(int type) {
                switch(type) {
                    case 1:
                        cancelDialog.dismiss();
                        finish();
                        break;
                    case 2:
                        cancelDialog.dismiss();
                        break;
                }
            }
        }).setTitle(getString(R.string.edit_page_cancel_dialog_title)).setContent(getString(R.string.edit_page_cancel_dialog_content))
                .setPositiveText(getString(R.string.edit_page_cancel_dialog_positive)).setNegativeText(getString(R.string.edit_page_cancel_dialog_negetive))
                .setCancelable(true).build();
        cancelDialog.show(getDialogFragmentManager(), "");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what 1 shows a success toast and closes the page; what 2 shows a network error if no
        // active network, otherwise a retry toast. Every message returns true as handled.
        switch (msg.what){
            case 1:
                ToastUtil.showToast("举报成功，等待管理员审核。");
                finish();
                break;
            case 2:
                if(NetworkMonitor.getInstance().getActiveNetworkInfo() == null) {
                    CommonUtils.showNetworkError();
                } else {
                    ToastUtil.showToast("举报失败，请重试。");
                }
                break;
        }
        return true;
    }

    @Override
    public void finish() {
        // Hides the keyboard before closing; the null check covers finish running before onCreate
        // has set the manager.
        if(inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(titleEditor.getWindowToken(), 2);
        }
        super.finish();
    }
}
