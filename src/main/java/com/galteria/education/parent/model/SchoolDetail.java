/*
 * Mutable data holder for one photo in an album: album id and name, photo id, description and URL,
 * praise and view counts, upload time and a praise flag, all filled by the nine-argument
 * constructor or by setters.
 */
package com.galteria.education.parent.model;

public class SchoolDetail {

	private int albumId;
	private String albumName;
	private String photoDesc;
	/**
	 * photoId is a String while albumId is an int, so the two identifiers are not interchangeable.
	 */
	private String photoId;
	private String photoUrl;
	private int praiseCount;
	private int seeCount;
	/**
	 * Stored as the given text, with no parsing or format check.
	 */
	private String uploadTime;
	/**
	 * Read through isPraiseFlag, the JavaBean form for boolean getters; false after the
	 * no-argument constructor.
	 */
	private boolean praiseFlag;

	public SchoolDetail() {
		super();
	}

	/**
	 * Arguments map one-to-one in field order; the no-argument constructor instead leaves counts
	 * at 0 and strings null.
	 */
	public SchoolDetail(int albumId, String albumName, String photoDesc, String photoId, String photoUrl,
			int praiseCount, int seeCount, String uploadTime, boolean praiseFlag) {
		super();
		this.albumId = albumId;
		this.albumName = albumName;
		this.photoDesc = photoDesc;
		this.photoId = photoId;
		this.photoUrl = photoUrl;
		this.praiseCount = praiseCount;
		this.seeCount = seeCount;
		this.uploadTime = uploadTime;
		this.praiseFlag = praiseFlag;
	}

	public int getAlbumId() {
		return albumId;
	}

	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getPhotoDesc() {
		return photoDesc;
	}

	public void setPhotoDesc(String photoDesc) {
		this.photoDesc = photoDesc;
	}

	public String getPhotoId() {
		return photoId;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public int getSeeCount() {
		return seeCount;
	}

	public void setSeeCount(int seeCount) {
		this.seeCount = seeCount;
	}

	public String getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public boolean isPraiseFlag() {
		return praiseFlag;
	}

	public void setPraiseFlag(boolean praiseFlag) {
		this.praiseFlag = praiseFlag;
	}

}
