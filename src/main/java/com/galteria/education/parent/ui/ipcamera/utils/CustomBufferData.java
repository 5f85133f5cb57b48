/*
 * Pairs a head record with a raw byte array; both fields are public and mutable.
 */
package com.galteria.education.parent.ui.ipcamera.utils;

public class CustomBufferData {
	public CustomBufferHead head;
	public byte[] data;
}
