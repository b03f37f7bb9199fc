/*
 * Shows a full-width drop-down list of subject categories below an anchor view, on a
 * half-transparent black background, with a "more" text and a "switch" text. Callers build it with
 * create, chain setData and setListener, then call showAsDropDown, which puts the stored list into
 * the adapter and attaches the content view right before showing. A row, the "more" text or the
 * "switch" text each notify the one IKeMuSelectedListener and then dismiss the popup. The row
 * shown as checked is the one whose type code matches the default stored in PreferenceUtils.
 */
package com.syrovik.question.jiankangguanlishi.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrovik.question.jiankangguanlishi.R;
import com.syrovik.question.jiankangguanlishi.entity.KeMuBean;
import com.syrovik.question.jiankangguanlishi.utils.AESUtils;
import com.syrovik.question.jiankangguanlishi.utils.AndroidUtils;
import com.syrovik.question.jiankangguanlishi.utils.LogUtils;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;
import com.syrovik.question.jiankangguanlishi.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageKeMuPopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private RecyclerView recyclerView;
    /**
     * The popup owns this list; setData replaces its contents, not the reference, and the adapter
     * only sees them when showAsDropDown runs.
     */
    private List<KeMuBean> keMuBeanList = new ArrayList<>();
    private KeMuCategoryAdapter adapter;
    private IKeMuSelectedListener listener;
    /**
     * Position of the last tapped row, set by the row click handler and returned to 0 by
     * resetSelectedIndex.
     */
    private int selectedIndex = 0;
    private Context context;
    private LayoutInflater layoutInflater;

    private HomePageKeMuPopup(Context context, int width, int height) {
        super(width, height);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.transparent_50_black)));
        initView();
    }

    public static HomePageKeMuPopup create(Context context) {
        LogUtils.logInfo(String.valueOf(AndroidUtils.getScreenWidth()));
        // The height is the screen height minus the title bar and status bar, so the popup fills
        // the area under the title bar; for example, a 1920 screen, a 144 title bar and a 72
        // status bar give 1704.
        return new HomePageKeMuPopup(context, ViewGroup.LayoutParams.MATCH_PARENT,
                AndroidUtils.getScreenHeight() - ResourceUtils.getDimens(R.dimen.title_bar_height) - AndroidUtils.getStatusBarHeight());
    }

    private void initView() {
        // Inflated with no parent because the view is passed to setContentView later, in
        // showAsDropDown.
        contentView = layoutInflater.inflate(R.layout.popup_home_page_ku_mu_category, null);
        recyclerView = contentView.findViewById(R.id.rvHomeKeMuPopup);
        TextView tvMore = contentView.findViewById(R.id.tvKeMuPopupMore);
        TextView tvSwitch = contentView.findViewById(R.id.tvKeMuPopupSwitch);
        tvMore.setOnClickListener(this);
        tvSwitch.setOnClickListener(this);
        LinearLayout linearLayout = contentView.findViewById(R.id.llHomeKeMuPopup);
        // A tap on the outer layout closes the popup without calling the listener.
        linearLayout.setOnClickListener(view -> dismiss());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KeMuCategoryAdapter(R.layout.item_ke_mu_select_category);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Rows are bound here, not in setData, so data set after construction still appears; the
        // list is whatever setData last accepted, or empty if it never got a non-empty list.
        adapter.setList(keMuBeanList);
        setContentView(contentView);
        super.showAsDropDown(anchor);
    }

    public HomePageKeMuPopup setData(List<KeMuBean> data) {
        // Null or empty input is ignored and keeps the previous rows, so this method cannot clear
        // the popup.
        if (data != null && data.size() != 0) {
            this.keMuBeanList.clear();
            this.keMuBeanList.addAll(data);
        }
        return this;
    }

    public HomePageKeMuPopup setListener(IKeMuSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Both texts notify the listener, if one is set, before dismissing; a click on any other
        // view does nothing.
        switch (v.getId()) {
            case R.id.tvKeMuPopupMore:
                if (listener != null) {
                    listener.onSelectMoreSecondKeMu();
                }
                dismiss();
                break;
            case R.id.tvKeMuPopupSwitch:
                if (listener != null) {
                    listener.onSwitchFirstKeMu();
                }
                dismiss();
                break;
        }
    }

    public void resetSelectedIndex(){
        selectedIndex = 0;
    }

    private class KeMuCategoryAdapter extends BaseQuickAdapter<KeMuBean, BaseViewHolder> {

        public KeMuCategoryAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, KeMuBean item) {
            // The position is captured at bind time, and the click handler below passes it to
            // onSecondKeMuSelected.
            int index = helper.getAdapterPosition();
            // The category name is stored encoded and goes through AESUtils.decode; two leading
            // spaces pad it away from the icon.
            helper.setText(R.id.tvItemKeMuCategoryName, "  "+AESUtils.decode(item.getTypeDesc()));
            // The checked icon follows the default type code saved in preferences, not
            // selectedIndex.
            if (item.getTypeCode().equals(PreferenceUtils.getInstance().getDefaultTypeCode())) {
                helper.setImageResource(R.id.ivItemKeMuCategoryIcon, R.mipmap.ke_mu_selected);
            }else {
                helper.setImageResource(R.id.ivItemKeMuCategoryIcon, R.mipmap.ke_mu_un_selected);
            }
            helper.itemView.setOnClickListener(view -> {
                selectedIndex = index;
                // Redraws all rows before the listener runs and the popup closes.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSecondKeMuSelected(index);
                }
                dismiss();
            });
        }
    }

    /**
     * Callbacks from the popup: a row tap gives its position, and the other two methods come from
     * the "more" and "switch" texts.
     */
    public interface IKeMuSelectedListener {
        void onSecondKeMuSelected(int index);

        void onSelectMoreSecondKeMu();

        void onSwitchFirstKeMu();
    }
}
