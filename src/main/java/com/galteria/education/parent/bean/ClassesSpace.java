/*
 * Class space record with class ids, a name and four lists; only classesSpaceList is typed, while
 * the notice, album and life sketch lists are raw, so their element types go unchecked.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 班级空间,包含通知，班级相册，生活一幕，班级空间列表
 */
public class ClassesSpace implements Serializable {
    public int classesId;
    public String classesCode;
    public String classesName;
    public int schoolId;
    public List noticeList;
    public List classesAlbumList;
    public List lifeSketchList;
    public List<ClassesSpcItem> classesSpaceList;
}
