/*
 * Class-related requests. Each public method fills one parameter object from its arguments and
 * hands it to a BaseModle post helper under the class TAG, so cancelAllRequest stops them
 * together. The choice of postCallbackList or postCallbackObject decides whether the success
 * payload is parsed as a list or as one object of the callback's class. releaseSpace and
 * uploadNews send files through the file variants, which also feed any ProgressListener set on
 * this model.
 */
package com.galteria.education.parent.utils.net.model;

import com.galteria.education.parent.bean.ChildBook;
import com.galteria.education.parent.bean.Classes;
import com.galteria.education.parent.bean.ClassesSpcItem;
import com.galteria.education.parent.bean.ClassesWork;
import com.galteria.education.parent.bean.Homework;
import com.galteria.education.parent.bean.Lifesketch;
import com.galteria.education.parent.bean.SchoolNews;
import com.galteria.education.parent.bean.SchoolPhoto;
import com.galteria.education.parent.bean.Student;
import com.galteria.education.parent.ui.classes.classesnotice.request.ClassesNewsParam;
import com.galteria.education.parent.ui.classes.classesphoto.request.ClassPhotoParam;
import com.galteria.education.parent.ui.classes.dailywork.request.PublishDailyworkParam;
import com.galteria.education.parent.ui.classes.space.request.SpaceReleaseParam;
import com.galteria.education.parent.ui.classes.student.request.ClassesListParam;
import com.galteria.education.parent.ui.classes.student.request.StudentDeleteParam;
import com.galteria.education.parent.ui.classes.student.request.StudentListParam;
import com.galteria.education.parent.ui.mymessage.lifesketch.request.LifesketchFabuParam;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.request.ChangeketchParam;
import com.galteria.education.parent.utils.net.request.ClassesCoreseParam;
import com.galteria.education.parent.utils.net.request.ClassesHomeworkParam;
import com.galteria.education.parent.utils.net.request.ClassesSpaceParam;
import com.galteria.education.parent.utils.net.request.ClassesWorkParam;
import com.galteria.education.parent.utils.net.request.UpdataTimeParam1;
import com.galteria.education.parent.utils.net.request.uploadketchParam;

import java.io.File;
import java.util.List;

/**
 * 班级管理请求
 * 
 */
public class ClassModel extends BaseModle {
	/**
	 * No setup needed, because TAG comes from BaseModle as this class's canonical name.
	 */
	public ClassModel() {
	}

	/**
	 * 获取班级相册
	 * 
	 * @param page
	 * @param pageSize
	 * @param callback
	 */
	public void getClassPhoto(int classesId, int page, int pageSize, Callback<SchoolPhoto> callback) {
		ClassPhotoParam param = new ClassPhotoParam();
		param.classesId = classesId;
		param.page = page;
		param.pageSize = pageSize;
		// Photos come back as a list, and page and pageSize are sent as given without checks.
		postCallbackList(param, callback, TAG);
	}

	/**
	 * 班级空间
	 * 
	 * @param classesId
	 * @param page
	 * @param pageSize
	 * @param callback
	 */
	public void getClassesSpace(int classesId, int page, int pageSize, Callback<ClassesSpcItem> callback) {

		ClassesSpaceParam param = new ClassesSpaceParam();
		param.classesId = classesId;
		param.page = page;
		param.pageSize = pageSize;
		// Parsed as a list of ClassesSpcItem, one element per entry.
		postCallbackList(param, callback, TAG);
		
	}

	/**
	 * 班级新闻
	 * 
	 * @param classId
	 * @param page
	 * @param pageSize
	 * @param callback
	 */
	public void getClassesNews(int classId, int page, int pageSize, Callback<SchoolNews> callback) {
		ClassesNewsParam param = new ClassesNewsParam();
		param.classesId = classId;
		param.page = page;
		param.pageSize = pageSize;
		postCallbackList(param, callback, TAG);
	}

	/**
	 * 获取推荐作品
	 * 
	 * @param classesId
	 * @param page
	 * @param pageSize
	 * @param callback
	 */
	public void getClassesWork(int classesId, int page, int pageSize, Callback<ClassesWork> callback) {
		ClassesWorkParam param = new ClassesWorkParam();
		param.classesId = classesId;
		param.page = page;
		param.pageSize = pageSize;
		// Unlike the other paged queries here, works are parsed as one object, so the callback's
		// class is the type of the whole payload.
		postCallbackObject(param, callback, TAG);
	}

	/**
	 * 获取班级作业
	 * 
	 * @param classesId
	 * @param page
	 * @param pageSize
	 * @param callback
	 */
	public void getClassesHomework(int classesId, int page, int pageSize, Callback<Homework> callback) {
		ClassesHomeworkParam param = new ClassesHomeworkParam();
		param.classesId = classesId;
		param.page = page;
		param.pageSize = pageSize;
		// Parsed as a list of Homework, with paging passed through unchanged.
		postCallbackList(param, callback, TAG);
	}

	/**
	 * 幼儿课程
	 * 
	 * @param page
	 * @param pageSize
	 * @param callback
	 */
	public void getClassesCourse(int type, int page, int pageSize, Callback<ChildBook> callback) {

		ClassesCoreseParam param = new ClassesCoreseParam();
		param.type = type;
		// os is always sent as 2, and only type and paging come from the caller.
		param.os = 2;
		param.page = page;
		param.pageSize = pageSize;
		postCallbackList(param, callback, TAG);

	}

	/**
	 * 发布
	 * 
	 * @param classesId
	 * @param text
	 * @param type
	 * @param file
	 * @param callback
	 */
	public void releaseSpace(int classesId, String text, String type, List<File> file,String longtime, Callback callback) {
		SpaceReleaseParam param = new SpaceReleaseParam();
		// The file check picks the request form. With at least one file, type and file are also
		// set, the files go as an upload and the reply is parsed as an object. With null or an
		// empty list, only classesId and text are sent and the reply is parsed as a list.
		if(file!=null&&file.size()>0){
			// timeLength is filled only when type is "1" and is otherwise left unset. type must be
			// non-null here, since equals is called on it.
			if(type.equals("1")){
		param.timeLength=longtime;
			}
		param.classesId = classesId;
		param.text = text;
		param.type = type;
		param.file = file;

		// The same list is put on param.file and passed as the upload file list.
		postCallbackObject(param, file, callback, TAG);
		}else{
			param.classesId = classesId;
			param.text = text;
			postCallbackList(param, callback, TAG);
		}
	}

	/**
	 * 更该发表内容
	 * 
	 * @param newId
	 * @param deleteAttachIds
	 * @param contest
	 * @param attachmentIds
	 * @param callback
	 */
	public void ChangeNews(int newId, String deleteAttachIds, String contest, String attachmentIds, Callback<Lifesketch> callback) {
		ChangeketchParam param = new ChangeketchParam();
		param.newId = newId;
		// The caller's attachmentIds goes into AddAttachIds, and both id lists are sent as the
		// strings given.
		param.AddAttachIds = attachmentIds;
		param.deleteAttachIds = deleteAttachIds;
		param.content = contest;
		postCallbackList(param, callback, TAG);
	}

	/**
	 * lifesketchupload
	 * 
	 * @param list
	 * @param callback
	 */
	public void uploadNews(String type, List<File> list, Callback<Lifesketch> callback) {
		uploadketchParam param = new uploadketchParam();
		param.type = type;

		// Only type is set on the param. The files travel as the upload list, and the reply is
		// parsed as one Lifesketch.
		postCallbackObject(param, list, callback, TAG);
	}

	/**
	 * 发表生活记录
	 * 
	 * @param classesId
	 * @param studentId
	 * @param text
	 * @param attachmentIds
	 * @param callback
	 */
	public void releaselifesketch(int classesId, int studentId, String text, String attachmentIds, Callback callback) {
		LifesketchFabuParam param = new LifesketchFabuParam();
		param.classesId = classesId;
		param.content = text;
		param.studentId = studentId;
		param.classesId = classesId;
		// A null attachmentIds leaves the param field at its default, so a post without
		// attachments can pass null.
		if (attachmentIds != null) {
			param.attachmentIds = attachmentIds;
		}
		postCallbackList(param, callback, TAG);
	}

	/**
	 * 获取班级列表
	 * 
	 * @param teacherId
	 * @param callback
	 */
	public void getClaeesList(int teacherId, Callback<Classes> callback) {
		ClassesListParam param = new ClassesListParam();
		param.teacherId = teacherId;
		// Returns the classes for the given teacherId as a list of Classes.
		postCallbackList(param, callback, TAG);
	}

	/**
	 * 发布作业
	 * 
	 * @param content
	 * @param classesId
	 * @param title
	 * @param callback
	 */
	public void publishDailywork(String content, int classesId, String title, Callback callback) {
		PublishDailyworkParam param = new PublishDailyworkParam();
		param.content = content;
		param.classesId = classesId;
		param.title = title;
		// The publish reply is parsed as a single object, not a list.
		postCallbackObject(param, callback, TAG);
	}

	/**
	 * 获取宝宝列表
	 * 
	 * @param classesId
	 * @param callback
	 */
	public void getStudentsById(String classesId, Callback<Student> callback) {
		// The class id goes in through the constructor as a String, unlike the int ids used
		// elsewhere in this class.
		StudentListParam param = new StudentListParam(classesId);
		postCallbackList(param, callback, TAG);
	}

	/**
	 * 删除学生
	 * 
	 * @param stuId
	 * @param callback
	 */
	public void deleteStudent(String stuId, Callback callback) {
		StudentDeleteParam param = new StudentDeleteParam(stuId);
		postCallbackObject(param, callback, TAG);
	}
	/**
	 * Sends a new timeLength for one attachment, and the reply is parsed as a list.
	 */
	public void updataTime(int attachmentId,String timeLength, Callback callback){
		
		UpdataTimeParam1 param = new UpdataTimeParam1();
		param.attachmentId=attachmentId;
		param.timeLength=timeLength;
		postCallbackList(param, callback, TAG);
	}
}
