package com.galteria.education.parent.utils.imagebrowse.gestures;

import android.view.MotionEvent;

/**
 * 手势检测器
 */
public interface GestureDetector {

	/**
	 * 处理触摸事件
	 * @param ev 触摸事件
	 * @return
	 */
	boolean onTouchEvent(MotionEvent ev);

	/**
	 * 设置手势监听器
	 * @param listener 监听器
	 */
	void setOnGestureListener(OnGestureListener listener);
	
	/**
	 * 正在缩放
	 * @return
	 */
	boolean isScaling();
}
