/*
 * Shows two rows of text buttons, one for course status and one for ordering, and keeps at most
 * one button in each row highlighted. initViews inflates the layout, looks up the seven buttons
 * and wires each click to first notify the matching listener with its constant and then call the
 * matching setter. The public setters only store the value and move the highlight, so callers can
 * set the starting state without any callback firing.
 */
package com.netease.edu.ucmooc.category.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;

/**
 * 分类筛选条
 */
public class CategoryFilterView extends FrameLayout {

    /** 课程状态值 */
    private static final int STATUS_ALL = 30;
    /**
     * Status codes passed to the listener and to setSelectedStatus: 30 for all, 10 ongoing, 20 not
     * started, 0 finished.
     */
    private static final int STATUS_ONGOING = 10;
    private static final int STATUS_UN_STARTED = 20;
    private static final int STATUS_FINISHED = 0;

    /** 排列条件值 */
    private static final int ORDER_RECOMMEND = 0;
    /**
     * Order codes are 0 recommend, 20 hottest and 10 newest. They reuse values from the status
     * codes, so each row's setter must get a code of its own kind.
     */
    private static final int ORDER_HOTTEST = 20;
    private static final int ORDER_NEWEST = 10;

    /**
     * 全部
     */
    private TextView statusAll;

    /**
     * 进行中
     */
    private TextView statusOngoing;

    /**
     * 未开始
     */
    private TextView statusUnStarted;

    /**
     * 已结束
     */
    private TextView statusFinished;

    /**
     * 推荐
     */
    private TextView orderByRecommend;

    /**
     * 最热
     */
    private TextView orderByHottest;

    /**
     * 最新
     */
    private TextView orderByNewest;

    /**
     * 选择状态回调接口
     */
    public interface StatusChangedListener {
        /**
         * 状态改变时回调
         */
        void onStatusChanged(int status);
    }

    /**
     * 排序改变回调接口
     */
    public interface OrderByChangedListener {
        /**
         * 排序改变时回调
         */
        void onOrderChanged(int orderBy);
    }

    /**
     * 状态选择，值是课程状态值
     */
    private int selectedStatus;

    /**
     * 排列选择，值是排列条件
     */
    private int selectedOrder;

    /**
     * 状态选择监听器
     */
    private StatusChangedListener statusListener;

    /**
     * 排列选择监听器
     */
    private OrderByChangedListener orderListener;

    /**
     * Every constructor runs initViews, so the buttons exist and are wired whether the view is
     * built in code or from XML.
     */
    public CategoryFilterView(Context context) {
        super(context);
        initViews();
    }

    public CategoryFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CategoryFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化view与事件
     */
    private void initViews() {

        // The layout must be inflated into this view before the findViewById calls below, which
        // would otherwise return null.
        inflate(getContext(), R.layout.view_category_filter, this);

        statusAll = (TextView) findViewById(R.id.status_all);
        statusOngoing = (TextView) findViewById(R.id.status_ongoing);
        statusUnStarted = (TextView) findViewById(R.id.status_un_started);
        statusFinished = (TextView) findViewById(R.id.status_finished);

        orderByRecommend = (TextView) findViewById(R.id.order_by_recommend);
        orderByHottest = (TextView) findViewById(R.id.order_by_hottest);
        orderByNewest = (TextView) findViewById(R.id.order_by_newest);

        /** 状态点击监听 */
        statusAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the highlight moves, so inside the callback the old
                // button still shows as selected. Clicking the button that is already selected
                // notifies again, because nothing compares the code with the current value.
                if(statusListener!=null){
                    statusListener.onStatusChanged(STATUS_ALL);
                }
                setSelectedStatus(STATUS_ALL);
            }
        });
        statusOngoing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(statusListener!=null){
                    statusListener.onStatusChanged(STATUS_ONGOING);
                }
                setSelectedStatus(STATUS_ONGOING);
            }
        });
        statusUnStarted.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(statusListener!=null){
                    statusListener.onStatusChanged(STATUS_UN_STARTED);
                }
                setSelectedStatus(STATUS_UN_STARTED);
            }
        });
        statusFinished.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(statusListener!=null){
                    statusListener.onStatusChanged(STATUS_FINISHED);
                }
                setSelectedStatus(STATUS_FINISHED);
            }
        });

        /** 排列点击监听 */
        orderByRecommend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the status row: notify first, then highlight through
                // setSelectedOrder.
                if(orderListener!=null){
                    orderListener.onOrderChanged(ORDER_RECOMMEND);
                }
                setSelectedOrder(ORDER_RECOMMEND);
            }
        });
        orderByHottest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderListener!=null){
                    orderListener.onOrderChanged(ORDER_HOTTEST);
                }
                setSelectedOrder(ORDER_HOTTEST);
            }
        });
        orderByNewest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderListener!=null){
                    orderListener.onOrderChanged(ORDER_NEWEST);
                }
                setSelectedOrder(ORDER_NEWEST);
            }
        });
    }

    /**
     * 设置状态选择值
     */
    public void setSelectedStatus(int status){
        // Clearing all four buttons before the switch leaves at most one selected. A value outside
        // the four codes is still stored but highlights nothing; for example, 5 just clears the
        // row.
        selectedStatus = status;
        statusAll.setSelected(false);
        statusOngoing.setSelected(false);
        statusUnStarted.setSelected(false);
        statusFinished.setSelected(false);
        switch (status){
            case STATUS_ALL:
                statusAll.setSelected(true);
                break;
            case STATUS_ONGOING:
                statusOngoing.setSelected(true);
                break;
            case STATUS_UN_STARTED:
                statusUnStarted.setSelected(true);
                break;
            case STATUS_FINISHED:
                statusFinished.setSelected(true);
                break;
        }
    }

    /**
     * 设置排序选择值
     */
    public void setSelectedOrder(int order){
        // Same rule with three buttons: passing 30 stores it and leaves no order button
        // highlighted.
        selectedOrder = order;
        orderByRecommend.setSelected(false);
        orderByHottest.setSelected(false);
        orderByNewest.setSelected(false);
        switch (order){
            case ORDER_RECOMMEND:
                orderByRecommend.setSelected(true);
                break;
            case ORDER_HOTTEST:
                orderByHottest.setSelected(true);
                break;
            case ORDER_NEWEST:
                orderByNewest.setSelected(true);
                break;
        }
    }

    /**
     * 设置状态监听器
     */
    public void setOnStatusChangedListener(StatusChangedListener listener){
        // Passing null is allowed; each click handler checks for null and then only updates the
        // highlight.
        statusListener = listener;
    }

    /**
     * 设置排列监听器
     */
    public void setOnOrderByChangedListener(OrderByChangedListener listener){
        orderListener = listener;
    }

}
