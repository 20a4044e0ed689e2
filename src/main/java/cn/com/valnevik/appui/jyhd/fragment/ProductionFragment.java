/*
 * Shows a vertical list of picture albums fetched over HTTP for the current user and class, using
 * request type 2. Creating the view sets up the RecyclerView and then starts the request. A
 * successful response is stored in the static acquireDTOpr, and adapter() either builds the
 * adapter or hands it the new data. Tapping an album opens StylesPhotographLookActivity with the
 * type and the tapped Childalbum. onRefresh simply repeats the request.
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

import java.io.IOException;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class ProductionFragment extends Fragment implements OnRecyclerViewItemClickListener {


    private RecyclerView lv_zuopin;
    private LinearLayoutManager mLayoutManager;
    private ClassStylesPoAdapter classStylesPrAdapter;
    private String Url;
    /**
     * Static, so every instance of this fragment shares the last successful response; adapter()
     * reads it rather than taking a parameter.
     */
    static PictureAcquireDTO acquireDTOpr;
    /**
     * Sent as the string "2" in the request URL and passed again as the "TYPE" extra when an album
     * is opened.
     */
    final int type = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photograph_fragment, container, false);
        // The list must be set up before http() runs, so the callback finds lv_zuopin ready; each
        // new view triggers a fresh fetch.
        viewInit(view);
        http();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The first call creates the adapter with this fragment as click listener and attaches it if
     * the list exists. Later calls keep that same adapter and push the new response into it
     * through steData.
     */
    private void adapter() {
        if (classStylesPrAdapter == null) {
            classStylesPrAdapter = new ClassStylesPoAdapter(getActivity(), acquireDTOpr, this);
            if (lv_zuopin != null) {
                lv_zuopin.setAdapter(classStylesPrAdapter);
            }
            classStylesPrAdapter.notifyDataSetChanged();
        } else {
            classStylesPrAdapter.steData(acquireDTOpr);
        }
    }

    private void viewInit(View view) {
        lv_zuopin = (RecyclerView) view.findViewById(R.id.lv_zhaopian);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_zuopin.setLayoutManager(mLayoutManager);
    }


    public void http() {
        // Formats Connector.TEACHERPIC with, in order, the user name, the type as text, the class
        // info id and the boolean false.
        Url = String.format(Connector.TEACHERPIC, DemoApplication.getInstance().getUserName(), type + "",
                UserInfoUtils.getInstance().getUserClass().getClassinfoid(), false);
        LK_OkHttpUtil.getOkHttpUtil().get(Url, PictureAcquireDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object object, int code) {
                acquireDTOpr = (PictureAcquireDTO) object;
                // Only an "ok" status updates the list; any other status leaves the previous data
                // in place.
                if (acquireDTOpr.getStatus().equals("ok")) {
                    // An empty album list hides the RecyclerView entirely (GONE), but adapter()
                    // still runs so the adapter holds the empty result.
                    if (acquireDTOpr.getChildalbum().size() == 0) {
                        if (lv_zuopin != null) {
                            lv_zuopin.setVisibility(View.GONE);
                        }
                    } else {
                        if (lv_zuopin != null) {
                            lv_zuopin.setVisibility(View.VISIBLE);
                        }
                    }
                    adapter();
                } else {
                    // Shows the server's description text as a toast.
                    ToastUtils.getInstance().show(acquireDTOpr.getDescription());
                }
            }

            @Override
            public void onError(int code, Exception e) {
                // onError toasts the numeric code, while onFailure (an IOException) shows a fixed
                // network-problem message.
                ToastUtils.getInstance().show("错误提示："+code);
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

    public void onRefresh() {
        http();
    }

    @Override
    public <T> void OnItemClickListener(int position, T t) {
        // The clicked item is cast to Childalbum and passed as "IMGLIST", so the adapter must
        // report Childalbum items here.
        startActivity(new Intent(getActivity(), StylesPhotographLookActivity.class).putExtra("TYPE", type).putExtra("IMGLIST",(Childalbum)t));
    }
}
