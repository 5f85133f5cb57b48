/*
 * Presenter for SchoolNoticePhotoActivity that adds no members to what PresenterImpl provides.
 */
package com.galteria.education.parent.ui.school.schoolphoto.presenter;

import com.galteria.education.parent.ui.school.SchoolNoticePhotoActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;

public class SchoolViewNoticePresenter extends PresenterImpl<SchoolNoticePhotoActivity> {
}
