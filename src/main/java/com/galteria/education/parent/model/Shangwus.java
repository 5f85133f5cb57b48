/*
 * Serializable wrapper around a list of Shangwu; add creates the list on first use, and
 * getShangwus returns null until add or setShangwus runs.
 */
package com.galteria.education.parent.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Shangwus implements Serializable {
	
	private List<Shangwu> shangwus;

	public List<Shangwu> getShangwus() {
		return shangwus;
	}

	public void setShangwus(List<Shangwu> shangwus) {
		this.shangwus = shangwus;
	}
	
	public void add(Shangwu shangwu){
		if(shangwus == null){
			shangwus = new ArrayList<Shangwu>();
		}
		shangwus.add(shangwu);
	}

}
