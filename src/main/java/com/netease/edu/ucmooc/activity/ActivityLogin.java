/*
 * Shows the login screen, which hands password logins off to two other login screens and handles
 * QQ, Weibo and WeChat logins, registration and the service agreement itself. start launches it
 * with a relogin flag and a token-exchange-failure flag, and onCreate reads both back; isRelogin
 * then goes to each sub-login screen and to the logout calls. A third-party button may first raise
 * a confirm dialog when pending downloads belong to an account with another login type, then
 * passes the login to ThirdLoginManager, which answers through onSuccess, onError or onCanceled.
 * onSuccess sends the token to the server and, on a LoginData reply, records the login and closes
 * the screen; a bus event of type 256 also closes it.
 */
package com.netease.edu.ucmooc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.netease.edu.study.widget.dialog.CommonDialog;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.coursedownload.manager.CourseDownloadManager;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.model.db.AccountData;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.edu.ucmooc.session.AppSession;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;
import com.netease.framework.oauth.QQData;
import com.netease.framework.oauth.ThirdLoginManager;
import com.netease.framework.util.PackageUtils;
import com.sina.weibo.sdk.a.b_2;

/**
 * Acts as its own click listener for every button and as the ThirdLoginManager callback, so SDK
 * login results arrive on the callback methods below.
 */
public class ActivityLogin extends BaseActivity implements
    View.OnClickListener, ThirdLoginManager.LoginCallback {

  private View closeButton;
  private View registerButton;
  private View neteaseLoginButton;
  private View icoursesLoginButton;
  private View qqLoginButton;
  private View weiboLoginButton;
  private TextView legalInfoView;
  private View weixinLoginButton;
  private View weixinContainer;

  /**
   * Filled in onSuccess from the Bundle that a Weibo login result carries, and read there for the
   * token and secret.
   */
  private b_2 weiboSsoHandler;
  /**
   * Set once in onCreate from the key_relogin extra, and false when that extra is absent. It is
   * passed to each sub-login screen and to onLogout on back, and it decides in the bus-event
   * handler whether the main screen is reopened.
   */
  private boolean isRelogin = false;

  /**
   * Rich text handed to ActivityBrowser with an empty URL when the agreement link is tapped.
   */
  private String legalAgreementHtml = "<div class=\"f-bg content\"> " +
      "<h2>中国大学MOOC平台服务协议</h2> " +
      "<br><p>欢迎使用中国大学MOOC在线课程学习平台（以下简称：“中国大学MOOC平台”），为了保障你的权益，请在使用中国大学MOOC平台提供的服务之前，详细阅读此服务协议（以下简称“本协议”）所有内容，特别是加粗部分。</p> " +
      "<br><p>本协议内容包括协议正文、本协议下述协议明确援引的其他协议及将来可能发布的各类规则。所有规则为本协议不可分割的组成部分，与协议正文具有同等法律效力。除另行明确声明外，你使用中国大学MOOC平台提供的服务均受本协议约束。</p> " +
      "<br><p><b>第一条 定义</b><br>中国大学MOOC平台是由示例公司“示例学堂”（在线教育学习平台）与教育部“示例课程站”（国家精品开放课程共享系统）携手推出的在线教育平台，承接教育部国家精品开放课程任务，向大众提供中国顶尖高校的MOOC课程的平台服务。</p> " +
      "<br><p><b>第二条 中国大学MOOC平台服务协议的修订</b><br>中国大学MOOC平台有权在必要时通过中国大学MOOC平台移动客户端软件或网页上发出公告等合理方式修改本协议及相关服务条款。你在使用中国大学MOOC平台服务时，应当及时查阅了解修改的内容，并自觉遵守本服务条款的相关内容。你如继续使用中国大学MOOC平台，则视为对修改内容的同意，当发生有关争议时，以最新的服务条款为准；你在不同意修改内容的情况下，有权停止使用本服务条款涉及的服务。</p> " +
      "<br><p><b>第三条 服务的变更或中止</b><br>中国大学MOOC平台始终在不断变更和改进服务。中国大学MOOC平台可能会增加或删除部分服务，也可能暂停或彻底停止本项服务。你同意中国大学MOOC平台有权行使上述权利且不需对你或第三方承担任何责任。</p> " +
      "<br><p><b>第四条 帐号使用规则</b><br>你可浏览中国大学MOOC平台上的课程信息，如你希望学习该课程，你需先登录你的帐号，或注册示例邮箱帐号并登录。你在学习课程时登录的帐号是中国大学MOOC平台确认你身份的唯一依据。</p> " +
      "<br><p>你确认：你是具备完全民事权利能力和完全民事行为能力的自然人、法人或其他组织，有能力对你使用中国大学MOOC平台提供的服务的一切行为独立承担责任。若你不具备前述主体资格，中国大学MOOC平台在依据法律规定或本协议约定要求你承担责任时，有权向你的监护人追偿。</p> " +
      "<br><p>你在使用中国大学MOOC平台提供的服务时填写、登录、使用的帐号名称、头像、个人简介等帐号信息资料应遵守法律法规、社会主义制度、国家利益、公民合法权益、公共秩序、社会道德风尚和信息真实性等七条底线，不得在帐号信息资料中出现违法和不良信息，且你保证在填写、登录、使用帐号信息资料时，不得有以下情形：</p><p>（1）违反宪法或法律法规规定的；</p> " +
      "<p>（2）危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；</p> " +
      "<p>（3）损害国家荣誉和利益的，损害公共利益的；</p> " +
      "<p>（4）煽动民族仇恨、民族歧视，破坏民族团结的；</p> " +
      "<p>（5）破坏国家宗教政策，宣扬邪教和封建迷信的；</p><p>（6）散布谣言，扰乱社会秩序，破坏社会稳定的；</p> " +
      "<p>（7）散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；</p> " +
      "<p>（8）侮辱或者诽谤他人，侵害他人合法权益的；</p> " +
      "<p>（9）含有法律、行政法规禁止的其他内容的。</p> " +
      "<br><p>若你登录、使用帐号头像、个人简介等帐号信息资料存在违法和不良信息的，中国大学MOOC平台有权采取通知限期改正、暂停使用等措施。对于冒用关联机构或社会名人登录、使用、填写帐号名称、头像、个人简介的，中国大学MOOC平台有权取消该帐号的使用，并向政府主管部门进行报告。</p> " +
      "<br><p>你应保管好自己的帐号和密码，如因你未保管好自己的帐号和密码而对自己、中国大学MOOC平台或第三方造成损害的，你将自负全部责任。另外，你应对你帐号中的所有活动和事件负全责。你可随时改变帐号的密码。你同意若发现有非法使用你的帐号或出现安全漏洞的情况，立即通告中国大学MOOC，中国大学MOOC将会尽力予以妥善解决。</p> " +
      "<br><p><b>第五条 数据</b><br>除非另有证明，中国大学MOOC平台储存在其服务器上的数据是你使用中国大学MOOC平台提供的服务的唯一有效证据。</p> " +
      "<br> " +
      "<p><b>第六条 中国大学MOOC平台使用规则</b><br>你须对自己在使用中国大学MOOC平台服务过程中的行为承担法律责任。你承担法律责任的形式包括但不限于：对受侵害者进行赔偿；以及在中国大学MOOC平台首先承担了因你的行为导致的行政处罚或侵权损害赔偿责任后，你应给予中国大学MOOC平台等额的赔偿。</p> " +
      "<br><p>你了解并同意，中国大学MOOC平台有权应有权部门的要求，向其提供你提交给中国大学MOOC平台或在使用中国大学MOOC平台提供的服务中存储于中国大学MOOC平台服务器的必要信息。如你涉嫌侵犯他人合法权益，则中国大学MOOC平台有权在初步判断涉嫌侵权行为存在的情况下，向权利人提供关于你的前述必要信息。</p> " +
      "<br><p><b>第七条 隐私制度</b><br>你知悉并同意，为便于向你提供更好的服务，中国大学MOOC平台将在你自愿选择服务或者提供信息的情况下收集你的个人信息，并将这些信息进行整合。在你使用中国大学MOOC平台服务时，服务器会自动记录一些信息，包括但不限于URL、IP地址、浏览器类型、使用语言、访问日期和时间等。为方便你登录或使用中国大学MOOC平台服务，中国大学MOOC平台在有需要时将使用cookies等技术，并将收集到的信息发送到对应的服务器。你可以选择接受或者拒绝cookies。如你选择拒绝cookies，则你有可能无法登录或使用依赖于cookies的服务或者功能。中国大学MOOC平台收集的信息将成为中国大学MOOC平台常规商业档案的一部分，且有可能因为转让、合并、收购、重组等原因而被转移到中国大学MOOC平台的继任公司或者指定的一方。中国大学MOOC平台同意善意使用收集的信息，且采取各项措施保证信息安全。</p> " +
      "<br><p>尊重用户个人隐私是中国大学MOOC平台的一项基本政策。所以，中国大学MOOC平台不会公开或透露你的注册资料及保存在中国大学MOOC平台服务中的非公开内容，除非中国大学MOOC平台在诚信的基础上认为透露这些信息在以下几种情况是必要的：</p> " +
      "<p>（1）事先获得你的明确授权；或</p> " +
      "<p>（2）遵守有关法律规定，包括在国家有关机关查询时，提供你的注册信息、你在示例公司的网页上发布的信息内容及其发布时间、互联网地址或者域名；或</p>" +
      "<p>（3）保持维护中国大学MOOC平台的知识产权和其他重要权利；或</p> " +
      "<p>（4）在紧急情况下竭力维护你个人和社会大众的隐私安全；或</p> " +
      "<p>（5）根据本条款相关规定或者中国大学MOOC平台认为必要的其他情况下。</p> " +
      "<br><p>中国大学MOOC平台可能会与第三方合作向你提供中国大学MOOC平台的相关服务，在此情况下，如该第三方同意承担与中国大学MOOC平台同等的保护用户隐私的责任，则中国大学MOOC平台可将你的信息提供给该第三方。具体隐私政策条款可见<a href=\"http://legal.example/gb/legal.html\">http://legal.example/gb/legal.html</a> 网站上公示的内容。</p><br> " +
      "<p><b>第八条 其他约定</b><br>不可抗力：中国大学MOOC平台对不可抗力导致的损失不承担责任。本服务条款所指不可抗力包括：天灾、法律法规或政府指令的变更，因网络服务特性而特有的原因，例如境内外基础电信运营商的故障、计算机或互联网相关技术缺陷、互联网覆盖范围限制、计算机病毒、黑客攻击等因素，及其他合法范围内的不能预见、不能避免并不能克服的客观情况。</p> " +
      "<br> " +
      "<p>服务中止、中断及终止：中国大学MOOC平台根据自身商业决策等原因可能会选择中止、中断及中止平台服务。如有此等情形发生，中国大学MOOC平台会采取公告的形式通知你。经国家行政或司法机关的生效法律文书确认你存在违法或侵权行为，或者中国大学MOOC平台根据自身的判断，认为你的行为涉嫌违反《示例邮箱帐号服务条款》、本协议内容或中国大学MOOC平台不时公布的使用规则等内容，或涉嫌违反法律法规的规定的，则中国大学MOOC平台有权中止、中断或终止向你提供服务，且无须为此向你或任何第三方承担责任。</p> " +
      "<br> " +
      "<p>所有权及知识产权：中国大学MOOC平台上所有内容，包括但不限于文字、软件、声音、图片、录像、图表、网站架构、网站画面的安排、网页设计、中国大学MOOC平台为你提供的标有“版权所有，禁止转载”字样的课程内容均由中国大学MOOC平台或其他权利人依法拥有其知识产权，包括但不限于著作权、商标权、专利权等。非经中国大学MOOC平台或其他权利人书面同意你不得擅自使用、修改、复制、传播、改变、散布、发行或发表上述内容。如有违反，你同意承担由此给中国大学MOOC平台或其他权利人造成的一切损失。</p> " +
      "<br><p>通知：所有发给你的通知都可通过电子邮件、常规的信件或在网站显著位置公告的方式进行传送。</p> " +
      "<br> " +
      "<p>本协议适用中华人民共和国的法律（不含冲突法）。 当本协议的任何内容与中华人民共和国法律相抵触时，应当以法律规定为准，同时相关内容将按法律规定进行修改或重新解释，而本协议其他部分的法律效力不变。</p> " +
      "<br> " +
      "<p>本协议自发布之日起实施，并构成你和中国大学MOOC平台之间的共识。</p> " +
      "<br><p>中国大学MOOC平台不行使、未能及时行使或者未充分行使本协议或者按照法律规定所享有的权利，不应被视为放弃该权利，也不影响中国大学MOOC在将来行使该权利。</p> " +
      "<br> " +
      "<p>如果你对本协议内容有任何疑问，请发送邮件至我们的客服邮箱：service@mooc.example</p> " +
      "<br> " +
      "</div>";

  /**
   * The extra keys must match the ones read in onCreate. The slide-in animation is applied only
   * when context is an Activity, because overridePendingTransition is an Activity method;
   * onBackPressed plays the matching slide-out.
   */
  public static void start(Context context, boolean isRelogin, boolean isExchangeToKenFailed) {
    Intent intent = new Intent(context, ActivityLogin.class);
    intent.putExtra("key_relogin", isRelogin);
    intent.putExtra("key_is_exchange_mobtoken_failed", isExchangeToKenFailed);
    context.startActivity(intent);
    if (context instanceof Activity) {
      ((Activity) context).overridePendingTransition(
          R.anim.slide_in_from_bottom, R.anim.no_slide);
    }
  }

  /**
   * Must run after setContentView, since each findViewById here looks in the activity_login
   * layout.
   */
  private void initViews() {
    closeButton = findViewById(R.id.close_button);
    registerButton = findViewById(R.id.register);
    neteaseLoginButton = findViewById(R.id.login_netease);
    icoursesLoginButton = findViewById(R.id.login_icourses);
    qqLoginButton = findViewById(R.id.login_qq);
    weiboLoginButton = findViewById(R.id.login_weibo);
    legalInfoView = (TextView) findViewById(R.id.login_legal_info);
    weixinLoginButton = findViewById(R.id.login_weixin);
    weixinContainer = findViewById(R.id.login_weixin_container);

    closeButton.setOnClickListener(this);
    registerButton.setOnClickListener(this);
    neteaseLoginButton.setOnClickListener(this);
    icoursesLoginButton.setOnClickListener(this);
    qqLoginButton.setOnClickListener(this);
    weiboLoginButton.setOnClickListener(this);
    legalInfoView.setOnClickListener(this);
    weixinLoginButton.setOnClickListener(this);

    // loginWithWeixin has no install check of its own, so hiding this container when
    // com.tencent.mm is missing is what keeps the WeChat path from being offered.
    if (!PackageUtils.isAppInstalled(this,
        "com.tencent.mm")) {
      weixinContainer.setVisibility(View.GONE);
    } else {
      weixinContainer.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read before initViews, so the value is set before any click can pass it on.
    isRelogin = getIntent().getBooleanExtra("key_relogin", false);
    setContentView(R.layout.activity_login);
    initViews();
    // When the caller reported a failed token exchange, a dialog is shown over the login screen
    // asking the user to sign in again.
    if (getIntent().getBooleanExtra("key_is_exchange_mobtoken_failed", false)) {
      showExchangeTokenError();
    }
  }

  @Override
  protected void onDestroy() {
    Logger.debug("ActivityLogin", "onDestory");
    // Sets result code 1 with an empty Intent each time the screen is torn down.
    setResult(1, new Intent());
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Slides the screen out downward, the reverse of the animation in start.
    overridePendingTransition(R.anim.no_slide, R.anim.slide_out_to_bottom);
    // Leaving without logging in counts as a logout. The close button also lands here, so both
    // exits reach onLogout with the relogin flag.
    UcmoocApplication.getInstance().onLogout(isRelogin);
  }

  @Override
  public void onClick(View v) {
    // Close works offline. Every other button, including the agreement text held in memory, first
    // needs an available network and otherwise shows the network error.
    if (v.getId() == R.id.close_button) {
      onBackPressed();
    } else if (NetworkMonitor.getInstance().isNetworkAvailable()) {
      // Read once per click. It is null when no account was logged out before, which skips every
      // mismatch dialog below.
      AccountData accountData = AccountData.getLastLogoutAccountData();
      // Any exception from a handler below is logged and shown as a generic login-failure toast.
      try {
        switch (v.getId()) {
          case R.id.register:
            Bundle bundle = new Bundle();
            bundle.putString("key_url",
                "https://reg.example/reg/mobile/innerDomainReg.do?appid=&url=&product=study_client");
            bundle.putString("key_title",
                "注册示例邮箱帐号");
            ActivityBrowser.start(this, bundle);
            Analytics.logEvent(39, "登录注册页点击注册", "");
            break;

          case R.id.login_netease:
            ActivityLoginNetease.start(this, null, isRelogin);
            break;

          case R.id.login_icourses:
            ActivityLoginICourses.start2(this, null, isRelogin);
            break;

          case R.id.login_qq:
            // 4 is the code onSuccess sends for QQ. Example: a last account with code 2 and one
            // pending download task raises the dialog; with no download tasks, QQ login starts
            // directly.
            if (null != accountData && accountData.getLoginType().intValue() != 4
                && !CourseDownloadManager.getInstance().getDownloadTasks().isEmpty()) {
              showAccountMismatchDialog(new CommonDialog.DialogClickListener() {
                @Override
                public void onClick(int i) {
                  // Login goes ahead only when the listener receives 1; any other value leaves the
                  // screen as it is.
                  if (i == 1) {
                    loginWithQq();
                  }
                }
              });
            } else {
              loginWithQq();
            }
            break;

          case R.id.login_weibo:
            // Same check with code 2, matching the Weibo code in onSuccess.
            if (null != accountData && accountData.getLoginType().intValue() != 2
                && !CourseDownloadManager.getInstance().getDownloadTasks().isEmpty()) {
              showAccountMismatchDialog(new CommonDialog.DialogClickListener() {
                @Override
                public void onClick(int i) {
                  if (i == 1) {
                    loginWithWeibo();
                  }
                }
              });
            } else {
              loginWithWeibo();
            }
            break;

          case R.id.login_weixin:
            // Same check with code 6, matching the WeChat code in onSuccess.
            if (null != accountData && accountData.getLoginType().intValue() != 6
                && !CourseDownloadManager.getInstance().getDownloadTasks().isEmpty()) {
              showAccountMismatchDialog(new CommonDialog.DialogClickListener() {
                @Override
                public void onClick(int i) {
                  if (i == 1) {
                    loginWithWeixin();
                  }
                }
              });
            } else {
              loginWithWeixin();
            }
            break;

          case R.id.login_legal_info:
            Bundle b = new Bundle();
            // An empty URL with key_rich_text set makes the browser show legalAgreementHtml.
            b.putString("key_url", "");
            b.putString("key_title", "用户服务协议");
            b.putString("key_rich_text", legalAgreementHtml);
            ActivityBrowser.start(this, b);
            break;

          default:
            break;
        }
      } catch (Exception e) {
        Logger.error("ActivityLogin", e.getMessage());
        ToastUtil.show("登录失败，请尝试其他方式登录", 2);
      }
    } else {
      CommonUtils.showNetworkError();
    }
  }

  @Override
  public void onSuccess(final ThirdLoginManager.LoginPlatform loginType, Object obj) {
    Logger.debug("ActivityLogin", "onSuccess");
    // These defaults leave the token empty for an unlisted platform, which ends in the data-error
    // toast below.
    int requeThirdPartyLoginType = 0;
    String token = "";
    String secret = "";

    switch (loginType) {
      case QQ:
        requeThirdPartyLoginType = 4;
        // QQ delivers a QQData object; only its access token is sent, and the secret stays empty.
        QQData qqData = (QQData) obj;
        token = qqData.accessToken;
        break;

      case SINA:
        requeThirdPartyLoginType = 2;
        // Weibo delivers a Bundle. Token and secret are taken only when the handler is non-null
        // and its a() returns true; otherwise the token stays empty.
        weiboSsoHandler = b_2.a((Bundle) obj);
        if (weiboSsoHandler != null && weiboSsoHandler.a()) {
          token = weiboSsoHandler.c();
          secret = weiboSsoHandler.b();
        }
        break;

      case WEIXIN:
        requeThirdPartyLoginType = 6;
        // WeChat delivers the token directly as a String.
        token = (String) obj;
        break;

      default:
        break;
    }

    if (!TextUtils.isEmpty(token)) {
      // Final copies, so the anonymous callback can pass the token and platform code on to
      // onLogin.
      final String accessToken = token;
      final int platformType = requeThirdPartyLoginType;
      // Sends the platform code, the token, the secret (empty except for Weibo) and the device id,
      // with two empty strings in the remaining slots.
      RequestManager.getInstance().doGetLogin(requeThirdPartyLoginType, token, "", "", secret, CommonUtils.getDeviceId(), new RequestCallback() {
        @Override
        public void onSucceed(Object result) {
          Logger.debug("ActivityLogin", "doGetLoginThirdPlatform onSucceed");
          // A null result or a reply of another type does nothing, and the screen stays open.
          if (result != null && result instanceof LoginData) {
            LoginData loginData = (LoginData) result;
            // Records the session with the access token and platform code, then closes the login
            // screen.
            UcmoocApplication.getInstance().onLogin(loginData, "", accessToken, "", platformType);
            ActivityLogin.this.finish();
          }
        }

        @Override
        public boolean onFailed(VolleyError volleyError, boolean isParseError) {
          Logger.debug("ActivityLogin", "doGetLoginThirdPlatform onFailed");
          // On failure this logs out with false rather than isRelogin, then shows the server
          // message or, when that is empty, a plain failure toast.
          UcmoocApplication.getInstance().onLogout(false);
          String errorMsg = volleyError.getMessage();
          if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.show("登录失败",
                            2);
          } else {
            ToastUtil.show("登录失败：" + errorMsg, 2);
          }
          // The base handler receives true as its parse-error flag, whatever value arrived here.
          return super.onFailed(volleyError, true);
        }
      });
    } else {
      ToastUtil.show("数据错误，请重试", 2);
    }
  }

  @Override
  public void onError(String msg) {
    Logger.debug("ActivityLogin", "onError");
    // Shows the message from the login manager unchanged.
    ToastUtil.show(msg, 2);
  }

  @Override
  public void onCanceled(ThirdLoginManager.LoginPlatform type) {
    Logger.debug("ActivityLogin", "onCanceled");
    ToastUtil.show("取消登录");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.debug("ActivityLogin", "onActivityResult " + resultCode);
    // Forwards each result to ThirdLoginManager, so results of activities started from here reach
    // the login manager as well.
    ThirdLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onEventMainThread(BusEvent event) {
    Logger.debug("ActivityLogin", "onEventMainThread");
    // The base class handles every event first; only type 256 closes this screen.
    super.onEventMainThread(event);
    switch (event.type) {
      case 256:
        // On a relogin, the main screen opens on tab 0 before this one finishes; otherwise the
        // screen just finishes.
        if (isRelogin) {
          ActivityMain.startWithTab(this, 0);
        }
        finish();
        break;
    }
  }

  /**
   * Without the QQ app the web login screen opens and gets the relogin flag; with it, the SDK
   * login runs and reports back to this activity.
   */
  private void loginWithQq() {
    if (!PackageUtils.isAppInstalled(this,
        "com.tencent.mobileqq")) {
      ActivityLoginQQWeb.start(this, isRelogin);
    } else {
      ThirdLoginManager.getInstance().loginQQ(this, this);
    }
  }

  /**
   * Falls back to ActivityLoginWeibo when com.sina.weibo is absent; otherwise the SDK login
   * starts, with this activity as both context and callback.
   */
  private void loginWithWeibo() {
    if (!PackageUtils.isAppInstalled(this, "com.sina.weibo")) {
      ActivityLoginWeibo.start(this, isRelogin);
    } else {
      ThirdLoginManager.getInstance().loginWeibo(ActivityLogin.this, ActivityLogin.this);
    }
  }

  private void loginWithWeixin() {
    // There is no install check here; initViews hides the button when WeChat is missing.
    ThirdLoginManager.getInstance().loginWeixin((ThirdLoginManager.LoginCallback) ActivityLogin.this);
  }

  /**
   * Warns that logging in with another account deletes the previous account's downloads.
   */
  private void showAccountMismatchDialog(CommonDialog.DialogClickListener listener) {
    // The message names the current session user, whose downloads the dialog warns will be
    // removed. The listener receives the button choice, and callers continue only on 1.
    new CommonDialog.CommonDialogBuilder()
        .setTitle("当前帐号与上次登录帐号不一致")
        .setMessage("继续登录将删除原" + AppSession.getInstance().getUserName() + "的下载内容")
        .setMessageColor(getResources().getColor(R.color.color_ff334d))
        .setPositiveButton("继续登录")
        .setNegativeButton("取消")
        .setListener(listener)
        .build()
        .show(getSupportFragmentManager(), "");
  }

  private void showExchangeTokenError() {
    // This single-button notice has no listener set, so pressing it triggers nothing here and the
    // login screen stays open.
    new CommonDialog.CommonDialogBuilder()
        .setTitle("学习数据更新异常，请重新登录")
        .setPositiveButton("知道了")
        .build()
        .show(getSupportFragmentManager(), "exchangeMobToken Failed");
  }
}
