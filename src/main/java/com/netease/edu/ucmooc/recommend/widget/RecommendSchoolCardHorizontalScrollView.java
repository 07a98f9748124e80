/*
 * Shows a horizontal strip of partner school logos and names, followed by a footer showing the
 * total school count. bindSchools caps the list at ten and builds a SchoolCardAdapter. It then
 * inflates the footer, hands it to the adapter and sets the adapter on the inherited recyclerView.
 * Clicking an item opens that school's screen; clicking the footer opens the all-schools screen.
 * Both clicks are logged under the same event name.
 */
package com.netease.edu.ucmooc.recommend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityAllSchools;
import com.netease.edu.ucmooc.activity.ActivitySchool;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.util.ActionLogger;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.recommend.model.RecommendSchoolVo;
import com.netease.edu.ucmooc.recommend.model.request.RecommendSchoolPackage;
import com.netease.framework.util.Util;

import java.util.List;
import java.util.Map;

public class RecommendSchoolCardHorizontalScrollView extends HorizontalCardScrollView {
    public RecommendSchoolCardHorizontalScrollView(Context context) {
        super(context);
    }

    public RecommendSchoolCardHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendSchoolCardHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private class SchoolCardAdapter extends com.b.a.a.a.a_2<RecommendSchoolVo, com.b.a.a.a.b_2>{

        /**
         * Each adapter builds its own options: a logo circle placeholder for loading, empty URI
         * and failure, rounded corners from the application resources, and a disk cache only.
         */
        private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_logo_circle)
                .showImageForEmptyUri(R.drawable.default_logo_circle).showImageOnFail(R.drawable.default_logo_circle)
                .displayer(new RoundedBitmapDisplayer(
                        (int) UcmoocApplication.getInstance().getResources().getDimension(R.dimen.account_round_corner), 0))
                .cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).build();

        SchoolCardAdapter(List<RecommendSchoolVo> data) {
            super(R.layout.item_recommend_school_item, data);
        }

        @Override
        protected void a(final com.b.a.a.a.b_2 helper, final RecommendSchoolVo school) {
            // Null helper or school leaves the item view untouched.
            if(helper != null && school != null){
                ImageView iv = (ImageView)helper.c(R.id.school_image);
                TextView tv = (TextView)helper.c(R.id.school_name);

                ImageLoader.getInstance().displayImage(school.getPicUrl(),iv, displayOptions);

                tv.setText(school.getSchoolName());

                // the last item has a smaller right padding
                if(helper.e() == a() - 1){
                    helper.B().setPadding(Util.dpToPx(UcmoocApplication.getInstance() , 10) , 0 , Util.dpToPx(UcmoocApplication.getInstance() , 10) , 0);
                } else{
                    helper.B().setPadding(Util.dpToPx(UcmoocApplication.getInstance() , 10) , 0 , Util.dpToPx(UcmoocApplication.getInstance() , 26) , 0);
                }

                // helper.e() is read when the click happens, not when the item is bound, and 1 is
                // added to it before it is logged.
                helper.B().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivitySchool.start(helper.B().getContext() , school.getSchoolId());
                        Map args = ActionLogger.newArgs();
                        args.put("序号" , ""+(helper.e() + 1));
                        ActionLogger.log(10 , "合作高校点击" , school.getSchoolName() , args);
                    }
                });
            }
        }
    }

    /**
     * A null package is ignored. Example: 25 schools show 10 logos, while the footer text uses
     * getSchoolCount, so it can report more schools than are displayed.
     */
    public void bindSchools(RecommendSchoolPackage schoolsPackage){

        if(schoolsPackage != null) {
            List<RecommendSchoolVo> posts = schoolsPackage.getSchoolList();
            List<RecommendSchoolVo> displayList ;
            if (posts.size() > 10) {
                displayList = posts.subList(0, 10);
            } else {
                displayList = posts;
            }
            SchoolCardAdapter adapter = new SchoolCardAdapter(displayList);

            // Passing this with attachToRoot false gives the footer layout params from this parent
            // without adding it to this view; the adapter owns it instead.
            View footerView = LayoutInflater.from(getContext())
                    .inflate(R.layout.view_recommend_school_horizontal_scroll_footer, this, false);

            ((TextView)footerView.findViewById(R.id.footer_text))
                    .setText("全部\n"+schoolsPackage.getSchoolCount()+"所");
            // The footer logs the same event name as the items, but with a fixed label instead of
            // a school name.
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityAllSchools.start(getContext());
                    ActionLogger.log(10,
                            "合作高校点击" , "查看全部" );
                }
            });

            // The footer is handed to the adapter before the adapter is set on recyclerView.
            adapter.b(footerView , -1 ,0);

            recyclerView.setAdapter(adapter);
        }
    }
}
