/*
 * Binds the views of StudentInfoActivity by resource id: the title header, the option button, the
 * photo, six value fields (name, sex, age, class, parent, phone) and the six row layouts around
 * them. bind looks up each view with findRequiredView, which fails when the layout lacks the id,
 * then uses castView to cast it to the field's declared type. unbind sets all fifteen fields back
 * to null, the same set that bind assigns.
 */
package com.galteria.education.parent.ui.classes.student;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.HeaderView;

public class StudentInfoActivity$$ViewBinder<T extends StudentInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of these lookups does not matter; each pair assigns one field on its own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleview, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleview, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.student_info_option, "field 'option'");
    target.option = finder.castView(view, R.id.student_info_option, "field 'option'");
    view = finder.findRequiredView(source, R.id.iv_student_info_head, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.iv_student_info_head, "field 'headIv'");
    // nameTv is declared as an EditText, so castView casts this view to EditText; the other value
    // fields are TextViews.
    view = finder.findRequiredView(source, R.id.et_student_info_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.et_student_info_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.et_student_info_sex, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.et_student_info_sex, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.et_student_info_age, "field 'ageTv'");
    target.ageTv = finder.castView(view, R.id.et_student_info_age, "field 'ageTv'");
    view = finder.findRequiredView(source, R.id.et_student_info_class, "field 'classTv'");
    target.classTv = finder.castView(view, R.id.et_student_info_class, "field 'classTv'");
    view = finder.findRequiredView(source, R.id.et_student_info_parent, "field 'parentTv'");
    target.parentTv = finder.castView(view, R.id.et_student_info_parent, "field 'parentTv'");
    view = finder.findRequiredView(source, R.id.et_student_info_phone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.et_student_info_phone, "field 'phoneTv'");
    // The row layouts are the click targets that the activity uses to open its sex, age and class
    // pickers.
    view = finder.findRequiredView(source, R.id.rl_student_info_name, "field 'name_range'");
    target.name_range = finder.castView(view, R.id.rl_student_info_name, "field 'name_range'");
    view = finder.findRequiredView(source, R.id.rl_student_info_sex, "field 'sex_range'");
    target.sex_range = finder.castView(view, R.id.rl_student_info_sex, "field 'sex_range'");
    view = finder.findRequiredView(source, R.id.rl_student_info_age, "field 'age_range'");
    target.age_range = finder.castView(view, R.id.rl_student_info_age, "field 'age_range'");
    view = finder.findRequiredView(source, R.id.rl_student_info_class, "field 'class_range'");
    target.class_range = finder.castView(view, R.id.rl_student_info_class, "field 'class_range'");
    view = finder.findRequiredView(source, R.id.rl_student_info_parent, "field 'parent_range'");
    target.parent_range = finder.castView(view, R.id.rl_student_info_parent, "field 'parent_range'");
    view = finder.findRequiredView(source, R.id.rl_student_info_phone, "field 'phone_range'");
    target.phone_range = finder.castView(view, R.id.rl_student_info_phone, "field 'phone_range'");
  }

  /**
   * Clears every field that bind assigned, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.option = null;
    target.headIv = null;
    target.nameTv = null;
    target.sexTv = null;
    target.ageTv = null;
    target.classTv = null;
    target.parentTv = null;
    target.phoneTv = null;
    target.name_range = null;
    target.sex_range = null;
    target.age_range = null;
    target.class_range = null;
    target.parent_range = null;
    target.phone_range = null;
  }
}
