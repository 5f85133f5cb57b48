/*
 * Adds accessors to the inherited mail fields. It becomes Parcelable by writing the whole instance
 * as one Serializable value, so the inherited fields travel together and no per-field order has to
 * be kept in step.
 */
package com.galteria.education.parent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galteria.education.parent.bean.MasterEmail;

/**
 * 校长信箱的一封信（以 "emailBox" 传给详情页，健康提醒详情也用它显示提醒），与 bean.MasterEmail 是同一个东西，
 * 这里只补上getter/setter。Parcelable：整个对象按 Serializable 写进 Parcel。
 */
public class EmailBox extends MasterEmail implements Parcelable {

    public int getEmailId() {
        return emailId;
    }

    public void setEmailId(int emailId) {
        this.emailId = emailId;
    }

    public int getPresidentId() {
        return presidentId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreTime() {
        return creTime;
    }

    public void setCreTime(String creTime) {
        this.creTime = creTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable needs a Serializable, so this depends on the instance and its parent
        // class fields being serializable. The whole object becomes a single Parcel entry, which
        // createFromParcel reads back with readSerializable.
        dest.writeSerializable(this);
    }

    public static final Creator<EmailBox> CREATOR = new Creator<EmailBox>() {
        @Override
        public EmailBox createFromParcel(Parcel source) {
            // The cast holds because writeToParcel wrote an EmailBox. A Parcel written by another
            // type would throw ClassCastException here.
            return (EmailBox) source.readSerializable();
        }

        @Override
        public EmailBox[] newArray(int size) {
            return new EmailBox[size];
        }
    };
}
