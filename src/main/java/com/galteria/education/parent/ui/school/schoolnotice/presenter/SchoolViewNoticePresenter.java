/*
 * Presenter tied to SchoolNoticePhotoActivity that adds no behaviour of its own to PresenterImpl.
 */
package com.galteria.education.parent.ui.school.schoolnotice.presenter;

import com.galteria.education.parent.ui.school.SchoolNoticePhotoActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;

public class SchoolViewNoticePresenter extends PresenterImpl<SchoolNoticePhotoActivity> {
}
