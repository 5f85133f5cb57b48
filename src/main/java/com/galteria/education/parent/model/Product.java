/*
 * Plain data holder for one listed item: an int picture value, price and play count kept as text,
 * a description, a merchant name and an address, each set through the constructor or setters and
 * read back unchanged.
 */
package com.galteria.education.parent.model;

public class Product {
	
	/**
	 * Held as an int while every other field is a String; the getter and setter keep that type.
	 */
	private int picUrl;
	private String money;
	private String playNum;
	private String describe;
	private String MerchantName;
	private String address;
	public Product() {
		super();
	}
	public Product(int picUrl, String money, String playNum, String describe, String merchantName, String address) {
		super();
		this.picUrl = picUrl;
		this.money = money;
		this.playNum = playNum;
		this.describe = describe;
		// The field name differs from the parameter only by case, so no this. prefix is needed.
		MerchantName = merchantName;
		this.address = address;
	}
	public int getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(int picUrl) {
		this.picUrl = picUrl;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getPlayNum() {
		return playNum;
	}
	public void setPlayNum(String playNum) {
		this.playNum = playNum;
	}
	public String getDescribe() {
		return describe;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public String getMerchantName() {
		return MerchantName;
	}
	public void setMerchantName(String merchantName) {
		MerchantName = merchantName;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
}
