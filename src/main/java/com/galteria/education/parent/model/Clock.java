/*
 * Carries one attendance punch (student name, time, marking code and temperature) between screens
 * as a Parcelable, with all four fields written and read as strings in one fixed order.
 */
package com.galteria.education.parent.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一次进出校/上下车打卡，以 "inorout" 传给 ClassesInOrOutDetailActivity。
 * marking："1" 入校，"2" 离校，"3" 上车，"4" 下车
 */
public class Clock implements Parcelable {
    private String studentName;
    private String time;
    private String marking;
    private String temperature;

    public Clock() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If either side were
     * reordered, values would land in the wrong fields; for example, the time text would end up in
     * studentName.
     */
    protected Clock(Parcel in) {
        studentName = in.readString();
        time = in.readString();
        marking = in.readString();
        temperature = in.readString();
    }

    public String getStudentName() {
        return studentName;
    }

    public String getTime() {
        return time;
    }

    public String getMarking() {
        return marking;
    }

    public String getTemperature() {
        return temperature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(studentName);
        dest.writeString(time);
        dest.writeString(marking);
        dest.writeString(temperature);
    }

    /**
     * Android looks up this static field by name to rebuild Clock objects from a Parcel.
     */
    public static final Creator<Clock> CREATOR = new Creator<Clock>() {
        @Override
        public Clock createFromParcel(Parcel source) {
            return new Clock(source);
        }

        @Override
        public Clock[] newArray(int size) {
            return new Clock[size];
        }
    };
}
