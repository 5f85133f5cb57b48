/*
 * Gives read access to the inherited evaluation fields. The object passes between screens by
 * serializing the whole instance into the Parcel, and CREATOR reads it back.
 */
package com.galteria.education.parent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galteria.education.parent.bean.WeeklyEva;

/**
 * 评价/作业（以 "evaluate" 传给详情页），与每周评 bean.WeeklyEva 是同一个东西，这里只补上getter。
 * Parcelable：整个对象按 Serializable 写进 Parcel。
 */
public class Evaluate extends WeeklyEva implements Parcelable {

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getClassesName() {
        return classesName;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getSendId() {
        return sendId;
    }

    /**
     * 修改接口按字符串传id
     */
    public String getNewsId() {
        // String.valueOf turns the numeric newsId into text, so 42 becomes "42".
        return String.valueOf(newsId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the instance as one Serializable entry that CREATOR reads and casts back, so
        // there is no field order to keep in sync.
        dest.writeSerializable(this);
    }

    public static final Creator<Evaluate> CREATOR = new Creator<Evaluate>() {
        @Override
        public Evaluate createFromParcel(Parcel source) {
            return (Evaluate) source.readSerializable();
        }

        @Override
        public Evaluate[] newArray(int size) {
            return new Evaluate[size];
        }
    };
}
