/*
 * Shows drop-down pick lists as PopupWindows placed under an anchor view, each one third of the
 * screen wide. The list holds either class records or fixed text labels. Every show method builds
 * a new popup the same way: it measures the display into the shared dm, inflates popup_window,
 * binds an adapter to its popup_class ListView, adds a click handler, sets the background and
 * shows it. A tap reports the choice, then closes the popup. The choice goes either to the click
 * and contact listeners stored on the singleton or to a callback passed with that call.
 */
package cn.com.valnevik.appui.jyhd.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.adapter.ClassPopupWindowAdapter;
import cn.com.valnevik.appui.jyhd.base.LoginInfoDTO;
import cn.com.valnevik.appui.jyhd.lkcj.activity.CjMoShiAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowUtils {

    /**
     * Every show method reuses this object and overwrites it with the current display metrics
     * before reading screenWidth.
     */
    private DisplayMetrics dm = new DisplayMetrics();
    private int screenWidth;
    private PopupWindowUtils utils;
    /**
     * Created lazily by getInstance. Listeners set on this one object apply to every later popup
     * shown through it, whichever activity opens it.
     */
    private static PopupWindowUtils mInstance;

    /**
     * Read only by showPopupWindow and may be null. Once set, it stays until replaced, so one
     * registration keeps receiving all later class picks.
     */
    private AdapterView.OnItemClickListener clickListener;
    /**
     * Both showContactPopupWindow overloads share this listener. When it is null, a tap only
     * updates the label and dismisses the popup.
     */
    private AdapterView.OnItemClickListener contactListener;

    public void setClickListener(AdapterView.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setContactListener(AdapterView.OnItemClickListener contactListener) {
        this.contactListener = contactListener;
    }

    /**
     * The unlocked check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static PopupWindowUtils getInstance() {
        if (mInstance == null) {
            synchronized (PopupWindowUtils.class) {
                if (mInstance == null) {
                    mInstance = new PopupWindowUtils();
                }
            }
        }
        return mInstance;
    }

    PopupWindowUtils() {

    }

    /**
     * list must be non-null, because its size is logged before anything else. class_name receives
     * the name of the class the user taps.
     */
    public void showPopupWindow(final Activity activity, View view, final List<LoginInfoDTO.ClassinfolistBean> list, final TextView class_name) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.d("anxu", list.size() + "popup数量");
        screenWidth = dm.widthPixels;

        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window, null);

        // The width is a third of the screen width in whole pixels, e.g. 1080 gives 360. The
        // height wraps the list, and the final true makes the popup focusable.
        final PopupWindow popupWindow = new
                PopupWindow(contentView, screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        // Returning false lets every touch go on to the popup's own handling; the interceptor only
        // logs.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");

                return false;
            }
        });
        final ListView listView = (ListView) contentView.findViewById(R.id.popup_class);
        ClassPopupWindowAdapter po_adapter = new ClassPopupWindowAdapter(activity, list);
        listView.setAdapter(po_adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped record under CLASSINFO. UserInfoUtils reads that key only in
                // its constructor, so its getUserClass keeps the older class until remove() lets
                // getInstance build a new instance.
                AccessInfo.getInstance().saveInfo("CLASSINFO", list.get(position));

                if (clickListener != null) {
                    // The ListView is passed as the view argument, not the tapped row. position
                    // indexes list.
                    clickListener.onItemClick(parent, listView, position, id);
                }
                ToastUtils.getInstance().show("选择的是：" + list.get(position).getClassname());
                class_name.setText(list.get(position).getClassname());
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.app_pref_bg));

        // showAsDropDown places the popup directly below the anchor, aligned with its left edge.
        popupWindow.showAsDropDown(view);


    }

    /**
     * Same popup as showPopupWindow, except the choice is neither stored nor toasted. Only
     * contactListener and class_name see it.
     */
    public void showContactPopupWindow(final Activity activity, View view, final List<LoginInfoDTO.ClassinfolistBean> list, final TextView class_name) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window, null);

        final PopupWindow popupWindow = new
                PopupWindow(contentView, screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");

                return false;
            }
        });
        final ListView listView = (ListView) contentView.findViewById(R.id.popup_class);
        ClassPopupWindowAdapter po_adapter = new ClassPopupWindowAdapter(activity, list);
        listView.setAdapter(po_adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (contactListener != null) {
                    contactListener.onItemClick(parent, listView, position, id);
                }
                class_name.setText(list.get(position).getClassname());
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.app_pref_bg));
        popupWindow.showAsDropDown(view);


    }

    /**
     * Overload with no data list: it offers two fixed labels through CjMoShiAdapter and writes the
     * chosen label itself into class_name.
     */
    public void showContactPopupWindow(final Activity activity, View view, final TextView class_name) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window, null);

        final PopupWindow popupWindow = new
                PopupWindow(contentView, screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");

                return false;
            }
        });
        final ListView listView = (ListView) contentView.findViewById(R.id.popup_class);
        // Built on each call, so position 0 is always the first label and position 1 the second.
        final List<String> list = new ArrayList<>();
        list.add("集团");
        list.add("园长");
        CjMoShiAdapter po_adapter = new CjMoShiAdapter(activity, list);
        listView.setAdapter(po_adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (contactListener != null) {
                    contactListener.onItemClick(parent, listView, position, id);
                }
                class_name.setText(list.get(position));

                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.app_pref_bg));
        popupWindow.showAsDropDown(view);

    }

    /**
     * Lists the logged-in user's classes and passes the tapped class's name and id to listener.
     * listener is called without a null check, so it must be non-null.
     */
    public void showPopupWindow_kaoqin(final Activity activity, View view, final OnPopupItemClickListener listener) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window, null);

        final PopupWindow popupWindow = new
                PopupWindow(contentView, screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");

                return false;
            }
        });
        final ListView listView = (ListView) contentView.findViewById(R.id.popup_class);

        // getUserClassList returns null when UserInfoUtils holds no login info.
        final List<LoginInfoDTO.ClassinfolistBean> list = UserInfoUtils.getInstance().getUserClassList();
        ClassPopupWindowAdapter po_adapter = new ClassPopupWindowAdapter(activity, list);
        listView.setAdapter(po_adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String classname = list.get(position).getClassname();
                int classinfoid = list.get(position).getClassinfoid();
                listener.onItemClick(classname, classinfoid);
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.app_pref_bg));
        popupWindow.showAsDropDown(view);
    }

    /**
     * moshi picks the list: 0 gives four labels, and any other value gives only the first of them.
     * Position 0 therefore means the same label in both modes.
     */
    public void showPopupWindow_MoShi(final Activity activity, View view, int moshi, final OnPopupItemClickListener_MoShi listener) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window, null);

        final PopupWindow popupWindow = new
                PopupWindow(contentView, screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");

                return false;
            }
        });
        final ListView listView = (ListView) contentView.findViewById(R.id.popup_class);

        final ArrayList<String> list = new ArrayList<>();
        if (moshi == 0) {
            list.add("晨检");
            list.add("午检");
            list.add("晚检");
            list.add("临时");
        } else {
            list.add("晨检");
        }

        CjMoShiAdapter po_adapter = new CjMoShiAdapter(activity, list);
        listView.setAdapter(po_adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The popup closes before the callback runs, so listener always runs after
                // dismissal.
                popupWindow.dismiss();
                listener.onItemClick(position, list.get(position));
            }
        });

        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.app_pref_bg));
        popupWindow.showAsDropDown(view);
    }

    /**
     * Callback for showPopupWindow_kaoqin; it receives the tapped class's name and classinfoid.
     */
    public interface OnPopupItemClickListener {
        public void onItemClick(String classname, int classinfoid);
    }

    /**
     * Callback for showPopupWindow_MoShi; it receives the tapped position and that row's label.
     */
    public interface OnPopupItemClickListener_MoShi {
        public void onItemClick(int position, String name);
    }


}
