/*
 * Collects feedback text, an email and an optional phone number and submits them together with
 * device details and a zip of the app log. On submit the log is zipped and uploaded first; the
 * returned file id is then attached to the feedback post. If zipping, reading or uploading the zip
 * fails locally, the feedback is posted with an empty file key instead. The shared finishCallback
 * closes the page once the feedback post succeeds and is unregistered by id in onDestroy.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.FileFeedback;
import com.netease.edu.ucmooc.model.db.AccountData;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.edu.ucmooc.widget.CustomInputBox;
import com.netease.framework.log.Logger;
import com.netease.framework.util.AppUtils;
import com.netease.framework.util.ScreenUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class ActivityFeedback extends BaseActivity {

    private CustomInputBox contentInputBox;
    private CustomInputBox emailInputBox;
    private CustomInputBox phoneInputBox;
    private View submitButton;
    private AccountData accountData;
    /**
     * Shared by every feedback post from this page; onDestroy removes it from RequestManager by
     * its id.
     */
    RequestCallback finishCallback = new RequestCallback() {
        @Override
        public void onSucceed(Object pResult) {
            finish();
        }
    };

    public static void start(Context cxt) {
        cxt.startActivity(new Intent(cxt, ActivityFeedback.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        bindViews();
        accountData = UcmoocApplication.getInstance().getAccount();
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().removeCallback(finishCallback.getId());
        super.onDestroy();
    }

    private void bindViews() {
        submitButton = findViewById(R.id.titlebar_submit);
        contentInputBox = (CustomInputBox) findViewById(R.id.feedback_content);
        emailInputBox = (CustomInputBox) findViewById(R.id.feedback_email);
        phoneInputBox = (CustomInputBox) findViewById(R.id.feedback_phone);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadLogAndSubmit();
            }
        });

        setupInputBox(contentInputBox, getText(R.string.feedback_content_hint));
        setupInputBox(emailInputBox, getText(R.string.feedback_email_hint));
        setupInputBox(phoneInputBox, getText(R.string.feedback_phone_hint));
    }

    /**
     * Clears the box, then shows the hint only when it holds no text.
     */
    private void setupInputBox(CustomInputBox box, CharSequence pHint) {
        box.reset();
        box.setHint(pHint);
        if (TextUtils.isEmpty(box.getText())) {
            box.showHint();
        } else {
            box.hideHint();
        }
    }

    /**
     * Hides the keyboard, then validates in order: empty content, content shorter than 6
     * characters (e.g. "hello" is rejected), then empty email. The phone number is optional. Only
     * when all checks pass is the request sent.
     */
    private void submitFeedback(String key) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(contentInputBox.getWindowToken(), 0);

        String phone = phoneInputBox.getText();
        String content = contentInputBox.getText().toString();
        String email = emailInputBox.getText();

        if (TextUtils.isEmpty(content)) {
            contentInputBox.setErrorTipText(getString(R.string.feedback_err_nocontent));
        } else if (content.length() < 6) {
            contentInputBox.setErrorTipText(getString(R.string.feedback_err_contenttooshort));
        } else if (TextUtils.isEmpty(email)) {
            emailInputBox.setErrorTipText(getString(R.string.feedback_err_noemail));
            if (TextUtils.isEmpty(contentInputBox.getText())) {
                contentInputBox.setType(0);
            } else {
                contentInputBox.setType(1);
            }
        } else {
            // The body lists the content, contacts, app version and code, device model, screen
            // size and density, and Android release and SDK level, one item per line.
            String stringBuilder = ("反馈内容:" + content + "\n") + ("联系方式：" + email + "\n") + ("手机或者泡泡：" + phone
                    + "\n")
                    + ("应用版本：" + AppUtils.getVersionName(this) + "(" + AppUtils.getVersionCode(this) + ")\n")
                    + ("设备信息：" + android.os.Build.MODEL + "(" + android.os.Build.DEVICE + ")；分辨率 "
                            + ScreenUtils.getScreenWidth(this) + "*" + ScreenUtils.getScreenHeight(
                                this) + "(" + ScreenUtils.getDensity(this) + ")；Android版本 " + android.os.Build.VERSION.RELEASE
                            + "(" + android.os.Build.VERSION.SDK_INT + ")");

            String name = getContactName();
            // The subject is the content cut to its first 15 characters; shorter content is used
            // whole.
            String subject = content.length() > 15 ? content.substring(0, 15) : content;
            RequestManager.getInstance().doPostFeedback(name, subject, stringBuilder, key,
                    "netease_ucmooc_log.zip", finishCallback);
        }
    }

    /**
     * Prefers the account user name, then the nickname, and returns an empty string when neither
     * is set or there is no account.
     */
    private String getContactName() {

        String name = "";

        if (accountData != null) {
            if (!TextUtils.isEmpty(accountData.getUserName())) {
                name = accountData.getUserName();
            } else {
                if (!TextUtils.isEmpty(accountData.getNickName())) {
                    name = accountData.getNickName();
                }
            }
        }

        return name;
    }

    private void uploadLogAndSubmit() {
        Logger.info("ActivityFeedback", "Submit success...");
        // Falls back to posting feedback with an empty file key when the zip cannot be created or
        // read.
        boolean shouldupLoadZip = Logger.createZip("netease_ucmooc_log.zip");
        if (shouldupLoadZip) {
            File file = Logger.getZipFile("netease_ucmooc_log.zip");
            Logger.debug("createPostLogReqeust upload=",
                    file.toString());
            try {
                InputStream inputStream = new FileInputStream(file);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] bts = new byte[1024];
                int count = 0;
                // Copies the zip in 1024-byte chunks into memory, since the upload takes a byte
                // array.
                while ((count = inputStream.read(bts)) > 0) {
                    baos.write(bts, 0, count);
                }
                inputStream.close();
                baos.close();
                RequestCallback callback = new RequestCallback() {

                    @Override
                    public void onSucceed(Object result) {
                        // Feedback is posted only when the upload returns a FileFeedback; the
                        // local zip is deleted first, then its fileId becomes the attachment key.
                        if (null != result && result instanceof FileFeedback) {
                            Logger.deleteZip();

                            submitFeedback(((FileFeedback) result).fileId);
                        }
                    }
                };
                RequestManager.getInstance().doUploadFileFeedback(baos.toByteArray(), callback);
            } catch (Exception e) {
                Logger.error("ActivityFeedback", e.getMessage());
                submitFeedback("");
            }
        } else {
            Logger.debug("doUploadFileFeedback()", "zip fail");
            submitFeedback("");
        }
    }
}
