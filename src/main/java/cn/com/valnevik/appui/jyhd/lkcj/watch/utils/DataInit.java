/*
 * Loads a user's check records through CheckDao_cj into a list and hands that list out.
 * getInstance lazily creates a shared instance. data must run before getTiJianDTO returns anything
 * but the initial empty list.
 */
package cn.com.valnevik.appui.jyhd.lkcj.watch.utils;

import android.util.Log;

import cn.com.valnevik.appui.jyhd.lkcj.dao.CheckDao_cj;
import cn.com.valnevik.appui.jyhd.lkcj.watch.DTO.JiaZhangTiJianDTO;

import java.util.ArrayList;
import java.util.List;

import testlibrary.hylk.com.loginlibrary.utils.LK_MyApplication;

public class DataInit {

	private List<JiaZhangTiJianDTO> tjdto = new ArrayList<JiaZhangTiJianDTO>();
	private static DataInit instance = null;

	public DataInit(){
		}

	   /**
	    * 单例获取DataInit对象
	    */
		public static synchronized DataInit getInstance() {
			if (instance == null) {
				instance = new DataInit();
			}
			return instance;
		}
	
	/**
	 * 查询该用户的体检记录
	 */
	public void data(int userId) {

		CheckDao_cj checkdao = new CheckDao_cj(LK_MyApplication.getContext());

		// The list is replaced rather than appended to, so it only holds the records of the last
		// userId queried. The DAO is closed once the query returns.
		tjdto = checkdao.queryByUserId(userId);
		Log.d("wzz此幼儿的体检记录个数为1：----", tjdto.size()+"-------");
		checkdao.close();
	}
	
	public List<JiaZhangTiJianDTO> getTiJianDTO() {
		return tjdto;
	}

}
