/*
 * Lets the user tick symptoms for a child, pick one of four handling options and attach up to four
 * photos, then hands the choices back to the screen that opened it. Symptoms, photo paths, the
 * symptom-check map and the handling type arrive as intent extras in initData and return as extras
 * from backToMain with RESULT_OK. Photos are taken with the camera app or managed in
 * PhotoActivity, and both results come back through onActivityResult. That method rebuilds the
 * photo grid through adapterImage. imagePathList is shared by both photo paths and the grid
 * adapter, and it may hold a "first" placeholder that shows as the add-photo tile.
 */
package cn.com.valnevik.appui.jyhd.lkcj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.valnevik.appui.R;
import cn.com.valnevik.appui.activity.BaseActivity;
import cn.com.valnevik.appui.jyhd.activity.PermissionsActivity;
import cn.com.valnevik.appui.jyhd.lkcj.bean.SymptomMessage;
import cn.com.valnevik.appui.jyhd.lkcj.dao.SymptomDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.photo.SDCardImageLoader;
import cn.com.valnevik.appui.jyhd.lkcj.utils.PermissionsChecker;
import cn.com.valnevik.appui.jyhd.lkcj.utils.ScreenUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SymptomActivity extends BaseActivity implements View.OnClickListener {
	private Button btComplete;
	private PhotoAdapter adapter;
	private GridView mGvPhoto;
	private GridView mGvSymptom;
	private TextView mChildName;
	private TextView mChildTempera;
	private ImageView mIvBack;
	private ImageView mIvLogo;
	private RadioGroup mRg;
	private RadioButton radio1;
	private RadioButton radio2;
	private RadioButton radio3;
	private RadioButton radio4;
	private RadioButton radioButtonId;
	/**
	 * True while imagePathList holds the "first" placeholder at index 0. It is sent to
	 * PhotoActivity and back to the caller so they can tell the placeholder from a real photo.
	 */
	private boolean hasFirst = true;
	/**
	 * Handling choice, 1 to 4, matching radio buttons rb1 to rb4 in order.
	 */
	private int chuliType = 1;
	private int size;
	private static final int REQUEST_CODE = 0;
	private static final int INTENT_CAMERA = 1;
	private static final int INTENT_PHOTOACTIVITY = 2;
	/**
	 * Directory for camera photos, with a trailing slash. It is set in initData and read when
	 * building capture targets and result file names.
	 */
	public static String PhotoPath = null;
	private ArrayList<String> data_list;
	private ArrayList<SymptomMessage.Symptom> list_symptom;
	private HashMap<Integer, Boolean> map_symptom;
	// 传送过来的症状id数组
	private ArrayList<Integer> list_symptomId;
	public ArrayList<String> imagePathList;
	/**
	 * Timestamp of the last camera launch. It is saved in the instance state so the expected file
	 * name can still be rebuilt if this activity is recreated while the camera app is in front.
	 */
	String time = "";
	private String childName;
	private int childSex;
	private PermissionsChecker mPermissionsChecker; // 权限检测器
	private DecimalFormat decimalFormat;
	static final String[] PERMISSIONS = new String[] {
			android.Manifest.permission.CAMERA,
			android.Manifest.permission.WRITE_EXTERNAL_STORAGE };

	private String[] names = { "main_default_nophoto1.png",
			"main_default_nophoto2.png", "main_default_nophoto3.png",
			"main_default_nophoto4.png", 	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the timestamp written by onSaveInstanceState, so a recreated activity can find
		// the photo the camera just saved.
		if (savedInstanceState != null) {
			time = savedInstanceState.getString("time", "");
		}
		// requestWindowFeature must come before setContentView, or Android rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
		setContentView(R.layout.activity_symptom);
		list_symptomId = new ArrayList<Integer>();
		imagePathList = new ArrayList<String>();
		map_symptom = new HashMap<Integer, Boolean>();
		// The order matters: initView must run before initData, which writes to the views.
		// initData must run before initPhoto, which needs imagePathList from the intent and
		// PhotoPath.
		ScreenUtils.initScreen(this);
		initView();
		initData();
		initPhoto();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("time", time);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The check runs on every start, so permissions revoked while the screen was in the
		// background are asked for again.
		mPermissionsChecker = new PermissionsChecker(this);
		if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
			startPermissionsActivity();
		}
	}
	private void startPermissionsActivity() {
		PermissionsActivity.startActivityForResult(this, REQUEST_CODE,
				PERMISSIONS);
	}
	private void initView() {
		btComplete = (Button) findViewById(R.id.bt_complete);
		btComplete.setOnClickListener(this);
		mGvPhoto = (GridView) findViewById(R.id.gv_photo);
		mGvSymptom = (GridView) findViewById(R.id.gv_symptom);
		mChildName = (TextView) findViewById(R.id.child_name_symptom);
		mChildTempera = (TextView) findViewById(R.id.child_tempera_symptom);
		mIvBack = (ImageView) findViewById(R.id.backToTemp);
		mIvLogo = (ImageView) findViewById(R.id.iv_symptom_logo);
		mRg = (RadioGroup) findViewById(R.id.rg);
		radio1 = (RadioButton) findViewById(R.id.rb1);
		radio2 = (RadioButton) findViewById(R.id.rb2);
		radio3 = (RadioButton) findViewById(R.id.rb3);
		radio4 = (RadioButton) findViewById(R.id.rb4);
	}

	private void initData() {
		decimalFormat=new DecimalFormat("0.0");
		// 照片储存路径
		// 确认储存卡是否存在
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			PhotoPath = Environment.getExternalStorageDirectory().getPath()
					+ "/lkcj/imgCamera/";
		} else {
			PhotoPath = getApplicationContext().getFilesDir().getPath()
					+ "/lkcj/imgCamera/";
		}
		Log.d("PhotoPath----------", PhotoPath);
		data_list = new ArrayList<String>();
		data_list.add("无");
		data_list.add("待观察");
		data_list.add("就诊");
		data_list.add("回家");
		// Symptoms come from the local DAO. Their list positions are the keys of map_symptom and
		// the positions used by MyBaseAdapter.
		list_symptom = new SymptomDao_cj(this).query();
		Intent intent = getIntent();
		// These extras replace the empty collections made in onCreate, so the caller must supply
		// all three. A null map would fail at the size check below.
		list_symptomId = intent.getIntegerArrayListExtra("symptomId");
		imagePathList = intent.getStringArrayListExtra("imagePathList");
		map_symptom = (HashMap<Integer, Boolean>) intent
				.getSerializableExtra("map_symptom");
		// An empty map means nothing has been chosen yet. It is seeded with false for every
		// symptom position, because getView unboxes map_symptom.get(position) directly.
		if (map_symptom.size() == 0) {
			for (int i = 0; i < list_symptom.size(); i++) {
				map_symptom.put(i, false);
			}
		}
		chuliType=intent.getIntExtra("chuliType", 1);
		childSex = intent.getIntExtra("childSex", 0);
		mIvLogo.setImageResource(childSex == 0 ? R.drawable.women_logo : R.drawable.man_logo);
		childName = intent.getStringExtra("childName");
		mChildName.setText(childName);
		String childTempera = intent.getStringExtra("childTempera");
		boolean isKeyDown = intent.getBooleanExtra("isKeyDown", false);
		// The temperature is shown only when the caller flags it with isKeyDown. Otherwise "--" is
		// shown.
		if(isKeyDown) {
			mChildTempera.setText(childTempera);
		} else {
			mChildTempera.setText("--");
		}
		MyBaseAdapter adapter = new MyBaseAdapter();
		mGvSymptom.setAdapter(adapter);
		// Selects the radio button for the incoming handling type. A value outside 1 to 4 leaves
		// the group as the layout defines it.
		switch (chuliType) {
		case 1:
			mRg.check(R.id.rb1);
			break;
		case 2:
			mRg.check(R.id.rb2);
			break;
		case 3:
			mRg.check(R.id.rb3);
			break;
		case 4:
			mRg.check(R.id.rb4);
			break;
		default:
			break;
		}
		mIvBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_complete) {
			backToMain();
		}
	}

	/**
	 * 回到主页面
	 */
	private void backToMain() {

		// If no button in the group matches, chuliType keeps the value it was given on entry.
		int checkedId = mRg.getCheckedRadioButtonId();
		radioButtonId = (RadioButton) this.findViewById(checkedId);
		if (radioButtonId == radio1) {
			chuliType = 1;
		} else if (radioButtonId == radio2) {
			chuliType = 2;
		} else if (radioButtonId == radio3) {
			chuliType = 3;
		} else if (radioButtonId == radio4) {
			chuliType = 4;
		}
		// Returns the current selections, including the photo list with any "first" placeholder
		// still inside it. hasFirst is sent along so the receiver can tell.
		Intent intent = new Intent();
		intent.putIntegerArrayListExtra("symptomId", list_symptomId);
		intent.putExtra("hasFirst", hasFirst);
		intent.putStringArrayListExtra("imagePathList", imagePathList);
		intent.putExtra("map_symptom", map_symptom);
		intent.putExtra("chuliType", chuliType);
		setResult(RESULT_OK, intent);
		finish();

	}

	private void initPhoto() {
		ItemLongClickRemove();
		setDefaultPhoto();
		adapterImage();
	}

	private void setDefaultPhoto() {
		// A list with fewer than four photos gets the add-photo placeholder at index 0. A full
		// list of four gets none, so the camera tile disappears.
		if (imagePathList.size() < 4) {
			imagePathList.add(0, "first");
		} else {
			hasFirst = false;
		}
		File file = new File(PhotoPath);
		if (!file.exists())
			file.mkdirs();// 创建文件夹

	}

	private void ItemLongClickRemove() {
		mGvPhoto.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Returning true consumes the long press, so it neither removes anything nor falls
				// through to the item click.
				return true;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from the permission screen closes this screen as well.
		if (requestCode == REQUEST_CODE && resultCode == 1) {
			finish();
		}
		if (resultCode == RESULT_OK && requestCode == INTENT_CAMERA) {
			// Rebuilds the same name given to the camera through EXTRA_OUTPUT. A photo is added
			// only if that file really exists, so a cancelled or failed capture changes nothing.
			String fileName = PhotoPath + "IMG_" + time + ".png";
			File file=new File(fileName);
			// 判断拍摄的照片是否已保存
			if(file.exists()){
				imagePathList.add(fileName);
				// Appending can make five entries only while the placeholder is present. For
				// example, ["first",a,b,c] plus d drops "first" and leaves four photos with no add
				// tile.
				if(imagePathList.size()>4){
					imagePathList.remove(0);
					hasFirst=false;
				}
				adapterImage();
			}
		}
		if (resultCode == RESULT_OK && requestCode == INTENT_PHOTOACTIVITY) {
			// PhotoActivity returns its own list, which replaces this one. The placeholder is put
			// back when fewer than four entries remain, so the add tile returns after deletions.
			imagePathList = data.getStringArrayListExtra("imagePathList");

			if(imagePathList.size()<4){
				imagePathList.add(0, "first");
				hasFirst=true;
			}
			
			adapterImage();
		}
	}

	/**
	 * 适配图片 并绑定相应的事件
	 */

	private void adapterImage() {
		Log.d("wzz----", imagePathList.size() + "----pathsize");
		// Each cell is a quarter of the screen, and the grid's width is set to cells times the
		// item count so it fits one row. For example, on a 1080-pixel screen with 3 items: cell
		// 270, column 262, grid 810.
		int width=ScreenUtils.getScreenWidth(this)/4;
		int columnwidth=width-8;
		int gridviewWidth1 =width*imagePathList.size();
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(gridviewWidth1, LinearLayout.LayoutParams.MATCH_PARENT);
		mGvPhoto.setLayoutParams(params);
		mGvPhoto.setColumnWidth(columnwidth);
		mGvPhoto.setHorizontalSpacing(6);
		mGvPhoto.setStretchMode(GridView.NO_STRETCH);
		mGvPhoto.setNumColumns(imagePathList.size());
		adapter = new PhotoAdapter();
		mGvPhoto.setAdapter(adapter);
		mGvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Grid positions are reversed against the list: position p reads index size-1-p.
				// The placeholder at index 0 therefore sits in the last column.
				if (imagePathList
						.get(imagePathList.size() - position - 1) .equals("first")) {
					// 调用相机拍摄
					File file = new File(PhotoPath);
					if (!file.exists())
						file.mkdirs();// 创建文件夹
					// The timestamp is stored in the field before the camera starts, because
					// onActivityResult needs it to locate the saved file.
					time = new SimpleDateFormat("yyyyMMdd_HHmmss")
							.format(new Date());
					Intent captureIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(new File(PhotoPath, "IMG_" + time
									+ ".png")));
					captureIntent.putExtra(
							MediaStore.EXTRA_VIDEO_QUALITY, 0);
					startActivityForResult(captureIntent, INTENT_CAMERA);
				} else {
					// 调用图片浏览器
					Intent intent = new Intent(SymptomActivity.this,
							PhotoActivity.class);
					intent.putExtra("hasFirst", hasFirst);
					intent.putStringArrayListExtra("photolist", imagePathList);
					// The reversed grid position is passed as is, along with the whole list
					// including any placeholder.
					intent.putExtra("position", position);
					startActivityForResult(intent, INTENT_PHOTOACTIVITY);
				}
			}
		});
		size = imagePathList.size();
	}

	class PhotoAdapter extends BaseAdapter {
		/**
		 * The loader is created once per adapter and sized to the screen. A new one comes with
		 * each adapterImage call.
		 */
		private SDCardImageLoader loader = new SDCardImageLoader(ScreenUtils.getScreenW(), ScreenUtils.getScreenH());

		public PhotoAdapter() {
		}

		@Override
		public int getCount() {
			return imagePathList == null ? 0 : imagePathList.size();
		}

		@Override
		public Object getItem(int position) {
			return imagePathList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			// Reads the list back to front, like the click handler, so the newest photo appears
			// first.
			final String filePath = (String) getItem(getCount() - 1 - position);
			TestViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.main_gridview_item, null);
				holder = new TestViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.main_gridView_item_photo);
				convertView.setTag(holder);
			} else {
				holder = (TestViewHolder) convertView.getTag();
			}

			if (imagePathList.get(imagePathList.size() - position - 1).equals("first")) {
				holder.imageView.setImageResource(R.drawable.addphoto_cj);
			} else {
				// Tags the view with its path before the asynchronous load, since recycled views
				// are reused for other paths.
				holder.imageView.setTag(filePath);
				Log.d("test-----", filePath + "-------------");
				loader.loadImage(1, filePath, holder.imageView);
			}
			return convertView;
		}
	}

	static class TestViewHolder {
		ImageView imageView;
	}

	class MyBaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return list_symptom.size();
		}

		@Override
		public Object getItem(int position) {

			return list_symptom.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getApplicationContext(), R.layout.item_symptom, null); // 条目的布局文件
				holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
				holder.cb = (CheckBox) convertView.findViewById(R.id.cb_symptom);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 条目数据的显示
			holder.cb.setOnCheckedChangeListener(null);
			final SymptomMessage.Symptom bean = (SymptomMessage.Symptom) getItem(position);
			holder.tvName.setText(bean.Name);
			holder.cb.setChecked(map_symptom.get(position));
			final ViewHolder nameHolder = holder;
			holder.tvName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the name toggles the box, which runs the checked-change listener
					// below, so both the map and the id list stay in sync.
					nameHolder.cb.setChecked(!nameHolder.cb.isChecked() );
				}
			});
			holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						map_symptom.put(position, true);
						// map_symptom records checks by list position, and list_symptomId records
						// them by symptom id. The contains test keeps each id in the list at most
						// once.
						if (!list_symptomId.contains(bean.SymptomId)) {
							list_symptomId.add(Integer.valueOf(bean.SymptomId));
						}
					} else {
						map_symptom.put(position, false);
						if (list_symptomId.contains(bean.SymptomId)) {
							// Removes by Integer object rather than by index, so the matching id
							// is removed, not the element at that position.
							list_symptomId.remove(Integer.valueOf(bean.SymptomId));
						}
					}
				}
			});
			return convertView;
		}
	}

	static class ViewHolder {
		public TextView tvName;
		public CheckBox cb;
	}

}
