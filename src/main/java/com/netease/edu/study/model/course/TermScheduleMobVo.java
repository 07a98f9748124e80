/*
 * Schedule data for a timed term: start and end, enrollment deadline, millisecond distances to
 * start and end, post-close visibility, achievement status, a finished flag and a course time
 * status. Each field is a plain get/set pair except courseTimeStatus, which has only a getter.
 * TermIndexMobVoImpl reads startTime, endTime, the finished flag, closeVisableStatus and
 * courseTimeStatus, and only once the term has been classed as scheduled.
 */
package com.netease.edu.study.model.course;

import com.netease.framework.model.LegalModel;

public class TermScheduleMobVo implements LegalModel {
	/**
	 * The l suffix makes this literal a long, which it must be because the value exceeds the int
	 * range.
	 */
	public static final long TIME_UNREADY = 32503651201000l;  //3000年01月01日00:00:01 (UTC+8)

    private long id;
    /*上线时间*/
    private long startTime;
    /*下线时间*/
    private long endTime;
    /*报名截止时间*/
    private long enrollEndTime;
    /*实时计算的报名截止时间*/
    private long deltaEnrollEndTime;
    /*距离上线时间(毫秒)*/
    private long deltaStart;
    /*距离下线时间（毫秒）*/
    private long deltaEnd;
    /*报名截止时间类型*/
    private int enrollEndTimeType;
    /*持续时间*/
    private String duration;
    /*关闭后的可见状态*/
    private int closeVisableStatus;
    /*关闭后的可见时间*/
    private long closeVisableTime;
    /*成绩可见状态*/
    private int achievementStatus;
    /*成绩确认时间*/
    private int achievementConfirmedTime;
    /*系列课已结束*/
    private boolean isTermFinish;
    /*推荐上课时间日期和时间*/
    private long recommendLearningTime;
    /*课程时间状态*/
    private int courseTimeStatus;
    /*课程量*/
    private String courseLoad;

	public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEnrollEndTime() {
        return enrollEndTime;
    }

    public void setEnrollEndTime(long enrollEndTime) {
        this.enrollEndTime = enrollEndTime;
    }

    public int getEnrollEndTimeType() {
		return enrollEndTimeType;
	}

	public void setEnrollEndTimeType(int enrollEndTimeType) {
		this.enrollEndTimeType = enrollEndTimeType;
	}

	public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getCloseVisableStatus() {
        return closeVisableStatus;
    }

    public void setCloseVisableStatus(int closeVisableStatus) {
        this.closeVisableStatus = closeVisableStatus;
    }

    public long getCloseVisableTime() {
		return closeVisableTime;
	}

	public void setCloseVisableTime(long closeVisableTime) {
		this.closeVisableTime = closeVisableTime;
	}

	public int getAchievementStatus() {
		return achievementStatus;
	}

	public void setAchievementStatus(int achievementStatus) {
		this.achievementStatus = achievementStatus;
	}

	public int getAchievementConfirmedTime() {
		return achievementConfirmedTime;
	}

	public void setAchievementConfirmedTime(int achievementConfirmedTime) {
		this.achievementConfirmedTime = achievementConfirmedTime;
	}

	public long getRecommendLearningTime() {
		return recommendLearningTime;
	}

	public void setRecommendLearningTime(long recommendLearningTime) {
		this.recommendLearningTime = recommendLearningTime;
	}

	public long getDeltaStart() {
		return deltaStart;
	}

	public void setDeltaStart(long deltaStart) {
		this.deltaStart = deltaStart;
	}

	public long getDeltaEnd() {
		return deltaEnd;
	}

	public void setDeltaEnd(long deltaEnd) {
		this.deltaEnd = deltaEnd;
	}

	public String getCourseLoad() {
		return courseLoad;
	}

	public void setCourseLoad(String courseLoad) {
		this.courseLoad = courseLoad;
	}

	/**
	 * Exposes the isTermFinish field; it is written through setIsTermFinish rather than a setter
	 * named after the getter.
	 */
	public boolean isTermFinished() {
		return isTermFinish;
	}

	public void setIsTermFinish(boolean finish) {
		isTermFinish = finish;
	}

	/**
	 * Kept separately from enrollEndTime; the two are set independently and nothing here derives
	 * one from the other.
	 */
	public long getDeltaEnrollEndTime() {
        return deltaEnrollEndTime ;
    }

    public void setDeltaEnrollEndTime(long deltaEnrollEndTime) {
        this.deltaEnrollEndTime = deltaEnrollEndTime;
    }

	/**
	 * Read-only: courseTimeStatus has this getter and no setter, and
	 * TermIndexMobVoImpl.getCourseTimeStatus forwards it for scheduled terms.
	 */
	public int getCourseTimeStatus() {
		return courseTimeStatus;
	}
	
    @Override
    public boolean check() {
        return true;
    }
}
