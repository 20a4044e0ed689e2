/*
 * Uploads examination records and their photos, and reports progress through a single
 * OnUploadListener as integer state codes plus raw server strings. The GET path puts the record
 * JSON into the URL and parses the reply with parson. When Success is 10000 and there are photos,
 * yaSuo compresses them one at a time with Luban and then hands the collected map to upload. When
 * the GET fails, the first record is saved to the local NoUpload table. KgId is static and
 * reloaded from preferences on each getInstance, and the listener must be set before any upload
 * because every callback dereferences it.
 */
package cn.com.valnevik.appui.jyhd.lkcj.global;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.ExaminationDTO;
import cn.com.valnevik.appui.jyhd.lkcj.bean.examinations.ExaminationSymptomDTO;
import cn.com.valnevik.appui.jyhd.lkcj.dao.NoUploadDao;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PhotographUtils;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PrefUtils;

import com.google.gson.Gson;
import com.melroza.circledemo.MyApplication;
import com.melroza.circledemo.photoCompress.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import testlibrary.hylk.com.loginlibrary.utils.LK_LogUtil;
import testlibrary.hylk.com.loginlibrary.utils.LK_MyApplication;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class JKHttp {

    private static JKHttp instance;
    private OnUploadListener listener;
    /**
     * Defaults to 0 when the preference is absent. It is stamped into URLs, form fields and the
     * local table.
     */
    private static int KgId;
    private Gson mGson = new Gson();
    /**
     * Only used for postDelayed, and handleMessage adds nothing of its own.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Shared by upLoadPhoto and upload as the multipart target.
     */
    public String url_photo = UrlConstants.JK_API_EXAMINATION_PHOTO;
    /**
     * Values passed to stateChange. JSON_TEMPERATURE and JSON_PHOTOS are mainly the key argument
     * of onSuccess, but upLoadExamination_Post also sends JSON_TEMPERATURE as a state.
     */
    public static final int UPLOAD_TEMPERATURE_FAIL = 0;
    public static final int UPLOAD_TEMPERATURE_SUCCESS = 1;
    public static final int UPLOAD_TEMPERATURE_FAIL_NOT_10000 = 2;
    public static final int UPLOAD_PHOTO_FAIL = 3;
    public static final int NOT_HAS_PHOTO = 4;
    public static final int UPLOAD_PHOTO_SUCCESS = 5;
    public static final int CANCLE_DIALOG = 6;
    public static final int JSON_TEMPERATURE = 11;
    public static final int JSON_PHOTOS = 12;

    private static final int GET_TAG_TEMPERATURE = 10;

    public static JKHttp getInstance() {
        if (instance == null) {
            synchronized (JKHttp.class) {
                if (instance == null)
                    instance = new JKHttp();
            }
        }
        // Re-read on every call, so a changed kgId preference takes effect at the next
        // getInstance.
        KgId = PrefUtils.getInt(LK_MyApplication.getContext(), "kgId", 0);
        return instance;
    }

    public void setUploadListener(OnUploadListener listener) {
        this.listener = listener;
    }


    public void upLoadExamination(List<ExaminationDTO> ExaminationInfo, ArrayList<String> imagePathList, final String name, final int sex, final String className) {

        // The whole list is serialised into the GET URL together with KgId.
        String url_get = String.format(UrlConstants.JK_API_EXAMINATION, KgId, mGson.toJson(ExaminationInfo));
        // The callbacks work on this copy, so later changes to the caller's list do not reach
        // them.
        final ArrayList<String> paths = new ArrayList<>();
        paths.addAll(imagePathList);
        System.out.println("体检记录的url接口：------" + url_get);
        System.out.println("gson.toJson---------:" + mGson.toJson(ExaminationInfo));
        // CANCLE_DIALOG fires 1200 ms later whatever the request outcome, so it can arrive before
        // or after the result states.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.stateChange(CANCLE_DIALOG);
            }
        }, 1200);

        LK_OkHttpUtil.getOkHttpUtil().get(url_get, String.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object object, int id) {
                LK_LogUtil.D("上传温度onSuccess-----" + name);
                String json = (String) object;

                 // The raw reply goes to the listener before parsing, so onSuccess fires even when
                 // Success is not 10000.
                 listener.onSuccess((String) object, JSON_TEMPERATURE);
                parson(json, paths);

            }

            @Override
            public void onError(int i, Exception e) {
                // Only the first record of the list is kept locally. After saving, the listener is
                // told UPLOAD_TEMPERATURE_FAIL.
                saveToNoUpload(ExaminationInfo, name, sex, className);
                LK_LogUtil.D("上传温度onError-----" + name);
                listener.stateChange(UPLOAD_TEMPERATURE_FAIL);
            }

            @Override
            public void onFailure(IOException e) {
                saveToNoUpload(ExaminationInfo, name, sex, className);
                LK_LogUtil.D("上传温度onFailure-----" + name);
                listener.stateChange(UPLOAD_TEMPERATURE_FAIL);
            }
        });


    }

    /**
     * 上传体检记录（上传异常的重传）
     *
     * @param ExaminationInfo
     * @param imagePathList
     */
    public void upLoadExamination1(List<ExaminationDTO> ExaminationInfo, ArrayList<String> imagePathList, final String name, final int sex, final String className, final int count) {

        String url_get = String.format(UrlConstants.JK_API_EXAMINATION, KgId, mGson.toJson(ExaminationInfo));
        final ArrayList<String> paths = new ArrayList<>();
        paths.addAll(imagePathList);
        System.out.println("体检记录的url接口：------" + url_get);
        System.out.println("gson.toJson---------:" + mGson.toJson(ExaminationInfo));
        // Unlike upLoadExamination, CANCLE_DIALOG is sent at once, and count appears only in the
        // log lines.
        listener.stateChange(CANCLE_DIALOG);

        LK_OkHttpUtil.getOkHttpUtil().get(url_get, String.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object object, int id) {
                LK_LogUtil.D("上传温度onSuccess-----" + name + count);
                String json = (String) object;

                listener.onSuccess((String) object, JSON_TEMPERATURE);
                parson(json, paths);

            }

            @Override
            public void onError(int i, Exception e) {
                saveToNoUpload(ExaminationInfo, name, sex, className);
                LK_LogUtil.D("上传温度onError-----" + name + count);
                listener.stateChange(UPLOAD_TEMPERATURE_FAIL);
            }

            @Override
            public void onFailure(IOException e) {
                saveToNoUpload(ExaminationInfo, name, sex, className);
                LK_LogUtil.D("上传温度onFailure-----" + name + count);
                listener.stateChange(UPLOAD_TEMPERATURE_FAIL);
            }
        });
    }

    /**
     * 体检记录的post方式
     *
     * @param ExaminationInfo
     */
    public void upLoadExamination_Post(List<ExaminationDTO> ExaminationInfo) {
        // Sends kgId and the record JSON as form fields. The reply is not parsed, no photos
        // follow, and failures are not saved locally.
        String url_post = UrlConstants.JK_API_EXAMINATION_RECORD ;
        HashMap<String, String> map = new HashMap<>();
        map.put("kgId", KgId + "");
        map.put("ExaminationInfo", mGson.toJson(ExaminationInfo));

        LK_OkHttpUtil.getOkHttpUtil().post(url_post, map, String.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                // Order on success is CANCLE_DIALOG, then JSON_TEMPERATURE as a state, then
                // onSuccess with the raw reply.
                listener.stateChange(CANCLE_DIALOG);
                listener.stateChange(JSON_TEMPERATURE);
                listener.onSuccess((String) o, JSON_TEMPERATURE);
            }

            @Override
            public void onError(int i, Exception e) {
                listener.stateChange(CANCLE_DIALOG);
                listener.stateChange(UPLOAD_TEMPERATURE_FAIL);
            }

            @Override
            public void onFailure(IOException e) {
                listener.stateChange(CANCLE_DIALOG);
                listener.stateChange(UPLOAD_TEMPERATURE_FAIL);
            }
        });
    }


    /**
     * 保存到未上传表
     *
     * @param exList
     */
    private void saveToNoUpload(List<ExaminationDTO> exList, String name, int sex, String className) {

        // An empty list saves nothing. examinationSymptom must be non-null, because its size is
        // read.
        if (exList.size() != 0) {
            ExaminationDTO bean = exList.get(0);
            NoUploadDao dao = new NoUploadDao(LK_MyApplication.getContext());
            // CheckTime fills two columns, and the photo-path argument is null.
            dao.addExamination(KgId, bean.ChildId, bean.CheckType, bean.CheckTime, bean.Temperature, bean.ProcessModeType, bean.CreatorID, bean.CheckTime, null, name, sex, className);
            // The id returned by findCId keys the symptom rows written below.
            int noUploadId = dao.findCId();
            ArrayList<ExaminationSymptomDTO> SymptomIdList = bean.examinationSymptom;
            // Only the SymptomId of each symptom is stored.
            if (SymptomIdList.size() > 0) {
                ArrayList<Integer> list = new ArrayList<>();
                for (ExaminationSymptomDTO symptomDTO : SymptomIdList) {
                    list.add(symptomDTO.SymptomId);
                }
                dao.addSymtom(noUploadId, list);
            }
            dao.close();
            Log.d("------", "此条记录上传失败，保存到本地了-----");
        }
    }


    /**
     * 解析上传体温后返回的json
     * Success：10000是成功；RerurnValue：录入成功的ID
     *
     * @param json
     */
    private void parson(String json, ArrayList<String> paths) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Any Success value other than 10000 reports UPLOAD_TEMPERATURE_FAIL_NOT_10000 and
            // sends no photos. Malformed JSON or a missing key prints a stack trace and reports
            // UPLOAD_TEMPERATURE_FAIL_NOT_10000.
            if (jsonObject.getInt("Success") == 10000) {
                listener.stateChange(UPLOAD_TEMPERATURE_SUCCESS);

                // UPLOAD_TEMPERATURE_SUCCESS has already been sent, so a record without photos
                // yields the two states SUCCESS then NOT_HAS_PHOTO.
                if (paths == null || paths.size() == 0) {
                    listener.stateChange(NOT_HAS_PHOTO);
                } else {
                    //10000 是上传数据成功
                    int returnId = jsonObject.getInt("RerurnValue");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("KgId", KgId + "");
                    // The map starts with KgId alone, and yaSuo adds one file per compressed photo
                    // from index 0.
                    yaSuo(0, returnId, paths, map);

                }
            } else {
                listener.stateChange(UPLOAD_TEMPERATURE_FAIL_NOT_10000);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            listener.stateChange(UPLOAD_TEMPERATURE_FAIL_NOT_10000);
        }
    }

    /**
     * Compresses each existing file in place and names its field with a 0-based index. For two
     * paths and returnId 57, the fields are photo0_57 and photo1_57. Paths whose file is missing
     * are skipped.
     */
    private void upLoadPhoto(int returnId, ArrayList<String> paths) {
        //上传图片
        HashMap<String, Object> map = new HashMap<>();
        map.put("KgId", KgId + "");
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            if (new File(path).exists()) {
                PhotographUtils.compressPicture(path, path);
                map.put("photo" + i + "_" + returnId, new File(path));
                Log.d("图片url:------", path);
            }
        }

        LK_OkHttpUtil.getOkHttpUtil().upLoad(url_photo, map, String.class, null, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                listener.stateChange(UPLOAD_PHOTO_SUCCESS);
                listener.onSuccess((String) o, JSON_PHOTOS);
            }

            @Override
            public void onError(int i, Exception e) {
                LK_LogUtil.D("上传图片onError-----");
                listener.stateChange(UPLOAD_PHOTO_FAIL);
            }

            @Override
            public void onFailure(IOException e) {
                LK_LogUtil.D("上传图片onFailure-----");
                listener.stateChange(UPLOAD_PHOTO_FAIL);
            }
        });

    }

    /**
     * 递归 地压缩上传
     *
     * @param index
     * @param returnId
     * @param paths
     */
    public void yaSuo(final int index, final int returnId, final ArrayList<String> paths, final HashMap<String, Object> map) {
        // One path is compressed per call, and the next call starts from this onSuccess, so the
        // photos are processed strictly in order. index must be within paths, which parson ensures
        // by checking that the list is not empty.
        Luban.with(MyApplication.getContext())
                .load(paths.get(index))
                .ignoreBy(100)
                .setTargetDir(PathUtils.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.d("wzz----Luban压缩图片Start：", "onStart");
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.d("wzz----Luban压缩第" + (index + 1) + "图片,path：", file.getAbsolutePath());
                        // Field names are 1-based here. For three paths and returnId 57, the
                        // fields are photo1_57, photo2_57 and photo3_57, and upload runs after
                        // index 2.
                        map.put("photo" + (index + 1) + "_" + returnId, file);
                        if (index == paths.size() - 1) {
                            upload(map);
                            Log.d("wzz----Luban压缩图片：", "压缩完成，开始上传");
                        } else {
                            yaSuo(index + 1, returnId, paths, map);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("wzz----Luban压缩异常：开始上传 ", String.valueOf(e.getMessage()));
                        // A compression error uploads whatever the map already holds, and the
                        // remaining paths are skipped.
                        upload(map);
                    }
                }).launch();
    }

    public void upload(HashMap<String, Object> map) {
        Log.d("wzz----", "上传图片url  " + url_photo);
        LK_OkHttpUtil.getOkHttpUtil().upLoad(url_photo, map, String.class, null, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                // On success the listener gets UPLOAD_PHOTO_SUCCESS, then the raw reply under
                // JSON_PHOTOS.
                listener.stateChange(UPLOAD_PHOTO_SUCCESS);
                listener.onSuccess((String) o, JSON_PHOTOS);
            }

            @Override
            public void onError(int i, Exception e) {

                LK_LogUtil.D("上传图片onError-----");
                listener.stateChange(UPLOAD_PHOTO_FAIL);
            }

            @Override
            public void onFailure(IOException e) {
                LK_LogUtil.D("上传图片onFailure-----");
                listener.stateChange(UPLOAD_PHOTO_FAIL);
            }
        });
    }


    /**
     * stateChange receives the state constants above. onSuccess receives the raw server reply
     * keyed by JSON_TEMPERATURE or JSON_PHOTOS.
     */
    public interface OnUploadListener {
        void stateChange(int state);

        void onSuccess(String result, int key);
    }


}
