/*
 * Each row holds a whole list of Special items, shown as a three-column vertical grid in a nested
 * RecyclerView. Every bind gives the grid a new layout manager and a new SpecialAdapter filled
 * with that row's list. A tap on a grid cell sends the cell's type name and Special object to the
 * listener set through setSpecialClickerListener.
 */
package com.syrovik.question.jiankangguanlishi.view.adapter;

import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrovik.question.jiankangguanlishi.R;
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.Special;
import com.syrovik.question.jiankangguanlishi.widget.dialog.SpaceItemDecoration;

import java.util.ArrayList;

public class HomePageSpecialAdapter extends BaseQuickAdapter<ArrayList<Special>, BaseViewHolder> {
    /**
     * Null until setSpecialClickerListener runs; while null, taps on cells are ignored.
     */
    private ISpecialItemClickListener listener;
    private String totalNum;
    private String alreadyNum;
    private String rightNum;
    private String rightPercent;

    public  HomePageSpecialAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrayList<Special> item) {
        RecyclerView mRvSpecial = helper.getView(R.id.rvItemHomePageSpecial);
        // Three cells per row, so seven specials lay out as rows of 3, 3 and 1.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRvSpecial.setLayoutManager(mGridLayoutManager);
        //为RecyclerView添加特殊分割器（重新绑定时已添加过则不再添加）
        if (mRvSpecial.getItemDecorationCount() == 0) {
            SpaceItemDecoration mSpaceItemDecoration = new SpaceItemDecoration(Color.parseColor("#8D8C8F"));
            mRvSpecial.addItemDecoration(mSpaceItemDecoration);
        }
        SpecialAdapter mSpecialAdapter = new SpecialAdapter(R.layout.item_home_page_special_item_layout);
        mSpecialAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the same list passed to setList below, so the tapped cell and the
            // reported Special match.
            Special special = item.get(position);
            //点击了
            if (listener != null) {
                listener.onClickSpecial(special.getTypeName(), special);
            }
        });
        // The nested adapter is replaced on every bind, so a row never shows another row's cells.
        mRvSpecial.setAdapter(mSpecialAdapter);

        //设置数据
        mSpecialAdapter.setList(item);
    }

    public void setSpecialClickerListener(ISpecialItemClickListener listener) {
        this.listener = listener;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setAlreadyNum(String alreadyNum) {
        this.alreadyNum = alreadyNum;
    }

    public void setRightNum(String rightNum) {
        this.rightNum = rightNum;
    }

    public void setRightPercent(String rightPercent) {
        this.rightPercent = rightPercent;
    }

    public interface ISpecialItemClickListener {
        void onClickSpecial(String name, Special item);
    }
}
