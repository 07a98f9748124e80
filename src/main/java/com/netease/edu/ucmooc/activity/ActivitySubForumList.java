/*
 * Lists forums from the cached forum home result: the top-level list when no positive forum id is
 * passed, otherwise the children of that forum. Each row shows the name and description, with an
 * icon after closed forums. Tapping a row opens ActivitySubForumDetail for the forum stored on the
 * row's tag.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.forum.ForumHomeResultPackage;
import com.netease.edu.ucmooc.model.forum.MocForumDto;
import com.netease.framework.view.holder.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class ActivitySubForumList extends BaseActivity implements View.OnClickListener {

    public static void start(Context context, long forumId) {
        Intent intent = new Intent(context, ActivitySubForumList.class);
        intent.putExtra("key_forum_id", forumId);

        context.startActivity(intent);
    }

    private ListView listView;

    private long forumId = 0;
    /**
     * Starts as an empty list, so an unknown forum or one without children shows nothing.
     */
    private List<MocForumDto> forums = new ArrayList<MocForumDto>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub_forum_list);

        initData();

        setupAdapter();

    }

    public void initData() {
        forumId = getIntent().getLongExtra("key_forum_id", 0);

        UcmoocApplication app = UcmoocApplication.getInstance();
        ForumHomeResultPackage fhrp = app.getDataCenter().getForumHomeResult();

        // An id of 0 or less, which is the default when the extra is missing, selects the
        // top-level list.
        if (forumId <= 0) {
            forums = fhrp.mocForumDtoList;
        } else {
            MocForumDto forumDto = fhrp.findForumCardDto(forumId);

            if (forumDto != null && forumDto.getChildrens() != null) {

                forums = forumDto.getChildrens();
            }
        }

    }

    private void setupAdapter() {
        // The top-level list taken from the home result may be null, in which case no adapter is
        // attached.
        if (forums != null) {
            listView = (ListView) findViewById(R.id.list_view);
            SubForumAdapter adapter = new SubForumAdapter();

            listView.setAdapter(adapter);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // 要进入小论坛页面
        Object obj = v.getTag(R.id.tag_obj_one);

        // The tag is the MocForumDto that getView stored on the row.
        if (obj != null && obj instanceof MocForumDto) {

            MocForumDto forum = (MocForumDto) obj;

            Bundle bundle = new Bundle();
            bundle.putLong("key_forum_id", forum.getId());
            ActivitySubForumDetail.start(this, bundle);
        }
    }

    class SubForumAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return forums.size();
        }

        @Override
        public Object getItem(int position) {
            return forums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MocForumDto forum = forums.get(position);
            View view = convertView;

            if (view == null) {
                view = inflater.inflate(R.layout.item_forum, null);
            }

            TextView nameText = (TextView) ViewFinder.get(view, R.id.title);
            TextView descText = (TextView) ViewFinder.get(view, R.id.content);

            // Closed names longer than 30 characters are cut to 30 plus an ellipsis. A dot is then
            // added and covered by the closed icon through an ImageSpan over that last character,
            // e.g. a 35-character name becomes 34 characters with the icon last.
            if (forum.isClosed()) {
                String name = forum.getName();

                if (name.length() > 30) {
                    name = name.substring(0, 30) + "...";
                }

                name = name + ".";
                // 如果是关闭的论坛，在后面加一个图标

                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(name);
                sb.setSpan(new ImageSpan(ActivitySubForumList.this, R.drawable.ico_forum_closed), sb.length() - 1,
                        sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameText.setText(sb);

            } else {
                nameText.setText(forum.getName());
            }

            descText.setText(forum.getDescription());

            // Listener and tag are set on every bind because recycled rows arrive carrying the
            // previous forum's tag.
            view.setOnClickListener(ActivitySubForumList.this);
            view.setTag(R.id.tag_obj_one, forum);

            return view;
        }
    }

}
