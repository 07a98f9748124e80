/*
 * Lists cloud services for one school beneath a tip header that names the school when the flag is
 * set. onCreate reads school name, id and flag from the intent, builds a CloudServeDataManager
 * with a handler routed to handleMessage, sets up the list and starts the loading view. The
 * loading view's onLoading asks the manager to load, and message 1 then shows the list, or a
 * no-network or error state.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.adapter.CloudServeAdapter;
import com.netease.edu.ucmooc.logic.CloudServeDataManager;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;

/**
 * 1. 云服务列表界面.
 *
 */
public class ActivitySchoolCloudServe extends BaseActivity implements LoadingView.OnLoadingListener {
    
    /**
     * 头部view，上方提示栏.
     */
    private LinearLayout headerView;
    
    /**
     * 上方提示栏文字.
     */
    private TextView tipText;
    
    /**
     * 云服务设施列表.
     */
    private ListView serveList;
    
    /**
     * loading view.
     */
    private LoadingView loadingView;
    
    /**
     * 云服务数据管理对象.
     */
    private CloudServeDataManager cloudServeDataManager;
    
    /**
     * 云服务列表adapter.
     */
    private CloudServeAdapter cloudServeAdapter;
    
    /**
     * 当前学校名称.
     */
    private String schoolName;
    
    /**
     * 当前学校id.
     */
    private Long schoolId;
    
    /**
     * 是否是本校.
     */
    private boolean identifyFlag;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_cloud_serve);
        // The handler is created before the manager, which receives it to post results. Its
        // callback forwards each message to this activity's handleMessage.
        handler = new Handler(new Handler.Callback(){

            @Override
            public boolean handleMessage(Message msg) {
                return ActivitySchoolCloudServe.this.handleMessage(msg);
            }
            
        });
        // parseIntent must run before the manager is built, since the manager takes identifyFlag
        // and schoolId.
        parseIntent(getIntent()); 
        cloudServeDataManager = new CloudServeDataManager(this, handler, identifyFlag, schoolId);
        initViews();
        loadingView.reload();
    }
    
    /**
     * 解析Intent参数.
     *
     * @param intent
     */
    private void parseIntent(Intent intent) {
        schoolName = intent.getStringExtra("school_name");
        // A missing id becomes -1, a missing flag false.
        schoolId = intent.getLongExtra("school_id", -1L);
        identifyFlag = intent.getBooleanExtra("identify_flag", false);
    }

    /**
     * 初始化页面view.
     */
    private void initViews() {
        headerView = (LinearLayout) inflater.inflate(R.layout.item_school_cloud_serve_header, null);
        tipText = (TextView) headerView.findViewById(R.id.cloud_serve_tip);
        serveList = (ListView) findViewById(R.id.cloud_serve_list);
        loadingView = (LoadingView) findViewById(R.id.loading_page);
        // With the flag set, the school name is formatted into the tip string; otherwise a fixed
        // text is shown.
        if (identifyFlag) {
            tipText.setText(getString(R.string.cloud_serve_identify_yes, schoolName));
        } else {
            tipText.setText(R.string.cloud_serve_identify_no);
        }
        cloudServeAdapter = new CloudServeAdapter(this, cloudServeDataManager);
        // The header is added before setAdapter, which older ListView versions require.
        serveList.addHeaderView(headerView);
        serveList.setAdapter(cloudServeAdapter);
        
        loadingView.setOnLoadingListener(this);
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        Logger.debug("ActivitySchoolCloudServe", "handleMessage msg what = " + msg.what);
        switch (msg.what) {
        case 1: {
            // With data present the list refreshes and the loading view hides. Otherwise it tells
            // a missing network apart from any other failure.
            if (cloudServeDataManager.hasData()) {
                cloudServeAdapter.notifyDataSetChanged();
                loadingView.hideView();
            } else if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
                loadingView.showNoNetwork();
            } else {
                loadingView.showLoadError();
            }
            break;
        }
          
        default:
                break;
        }
        return true;
    }
    
    /**
     * Called by the loading view to start or retry the request.
     */
    @Override
    public void onLoading() {
        cloudServeDataManager.loadData();
    }
}
