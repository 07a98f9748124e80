/*
 * Lets a user sign in with a mail account name and password. The username box offers completions
 * built from a fixed suffix list, and the login button is enabled only while both boxes hold text.
 * Submitting hashes the password with MD5 and hands it to UrsAccountManager, which reports back
 * through onLoginError or onLoginSuccess. Success keeps the returned name, password and token and
 * calls requestLogin, which asks RequestManager to log in to the app server with login type -1.
 * When downloaded courses exist and the last logged-out account differs from the one typed, a
 * confirmation dialog must be accepted first. lockInputs and unlockInputs bracket each attempt.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.netease.urs.account.UrsAccountManager;
import com.netease.urs.listener.UrsLoginListener;
import com.netease.edu.study.widget.dialog.CommonDialog;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.coursedownload.manager.CourseDownloadManager;
import com.netease.edu.ucmooc.session.AppSession;
import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.model.db.AccountData;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.edu.ucmooc.widget.BadgeView;
import com.netease.framework.dialog.DialogHelper;
import com.netease.framework.crypto.Md5Util;
import com.netease.framework.log.Logger;
import com.netease.framework.error.ErrorCodeHelper;
import com.netease.framework.util.DisplayUtil;

import java.util.LinkedList;

public class ActivityLoginNetease extends BaseActivity implements View.OnClickListener, UrsLoginListener
{
    /**
     * Domains used for username completion, in this order; each email suggestion is the typed name
     * plus one of these, so a list holds at most six email entries plus one optional phone entry.
     */
    public static final String[] EMAIL_SUFFIXES = new String[] { "@mail-one.example", "@mail-two.example",
            "@mail-three.example", "@mail-four.example", "@mail-five.example", "@mail-six.example" };
    /**
     * Intent extra keys written by start and read back in onCreate.
     */
    private static final String KEY_EMAIL = "key_email";
    private static final String KEY_RELOGIN = "key_relogin";

    private Button loginButton;
    private TextView forgetPwdView;
    private View waitingView;
    /**
     * Account name, token and password captured in onLoginSuccess and forwarded by requestLogin;
     * they stay null until the account manager first reports success.
     */
    private String ursUsername;
    private String ursToken;

    private String ursPassword;

    /**
     * MD5 encoding of the typed password, set in submitLogin just before it is handed to the
     * account manager.
     */
    private String encodedPassword;

    private BadgeView passwordEraser;

    protected AutoCompleteTextView usernameInput;

    protected EditText passwordInput;

    protected TextView registerView;

    protected BadgeView usernameEraser;

    /**
     * Read from the launching intent and passed on to the application when the user backs out.
     */
    private boolean relogin = false;

    /**
     * Launches the screen with an optional email to prefill and the relogin flag; both travel as
     * intent extras under the keys above.
     */
    public static void start(Context context, String email, boolean relogin)
    {
        Intent intent = new Intent(context, ActivityLoginNetease.class);
        intent.putExtra(KEY_EMAIL, email);
        intent.putExtra(KEY_RELOGIN, relogin);
        context.startActivity(intent);
    }

    private final String logTag = "ActivityLoginNetease";

    /**
     * Login type sent to doGetLogin; nothing in this class changes it from -1, which matches the
     * type passed to onLoginSuccess and the type compared against the last logged-out account in
     * onClick.
     */
    private int loginType = -1;

    /**
     * Both empty flags start true, so the login button that findViews disables stays off until
     * each box has received text.
     */
    protected boolean usernameEmpty = true;

    private boolean passwordEmpty = true;

    /**
     * Shared with the dropdown adapter and refilled in place on every username edit.
     */
    protected LinkedList<String> suggestions = new LinkedList<String>();

    /**
     * getStringExtra yields null when the extra is absent; every check below uses
     * TextUtils.isEmpty, which treats null and "" alike.
     */
    private String presetEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_login_netease);
        // Extras must be read before findViews, which uses presetEmail for the prefill and for
        // choosing which box gets focus.
        presetEmail = getIntent().getStringExtra(KEY_EMAIL);
        relogin = getIntent().getBooleanExtra(KEY_RELOGIN, false);

        findViews();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // Runs after the activity has handled the back press, telling the application the login
        // was abandoned and whether it was a relogin.
        UcmoocApplication.getInstance().onLoginCancel(relogin);
    }

    protected void findViews()
    {
        usernameInput = (AutoCompleteTextView) findViewById(R.id.username);
        passwordInput = (EditText) findViewById(R.id.password);
        loginButton = (Button) findViewById(R.id.login);
        loginButton.setEnabled(false);
        forgetPwdView = (TextView) findViewById(R.id.forget_pwd);
        registerView = (TextView) findViewById(R.id.reg_user);
        waitingView = findViewById(R.id.waiting);

        // Eraser badge attached to the username box; clearing the text through it fires the
        // watcher, which marks the box empty and disables the login button.
        usernameEraser = new BadgeView(this, usernameInput);
        usernameEraser.setBackgroundResource(R.drawable.ico_edit_eraser_white_selector);
        usernameEraser.setBadgePosition(6);
        usernameEraser.setBadgeMargin(DisplayUtil.dip2px(this, 15.0F));
        usernameEraser.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                usernameInput.setText("");
            }
        });

        loginButton.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        registerView.setOnClickListener(this);

        // The prefill happens before the TextWatcher is attached below, so it neither builds
        // suggestions nor shows the eraser until the box is edited or refocused.
        if (!TextUtils.isEmpty(presetEmail))
        {
            usernameInput.setText(presetEmail);

        }

        usernameInput.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Every keystroke recomputes the empty flag and the button state.
                usernameEmpty = TextUtils.isEmpty(s);
                updateLoginButton();

                // The list is cleared and rebuilt from scratch each time, so suggestions always
                // reflect the current text.
                suggestions.clear();
                String content = s.toString();
                // Without an '@' every suffix is appended to the whole text, e.g. "abc" gives six
                // entries from "abc@mail-one.example" to "abc@mail-six.example".
                if (!content.contains("@"))
                {
                    // Text starting with '1' and made only of digits is also offered unchanged,
                    // ahead of the email entries.
                    if (isValidPhone(content))
                    {
                        suggestions.add(content);
                    }
                    for (String suffix : EMAIL_SUFFIXES)
                    {
                        String suggest = content + suffix;
                        suggestions.add(suggest);
                    }
                }
                else if (content.indexOf(content.length() - 1) == 64)
                {
                    for (String suffix : EMAIL_SUFFIXES)
                    {
                        String suggest = content + suffix;
                        suggestions.add(suggest);
                    }
                }
                else
                {
                    // Splits at the first '@' and keeps only suffixes containing the typed domain
                    // part: "abc@mail-t" keeps "abc@mail-two.example" and
                    // "abc@mail-three.example", while an empty domain part matches all six.
                    int atIndex = content.indexOf("@");
                    String lastPart = content.substring(atIndex + 1);
                    String firstPart = content.substring(0, atIndex);

                    for (String suffix : EMAIL_SUFFIXES)
                    {
                        if (suffix.contains(lastPart))
                        {
                            suggestions.add(firstPart + suffix);
                        }
                    }
                }

                // 更新自动完成邮箱提示
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActivityLoginNetease.this,
                        R.layout.item_login_dropdown, suggestions);
                // A fresh adapter over the same list is installed each time so the dropdown shows
                // the rebuilt entries.
                usernameInput.setAdapter(adapter);
                usernameInput.invalidate();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The eraser is shown only while there is text to erase.
                if (s.toString().length() == 0)
                {
                    usernameEraser.hide();
                }
                else
                {
                    usernameEraser.show();
                }
            }
        });

        usernameInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    usernameEraser.hide();
                }
                else
                {
                    // Setting the text to itself re-runs the watcher, which rebuilds the
                    // suggestions and shows the eraser; the selection call then puts the cursor at
                    // the end.
                    usernameInput.setText(usernameInput.getEditableText().toString());
                    usernameInput.setSelection(usernameInput.getEditableText().toString().length());
                }
            }
        });

        usernameInput.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Picking a suggestion completes the username, so focus moves on to the password
                // box.
                passwordInput.requestFocus();
            }
        });

        usernameInput.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.btn_login));
        usernameInput.setDropDownVerticalOffset(1);

        passwordEraser = new BadgeView(this, passwordInput);
        passwordEraser.setBackgroundResource(R.drawable.ico_edit_eraser_white_selector);
        passwordEraser.setBadgePosition(6);
        passwordEraser.setBadgeMargin(DisplayUtil.dip2px(this, 15.0F));
        passwordEraser.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                passwordInput.setText("");
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Same empty tracking as the username box; the button needs both flags false.
                if (TextUtils.isEmpty(s))
                {
                    passwordEmpty = true;
                }
                else
                {
                    passwordEmpty = false;
                }
                updateLoginButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s.toString().length() == 0)
                {
                    passwordEraser.hide();
                }
                else
                {
                    passwordEraser.show();
                }
            }
        });

        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    passwordEraser.hide();
                }
                else
                {
                    // Re-setting the text refires the watcher so the eraser reappears, and the
                    // cursor is moved to the end.
                    passwordInput.setText(passwordInput.getEditableText().toString());
                    passwordInput.setSelection(passwordInput.getEditableText().toString().length());
                }

            }
        });

        usernameInput.postDelayed(new Runnable()
        {

            @Override
            public void run()
            {
                DisplayUtil.showSoftInput(ActivityLoginNetease.this, usernameInput);
            }
        }, 200);

        // With no preset email the keyboard opens on the username box; with one, focus and
        // keyboard go to the password box, since the username is already filled.
        if (TextUtils.isEmpty(presetEmail))
        {
            usernameInput.postDelayed(new Runnable()
            {

                @Override
                public void run()
                {
                    DisplayUtil.showSoftInput(ActivityLoginNetease.this, usernameInput);
                }
            }, 200);
        }
        else
        {
            passwordInput.requestFocus();
            passwordInput.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    DisplayUtil.showSoftInput(ActivityLoginNetease.this, passwordInput);
                }
            }, 200);

        }

    }

    /**
     * The button is enabled only when both boxes are non-empty; any box becoming empty disables it
     * again.
     */
    protected void updateLoginButton()
    {
        if (usernameEmpty || passwordEmpty)
        {
            loginButton.setEnabled(false);
        }
        else
        {
            loginButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Filled only by the browser cases, which pass a page address and title under "key_url"
        // and "key_title".
        final Bundle bundle = new Bundle();
        switch (v.getId())
        {
            case R.id.login:
                // Asks first when downloads exist and the last logged-out account either had a
                // login type other than -1 or had type -1 with a different email. For example, if
                // the last account was type -1 with a@x and a@x is typed, no dialog; b@y typed,
                // dialog; any other type, dialog whatever is typed.
                final AccountData lastLogoutAccountData = AccountData.getLastLogoutAccountData();
                final String currentLoginEmail = usernameInput.getEditableText().toString();
                if (!CourseDownloadManager.getInstance().getDownloadedItems().isEmpty()
                        && lastLogoutAccountData != null
                        && (lastLogoutAccountData.getLoginType().intValue() != -1 || (lastLogoutAccountData
                                .getLoginType().intValue() == -1 && !lastLogoutAccountData.getEmail().equals(
                                currentLoginEmail))))
                {
                    showConfirmDialog(new CommonDialog.DialogClickListener()
                    {
                        @Override
                        public void onClick(int nId)
                        {
                            // Only dialog id 1 proceeds; any other choice leaves the inputs
                            // unlocked and sends nothing.
                            if (nId == 1)
                            {
                                lockInputs();
                                submitLogin();
                            }

                        }
                    });
                }
                else
                {
                    lockInputs();
                    submitLogin();
                }
                break;
            case R.id.reg_user:
                bundle.putString("key_url",
                        "https://passport.example/reg/mobile/innerDomainReg.do?appid=&url=&product=study_client");
                bundle.putString("key_title", "注册示例邮箱帐号");
                ActivityBrowser.start(this, bundle);
                break;
            case R.id.forget_pwd:
                bundle.putString("key_url",
                        "http://passport.example/getpasswd/RetakePassword.jsp");
                bundle.putString("key_title", "忘记密码");
                ActivityBrowser.start(this, bundle);
                break;

            default:
                break;
        }

    }

    protected void submitLogin()
    {
        String userId = usernameInput.getEditableText().toString();
        String password = passwordInput.getEditableText().toString();

        // The typed account is saved before the login is attempted, so it is kept even if the
        // login fails.
        AccountHelper.saveLoginAccount(userId);
        Md5Util md5 = new Md5Util();
        // getBytes uses the platform default charset, so the hash depends on how the password is
        // encoded there.
        encodedPassword = md5.encode(password.getBytes());
        // This activity is the listener, so the result arrives through onLoginError or
        // onLoginSuccess below.
        UrsAccountManager.getInstance().login(userId, encodedPassword, this);

    }

    @Override
    public void onLoginError(int code, String message)
    {
        Logger.error(logTag, "errorCode = " + code);
        // Inputs are unlocked first so the user can retry whichever message follows.
        unlockInputs();
        // The raw code is mapped through ErrorCodeHelper before comparison; 3842 shows an
        // account-or-password error and any other code a generic retry message.
        int errorCode = ErrorCodeHelper.parseErrorCode(code);
        if (errorCode == 3841)
        { // 账号被锁定
            DialogHelper.createAlertBuilder(this).setTitle(R.string.alert_locked_title)
                    .setMessage(R.string.alert_locked_msg)
                    .setNegativeButton(R.string.alert_locked_btn, null).show();
        }
        else if (errorCode == 3842)
        {
            ToastUtil.show("帐号或密码错误！", 2);
        }
        else
        {
            ToastUtil.show("登录失败，请稍后再试！", 2);
        }

    }

    @Override
    public void onLoginSuccess(String accountName, String accountPass, String source)
    {
        Logger.debug(logTag, "URS onLoginSuccess");
        // The password forwarded later is the accountPass reported here, not encodedPassword.
        ursUsername = accountName;
        ursPassword = accountPass;
        // The token is read from the account manager right after success and reused for the server
        // login and the application callback.
        ursToken = UrsAccountManager.getInstance().getToken();
        Logger.debug(logTag, "onLoginSuccess");
        requestLogin();
    }

    /**
     * The message names the user currently held in AppSession, whose downloads the dialog warns
     * about.
     */
    protected void showConfirmDialog(CommonDialog.DialogClickListener dialogClickListener)
    {
        new CommonDialog.CommonDialogBuilder()
                .setTitle("当前帐号与上次登录帐号不一致")
                .setMessage("继续登录将删除原" + AppSession.getInstance().getUserName() + "的下载内容")
                .setPositiveTextColor(getResources().getColor(R.color.color_ff334d)).setPositiveText("继续登录")
                .setNegativeText("取消")
                .setOnClickListener(dialogClickListener).build().show(getSupportFragmentManager(), "");
    }

    /**
     * Reverses lockInputs: re-enables both boxes, hides the waiting view and lets the soft
     * keyboard show again.
     */
    protected void unlockInputs()
    {
        usernameInput.setEnabled(true);
        passwordInput.setEnabled(true);
        waitingView.setVisibility(View.GONE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Shows the waiting view, disables both boxes and keeps the keyboard hidden while a login is
     * in flight; each path that ends an attempt calls unlockInputs.
     */
    protected void lockInputs()
    {
        waitingView.setVisibility(View.VISIBLE);
        usernameInput.setEnabled(false);
        passwordInput.setEnabled(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    protected void requestLogin()
    {
        // Sends the account manager results plus the device id; the empty string fills a parameter
        // this flow doesn't use.
        RequestManager.getInstance().doGetLogin(loginType, ursUsername, ursToken, ursPassword, "",
                CommonUtils.getDeviceId(), new RequestCallback()
                {
                    @Override
                    public void onSucceed(Object result)
                    {
                        unlockInputs();
                        Logger.debug(logTag, "onSucceed");
                        // Only a LoginData result completes the login and closes the screen; any
                        // other result leaves it open with the inputs unlocked.
                        if (result != null && result instanceof LoginData)
                        {
                            LoginData loginData = (LoginData) result;
                            // The application receives the account name and token with login type
                            // -1 and an empty value in the fourth argument.
                            UcmoocApplication.getInstance().onLoginSuccess(loginData, ursUsername, ursToken, "", -1);
                            finish();
                        }

                    }

                    @Override
                    public boolean onFailed(VolleyError error, boolean showError)
                    {
                        Logger.debug(logTag, "doGetLogin error=" + error.getMessage());
                        unlockInputs();
                        // When the base handler returns false, a generic failure toast is shown
                        // instead.
                        if (!super.onFailed(error, showError))
                        {
                            ToastUtil.show("登录失败", 2);
                        }
                        return super.onFailed(error, showError);
                    }
                });
    }

    /**
     * Returns true for text that is non-null, starts with '1' and contains only ASCII digits, e.g.
     * "138" true, "1a8" false, "" false; there is no length check.
     */
    protected boolean isValidPhone(String phone)
    {
        if (phone == null) return false;
        if (!phone.startsWith("1")) return false;
        for (int i = 0; i < phone.length(); i++)
        {
            char c = phone.charAt(i);
            if (c > '9' || c < '0') return false;
        }
        return true;
    }

}
