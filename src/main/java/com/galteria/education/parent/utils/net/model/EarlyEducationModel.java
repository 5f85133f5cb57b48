/*
 * Requests for early-education content lists. Each method puts page and pageSize into its own
 * parameter class and posts it with postCallbackList under the class TAG. Every result is parsed
 * as a list of ChildBook, and the three methods differ only in the parameter class they send.
 */
package com.galteria.education.parent.utils.net.model;

import com.galteria.education.parent.bean.ChildBook;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.request.ChildBookParam;
import com.galteria.education.parent.utils.net.request.JinchengPlayParam;
import com.galteria.education.parent.utils.net.request.StoriesParam;

/**
 * 请求
 * 
 * 
 */
public class EarlyEducationModel extends BaseModle {
	public EarlyEducationModel() {
	}

	/**
	 * 绘本阅读
	 * 
	 * @param page
	 * @param pageSize
	 * @param callback
	 */
	public void getChildBook(int page, int pageSize, Callback<ChildBook> callback) {
		ChildBookParam param = new ChildBookParam();
		param.page = page;
		param.pageSize = pageSize;
		// Page values are sent as given, and an empty page arrives as an empty list only if the
		// server returns one.
		postCallbackList(param, callback, TAG);
	}

	/**
	 * 益智文化
	 * 
	 * @param page
	 * @param pageSize
	 * @param callback
	 */
	public void getJinchengPlayGround(int page, int pageSize, Callback<ChildBook> callback) {
		JinchengPlayParam param = new JinchengPlayParam();
		param.page = page;
		param.pageSize = pageSize;
		postCallbackList(param, callback, TAG);
	}

	/**
	 * 故事大全
	 * 
	 * @param page
	 * @param pageSize
	 * @param callback
	 */
	public void getStories(int page, int pageSize, Callback<ChildBook> callback) {
		StoriesParam param = new StoriesParam();
		param.page = page;
		param.pageSize = pageSize;
		postCallbackList(param, callback, TAG);
	}
}
