/*
 * Binds article entries to a row layout chosen by the caller: the base adapter inflates
 * layoutResId and calls convert once per item.
 */
package cn.com.valnevik.appui.jyhd.adapter;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.base.ExtracurricularMissionList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExtracurricularMissionAdapter extends BaseQuickAdapter<ExtracurricularMissionList.ArticleListBean, BaseViewHolder> {

    public ExtracurricularMissionAdapter(int layoutResId, List<ExtracurricularMissionList.ArticleListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExtracurricularMissionList.ArticleListBean bean) {
        // Title, author and publish date go to fixed view ids, so the layout passed in must
        // contain title_mission, name and time_mission.
        helper.setText(R.id.title_mission, bean.getTitle());
        helper.setText(R.id.name, bean.getAuthor());
        helper.setText(R.id.time_mission, bean.getPublishDate());

    }
}
