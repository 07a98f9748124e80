/*
 * Routes the app's network calls through one lazily created instance that owns a single Volley
 * RequestQueue and a SparseArray of pending work keyed by callback id. Each public do* method
 * reads the id from its RequestCallback and builds a typed request. The request's success listener
 * forwards the parsed result to onResponse, and its error listener comes from createErrorListener.
 * The method then hands the request to postRequest, which records the request and callback pair
 * before queueing. When a result or error arrives, the pair is looked up by that id, the callback
 * gets at most one of onSucceed or onFailed, and the entry is removed. The int returned to callers
 * is that same id, the handle that cancelRequest and removeCallback expect.
 */
package com.netease.edu.ucmooc.request.common;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.netease.edu.study.live.request.result.GetLiveBusinessExtendResult;
import com.netease.edu.study.live.request.result.GetLiveResourceResult;
import com.netease.edu.study.live.request.result.GetLiveSubscribeNotifyResult;
import com.netease.edu.study.live.request.result.GetLiveSubscribeStatusResult;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.category.model.request.AllCategoryPackage;
import com.netease.edu.ucmooc.category.model.request.CategoryCourseListPackage;
import com.netease.edu.ucmooc.category.model.request.TopicPackage;
import com.netease.edu.ucmooc.category.request.GetAllCategoryRequest;
import com.netease.edu.ucmooc.category.request.GetCategoryCourseListReq;
import com.netease.edu.ucmooc.category.request.GetCategoryTopicListReq;
import com.netease.edu.ucmooc.model.AgreementPackage;
import com.netease.edu.ucmooc.model.AllSchoolPackage;
import com.netease.edu.study.model.app.AppVersionInfo;
import com.netease.edu.ucmooc.model.BooleanResult;
import com.netease.edu.ucmooc.model.CourseIntroducePackage;
import com.netease.edu.ucmooc.model.FileFeedback;
import com.netease.edu.ucmooc.model.HasSignAgreementPackage;
import com.netease.edu.ucmooc.model.HomePagePackage;
import com.netease.edu.ucmooc.model.IdentifyResultPackage;
import com.netease.edu.ucmooc.model.LastLearnUnitsPackage;
import com.netease.edu.ucmooc.model.LiveRecordVideoInfo;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.model.MessageSwitchInfoPackage;
import com.netease.edu.ucmooc.model.MobMessagePackage;
import com.netease.edu.ucmooc.model.MocCourseListPackage;
import com.netease.edu.ucmooc.model.MocCoursePackage;
import com.netease.edu.ucmooc.model.MyCoursePromotionInfoPackage;
import com.netease.edu.ucmooc.model.MyMarkedCourseData;
import com.netease.edu.ucmooc.model.PromotionJoinStatusPackage;
import com.netease.edu.ucmooc.model.RecommendCategoryPackage;
import com.netease.edu.ucmooc.model.SchoolCloudServePackage;
import com.netease.edu.ucmooc.model.SchoolCourseListPackage;
import com.netease.edu.ucmooc.model.SchoolInfoPackage;
import com.netease.edu.ucmooc.model.SchoolLectorListPackage;
import com.netease.edu.ucmooc.model.SearchHotWords;
import com.netease.edu.ucmooc.model.SearchResultPackage;
import com.netease.edu.ucmooc.model.SearchSuggestionsPackage;
import com.netease.edu.ucmooc.model.SignUpCoursesPackage;
import com.netease.edu.study.model.course.TermDownloadDeletableMobVo;
import com.netease.edu.ucmooc.model.TermScoreInfoPackage;
import com.netease.edu.ucmooc.model.UploadImageResponseData;
import com.netease.edu.ucmooc.model.UploadUserHeadImageResponseData;
import com.netease.edu.ucmooc.model.UserBindInfo;
import com.netease.edu.ucmooc.model.UserInfoPackage;
import com.netease.edu.ucmooc.model.UserInfoUpdate;
import com.netease.edu.ucmooc.model.VideoAuthorityToken;
import com.netease.edu.ucmooc.model.WeiboToken;
import com.netease.edu.ucmooc.model.db.MobMessageDto;
import com.netease.edu.ucmooc.model.db.MocLessonLearnRecord;
import com.netease.edu.ucmooc.model.db.MyCourseData;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitLearnDto;
import com.netease.edu.ucmooc.model.dto.PhotoUrlGidDto;
import com.netease.edu.ucmooc.model.forum.CommentDetailPackage;
import com.netease.edu.ucmooc.model.forum.ForumHomeResultPackage;
import com.netease.edu.ucmooc.model.forum.MocCommentDto;
import com.netease.edu.ucmooc.model.forum.MocForumDtoPackage;
import com.netease.edu.ucmooc.model.forum.MocReplyDto;
import com.netease.edu.ucmooc.model.forum.PostByUnitIdResultPackage;
import com.netease.edu.ucmooc.model.forum.PostDetailPackage;
import com.netease.edu.ucmooc.model.forum.PostNumberFromPlayerPackage;
import com.netease.edu.ucmooc.model.forum.PostReplyPackage;
import com.netease.edu.ucmooc.model.forum.PostResultPackage;
import com.netease.edu.ucmooc.model.forum.ReplyCommentPackage;
import com.netease.edu.ucmooc.model.forum.ReplyDetailPackage;
import com.netease.edu.ucmooc.quiz.model.MocAnswerDto;
import com.netease.edu.ucmooc.quiz.model.MocPaperDto;
import com.netease.edu.ucmooc.quiz.model.PaperPackage;
import com.netease.edu.ucmooc.quiz.model.QuizInfoPackage;
import com.netease.edu.ucmooc.quiz.request.GetQuizInfoReq;
import com.netease.edu.ucmooc.quiz.request.PaperDetailReq;
import com.netease.edu.ucmooc.quiz.request.SubmitPaperReq;
import com.netease.edu.ucmooc.quiz.request.SyncDraftReq;
import com.netease.edu.ucmooc.request.AppInfoRequest;
import com.netease.edu.ucmooc.request.AutoReloginRequest;
import com.netease.edu.ucmooc.request.CheckMarkedCourseReq;
import com.netease.edu.ucmooc.request.CourseIntroduceRequest;
import com.netease.edu.ucmooc.request.CourseSearchRequest;
import com.netease.edu.ucmooc.request.DeleteCommentRequest;
import com.netease.edu.ucmooc.request.DeleteReplyRequest;
import com.netease.edu.ucmooc.request.EnrollCourseRequest;
import com.netease.edu.ucmooc.request.ExchangePublicKeyRequest;
import com.netease.edu.ucmooc.request.FeedbackRequest;
import com.netease.edu.ucmooc.request.FilePostRequest;
import com.netease.edu.ucmooc.request.GetAgreenmentRequest;
import com.netease.edu.ucmooc.request.GetAllSchoolRequest;
import com.netease.edu.ucmooc.request.GetBindUserInfoReq;
import com.netease.edu.ucmooc.request.GetCourseDetailRequest;
import com.netease.edu.ucmooc.request.GetCourseListRequest;
import com.netease.edu.ucmooc.request.GetDropCourseRequest;
import com.netease.edu.ucmooc.request.GetForumDetailRequest;
import com.netease.edu.ucmooc.request.GetForumMessageListRequest;
import com.netease.edu.ucmooc.request.GetForumPostFromPlayerRequest;
import com.netease.edu.ucmooc.request.GetForumUnReadMsgCountRequest;
import com.netease.edu.ucmooc.request.GetForumsRequest;
import com.netease.edu.ucmooc.request.GetHasSignAgreementRequest;
import com.netease.edu.ucmooc.request.GetHomePageDataReq;
import com.netease.edu.ucmooc.request.GetIdentifyRequest;
import com.netease.edu.ucmooc.request.GetJoinScholarshipPromotionRequest;
import com.netease.edu.ucmooc.request.GetLearnInfoRequest;
import com.netease.edu.ucmooc.request.GetLiveAnalyseWatchDurationRequest;
import com.netease.edu.ucmooc.request.GetLiveBusinessExtendRequest;
import com.netease.edu.ucmooc.request.GetLiveRecordVideoInfoRequest;
import com.netease.edu.ucmooc.request.GetLiveResourceRequest;
import com.netease.edu.ucmooc.request.GetLiveSubscribeNotifyRequest;
import com.netease.edu.ucmooc.request.GetLiveSubscribeStatusRequest;
import com.netease.edu.ucmooc.request.GetMessageDetailReq;
import com.netease.edu.ucmooc.request.GetMessageListReq;
import com.netease.edu.ucmooc.request.GetMessageSwitchInfoReq;
import com.netease.edu.ucmooc.request.GetMyCourseListRequest;
import com.netease.edu.ucmooc.request.GetMyCoursePromotionEnterRequest;
import com.netease.edu.ucmooc.request.GetMyMarkedCourseReq;
import com.netease.edu.ucmooc.request.GetPostByUnitIdRequest;
import com.netease.edu.ucmooc.request.GetPostCommentDetailRequest;
import com.netease.edu.ucmooc.request.GetPostDetailRequest;
import com.netease.edu.ucmooc.request.GetPostListRequest;
import com.netease.edu.ucmooc.request.GetPostReplyDetailRequest;
import com.netease.edu.ucmooc.request.GetPostReplyPageRequest;
import com.netease.edu.ucmooc.request.GetPostReplyRequest;
import com.netease.edu.ucmooc.request.GetRecommendCategoryListReq;
import com.netease.edu.ucmooc.request.GetReplyCommentRequest;
import com.netease.edu.ucmooc.request.GetSchoolCloudServeReq;
import com.netease.edu.ucmooc.request.GetSchoolCourseListReq;
import com.netease.edu.ucmooc.request.GetSchoolInfoRequest;
import com.netease.edu.ucmooc.request.GetSchoolLectorListReq;
import com.netease.edu.ucmooc.request.GetShareShortUrlRequest;
import com.netease.edu.ucmooc.request.GetSignUpCoursesReq;
import com.netease.edu.ucmooc.request.GetTermScoreReq;
import com.netease.edu.ucmooc.request.GetUserInfoReq;
import com.netease.edu.ucmooc.request.GetVideoAuthorityReq;
import com.netease.edu.ucmooc.request.LoginExternalAppRequest;
import com.netease.edu.ucmooc.request.LoginICourseRequest;
import com.netease.edu.ucmooc.request.LoginRequest;
import com.netease.edu.ucmooc.request.LogoutRequest;
import com.netease.edu.ucmooc.request.MarkCourseReq;
import com.netease.edu.ucmooc.request.MarkForumMessageRequest;
import com.netease.edu.ucmooc.request.MarkSysMsgReq;
import com.netease.edu.ucmooc.request.OfflineLearnRequest;
import com.netease.edu.ucmooc.request.PostCommentRequest;
import com.netease.edu.ucmooc.request.PostMarkVoteRequest;
import com.netease.edu.ucmooc.request.PostReplyRequest;
import com.netease.edu.ucmooc.request.PostReportCommentRequest;
import com.netease.edu.ucmooc.request.PostReportPostRequest;
import com.netease.edu.ucmooc.request.PostReportReplyRequest;
import com.netease.edu.ucmooc.request.PostSendRequest;
import com.netease.edu.ucmooc.request.ReportUnitVideoBufferRequest;
import com.netease.edu.ucmooc.request.SearchHotWordsRequest;
import com.netease.edu.ucmooc.request.SearchSuggestionsRequest;
import com.netease.edu.ucmooc.request.SignAgreementRequest;
import com.netease.edu.ucmooc.request.SyncLastLearnUnitRequest;
import com.netease.edu.ucmooc.request.TermsCheckDownloadDeletableReq;
import com.netease.edu.ucmooc.request.UpdateLearnProgressRequest;
import com.netease.edu.ucmooc.request.UpdateMessageSwitchForumReq;
import com.netease.edu.ucmooc.request.UpdateMessageSwitchSingleTermReq;
import com.netease.edu.ucmooc.request.UpdateMessageSwitchTotalTermReq;
import com.netease.edu.ucmooc.request.UpdateUserInfoReq;
import com.netease.edu.ucmooc.request.UploadImageReq;
import com.netease.edu.ucmooc.request.UploadReportLogRequest;
import com.netease.edu.ucmooc.request.UploadUserHeadImageReq;
import com.netease.edu.ucmooc.request.WeiboTokenRequest;

import java.io.File;
import java.util.Collection;
import java.util.List;

/**
 * Every caller shares the queue and the pending table through getInstance, so a cancelAll issued
 * by any screen detaches callbacks registered by every other screen as well.
 */
public class RequestManager {
    /**
     * Set by the first getInstance call and never cleared or replaced anywhere in this class, so
     * the queue built in the constructor lives as long as the process.
     */
    private static RequestManager sInstance = null;

    /**
     * Built once in the constructor and used by every do* method, postRequest and repostRequest.
     * The mRequests table declared next holds, per callback id, the posted request and its
     * callback. An entry exists from the moment postRequest runs until a result or error for that
     * id is delivered, removeCallback drops it, or cancelAll clears the whole table.
     */
    private RequestQueue mRequestQueue = null;
    //<requestId, <Request, RequestCallback-Pair>>
    private SparseArray<RequestAndCallbackPair> mRequests
        = new SparseArray<RequestAndCallbackPair>();

    /**
     * The first call constructs the instance, and later calls return that same object, so all
     * requests go into one queue and all callbacks into one table.
     */
    public static RequestManager getInstance() {
        if (sInstance == null) {
            sInstance = new RequestManager();
        }
        return sInstance;
    }

    /**
     * Private, so the only instance is the one getInstance creates. The queue factory receives
     * UcmoocApplication.getInstance(), so the first getInstance call has to happen after that
     * application instance is available.
     */
    private RequestManager() {
        mRequestQueue = com.a.a.a.m.newRequestQueue(UcmoocApplication.getInstance());
        com.a.a.a.m.a(true);
    }

    /**
     * The pair is registered before the request is queued, so a result delivered right away still
     * finds its entry. The key is callback.getId() read again here, while the caller's listeners
     * captured the value from an earlier getId call. The two only line up if getId returns the
     * same value on repeated calls for one callback. SparseArray.put replaces any entry under the
     * same key, so posting twice with one still-pending callback leaves only the newer request in
     * the table. Whichever of the two answers first completes the callback, and the other answer
     * is dropped.
     */
    private int postRequest(final Request<?> request, RequestCallback callback) {
        int requestId = callback.getId();
        mRequests.put(requestId, new RequestAndCallbackPair(request, callback));
        // The returned int is the callback id used as the mRequests key, which is what
        // cancelRequest and removeCallback look pairs up by.
        mRequestQueue.add(request);
        return requestId;
    }

    /**
     * The requestId captured here is the only link between a failure and its callback. Both
     * overloads look the pair up at delivery time, call onFailed with false as the second
     * argument, and then remove the entry, so an id is reported at most once. If the id is no
     * longer tracked because it was answered, removed or cleared, the error is ignored.
     */
    private UcmoocErrorListener createErrorListener(final int requestId) {
        UcmoocErrorListener errorListener = new UcmoocErrorListener() {
            // Coded variant: code and subCode are not passed on, so the callback sees only the
            // VolleyError, exactly as with the plain variant below.
            @Override
            public void onErrorResponse(int code, int subCode, VolleyError error) {
                // The lookup runs when the error arrives rather than when the listener was built,
                // so a removeCallback or cancelAll issued after posting suppresses this report.
                RequestAndCallbackPair pair = mRequests.get(requestId);
                if (pair != null) {
                    pair.second.onFailed(error, false);
                    if (!pair.second.isSuperOnFailedCalled()) {
                    }
                    // Removal follows onFailed, so while onFailed runs the entry is still in
                    // mRequests and the id still looks tracked to code called from inside the
                    // callback.
                    mRequests.remove(requestId);
                }
            }

            // Plain variant without codes; it keeps the same order of lookup, report and remove,
            // and passes the same false flag.
            @Override
            public void onErrorResponse(VolleyError error) {
                RequestAndCallbackPair pair = mRequests.get(requestId);
                if (pair != null) {
                    pair.second.onFailed(error, false);
                    mRequests.remove(requestId);
                }
            }
        };
        return errorListener;
    }

    /**
     * Shared success path for every do* method. The result arrives as a plain Object, so the
     * callback must cast it to the type the matching request produces: for example LoginData after
     * doGetLogin, or null after any Void-typed request. An id missing from the table means the
     * caller detached or everything was cleared, and the result is dropped without notice.
     */
    private void onResponse(int requestId, Object object) {
        RequestAndCallbackPair pair = mRequests.get(requestId);
        if (pair != null) {
            // onSucceed runs before the entry is removed; if onSucceed throws, the removal below
            // is skipped and the id stays in the table.
            pair.second.onSucceed(object);
            mRequests.remove(requestId);
        }
    }

    // 重新发送请求
    public int repostRequest(final Request<?> request) {
        // Adds the request straight to the queue without touching mRequests. It returns the
        // queue's sequence number rather than a callback id, so that value cannot be used with
        // cancelRequest or removeCallback. If the request was first built by a do* method, its
        // listeners still carry the original id and report only while that id is tracked. After a
        // result or error has removed the id, the resent request's outcome reaches no callback,
        // and cancelAll does not cancel it either.
        return mRequestQueue.add(request).getSequence();
    }

    /**
     * Cancels every tracked request, then clears the tracking map, so their late results are not
     * delivered under reused ids.
     * RequestCallback.resetId() is called after the map is emptied.
     */
    public void cancelAll() {
        // Every tracked request is cancelled first and the table is emptied afterwards in one
        // call. Removing entries inside this index-based loop would shift later entries down and
        // skip some of them.
        for (int i = 0; i < mRequests.size(); i++) {
            ((Request<?>) mRequests.valueAt(i).first).cancel();
        }
        mRequests.clear();
        RequestCallback.resetId();
    }

    /**
     * Cancels the queued request but leaves its pair in mRequests. The entry goes away only when a
     * result or error for the id reaches onResponse or the error listener, or through
     * removeCallback or cancelAll. Ids that are not in the table, such as the sequence numbers
     * from repostRequest, are ignored.
     */
    public void cancelRequest(int requestId) {
        RequestAndCallbackPair pair = mRequests.get(requestId);
        if (pair != null) {
            ((Request<?>) pair.first).cancel();
        }
    }

    /**
     * Detaches the callback without cancelling the request: the network work goes on, but its
     * result or error finds no entry and is discarded. Removing an id that is not present changes
     * nothing.
     */
    public void removeCallback(int requestId) {
        mRequests.remove(requestId);
    }

    /**是否有未完成的请求*/
    public boolean hasNotFinishedRequest(final Request<?> request) {
        // Starts as false, so an empty table reports no pending work. The scan looks at every
        // tracked pair and stops at the first one that is not finished.
        boolean hasNotFinishedRequest = false;
        for (int i = 0; i < mRequests.size(); i++) {
            // postRequest only ever stores a Request<?> as pair.first, so this cast matches what was
            // put in.
            Request<?> req = (Request<?>) mRequests.valueAt(i).first;
            // UcmoocRequestBase requests report completion through their own isRequestFinished
            // flag. Any other Request falls back to Volley's hasHadResponseDelivered, which turns
            // true only once a response has been delivered for it.
            if (req instanceof UcmoocRequestBase) {
                if (!((UcmoocRequestBase)req).isRequestFinished()) {
                    hasNotFinishedRequest = true;
                    break;
                }
            } else if (!req.hasHadResponseDelivered()) {
                hasNotFinishedRequest = true;
                break;
            }
        }
        return hasNotFinishedRequest;
    }

    // callback方式处理http请求
    // 获取String数据
    public int doGetStringRequest(String url, RequestCallback callback, String tag) {
        // The id is read once and captured by the listener. postRequest reads it again for the
        // table key and returns it, so the method's result equals this requestId only when getId
        // is stable.
        final int requestId = callback.getId();
        // The url, the success listener, the error listener built for this id and the tag are
        // passed in that order. The String delivered to the listener reaches onSucceed unchanged.
        final com.a.a.a.l request = new com.a.a.a.l(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        RequestManager.this.onResponse(requestId, result);
                    }
                },
                createErrorListener(requestId), tag);
        return postRequest(request, callback);
    }

    // 获取String数据，但是不缓存
    public int doGetStringRequestNoCache(String url, RequestCallback callback, String tag) {
        // Same construction as doGetStringRequest, with one difference: caching is switched off on
        // the request before it is queued.
        final int requestId = callback.getId();
        final com.a.a.a.l request = new com.a.a.a.l(
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId),
                tag);
        // With shouldCache false, Volley neither serves this request from its cache nor stores the
        // response, so every call goes to the network.
        request.setShouldCache(false);

        return postRequest(request, callback);
    }

    // 获取Bitmap数据
    public int doGetBitmap(String url, RequestCallback callback){
        // In Volley's ImageRequest, zero for both the maximum width and the maximum height means
        // no size limit, so the bitmap is decoded at the dimensions the server sends.
        final int requestId = callback.getId();
        // The 0, 0 and null arguments are passed to ImageRequest unchanged. The Bitmap reaches the callback
        // untouched through onResponse.
        ImageRequest imageRequest = new ImageRequest(
                url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        RequestManager.this.onResponse(requestId, bitmap);
                    }
                },
                0,
                0,
                null,
                createErrorListener(requestId)
        );

        // ImageRequest is a Request<Bitmap>, so it fits postRequest's Request<?> parameter like
        // the custom request classes, and it is tracked and cancelled the same way.
        return postRequest(imageRequest, callback);
    }

    // 获取app版本信息
    public int doGetAppInfo(RequestCallback callback) {
        // The request is built from its two listeners alone; the AppVersionInfo it produces is
        // what onSucceed receives.
        final int requestId = callback.getId();
        AppInfoRequest request = new AppInfoRequest(
                new Response.Listener<AppVersionInfo>() {
                    @Override
                    public void onResponse(AppVersionInfo result) {
                        RequestManager.this.onResponse(requestId, result);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 登录
    public int doGetLogin(int type, String id, String token, String imId, String partnerId, String imToken, RequestCallback callback) {
        // All six login values go to LoginRequest in the order received, with type first. The
        // LoginData it yields is passed through, and the returned id is the handle for cancelling
        // a login still in progress.
        final int requestId = callback.getId();

        LoginRequest request = new LoginRequest(
                type,
                id,
                token,
                imId,
                partnerId,
                imToken,
                new Response.Listener<LoginData>() {
                    @Override
                    public void onResponse(LoginData result) {
                        RequestManager.this.onResponse(requestId, result);
                    }
                },
                createErrorListener(requestId)
        );
        return postRequest(request, callback);
    }

    /**
     * The argument order differs from doGetLogin: the tag comes before the token here. The success
     * type is again LoginData, so callers can share one success handler across the three login
     * paths.
     */
    public int doLoginICourse(String tag, String token, RequestCallback callback) {
        final int requestId = callback.getId();
        LoginICourseRequest request = new LoginICourseRequest(tag, token,
                new Response.Listener<LoginData>() {
                    @Override
                    public void onResponse(LoginData result) {
                        RequestManager.this.onResponse(requestId, result);
                    }
                }, createErrorListener(requestId));

        return postRequest(request, callback);
    }

    /**
     * authCode and state are forwarded as given, and the result is LoginData, as with the other
     * login methods.
     */
    public int doLoginExternalApp(String authCode, String state, RequestCallback callback) {
        final int requestId = callback.getId();

        LoginExternalAppRequest request = new LoginExternalAppRequest(authCode, state,
                new Response.Listener<LoginData>() {
                    @Override
                    public void onResponse(LoginData result) {
                        RequestManager.this.onResponse(requestId, result);
                    }
                },
                createErrorListener(requestId));

        return postRequest(request, callback);
    }

    // 注销
    public int doLogout(RequestCallback callback){
        // The Integer produced by LogoutRequest is what onSucceed receives. Logging out does not
        // call cancelAll here, so requests posted earlier keep their callbacks until they finish
        // or are removed.
        final int requestId = callback.getId();
        LogoutRequest request = new LogoutRequest(
                new Response.Listener<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 自动重登录
    public int doAutoRelogin(RequestCallback callback) {
        // Takes no credentials: AutoReloginRequest is built from listeners only, and its String
        // result is delivered unchanged.
        final int requestId = callback.getId();
        AutoReloginRequest request = new AutoReloginRequest(
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取weibo token
    public int doGetWeiboToken(String uid, RequestCallback callback) {
        // The uid is the only input, and the WeiboToken parsed by the request is passed to the
        // callback as is.
        final int requestId = callback.getId();
        WeiboTokenRequest request = new WeiboTokenRequest(
                uid,
                new Response.Listener<WeiboToken>() {
                    @Override
                    public void onResponse(WeiboToken result) {
                        RequestManager.this.onResponse(requestId, result);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 发送问题反馈
    public int doPostFeedback(String subject, String content, String type,
            String statInfo, String contact, RequestCallback callback) {

        // Success carries no data. The listener is typed Void, and a Void value can only be null,
        // so onSucceed is always called with null. A caller can tell success from failure only by
        // which callback method fires.
        final int requestId = callback.getId();

        FeedbackRequest request = new FeedbackRequest(
                subject,
                content,
                type,
                statInfo,
                contact,
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void result) {
                        RequestManager.this.onResponse(requestId, result);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 上传反馈文件
    public int doUploadFileFeedback(byte[] mBuffer, RequestCallback callback) {
        // The buffer goes to FilePostRequest without any check here, so an empty or null array is
        // left to that class to handle. The FileFeedback it returns is delivered.
        final int requestId = callback.getId();

        FilePostRequest request = new FilePostRequest(
                mBuffer,
                new Response.Listener<FileFeedback>() {
                    @Override
                    public void onResponse(FileFeedback result) {
                        RequestManager.this.onResponse(requestId, result);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    /**
     * 上报日志
     * @param fileContent 文件内容
     */
    public int doUploadReportLog(byte[] fileContent, String tag, RequestCallback callback) {
        // The response type here is Gson's JsonObject, not a model class. onSucceed receives it as is.
        final int requestId = callback.getId();
        // fileContent and tag are forwarded in that order; the returned id can be used to detach
        // the callback if the upload is no longer of interest.
        UploadReportLogRequest request = new UploadReportLogRequest(
                fileContent,
                tag,
                new Response.Listener<com.google.gson.JsonObject>() {
                    @Override
                    public void onResponse(com.google.gson.JsonObject result) {
                        RequestManager.this.onResponse(requestId, result);
                    }
                },
                createErrorListener(requestId)
        );
        return postRequest(request, callback);
    }

    // 获取搜索建议列表
    public int doGetSearchSuggestions(String keyword, RequestCallback callback) {
        // Earlier suggestion requests are neither cancelled nor detached here. A caller that only
        // wants the latest keyword's answer has to pass the earlier id to cancelRequest or
        // removeCallback itself, or results may arrive out of order.
        final int requestId = callback.getId();
        SearchSuggestionsRequest request = new SearchSuggestionsRequest(
                keyword,
                new Response.Listener<SearchSuggestionsPackage>() {
                    @Override
                    public void onResponse(SearchSuggestionsPackage result) {
                        RequestManager.this.onResponse(requestId, result);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取课程搜索结果
    public int doGetCourseSearch(String keyword, int pageNo, int pageSize, boolean exact,
            int sortBy, int categoryId, RequestCallback callback) {

        // Paging and filter values go to CourseSearchRequest unchanged and in the parameter order.
        // No range checks on pageNo, pageSize, sortBy or categoryId happen at this level.
        final int requestId = callback.getId();

        CourseSearchRequest request = new CourseSearchRequest(
                keyword,
                pageNo,
                pageSize,
                exact,
                sortBy,
                categoryId,
                new Response.Listener<SearchResultPackage>() {
                    @Override
                    public void onResponse(SearchResultPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 搜索热词
    public int doGetSearchHotWords(RequestCallback callback) {
        // No parameters; the SearchHotWords object built by the request is delivered as is.
        final int requestId = callback.getId();
        SearchHotWordsRequest request = new SearchHotWordsRequest(
                new Response.Listener<SearchHotWords>() {
                    @Override
                    public void onResponse(SearchHotWords response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取课程详情
    public int doGetCourseDetail(boolean enrolled, long courseId, long termId, RequestCallback callback) {
        // enrolled, courseId and termId are forwarded in that order, and the MocCoursePackage
        // produced is what onSucceed receives.
        final int requestId = callback.getId();
        GetCourseDetailRequest request = new GetCourseDetailRequest(
                enrolled,
                courseId,
                termId,
                new Response.Listener<MocCoursePackage>() {
                    @Override
                    public void onResponse(MocCoursePackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 选课
    public int doCourseEnrollCourse(long courseId, String entryEnrollTag, RequestCallback callback) {
        // courseId and entryEnrollTag go to EnrollCourseRequest unchanged. The outcome arrives as
        // a BooleanResult object rather than a primitive, so the callback has to read it from that
        // object.
        final int requestId = callback.getId();
        EnrollCourseRequest request = new EnrollCourseRequest(
                courseId,
                entryEnrollTag,
                new Response.Listener<BooleanResult>() {
                    @Override
                    public void onResponse(BooleanResult response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取课程列表
    public int doGetCourseList(long schoolId, int categoryId, int pageNo, int pageSize,
                               int orderBy, RequestCallback callback) {

        // The five list parameters are forwarded in declaration order, from schoolId to orderBy;
        // the page comes back as a MocCourseListPackage.
        final int requestId = callback.getId();

        GetCourseListRequest request = new GetCourseListRequest(
                schoolId,
                categoryId,
                pageNo,
                pageSize,
                orderBy,
                new Response.Listener<MocCourseListPackage>() {
                    @Override
                    public void onResponse(MocCourseListPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取视频播放凭证
    public int doGetVideoAuthorityToken(long termId, RequestCallback callback) {
        final int requestId = callback.getId();
        GetVideoAuthorityReq request = new GetVideoAuthorityReq(
                new Response.Listener<VideoAuthorityToken>() {
                    @Override
                    public void onResponse(VideoAuthorityToken response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取课程介绍
    public int doGetCourseIntroduce(long schoolId, int termId, RequestCallback callback) {
        // schoolId is a long and termId an int here, and both go to CourseIntroduceRequest as
        // received.
        final int requestId = callback.getId();
        CourseIntroduceRequest request = new CourseIntroduceRequest(
                schoolId,
                termId,
                new Response.Listener<CourseIntroducePackage>() {
                    @Override
                    public void onResponse(CourseIntroducePackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取视频播放凭证
    public int doGetVideoAuthorityToken(RequestCallback callback) {
        // GetVideoAuthorityReq is built from its two listeners only, and the VideoAuthorityToken
        // it yields is delivered.
        final int requestId = callback.getId();
        GetVideoAuthorityReq request = new GetVideoAuthorityReq(
                new Response.Listener<VideoAuthorityToken>() {
                    @Override
                    public void onResponse(VideoAuthorityToken response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取单元学习信息，unitId或videoId为空时不发请求并返回0
    public int doGetUnitLearnInfo(long schoolId, long termId, Long unitId, int unitType,
                                  Long videoId, RequestCallback callback) {

        // When either boxed id is null, postedId stays 0 and callback.getId() is never read.
        // Nothing is stored in the table, so this callback receives neither onSucceed nor onFailed
        // for the call.
        int postedId = 0;
        if (unitId != null && videoId != null) {
            final int requestId = callback.getId();
            GetLearnInfoRequest request = new GetLearnInfoRequest(
                    schoolId,
                    termId,
                    unitId,
                    unitType,
                    videoId,
                    new Response.Listener<MocLessonUnitLearnDto>() {
                        @Override
                        public void onResponse(MocLessonUnitLearnDto response) {
                            RequestManager.this.onResponse(requestId, response);
                        }
                    },
                    createErrorListener(requestId)
            );

            // The callback id is returned only on the branch that actually queues a request.
            postedId = postRequest(request, callback);
        }

        return postedId;
    }

    // 更新课程的学习进度
    public int doUpdateLearnProgress(int unitType, long unitId, int lessonLearnedTime,
                                     boolean isResouceLesson, RequestCallback callback) {

        // The four progress values go to UpdateLearnProgressRequest in declaration order. Success
        // is reported as a BooleanResult.
        final int requestId = callback.getId();
        UpdateLearnProgressRequest request = new UpdateLearnProgressRequest(
                unitType,
                unitId,
                lessonLearnedTime,
                isResouceLesson,
                new Response.Listener<BooleanResult>() {
                    @Override
                    public void onResponse(BooleanResult response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 离线模式下提交视频学习记录
    public int doUpdateOfflineLearn(List<MocLessonLearnRecord> videoLearnRecordDtos,
                                    RequestCallback callback) {

        // The list of offline learning records is passed on as given, with no check for null or
        // empty here. The server's answer arrives as a BooleanResult.
        final int requestId = callback.getId();

        OfflineLearnRequest request = new OfflineLearnRequest(
                videoLearnRecordDtos,
                new Response.Listener<BooleanResult>() {
                    @Override
                    public void onResponse(BooleanResult response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取首页数据
    public int doGetHomePage(RequestCallback callback) {
        // No inputs; the HomePagePackage built by the request reaches onSucceed.
        final int requestId = callback.getId();
        GetHomePageDataReq request = new GetHomePageDataReq(
                new Response.Listener<HomePagePackage>() {
                    @Override
                    public void onResponse(HomePagePackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取所有学校
    public int doGetAllSchoolInfo(RequestCallback callback) {
        // No inputs; the AllSchoolPackage produced is passed through unchanged.
        final int requestId = callback.getId();
        GetAllSchoolRequest request = new GetAllSchoolRequest(
                new Response.Listener<AllSchoolPackage>() {
                    @Override
                    public void onResponse(AllSchoolPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取学校信息
    public int doGetSchoolInfo(long schoolId, RequestCallback callback) {
        // The single schoolId is forwarded, and a SchoolInfoPackage is delivered.
        final int requestId = callback.getId();
        GetSchoolInfoRequest request = new GetSchoolInfoRequest(
                schoolId,
                new Response.Listener<SchoolInfoPackage>() {
                    @Override
                    public void onResponse(SchoolInfoPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 我的课程列表
    public int doGetMyCourseList(int orderType, RequestCallback callback) {
        // orderType is forwarded unchanged. The success value is the nested MyCourseData.Info
        // type, so the callback must cast to that nested class rather than to MyCourseData.
        final int requestId = callback.getId();
        GetMyCourseListRequest request = new GetMyCourseListRequest(
                orderType,
                new Response.Listener<MyCourseData.Info>() {
                    @Override
                    public void onResponse(MyCourseData.Info response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 我的课程－退课
    public int doGetDropCourse(long schoolId, int termId, RequestCallback callback) {
        // The success value is a boxed Boolean, so the callback must cast the Object to Boolean
        // before reading it.
        final int requestId = callback.getId();
        GetDropCourseRequest request = new GetDropCourseRequest(
                schoolId,
                termId,
                new Response.Listener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 实名认证
    public int doGetIdentify(String realName, String college,
                             String studentId, String validateCode, RequestCallback callback) {

        // The four identity fields are forwarded in declaration order, from realName to
        // validateCode; an IdentifyResultPackage is delivered.
        final int requestId = callback.getId();
        GetIdentifyRequest request = new GetIdentifyRequest(
                realName,
                college,
                studentId,
                validateCode,
                new Response.Listener<IdentifyResultPackage>() {
                    @Override
                    public void onResponse(IdentifyResultPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取个人资料
    public int doGetUserInfo(RequestCallback callback) {
        // No inputs; the UserInfoPackage produced goes to the callback.
        final int requestId = callback.getId();
        GetUserInfoReq request = new GetUserInfoReq(
                new Response.Listener<UserInfoPackage>() {
                    @Override
                    public void onResponse(UserInfoPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 修改个人资料
    public int doUpdateUserInfo(long userId, String nickName, int favoriteCourseId,
            String photoUrl, String webSite, String headline, RequestCallback callback) {

        // The six profile values are forwarded in declaration order, from userId to headline. The
        // UserInfoUpdate returned by the request is what onSucceed receives.
        final int requestId = callback.getId();
        UpdateUserInfoReq request = new UpdateUserInfoReq(
                userId,
                nickName,
                favoriteCourseId,
                photoUrl,
                webSite,
                headline,
                new Response.Listener<UserInfoUpdate>() {
                    @Override
                    public void onResponse(UserInfoUpdate response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 用户头像上传
    public int doUploadUserHeadImage(byte[] imageData, RequestCallback callback) {
        // The raw image bytes are the only input, and the result arrives as
        // UploadUserHeadImageResponseData.
        final int requestId = callback.getId();
        UploadUserHeadImageReq request = new UploadUserHeadImageReq(
                imageData,
                new Response.Listener<UploadUserHeadImageResponseData>() {
                    @Override
                    public void onResponse(UploadUserHeadImageResponseData response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 上传图片
    public int doUploadImage(byte[] imageData, RequestCallback callback) {
        // Convenience overload: it fixes termId to 5000L and fileType to 1 and returns whatever id
        // the full overload returns.
        return doUploadImage(imageData, 5000L, 1, callback);
    }

    public int doUploadImage(byte[] imageData,
            long termId, int fileType, RequestCallback callback) {

        // The image bytes, termId and fileType go to UploadImageReq in that order, and an
        // UploadImageResponseData is delivered.
        final int requestId = callback.getId();
        UploadImageReq request = new UploadImageReq(
                imageData,
                termId,
                fileType,
                new Response.Listener<UploadImageResponseData>() {
                    @Override
                    public void onResponse(UploadImageResponseData response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取学校课程列表
    public int doGetSchoolCourseList(long schoolId, int pageNo, int pageSize, RequestCallback callback) {
        // schoolId, pageNo and pageSize are forwarded unchanged, and a SchoolCourseListPackage is
        // delivered.
        final int requestId = callback.getId();
        GetSchoolCourseListReq request = new GetSchoolCourseListReq(
                schoolId,
                pageNo,
                pageSize,
                new Response.Listener<SchoolCourseListPackage>() {
                    @Override
                    public void onResponse(SchoolCourseListPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取学校讲师列表
    public int doGetSchoolLectorList(long schoolId, int pageNo, int pageSize, RequestCallback callback) {
        // Same parameter shape as doGetSchoolCourseList, but the answer is a
        // SchoolLectorListPackage.
        final int requestId = callback.getId();
        GetSchoolLectorListReq request = new GetSchoolLectorListReq(
                schoolId,
                pageNo,
                pageSize,
                new Response.Listener<SchoolLectorListPackage>() {
                    @Override
                    public void onResponse(SchoolLectorListPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取学校云服务信息
    public int doGetSchoolCloudServe(RequestCallback callback) {
        // No inputs; a SchoolCloudServePackage is delivered.
        final int requestId = callback.getId();
        GetSchoolCloudServeReq request = new GetSchoolCloudServeReq(
                new Response.Listener<SchoolCloudServePackage>() {
                    @Override
                    public void onResponse(SchoolCloudServePackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取消息列表
    public int doGetMessageList(int pageNo, int pageSize, RequestCallback callback) {
        // pageNo and pageSize are forwarded, and the page arrives as a MobMessagePackage, the same
        // type doGetForumMessageList delivers.
        final int requestId = callback.getId();
        GetMessageListReq request = new GetMessageListReq(
                pageNo,
                pageSize,
                new Response.Listener<MobMessagePackage>() {
                    @Override
                    public void onResponse(MobMessagePackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 获取消息详情
    public int doGetMessageDetail(long messageId, RequestCallback callback) {
        // messageId is forwarded, and a single MobMessageDto is delivered.
        final int requestId = callback.getId();
        GetMessageDetailReq request = new GetMessageDetailReq(
                messageId,
                new Response.Listener<MobMessageDto>() {
                    @Override
                    public void onResponse(MobMessageDto response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 标记单条消息已读
    public int doMarkMessage(long messageId, RequestCallback callback) {
        // Single-id overload; both doMarkMessage overloads build MarkSysMsgReq and deliver an
        // Integer.
        final int requestId = callback.getId();
        MarkSysMsgReq request = new MarkSysMsgReq(
                messageId,
                new Response.Listener<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 标记多条消息已读
    public int doMarkMessage(List<Long> messageIds, RequestCallback callback) {
        // List overload: the id list is passed on without a check for null or empty here.
        final int requestId = callback.getId();
        MarkSysMsgReq request = new MarkSysMsgReq(
                messageIds,
                new Response.Listener<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetBindUserInfo(RequestCallback callback) {
        // No inputs; the UserBindInfo produced is delivered.
        final int requestId = callback.getId();
        GetBindUserInfoReq request = new GetBindUserInfoReq(
                new Response.Listener<UserBindInfo>() {
                    @Override
                    public void onResponse(UserBindInfo response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 我的签约课程列表
    public int doGetSignUpCourse(int pageNumber, int pageSize, int orderType, RequestCallback callback) {
        // pageNumber, pageSize and orderType are forwarded in that order, and a
        // SignUpCoursesPackage is delivered.
        final int requestId = callback.getId();
        GetSignUpCoursesReq request = new GetSignUpCoursesReq(
                pageNumber,
                pageSize,
                orderType,
                new Response.Listener<SignUpCoursesPackage>() {
                    @Override
                    public void onResponse(SignUpCoursesPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    // 下载字幕
    public int downloadSubtitle(String url, final String localPath, RequestCallback callback) {
        // An existing file at localPath counts as already downloaded. onSucceed gets that File
        // synchronously, before this method returns, and 0 is returned with nothing tracked or
        // queued. The check is exists() alone, so any file at that path, whatever its size, is
        // reported as a success.
        final int requestId = callback.getId();
        final File destFile = new File(localPath);

        if (destFile.exists()) {
            callback.onSucceed(destFile);
            return 0;
        }

        // The url, the destination path and the two listeners go to com.a.a.a.d in that order; the
        // File handed to the listener is what onSucceed receives.
        com.a.a.a.d request = new com.a.a.a.d(
                url,
                localPath,
                new Response.Listener<File>() {
                    @Override
                    public void onResponse(File response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );
        // Caching is switched on explicitly for this request. In Volley, this lets a repeated
        // request for the same url be answered from the cache when the response permits it.
        request.setShouldCache(true);
        return postRequest(request, callback);
    }

    // 批量同步课程最后学习单元
    public int doSyncLastLearnUnitsRequest(Collection<MocLessonLearnRecord> createOrUpdate, RequestCallback callback) {
        // Any Collection of records is accepted and forwarded as is; the answer comes back as a
        // LastLearnUnitsPackage.
        final int requestId = callback.getId();

        SyncLastLearnUnitRequest request = new SyncLastLearnUnitRequest(
                createOrUpdate,
                new Response.Listener<LastLearnUnitsPackage>() {
                    @Override
                    public void onResponse(LastLearnUnitsPackage arg0) {
                        RequestManager.this.onResponse(requestId, arg0);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    //获取课程下的讨论区
    public int doGetForums(long courseId, RequestCallback callback) {
        // courseId is the only input, and a ForumHomeResultPackage is delivered.
        final int requestId = callback.getId();

        GetForumsRequest request = new GetForumsRequest(
                courseId,
                new Response.Listener<ForumHomeResultPackage>() {
                    @Override
                    public void onResponse(ForumHomeResultPackage arg0) {
                        RequestManager.this.onResponse(requestId, arg0);
                    }
                },
                createErrorListener(requestId)
        );
        return postRequest(request, callback);
    }

    /**
     * courseId, forumId and lastPostId are forwarded in that order; lastPostId is an int even
     * though the other ids are long.
     */
    public int doGetForumDetail(long courseId, long forumId, int lastPostId, RequestCallback callback) {
        final int requestId = callback.getId();

        GetForumDetailRequest request = new GetForumDetailRequest(
                courseId,
                forumId,
                lastPostId,
                new Response.Listener<MocForumDtoPackage>() {
                    @Override
                    public void onResponse(MocForumDtoPackage arg0) {
                        RequestManager.this.onResponse(requestId, arg0);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    /**
     * Calls GetPostListRequest with courseId in the slot where doGetForumPost passes forumId.
     * lastPostId goes where doGetForumPost passes pageIndex, and the sixth argument is 10 here
     * rather than 20. The other slots hold the fixed values 0L, 2, 0 and 0L.
     */
    public int doGetAllPost(long courseId, int lastPostId, RequestCallback callback) {
        final int requestId = callback.getId();
        GetPostListRequest request = new GetPostListRequest(
                courseId,
                0L,
                2,
                0,
                lastPostId,
                10,
                0L,
                new Response.Listener<PostResultPackage>() {
                    @Override
                    public void onResponse(PostResultPackage arg0) {
                        RequestManager.this.onResponse(requestId, arg0);
                    }
                },
                createErrorListener(requestId)
        );
        return postRequest(request, callback);
    }

    /**
     * Shares the fixed 2 and 0 in the third and fourth slots with doGetAllPost. It passes postId
     * second, pageIndex fifth and 20 sixth, and the lesson slot is 0L.
     */
    public int doGetForumPost(long forumId, long postId, int pageIndex, RequestCallback callback) {
        final int requestId = callback.getId();

        GetPostListRequest request = new GetPostListRequest(
                forumId,
                postId,
                2,
                0,
                pageIndex,
                20,
                0L,
                new Response.Listener<PostResultPackage>() {
                    @Override
                    public void onResponse(PostResultPackage arg0) {
                        RequestManager.this.onResponse(requestId, arg0);
                    }
                },
                createErrorListener(requestId)
        );
        return postRequest(request, callback);
    }

    /**
     * Unlike the other doGetForumPost overload, postStatus fills the third slot and lessonId the
     * seventh. The fixed 2 moves to the fourth slot, and size takes the fifth slot while the sixth
     * stays at 20.
     */
    public int doGetForumPost(Long forumId, long postId, int postStatus, long lessonId, int size, RequestCallback callback) {
        final int requestId = callback.getId();

        GetPostListRequest request = new GetPostListRequest(
                forumId,
                postId,
                postStatus,
                2,
                size,
                20,
                lessonId,
                new Response.Listener<PostResultPackage>() {
                    @Override
                    public void onResponse(PostResultPackage arg0) {
                        RequestManager.this.onResponse(requestId, arg0);
                    }
                },
                createErrorListener(requestId)
        );
        return postRequest(request, callback);
    }

    /**
     * courseId, the fixed value 2 and lessonId go to the request in that order; a
     * PostNumberFromPlayerPackage is delivered.
     */
    public int doGetForumPostFromPlayer(long courseId, long lessonId, RequestCallback callback) {
        final int requestId = callback.getId();

        GetForumPostFromPlayerRequest request = new GetForumPostFromPlayerRequest(
                courseId,
                2,
                lessonId,
                new Response.Listener<PostNumberFromPlayerPackage>() {
                    @Override
                    public void onResponse(PostNumberFromPlayerPackage arg0) {
                        RequestManager.this.onResponse(requestId, arg0);
                    }
                },
                createErrorListener(requestId));

        return postRequest(request, callback);
    }

    /**
     * forumId and postId are forwarded, and a PostDetailPackage is delivered.
     */
    public int doGetPostDetail(long forumId, long postId, RequestCallback callback) {
        final int requestId = callback.getId();

        GetPostDetailRequest request = new GetPostDetailRequest(
                forumId,
                postId,
                new Response.Listener<PostDetailPackage>() {
                    @Override
                    public void onResponse(PostDetailPackage arg0) {
                        RequestManager.this.onResponse(requestId, arg0);
                    }
                },
                createErrorListener(requestId)
        );
        return postRequest(request, callback);
    }

    //top posts or all posts
    public int doGetPostReply(long courseId, boolean isTop, RequestCallback callback) {
        // isTop is forwarded next to courseId; a PostReplyPackage is delivered, the same type as
        // from doGetPostReplyPage.
        final int requestId = callback.getId();

        GetPostReplyRequest request = new GetPostReplyRequest(
                courseId,
                isTop,
                new Response.Listener<PostReplyPackage>() {
                    @Override
                    public void onResponse(PostReplyPackage arg0) {
                        RequestManager.this.onResponse(requestId, arg0);
                    }
                },
                createErrorListener(requestId)
        );
        return postRequest(request, callback);
    }

    /**
     * The constructor takes pageIndex before isTop, the reverse of this method's parameter order,
     * so the two are swapped on the way through.
     */
    public int doGetPostReplyPage(long courseId, boolean isTop, int pageIndex, RequestCallback callback) {
        final int requestId = callback.getId();

        GetPostReplyPageRequest request = new GetPostReplyPageRequest(
                courseId,
                pageIndex,
                isTop,
                new Response.Listener<PostReplyPackage>() {
                    @Override
                    public void onResponse(PostReplyPackage arg0) {
                        RequestManager.this.onResponse(requestId, arg0);
                    }
                },
                createErrorListener(requestId)
        );
        return postRequest(request, callback);
    }

    /**
     * postId and replyId are forwarded, and a ReplyDetailPackage is delivered.
     */
    public int doGetPostReplyDetail(long postId, long replyId, RequestCallback callback) {
        final int requestId = callback.getId();

        GetPostReplyDetailRequest request = new GetPostReplyDetailRequest(
                postId,
                replyId,
                new Response.Listener<ReplyDetailPackage>() {
                    @Override
                    public void onResponse(ReplyDetailPackage arg0) {
                        RequestManager.this.onResponse(requestId, arg0);
                    }
                },
                createErrorListener(requestId)
        );
        return postRequest(request, callback);
    }

    /**
     * Built on GetPostCommentDetailRequest with commentId alone; the callback receives a
     * CommentDetailPackage.
     */
    public int doGetReplyCommentDetail(long commentId, RequestCallback callback) {
        final int requestId = callback.getId();

        GetPostCommentDetailRequest request = new GetPostCommentDetailRequest(
                commentId,
                new Response.Listener<CommentDetailPackage>() {
                    @Override
                    public void onResponse(CommentDetailPackage arg0) {
                        RequestManager.this.onResponse(requestId, arg0);
                    }
                },
                createErrorListener(requestId)
        );
        return postRequest(request, callback);
    }

    /**
     * replyId and pageIndex are forwarded, and a ReplyCommentPackage is delivered.
     */
    public int doGetReplyComment(long replyId, int pageIndex, RequestCallback callback) {
        final int requestId = callback.getId();

        GetReplyCommentRequest request = new GetReplyCommentRequest(
                replyId,
                pageIndex,
                new Response.Listener<ReplyCommentPackage>() {
                    @Override
                    public void onResponse(ReplyCommentPackage arg0) {
                        RequestManager.this.onResponse(requestId, arg0);
                    }
                },
                createErrorListener(requestId)
        );
        return postRequest(request, callback);
    }

    /**
     * id, idType and voteType go to PostMarkVoteRequest in that order, and the outcome is an
     * Integer.
     */
    public int doMarkVote(long id, int idType, int voteType, RequestCallback callback) {
        final int requestId = callback.getId();

        PostMarkVoteRequest request = new PostMarkVoteRequest(
                id,
                idType,
                voteType,
                new Response.Listener<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId));

        return postRequest(request, callback);
    }

    public int doPostReportPost(long forumId, long postId, String checked, String other,
                                String name, String submitInfo, RequestCallback callback) {

        // The six report values are forwarded in declaration order. Success carries no data,
        // because the Void listener always yields null.
        final int requestId = callback.getId();

        PostReportPostRequest request = new PostReportPostRequest(
                forumId,
                postId,
                checked,
                other,
                name,
                submitInfo,
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doPostReportReply(long forumId, long replyId, String checked, String other,
                                 String submitInfo, RequestCallback callback) {
        // Same pattern as doPostReportPost, but without a name field; replyId takes the place of
        // postId, and success yields null.
        final int requestId = callback.getId();

        PostReportReplyRequest request = new PostReportReplyRequest(
                forumId,
                replyId,
                checked,
                other,
                submitInfo,
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doPostReportComment(long forumId, long commentId, String content, String name,
                                   String submitInfo, RequestCallback callback) {

        // Here content is the third argument rather than checked and other, and success again
        // yields null through the Void listener.
        final int requestId = callback.getId();

        PostReportCommentRequest request = new PostReportCommentRequest(
                forumId,
                commentId,
                content,
                name,
                submitInfo,
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetPostByUnitId(long lesonId, RequestCallback callback) {
        // The single lesson id is forwarded, and a PostByUnitIdResultPackage is delivered.
        final int requestId = callback.getId();

        GetPostByUnitIdRequest request = new GetPostByUnitIdRequest(
                lesonId,
                new Response.Listener<PostByUnitIdResultPackage>() {
                    @Override
                    public void onResponse(PostByUnitIdResultPackage arg0) {
                        RequestManager.this.onResponse(requestId, arg0);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doSendPostRequest(String title, String content, long forumId, long courseId,
                                 long unitId, int contentType, long lessonType,
                                 List<PhotoUrlGidDto> imageFileDtos, RequestCallback callback) {

        // All eight post values are forwarded in declaration order, including the image list,
        // which is not checked here. The success value is a Long, so the callback must cast the
        // Object to Long.
        final int requestId = callback.getId();

        PostSendRequest request = new PostSendRequest(
                title,
                content,
                forumId,
                courseId,
                unitId,
                contentType,
                lessonType,
                imageFileDtos,
                new Response.Listener<Long>() {
                    @Override
                    public void onResponse(Long response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doReplyPost(long postId, String replyContent,
                           List<PhotoUrlGidDto> list, RequestCallback callback) {

        // postId, the reply text and the image list are forwarded, and the created MocReplyDto is
        // delivered.
        final int requestId = callback.getId();

        PostReplyRequest request = new PostReplyRequest(
                postId,
                replyContent,
                list,
                new Response.Listener<MocReplyDto>() {
                    @Override
                    public void onResponse(MocReplyDto response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doCommentReply(long replyId, long replyUserId, String commentContent, RequestCallback callback) {
        // replyId, replyUserId and the comment text are forwarded, and a MocCommentDto is
        // delivered.
        final int requestId = callback.getId();

        PostCommentRequest request = new PostCommentRequest(
                replyId,
                replyUserId,
                commentContent,
                new Response.Listener<MocCommentDto>() {
                    @Override
                    public void onResponse(MocCommentDto response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doDeleteReply(long replyId, RequestCallback callback) {
        // replyId is the only input, and a boxed Boolean is delivered.
        final int requestId = callback.getId();

        DeleteReplyRequest request = new DeleteReplyRequest(
                replyId,
                new Response.Listener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doDeleteComment(long commentId, RequestCallback callback) {
        // Mirrors doDeleteReply for a comment id, also delivering a boxed Boolean.
        final int requestId = callback.getId();

        DeleteCommentRequest request = new DeleteCommentRequest(
                commentId,
                new Response.Listener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetForumMessageList(int pageIndex, int pageSize, int notMarkRead, RequestCallback callback) {
        // pageIndex, pageSize and notMarkRead are forwarded. The page arrives as a
        // MobMessagePackage, the same type doGetMessageList uses.
        final int requestId = callback.getId();

        GetForumMessageListRequest request = new GetForumMessageListRequest(
                pageIndex,
                pageSize,
                notMarkRead,
                new Response.Listener<MobMessagePackage>() {
                    @Override
                    public void onResponse(MobMessagePackage mobMessagePackage) {
                        RequestManager.this.onResponse(requestId, mobMessagePackage);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doMarkForumAllMessage(RequestCallback callback) {
        // No inputs; the Integer from MarkForumMessageRequest is delivered.
        final int requestId = callback.getId();

        MarkForumMessageRequest request = new MarkForumMessageRequest(
                new Response.Listener<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetForumUnReadMessageCount(RequestCallback callback) {
        // No inputs; the unread count arrives as an Integer object that the callback must cast.
        final int requestId = callback.getId();

        GetForumUnReadMsgCountRequest request = new GetForumUnReadMsgCountRequest(
                new Response.Listener<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doExchangeData(List<String> names, List<String> values, String serverPublicKey,
                              RequestCallback callback) {

        // names and values travel as two separate lists with the server key. Nothing here checks
        // that the lists have equal length. The success value is the nested
        // ExchangePublicKeyRequest.Result type.
        final int requestId = callback.getId();

        ExchangePublicKeyRequest request = new ExchangePublicKeyRequest(
                names,
                values,
                serverPublicKey,
                new Response.Listener<ExchangePublicKeyRequest.Result>() {
                    @Override
                    public void onResponse(ExchangePublicKeyRequest.Result response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetShareShortUrl(String longUrl, RequestCallback callback) {
        // The long url is the only input, and the String from the request reaches onSucceed
        // unchanged.
        final int requestId = callback.getId();

        GetShareShortUrlRequest request = new GetShareShortUrlRequest(
                longUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetHasSignAgreement(int agreementType, RequestCallback callback) {
        // agreementType is forwarded, and a HasSignAgreementPackage is delivered.
        final int requestId = callback.getId();

        GetHasSignAgreementRequest request = new GetHasSignAgreementRequest(
                agreementType,
                new Response.Listener<HasSignAgreementPackage>() {
                    @Override
                    public void onResponse(HasSignAgreementPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doSignAgreement(int agreementType, RequestCallback callback) {
        // Same agreementType input as the two neighbouring methods, but success carries no data
        // and onSucceed gets null.
        final int requestId = callback.getId();

        SignAgreementRequest request = new SignAgreementRequest(
                agreementType,
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetAgreementContent(int agreementType, RequestCallback callback) {
        // agreementType is forwarded to GetAgreenmentRequest, and an AgreementPackage is
        // delivered.
        final int requestId = callback.getId();

        GetAgreenmentRequest request = new GetAgreenmentRequest(
                agreementType,
                new Response.Listener<AgreementPackage>() {
                    @Override
                    public void onResponse(AgreementPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doUpdateMessageSwitchForum(boolean enabled, RequestCallback callback) {
        // The flag is forwarded, and success yields null through the Void listener.
        final int requestId = callback.getId();

        UpdateMessageSwitchForumReq request = new UpdateMessageSwitchForumReq(
                enabled,
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doUpdateMessageSwitchSingleTerm(long termId, boolean isAccept__,
            RequestCallback callback) {

        // termId and the isAccept__ flag are forwarded in that order, and success yields null.
        final int requestId = callback.getId();

        UpdateMessageSwitchSingleTermReq request = new UpdateMessageSwitchSingleTermReq(
                termId,
                isAccept__,
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doUpdateMessageSwitchTotalTerm(boolean enabled, RequestCallback callback) {
        // Same shape as doUpdateMessageSwitchForum with a different request class; success yields
        // null.
        final int requestId = callback.getId();

        UpdateMessageSwitchTotalTermReq request = new UpdateMessageSwitchTotalTermReq(
                enabled,
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetMessageSwitchInfo(RequestCallback callback) {
        // No inputs; a MessageSwitchInfoPackage is delivered.
        final int requestId = callback.getId();

        GetMessageSwitchInfoReq request = new GetMessageSwitchInfoReq(
                new Response.Listener<MessageSwitchInfoPackage>() {
                    @Override
                    public void onResponse(MessageSwitchInfoPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetQuizInfo(long courseId, long termId, RequestCallback callback) {
        // courseId and termId are forwarded, and a QuizInfoPackage is delivered.
        final int requestId = callback.getId();

        GetQuizInfoReq request = new GetQuizInfoReq(
                courseId,
                termId,
                new Response.Listener<QuizInfoPackage>() {
                    @Override
                    public void onResponse(QuizInfoPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetPaperDetail(long paperId, long termId, boolean useTeacherAnswer, RequestCallback callback) {
        // paperId, termId and useTeacherAnswer go to PaperDetailReq in that order, and a
        // PaperPackage is delivered.
        final int requestId = callback.getId();

        PaperDetailReq request = new PaperDetailReq(
                paperId,
                termId,
                useTeacherAnswer,
                new Response.Listener<PaperPackage>() {
                    @Override
                    public void onResponse(PaperPackage paperPackage) {
                        RequestManager.this.onResponse(requestId, paperPackage);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doSyncPaperDraft(long paperId, int timeRemaining, List<MocAnswerDto> answerDtoList, RequestCallback callback) {
        // paperId, timeRemaining and the answer list are forwarded. Success yields null, so only
        // the choice between onSucceed and onFailed tells the outcome.
        final int requestId = callback.getId();

        SyncDraftReq request = new SyncDraftReq(
                paperId,
                timeRemaining,
                answerDtoList,
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doSubmitPaper(MocPaperDto paperDto, RequestCallback callback) {
        // The whole paper object is the only input, and success yields null through the Void
        // listener.
        final int requestId = callback.getId();

        SubmitPaperReq request = new SubmitPaperReq(
                paperDto,
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void voidResponse) {
                        RequestManager.this.onResponse(requestId, voidResponse);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetTermScore(final long termId, RequestCallback callback) {
        // termId is declared final but is only passed to the constructor. A TermScoreInfoPackage
        // is delivered.
        final int requestId = callback.getId();

        GetTermScoreReq request = new GetTermScoreReq(
                termId,
                new Response.Listener<TermScoreInfoPackage>() {
                    @Override
                    public void onResponse(TermScoreInfoPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetJoinScholarshipPromotion(RequestCallback callback) {
        // No inputs; a PromotionJoinStatusPackage is delivered.
        final int requestId = callback.getId();

        GetJoinScholarshipPromotionRequest request = new GetJoinScholarshipPromotionRequest(
                new Response.Listener<PromotionJoinStatusPackage>() {
                    @Override
                    public void onResponse(PromotionJoinStatusPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetMyCoursePromotionEnter(RequestCallback callback) {
        // No inputs; a MyCoursePromotionInfoPackage is delivered.
        final int requestId = callback.getId();

        GetMyCoursePromotionEnterRequest request = new GetMyCoursePromotionEnterRequest(
                new Response.Listener<MyCoursePromotionInfoPackage>() {
                    @Override
                    public void onResponse(MyCoursePromotionInfoPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doTermCheckDownloadDeletable(List<Long> termIds, RequestCallback callback) {
        // The id list is forwarded as given. The success value is a List of
        // TermDownloadDeletableMobVo, which reaches the callback as a plain Object; after the
        // cast, the element type is not checked at runtime.
        final int requestId = callback.getId();

        TermsCheckDownloadDeletableReq request = new TermsCheckDownloadDeletableReq(
                termIds,
                new Response.Listener<List<TermDownloadDeletableMobVo>>() {
                    @Override
                    public void onResponse(List<TermDownloadDeletableMobVo> response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doCheckCourseMarked(long termId, RequestCallback callback) {
        // termId is the only input, and a boxed Boolean is delivered.
        final int requestId = callback.getId();

        CheckMarkedCourseReq request = new CheckMarkedCourseReq(
                termId,
                new Response.Listener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doMarkedCourse(long termId, RequestCallback callback) {
        // termId is forwarded to MarkCourseReq, and the outcome is an Integer.
        final int requestId = callback.getId();

        MarkCourseReq request = new MarkCourseReq(
                termId,
                new Response.Listener<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetMyMarkedCourse(RequestCallback callback) {
        // No inputs; the nested MyMarkedCourseData.Info type is delivered.
        final int requestId = callback.getId();

        GetMyMarkedCourseReq request = new GetMyMarkedCourseReq(
                new Response.Listener<MyMarkedCourseData.Info>() {
                    @Override
                    public void onResponse(MyMarkedCourseData.Info response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
                );

        return postRequest(request, callback);
    }

    public int doGetLiveResource(long courseId, RequestCallback callback) {
        // courseId is forwarded, and a GetLiveResourceResult is delivered.
        final int requestId = callback.getId();

        GetLiveResourceRequest request = new GetLiveResourceRequest(
                courseId,
                new Response.Listener<GetLiveResourceResult>() {
                    @Override
                    public void onResponse(GetLiveResourceResult response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetLiveSubscribeStatus(long courseId, RequestCallback callback) {
        // courseId is forwarded, and a GetLiveSubscribeStatusResult is delivered.
        final int requestId = callback.getId();

        GetLiveSubscribeStatusRequest request = new GetLiveSubscribeStatusRequest(
                courseId,
                new Response.Listener<GetLiveSubscribeStatusResult>() {
                    @Override
                    public void onResponse(GetLiveSubscribeStatusResult response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );
        return postRequest(request, callback);
    }

    public int doGetLiveSubscribeNotify(long courseId, RequestCallback callback) {
        // courseId is forwarded, and a GetLiveSubscribeNotifyResult is delivered.
        final int requestId = callback.getId();

        GetLiveSubscribeNotifyRequest request = new GetLiveSubscribeNotifyRequest(
                courseId,
                new Response.Listener<GetLiveSubscribeNotifyResult>() {
                    @Override
                    public void onResponse(GetLiveSubscribeNotifyResult response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );
        return postRequest(request, callback);
    }

    public int doGetLiveRecordVideoInfo(long courseId, RequestCallback callback) {
        // courseId is forwarded, and a LiveRecordVideoInfo is delivered.
        final int requestId = callback.getId();

        GetLiveRecordVideoInfoRequest request = new GetLiveRecordVideoInfoRequest(
                courseId,
                new Response.Listener<LiveRecordVideoInfo>() {
                    @Override
                    public void onResponse(LiveRecordVideoInfo response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetLiveBisunessExtend(long courseId, RequestCallback callback) {
        // courseId is forwarded to GetLiveBusinessExtendRequest, and a GetLiveBusinessExtendResult
        // is delivered.
        final int requestId = callback.getId();

        GetLiveBusinessExtendRequest request = new GetLiveBusinessExtendRequest(
                courseId,
                new Response.Listener<GetLiveBusinessExtendResult>() {
                    @Override
                    public void onResponse(GetLiveBusinessExtendResult response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetLiveAnalyseWatchDuration(long courseId, String tag, int liveCounter,
                                             int watchDuration, int totalDuration, RequestCallback callback) {

        // The five values go through in declaration order. Nothing here checks that watchDuration
        // stays within totalDuration, and success yields null.
        final int requestId = callback.getId();

        GetLiveAnalyseWatchDurationRequest request = new GetLiveAnalyseWatchDurationRequest(
                courseId,
                tag,
                liveCounter,
                watchDuration,
                totalDuration,
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetAllCategoryList(RequestCallback callback) {
        // No inputs; an AllCategoryPackage is delivered.
        final int requestId = callback.getId();

        GetAllCategoryRequest request = new GetAllCategoryRequest(
                new Response.Listener<AllCategoryPackage>() {
                    @Override
                    public void onResponse(AllCategoryPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetCategoryTopicList(long categoryId, RequestCallback callback) {
        // categoryId is forwarded, and a TopicPackage is delivered.
        final int requestId = callback.getId();

        GetCategoryTopicListReq request = new GetCategoryTopicListReq(
                categoryId,
                new Response.Listener<TopicPackage>() {
                    @Override
                    public void onResponse(TopicPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetCategoryCourseList(long categoryId, int pageNumber, int pageSize, int orderBy, int userType, RequestCallback callback) {
        // The five list values are forwarded in declaration order, from categoryId to userType,
        // and a CategoryCourseListPackage is delivered.
        final int requestId = callback.getId();

        GetCategoryCourseListReq request = new GetCategoryCourseListReq(
                categoryId,
                pageNumber,
                pageSize,
                orderBy,
                userType,
                new Response.Listener<CategoryCourseListPackage>() {
                    @Override
                    public void onResponse(CategoryCourseListPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doGetRecommendCategoryList(RequestCallback callback) {
        // No inputs; a RecommendCategoryPackage is delivered.
        final int requestId = callback.getId();

        GetRecommendCategoryListReq request = new GetRecommendCategoryListReq(
                new Response.Listener<RecommendCategoryPackage>() {
                    @Override
                    public void onResponse(RecommendCategoryPackage response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }

    public int doReportUnitVideoBuffer(String bufferInfo, RequestCallback callback) {
        // The buffer report string is forwarded unchanged, and success yields null through the
        // Void listener.
        final int requestId = callback.getId();

        ReportUnitVideoBufferRequest request = new ReportUnitVideoBufferRequest(
                bufferInfo,
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void response) {
                        RequestManager.this.onResponse(requestId, response);
                    }
                },
                createErrorListener(requestId)
        );

        return postRequest(request, callback);
    }
}
