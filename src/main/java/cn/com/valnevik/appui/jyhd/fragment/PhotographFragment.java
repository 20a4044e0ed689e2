/*
 * Loads the class album pictures for the signed-in teacher, lists them vertically and opens a
 * viewer when one is tapped. onCreateView sets up the RecyclerView and starts http() before
 * returning the view. The response is stored in the static acquireDTOpo, which adapter() either
 * wraps in a new ClassStylesPoAdapter or pushes into the existing one. onRefresh simply repeats
 * the request.
 */
package cn.com.valnevik.appui.jyhd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.StylesPhotographLookActivity;
import cn.com.valnevik.appui.jyhd.adapter.ClassStylesPoAdapter;
import cn.com.valnevik.appui.jyhd.base.Childalbum;
import cn.com.valnevik.appui.jyhd.base.PictureAcquireDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import com.google.gson.Gson;

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class PhotographFragment extends Fragment implements OnRecyclerViewItemClickListener {
    public RecyclerView lv_zhaopian;
    private Button po_add;
    private ImageView img_photo;

    private ClassStylesPoAdapter classStylesPoAdapter;
    private Gson gson;
    private LinearLayoutManager mLayoutManager;
    private String Url;
    final int type = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photograph_fragment, container,  false);
        viewInit(view);
        http();
        return view;
    }

    /**
     * The first call creates the adapter and attaches it; later calls reuse it through steData, so
     * the list keeps the same adapter across refreshes.
     */
    private void adapter() {
        if (classStylesPoAdapter == null) {
            classStylesPoAdapter = new ClassStylesPoAdapter(getActivity(), acquireDTOpo,this);
            if (lv_zhaopian!=null){
                lv_zhaopian.setAdapter(classStylesPoAdapter);
            }
            classStylesPoAdapter.notifyDataSetChanged();
        } else {
            classStylesPoAdapter.steData(acquireDTOpo);
        }

    }

    private void viewInit(View view) {

        lv_zhaopian = (RecyclerView) view.findViewById(R.id.lv_zhaopian);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_zhaopian.setLayoutManager(mLayoutManager);
    }

    public void http() {
        // Fills the TEACHERPIC format with the user name, the string "1", the class's info id and
        // false, in that order.
        Url = String.format(Connector.TEACHERPIC, DemoApplication.getInstance().getUserName(), "1", UserInfoUtils.getInstance().getUserClass()
                .getClassinfoid(), false);
        LK_OkHttpUtil.getOkHttpUtil().get(Url, PictureAcquireDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                // Stored in a static field, so the data is shared by all instances of this
                // fragment and outlives the view.
                acquireDTOpo = (PictureAcquireDTO) o;
                if (acquireDTOpo.getStatus().equals("ok")) {
                    // An empty album hides the list and any other size shows it; in both cases the
                    // adapter is still built or refreshed below.
                    if (acquireDTOpo.getChildalbum().size()==0){
                        if (lv_zhaopian!=null){
                            lv_zhaopian.setVisibility(View.GONE);
                        }
                    }else {
                        if (lv_zhaopian!=null){
                            lv_zhaopian.setVisibility(View.VISIBLE);
                        }
                    }
                    adapter();
                } else {
                    // A non-"ok" status leaves acquireDTOpo holding this response, but the adapter
                    // is not touched.
                    ToastUtils.getInstance().show(acquireDTOpo.getDescription());
                }

            }

            @Override
            public void onError(int i, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + i);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * The reload goes through the same onSuccess path, so the existing adapter receives the new
     * album.
     */
    public void onRefresh(){
        //进行网络请求刷新数据；
        http();
    }

    /**
     * Written only in http()'s onSuccess and read by adapter().
     */
    static PictureAcquireDTO acquireDTOpo;

    @Override
    public <T> void OnItemClickListener(int position, T t) {
        // Opens the viewer with TYPE 1 and the tapped item cast to Childalbum; the cast throws
        // ClassCastException if the adapter passes another type.
        startActivity(new Intent(getActivity(), StylesPhotographLookActivity.class).putExtra("TYPE",1).putExtra("IMGLIST",(Childalbum)t));
    }
}
