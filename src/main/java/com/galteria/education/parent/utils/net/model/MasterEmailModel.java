package com.galteria.education.parent.utils.net.model;

import com.galteria.education.parent.bean.ContactInformation;
import com.galteria.education.parent.bean.DetailEmail;
import com.galteria.education.parent.bean.HealthRecord;
import com.galteria.education.parent.bean.MasterEmail;
import com.galteria.education.parent.bean.Student;
import com.galteria.education.parent.bean.Teacher;
import com.galteria.education.parent.bean.WeeklyEva;
import com.galteria.education.parent.ui.school.schoolmasteremail.request.AddEmailParam;
import com.galteria.education.parent.ui.school.schoolmasteremail.request.DeteleEmailParam;
import com.galteria.education.parent.ui.school.schoolmasteremail.request.DeteleEmailParam1;
import com.galteria.education.parent.ui.school.schoolmasteremail.request.MaterEmailParm;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.request.ContactParam;
import com.galteria.education.parent.utils.net.request.DeleteHealthParam;
import com.galteria.education.parent.utils.net.request.DeleteMessageParam;
import com.galteria.education.parent.utils.net.request.DetailEmailParam;
import com.galteria.education.parent.utils.net.request.HealthRecordParam;
import com.galteria.education.parent.utils.net.request.ModifyHealthParam;
import com.galteria.education.parent.utils.net.request.ReplyMessageParam;
import com.galteria.education.parent.utils.net.request.StuListParam;
import com.galteria.education.parent.utils.net.request.TeacherParam;
import com.galteria.education.parent.utils.net.request.WeeklyEvaParam;

/**
 * 老师收信请求
 * 
 * 
 */
public class MasterEmailModel extends BaseModle {
	public MasterEmailModel() {
	}

	/**
	 * 信件列表
	 * 
	 * @param page
	 * @param pageSize
	 * @param callback
	 */
	public void getEmailList(int page, int pageSize, Callback<MasterEmail> callback) {
		// Paged. The response is a list of MasterEmail.
		MaterEmailParm param = new MaterEmailParm();
		param.page = page;
		param.pageSize = pageSize;
		postCallbackList(param, callback, TAG);
	}

	/**
	 * 老师列表
	 * 
	 * @param callback
	 */
	public void getTeacherList(Callback<Teacher> callback) {
		// No fields are set. The response is a list of Teacher.
		TeacherParam param = new TeacherParam();
		postCallbackList(param, callback, TAG);
	}

	/**
	 * 添加留言
	 * 
	 * @param content
	 * @param title
	 * @param parentId
	 * @param callback
	 */
	public void addEmail(String content, String title, int parentId, Callback callback) {
		AddEmailParam param = new AddEmailParam();
		param.content = content;
		param.title = title;
		// parentId is sent as given together with content and title.
		param.parentId = parentId;
		postCallbackObject(param, callback, TAG);
	}

	/**
	 * 删除信件
	 * 
	 * @param messageId
	 * @param callback
	 */
	public void deleteMessage(int messageId, Callback callback) {
		DeleteMessageParam param = new DeleteMessageParam();
		// Uses DeleteMessageParam, the same param class MessageModel uses for deleteMessage.
		param.messageId = messageId;
		postCallbackObject(param, callback, TAG);
	}
	/**
	 * 信件详情
	 * 
	 * @param emailId
	 * @param callback
	 */
	public void getEmailDetail(int emailId, Callback<DetailEmail> callback) {
		DetailEmailParam param = new DetailEmailParam();
		// The result is one DetailEmail object.
		param.emailId = emailId;
		postCallbackObject(param, callback, TAG);
	}
	/**
	 * 删除留言
	 * 
	 * @param messageId
	 * @param callback
	 */
	public void deleteEmail(int messageId, Callback callback) {
		// deleteEmail and deletedelEmail send the same emailId field. Only the param class
		// differs, DeteleEmailParam1 here and DeteleEmailParam below.
		DeteleEmailParam1 param = new DeteleEmailParam1();
		param.emailId = messageId;
		
		postCallbackObject(param, callback, TAG);
	}
	/**
	 * 删除留言
	 * 
	 * @param messageId
	 * @param callback
	 */
	public void deletedelEmail(int messageId, Callback callback) {
		DeteleEmailParam param = new DeteleEmailParam();
		
		param.emailId = messageId;
		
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
		// receivedId is sent in the receiveId field.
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
		// search is sent as given, together with classesId and the paging values.
		ContactParam param = new ContactParam();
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
	 * @param studentName
	 *            学生名称
	 */
	public void getHealthRecord(int studentId, String beginTime, String endTime, String studentName, Callback<HealthRecord> callback) {
		HealthRecordParam param = new HealthRecordParam();
		// Unlike the MessageModel version, studentName is sent and no paging is set.
		param.studentId = studentId;
		param.beginTime = beginTime;
		param.endTime = endTime;
		param.studentName = studentName;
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
	public void getWeeklyEvaluation(String beginTime, String endTime, int studentId, Callback<WeeklyEva> callback) {
		// No page or pageSize is set here. The MessageModel version sends both.
		WeeklyEvaParam param = new WeeklyEvaParam();
		param.beginTime = beginTime;
		param.endTime = endTime;
		param.studentId = studentId;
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
