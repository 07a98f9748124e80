/*
 * Maps integer request-type codes to complete endpoint URLs for the app's network requests. A
 * caller passes a RequestType constant to getUrl. Its switch picks a path constant and, in most
 * cases, hands it to getRequestUrl, which adds a protocol and a host chosen by the shared static
 * flag UrlHelper.isOnline. Feedback and the Weibo token call name their host explicitly, and the
 * upload, log and video-report cases return fixed absolute URLs unchanged. getCourseIntroMore
 * separately fills a course id into a web-page template, and nothing is cached, so every call
 * reflects the flag's value at that moment.
 */
package com.netease.edu.ucmooc.request.common;

import com.netease.edu.ucmooc.config.UrlHelper;

/**
 * Holds only static members. Endpoint paths are private and leave the class only through getUrl,
 * while the two push hosts are public fields.
 */
public class RequestUrl {

    // 线上
    private static final String URL_HOST_ONLINE = "www.learning.example/mob";
    /**
     * Host strings carry the /mob path prefix but no protocol and no trailing slash, so protocol +
     * host + path joins them without extra separators. The two-argument getRequestUrl chooses
     * between the online host and this test host by UrlHelper.isOnline.
     */
    private static final String URL_HOST_TEST = "203.0.113.10/mob"; // 测试服
    private static final String URL_HOST_YUFA = "203.0.113.11/mob"; // 预发环境
    private static final String URL_HOST_TEST_WW = "10.241.20.201/mob";
    private static final String URL_HOST_TEST_LL = "10.241.20.110/mob";

    /**
     * Both prefixes already include the "://" separator so they join straight onto a host. Most
     * cases use plain HTTP, while the logon, relogin and Weibo token cases pick HTTPS.
     */
    private static final String PROTOCAL_HTTP = "http://";
    private static final String PROTOCAL_HTTPS = "https://";

    // 新浪微博开放平台域名
    private static final String URL_WEIBO_HOST = "open.weibo.cn";

    private static final String URL_POST_FEEDBACK = "/feedback/v1";
    /**
     * Unlike its neighbours this field is not final, so it is not a compile-time constant and
     * getUrl reads whatever value the field holds at the moment of the call.
     */
    private static String URL_GET_APP_INFO = "/appInfo/v1";
    private static final String URL_GET_VIDEO_AUTHORITY_TOKEN = "/course/getVideoAuthorityToken/v1";
    private static final String URL_GET_LEARN_INFO = "/course/learn/v1";
    private static final String URL_GET_COURSE_SEARCH = "/course/search/v1";
    /**
     * Holds the same string as URL_GET_CATEGORY_TERM_LIST, so TYPE_GET_COURSE_LIST and
     * TYPE_GET_CATEGORY_TERM_LIST resolve to identical URLs; editing one of the two constants does
     * not change the other.
     */
    private static final String URL_GET_COURSE_LIST = "/course/list/v1";
    private static final String URL_GET_COURSE_TIPS = "/course/suggest/v1";
    private static final String URL_GET_COURSE_LEARN = "/course/courseLearn/v1";
    private static final String URL_GET_COURSE_INFO = "/course/info/v1";
    /**
     * Ends in .htm rather than a versioned segment, yet it is joined to the protocol and
     * environment host exactly like the other relative paths.
     */
    private static final String URL_GET_FULL_TEXT_CONTENT = "/course/richText.htm";
    private static final String URL_GET_POST = "/forum/allPosts/v1";
    private static final String URL_SEND_POST = "/forum/addPost/v1";
    private static final String URL_GET_POST_REPLY = "/forum/getHotAndNewReply/v1";
    private static final String URL_GET_POST_REPLY_BY_PAGE = "/forum/getNewReplyWithPagination/v1";
    private static final String URL_GET_REPLY_COMMENT_BY_PAGE = "/forum/getCommentWithPagination/v1";
    /**
     * Holds the same string as URL_FORUM_COMMENT_DETAIL further down, so
     * TYPE_GET_REPLY_COMMENT_DETAIL and TYPE_FORUM_COMMENT_DETAIL reach one endpoint.
     */
    private static final String URL_GET_REPLY_COMMENT_DETAIL = "/forum/getCommentDetail/v1";
    private static final String URL_GET_POST_REPLY_DETAIL = "/forum/getReplyDetail/v1";
    private static final String URL_REPLY_POST = "/forum/addReply/v1";
    private static final String URL_GET_POST_DETAIL = "/forum/getMocPostDetail/v1";
    private static final String URL_REPORT_POST = "/forum/reportPost/v1";
    private static final String URL_REPORT_REPLY = "/forum/reportReply/v1";
    private static final String URL_REPORT_COMMENT = "/forum/reportComment/v1";
    private static final String URL_COMMENT_REPLY = "/forum/addComment/v1";
    private static final String URL_GET_POST_BY_UNIT_ID = "/forum/getPostByUnitId/v1";

    private static final String URL_GET_USER_INFO = "/user/info/v1";
    private static final String URL_GET_MY_COURSE_LIST = "/course/getAllMyCourseList/v1";
    private static final String URL_UPDATE_OFFLINE_LEARN = "/course/saveOfflineContentLearn/v1";
    private static final String URL_GET_FORUM = "/forum/forumList/v1";
    private static final String URL_GET_IDENTIFY = "/user/verifyStudent/v1";
    /**
     * The three logon paths here are always fetched over HTTPS in getUrl, while /logout goes over
     * HTTP; all four still take the environment host from UrlHelper.isOnline.
     */
    private static final String URL_GET_LOGIN = "/logon";
    private static final String URL_LOGIN_EXTERNAL_APP = "/logon/fromExternalApp";
    private static final String URL_LOGIN_ICOURSE = "/logonByIcourse";
    private static final String URL_POST_LOGOUT = "/logout";

    /**
     * Paths under /j/v1/ name an RPC bean and method ending in .rpc. getUrl treats them like any
     * other relative path, with the same protocol and environment host.
     */
    private static final String URL_GET_HOME_PAGE = "/j/v1/mobileMocCourseRPCBean.getHomePageForMobile.rpc";
    private static final String URL_GET_CATEGORY_LIST = "/j/v1/mobileMocCourseRPCBean.getCategByType.rpc";
    private static final String URL_GET_CATEGORY_TOPIC_LIST = "/j/v1/mobileMocCourseRPCBean.getSpecificByCategoryId.rpc";
    private static final String URL_GET_RECOMMEND_CATEGORY = "/j/v1/mobileMocCourseRPCBean.getHomePageIndexCate.rpc";
    private static final String URL_GET_SCHOOL_INFO = "/course/schoolInfoForMobile/v1";
    private static final String URL_GET_CATEGORY_TERM_LIST = "/course/list/v1";
    private static final String URL_GET_SCHOOL_COURSE_LIST = "/course/coursePanelListForMobile/v1";
    private static final String URL_GET_SCHOOL_LECTOR_LIST = "/course/lectorPanelListForMobile/v1";
    private static final String URL_GET_SIGNUP_COURSE = "/course/myMocCourse/v1";
    private static final String URL_MOC_ENROLL_COURSE = "/course/enroll/v1";
    private static final String URL_GET_LIVE_RESOURCE = "/live/getLiveResource/v1";
    private static final String URL_GET_LIVE_SUBSCRIBE_NOTIFY = "/live/doSubscribeById/v1";
    private static final String URL_GET_LIVE_SUBSCRIBE_STATUS = "/live/getSubscribeStatusById/v1";
    private static final String URL_GET_LIVE_RECORD_VIDEO_INFO = "/j/v1/resourceRpcBean.getVideoResourceByLiveId.rpc";
    private static final String URL_GET_LIVE_BUSINESS_EXTEND = "/live/getBusinessLiveExtend/v1";
    private static final String URL_GET_TERM_SCORE = "/course/termScore/v1";
    /**
     * Absolute URLs such as these two identical strings are returned by getUrl as stored. They
     * ignore UrlHelper.isOnline and never receive the /mob prefix, so TYPE_UPLOAD_HEAD_IMAGE and
     * TYPE_UPLOAD_IMAGE yield the same address.
     */
    private static final String URL_UPLOAD_HEAD_IMAGE = "http://upload.learning.example/api/photoUpload2.do";
    private static final String URL_UPLOAD_IMAGE = "http://upload.learning.example/api/photoUpload2.do";
    /**
     * The literal already carries the query string ?op=up, and getUrl returns it without adding a
     * protocol or host.
     */
    private static final String URL_UPLOAD_FILE_FEEDBACK = "http://feedback.portal.example/ft/file.fb?op=up";
    private static final String URL_REPORT_VIDEO_UNIT_BUFFER = "http://analytics.learning.example/report/video/view";
    private static final String URL_RECOMMEND_APP_HOST = "http://app.portal.example";
    private static final String URL_UPDATE_LEARN_PROGRESS = "/course/saveContentLearn/v1";
    private static final String URL_SEARCH_HOT_WORDS = "/course/getHotQueryDatas/v1";
    private static final String URL_GET_COURSE_INTRODUCE = "/course/preview/v1";

    /**
     * The three agreement paths map one-to-one to TYPE_SIGN_AGREEMENT, TYPE_GET_HAS_SIGN_AGREEMENT
     * and TYPE_GET_AGREEMENT, and all of them go over HTTP on the environment host.
     */
    private static final String URL_SIGN_AGREEMENT = "/course/signAgreement/v1";
    private static final String URL_GET_HAS_SIGN_AGREEMENT = "/course/hasSignAgreement/v1";
    private static final String URL_GET_AGREEMENT = "/course/getAgreement/v1";

    private static final String URL_GET_WEIBO_ACCESS_TOKEN = "/2/oauth2/access_token";
    private static final String URL_UPDATE_USER_INFO = "/user/updateMemberInfo/v1";
    private static final String URL_GET_ALL_SCHOOL_INFO = "/course/schoolDtoList/v1";
    private static final String URL_GET_MY_COURSE_PROMOTION_ENTER = "/course/myStudyPagePromotionForMobile/v1";

    // 考试
    private static final String URL_GET_PAPER_DETAIL = "/course/paperDetail/v1";
    /**
     * The exam paths around here map one-to-one to TYPE_GET_PAPER_DETAIL, TYPE_SUBMIT_PAPER,
     * TYPE_SYNC_PAPER_DRAFT and TYPE_GET_QUIZ_INFO in getUrl.
     */
    private static final String URL_SUBMIT_PAPER = "/course/submitPaper/v1";
    private static final String URL_SYNC_PAPER_DRAFT = "/course/savePaper/v1";
    private static final String URL_GET_QUIZ_INFO = "/course/quizInfo/v1";
    private static final String URL_GET_SCHOOL_CLOUD_SERVE = "/course/getAllSpocSchool/v1";
    private static final String URL_GET_MARKED_COURSE_LIST = "/j/v1/mobileMocCollectRPCBean.queryMarkedCourses.rpc";

    //forum
    private static final String URL_GET_FORUM_DETAIL = "/forum/forumDeatil/v1";

    // 论坛消息
    private static final String URL_GET_FORUM_MESSAGE_LIST = "/message/forum/list/v1";
    private static final String URL_MARK_FORUM_ALL_MESSAGE = "/message/forum/markAll/v1";
    private static final String URL_GET_FORUM_NOT_READ_MESSAGE = "/message/forum/unReadMessageCount/v1";
    private static final String URL_GET_FORUM_POST_FROM_PLAYER = "/forum/postCount/v1";
    private static final String URL_FORUM_MARK_VOTE = "/forum/markVote/v1";
    /**
     * Holds the same literal as URL_GET_REPLY_COMMENT_DETAIL; a change to the endpoint path has to
     * be made in both constants to keep the two type codes aligned.
     */
    private static final String URL_FORUM_COMMENT_DETAIL = "/forum/getCommentDetail/v1";
    private static final String URL_DELETE_REPLY = "/forum/deleteReply/v1";
    private static final String URL_DELETE_COMMENT = "/forum/deleteComment/v1";
    private static final String URL_GET_MESSAGE_SWITCH_INFO = "/message/settings/switchInfo/v1";

    // 消息中心
    private static final String URL_GET_MESSAGE_LIST = "/message/list/v2";
    /**
     * The list path above carries a v2 segment while its siblings stay on v1. The version is part
     * of the literal string and getUrl adds nothing to it.
     */
    private static final String URL_GET_MESSAGE_DETAIL = "/message/get/v1";
    private static final String URL_MARK_ONE_MESSAGE = "/message/mark/v1";
    private static final String URL_MARK_ALL_MESSAGE = "/message/markAll/v1";
    private static final String URL_GET_USER_BIND_INFO = "/pushSignature/v1";

    // 通用
    private static final String URL_GET_SHORT_URL = "/urlShorten/v1";
    /**
     * Absolute URL whose own /mob segment is part of the literal; it is returned unchanged and
     * does not follow the environment host.
     */
    private static final String URL_UPLOAD_REPORT_LOG = "http://upload.learning.example/mob/userErrorUpload.do";
    private static final String URL_EXCHANGE_DATA = "/clientDataExchage/v1";

    /**
     * Each of the three message-switch paths has its own type code and is joined to the
     * environment host over HTTP.
     */
    private static final String URL_MESSAGE_SWITCH_SINGLE_TERM = "/message/settings/term/switch/v1";
    private static final String URL_MESSAGE_SWITCH_FORUM = "/message/settings/forum/totalSwitch/v1";
    private static final String URL_MESSAGE_SWITCH_TOTAL_TERM = "/message/settings/term/totalSwitch/v1";

    private static final String URL_GET_DROP_COURSE = "/course/quit/v1";

    private static final String URL_GET_LIVE_ANALYSE_WATCH_DURATION = "/j/v1/mobileMocCourseRPCBean.countWatchDuration.rpc";

    private static final String URL_GET_JOIN_SCHOLARSHIP_PROMOTION = "/j/v1/MobileMocActivityScholarshipRpcBean.getActivityEnrollCountAndStatus.rpc";

    // 课程详情
    private static final String URL_TERM_DOWNLOAD_DELETABLE_CHECK = "/j/v1/mobileMocTermRPCBean.getTermDownloadDeletableMobVos.rpc";
    private static final String URL_GET_COURSE_MARKED = "/j/v1/mobileMocCollectRPCBean.isCourseMarked.rpc";
    private static final String URL_MARK_COURSE = "/j/v1/mobileMocCollectRPCBean.doCollectSwitch.rpc";
    private static final String URL_SYNC_LAST_LEARN_UNITS = "/course/syncLatestLearnUnitList/v1";

    /**
     * Format template with one %s slot for the course id. It is absolute and not final, and
     * getCourseIntroMore fills it without consulting UrlHelper.isOnline.
     */
    private static String URL_COURSE_INTRO_MORE = "http://www.learning.example/course/detail.htm?cid=%s";

    // push
    public static String PUSH_HOST_TEST = "203.0.113.12";
    /**
     * Together with PUSH_HOST_TEST these are public, non-final bare host names with no protocol
     * and no /mob path. getUrl does not read them.
     */
    public static String PUSH_HOST_ONLINE = "push.service.example";

    /**
     * 网课详情页
     */
    public static String getCourseIntroMore(long tid) {
        return String.format(URL_COURSE_INTRO_MORE, tid);
    }

    private static String getRequestUrl(String protocal, String requestLink) {
        if (UrlHelper.isOnline) { return protocal + URL_HOST_ONLINE + requestLink; }
        return protocal + URL_HOST_TEST + requestLink;
    }

    /**
     * This overload skips the environment check and uses the supplied host as given. getUrl routes
     * endpoints bound to one fixed host through it: feedback on the online host and the Weibo
     * token on the Weibo host.
     */
    private static String getRequestUrl(String protocal, String requestLink, String host) {
        return protocal + host + requestLink;
    }

    /**
     * Resolves a code with a single switch. Any code without a case, TYPE_TEST included, falls to
     * default and returns the empty string, not null and not an exception, so callers must handle
     * "". Each case label must be a distinct compile-time constant, and a new endpoint needs a
     * path constant, a unique code in RequestType and a case here.
     */
    public static String getUrl(int requestType) {
        // Every branch of the switch, default included, assigns result, so this starting value is
        // overwritten before the return.
        String result = "";
        switch (requestType) {
            case RequestType.TYPE_POST_FEEDBACK:
                // 反馈始终走线上地址
                result = getRequestUrl(PROTOCAL_HTTP, URL_POST_FEEDBACK, URL_HOST_ONLINE);
                break;
            case RequestType.TYPE_SEARCH_HOT_WORDS:
                result = getRequestUrl(PROTOCAL_HTTP, URL_SEARCH_HOT_WORDS);
                break;
            case RequestType.TYPE_GET_APP_INFO:
                // Reads the non-final URL_GET_APP_INFO field, so the URL reflects the field's
                // current value.
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_APP_INFO);
                break;
            case RequestType.TYPE_GET_VIDEO_AUTHORITY_TOKEN:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_VIDEO_AUTHORITY_TOKEN);
                break;
            case RequestType.TYPE_GET_LEARN_INFO:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_LEARN_INFO);
                break;
            case RequestType.TYPE_GET_COURSE_LEARN:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_COURSE_LEARN);
                break;
            case RequestType.TYPE_GET_COURSE_SEARCH:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_COURSE_SEARCH);
                break;
            case RequestType.TYPE_GET_COURSE_LIST:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_COURSE_LIST);
                break;
            case RequestType.TYPE_GET_COURSE_TIPS:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_COURSE_TIPS);
                break;
            case RequestType.TYPE_GET_COURSE_INFO:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_COURSE_INFO);
                break;
            case RequestType.TYPE_GET_FULL_TEXT_CONTENT:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_FULL_TEXT_CONTENT);
                break;
            case RequestType.TYPE_GET_POST:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_POST);
                break;
            case RequestType.TYPE_SEND_POST:
                result = getRequestUrl(PROTOCAL_HTTP, URL_SEND_POST);
                break;
            case RequestType.TYPE_GET_POST_REPLY:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_POST_REPLY);
                break;
            case RequestType.TYPE_GET_CATEGORY_LIST:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_CATEGORY_LIST);
                break;
            case RequestType.TYPE_GET_CATEGORY_TOPIC_LIST:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_CATEGORY_TOPIC_LIST);
                break;
            case RequestType.TYPE_GET_RECOMMEND_CATEGORY:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_RECOMMEND_CATEGORY);
                break;
            case RequestType.TYPE_GET_HOME_PAGE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_HOME_PAGE);
                break;
            case RequestType.TYPE_GET_SCHOOL_INFO:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_SCHOOL_INFO);
                break;
            case RequestType.TYPE_GET_ALL_SCHOOL_INFO:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_ALL_SCHOOL_INFO);
                break;
            case RequestType.TYPE_GET_CATEGORY_TERM_LIST:
                // Produces the same URL as the TYPE_GET_COURSE_LIST case because both constants
                // hold /course/list/v1.
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_CATEGORY_TERM_LIST);
                break;
            case RequestType.TYPE_GET_SCHOOL_COURSE_LIST:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_SCHOOL_COURSE_LIST);
                break;
            case RequestType.TYPE_GET_SCHOOL_LECTOR_LIST:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_SCHOOL_LECTOR_LIST);
                break;
            case RequestType.TYPE_GET_MY_COURSE_PROMOTION_ENTER:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_MY_COURSE_PROMOTION_ENTER);
                break;
            case RequestType.TYPE_GET_LIVE_RESOURCE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_LIVE_RESOURCE);
                break;
            case RequestType.TYPE_GET_LIVE_SUBSCRIBE_STATUS:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_LIVE_SUBSCRIBE_STATUS);
                break;
            case RequestType.TYPE_GET_LIVE_SUBSCRIBE_NOTIFY:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_LIVE_SUBSCRIBE_NOTIFY);
                break;
            case RequestType.TYPE_GET_LIVE_RECORD_VIDEO_INFO:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_LIVE_RECORD_VIDEO_INFO);
                break;
            case RequestType.TYPE_GET_LIVE_BUSINESS_EXTEND:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_LIVE_BUSINESS_EXTEND);
                break;
            case RequestType.TYPE_GET_LIVE_ANALYSE_WATCH_DURATION:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_LIVE_ANALYSE_WATCH_DURATION);
                break;
            case RequestType.TYPE_MOC_ENROLL_COURSE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_MOC_ENROLL_COURSE);
                break;
            case RequestType.TYPE_GET_SIGNUP_COURSE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_SIGNUP_COURSE);
                break;
            case RequestType.TYPE_GET_USER_INFO:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_USER_INFO);
                break;
            case RequestType.TYPE_GET_IDENTIFY:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_IDENTIFY);
                break;
            case RequestType.TYPE_GET_MY_COURSE_LIST:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_MY_COURSE_LIST);
                break;
            case RequestType.TYPE_GET_JOIN_SCHOLARSHIP_PROMOTION:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_JOIN_SCHOLARSHIP_PROMOTION);
                break;
            case RequestType.TYPE_UPDATE_OFFLINE_LEARN:
                result = getRequestUrl(PROTOCAL_HTTP, URL_UPDATE_OFFLINE_LEARN);
                break;
            case RequestType.TYPE_GET_FORUM:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_FORUM);
                break;
            case RequestType.TYPE_UPLOAD_HEAD_IMAGE:
                // The absolute upload URL is returned as stored. Neither a protocol constant nor
                // the environment host is applied, so this target is the same whichever value
                // UrlHelper.isOnline has.
                result = URL_UPLOAD_HEAD_IMAGE;
                break;
            case RequestType.TYPE_UPLOAD_IMAGE:
                // Same literal as the head-image case, so both upload codes post to one address.
                result = URL_UPLOAD_IMAGE;
                break;
            case RequestType.TYPE_UPLOAD_FILE_FEEDBACK:
                // Returned with its ?op=up query already attached and no environment switch.
                result = URL_UPLOAD_FILE_FEEDBACK;
                break;
            case RequestType.TYPE_UPDATE_LEARN_PROGRESS:
                result = getRequestUrl(PROTOCAL_HTTP, URL_UPDATE_LEARN_PROGRESS);
                break;
            case RequestType.TYPE_GET_POST_REPLY_PAGE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_POST_REPLY_BY_PAGE);
                break;
            case RequestType.TYPE_GET_REPLY_COMMENT_BY_PAGE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_REPLY_COMMENT_BY_PAGE);
                break;
            case RequestType.TYPE_GET_REPLY_COMMENT_DETAIL:
                // Shares its path with the TYPE_FORUM_COMMENT_DETAIL case further down.
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_REPLY_COMMENT_DETAIL);
                break;
            case RequestType.TYPE_GET_POST_REPLY_DETAIL:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_POST_REPLY_DETAIL);
                break;
            case RequestType.TYPE_GET_FORUM_DETAIL:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_FORUM_DETAIL);
                break;
            case RequestType.TYPE_REPLY_POST:
                result = getRequestUrl(PROTOCAL_HTTP, URL_REPLY_POST);
                break;
            case RequestType.TYPE_MESSAGE_SWITCH_TOTAL_TERM:
                result = getRequestUrl(PROTOCAL_HTTP, URL_MESSAGE_SWITCH_TOTAL_TERM);
                break;
            case RequestType.TYPE_MESSAGE_SWITCH_FORUM:
                result = getRequestUrl(PROTOCAL_HTTP, URL_MESSAGE_SWITCH_FORUM);
                break;
            case RequestType.TYPE_MESSAGE_SWITCH_SINGLE_TERM:
                result = getRequestUrl(PROTOCAL_HTTP, URL_MESSAGE_SWITCH_SINGLE_TERM);
                break;
            case RequestType.TYPE_GET_POST_DETAIL:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_POST_DETAIL);
                break;
            case RequestType.TYPE_REPORT_POST:
                result = getRequestUrl(PROTOCAL_HTTP, URL_REPORT_POST);
                break;
            case RequestType.TYPE_REPORT_REPLY:
                result = getRequestUrl(PROTOCAL_HTTP, URL_REPORT_REPLY);
                break;
            case RequestType.TYPE_GET_WEIBO_ACCESS_TOKEN:
                // The only case that pairs HTTPS with a host outside the app's own. The explicit
                // host keeps the Weibo token request off the test and online app hosts.
                result = getRequestUrl(PROTOCAL_HTTPS, URL_GET_WEIBO_ACCESS_TOKEN, URL_WEIBO_HOST);
                break;
            case RequestType.TYPE_UPDATE_USER_INFO:
                result = getRequestUrl(PROTOCAL_HTTP, URL_UPDATE_USER_INFO);
                break;
            case RequestType.TYPE_GET_SHORT_URL:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_SHORT_URL);
                break;
            case RequestType.TYPE_GET_COURSE_INTRODUCE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_COURSE_INTRODUCE);
                break;
            case RequestType.TYPE_UPLOAD_REPORT_LOG:
                // Fixed absolute URL, so log uploads go to the same address whichever value
                // UrlHelper.isOnline has.
                result = URL_UPLOAD_REPORT_LOG;
                break;
            case RequestType.TYPE_EXCHANGE_DATA:
                result = getRequestUrl(PROTOCAL_HTTP, URL_EXCHANGE_DATA);
                break;
            case RequestType.TYPE_SUBMIT_PAPER:
                result = getRequestUrl(PROTOCAL_HTTP, URL_SUBMIT_PAPER);
                break;
            case RequestType.TYPE_DELETE_REPLY:
                result = getRequestUrl(PROTOCAL_HTTP, URL_DELETE_REPLY);
                break;
            case RequestType.TYPE_DELETE_COMMENT:
                result = getRequestUrl(PROTOCAL_HTTP, URL_DELETE_COMMENT);
                break;
            case RequestType.TYPE_COMMENT_REPLY:
                result = getRequestUrl(PROTOCAL_HTTP, URL_COMMENT_REPLY);
                break;
            case RequestType.TYPE_MARK_FORUM_ALL_MESSAGE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_MARK_FORUM_ALL_MESSAGE);
                break;
            case RequestType.TYPE_GET_FORUM_MESSAGE_LIST:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_FORUM_MESSAGE_LIST);
                break;
            case RequestType.TYPE_FORUM_COMMENT_DETAIL:
                result = getRequestUrl(PROTOCAL_HTTP, URL_FORUM_COMMENT_DETAIL);
                break;
            case RequestType.TYPE_GET_SCHOOL_CLOUD_SERVE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_SCHOOL_CLOUD_SERVE);
                break;
            case RequestType.TYPE_SYNC_PAPER_DRAFT:
                result = getRequestUrl(PROTOCAL_HTTP, URL_SYNC_PAPER_DRAFT);
                break;
            case RequestType.TYPE_TERM_DOWNLOAD_DELETABLE_CHECK:
                result = getRequestUrl(PROTOCAL_HTTP, URL_TERM_DOWNLOAD_DELETABLE_CHECK);
                break;
            case RequestType.TYPE_GET_FORUM_POST_FROM_PLAYER:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_FORUM_POST_FROM_PLAYER);
                break;
            case RequestType.TYPE_FORUM_MARK_VOTE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_FORUM_MARK_VOTE);
                break;
            case RequestType.TYPE_GET_FORUM_NOT_READ_MESSAGE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_FORUM_NOT_READ_MESSAGE);
                break;
            case RequestType.TYPE_GET_POST_BY_UNIT_ID:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_POST_BY_UNIT_ID);
                break;
            case RequestType.TYPE_REPORT_COMMENT:
                result = getRequestUrl(PROTOCAL_HTTP, URL_REPORT_COMMENT);
                break;
            case RequestType.TYPE_GET_DROP_COURSE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_DROP_COURSE);
                break;
            case RequestType.TYPE_GET_MESSAGE_LIST:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_MESSAGE_LIST);
                break;
            case RequestType.TYPE_GET_MESSAGE_DETAIL:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_MESSAGE_DETAIL);
                break;
            case RequestType.TYPE_MARK_ONE_MESSAGE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_MARK_ONE_MESSAGE);
                break;
            case RequestType.TYPE_MARK_ALL_MESSAGE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_MARK_ALL_MESSAGE);
                break;
            case RequestType.TYPE_GET_USER_BIND_INFO:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_USER_BIND_INFO);
                break;
            case RequestType.TYPE_GET_MESSAGE_SWITCH_INFO:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_MESSAGE_SWITCH_INFO);
                break;
            case RequestType.TYPE_GET_COURSE_MARKED:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_COURSE_MARKED);
                break;
            case RequestType.TYPE_GET_PAPER_DETAIL:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_PAPER_DETAIL);
                break;
            case RequestType.TYPE_GET_QUIZ_INFO:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_QUIZ_INFO);
                break;
            case RequestType.TYPE_GET_TERM_SCORE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_TERM_SCORE);
                break;
            case RequestType.TYPE_GET_AGREEMENT:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_AGREEMENT);
                break;
            case RequestType.TYPE_GET_HAS_SIGN_AGREEMENT:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_HAS_SIGN_AGREEMENT);
                break;
            case RequestType.TYPE_SIGN_AGREEMENT:
                result = getRequestUrl(PROTOCAL_HTTP, URL_SIGN_AGREEMENT);
                break;
            case RequestType.TYPE_SYNC_LAST_LEARN_UNITS:
                result = getRequestUrl(PROTOCAL_HTTP, URL_SYNC_LAST_LEARN_UNITS);
                break;
            case RequestType.TYPE_MARK_COURSE:
                result = getRequestUrl(PROTOCAL_HTTP, URL_MARK_COURSE);
                break;
            case RequestType.TYPE_GET_MARKED_COURSE_LIST:
                result = getRequestUrl(PROTOCAL_HTTP, URL_GET_MARKED_COURSE_LIST);
                break;
            case RequestType.TYPE_REPORT_UNIT_VIDEO_BUFFER:
                // Fixed absolute URL with no protocol or host added, returned verbatim for the
                // video-buffer report.
                result = URL_REPORT_VIDEO_UNIT_BUFFER;
                break;
            case RequestType.TYPE_GET_LOGIN:
                result = getRequestUrl(PROTOCAL_HTTPS, URL_GET_LOGIN);
                break;
            case RequestType.TYPE_POST_LOGOUT:
                // In the session block, logout is the one case that stays on plain HTTP.
                result = getRequestUrl(PROTOCAL_HTTP, URL_POST_LOGOUT);
                break;
            case RequestType.TYPE_LOGIN_ICOURSE:
                result = getRequestUrl(PROTOCAL_HTTPS, URL_LOGIN_ICOURSE);
                break;
            case RequestType.TYPE_GET_LOGIN_EXTERNAL_APP:
                result = getRequestUrl(PROTOCAL_HTTPS, URL_LOGIN_EXTERNAL_APP);
                break;
            case RequestType.TYPE_HTTPS_LOGIN:
                result = getRequestUrl(PROTOCAL_HTTPS, URL_GET_LOGIN);
                break;
            case RequestType.TYPE_HTTPS_ICOURSE:
                result = getRequestUrl(PROTOCAL_HTTPS, URL_LOGIN_ICOURSE);
                break;
            case RequestType.TYPE_HTTPS_RELOGIN:
                result = getRequestUrl(PROTOCAL_HTTPS, URL_AUTO_RELOGIN);
                break;
            case RequestType.TYPE_HTTPS_LOGIN_EXTERNAL_APP:
                result = getRequestUrl(PROTOCAL_HTTPS, URL_LOGIN_EXTERNAL_APP);
                break;
            case RequestType.TYPE_AUTO_RELOGIN:
                result = getRequestUrl(PROTOCAL_HTTPS, URL_AUTO_RELOGIN);
                break;
            default:
                // Reached by any int without a matching case, including TYPE_TEST and values from
                // outside RequestType.
                result = "";
                break;
        }
        return result;
    }


    /**
     * Integer codes that callers pass to getUrl, written in hex only as notation; the switch
     * compares them by plain int value. Every value used as a case label must stay unique, because
     * two labels with the same value make getUrl fail to compile. TYPE_TEST has no case, so getUrl
     * returns "" for it.
     */
    public static class RequestType {

        /**
         * 各类请求url对应的请求类型
         */
        public static final int TYPE_TEST = 0x01;
        /**
         * The order of declarations here is independent of the order of cases in getUrl. 0x201,
         * for example, is simply the int 513.
         */
        public static final int TYPE_POST_FEEDBACK = 0x201;
        public static final int TYPE_GET_APP_INFO = 0x205;
        public static final int TYPE_GET_VIDEO_AUTHORITY_TOKEN = 0x206;
        public static final int TYPE_GET_LEARN_INFO = 0x207;
        // 客户端拉取服务器所有章的内容
        public static final int TYPE_GET_COURSE_LEARN = 0x21E;
        public static final int TYPE_GET_COURSE_SEARCH = 0x208;
        public static final int TYPE_GET_COURSE_LIST = 0x209;
        public static final int TYPE_GET_COURSE_TIPS = 0x203;
        public static final int TYPE_GET_COURSE_INFO = 0x202;
        public static final int TYPE_GET_FULL_TEXT_CONTENT = 0x220;
        public static final int TYPE_GET_POST = 0x304;
        public static final int TYPE_SEND_POST = 0x302;
        //首页相关
        public static final int TYPE_GET_CATEGORY_LIST = 0x290;
        public static final int TYPE_GET_CATEGORY_TOPIC_LIST = 0x291;
        public static final int TYPE_GET_RECOMMEND_CATEGORY = 0x293;
        public static final int TYPE_GET_HOME_PAGE = 0x20B;
        //学校
        public static final int TYPE_GET_SCHOOL_INFO = 0x20C;
        /**
         * Its URL is identical to the one for TYPE_GET_COURSE_LIST.
         */
        public static final int TYPE_GET_CATEGORY_TERM_LIST = 0x292;

        public static final int TYPE_GET_SCHOOL_COURSE_LIST = 0x214;
        public static final int TYPE_GET_SCHOOL_LECTOR_LIST = 0x215;
        public static final int TYPE_GET_MY_COURSE_PROMOTION_ENTER = 0x242;
        //直播
        public static final int TYPE_GET_LIVE_RESOURCE = 0x280;
        public static final int TYPE_GET_LIVE_SUBSCRIBE_STATUS = 0x281;
        public static final int TYPE_GET_LIVE_SUBSCRIBE_NOTIFY = 0x282;
        public static final int TYPE_GET_LIVE_RECORD_VIDEO_INFO = 0x283;
        public static final int TYPE_GET_LIVE_BUSINESS_EXTEND = 0x284;
        public static final int TYPE_GET_LIVE_ANALYSE_WATCH_DURATION = 0x285;

        public static final int TYPE_MOC_ENROLL_COURSE = 0x20A;
        public static final int TYPE_GET_SIGNUP_COURSE = 0x21D;
        public static final int TYPE_GET_USER_INFO = 0x212;
        public static final int TYPE_GET_IDENTIFY = 0x211;
        public static final int TYPE_GET_MY_COURSE_LIST = 0x20E;
        public static final int TYPE_GET_JOIN_SCHOLARSHIP_PROMOTION = 0x241;

        public static final int TYPE_UPDATE_OFFLINE_LEARN = 0x213;
        public static final int TYPE_GET_FORUM = 0x303;
        public static final int TYPE_UPLOAD_HEAD_IMAGE = 0x231;
        /**
         * Resolves to the same absolute upload URL as TYPE_UPLOAD_HEAD_IMAGE.
         */
        public static final int TYPE_UPLOAD_IMAGE = 0x233;
        public static final int TYPE_SEARCH_HOT_WORDS = 0x204;
        public static final int TYPE_UPLOAD_FILE_FEEDBACK = 0x234;

        public static final int TYPE_UPDATE_LEARN_PROGRESS = 0x216;
        public static final int TYPE_GET_POST_REPLY = 0x306;
        public static final int TYPE_GET_POST_REPLY_PAGE = 0x30C;
        public static final int TYPE_GET_REPLY_COMMENT_BY_PAGE = 0x30E;
        public static final int TYPE_GET_REPLY_COMMENT_DETAIL = 0x30F;
        public static final int TYPE_GET_POST_REPLY_DETAIL = 0x30D;
        public static final int TYPE_REPLY_POST = 0x30A;
        public static final int TYPE_MESSAGE_SWITCH_TOTAL_TERM = 0x23A;
        public static final int TYPE_MESSAGE_SWITCH_FORUM = 0x239;
        public static final int TYPE_MESSAGE_SWITCH_SINGLE_TERM = 0x238;
        public static final int TYPE_GET_POST_DETAIL = 0x305;
        public static final int TYPE_REPORT_POST = 0x307;
        public static final int TYPE_REPORT_REPLY = 0x308;

        /**
         * Its case uses HTTPS together with the Weibo host rather than the environment host.
         */
        public static final int TYPE_GET_WEIBO_ACCESS_TOKEN = 0x105;
        public static final int TYPE_UPDATE_USER_INFO = 0x230;
        public static final int TYPE_COMMENT_REPLY = 0x30B;

        /**
         * These two codes lie well above the rest numerically; 0xa01 is 2561. They need no special
         * handling, since any unused int can serve as a code.
         */
        public static final int TYPE_GET_SHORT_URL = 0xa02;
        public static final int TYPE_GET_COURSE_INTRODUCE = 0x232;
        public static final int TYPE_UPLOAD_REPORT_LOG = 0xa01;
        public static final int TYPE_EXCHANGE_DATA = 0x401;
        public static final int TYPE_SUBMIT_PAPER = 0x23F;
        public static final int TYPE_DELETE_REPLY = 0x316;
        public static final int TYPE_DELETE_COMMENT = 0x317;
        public static final int TYPE_MARK_FORUM_ALL_MESSAGE = 0x311;
        public static final int TYPE_GET_FORUM_MESSAGE_LIST = 0x310;
        public static final int TYPE_FORUM_COMMENT_DETAIL = 0x315;
        public static final int TYPE_GET_SCHOOL_CLOUD_SERVE = 0x217;
        public static final int TYPE_SYNC_PAPER_DRAFT = 0x23E;
        public static final int TYPE_TERM_DOWNLOAD_DELETABLE_CHECK = 0x243;
        public static final int TYPE_GET_FORUM_POST_FROM_PLAYER = 0x313;
        public static final int TYPE_FORUM_MARK_VOTE = 0x314;
        public static final int TYPE_GET_FORUM_NOT_READ_MESSAGE = 0x312;
        public static final int TYPE_GET_POST_BY_UNIT_ID = 0x301;
        public static final int TYPE_REPORT_COMMENT = 0x309;
        public static final int TYPE_GET_FORUM_DETAIL = 0x318;

        public static final int TYPE_GET_DROP_COURSE = 0x210;

        public static final int TYPE_GET_MESSAGE_LIST = 0x218;
        public static final int TYPE_GET_MESSAGE_DETAIL = 0x219;
        public static final int TYPE_MARK_ONE_MESSAGE = 0x21A;
        public static final int TYPE_MARK_ALL_MESSAGE = 0x21B;
        public static final int TYPE_GET_USER_BIND_INFO = 0x21C;
        public static final int TYPE_GET_MESSAGE_SWITCH_INFO = 0x23B;

        public static final int TYPE_GET_PAPER_DETAIL = 0x23D;
        public static final int TYPE_GET_QUIZ_INFO = 0x23C;

        public static final int TYPE_GET_TERM_SCORE = 0x240;

        public static final int TYPE_GET_AGREEMENT = 0x236;
        public static final int TYPE_GET_HAS_SIGN_AGREEMENT = 0x235;
        public static final int TYPE_SIGN_AGREEMENT = 0x237;
        public static final int TYPE_GET_ALL_SCHOOL_INFO = 0x20D;

        public static final int TYPE_GET_MARKED_COURSE_LIST = 0x246;
        public static final int TYPE_GET_COURSE_MARKED = 0x244;
        /**
         * Written with a lowercase hex digit: 0x21f equals 0x21F, one above TYPE_GET_COURSE_LEARN
         * at 0x21E, so the two stay distinct.
         */
        public static final int TYPE_SYNC_LAST_LEARN_UNITS = 0x21f;
        public static final int TYPE_MARK_COURSE = 0x245;

        /**
         * Maps to an absolute URL that getUrl returns unchanged, without an environment host.
         */
        public static final int TYPE_REPORT_UNIT_VIDEO_BUFFER = 0x247;

        /**
         * In this session block every code except TYPE_POST_LOGOUT resolves to an HTTPS URL, so an
         * HTTPS in a code's name is not what decides the protocol.
         */
        public static final int TYPE_GET_LOGIN = 0x100;
        public static final int TYPE_POST_LOGOUT = 0x101;
        public static final int TYPE_LOGIN_ICOURSE = 0x107;
        public static final int TYPE_GET_LOGIN_EXTERNAL_APP = 0x102;
        public static final int TYPE_HTTPS_LOGIN = 0x901;
        public static final int TYPE_HTTPS_ICOURSE = 0x902;
        public static final int TYPE_HTTPS_RELOGIN = 0x903;
        public static final int TYPE_HTTPS_LOGIN_EXTERNAL_APP = 0x904;
        public static final int TYPE_AUTO_RELOGIN = 0x106;
    }

    /**
     * 登录静默授权
     */
    private static final String URL_AUTO_RELOGIN = "/autoRelogon/v1";
}
