/*
 * Login screen built on ActivityLoginNetease for accounts recorded as login type 11. It reuses the
 * parent's views and flow, hides the register view, adds its own username watcher with
 * suggestions, and overrides the forgot-password link and the login request. When course downloads
 * exist and the last logged-out account differs from this one, it asks for confirmation before
 * logging in. On success it passes the result to the application's onLogin with type 11 and
 * closes; on failure it toasts a server message or a generic failure text.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;
import com.netease.edu.study.widget.dialog.CommonDialog;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.coursedownload.manager.CourseDownloadManager;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.model.db.AccountData;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.edu.ucmooc.request.error.ServerException;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.framework.log.Logger;

public class ActivityLoginICourses extends ActivityLoginNetease {

    /**
     * Puts the email and re-login flag under key_email and key_relogin; neither extra is read in
     * this class.
     */
    public static void start2(Context context, String email, boolean reLogin) {
        Intent intent = new Intent(context, ActivityLoginICourses.class);
        intent.putExtra("key_email", email);
        intent.putExtra("key_relogin", reLogin);
        context.startActivity(intent);
    }


    @Override
    protected void findViews() {
        // The parent's setup runs first, and then this screen hides the register view and attaches
        // its username watcher.
        super.findViews();

        registerView.setVisibility(View.GONE);

        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // usernameEmpty feeds updateLoginButton, which is recomputed on every change.
                usernameEmpty = TextUtils.isEmpty(s);
                updateLoginButton();
                suggestions.clear();

                // Without an '@', the raw text is offered followed by the text plus each
                // EMAIL_SUFFIXES entry: typing "abc" suggests "abc", then "abc" with each suffix
                // appended.
                String username = s.toString();
                if (!username.contains("@")) {
                    suggestions.add(username);
                    for (String suffix : EMAIL_SUFFIXES) {
                        suggestions.add(username + suffix);
                    }
                } else {
                    if (username.indexOf(username.length() - 1) == '@') {
                        for (String suffix : EMAIL_SUFFIXES) {
                            suggestions.add(username + suffix);
                        }
                    } else {
                        // 已输入@，根据已输入内容准备提示
                        int index = username.indexOf("@");
                        // Text after the first '@' filters the suffixes by substring: for "abc@x",
                        // only suffixes containing "x" are offered, each appended to "abc".
                        String temp = username.substring(index + 1);
                        String type = username.substring(0, index);
                        for (String suffix : EMAIL_SUFFIXES) {
                            if (suffix.contains(temp)) {
                                suggestions.add(type + suffix);
                            }
                        }
                    }
                }

                // A new adapter is built over the shared suggestions list on each keystroke.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        ActivityLoginICourses.this, R.layout.item_login_dropdown,
                        suggestions);
                usernameInput.setAdapter(adapter);
                usernameInput.invalidate();
            }

            public void afterTextChanged(Editable s) {
                // The eraser is shown only while the field has text.
                if (s.toString().length() == 0) {
                    usernameEraser.hide();
                } else {
                    usernameEraser.show();
                }
            }
        });

    }


    @Override
    public void onClick(View view) {
        // The forgot-password link opens ActivityBrowser on a fixed page instead of going through
        // the parent's handler.
        if (view.getId() == R.id.forget_pwd) {
            Bundle bundle = new Bundle();
            bundle.putString("key_url", "http://sns.icourses.cn/forget.jsp");
            bundle.putString("key_title", "忘记密码");
            ActivityBrowser.start(ActivityLoginICourses.this, bundle);
        } else if (view.getId() == R.id.login) {

            AccountData oldAccountData = AccountData.getLastLogoutAccountData();
            String currentEmail = usernameInput.getEditableText().toString();
            // Confirmation is asked only when the download list is non-empty and a last logged-out
            // account exists that used a login type other than 11, or used 11 with an email
            // different from the typed one; otherwise login proceeds directly.
            if (!CourseDownloadManager.getInstance().getDownloadList().isEmpty() && oldAccountData != null && (oldAccountData.getLoginType() != 11
                    || (oldAccountData.getLoginType() == 11 && !oldAccountData.getEmail().equals(currentEmail)))) {
                showConfirmDialog(new CommonDialog.DialogClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Only position 1 locks the inputs and submits; any other position sends
                        // nothing.
                        if (position == 1) {
                            lockInputs();
                            submitLogin();
                        }
                    }
                });
            } else {
                // Inputs are locked before the request and unlocked in both callbacks.
                lockInputs();
                submitLogin();
            }
        } else {
            super.onClick(view);
        }

    }

    @Override
    protected void submitLogin() {
        final String username = usernameInput.getEditableText().toString();
        String password = passwordInput.getEditableText().toString();;

        // The typed username is saved before the request, whether or not the login succeeds.
        AccountHelper.saveLastEmail(username);

        RequestManager.getInstance().doLoginICourse(username, password, new RequestCallback() {

            @Override
            public void onSucceed(Object result) {
                unlockInputs();
                Logger.debug("ActivityLoginICourses", "onSucceed");
                // A null or non-LoginData result leaves the screen open, with inputs already
                // unlocked.
                if (result != null && result instanceof LoginData) {
                    LoginData data = (LoginData) result;
                    // Only mob_p_token is taken from the response; the other string arguments are
                    // empty, and the login type is 11.
                    UcmoocApplication.getInstance().onLogin(data, "", data.mob_p_token, "", 11);
                    finish();
                }
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                Logger.debug("ActivityLoginICourses", "doGetLogin error=" + error.getMessage());
                unlockInputs();
                // A server error with a non-empty message to show gets that message toasted and
                // returns what the base handler returns. Any other failure shows the generic toast
                // only if the base handler did not process it, and then returns true.
                if(error instanceof ServerException){
                    ServerException serverException=(ServerException)error;
                    if(serverException.shouldShowMessage()&&!TextUtils.isEmpty(serverException.getMessage())) {
                        ToastUtil.show(serverException.getMessage(), 2);
                        return super.onFailed(error, processed);
                    }
                }

                if (!super.onFailed(error, processed)) {
                    ToastUtil.show("登录失败");
                }
                return true;
            }
        });
    }

}
