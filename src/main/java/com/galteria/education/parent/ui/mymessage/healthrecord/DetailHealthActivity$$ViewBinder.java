/*
 * Binds the health detail screen's photo, name, date, five status texts, description field, action
 * button and five indicator images to their layout views. The action button and the five row
 * layouts temRl, foodRl, excreteRl, drinkRl and emotionRl each send taps to the same actionClick,
 * which tells them apart by view id. Each lookup uses findRequiredView, so a missing id makes
 * binding fail with the quoted description.
 */
package com.galteria.education.parent.ui.mymessage.healthrecord;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class DetailHealthActivity$$ViewBinder<T extends com.galteria.education.parent.ui.mymessage.healthrecord.DetailHealthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_health_photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.iv_health_photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.tv_health_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_health_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_health_date, "field 'date'");
    target.date = finder.castView(view, R.id.tv_health_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.tv_tem, "field 'tv_tem'");
    target.tv_tem = finder.castView(view, R.id.tv_tem, "field 'tv_tem'");
    view = finder.findRequiredView(source, R.id.tv_food, "field 'tv_food'");
    target.tv_food = finder.castView(view, R.id.tv_food, "field 'tv_food'");
    view = finder.findRequiredView(source, R.id.tv_excrete, "field 'tv_excrete'");
    target.tv_excrete = finder.castView(view, R.id.tv_excrete, "field 'tv_excrete'");
    view = finder.findRequiredView(source, R.id.tv_drink, "field 'tv_drink'");
    target.tv_drink = finder.castView(view, R.id.tv_drink, "field 'tv_drink'");
    view = finder.findRequiredView(source, R.id.tv_emotion, "field 'tv_emotion'");
    target.tv_emotion = finder.castView(view, R.id.tv_emotion, "field 'tv_emotion'");
    view = finder.findRequiredView(source, R.id.et_descrption, "field 'descrption'");
    target.descrption = finder.castView(view, R.id.et_descrption, "field 'descrption'");
    // tv_action is both a field and a click source, so its view is cast into the field and then
    // given the listener.
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tv_action' and method 'actionClick'");
    target.tv_action = finder.castView(view, R.id.tv_action, "field 'tv_action'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous debounced click has
    // been released, so a fast double tap reaches actionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.actionClick(p0);
      }
    });
    // The five indicator images are only fields; actionClick checks their visibility to decide
    // whether a row tap opens a picker.
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv_1'");
    target.iv_1 = finder.castView(view, R.id.iv_1, "field 'iv_1'");
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv_2'");
    target.iv_2 = finder.castView(view, R.id.iv_2, "field 'iv_2'");
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv_3'");
    target.iv_3 = finder.castView(view, R.id.iv_3, "field 'iv_3'");
    view = finder.findRequiredView(source, R.id.iv_4, "field 'iv_4'");
    target.iv_4 = finder.castView(view, R.id.iv_4, "field 'iv_4'");
    view = finder.findRequiredView(source, R.id.iv_5, "field 'iv_5'");
    target.iv_5 = finder.castView(view, R.id.iv_5, "field 'iv_5'");
    // The row layouts get listeners but no fields, because the activity only needs their ids
    // inside actionClick.
    view = finder.findRequiredView(source, R.id.temRl, "method 'actionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.actionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.foodRl, "method 'actionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.actionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.excreteRl, "method 'actionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.actionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drinkRl, "method 'actionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.actionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emotionRl, "method 'actionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.actionClick(p0);
      }
    });
  }

  /**
   * All fifteen bound fields are cleared, while the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.photo = null;
    target.name = null;
    target.date = null;
    target.tv_tem = null;
    target.tv_food = null;
    target.tv_excrete = null;
    target.tv_drink = null;
    target.tv_emotion = null;
    target.descrption = null;
    target.tv_action = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.iv_5 = null;
  }
}
