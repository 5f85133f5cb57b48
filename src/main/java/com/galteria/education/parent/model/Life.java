/*
 * Extends the life-sketch record with a separate time field. It travels between screens by
 * serializing the whole object, extra field included, into a Parcel that CREATOR reads back.
 */
package com.galteria.education.parent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galteria.education.parent.bean.Lifesketch;

/**
 * 生活记录/足迹（LifeSketchServiceImpl、FootprintServiceImpl），与生活一幕 bean.Lifesketch 是同一个东西，
 * 多一个足迹的日期 time。以 "life" 放进 Bundle，所以是 Parcelable：整个对象按 Serializable 写进 Parcel。
 */
public class Life extends Lifesketch implements Parcelable {
    /**
     * There is no setter, so this holds whatever the parsed data supplied, or null if the data had
     * none.
     */
    private String time;

    public String getStudentName() {
        return studentName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<Life> CREATOR = new Creator<Life>() {
        @Override
        public Life createFromParcel(Parcel source) {
            return (Life) source.readSerializable();
        }

        @Override
        public Life[] newArray(int size) {
            return new Life[size];
        }
    };
}
