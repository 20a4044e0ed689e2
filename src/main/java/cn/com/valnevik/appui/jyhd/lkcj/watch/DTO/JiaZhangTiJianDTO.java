/*
 * Holds one child health-check record for display in the parent list. It carries the check type
 * code, a time string, a temperature string, a list of symptom ids and a list of photo paths.
 * JiZhangChenJianAdapter maps the type codes 1 to 4 to labels and cuts the time text. The fields
 * are public, so the getters and setters are optional.
 */
package cn.com.valnevik.appui.jyhd.lkcj.watch.DTO;

import java.util.ArrayList;
import java.util.List;

public class JiaZhangTiJianDTO {

	public int chenjiantype;
	public String chenjiantime;
	
	public String chenjiantiwen;
	
	public ArrayList<Integer> chenjianzz;
	
	public ArrayList<String> chenjiantupian;

	
	public int getChenjiantype() {
		return chenjiantype;
	}

	public void setChenjiantype(int chenjiantype) {
		this.chenjiantype = chenjiantype;
	}

	public String getChenjiantime() {
		return chenjiantime;
	}

	public void setChenjiantime(String chenjiantime) {
		this.chenjiantime = chenjiantime;
	}

	public String getChenjiantiwen() {
		return chenjiantiwen;
	}

	public void setChenjiantiwen(String chenjiantiwen) {
		this.chenjiantiwen = chenjiantiwen;
	}

	/**
	 * Returns the ArrayList field typed as the List interface. JaZhangChenJianZZAdapter takes it
	 * in that form.
	 */
	public List<Integer> getChenjianzz() {
		return chenjianzz;
	}

	public void setChenjianzz(ArrayList<Integer> chenjianzz) {
		this.chenjianzz = chenjianzz;
	}

	public ArrayList<String> getChenjiantupian() {
		return chenjiantupian;
	}

	public void setChenjiantupian(ArrayList<String> chenjiantupian) {
		this.chenjiantupian = chenjiantupian;
	}
	

}
