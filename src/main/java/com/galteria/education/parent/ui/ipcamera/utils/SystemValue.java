/*
 * Process-wide static strings for a device's name, password and id, all initially null.
 */
package com.galteria.education.parent.ui.ipcamera.utils;

public class SystemValue {
	//设备信息
	public static String deviceName = null;
	public static String devicePass = null;
	public static String deviceId = null;
}
