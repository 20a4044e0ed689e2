/*
 * Loads the camera list for the signed-in user and shows it in a vertical RecyclerView, split into
 * class cameras and public cameras. onCreate picks the request URL from the user type. viewInit
 * then binds the list to an adapter that shares the dto map and calls http, whose success callback
 * hands the camera list to dataInit. dataInit sorts each camera into one of two groups, stores
 * them in dto under fixed keys and pushes the map to the adapter.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.ClassListVideoAdapter;
import cn.com.valnevik.appui.jyhd.base.ClassVideoListDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class ClassVideoListActivity extends BaseActivity {

    private RecyclerView list_video;
    private LinearLayoutManager manager;
    private ClassListVideoAdapter adapter;
    private String URL = "";
    /**
     * Keys are "classVideo" and "publicVideo"; the same map instance goes to the adapter at
     * construction and again through setData.
     */
    private Map<String, List<ClassVideoListDTO.CameraListBean>> dto = new HashMap<>();
    /**
     * Static, so the value from the last "ok" reply stays visible to other classes after this
     * screen closes.
     */
    public static boolean IFTEACHUER = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_video_list);
        // User type 11 uses the kindergarten-wide list keyed by kindergarten id; any other type
        // uses the teacher list, formatted with kindergarten id and user id.
        if (UserInfoUtils.getInstance().getUserType() == 11) {
            //领导进入
            URL = String.format(Connector.KINDERGARTENVIDEOLIST, UserInfoUtils.getInstance().getUserKgId());
        } else {
            //老师进入
            URL = String.format(Connector.TEACHERVIDEOLIST, UserInfoUtils.getInstance().getUserKgId(),
                    UserInfoUtils.getInstance().getUserID());
        }
        viewInit();
    }

    private void viewInit() {
        list_video = (RecyclerView) findViewById(R.id.list_video);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list_video.setLayoutManager(manager);
        adapter = new ClassListVideoAdapter(this, dto);
        list_video.setAdapter(adapter);
        http();
    }

    public void http() {
        // Each of the three callbacks dismisses this dialog, so it closes on success, server error
        // and network failure alike.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
        LK_OkHttpUtil.getOkHttpUtil().get(URL, ClassVideoListDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object object, int id) {
                ClassVideoListDTO listDTO = (ClassVideoListDTO) object;
                // Only an "ok" status fills the list and updates IFTEACHUER from the reply's
                // result field; otherwise the description is shown as a toast and the flag keeps
                // its old value.
                if (listDTO.getStatus().equals("ok")) {
                    dataInit(listDTO.getCameraList());

                    if (listDTO.isResult()) {
                        IFTEACHUER = true;
                    } else {
                        IFTEACHUER = false;
                    }
                } else {
                    ToastUtils.getInstance().show(listDTO.getDescription().toString());
                }
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int arg1, Exception e) {
                ToastUtils.getInstance().show("错误提示：" + arg1);
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.getInstance().show("网络出现问题");
                MyProgressDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * 数据解析处理
     *
     * @param listDTO
     */
    private void dataInit(List<ClassVideoListDTO.CameraListBean> listDTO) {
        List<ClassVideoListDTO.CameraListBean> classVideo = new ArrayList<>();
        List<ClassVideoListDTO.CameraListBean> publicVideo = new ArrayList<>();
        // A camera whose isPublic is 1 goes to the public group and every other value counts as a
        // class camera, so flags 1, 0, 2 give one public and two class cameras.
        for (int i = 0; i < listDTO.size(); i++) {
            if (listDTO.get(i).getIsPublic() == 1) {
                publicVideo.add(listDTO.get(i));
            } else {
                classVideo.add(listDTO.get(i));
            }
        }
        // A key is written only when its group has entries, so an empty group leaves any earlier
        // entry under that key in place.
        if (classVideo.size() > 0) {
            dto.put("classVideo", classVideo);
        }
        if (publicVideo.size() > 0) {
            dto.put("publicVideo", publicVideo);
        }
        adapter.setData(dto);
    }
}
