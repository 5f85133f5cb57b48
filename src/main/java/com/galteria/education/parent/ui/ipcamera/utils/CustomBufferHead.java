/*
 * Plain holder of two public int values: a start code and a length.
 */
package com.galteria.education.parent.ui.ipcamera.utils;

public class CustomBufferHead {
	public int startcode;
	public int length;
}
