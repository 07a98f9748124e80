/*
 * Lists course messages from the message centre in a ListView built in code, asking RequestManager
 * for page 1 of PAGE_SIZE items. The response replaces the whole list, saves each message and
 * selects the one whose id matches the fragment's scroll argument. A tap opens an announcement or
 * a course page according to the link type, then, for an unread message that supports reading,
 * asks the server to mark it and, on success, updates, saves and redraws the local copy.
 * Subclasses share the messages list, the adapter and ListCallback, and override load, getTitle
 * and onMessageClick to change the request, the row title and the tap.
 */
package com.netease.edu.ucmooc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityCourseAnnouncementDetail;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.model.MobMessagePackage;
import com.netease.edu.ucmooc.model.db.MobMessageDto;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.framework.fragment.BaseFragment;
import com.netease.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Course messages of the message centre, newest page first. Each loaded message is stored; a tap
 * on an unread one marks it read on the server, and then here.
 */
public class CourseMessageFragment extends BaseFragment {

    /**
     * Sent with page index 1 in load; no later page is requested anywhere here.
     */
    protected static final int PAGE_SIZE = 20;

    /**
     * The adapter reads this list directly; ListCallback clears and refills it, and the field is
     * final so the adapter keeps the same reference.
     */
    protected final List<MobMessageDto> messages = new ArrayList<MobMessageDto>();
    protected BaseAdapter adapter;
    private ListView listView;

    public static CourseMessageFragment newInstance(long scrollToMessageId) {
        return withArguments(new CourseMessageFragment(), scrollToMessageId);
    }

    /**
     * Generic so each subclass factory stores the scroll target under the same key and still gets
     * its own type back.
     */
    protected static <T extends CourseMessageFragment> T withArguments(T fragment, long scrollToMessageId) {
        Bundle args = new Bundle();
        // ListCallback reads this key from getArguments(), so a fragment built without these
        // arguments would throw NullPointerException there.
        args.putLong("key_message_id_scroll_top", scrollToMessageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Positions serve as ids, so an id names a different message after the list is
                // replaced.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused and every field below is reset, so no text or dot from
                // an earlier message remains.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_list_message, parent, false);
                }
                MobMessageDto message = messages.get(position);
                ((TextView) convertView.findViewById(R.id.message_title)).setText(getTitle(message));
                ((TextView) convertView.findViewById(R.id.message_content)).setText(message.getContent());
                convertView.findViewById(R.id.message_unread_dot)
                        .setVisibility(message.isReaded() ? View.GONE : View.VISIBLE);
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMessageClick(messages.get(position));
            }
        });
        load();
        return listView;
    }

    protected String getTitle(MobMessageDto message) {
        return message.getTitle();
    }

    protected void load() {
        RequestManager.getInstance().doGetMessageList(1, PAGE_SIZE, new ListCallback());
    }

    protected void onMessageClick(final MobMessageDto message) {
        // A null link type counts as 0, which matches neither branch, so such a tap only marks the
        // message read.
        int linkType = message.getLinkType() == null ? 0 : message.getLinkType();
        if (linkType == MobMessageDto.LINK_TYPE_COURSE_ANNOUNCEMENT) {
            ActivityCourseAnnouncementDetail.startAnnouncement(getActivity(), message.getTitle(),
                    message.getGmtCreate() == null ? 0 : message.getGmtCreate(), message.getContent());
        } else if (linkType == 20 || linkType == 22 || linkType == 23 || linkType == 26) {
            // the course page of the term, on the tab the push receiver opens for the same link type;
            // a missing or non-numeric term reads as 0, as it does there
            long termId = 0;
            // A term id of 0 still opens ActivityCourseDetail; only the log line tells the case
            // apart.
            try {
                termId = Long.parseLong(message.getLinkContent());
            } catch (NumberFormatException e) {
                Logger.w("CourseMessageFragment", "no term in course message " + message.getId());
            }
            // The course id is passed as 0 so the term id alone chooses the course; link type 26
            // opens tab 2 and types 20, 22 and 23 open tab 1.
            ActivityCourseDetail.start(getActivity(), new ActivityCourseDetail.BundleParam(0,
                    termId).setTabId(linkType == 26 ? 2 : 1));
        }
        // Navigation has already happened; this check only decides whether a mark request is sent.
        if (message.isReaded() || !message.isCourseMsgSupportRead()) {
            return;
        }
        RequestManager.getInstance().doMarkMessage(message.getId(), new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // The local copy changes only after the server succeeds, so a failed request
                // leaves the message unread and a later tap tries again.
                message.setStatus(1);
                message.save();
                adapter.notifyDataSetChanged();
            }
        });
    }

    protected class ListCallback extends RequestCallback {
        @Override
        public void onSucceed(Object result) {
            // A null result and a package with a null list both end in an empty list.
            List<MobMessageDto> list = result == null ? null : ((MobMessagePackage) result).getList();
            messages.clear();
            if (list != null) {
                messages.addAll(list);
            }
            adapter.notifyDataSetChanged();
            // Reads 0 when no scroll target was stored, which selects nothing unless a message has
            // id 0.
            long scrollTo = getArguments().getLong("key_message_id_scroll_top");
            for (int i = 0; i < messages.size(); i++) {
                // Each message is saved locally as it is listed; if several messages share the
                // target id, the last one stays selected.
                messages.get(i).save();
                if (messages.get(i).getId() == scrollTo) {
                    listView.setSelection(i);
                }
            }
        }
    }
}
