/*
 * Screen for writing and publishing a notification: the user enters a title, picks a recipient
 * from a dialog, types the content and may attach one compressed image, then submits. Which
 * recipient options appear depends on the user type read in onCreate. On submit the fields are
 * checked, packed into a NotificationDTO, turned into JSON with Gson and uploaded as one request,
 * together with a target type derived from the recipient text and the chosen image file.
 * selectList is state shared across methods: onActivityResult fills it, onCancel clears it,
 * isCancel redraws the preview from it, and onfinish uploads its first entry.
 */
package cn.com.valnevik.appui.jyhd.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.base.LoginInfoDTO;
import cn.com.valnevik.appui.jyhd.base.NotificationDTO;
import cn.com.valnevik.appui.jyhd.base.PostOkDTO;
import cn.com.valnevik.appui.jyhd.http.Connector;
import cn.com.valnevik.appui.jyhd.utils.ImageNormal;
import cn.com.valnevik.appui.jyhd.utils.MyProgressDialog;
import cn.com.valnevik.appui.jyhd.utils.ToastUtils;
import cn.com.valnevik.appui.jyhd.utils.UserInfoUtils;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testlibrary.hylk.com.loginlibrary.enums.ImageShowType;
import testlibrary.hylk.com.loginlibrary.okhttp.LK_OkHttpUtil;
import testlibrary.hylk.com.loginlibrary.okhttp.coreprogress.listener.impl.UIProgressListener;
import testlibrary.hylk.com.loginlibrary.utils.LK_LogUtil;

/**
 * 发布通知信息
 */

public class AddNotificationActivity extends BaseActivity {
	private EditText add_title_ev;//标题
	private EditText add_js_ed;//收件人
	private EditText context_msg;//内容
	private NotificationDTO dto;
	private ImageView tz_add_img;
	private ImageButton cancel_tz;
	private TextView content_num;
	private TextView title_num;
	private String title = "消息通知";
	/**
	 * Class names of the current user, filled only for user type 12 in onCreate, in the same order
	 * as the user class list so a dialog index also locates the class id in diglog.
	 */
	private String[] templ;
	private String[] tempy = new String[]{"全体员工", "全体家长", "全体员工、家长"};
	private String[] tempj = new String[]{"集团总部", "园所", "集团总部、园所"};
	private int userType=0;
	/**
	 * Set only by the recipient dialog for user type 12; otherwise it stays 0 and is sent as
	 * targetId only in the fallback branch of onfinish.
	 */
	int classId=0;
	private List<LocalMedia> selectList = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_notification);
		// User type 11 is offered the staff/parent groups, 12 its own classes, and any other value
		// the headquarters/kindergarten groups (see the recipient branch in onfinish).
		userType = UserInfoUtils.getInstance().getUserType();
		if(userType==12){
			templ=new String[UserInfoUtils.getInstance().getUserClassList().size()];
			for(int i=0;i<UserInfoUtils.getInstance().getUserClassList().size();i++){
				templ[i]=((LoginInfoDTO.ClassinfolistBean) UserInfoUtils.getInstance().getUserClassList().get(i)).getClassname();
			}
		}
		viewInit();
	}

	//获取时间
	String getTime() {
		// Produces text such as year-month-day hours:minutes:seconds on a 24-hour clock, in the
		// device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间 
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * Builds a fresh dto from the current field values; uuid 0, message state true and the empty
	 * image URL are starting values that onSuccess overwrites after a successful upload.
	 */
	private void assignment() {
		dto = new NotificationDTO();
		dto.setUuid(0);
		dto.setAddresser(UserInfoUtils.getInstance().getUserNick());
		// ASCII double quotes are swapped for the full-width ” character, and the title gets the
		// same treatment below.
		dto.setMessage_content(context_msg.getText().toString().replace("\"", "”"));
		dto.setReceiptType(false);
		dto.setRecipients(add_js_ed.getText().toString());
		dto.setTime(getTime());
		title=add_title_ev.getText().toString();
		dto.setTitle(title.replace("\"", "”"));
		dto.setMessageState(true);
		dto.setKqimgUrl("");
		// For type 11 the notification type follows the recipient text; if the text matches none
		// of the three tempy entries, no type is set.
		if (userType == 11) {
			if (add_js_ed.getText().toString().equals(tempy[0])) {
				dto.setNotifiactionType("员工通知");
			} else if (add_js_ed.getText().toString().equals(tempy[1])) {
				dto.setNotifiactionType("园所通知");

			} else if (add_js_ed.getText().toString().equals(tempy[2])) {
				dto.setNotifiactionType("园所通知");

			}
		} else if (userType == 12) {
			dto.setNotifiactionType("班级通知");
		} else {
			dto.setNotifiactionType("集团通知");
		}
	}

	private void viewInit() {
		add_title_ev = (EditText) findViewById(R.id.add_title_ed);
		context_msg = (EditText) findViewById(R.id.add_content);
		add_js_ed = (EditText) findViewById(R.id.add_js_ed);
		tz_add_img = (ImageView) findViewById(R.id.tz_add_img);
		cancel_tz = (ImageButton) findViewById(R.id.cancel_tz);
		content_num= (TextView) findViewById(R.id.content_num);
		title_num = (TextView) findViewById(R.id.title_num);
		// Runs once so the preview and cancel button match the still empty selection.
		isCancel();
		add_title_ev.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the current length against 20, e.g. a 5-character title shows "5/20"; this
				// listener only displays the count and does not limit input.
				title_num.setText(s.length()+"/20");
			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		context_msg.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				content_num.setText(s.length()+"/700");
			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}
	private String json;
	//发送信息
	public synchronized void onfinish(View view) {
		if (view.getId() == R.id.tz_add_button) {
			// Checks run in order title, recipient, content; the first empty one shows a toast and
			// nothing is sent.
			if (add_title_ev.getText().toString().equals("")) {
				Toast.makeText(this,"标题不能为空！", Toast.LENGTH_LONG).show();
			} else if (add_js_ed.getText().toString().equals("")) {
				Toast.makeText(this,"接收人不能为空！", Toast.LENGTH_LONG).show();
			} else if (context_msg.getText().toString().equals("")) {
				Toast.makeText(this,"内容不能为空！", Toast.LENGTH_LONG).show();
			} else {
				// The progress dialog opened here is dismissed in each of the request callbacks.
				MyProgressDialog.getInstance().show(getResources().getString(R.string.shujujiazai), this);
				assignment();
				json = nJson(dto);
				Log.d("ANXU", json);
				Map<String, Object> params = new HashMap<>();
				params.put("transmissionContent", json);
				params.put("sendId", "" + UserInfoUtils.getInstance().getUserID());
				// Recipient text picks the target type: tempy entries give 2, 3, 1 and tempj
				// entries give 7, 8, 9, all with targetId 0; e.g. choosing "园所" sends type 8. Any
				// other text, such as a class name, sends type 4 with classId.
				if (add_js_ed.getText().toString().equals(tempy[0])) {
					params.put("targetType", "2");
					params.put("targetId", "0");
					Log.d("ANXU", "2");
				} else if (add_js_ed.getText().toString().equals(tempy[1])) {
					params.put("targetType", "3");
					params.put("targetId", "0");
					Log.d("ANXU", "3");
				} else if (add_js_ed.getText().toString().equals(tempy[2])) {
					params.put("targetType", "1");
					params.put("targetId", "0");
					Log.d("ANXU", "1");
				} else if (add_js_ed.getText().toString().equals(tempj[0])) {
					params.put("targetType", "7");
					params.put("targetId", "0");
					Log.d("ANXU", "7");
				} else if (add_js_ed.getText().toString().equals(tempj[1])) {
					params.put("targetType", "8");
					params.put("targetId", "0");
					Log.d("ANXU", "8");
				} else if (add_js_ed.getText().toString().equals(tempj[2])) {
					params.put("targetType", "9");
					params.put("targetId", "0");
					Log.d("ANXU", "9");
				} else {
					params.put("targetType", "4");
					params.put("targetId", classId + "");
					Log.d("ANXU", "4");
					Log.d("ANXU",classId+"classid");
				}
				// Attaches the file for the first selected image's compressed path, or an empty
				// string when no image was chosen.
				if(selectList.size()!=0){
					params.put("file", new File(ImageNormal.getImgFile(selectList.get(0).getCompressPath())));
				}else {
					params.put("file","");
				}
				LK_OkHttpUtil.getOkHttpUtil().upLoad(Connector.PUSHMESSAGE, params, PostOkDTO.class,
						new UIProgressListener() {
							@Override
							public void onUIProgress(long currentBytes, long contentLength, boolean done) {
								// Percentage is 100 × sent ÷ total with the multiply done first,
								// so 512 of 2048 bytes shows 25 rather than 0 from integer
								// division.
								MyProgressDialog.getInstance().setMessage(getResources().getString(R.string.shujushangchuan) + "   " + 100 * currentBytes / contentLength + " % ");
								LK_LogUtil.D("开始");
							}

							@Override
							public void onUIStart(long currentBytes, long contentLength, boolean done) {

							}

							@Override
							public void onUIFinish(long currentBytes, long contentLength, boolean done) {

							}
						}, new LK_OkHttpUtil.OnRequestListener() {
							@Override
							public void onSuccess(Object result, int id) {
								PostOkDTO ok = (PostOkDTO) result;
								// On status "ok" the dto takes the server id and image URL, the
								// picture cache is cleared, the screen closes and the list
								// screen's sendSuccess flag is raised; any other status shows the
								// server description.
								if (ok.getStatus().equals("ok")) {
									dto.setUuid(ok.getOrgId());
									dto.setKqimgUrl(ok.getImageUrl());
									dto.setMessageState(false);
									PictureFileUtils.deleteCacheDirFile(AddNotificationActivity.this);
									ToastUtils.getInstance().show("发布成功");
									finish();
									NotificationMessageActivity.sendSuccess=true;
								} else {
									ToastUtils.getInstance().show(ok.getDescription().toString());
								}
								MyProgressDialog.getInstance().dismiss();
							}

							@Override
							public void onError(int status, Exception e) {
								ToastUtils.getInstance().show("错误提示："+status);
								MyProgressDialog.getInstance().dismiss();
							}

							@Override
							public void onFailure(IOException ioexception) {
								ToastUtils.getInstance().show("网络出现问题");
								MyProgressDialog.getInstance().dismiss();
							}
						}
				);
			}
		}
		// Tapping the recipient field opens the option list that matches the user type.
		if (view.getId() == R.id.add_js_ed) {
			if (userType == 11) {
				diglog(tempy);
			} else if (userType == 12) {
				diglog(templ);
			} else {
				diglog(tempj);
			}
		}
	}

	//用Gson将对象转为Json格式
	public String nJson(NotificationDTO dto) {
		Gson gson = new Gson();
		return gson.toJson(dto);
	}

	@Override
	public void back(View view) {
		finish();
	}


	/**
	 * 选择收件人
	 */
	public void diglog(final String[] temp) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择：");
		builder.setItems(temp, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				add_js_ed.setText(temp[which]);
				if(userType==12){
					classId= ((LoginInfoDTO.ClassinfolistBean) UserInfoUtils.getInstance().getUserClassList().get(which)).getClassinfoid();
				}
			}
		});
		builder.show();
	}

	/**
	 * 获得图片地址路径
	 */
	public static String getPhotopath() {
		String fileName = "";
		String pathUrl = Environment.getExternalStorageDirectory() + "/hylk/pzsctp/";
		System.out.println(fileName);
		return pathUrl;
	}

	/**
	 * 选择图片
	 */
	public void selectPicFromLocal() {
		Intent intent;
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, 121);
	}

	/**
	 * Single selection with compression on, so isCancel and onfinish can use getCompressPath of
	 * the first entry.
	 */
	public void onAdd(View v) {
		// 单选一张图片，压缩后通过请求码188返回
		PictureSelector.create(this)
				.openGallery(PictureMimeType.ofImage())
				.theme(R.style.picture_white_style)
				.maxSelectNum(1)
				.minSelectNum(1)
				.imageSpanCount(4)
				.selectionMode(1)
				.previewImage(true)
				.isCamera(true)
				.compress(true)
				.compressMode(2)
				.previewEggs(true)
				.forResult(188);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The selection is replaced only on a successful result for code 188; in every case the
		// progress dialog is dismissed and the preview is refreshed.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 188:
					selectList = PictureSelector.obtainMultipleResult(data);
					break;
			}
		}
		MyProgressDialog.getInstance().dismiss();
		isCancel();
	}

	/**
	 * Removing the image clears the shared list, so the next submit sends an empty file value.
	 */
	public void onCancel(View view) {
		selectList.clear();
		tz_add_img.setImageResource(R.drawable.xiangji_sp);
		isCancel();
	}


	/**
	 * Shows the cancel button and loads the compressed image when something is selected; otherwise
	 * it hides the button and restores the camera placeholder.
	 */
	public void isCancel() {
		if (selectList.size() != 0) {
			cancel_tz.setVisibility(View.VISIBLE);
			UserInfoUtils.getInstance().setImage(1,tz_add_img,selectList.get(0).getCompressPath(), ImageShowType.NORMAL);
		} else {
			cancel_tz.setVisibility(View.GONE);
			tz_add_img.setImageResource(R.drawable.xiangji_sp);
		}
	}

	@Override
	protected void onDestroy() {
		// Deletes the picture selector's cache directory before the base class tears down the
		// activity.
		PictureFileUtils.deleteCacheDirFile(this);
		super.onDestroy();
	}
}
