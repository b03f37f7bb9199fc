/*
 * Wraps one HomePageKeMuPopup per helper. The constructor creates the popup and forwards its three
 * selection callbacks to the abstract methods a subclass implements. showKeMuPopup and
 * resetPopupSelectedIndex drive the popup from outside, and the subclass decides what switching or
 * picking a subject does.
 */
package com.syrovik.question.jiankangguanlishi.view.helper;

import android.content.Context;
import android.view.View;

import com.syrovik.question.jiankangguanlishi.entity.KeMuBean;
import com.syrovik.question.jiankangguanlishi.widget.popup.HomePageKeMuPopup;

import java.util.List;

/**
 * 科目选择帮助类：显示首页科目弹框，并把弹框中的操作交给使用者处理
 */
public abstract class ChooseKeMuHelper {
    private final HomePageKeMuPopup keMuPopup;

    public ChooseKeMuHelper(Context context) {
        keMuPopup = HomePageKeMuPopup.create(context);
        keMuPopup.setListener(new HomePageKeMuPopup.IKeMuSelectedListener() {
            @Override
            public void onSecondKeMuSelected(int index) {
                switchSecondKeMuSelected(index);
            }

            @Override
            public void onSelectMoreSecondKeMu() {
                selectedMoreSecondKeMu();
            }

            @Override
            public void onSwitchFirstKeMu() {
                switchFirstKeMu();
            }
        });
    }

    /**
     * 显示科目选择弹框
     */
    public void showKeMuPopup(View anchor, List<KeMuBean> list) {
        // Sets the list before showing, so the popup opens with current data below the given
        // anchor view.
        keMuPopup.setData(list).showAsDropDown(anchor);
    }

    public void resetPopupSelectedIndex() {
        keMuPopup.resetSelectedIndex();
    }

    /**
     * 切换一级科目
     */
    public abstract void switchFirstKeMu();

    /**
     * 选择更多二级科目
     */
    public abstract void selectedMoreSecondKeMu();

    /**
     * 切换选中的二级科目
     */
    public abstract void switchSecondKeMuSelected(int index);
}
