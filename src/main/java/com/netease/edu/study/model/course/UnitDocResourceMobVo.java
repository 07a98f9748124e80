/*
 * Carries a document unit's resource data and exposes a few fields through getters; validity rests
 * only on the download address.
 */
package com.netease.edu.study.model.course;

import android.text.TextUtils;

import com.netease.framework.model.LegalModel;

public class UnitDocResourceMobVo implements LegalModel {

	private int numOfPages;
	
	// 学习进度,对于文档是页码，对于Pod是时间点，单位是毫秒
	private int learnTextPage;

	private String nosDownloadUrl;

	private String nosSwfUrl;

	private String filename;
	
	private String decryptKey;

	private String slideTimes;

	private int status;

	private int indexPage;

	private int whRatio;
	
	private long lastLearnTime;
	
	public int getNumOfPages() {
		return numOfPages;
	}
	
	/**<p>
	 * 获得服务器记录的学习进度。 <br>
	 * 对于文档是页码，对于Pod是时间点，单位是毫秒<br>
	 */
	public int getLearnProgress() {
		return learnTextPage;
	}
	
	public String getDocumentUrl() {
		return nosDownloadUrl;
	}
	
	public String getDecryptKey() {
		return decryptKey;
	}

	public long getLastLearnedTimestamp() {
		return lastLearnTime;
	}
	
	
	/**
	 * Passes for any non-null, non-empty download address; zero pages, a null decrypt key or zero
	 * progress do not make the model invalid.
	 */
	@Override
	public boolean check() {
		
		// nosDownloadUrl不可以为空
		return !TextUtils.isEmpty(nosDownloadUrl);
	}
}
