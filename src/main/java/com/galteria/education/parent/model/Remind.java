/*
 * Carries one health reminder between screens: five strings and two int ids, written to and read
 * from the Parcel field by field in one fixed order.
 */
package com.galteria.education.parent.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 健康提醒及其回复（IHealthRemindService），以 "remind" 传给详情页
 */
public class Remind implements Parcelable {
    private String hrId;
    private String content;
    private String creTime;
    private String sender;
    private String receiver;
    private int receiveId;
    private int studentId;

    public Remind() {
    }

    /**
     * Must read in the same order writeToParcel writes: five strings, then receiveId, then
     * studentId. Swapping the two ints on either side would silently exchange the ids.
     */
    protected Remind(Parcel in) {
        hrId = in.readString();
        content = in.readString();
        creTime = in.readString();
        sender = in.readString();
        receiver = in.readString();
        receiveId = in.readInt();
        studentId = in.readInt();
    }

    public String getHrId() {
        return hrId;
    }

    public String getContent() {
        return content;
    }

    public String getCreTime() {
        return creTime;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public int getReceiveId() {
        return receiveId;
    }

    public int getStudentId() {
        return studentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order matched to the Parcel constructor. Any field added must go in at the same
     * position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hrId);
        dest.writeString(content);
        dest.writeString(creTime);
        dest.writeString(sender);
        dest.writeString(receiver);
        dest.writeInt(receiveId);
        dest.writeInt(studentId);
    }

    public static final Creator<Remind> CREATOR = new Creator<Remind>() {
        @Override
        public Remind createFromParcel(Parcel source) {
            return new Remind(source);
        }

        @Override
        public Remind[] newArray(int size) {
            return new Remind[size];
        }
    };
}
