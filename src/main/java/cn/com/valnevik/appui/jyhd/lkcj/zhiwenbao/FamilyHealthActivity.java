/*
 * Screen that reads a temperature through the ZhiWenBaoManager singleton. onCreate binds the views
 * and then registers a listener whose callbacks write status text and the reading into two
 * TextViews. The temperature button asks the manager to measure, and the back row or back button
 * closes the screen. onDestroy calls the manager's destroy.
 */
package cn.com.valnevik.appui.jyhd.lkcj.zhiwenbao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.jyhd.lkcj.device.ZhiWenBaoManager;

/**
 * 健康检测：体温
 */
public class FamilyHealthActivity extends Activity implements View.OnClickListener {
	private LinearLayout								m_backLl						= null;
	private Button										m_backBt						= null;
	private Button										m_bodyTemperatureBtn			= null;				//体温
	private TextView                                    m_tvState;
	private TextView 									m_tvTem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_family_health);
		
		// findView must run before init, because the listener's callbacks write to m_tvState and
		// m_tvTem.
		findView();
		ZhiWenBaoManager.getInstance().init(new ZhiWenBaoManager.OnZhiWenBaoListener() {

			@Override
			public void pleasePress() {
				m_tvState.setText("请按下测温");
			}

			@Override
			public void pleaseInsert() {
				m_tvState.setText("请插入设备");
			}

			@Override
			public void onIniting() {
				m_tvState.setText("初始化中");
			}

			@Override
			public void onGetTem(float tem) {
				// The reading is shown through string concatenation, so 36.5f appears as "36.5".
				m_tvTem.setText(tem + "");
			}

			@Override
			public void onCeWening() {
				m_tvState.setText("测温中");
			}

			// A failed init leaves the status text unchanged.
			@Override
			public void initFail() {
				
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ZhiWenBaoManager.getInstance().destroy();
	}

	private void findView(){
		m_backLl					= (LinearLayout)findViewById(R.id.family_health_ll_back);
		m_backBt					= (Button)		findViewById(R.id.family_health_btn_back);

		m_tvState					= (TextView)		findViewById(R.id.tv_state);
		m_tvTem						= (TextView)		findViewById(R.id.tv_tem);
		m_bodyTemperatureBtn		= (Button)		findViewById(R.id.family_health_btn_body_temperature);
		
		m_backLl.setOnClickListener(this);
		m_backBt.setOnClickListener(this);
		m_bodyTemperatureBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// The back row and the back button both just finish the activity.
		if (viewId==R.id.family_health_btn_back || viewId==R.id.family_health_ll_back) {
			finish();
		}else if (viewId==R.id.family_health_btn_body_temperature) {
			ZhiWenBaoManager.getInstance().CeWen();
		
		}
	}
	
}
