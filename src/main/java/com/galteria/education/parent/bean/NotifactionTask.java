/*
 * Carries the settings for one status bar notification: id, title, message, sound and light
 * switches that start off, the built Notification, its PendingIntent, and an IntentType naming the
 * kind of component a tap targets.
 */
package com.galteria.education.parent.bean;

import android.app.Notification;
import android.app.PendingIntent;

import java.io.Serializable;

/**
 * 通知栏参数
 */

public class NotifactionTask implements Serializable {

    public int id;//通知栏Id

    public IntentType intentType;

    public String title;

    public String message;

    public boolean sound = false;

    public boolean light = false;

    public Notification notification;

    public PendingIntent pendingIntent;

    /**
     * 定义了通知栏 点击事件后的事件类型 分别为Service，Activity，BroadCase
     */
    public enum IntentType {
        SERVICE, ACTIVIRY, BROADCASE;
    }

}
