/*
 * Runs the full-screen course player for video, document, rich-text, discussion and quiz units.
 * The static launchers check the content type, put the ids into Intent extras and start the
 * activity with SINGLE_TOP|CLEAR_TOP, so a running instance gets the new unit through onNewIntent.
 * onCreate and onNewIntent both read the extras, build a PlayerPresenter around the shared
 * handler, call load, then bindContent, which sets the title and picks a fragment from an internal
 * code mapped from content_type. Results come back as messages to handleMessage, which updates the
 * clock, post count, discussion post and title, and passes unknown codes to the current
 * PlayerView. The title bar's forum entry depends on orientation and postCount, and screen lock
 * pins the current orientation.
 */
package com.netease.edu.ucmooc.player.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivitySubForumDetailFromPlayer;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.config.UrlHelper;
import com.netease.edu.ucmooc.fragment.PostDetailFragment;
import com.netease.edu.ucmooc.result.ActivityResultDispatcher;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.util.ViewUtils;
import com.netease.edu.ucmooc.player.presenter.PlayerPresenter;
import com.netease.edu.ucmooc.player.dialog.PlayerMenuDialog;
import com.netease.edu.ucmooc.quiz.fragment.QuizFragment;
import com.netease.edu.ucmooc.widget.BatteryAndTimeView;
import com.netease.framework.fragment.BaseFragment;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;
import com.netease.framework.util.DisplayUtil;

public class ActivityPlayer extends BaseActivity implements View.OnClickListener,
		NetworkMonitor.NetworkListener {
	

	/**
	 * Rebuilt on every new intent after the old one is released; the menu dialog and all loads go
	 * through it.
	 */
	private PlayerPresenter contentPlayer;

	
	private RelativeLayout titleBar;
	private TextView       titleText;
	
	/**
	 * Set only for internal codes 0 to 2; the discussion and quiz screens are kept in their own
	 * fields instead.
	 */
	private PlayerView currentFragment;
	
	private ImageView  screenLockButton; 
	private TextView   forumText;
	private ImageView  forumIcon;
	private TextView  forumCountText;
	/**
	 * Passes -1 as the answer form id, the same value readIntentExtras uses when the extra is
	 * absent.
	 */
	public static void start(Context from, int type, long courseId, long termId,
			long lessonId, long unitId, long objectId) {
		startWithAnswerForm(from, type, courseId, termId, lessonId, unitId, objectId, -1);
	}
	public static void startWithAnswerForm(Context from, int type, long courseId, long termId,
			long lessonId, long unitId, long objectId, long answerFormId) {
		// Only content types 1, 3, 4, 5 and 6 launch; any other type shows the unsupported toast
		// with a generic name and returns without starting anything.
		if (type != 3 && type != 1 &&
				type != 4 && type != 6
				&& type != 5) {
			ToastUtil.show(String.format(
					from.getResources().getString(R.string.player_error_not_support),
					"该类型课件"));
			return;
		}
		Intent i = new Intent(from, ActivityPlayer.class);
		i.putExtra("course_id", courseId);
		i.putExtra("lesson_id", lessonId);
		i.putExtra("term_id", termId);
		i.putExtra("unit_id", unitId);
		i.putExtra("content_type", type);
		i.putExtra("content_id", objectId);
		i.putExtra("answer_form_id", answerFormId);
		// With both flags, an ActivityPlayer already in the task has the activities above it
		// cleared and receives onNewIntent instead of a second instance being created.
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		from.startActivity(i);
	}
    
    
	public static void startWithLocalFile(Context from, int type, long courseId, long termId, long lessonId,
			long unitId, long objectId,String path) {
		// This launcher accepts only types 1, 3 and 4; types 5 and 6 get their own name in the
		// toast. No answer_form_id is written, so the receiver reads -1.
		if (type != 3 && type != 1 &&
				type != 4) {
			String typeName;
			switch (type) {
			case 5:
				typeName = "测试课件";
				break;
			case 6:
				typeName = "随堂讨论";
				break;
			default:
				typeName = "该类型课件";
				break;
			}
			ToastUtil.show(String.format(from.getResources().getString(R.string.player_error_not_support),typeName));
			return;
		}
		Intent i = new Intent(from, ActivityPlayer.class);
		i.putExtra("course_id", courseId);
		i.putExtra("lesson_id", lessonId);
		i.putExtra("term_id", termId);
		i.putExtra("unit_id", unitId);
		i.putExtra("content_type", type);
		i.putExtra("content_id", objectId);
		// The local_file extra is added only for a non-empty path.
		if(!TextUtils.isEmpty(path))
			i.putExtra("local_file",path);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		from.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.debug("ActivityPlayer", "onCreate");
		super.onCreate(savedInstanceState);
		// Full sensor allows all four rotations; setScreenLocked narrows this to one while locked.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The ids must be read before the presenter is built, because they are passed into its
		// constructor.
		readIntentExtras();
		contentPlayer = new PlayerPresenter(this, handler,
				courseId, termId, lessonId, unitId, contentId, contentType);
		setContentView(R.layout.activity_player);

		// onReceive runs on the main thread after onCreate returns, so batteryView is set by
		// initTitleBar before the first percentage arrives.
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryReceiver, filter);
        initTitleBar();
        // postCount is still 0 here; messages 31 and 32 redraw the entry once the forum info loads
        // or fails.
        updateForumEntry(getResources().getConfiguration(), postCount);
        contentPlayer.load(courseId, termId, lessonId, unitId);
		// Runs after load; if getContent is still null, bindTitle leaves the title empty and
		// message 33 fills it later.
		bindContent();
	}

	
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Replacing the stored intent lets readIntentExtras see the new unit's extras.
		setIntent(intent);
		readIntentExtras();
		// The old dialog was built around the old presenter, so it is dropped and the next menu
		// click builds one for the new presenter.
		menuDialog = null;
		if (contentPlayer != null) {
			contentPlayer.release();
		}
		contentPlayer = new PlayerPresenter(this, handler,
				courseId, termId, lessonId, unitId, contentId, contentType);
		contentPlayer.load(courseId, termId, lessonId, unitId);
		bindContent();
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Logger.debug("ActivityPlayer", "onConfigurationChanged orientation="+newConfig.orientation);
		super.onConfigurationChanged(newConfig);
		// Portrait shows the icon with a count badge and landscape shows the text label, so the
		// entry is redrawn on each rotation.
		updateForumEntry(newConfig, postCount);
	}
	
	public PlayerPresenter getContentPlayer() {
		return contentPlayer;
	}

	@Override
	protected void onResume() {
		super.onResume();
		UcmoocApplication.getInstance().onActivityResumed(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		UcmoocApplication.getInstance().onActivityPaused(this);
	}



	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.debug("ActivityPlayer", "onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}



	@Override
	protected void onDestroy() {
		// Clears pending messages, including the self-repeating clock tick, before the handler is
		// nulled; a queued tick would otherwise run after destroy.
		handler.removeCallbacksAndMessages(null);
		handler = null;
		contentPlayer.release();
		unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}

	private BaseFragment discussionFragment;
	private QuizFragment quizFragment;
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
	
		// Each tick reschedules itself one second later; bindTitle sends the first one.
		case BATTERY_TIME_MSG:
			batteryView.setTime(contentPlayer.getCurrentTime());
			handler.sendEmptyMessageDelayed(BATTERY_TIME_MSG, 1000);
				
			break;
		// Closes the menu dialog, but only when it is both added and visible.
		case 61456:
			if(menuDialog!=null){
				if(menuDialog.isMenuAdded()&&menuDialog.isMenuVisible())
					menuDialog.close(false);
			}
			break;
		// Discussion content has arrived: when the discussion fragment is a PostDetailFragment and
		// a post DTO exists, the post is loaded by id and progress is reported with code 6, the
		// same value as the discussion content_type.
		case 29:
			if(discussionFragment!=null&&contentPlayer!=null){
			    if(discussionFragment instanceof PostDetailFragment){
			    	if(contentPlayer.getDiscussionContent()!=null&&contentPlayer.getDiscussionContent().getMocPostDto()!=null){
			    		((PostDetailFragment) discussionFragment).loadPost(contentPlayer.getDiscussionContent().getMocPostDto().getId());
			    		contentPlayer.updateLearnProgress(-1,6);
			    	}
			    	
			    }
				
			}
			break;
		case 30:
			if(discussionFragment!=null){
			    ((PostDetailFragment) discussionFragment).onPostDeleted();
			}
			break;
		// If the forum info is still null, postCount keeps its previous value and the entry is
		// redrawn with it.
		case 31:
			if(contentPlayer!=null&&contentPlayer.getForumInfo()!=null){
				postCount=contentPlayer.getForumInfo().getPostCount();
			}
			Logger.debug("ActivityPlayer", "mPostCount"+postCount);
			updateForumEntry(getResources().getConfiguration(), postCount);
			
			break;
		case 32://失败时也将帖子数显示为0
			postCount = 0;
			updateForumEntry(getResources().getConfiguration(), postCount);
			break;
			
		case 33:
			// A unit of a course not stored on the device gets its title once the course arrives.
			if (titleText.length() == 0) {
				bindTitle();
			}
			// When discussion is not allowed here, the forum entry gets fixed grey colours and the
			// pressed background, whatever the post count.
			if(!contentPlayer.canDiscuss()){
			forumIcon
			.setImageResource( R.drawable.btn_player_forum_portrait_selector);
			forumCountText.setTextColor(Color.parseColor("#ff666666"));
			forumText.setTextColor(Color.parseColor("#ffA6A6A6"));
			forumText.setBackgroundResource(R.drawable.ico_play_forum_pressed);
			}
			break;

		// Any code not handled here goes to the current fragment, and its return value becomes
		// this method's result.
		default:
			return currentFragment.handleMessage(msg);
		}
		return true;
	
	}
	
	public void showAllControls() {
		if(currentFragment!=null) {
			currentFragment.showControls();
		}
		if (titleBar != null) {
			titleBar.setVisibility(View.VISIBLE);
		}
	}

	public void hideTitleBar(){
		if(titleBar != null) {
			titleBar.setVisibility(View.GONE);
		} 
	}
	
	public void showTitleBar(){
		if(titleBar != null) {
			titleBar.setVisibility(View.VISIBLE);
		} 
	}
	
	/**
	 * Measuring first gives a height even when the bar is GONE or not yet laid out, where
	 * getMeasuredHeight would otherwise read 0.
	 */
	public int getTitleBarHeight(){
		ViewUtils.measureView(titleBar);
        return titleBar.getMeasuredHeight();
	}
	
	/**
	 * The only named message code; the others are literal values in handleMessage.
	 */
	private static final int BATTERY_TIME_MSG = 3;

	private long courseId, lessonId, termId, unitId, contentId;
	private int contentType;
	private int postCount;
	private long answerFormId;

	/**
	 * Lets setScreenLocked return early when asked for the state it is already in.
	 */
	private boolean screenLocked = false;

	private BatteryAndTimeView batteryView;

	
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				int level = intent.getIntExtra("level", 0);
				int scale = intent.getIntExtra("scale", 100);
				// Integer division truncates: level 45 with scale 50 gives 4500 / 50 = 90%. A
				// missing scale defaults to 100, so the level reads directly as a percentage.
				String percentage = (level * 100 / scale) + "%";
				Logger.debug("ActivityPlayer",
						"Intent.ACTION_BATTERY_CHANGED " + percentage);
				batteryView.setBattery(percentage);
			}
		}
	};
	
	
	/**
	 * Must run after setContentView; every view is looked up inside the title bar, and the battery
	 * view is sized to the status bar height.
	 */
	private void initTitleBar(){
		
		titleBar = (RelativeLayout) findViewById(R.id.title_bar_player);
	
		titleText = (TextView) titleBar.findViewById(R.id.titlebar_title); 
		
		forumText  = (TextView) titleBar.findViewById(R.id.titlebar_forum);
		forumIcon =  (ImageView)titleBar.findViewById(R.id.titlebar_forum_img);
		forumCountText =(TextView)titleBar.findViewById(R.id.titlebar_forum_num);
		batteryView =  (BatteryAndTimeView) titleBar.findViewById(R.id.battery_title); 
		titleBar.findViewById(R.id.titlebar_back).setOnClickListener(this);
		screenLockButton = (ImageView) titleBar.findViewById(R.id.title_screen_lock);
		screenLockButton.setOnClickListener(this);
		titleBar.findViewById(R.id.title_menu_button).setOnClickListener(this);
		forumText.setOnClickListener(this);
		forumIcon.setOnClickListener(this);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) batteryView.getLayoutParams();
		params.height=DisplayUtil.getStatusBarHeight(this);
		batteryView.setLayoutParams(params);
	}
	
	
	
	
	/**
	 * Takes the internal code from loadContent, not content_type. Codes 0 to 2 show the forum
	 * entry and load the unit with its forum; 3 hides the forum and loads the unit alone; 4
	 * unlocks the screen, hides the lock button and turns the title into a question counter.
	 */
	private void loadContentByType(int mContentType){
		if(mContentType == 1){
			forumVisible = true;
			contentPlayer.loadUnitWithForum(termId, unitId);
			currentFragment = ContentVideoFragment.newInstance(); 
		  	showLockButton();
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,currentFragment)
			.commit();
		}else if(mContentType == 0){
			forumVisible = true;
			contentPlayer.loadUnitWithForum(termId, unitId);
			currentFragment = ContentDocFragment.newInstance();
			showLockButton();
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
					currentFragment).commit();
		}
		else if(mContentType == 2){
			forumVisible = true;
			contentPlayer.loadUnitWithForum(termId, unitId);
			// The rich-text page URL is built from the content id and passed through
			// UrlHelper.buildUrl.
			currentFragment = RichTextFragment.newInstance(UrlHelper.buildUrl(String
					.format("http://www.learning-site.example/course/richText.htm?contentId=%s",contentId+"")),null,true,null);
			Analytics.track(11,
					"观看富文本", "在线");
			showLockButton();
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,currentFragment)
					.commit();
		}
		else if (mContentType == 3) {
			forumVisible = false;
			hideForumViews();
		    discussionFragment = PostDetailFragment.newInstance(true);		
			showLockButton();
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
					discussionFragment).commit();
		  contentPlayer.loadUnit(unitId);

		}else if (mContentType == 4) {
			forumVisible = true;
			contentPlayer.loadUnitWithForum(termId, unitId);
			setScreenLocked(false);
			hideLockButton();
			// Uses the presenter's content id once content is loaded, otherwise the id from the
			// intent; answerFormId is -1 when the launcher gave none.
			quizFragment = QuizFragment.newInstance(contentPlayer.getContent() != null
					? contentPlayer.getContent().getContentId() : contentId, 6, answerFormId, -1);
			quizFragment.setOnQuestionIndexChangedListener(new QuizFragment.OnQuestionIndexChangedListener() {
				
				@Override
				public void onQuestionIndexChanged(int mCurPollIndex, int mTotalPollCount) {
					// The index is zero-based and shown one-based: index 0 of 5 questions displays
					// 1/5.
					titleText.setText("题目 "+(mCurPollIndex+1)+"/"+mTotalPollCount);
				}
			});
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
					quizFragment).commit();
		}

	
		
	}
	
	/**
	 * Missing extras read as 0, except the answer form id, which reads -1; a content_type of 0
	 * reaches the else branch in loadContent and finishes the activity.
	 */
	private void readIntentExtras() {
		Intent i = getIntent();
		courseId = i.getLongExtra("course_id", 0);
		lessonId = i.getLongExtra("lesson_id", 0);
		termId = i.getLongExtra("term_id", 0);
		unitId = i.getLongExtra("unit_id", 0);
		contentId = i.getLongExtra("content_id", 0);
		contentType = i.getIntExtra("content_type", 0);
		answerFormId =  i.getLongExtra("answer_form_id", -1);
	}

	private void bindContent() {
		bindTitle();
		loadContent();
	}

	/**
	 * Does nothing until the presenter has content, so the title and clock start only once it
	 * loads; message 33 calls this again if the title is still empty.
	 */
	private void bindTitle() {
		if (titleText!= null && contentPlayer != null
				&& contentPlayer.getContent()!=null){
			titleText.setTextColor(getResources().getColor(R.color.color_dddddd));
			// The quiz title is a placeholder until the quiz fragment reports its first question
			// index.
			if(contentType == 5 ){
				//测试题目，标题格式有所差异
				titleText.setText("题目 0/0");
			}
			else{
			 	titleText.setText(contentPlayer.getContent().getName());
			}
			batteryView.setTime(contentPlayer.getCurrentTime());
			handler.sendEmptyMessageDelayed(BATTERY_TIME_MSG, 1000);
		}
	}

	private void loadContent() {
		// Maps content_type to the internal code: 3 to 1 (video), 1 to 0 (document), 4 to 2 (rich
		// text), 6 to 3 (discussion) and 5 to 4 (quiz).
		if (contentType == 3) {
			loadContentByType(1);
		} else if (contentType == 1) {
			loadContentByType(0);
		} else if (contentType == 4) {
			loadContentByType(2);
		} else if (contentType == 6) {
			loadContentByType(3);
		}else if(contentType == 5){
			loadContentByType(4);
		} else {
			// Unknown types close the player and show a toast instead of loading anything.
			finish();
			ToastUtil.show("暂不支持此类课程");
		}
	}

	@Override
	public void onNetworkChanged(Intent intent, NetworkInfo info) {
		// An open menu is closed before the network change goes to the current fragment.
		if(menuDialog!=null){
			if(menuDialog.isMenuAdded()&&menuDialog.isMenuVisible())
				menuDialog.close(false);
		}
		if(currentFragment!=null){
			currentFragment.onNetworkChanged(intent, info);
		}
	}

	
@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			onBackPressed();
			break;
		case R.id.title_menu_button:
			if (currentFragment != null) {
				currentFragment.hideControls();
			}
			
			// The dialog is created once per presenter and shown only when it is neither added nor
			// visible, so repeated taps don't add it twice.
			if(menuDialog==null){
				menuDialog = PlayerMenuDialog.newInstance(contentPlayer, this);
			}	 
			if(!menuDialog.isMenuAdded()&&!menuDialog.isMenuVisible())
				 menuDialog.show(getSupportFragmentManager(),"目录");     
			if(currentFragment!=null) currentFragment.hideControls();
			break;
		
		case R.id.title_screen_lock:
			setScreenLocked(!screenLocked);
			break;
		case R.id.titlebar_forum_img:
		case R.id.titlebar_forum:
			// Opening the forum needs a network. When discussion isn't allowed, a toast names the
			// source course instead. Otherwise the forum screen opens only when the forum id is
			// non-zero, the name is non-empty and content is loaded; if any check fails, nothing
			// happens.
			if (NetworkMonitor.getInstance().isNetworkAvailable()) {
				if(!contentPlayer.canDiscuss()){
					ToastUtil.show("请前往源课程"+"\"" +contentPlayer.getCourseInfo().getFromCourseName()+"\""+"下进行讨论");
						return;
				}
				Logger.debug("ActivityPlayer", "进入提问和讨论");
				if (contentPlayer.getForumInfo() != null) {
					long mForumId = contentPlayer.getForumInfo().getForumId();
					String mForumName = contentPlayer.getForumInfo().getForumName();
					int mForumType = contentPlayer.getForumInfo().getForumType();
					if (mForumId != 0 && !TextUtils.isEmpty(mForumName)
							&& contentPlayer != null
							&& contentPlayer.getContent()!=null) {
						ActivitySubForumDetailFromPlayer.start(this, termId,
								mForumId, mForumName, postCount, mForumType,
								unitId, contentPlayer.getContent().getName());
					}
				}
			} else {
				CommonUtils.showNoNetworkTip();
			}
			break;
		default:
			break;
		}
	}
	public void dismissMenu() {
		if(menuDialog!=null) menuDialog.hide();
     
	}

	

	/**
	 * Locking turns toasts off and maps the current display rotation to a fixed orientation so the
	 * screen stays as it is: ROTATION_90 gives LANDSCAPE and ROTATION_270 gives REVERSE_LANDSCAPE.
	 * Unlocking restores the full sensor and turns toasts back on.
	 */
	private void setScreenLocked(boolean lock) {
		if (screenLocked == lock) {
			return;
		}

		this.screenLocked = lock;
		if (screenLocked) {
			Logger.debug("ActivityPlayer", "OnScreenLocked");
			screenLockButton.setImageResource(R.drawable.btn_player_lock_selector);
		
			ToastUtil.setEnabled(false);
			int rotation = getWindowManager().getDefaultDisplay().getRotation();
			int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			switch (rotation) {
			case Surface.ROTATION_0:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;

			case Surface.ROTATION_90:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;

			case Surface.ROTATION_180:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;

			case Surface.ROTATION_270:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;

			default:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			}
			setRequestedOrientation(orientation);
		} else {
			screenLockButton.setImageResource(R.drawable.btn_player_unlock_selector);	
			Logger.debug("ActivityPlayer", "OnScreenUnlock");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			ToastUtil.setEnabled(true);
		}
	}

	
 
	/**
	 * Created on the first menu click and reset to null in onNewIntent.
	 */
	private PlayerMenuDialog menuDialog;
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this request code is passed to ActivityResultDispatcher; other results stop at the
		// superclass.
		if(requestCode == 32973){
			ActivityResultDispatcher.dispatch(requestCode, resultCode, data);
		}
	}

	/**
	 * In portrait the icon is shown with a count badge capped at 99+ (150 shows 99+, 7 shows 7),
	 * or with the zero icon and no badge when the count is 0. In landscape only the text label
	 * shows. Any other orientation leaves the views untouched, and forumVisible false hides all
	 * three.
	 */
	private void updateForumEntry(Configuration config, int postCount){
		if(forumVisible){
			if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
				forumIcon.setVisibility(View.VISIBLE);
				if (postCount > 0) {
					forumCountText.setVisibility(View.VISIBLE);
					if (postCount > 99) {
						forumCountText.setText("99+");
					} else {
						forumCountText.setText(String.valueOf(postCount));
					}
					
					forumIcon
					.setImageResource(R.drawable.btn_player_forum_portrait_selector);
				} else {
					forumIcon
					       .setImageResource(R.drawable.btn_player_forum_portrait_zero_selector);
					forumCountText.setVisibility(View.GONE);
				
				}
				// With isVertical true, updateForumTitle changes nothing, because it writes the
				// label only in landscape.
				updateForumTitle(postCount, true);
				forumText.setVisibility(View.GONE);

			} else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				forumText.setVisibility(View.VISIBLE);	
				forumIcon.setVisibility(View.GONE);	
				updateForumTitle(postCount, false);
				forumCountText.setVisibility(View.GONE);
			}
		}else{
			hideForumViews();
		}
		
	}
	@Override
	public void onEventMainThread(BusEvent event) {
		switch (event.type) {
		case 1553:
			contentPlayer.loadUnitWithForum(termId, unitId);
			break;
		case 1554:
		case 1586:
			contentPlayer.loadUnit(unitId);
			break;
		default:
			break;
		}
	}
	private void updateForumTitle(int postCount, boolean isVertical) {
		// With a count of 0 the label keeps whatever text it already had.
		if (!isVertical && postCount > 0) {
			if (postCount > 99) {
				forumText.setText("提问和讨论 (99+)");
			} else {
				forumText.setText("提问和讨论 (" + postCount + ")");
			}
		}
	}
	private void showLockButton() {
		screenLockButton.setVisibility(View.VISIBLE);
	}
	private void hideLockButton() {
		screenLockButton.setVisibility(View.GONE);
	}
	private void hideForumViews() {
		forumText.setVisibility(View.GONE);
		forumIcon.setVisibility(View.GONE);	
		forumCountText.setVisibility(View.GONE);
	}
	/**
	 * Starts true, so the first forum redraw in onCreate, which runs before any fragment is
	 * chosen, treats the forum as visible.
	 */
	private boolean forumVisible = true;
}
