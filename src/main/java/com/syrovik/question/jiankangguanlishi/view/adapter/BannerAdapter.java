/*
 * Shows all banner entries as one auto-scrolling Banner row inside a BaseQuickAdapter list.
 * getItemCount caps the outer list at one row, and convert gives the adapter's whole data list to
 * a BannerImageAdapter, which loads each slide's image through Glide with rounded corners. A click
 * on a slide is passed, as that slide's BannerBean, to the listener set through
 * setBannerClickerListener.
 */
package com.syrovik.question.jiankangguanlishi.view.adapter;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrovik.question.jiankangguanlishi.R;
import com.syrovik.question.jiankangguanlishi.network.entity.BannerBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

public class BannerAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    /**
     * Null until setBannerClickerListener is called; while null, slide clicks are ignored.
     */
    private IBannerItemClickListener listener;

    public  BannerAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean bannerBean) {
        Banner banner = helper.getView(R.id.bannerItemHomePage);
        // 设置adapter
        banner.setAdapter(new BannerImageAdapter<BannerBean>(getData()) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.getImageUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        });
        // The cast requires the adapter's context to be a LifecycleOwner, such as an
        // AppCompatActivity; any other context throws ClassCastException here.
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext()).setIndicator(new CircleIndicator(getContext()));
        // 设置轮播点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                System.out.println("********" + position +"*******");
                if (listener != null) {
                    // The cast holds because the Banner's adapter was built over BannerBean items.
                    listener.onClickBanner((BannerBean) data);
                }
            }
        });
    }

    // 所有轮播图在同一个 Banner 中滚动，只占一行
    @Override
    public int getItemCount() {
        // An empty list gives 0, so no empty Banner is inflated, and any non-empty list gives 1;
        // for example, five beans give one row.
        return Math.min(super.getItemCount(), 1);
    }

    public void setBannerClickerListener(IBannerItemClickListener listener) {
        this.listener = listener;
    }

    public interface IBannerItemClickListener {
        void onClickBanner(BannerBean bean);
    }
}
