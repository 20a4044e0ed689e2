/*
 * Builds the home tab from a carousel, a four-column grid of function entries chosen by user type,
 * the kindergarten title and icon, and a WebView that logs in automatically. viewInit runs from
 * onActivityCreated and calls webInit first. webInit loads the auto-logon address with isFirst
 * appended and gives page scripts a JavaClass, named "loginApp", that holds the stored user name
 * and password. The WebView keeps pages with the auto-logon host and scheme inside itself and
 * hands every other link to an external viewer. Grid taps go through AnsUtils using the same
 * user-type tests that picked the grid's items, so the two branches must change together.
 */
package cn.com.valnevik.appui.jyhd.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valnevik.appui.DemoApplication;
import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.activity.FunctionWebViewActivity;
import cn.com.valnevik.appui.jyhd.adapter.HomeAnsAdapter;
import cn.com.valnevik.appui.jyhd.adapter.RollViewPagerAdapter;
import cn.com.valnevik.appui.jyhd.base.HomeAnsDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.interfaces.OnRecyclerViewItemClickListener;
import cn.com.valnevik.appui.jyhd.utils.AnsUtils;
import cn.com.valnevik.appui.jyhd.utils.PermissionUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

public class HomePagerFragment extends Fragment implements OnRecyclerViewItemClickListener,OnItemClickListener{
    public HomeAnsAdapter home_adAdapter;

    private TextView title;                       //标题
    private ImageView home_icon;                  //图标
    private RecyclerView home_ans;
    private RollPagerView mRollViewPager;         //轮播图
    public WebView webView;
    /**
     * Appended to the auto-logon URL. It starts at 0 and becomes 1 once any page finishes, so only
     * a load issued after that sends 1.
     */
    public int isFirst=0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation, so it is repeated whenever the fragment's view is created again.
        PermissionUtils.getInstance().addPermissionView();
        return inflater.inflate(R.layout.fragment_home_pager, container,  false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewInit();
    }

    private void viewInit() {
        title= (TextView) getView().findViewById(R.id.message_title);
        home_icon= (ImageView) getView().findViewById(R.id.home_icon);
        home_ans= (RecyclerView) getView().findViewById(R.id.home_ans);
        webView= (WebView) getView().findViewById(R.id.webview_login);
        mRollViewPager = (RollPagerView) getView().findViewById(R.id.rollPager);
        mRollViewPager.setAdapter(new RollViewPagerAdapter(mRollViewPager));
        mRollViewPager.setHintView(new ColorPointHintView(getActivity(), Color.RED, Color.WHITE));
        mRollViewPager.setOnItemClickListener(this);
        // Called before the grid is set up, so the page starts loading while the rest of the view
        // is still being wired.
        webInit();
        // Type 11 gets the director item set, 12 the teacher set, and every other value, including
        // 20, the group set. OnItemClickListener repeats these tests to pick the matching
        // launcher.
        if(UserInfoUtils.getInstance().getUserType()==11/*centerdirector*/){

            home_ans.setAdapter(home_adAdapter=new HomeAnsAdapter(getActivity(), AnsUtils.getInstance().addAnDirector(),this));
        }else if(UserInfoUtils.getInstance().getUserType()==12/*centerteacher*/){
            home_ans.setAdapter(home_adAdapter=new HomeAnsAdapter(getActivity(), AnsUtils.getInstance().addAnTeacher(),this));
        }else{
            home_ans.setAdapter(home_adAdapter=new HomeAnsAdapter(getActivity(), AnsUtils.getInstance().addAnGroup(),this));
        }

        // Four columns, so nine items, for example, lay out as rows of 4, 4 and 1.
        home_ans.setLayoutManager(new GridLayoutManager(getActivity(),4));
        title.setText(UserInfoUtils.getInstance().getUserKgName());//设置幼儿园名
        // Users of type 20 get no click handlers, so for them the title and icon open nothing.
        if(UserInfoUtils.getInstance().getUserType() !=20) {
            //点击标题，进入简介页
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), FunctionWebViewActivity.class).putExtra("IF_INTRODUCE", 1).putExtra("URL", UserInfoUtils.getInstance().getUserKgIntroduction()).putExtra("TITLE", UserInfoUtils.getInstance().getUserKgName()));
                }
            });
            //点击图片，进入简介页
            home_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), FunctionWebViewActivity.class).putExtra("IF_INTRODUCE", 1).putExtra("URL", UserInfoUtils.getInstance().getUserKgIntroduction()).putExtra("TITLE", UserInfoUtils.getInstance().getUserKgName()));
                }
            });
        }
    }

    private void webInit() {
        // Plain string concatenation: with isFirst at 0, the URL is the AUTOLOGON constant
        // followed by "0".
        webView.loadUrl(  Connector.AUTOLOGON+isFirst);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means the WebView never follows a link by itself.
                // Same-host, same-scheme URLs are reloaded here explicitly, and all others go to
                // an ACTION_VIEW intent.
                if (isAutoLogonPage(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set on every finished page, not just the first.
                isFirst=1;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        //向H5页面提供用户名和密码，用于自动登录
        webView.addJavascriptInterface(new JavaClass(
                DemoApplication.getInstance().getUserName(),
                DemoApplication.getInstance().getPassword()), "loginApp");
    }

    private static boolean isAutoLogonPage(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(Connector.AUTOLOGON);
        Uri target = Uri.parse(url);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    @Override
    public <T> void OnItemClickListener(int position, T t) {

        // The cast throws ClassCastException unless the adapter passes HomeAnsDTO items; only the
        // item's id is forwarded.
        HomeAnsDTO dto= (HomeAnsDTO) t;
        if(UserInfoUtils.getInstance().getUserType()==11/*centerdirector*/) {
            AnsUtils.getInstance().startdirectorActivity(getActivity(),((HomeAnsDTO) t).getId());
        }else if(UserInfoUtils.getInstance().getUserType()==12/*centerteacher*/){
            AnsUtils.getInstance().startTeacherActivity(getActivity(),((HomeAnsDTO) t).getId());
        }else{
            AnsUtils.getInstance().startgroupActivity(getActivity(),((HomeAnsDTO) t).getId());
        }
    }

    /**
     * 轮播图点击回调
     * @param position
     */
    @Override
    public void onItemClick(int position) {
    }

    /**
     * 传递页面H5中需要的用户信息，用于自动登录
     */
    public static class JavaClass {
        /**
         * The empty-string defaults keep getLoginInfo from writing "null" when the no-argument
         * constructor is used. childid is set nowhere in this class, so it stays 0.
         */
        private String user = "";
        private String pass = "";
        private int childid = 0;

        public JavaClass() {
        }

        public JavaClass(String user, String pass) {
            this.user = user;
            this.pass = pass;
        }

        /**
         * 此方法返回的是json数据
         * @return
         */
        @JavascriptInterface
        public String getLoginInfo() {
            // Writes the user name to standard output each time the page calls this.
            System.out.println("用户名：" + user);
            // Values are inserted as they are, without escaping. For example, user "a" and pass
            // "b" give [{"username":"a","password":"b","childid":"0"}].
            String json = "[{" + "\"username\":" + "\""+user+"\"" + "," + "\"password\":" + "\"" + pass+"\"" + "," + "\"childid\"" + ":" + "\""+childid+"\"" + "}]";
            return json;
        }
    }
}
