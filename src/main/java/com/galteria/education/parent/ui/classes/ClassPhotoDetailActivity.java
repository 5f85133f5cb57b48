/*
 * Shows the photos of one album in a grid with pull-to-refresh. onCreate binds the views, attaches
 * listeners and calls initData, which calls loadData; loadData and onRefresh both send
 * findAlbumPhoto with the album id read from the intent. The reply reaches
 * onFindSchoolNewsListener, which parses the JSON into SchoolDetail items, copies each photo URL
 * into a PhotoDetail and puts a new PicDetailAdapter on the grid. The isRefresh flag is shared
 * between loadData and the callback: true makes the next successful reply replace data, and false
 * makes it append.
 */
package com.galteria.education.parent.ui.classes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.galteria.education.parent.BaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.PicDetailAdapter;
import com.galteria.education.parent.bean.PhotoDetail;
import com.galteria.education.parent.model.Result;
import com.galteria.education.parent.model.SchoolDetail;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.utils.Tools;
import com.galteria.education.parent.utils.WebserviceTools;
import com.galteria.education.parent.webservice.BaseWebservice;
import com.galteria.education.parent.widget.HeaderView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ClassPhotoDetailActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	@Bind(R.id.content_view)
	protected GridView gridview;
	@Bind(R.id.headerView)
	protected HeaderView headView;
	@Bind(R.id.swipe_container)
	protected SwipeRefreshLayout swipeContainer;

	private int currentPage = 1;
	private ArrayList<SchoolDetail> data;
	private PicDetailAdapter picAdapter;
	/**
	 * Album id as text; getId fills it from the intent once, and later loads reuse it.
	 */
	private String pidId;
	private int schoolId = 0;
	/**
	 * Set by loadData before each request and cleared after a reply replaces data.
	 */
	private boolean isRefresh = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_photo_detail);

		// Must run before setListener and initData, which use the bound views.
		ButterKnife.bind(this);

		setListener();
		initData();
	}

	@Override
	protected void initData() {
		data = new ArrayList<SchoolDetail>();
		gridview.setAdapter(picAdapter);
		swipeContainer.setColorScheme(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);

		loadData();
	}

	protected void setListener() {

		headView.setOnAddClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		swipeContainer.setOnRefreshListener(this);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}

		});
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	/**
	 * 加载班级相册
	 */
	private void loadData() {
		// The reply to this request replaces the current photos instead of appending to them.
		isRefresh = true;

		// Runs first because the request sends pidId.
		getId();
		showLoadingDialog();
		schoolId = Session.getUser().getSchoolId();
		// The reply and its state code are handled by onFindSchoolNewsListener.
		requestWebService("PhotoServiceImpl", "findAlbumPhoto",
				new Object[] { pidId }, onFindSchoolNewsListener);

		currentPage = 1;
	}

	private void getId() {
		// The intent is read only while no id is known. The int extra is turned into text, so an
		// extra of 42 gives "42", and an "id" extra that is not an int gives "-1". With no "id"
		// key, pidId stays null.
		if (pidId == null || "".equals(pidId)) {
			Intent intent = getIntent();
			if (intent != null && intent.getExtras() != null) {
				Bundle b = intent.getExtras();
				if (b.containsKey("id")) {
					pidId = "" + intent.getIntExtra("id", -1);
				}

			}

		}
	}

	private BaseWebservice.OnCallbackListener onFindSchoolNewsListener = new BaseWebservice.OnCallbackListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onCallback(Object result, int state) {
			switch (state) {
			// States -1 and 0 both report a network failure. Any state other than 1 only closes
			// the dialog and stops the refresh spinner.
			case -1:
				dismissLoadingDialog();
				swipeContainer.setRefreshing(false);
				showCustomToast("网络连接失败");
				break;
			case 0:
				dismissLoadingDialog();
				swipeContainer.setRefreshing(false);
				showCustomToast("网络连接失败");
				break;
			case 1:
				try {
					swipeContainer.setRefreshing(false);

					// A null result or the text "null" leaves data unchanged and only closes the dialog.
					if (result != null && !result.equals("null")) {
						// A reply that is not a JSON object throws here, and the catch only logs
						// the error and closes the dialog.
						JSONObject jo = new JSONObject(result.toString());
						// The anonymous TypeToken subclass keeps the List<SchoolDetail> element
						// type for getBeanList.
						Type typeOfDest = new TypeToken<List<SchoolDetail>>() {
						}.getType();

						Result<SchoolDetail> schoolInfo = WebserviceTools
								.getBeanList(jo, typeOfDest, false);

						if (schoolInfo.isSuccess()) {
							if (isRefresh) {
								data = new ArrayList<SchoolDetail>();
								data = schoolInfo
										.getData();
								// A second successful reply before the next loadData appends to
								// this list.
								isRefresh = false;
							} else {
								data.addAll(schoolInfo.getData());
							}
							// The grid's adapter is made once the photos arrive. PicDetailAdapter reads
							// PhotoDetail's photourl.
							ArrayList<PhotoDetail> photos = new ArrayList<PhotoDetail>();
							// Built from the whole of data, so after an append the grid shows both
							// old and new photos; three details give three PhotoDetail entries in
							// the same order.
							for (SchoolDetail detail : data) {
								PhotoDetail photo = new PhotoDetail();
								photo.photourl = detail.getPhotoUrl();
								photos.add(photo);
							}
							picAdapter = new PicDetailAdapter(ClassPhotoDetailActivity.this, photos);
							gridview.setAdapter(picAdapter);

							dismissLoadingDialog();
						} else {
							dismissLoadingDialog();
							// A fixed text is shown when the server sends no message.
							if (Tools.isEmpty(schoolInfo.getMessage())) {
								showCustomToast("加载学校相册出错，请稍后再试");
							} else {
								showCustomToast(schoolInfo.getMessage());
							}
						}
					} else {
						dismissLoadingDialog();
					}

				} catch (Exception e) {
					e.printStackTrace();
					dismissLoadingDialog();
				}
				break;
			default:
				dismissLoadingDialog();
				swipeContainer.setRefreshing(false);
				break;
			}
		}
	};

}
