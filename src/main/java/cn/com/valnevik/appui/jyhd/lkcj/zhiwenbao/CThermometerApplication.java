/*
 * Application subclass that passes its context to SystemRunning at startup and logs the default
 * locale. It also keeps an activity list with the newest first, reports the language as a boolean,
 * and reads a stored code from preferences.
 */
package cn.com.valnevik.appui.jyhd.lkcj.zhiwenbao;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CThermometerApplication extends Application {

	 private List<Activity> activities = new ArrayList<Activity>();  
	    public void addActivity(Activity activity){  
	    	// Inserting at index 0 keeps the most recently added activity first.
	    	activities.add(0, activity);  
	    }  
	    
	    public void removeActivity(Activity activity){  
	    	activities.remove(activity);  
	    }  

	public static CThermometerApplication Appself;
	public static final int WHAT_NEWMESSAGE = 1045027;
	public static double dp;
	
	static CThermometerApplication getInstance() {
		return new CThermometerApplication();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SystemRunning.sharedSystemRunning().setMainActivity(getApplicationContext());
		Log.i("language-->",""+getSystemLanguage());
	}

	void systemInit() {
		SystemRunning.sharedSystemRunning().setMainActivity(this);
		PineManager.sharedPineManager();
	}	
	
	/**
	 * Returns true only for en_US; zh_CN and every other locale give false.
	 */
	public boolean checkLanguage()
	{
		boolean language=false;
		if(getSystemLanguage().equals("zh_CN")){
			language = false;
		}else if (getSystemLanguage().equals("en_US")){
			language = true;
		}
		return language;
	}
	//获取当前系统语言
	private String getSystemLanguage(){  
        return Locale.getDefault()  
                		.toString();  
    } 
	
	/**
	 * Reads checkCode from the private SettingPre file, giving an empty string when the key is
	 * absent.
	 */
	public String getpreferenceData() {
		String license;
		SharedPreferences settings=getSharedPreferences("SettingPre", MODE_PRIVATE);
		license=settings.getString("checkCode", "");
		return license;
		
	}

	
}
