/*
 * Runs RequestManager.doGetCategoryCourseList against StandInServer. It covers a success parsed
 * into CategoryCourseListPackage, a non-zero status passed to onFailed with its message, and two
 * recovery paths in which the manager gets a new token and posts the request again. The request
 * log is cleared before each test, so sent() sees only the current test's traffic. signIn stores
 * the tokens that each request carries.
 */
package com.netease.edu.ucmooc.request.common;

import static com.netease.edu.ucmooc.testutil.StandInServer.API;
import static com.netease.edu.ucmooc.testutil.StandInServer.idleUntil;
import static com.netease.edu.ucmooc.testutil.StandInServer.ok;
import static com.netease.edu.ucmooc.testutil.StandInServer.put;
import static com.netease.edu.ucmooc.testutil.StandInServer.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.category.model.request.CategoryCourseListPackage;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.testutil.StandInServer;
import com.netease.framework.model.JsonMapper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.CourseServer;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    /** Where doGetCategoryCourseList posts. */
    private static final String LIST = API + "/course/list/v1";
    /**
     * Two course cards, with 大学物理 second. A list size of 2 shows that the reposted request reached
     * this answer.
     */
    private static final String COURSES = ok("{\"pagination\":{},\"result\":[{\"id\":1,\"name\":\"高等数学\"},"
            + "{\"id\":2,\"name\":\"大学物理\"}]}");

    /**
     * JUnit creates a new test instance for each test, so both fields start as null. listCourses
     * waits until the callback has set one of them.
     */
    private Object result;
    private VolleyError error;
    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onSucceed(Object r) {
            result = r;
        }

        @Override
        public boolean onFailed(VolleyError e, boolean processed) {
            error = e;
            // The base class still handles the failure, and its return value is passed back
            // unchanged.
            return super.onFailed(e, processed);
        }
    };

    @BeforeClass
    public static void startServer() throws IOException {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() throws IOException {
        StandInServer.stop();
    }

    @Before
    public void forgetEarlierRequests() {
        requests().clear();
    }

    /**
     * The login carries mob_token, the p-token used for relogin, and member id 42, and onLogin
     * stores it as the current account.
     */
    private static void signIn(String mobToken) {
        LoginData login = new JsonMapper().fromJson("{\"mob_token\":\"" + mobToken
                + "\",\"mob_p_token\":\"p-token\",\"member\":{\"id\":\"42\"}}", LoginData.class);
        UcmoocApplication.getInstance().onLogin(login, "student", "", "42", -1);
    }

    /**
     * Page 1 with size 20; the assertions below read these back as pageNumber and pageSize.
     */
    private void listCourses(long categoryId) throws InterruptedException {
        RequestManager.getInstance().doGetCategoryCourseList(categoryId, 1, 20, 0, 0, callback);
        idleUntil(() -> result != null || error != null);
    }

    /**
     * Compares the exact path with a leading slash and keeps the requests in the order they were
     * sent.
     */
    private static List<CourseServer.Request> sent(String path) {
        List<CourseServer.Request> found = new ArrayList<CourseServer.Request>();
        for (CourseServer.Request request : requests()) {
            if (request.path.equals("/" + path)) {
                found.add(request);
            }
        }
        return found;
    }

    @Test
    public void resultReachesItsCallbackParsedIntoItsModel() throws Exception {
        signIn("token-1");
        // Keyed by categoryId=7, so only a request for category 7 gets the course list.
        put(LIST + "@categoryId=7.json", COURSES);

        listCourses(7);

        CategoryCourseListPackage list = (CategoryCourseListPackage) result;
        assertEquals("大学物理", list.getCourseCardList().get(1).getName());
        CourseServer.Request request = sent(LIST).get(0);
        // The token is sent twice, once as a header and once as a parameter.
        assertEquals("token-1", request.headers.get("mob-token"));
        assertEquals("token-1", request.params.get("mob-token"));
        assertEquals("1", request.params.get("pageNumber"));
        assertEquals("20", request.params.get("pageSize"));
    }

    @Test
    public void nonZeroStatusReachesOnFailedWithItsMessage() throws Exception {
        signIn("token-2");
        // The plain key answers any post to the list path, here the one for category 8.
        put(LIST + ".json", "{\"status\":{\"code\":3,\"message\":\"课程已下线\"},\"results\":null}");

        listCourses(8);

        assertNull(result);
        assertEquals("课程已下线", error.getMessage());
    }

    @Test
    public void expiredLoginReloginsOnceAndPostsTheRequestAgain() throws Exception {
        signIn("old-token");
        put(LIST + ".json", "{\"status\":{\"code\":-10000,\"message\":\"登录过期\"},\"results\":null}");
        put(LIST + "@mob-token=new-token.json", COURSES);
        put(API + "/autoRelogon/v1.json", ok("\"new-token\""));

        listCourses(9);

        assertEquals(2, ((CategoryCourseListPackage) result).getCourseCardList().size());
        assertEquals("p-token", sent(API + "/autoRelogon/v1").get(0).params.get("mob-p-token"));
        assertEquals(1, sent(API + "/autoRelogon/v1").size());
        List<CourseServer.Request> posts = sent(LIST);
        assertEquals(2, posts.size());
        assertEquals("new-token", posts.get(1).headers.get("mob-token"));
    }

    @Test
    public void parameterErrorExchangesTheTokenAndPostsTheRequestAgain() throws Exception {
        signIn("old-token");
        // Status -10002 names mob-token as the rejected parameter.
        put(LIST + ".json", "{\"status\":{\"code\":-10002,\"message\":\"\"},\"results\":{\"paramNames\":[\"mob-token\"]}}");
        put(API + "/clientDataExchage/v1.json", ok("{\"mobToken\":\"exchanged-token\",\"exception\":\"p-token-2\"}"));
        put(LIST + "@mob-token=exchanged-token.json", COURSES);

        listCourses(10);

        assertEquals(2, ((CategoryCourseListPackage) result).getCourseCardList().size());
        // The exchange sends the rejected names and their current values as JSON arrays. The
        // mobToken in the answer is used for the repost and is also saved on the account.
        CourseServer.Request exchange = sent(API + "/clientDataExchage/v1").get(0);
        assertEquals("[\"mob-token\"]", exchange.params.get("names"));
        assertEquals("[\"old-token\"]", exchange.params.get("values"));
        assertEquals("exchanged-token", sent(LIST).get(1).params.get("mob-token"));
        assertEquals("exchanged-token", UcmoocApplication.getInstance().getAccount().getMobToken());
    }
}
