/*
 * Shows the my-courses tab as one of two pages, chosen by UcmoocApplication's sign-in state and
 * switched again by bus events 256 and 257. The signed-in page first fills the list from the
 * module cache or MyCourseData's stored copy. It then asks RequestManager for the course list
 * through onLoading, and a success updates both the cache and the list. The courses list is read
 * by both the adapter and the item click handler. It is changed only in showNoLoginPage and
 * showCourses, each followed by notifyDataSetChanged. requestId holds the latest course request's
 * callback id, so leaving the view or signing out removes that callback.
 */
package com.netease.edu.ucmooc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.activity.ActivityLogin;
import com.netease.edu.ucmooc.activity.ActivityMain;
import com.netease.edu.ucmooc.activity.ActivityMessageList;
import com.netease.edu.ucmooc.activity.ActivitySettings;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.model.MobMessagePackage;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;
import com.netease.edu.ucmooc.model.db.MobMessageDto;
import com.netease.edu.ucmooc.model.db.MyCourseData;
import com.netease.edu.ucmooc.presenter.MessagePresenter;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.edu.ucmooc.widget.CourseCardHorizontal;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.framework.fragment.BaseFragment;
import com.netease.framework.network.NetworkMonitor;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The my-courses tab: the signed-in user's courses (stored, then asked from the server again), or a
 * sign-in prompt without an account. Sign-in is started for result 1 and settings for result 0, which
 * ActivityMain hands back here. The signed-in page also loads the unread messages for the tab's
 * badges (forum count, course notice) and opens the message centre.
 */
public class MyCoursesFragment extends BaseFragment implements LoadingView.OnLoadingListener {
    private View loggedInPage;
    private View noLoginPage;
    private View emptyView;
    private LoadingView loadingView;
    /**
     * Read by CourseAdapter and by the item click handler. No header view is added to the list, so
     * a list position is an index into this list.
     */
    private final List<MocCourseCardDto> courses = new ArrayList<MocCourseCardDto>();
    private final CourseAdapter adapter = new CourseAdapter();
    /**
     * Callback id of the latest course list request. It stays -1 until onLoading first runs, and
     * it is passed to removeCallback when the view goes or the user signs out.
     */
    private int requestId = -1;
    /**
     * Made on the first loadUnread and kept for later sign-ins. Its answers come back through
     * handleMessage, since this fragment is the Handler's callback.
     */
    private MessagePresenter messagePresenter;

    public static MyCoursesFragment newInstance() {
        return new MyCoursesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus stays registered from onCreate to onDestroy, even while the view is gone, so
        // onEventMainThread must cope with views that do not exist yet.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_courses, container, false);
        loggedInPage = root.findViewById(R.id.my_courses_page);
        noLoginPage = root.findViewById(R.id.no_login_page);
        emptyView = root.findViewById(R.id.my_courses_empty);
        loadingView = (LoadingView) root.findViewById(R.id.loading_view);
        loadingView.setOnLoadingListener(this);

        ListView listView = (ListView) root.findViewById(R.id.my_courses_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row position and list index are the same here because the list has no header.
                MocCourseCardDto course = courses.get(position);
                ActivityCourseDetail.start(getActivity(),
                        new ActivityCourseDetail.BundleParam(course.getId(), course.getCurrentTermId()));
            }
        });
        root.findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started through the activity, so request code 1 comes back to ActivityMain's
                // onActivityResult and not to this fragment's.
                getActivity().startActivityForResult(new Intent(getActivity(), ActivityLogin.class), 1);
            }
        });
        root.findViewById(R.id.message_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be an ActivityMain. With hasNewNotice false and unreadCount 3, tab
                // 1 opens; with unreadCount 0, tab 0 opens whatever the notice flag is.
                ActivityMain main = (ActivityMain) getActivity();
                // the forum tab only when just forum messages are unread
                ActivityMessageList.launch(main, main.hasNewNotice || main.unreadCount == 0 ? 0 : 1,
                        main.unreadCount);
            }
        });
        root.findViewById(R.id.settings_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivityForResult(new Intent(getActivity(), ActivitySettings.class), 0);
            }
        });

        // The page is chosen again on each view creation, so a sign-in state that changed while
        // the view was gone is shown correctly when the view is rebuilt.
        if (UcmoocApplication.getInstance().isLoggedIn()) {
            showLoggedInPage();
        } else {
            showNoLoginPage();
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        // Removes the pending course request's callback, since the views its answer would touch
        // are going away.
        RequestManager.getInstance().removeCallback(requestId);
        super.onDestroyView();
    }

    public void showNoLoginPage() {
        // The course request's callback is removed before the list is emptied, so an answer meant
        // for the old account is not handled after sign-out.
        RequestManager.getInstance().removeCallback(requestId);
        courses.clear();
        adapter.notifyDataSetChanged();
        loggedInPage.setVisibility(View.GONE);
        // Hides any loading or error state that a course request left showing.
        loadingView.hideView();
        noLoginPage.setVisibility(View.VISIBLE);
    }

    public void showLoggedInPage() {
        noLoginPage.setVisibility(View.GONE);
        loggedInPage.setVisibility(View.VISIBLE);
        // The module cache is tried first, then MyCourseData's stored copy. With either one, the
        // courses show at once and onLoading still asks the server for a fresh list.
        MyCourseData.Info stored = UcmoocApplication.getInstance().getModuleCache().getMyCourses();
        if (stored == null) {
            stored = MyCourseData.loadInfo();
        }
        if (stored != null) {
            showCourses(stored);
            onLoading();
        } else {
            // With nothing to show yet, the first load goes through the LoadingView instead of
            // straight to onLoading.
            loadingView.reload();
        }
        // Unread messages are loaded again on every switch to the signed-in page.
        loadUnread();
    }

    /**
     * Two sources feed the tab badges. The presenter's refresh answers with message 5, which
     * handleMessage turns into the forum count. The first page of the message list sets the notice
     * flag when any entry on it is unread.
     */
    private void loadUnread() {
        // Made lazily because it needs getActivity() and this fragment as the Handler callback,
        // neither of which is usable in a field initialiser.
        if (messagePresenter == null) {
            messagePresenter = new MessagePresenter(getActivity(), new Handler(this));
        }
        messagePresenter.refresh();
        // Only page 1 is checked, so an unread notice further down the list does not set the flag.
        RequestManager.getInstance().doGetMessageList(1, CourseMessageFragment.PAGE_SIZE, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                List<MobMessageDto> list = result == null ? null : ((MobMessagePackage) result).getList();
                boolean unread = false;
                // A null result or a null list leaves unread false, so nothing is reported.
                for (int i = 0; list != null && i < list.size(); i++) {
                    unread |= !list.get(i).isReaded();
                }
                // Only the unread case is reported; with no unread notice, updateUnread is not
                // called at all. getActivity() is null once the fragment is detached.
                if (unread && getActivity() != null) {
                    ((ActivityMain) getActivity()).updateUnread(true, 0);
                }
            }
        });
    }

    /**
     * The message presenter's forum count (5) goes to the tab's count badge.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 5 && getActivity() != null) {
            ((ActivityMain) getActivity()).updateUnread(false, messagePresenter.getUnreadCount());
        }
        // Returning true marks every message as handled, including ones other than 5.
        return true;
    }

    /**
     * Sign-in (256) and sign-out (257) switch the page.
     */
    public void onEventMainThread(BusEvent event) {
        // loggedInPage is null until the first onCreateView, because the bus is registered in
        // onCreate. An early event is ignored, and onCreateView then picks the page itself.
        if (loggedInPage == null) {
            return;
        }
        if (event.type == 256) {
            showLoggedInPage();
        } else if (event.type == 257) {
            showNoLoginPage();
        }
    }

    @Override
    public void onLoading() {
        // Also runs right after a stored list is shown, which is why onFailed stays silent when
        // courses are already listed.
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // A result of any other type is ignored, but the loading view is still hidden.
                if (data instanceof MyCourseData.Info) {
                    UcmoocApplication.getInstance().getModuleCache().setMyCourses((MyCourseData.Info) data);
                    showCourses((MyCourseData.Info) data);
                }
                loadingView.hideView();
            }

            @Override
            public boolean onFailed(VolleyError error, boolean isRefresh) {
                // With stored courses on screen a failure shows nothing. With an empty list, the
                // network state picks between the load-error view and the no-network view.
                if (courses.isEmpty()) {
                    if (NetworkMonitor.getInstance().isNetworkAvailable()) {
                        loadingView.showLoadError();
                    } else {
                        loadingView.showNoNetwork();
                    }
                }
                return super.onFailed(error, true);
            }
        };
        // Each call overwrites the previous id, so only the latest request can be removed by
        // onDestroyView or showNoLoginPage.
        requestId = callback.getId();
        RequestManager.getInstance().doGetMyCourseList(0, callback);
    }

    private void showCourses(MyCourseData.Info info) {
        courses.clear();
        // The result replaces the whole list; an empty result shows emptyView instead.
        courses.addAll(info.getResult());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the fragment's courses list directly and keeps no copy, so every change to that list
     * must be followed by notifyDataSetChanged.
     */
    private class CourseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return courses.size();
        }

        @Override
        public Object getItem(int position) {
            return courses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return courses.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is cast without a check, which holds only because this adapter makes no
            // other row type.
            CourseCardHorizontal card = convertView != null ? (CourseCardHorizontal) convertView
                    : new CourseCardHorizontal(parent.getContext());
            MocCourseCardDto course = courses.get(position);
            card.setCourseName(course.getName());
            card.setCourseImage(course.getImgUrl());
            card.setSchoolName(course.getSchoolName());
            // Without a term panel there are no dates to show, so the status view is hidden.
            if (course.getTermPanel() != null) {
                card.updateCourseStatus(course.getTermPanel().getStartTime(),
                        course.getTermPanel().getEndTime(), course.getTermPanel().getCloseVisableStatus());
            } else {
                card.setViewCourseStatusVisibility(View.GONE);
            }
            return card;
        }
    }
}
