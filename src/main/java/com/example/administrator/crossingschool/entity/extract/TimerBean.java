package com.example.administrator.crossingschool.entity.extract;

import android.os.Parcel;
import android.os.Parcelable;

/** Pending watch-time record; one shared instance, saved as JSON under SP "timer_record". */
public class TimerBean implements Parcelable {
    /**
     * The lazily created shared instance returned by getInstance().
     */
    private static TimerBean instance;

    private int userId;
    private int courseId;
    private int kpointId;
    private int playType;
    private int playTime;
    private int totalPlayTime;
    /**
     * submit is packed as one byte when parcelled.
     */
    private boolean submit;

    /**
     * The constructor is public, so other instances can exist besides the shared one. copy() moves
     * data from them into it.
     */
    public TimerBean() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create their own instance.
     * Later reads of the instance are also synchronized.
     */
    public static synchronized TimerBean getInstance() {
        if (instance == null) instance = new TimerBean();
        return instance;
    }

    /**
     * Overwrites all seven fields with o's values, so the shared instance can take a record
     * without its reference changing. A null o throws NullPointerException.
     */
    public void copy(TimerBean o) {
        userId = o.userId;
        courseId = o.courseId;
        kpointId = o.kpointId;
        playType = o.playType;
        playTime = o.playTime;
        totalPlayTime = o.totalPlayTime;
        submit = o.submit;
    }

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public int getCourseId() { return courseId; }
    public void setCourseId(int courseId) { this.courseId = courseId; }
    public int getKpointId() { return kpointId; }
    public void setKpointId(int kpointId) { this.kpointId = kpointId; }
    public int getPlayType() { return playType; }
    public void setPlayType(int playType) { this.playType = playType; }
    public int getPlayTime() { return playTime; }
    public void setPlayTime(int playTime) { this.playTime = playTime; }
    public int getTotalPlayTime() { return totalPlayTime; }
    public void setTotalPlayTime(int totalPlayTime) { this.totalPlayTime = totalPlayTime; }
    public boolean isSubmit() { return submit; }
    public void setSubmit(boolean submit) { this.submit = submit; }

    /**
     * Reads six ints and then one byte, in the same order that writeToParcel writes them. Any
     * non-zero byte becomes true.
     */
    protected TimerBean(Parcel in) {
        userId = in.readInt();
        courseId = in.readInt();
        kpointId = in.readInt();
        playType = in.readInt();
        playTime = in.readInt();
        totalPlayTime = in.readInt();
        submit = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor. submit becomes a byte, 1 for true and
        // 0 for false.
        dest.writeInt(userId);
        dest.writeInt(courseId);
        dest.writeInt(kpointId);
        dest.writeInt(playType);
        dest.writeInt(playTime);
        dest.writeInt(totalPlayTime);
        dest.writeByte((byte) (submit ? 1 : 0));
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Rebuilds beans through the protected Parcel constructor. These copies are separate objects
     * from the shared instance.
     */
    public static final Creator<TimerBean> CREATOR = new Creator<TimerBean>() {
        @Override
        public TimerBean createFromParcel(Parcel in) { return new TimerBean(in); }

        @Override
        public TimerBean[] newArray(int size) { return new TimerBean[size]; }
    };
}
