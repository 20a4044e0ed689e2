/*
 * Returns true when readings fall outside plausible ranges for the mode. Mode 0 requires ambient 0
 * to 50 and object 0 to 100, mode 2 requires ambient 0 to 50 and body 0 to 43, and any other mode
 * returns false.
 */
package cn.com.valnevik.appui.jyhd.lkcj.zhiwenbao;

public class ThermoneterUtil {
	public static boolean therUtil(int m_checkInfoNum, float bodyTem, float enTem, float objectTem){
		boolean result = false;
		if( m_checkInfoNum == 0){//物品
			if(enTem < 0 || enTem > 50 || objectTem < 0 || objectTem > 100){
				result = true;
			}
			else{
				result = false;
			}
		}else if(m_checkInfoNum == 2){
			if( enTem < 0 || enTem > 50 || bodyTem<0 || bodyTem >43){
				result = true;
			}
			else{
				result = false;
			}
		}
		return result;
	}
}
