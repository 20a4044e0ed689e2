/*
 * Lets a teacher record children's sign-in and sign-out for today by tapping an IC card, with a
 * sign-in page and a sign-out page in a tabbed pager. On create, when a class is picked from the
 * popup, and on restart while jiazai is set, http1 fetches today's attendance for the current
 * class. dataInit then fills the static childMap, keyed by child id, and tells both pages to
 * refresh. A card tap arrives in onNewIntent, is resolved to a child through the local database,
 * and is checked against childMap and the current page before http2 posts a sign-in (type 1) or
 * sign-out (type 2). After a confirmed post, refreshData stamps the local entry and refreshes both
 * pages; the shared popup listener is attached in onResume and detached in onPause.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.adapter.ViewPagerAdapter;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.base.TeacherChildAttendanceDTO;
import cn.com.valnevik.appui.jyhd.base.TeacherChildAttendanceListDTO;
import cn.com.valnevik.appui.jyhd.base.TeacherMonthAttendanceDTO;
import cn.com.valnevik.appui.jyhd.fragment.SignInFragment;
import cn.com.valnevik.appui.jyhd.fragment.SignOutFragment;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.lkcj.bean.Child;
import cn.com.valnevik.appui.jyhd.lkcj.dao.ClassDao_cj;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.PermissionUtils;
import cn.com.valnevik.appui.jyhd.utils.PopupWindowUtils;
import cn.com.valnevik.appui.jyhd.utils.SystemUtils;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;

/**
 * Card reading comes from the NFCActivity base (readICCardNo); page changes, tab picks and popup
 * item clicks are all handled here.
 */
public class AttendanceSwipeCardActivity extends NFCActivity implements AdapterView.OnItemClickListener, View.OnClickListener, ViewPager.OnPageChangeListener {
    private TabLayout mTabLayout;     //tabLayout
    /**
     * Title order must match the fragments array: index 0 is sign-in and index 1 is sign-out,
     * which is what viewPagerNum is compared against.
     */
    private String[] tab=new String[]{"签到","签退"};
    private ViewPager ls_kq_sk_indicator;
    private ViewPagerAdapter tabAdapter;
    private TextView class_select,time_sk_qd;  //选择班级
    private SignInFragment signIn;
    private SignOutFragment signOut;
    private Fragment[] fragments;
    /**
     * Index of the visible page: 0 selects the sign-in checks in onNewIntent, any other value the
     * sign-out checks. It is kept current from both tab selection and page selection.
     */
    private int viewPagerNum=0;
    /**
     * Leave count parsed from the first entry of the latest successful fetch; public static, so it
     * outlives this activity.
     */
    public static int qj_num=0;
    /**
     * Static, so it is shared by every instance and survives this activity. Keys are the string
     * form of getChild(); onNewIntent looks children up with ""+bean.userid, so the two must
     * render the same text.
     */
    public static Map<String,TeacherChildAttendanceListDTO> childMap = new HashMap();

    /**是否是要刷新数据*/
    public static boolean jiazai=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_swipe_card);
        viewInit();
    }

    private void viewInit() {
        class_select=findViewById(R.id.class_select);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        signIn=new SignInFragment();
        signOut=new SignOutFragment();
        fragments=new Fragment[]{signIn,signOut};
        tabAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments,tab);
        ls_kq_sk_indicator=findViewById(R.id.ls_kq_sk_Pager);
        time_sk_qd=findViewById(R.id.time_sk_qd);
        ls_kq_sk_indicator.setAdapter(tabAdapter);
        // With two pages, a limit of 2 keeps both fragments attached, so refreshData can update
        // the page that is not shown.
        ls_kq_sk_indicator.setOffscreenPageLimit(2);
        time_sk_qd.setText(SystemUtils.getInstance().time());
        ls_kq_sk_indicator.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setupWithViewPager(ls_kq_sk_indicator);
        // The format arguments are user name, class id and today's date, in that order, and must
        // match the placeholders in Connector.TEACHERMONTHATTENDANCE.
        http1(String.format(Connector.TEACHERMONTHATTENDANCE, DemoApplication.getInstance().getUserName(), UserInfoUtils.getInstance().getUserClass().getClassinfoid(), SystemUtils.getInstance().time()));
        PopupWindowUtils.getInstance().setClickListener(this);
        class_select.setOnClickListener(this);
        class_select.setText(UserInfoUtils.getInstance().getUserClass().getClassname());
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps update the page index here; swipes update it in onPageSelected.
                viewPagerNum= tab.getPosition();//判断当前选中的页面
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
       viewPagerNum=position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }





    /**
     * 获取本班当天的考勤数据
     */
    public void http1(String url){
        // The dialog is shown before the request and dismissed in each of the three callbacks, so
        // every outcome closes it.
        MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai),this);
        LK_OkHttpUtil.getOkHttpUtil().get(url,TeacherMonthAttendanceDTO.class, new LK_OkHttpUtil.OnRequestListener() {
            @Override
            public void onSuccess(Object o, int i) {
                TeacherMonthAttendanceDTO dto= (TeacherMonthAttendanceDTO)o;
                if(dto.getStatus().equals("ok")){
                  if(dto.getChildAttendanceList()!=null){
                      if(dto.getChildAttendanceList().size()>0){
                          // Only the first list entry is used. Its leave count must be an integer
                          // string after trimming, otherwise Integer.parseInt throws.
                          qj_num=Integer.parseInt((dto.getChildAttendanceList().get(0)).getLeaveCount().trim());
                          if((dto.getChildAttendanceList().get(0)).getChildAttendance().size()>0){
                              dataInit((dto.getChildAttendanceList().get(0)).getChildAttendance());
                              // The flag is reset only when children were loaded; an empty result
                              // leaves both jiazai and the old childMap untouched.
                              jiazai=false;
                          }else {
                              ToastUtils.getInstance().show("您没有要操作的幼儿");
                          }
                      }else {
                          ToastUtils.getInstance().show("您没有要操作的幼儿");
                      }
                  }else {
                      ToastUtils.getInstance().show("您没有要操作的幼儿");
                  }
                }else {
                    // A non-"ok" status shows the server's description as the message.
                    ToastUtils.getInstance().show(dto.getDescription().toString());
                }
                MyProgressDialog.getInstance().dismiss();
            }

            @Override
            public void onError(int i, Exception e) {
                ToastUtils.getInstance().show("错误提示："+i);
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
     * 数据初始化
     * @param dto
     */
    private void dataInit(List<TeacherChildAttendanceListDTO> dto){
        // Clearing before refilling keeps children of a previously selected class from staying in
        // the map.
        if(childMap.size()!=0){
            childMap.clear();
        }

        for(int i=0;i<dto.size();i++){
            // If a child id appears twice, the later entry overwrites the earlier one.
            childMap.put(dto.get(i).getChild()+"",dto.get(i));
        }
        signIn.refreshData();
        signOut.refreshData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.class_select:  //班级
                // Item clicks in this popup reach onItemClick through the listener registered with
                // PopupWindowUtils.
                PopupWindowUtils.getInstance().showPopupWindow(this, class_select, UserInfoUtils.getInstance().getUserClassList
                        (), class_select);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is ignored; the class is read again from UserInfoUtils and today's data is
        // refetched.
        http1(String.format(Connector.TEACHERMONTHATTENDANCE, DemoApplication.getInstance().getUserName(), UserInfoUtils.getInstance().getUserClass().getClassinfoid(), SystemUtils.getInstance().time()));
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        if(jiazai) {
            http1(String.format(Connector.TEACHERMONTHATTENDANCE, DemoApplication.getInstance().getUserName(), UserInfoUtils.getInstance().getUserClass().getClassinfoid(), SystemUtils.getInstance().time()));
        }
        // The class label is rewritten from UserInfoUtils on every restart, whether or not data
        // was reloaded.
        class_select.setText(UserInfoUtils.getInstance().getUserClass().getClassname());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String cardNo = readICCardNo(intent);
        Log.d("intent,cardNo------",cardNo);
        ClassDao_cj chat = new ClassDao_cj(getApplicationContext());
        // Looks up the locally stored child for this card number.
        Child bean = chat.query2(cardNo);
        chat.close();
        if(bean.name==null){
            Toast.makeText(this,"无此卡信息，请重新刷卡",Toast.LENGTH_SHORT).show();
        }else if(bean!=null){
            // Sign-in needs the child in this class's map, no leave record and no come time yet;
            // only then is a type 1 post sent.
            if(viewPagerNum==0){  //签到
                if(childMap.get(""+bean.userid)!=null){
                    if(childMap.get(""+bean.userid).getAskForLeave()==null) {//可以进行签到和签退
                        if(childMap.get(""+bean.userid).getComeTime()==null){
                            // Leave type, start time, end time and explanation go out empty for a
                            // plain sign-in.
                            http2(Connector.TEACHERMONTHATTENDANCES, ""+bean.userid, bean.name, "", "", "", "", 1);
                        }else {
                            Toast.makeText(this,"幼儿已签到",Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        Toast.makeText(this,"幼儿以请假 重置后操作",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this,"不是本班幼儿无法操作",Toast.LENGTH_SHORT).show();
                }

            }else { //签退
                // Sign-out needs the child in the map, a come time already set and no go time yet;
                // only then is a type 2 post sent.
                if(childMap.get(""+bean.userid)!=null){
                    if(childMap.get(""+bean.userid).getComeTime()!=null){
                        if(childMap.get(""+bean.userid).getComeTime()!=null){
                            if(childMap.get(""+bean.userid).getGoTime()==null){
                                http2(Connector.TEACHERMONTHATTENDANCES,""+bean.userid,bean.name,"","","","",2);
                            }else {
                                Toast.makeText(this,"幼儿已签退",Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(this,"幼儿还没有签到",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this,"幼儿还没有签到",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this,"不是本班幼儿无法操作",Toast.LENGTH_SHORT).show();
                }
            }
        }else {
            Toast.makeText(this,"没有此卡对应的幼儿",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 签到、签退请求
     */
    private void http2(String url, String child, String childname, String leaveType, String startTime, String endTime, String explain, final int type){
        // Without the LS_ChildAttendanceOper permission nothing is sent and only a toast is shown.
        if(PermissionUtils.getInstance().getPermissionView("LS_ChildAttendanceOper")){
            Map<String,String> params=new HashMap<>();
            params.put("child",child);
            params.put("childname",childname);
            params.put("leaveType",leaveType);
            params.put("startTime",startTime);
            params.put("endTime",endTime);
            params.put("explain",explain);
            params.put("username", DemoApplication.getInstance().getUserName());
            // The timestamp of the action comes from SystemUtils.timeMiao().
            params.put("saDate",SystemUtils.getInstance().timeMiao());
            // Sent as the text "1" for sign-in or "2" for sign-out.
            params.put("type",type+"");
            LK_OkHttpUtil.getOkHttpUtil().post(url, params, PostOkDTO.class, new LK_OkHttpUtil.OnRequestListener() {
                @Override
                public void onSuccess(Object o, int i) {
                    PostOkDTO callbackDTO= (PostOkDTO)o;
                    if(callbackDTO.getStatus().equals("ok")){
                        if(type==1){
                            ToastUtils.getInstance().show(childname+"签到成功");
                        }else {
                            ToastUtils.getInstance().show(childname+"签退成功");
                        }

                        // The local map changes only after the server answers "ok", so a rejected
                        // or failed post leaves it as it was.
                        refreshData(child,type);
                    }else {
                        if(type==1){
                            ToastUtils.getInstance().show(childname+"签到失败");
                        }else {
                            ToastUtils.getInstance().show(childname+"签退失败");
                        }

                    }
                }

                @Override
                public void onError(int i, Exception e) {
                    ToastUtils.getInstance().show("错误提示："+i);
                }

                @Override
                public void onFailure(IOException e) {
                    ToastUtils.getInstance().show("网络出现问题");
                }
            });
        }else {
            ToastUtils.getInstance().show("您没有操作权限");
        }
    }

    /**
     * Mirrors a confirmed post locally. Type 1 sets comeTime to the current timeMiao(). Any other
     * type sets goTime, but only if comeTime is neither null nor empty; otherwise it shows the
     * not-signed-in toast. Both pages refresh even when the child is not in the map.
     */
    private void refreshData(String child,int type){
        if(childMap.get(child)!=null){
            if(type==1){
                childMap.get(child).setComeTime(SystemUtils.getInstance().timeMiao());
            }else {
                if(childMap.get(child).getComeTime()==null||childMap.get(child).getComeTime().equals("")){
                    Toast.makeText(this,"幼儿还没有签到",Toast.LENGTH_SHORT).show();
                }else {
                    childMap.get(child).setGoTime(SystemUtils.getInstance().timeMiao());
                }

            }
        }
        signIn.refreshData();
        signOut.refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PopupWindowUtils holds a single click listener, so it is pointed back at this activity
        // whenever it comes to the foreground.
        PopupWindowUtils.getInstance().setClickListener(this);
    }

    @Override
    protected void onPause() {
        // Detaching on pause keeps popup clicks from reaching an activity that is no longer in
        // front.
        PopupWindowUtils.getInstance().setClickListener(null);
        super.onPause();
    }
}
