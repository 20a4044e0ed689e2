/*
 * Shows a class's photo albums and works collections on two swipeable pages, with two tab buttons
 * kept in step with the pager. Tab clicks move the pager. onPageSelected runs for both swipes and
 * tab-driven page changes; it restyles the tabs and stores the page in the static type. type then
 * decides which fragment is refreshed on return to this screen or after an album is created, and
 * which albumType the create request sends. addPhotoAlbum opens a name dialog whose confirm button
 * calls cjXiangce, which posts the request and refreshes the current fragment on success. The
 * class picker goes through the PopupWindowUtils singleton, and this activity is that singleton's
 * click listener between onResume and onPause.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.adapter.ChildStylesAdapter;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.fragment.PhotographFragment;
import cn.com.valnevik.appui.jyhd.fragment.ProductionFragment;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.PopupWindowUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

public class ChildStylesActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, ViewPager.OnPageChangeListener {

    private TextView class_select;
    /**
     * Page order: index 0 is the photo fragment and 1 is the production fragment. The Tab array
     * and type use the same numbering.
     */
    private Fragment[] fragments;
    private ChildStylesAdapter adapter;
    private ViewPager viewPager;
    private PhotographFragment photographFragment;
    private ProductionFragment productionFragment;
    private Button[] Tab;
    private int index;
    /**
     * The tab last marked selected, so the next change can clear its selected state before marking
     * the new one.
     */
    private int currentTabIndex;
    /**
     * Static, so it is shared by every instance and readable from other classes. viewInit resets
     * it to 0 because the pager starts on page 0.
     */
    public static int type =0;
    private AlertDialog.Builder builder;
    private EditText xcEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_styles);
        viewInit();
        // The dialog buttons are set once here. Each addPhotoAlbum call only swaps the title and
        // the input view before showing the dialog.
        builder=new AlertDialog.Builder(this);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The listener passed in runs only if the server accepts the album, so the list is
                // refreshed only after a successful create.
                cjXiangce(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type==0){
                            photographFragment.http();
                        }else {
                            productionFragment.http();
                        }
                    }
                });
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
    }

    private void viewInit() {
        type = 0;
        class_select = (TextView) findViewById(R.id.class_select);
        photographFragment = new PhotographFragment();
        productionFragment = new ProductionFragment();
        fragments = new Fragment[]{photographFragment, productionFragment};
        adapter = new ChildStylesAdapter(getSupportFragmentManager(), fragments);
        viewPager = (ViewPager) findViewById(R.id.Pager);
        viewPager.setAdapter(adapter);
        // Without this listener, a swipe would change the page but leave the tab styling and type
        // on the old page.
        viewPager.addOnPageChangeListener(this);//这个监听很重要
        Tab = new Button[2];
        Tab[0] = (Button) findViewById(R.id.bt_photograph);
        Tab[1] = (Button) findViewById(R.id.bt_production);
        Tab[0].setSelected(true);
        Tab[0].setBackgroundResource(R.drawable.photo_1);
        Tab[0].setTextColor(Color.BLACK);
        registerForContextMenu(Tab[0]);
        PopupWindowUtils.getInstance().setClickListener(this);

        class_select.setOnClickListener(this);
        //-------------set Class name --------------------
        class_select.setText(UserInfoUtils.getInstance().getUserClass().getClassname());
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Refreshes both pages, not only the one chosen by type.
        photographFragment.http();
        productionFragment.http();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.class_select) {  //PopupWindow  弹框 选择班级
            PopupWindowUtils.getInstance().showPopupWindow(this, class_select, UserInfoUtils.getInstance().getUserClassList(), class_select);
        }
    }
    //切换标签页
    public void onTabClicked(View view) {
        // index comes from the clicked button's id; an id matching neither button keeps the
        // previous index. setCurrentItem makes the pager call onPageSelected only when the page
        // actually changes, and that is where type is updated. Tapping the tab already shown
        // changes no page, so only the styling and selection below run.
        if (view.getId() == R.id.bt_photograph) {
            index = 0;
            Tab[0].setBackgroundResource(R.drawable.photo_1);
            Tab[0].setTextColor(Color.BLACK);
            Tab[1].setBackgroundResource(R.drawable.paint_2);
            Tab[1].setTextColor(Color.WHITE);
        }
        if (view.getId() == R.id.bt_production) {
            index = 1;
            Tab[0].setBackgroundResource(R.drawable.photo_2);
            Tab[0].setTextColor(Color.WHITE);
            Tab[1].setBackgroundResource(R.drawable.paint_1);
            Tab[1].setTextColor(Color.BLACK);
        }
        viewPager.setCurrentItem(index);
        Tab[currentTabIndex].setSelected(false);
        Tab[index].setSelected(true);
        currentTabIndex = index;

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    //这个方法是界面位置切换时候的方法
    public void onPageSelected(int arg0) {
        Tab[currentTabIndex].setSelected(false);
        Tab[arg0].setSelected(true);
        // Relies on exactly two tabs, as Tab[arg0+1] and Tab[arg0-1] show. Example: arg0 = 1 gives
        // Tab[1] the paint_1 background with black text and Tab[0] photo_2 with white text, and
        // sets type to 1.
        if (arg0==0){
            Tab[arg0].setBackgroundResource(R.drawable.photo_1);
            Tab[arg0+1].setBackgroundResource(R.drawable.paint_2);
            Tab[arg0].setTextColor(Color.BLACK);
            Tab[arg0+1].setTextColor(Color.WHITE);
        }else {
            Tab[arg0].setBackgroundResource(R.drawable.paint_1);
            Tab[arg0-1].setBackgroundResource(R.drawable.photo_2);
            Tab[arg0].setTextColor(Color.BLACK);
            Tab[arg0-1].setTextColor(Color.WHITE);
        }
        currentTabIndex = arg0;
        type = arg0;
        System.out.println(type);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onRestart() {
        // Reloads the visible page when the user comes back to this screen, before the framework's
        // own restart handling runs.
        if (type==0){
            photographFragment.http();
        }else {
            productionFragment.http();

        }
        super.onRestart();

    }

    public static String getPhotopath() {
        // Builds a directory under external storage and creates it along with any missing parents.
        // It returns the same fixed file name inside that directory on every call.
        String pathUrl = Environment.getExternalStorageDirectory()+"/hylk/pzsctp/";
        //图片名
        String imageName = "imageTest.jpg";
        File file ;
        file = new File(pathUrl);
        file.mkdirs();// 创建文件夹
        String fileName = pathUrl + imageName;
        System.out.println(fileName);

        return fileName;
    }
    public void addPhotoAlbum(View v){
        // A new EditText is created for each dialog and kept in xcEdit, which cjXiangce reads when
        // confirm is pressed. Only the title differs between the two pages.
        if (type==0){
            builder.setTitle("请输入相册名称").setView(xcEdit=new EditText(this)).show();
        }else {
            builder.setTitle("请输入作品集名称").setView(xcEdit=new EditText(this)).show();
        }
    }
    /**
     * 创建相册
     * @param listener
     */
    public void cjXiangce(final View.OnClickListener listener){
        // The name is trimmed, so blank input counts as empty. An empty name shows a toast and
        // sends no request.
        String psw = xcEdit.getText().toString().trim();
        if (TextUtils.isEmpty(psw)){
            //判断相册名
            Toast.makeText(this,"相册名不能为空",Toast.LENGTH_SHORT).show();
        }else{
            Map<String ,String> param = new HashMap<>();
            param.put("classId",""+UserInfoUtils.getInstance().getUserClass().getClassinfoid());
            // albumType is "2" for the photo page (type 0) and "4" for the production page (type
            // 1). classId is the class currently held by UserInfoUtils.
            if (type==0){
                param.put("albumType","2");
            }else {
                param.put("albumType","4");
            }
            param.put("albumName",psw);
            LK_OkHttpUtil.getOkHttpUtil().post(Connector.CREATEPHOTOALBUMS, param, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
                @Override
                public void onSuccess(Object object, int method) {
                    PostOkDTO ok = (PostOkDTO) object;
                    if(ok.getStatus().equals("ok")){
                        // Passes the input field as the clicked view. The listener given by
                        // onCreate ignores it and refreshes the fragment chosen by type.
                        listener.onClick(xcEdit);
                    }else{
                        ToastUtils.getInstance().show(ok.getDescription().toString());
                    }
                }

                @Override
                public void onError(int errorCode, Exception e) {
                    ToastUtils.getInstance().show("错误提示："+errorCode);
                }

                @Override
                public void onFailure(IOException e) {
                    ToastUtils.getInstance().show("网络出现问题");
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers this activity with the shared popup utility each time it returns to the
        // foreground, pairing with the clear in onPause.
        PopupWindowUtils.getInstance().setClickListener(this);
    }

    @Override
    protected void onPause() {
        // Clearing the listener stops the singleton from calling into this activity while it is
        // paused.
        PopupWindowUtils.getInstance().setClickListener(null);
        super.onPause();
    }
}
