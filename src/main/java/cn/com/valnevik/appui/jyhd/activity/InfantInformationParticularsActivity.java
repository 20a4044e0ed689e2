/*
 * Shows one child's details, received as the "POSITION" intent extra. Each field is written into
 * its TextView, and any field whose value is null is blanked. The guardian phone view is also
 * passed to CallSystemUtils.phoneCall together with the phone number and an RGB(22, 123, 205)
 * color.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.base.ChildInfoDTO;
import cn.com.valnevik.appui.jyhd.xiaoche.CallSystemUtils;

public class InfantInformationParticularsActivity extends BaseActivity {

    private TextView xuehao;
    private TextView name;
    private TextView sex;
    private TextView rytime;
    private TextView jzzhanghao;
    private TextView jzname;
    private TextView jzdianhua;
    private TextView zhuzhi;
    private TextView zhuyi;

    /**
     * Replaced in onCreate by the deserialized extra before viewInit reads it.
     */
    private ChildInfoDTO info = new ChildInfoDTO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infant_information_particulars);
        info = (ChildInfoDTO) getIntent().getExtras().getSerializable("POSITION");
        viewInit();
    }

    private void viewInit() {
        xuehao = (TextView) findViewById(R.id.xuehao);
        name = (TextView) findViewById(R.id.tv_name);
        sex = (TextView) findViewById(R.id.sex);
        rytime = (TextView) findViewById(R.id.rytime);
        jzzhanghao = (TextView) findViewById(R.id.jzzhanghao);
        jzname = (TextView) findViewById(R.id.jzname);
        jzdianhua = (TextView) findViewById(R.id.jzdianhua);
        zhuzhi = (TextView) findViewById(R.id.zhuzhi);
        zhuyi = (TextView) findViewById(R.id.zhuyi);

        // Each pair below writes a field only when it is non-null. ifView clears the view
        // otherwise, so a null sex leaves the sex view showing "".
        if (ifView(info.getStuCardNo(), xuehao))
            xuehao.setText(info.getStuCardNo());
        if (ifView(info.getSex(), sex))
            sex.setText(info.getSex());
        if (ifView(info.getEntrance(), rytime))
            rytime.setText(info.getEntrance());
        if (ifView(info.getGuardianName(), jzname))
            jzname.setText(info.getGuardianName());
        if (ifView(info.getGuardianPhone(), jzdianhua))
            jzdianhua.setText(info.getGuardianPhone());
        // Runs whether or not the phone number is null, after its text has been set or cleared.
        CallSystemUtils.getInstance().phoneCall(jzdianhua, info.getGuardianPhone(), Color.rgb(22, 123, 205));
        if (ifView(info.getPresentaddress(), zhuzhi))
            zhuzhi.setText(info.getPresentaddress());
        if (ifView(info.getDrugallergy(), zhuyi))
            zhuyi.setText(info.getDrugallergy());
        if (ifView(info.getChildname(), name))
            name.setText(info.getChildname());
    }

    /**
     * Returns true for any non-null value, including an empty string. As a side effect, it sets
     * the view to "" when the value is null.
     */
    private boolean ifView(Object object, TextView textView) {
        boolean b = false;
        if (object == null) {
            textView.setText("");
        } else {
            b = true;
        }
        return b;
    }
}
