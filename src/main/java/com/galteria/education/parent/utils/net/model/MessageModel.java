package com.galteria.education.parent.utils.net.model;

import com.galteria.education.parent.bean.ContactInformation;
import com.galteria.education.parent.bean.DetailMessage;
import com.galteria.education.parent.bean.HealthRecord;
import com.galteria.education.parent.bean.MsgBorad;
import com.galteria.education.parent.bean.Student;
import com.galteria.education.parent.bean.Teacher;
import com.galteria.education.parent.bean.WeeklyEva;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.request.AddMessageParam;
import com.galteria.education.parent.utils.net.request.ContactParam;
import com.galteria.education.parent.utils.net.request.DeleteHealthParam;
import com.galteria.education.parent.utils.net.request.DeleteMessageParam;
import com.galteria.education.parent.utils.net.request.DeleteMessageParam1;
import com.galteria.education.parent.utils.net.request.DetailMessageParam;
import com.galteria.education.parent.utils.net.request.HealthRecordParam;
import com.galteria.education.parent.utils.net.request.MessageBoardParam;
import com.galteria.education.parent.utils.net.request.ModifyHealthParam;
import com.galteria.education.parent.utils.net.request.ReplyMessageParam;
import com.galteria.education.parent.utils.net.request.StuListParam;
import com.galteria.education.parent.utils.net.request.TeacherParam;
import com.galteria.education.parent.utils.net.request.WeeklyEvaParam;

/**
 * 通讯录请求
 * 
 * 
 */
public class MessageModel extends BaseModle {
	public MessageModel() {
	}

	/**
	 * 留言列表
	 * 
	 * @param page
	 * @param pageSize
	 * @param callback
	 */
	public void getMessageList(int page, int pageSize, Callback<MsgBorad> callback) {
		MessageBoardParam param = new MessageBoardParam();
		// The page argument is sent in pageIndex, not page.
		param.pageIndex = page;
		param.pageSize = pageSize;
		postCallbackList(param, callback, TAG);
	}

	/**
	 * 老师列表
	 * 
	 * @param callback
	 */
	public void getTeacherList(Callback<Teacher> callback) {
		TeacherParam param = new TeacherParam();
		// No fields are set. The response is a list of Teacher.
		postCallbackList(param, callback, TAG);
	}

	/**
	 * 添加留言
	 * 
	 * @param receivedId
	 * @param content
	 * @param title
	 * @param callback
	 */
	public void addMessage(int receivedId, String content, String title, Callback callback) {
		AddMessageParam param = new AddMessageParam();
		// receivedId is sent in the receiveId field.
		param.receiveId = receivedId;
		param.content = content;
		param.title = title;
		postCallbackObject(param, callback, TAG);
	}

	/**
	 * 删除留言
	 * 
	 * @param messageId
	 * @param callback
	 */
	public void deleteMessage(int messageId, Callback callback) {
		DeleteMessageParam param = new DeleteMessageParam();
		// Uses DeleteMessageParam. deleteReply below sends the same messageId through
		// DeleteMessageParam1.
		param.messageId = messageId;
		postCallbackObject(param, callback, TAG);
	}
	/**
	 * 删除留言
	 * 
	 * @param messageId
	 * @param callback
	 */
	public void deleteReply(int messageId, Callback callback) {
		DeleteMessageParam1 param = new DeleteMessageParam1();
		param.messageId = messageId;
		
		postCallbackObject(param, callback, TAG);
	}
	/**
	 * 留言详情
	 * 
	 * @param messageId
	 * @param callback
	 */
	public void getMessageDetail(int messageId, Callback<DetailMessage> callback) {
		DetailMessageParam param = new DetailMessageParam();
		// The result is one DetailMessage object.
		param.messageId = messageId;
		postCallbackObject(param, callback, TAG);
	}

	/**
	 * 回复留言
	 * 
	 * @param receivedId
	 * @param content
	 * @param title
	 * @param parentId
	 * @param callback
	 */
	public void replyMessage(int receivedId, String content, String title, int parentId, Callback callback) {
		ReplyMessageParam param = new ReplyMessageParam();
		// receivedId goes into receiveId. parentId is sent as given.
		param.receiveId = receivedId;
		param.content = content;
		param.title = title;
		param.parentId = parentId;

		postCallbackObject(param, callback, TAG);
	}
	/**
	 * 获取班级成员
	 * 
	 * @param classesId
	 *            班级id
	 * @param search
	 *            关键字
	 * @param page
	 *            分页
	 * @param pageSize
	 *            数量
	 */
	public void getContactList(int classesId, String search, int page, int pageSize, Callback<ContactInformation> callback) {
		ContactParam param = new ContactParam();
		// search is sent as given, together with classesId and the paging values.
		param.search = search;
		param.classesId = classesId;
		param.page = page;
		param.pageSize = pageSize;
		postCallbackList(param, callback, TAG);
	}


	/**
	 * 获取学生每日健康记录
	 * 
	 * @param studentId
	 *            学生编号
	 * @param beginTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 * @param page
	 *            分页
	 * @param pageSize
	 *            数量
	 */
	public void getHealthRecord(int studentId, String beginTime, String endTime, int page, int pageSize, Callback<HealthRecord> callback) {
		HealthRecordParam param = new HealthRecordParam();
		// This version also sends page and pageSize.
		param.studentId = studentId;
		param.beginTime = beginTime;
		param.endTime = endTime;
		param.page = page;
		param.pageSize = pageSize;
		postCallbackList(param, callback, TAG);
	}

	/**
	 * 获取周评价
	 * 
	 * @param beginTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 * @param studentId
	 *            学生编号
	 */
	public void getWeeklyEvaluation(String beginTime, String endTime, int studentId, int page, int pageSize, Callback<WeeklyEva> callback) {
		// Unlike the MasterEmailModel version, this one also sends page and pageSize.
		WeeklyEvaParam param = new WeeklyEvaParam();
		param.beginTime = beginTime;
		param.endTime = endTime;
		param.studentId = studentId;
		param.page = page;
		param.pageSize = pageSize;
		postCallbackList(param, callback, TAG);
	}
	/**
	 * 获取班级学生列表
	 * 
	 * @param classesId
	 *            班级id
	 */
	public void getStuList(int classesId, Callback<Student> callback) {
		StuListParam param = new StuListParam();
		// The response is a list of Student for the class.
		param.classesId = classesId;
		postCallbackList(param, callback, TAG);
	}
	/**
	 * 修改每日健康记录
	 * 
	 * @param hid
	 *            记录Id
	 * @param temperature
	 *            体温
	 * @param foodRice
	 *            食量
	 * @param excrete
	 *            大便
	 * @param drink
	 *            饮水
	 * @param emotion
	 *            情绪
	 * @param description
	 *            备注
	 */
	public void updateHealth(int hid, String temperature, String foodRice, String excrete, String drink, String emotion, String description,Callback callback) {
		// All health values are Strings and are sent exactly as passed. Only hid identifies the
		// record.
		ModifyHealthParam param=new ModifyHealthParam();
		param.hid=hid;
		param.temperature=temperature;
		param.foodRice=foodRice;
		param.excrete=excrete;
		param.drink=drink;
		param.emotion=emotion;
		param.description=description;
		postCallbackObject(param, callback, TAG);
	}
	/**
	 * 删除每日健康记录
	 * 
	 * @param hid
	 *            记录Id
	 */
	public void deleteHealthRecord(int hid,Callback callback) {
		DeleteHealthParam param=new DeleteHealthParam();
		// Only the record id hid is sent.
		param.hid=hid;
		postCallbackObject(param, callback, TAG);
		
	}
}
