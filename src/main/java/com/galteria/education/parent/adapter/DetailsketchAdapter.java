package com.galteria.education.parent.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.Lifesketch;
import com.galteria.education.parent.bean.LifesketchAttach;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.widget.RecyclerViewItemSpaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows Lifesketch entries. Each row has a date, text and attachments sorted by URL ending.
 */
public class DetailsketchAdapter extends BaseAdapter {
	List<Lifesketch> mLifesketchList ;

	private Context context;
	private LayoutInflater inflater;
	SpacePicAdapter mPicAdapter;

	public DetailsketchAdapter(Context context,List<Lifesketch> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.mLifesketchList = data ;
	}

	@Override
	public int getCount() {
		return mLifesketchList == null ? 0 : mLifesketchList.size();
	}

	@Override
	public Object getItem(int i) {
		// Unlike getCount, this has no null check.
		return mLifesketchList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position is used as the id, so ids change when the list changes.
		return i;
	}


	/**
	 * The image URLs of the row bound last. Each bind fills a new list and hands it to the new
	 * SpacePicAdapter, so every row keeps its own.
	 */
	List<String> imageList = new ArrayList<>();
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.detailsketch_list_item, null);
			//日期
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			//语音
			holder.voicell = (LinearLayout) convertView.findViewById(R.id.voicell);
			holder.iv_voice = (ImageView) convertView.findViewById(R.id.iv_voice);
			holder.videorl = (RelativeLayout) convertView.findViewById(R.id.videorl);
			holder.iv_video = (ImageView) convertView.findViewById(R.id.iv_video);
			//图片
			holder.imagell = (LinearLayout) convertView.findViewById(R.id.imagell);
			holder.content_view = (RecyclerView) convertView.findViewById(R.id.content_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Lifesketch result = mLifesketchList.get(position);
		holder.tv_date.setText(result.createTime);
		holder.tv_content.setText(result.content);

		// Must run after holder is set above, because ensureType reads that field. attachList must
		// not be null.
		ensureType(result.attachList);
		return convertView;
	}

	/**
	 * 确定附件类型
	 * @param attachList
	 */
	private void ensureType(List<LifesketchAttach> attachList) {
		imageList = new ArrayList<>();
		// The URL ending decides the type: mp3, aac or 3gp is audio, mp4 is video, anything else
		// is an image. A recycled row may show another entry's sections, so all start hidden.
		holder.voicell.setVisibility(View.GONE);
		holder.videorl.setVisibility(View.GONE);
		holder.imagell.setVisibility(View.GONE);
		for(int i=0;i<attachList.size();i++){
			String url = attachList.get(i).attachmentUrl;
			if(url.endsWith("mp3") || url.endsWith("aac") || url.endsWith("3gp")){
				//音频类型
				holder.voicell.setVisibility(View.VISIBLE);
				holder.iv_voice.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					}
				});
			}else if(url.endsWith("mp4")){
				//视频类型
				holder.videorl.setVisibility(View.VISIBLE);
				holder.iv_video.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

					}
				});
			}else{
				//图片类型
				holder.imagell.setVisibility(View.VISIBLE);
				imageList.add(url);
			}
		}
		// Three columns, so four images take two rows. No images leaves the grid untouched, and a
		// recycled grid keeps the spacing it was given once.
		if(imageList != null && imageList.size() >0){
			GridLayoutManager manager = new GridLayoutManager(context,3);
			manager.setOrientation(GridLayoutManager.VERTICAL);
			holder.content_view.setLayoutManager(manager);
			int hSpace = (int) AppUtil.dip2px(context,3),vSpace =  (int) AppUtil.dip2px(context,3);
			if (holder.content_view.getItemDecorationCount() == 0) {
				holder.content_view.addItemDecoration(
						new RecyclerViewItemSpaces(hSpace,vSpace,hSpace,vSpace));
			}
			mPicAdapter = new SpacePicAdapter(context, imageList);
			holder.content_view.setAdapter(mPicAdapter);
		}
	}
	/**
	 * Holder of the row being bound. getView assigns it before ensureType uses it.
	 */
	private ViewHolder holder;

	private final class ViewHolder {
		public TextView tv_date;
		public TextView tv_content;
		public LinearLayout voicell;
		public ImageView iv_voice;
		public RelativeLayout videorl;
		public ImageView iv_video;
		public LinearLayout imagell;
		public RecyclerView content_view;
	}
}
