/*
 * Serializable wrapper around a list of Xiawu; add creates the list lazily, so getXiawus returns
 * null before any add or set.
 */
package com.galteria.education.parent.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Xiawus implements Serializable {
	private List<Xiawu> xiawus;

	public List<Xiawu> getXiawus() {
		return xiawus;
	}

	public void setXiawus(List<Xiawu> xiawus) {
		this.xiawus = xiawus;
	}

	public void add(Xiawu xiawu) {
		if (xiawus == null) {
			xiawus = new ArrayList<Xiawu>();
		}
		xiawus.add(xiawu);
	}
}
