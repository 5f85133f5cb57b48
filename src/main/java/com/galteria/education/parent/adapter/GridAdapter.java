/*
 * Shows attachment images in a grid, optionally with an add tile at position 0 and, per image, a
 * bar with praise and view counts. Taps on the add tile and on images go to the caller's
 * GridEvent. A praise tap flips a per-position state in goodList, updates the Accessory's flag and
 * count locally, and sends a praise or unpraise request through BaseActivityHelper. The server
 * replies are only parsed and do not change the grid. setData clears the cached praise states.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galteria.education.parent.BaseActivityHelper;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.Accessory;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.webservice.BaseWebservice;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 附件图片网格适配器
 *
 */
public class GridAdapter extends ParentAdapter {
    /**
     * Every request goes through this helper, which takes the service name, method name,
     * parameters and callback.
     */
    protected BaseActivityHelper helper;
    private ArrayList<Accessory> data;
    private LayoutInflater inflater;
    private Context context;
    /**
     * While set, position 0 draws the add tile and the item at index 0 is never drawn, so the
     * caller's list must keep that slot.
     */
    private boolean showAdd = true;// 是否显示添加图片

    private boolean showGood = false;
    private GridEvent event;

    /**
     * Holds the praise state each image shows, keyed by its position as a string. An entry is
     * seeded from the item's flag the first time that row is drawn, then changed only by taps.
     */
    private Map<String, Boolean> goodList = new HashMap<String, Boolean>();

    /**
     * 构造函数
     */
    public GridAdapter(Context context, GridEvent event,
                       ArrayList<Accessory> data, boolean showAdd, boolean showGood) {
        helper = new BaseActivityHelper(context);
        this.context = context;
        this.event = event;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.showAdd = showAdd;
        this.showGood = showGood;
    }

    /**
     * 设置data数据
     */
    public void setData(ArrayList<Accessory> data, boolean showGood) {
        // The cached praise states are keyed by position, so they belong to the old data.
        goodList.clear();
        this.data = data;
        this.showGood = showGood;
        this.notifyDataSetChanged();
    }

    /**
     * 设置show添加
     *
     * @param add boolean
     */
    public void setAdd(boolean add) {
        // No redraw happens here, so the caller must call notifyDataSetChanged for the change to
        // appear.
        this.showAdd = add;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One holder field shared by every getView call, and reassigned on each one.
     */
    private ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.widget_accessory_grid_item,
                    null);
            holder.imageview = (ImageView) convertView
                    .findViewById(R.id.widget_accessory_grid_item_iv);
            holder.imageviewAdd = (ImageView) convertView
                    .findViewById(R.id.widget_accessory_grid_item_add_iv);
            holder.bottomLly = (LinearLayout) convertView
                    .findViewById(R.id.widget_accessory_grid_item_bottom_iv);

            holder.goodLly = (LinearLayout) convertView
                    .findViewById(R.id.widget_accessory_grid_item_good_lly);
            holder.goodIv = (ImageView) convertView
                    .findViewById(R.id.widget_accessory_grid_item_good_iv);
            holder.goodTv = (TextView) convertView
                    .findViewById(R.id.widget_accessory_grid_item_good_tv);

            holder.browTv = (TextView) convertView
                    .findViewById(R.id.widget_accessory_grid_item_brow_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position == 0 && showAdd) {
            holder.imageview.setVisibility(View.GONE);
            holder.imageviewAdd.setVisibility(View.VISIBLE);
            holder.imageviewAdd.setImageResource(R.drawable.add_photo);
            holder.imageviewAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (event != null) {
                        event.add();
                    }
                }
            });
            holder.bottomLly.setVisibility(View.GONE);
        } else {
            holder.imageview.setVisibility(View.VISIBLE);
            holder.imageviewAdd.setVisibility(View.GONE);
            final Accessory access = (Accessory) getItem(position);

            if (access.getoType() == Accessory.OperationType.INVARIANT) {
                imageLoader(holder.imageview, access.getUrl());
            } else if (access.getoType() == Accessory.OperationType.ADD
                    || access.getoType() == Accessory.OperationType.MODIFY) {
                imageLoader(holder.imageview, "file:///" + access.getUrl());
            }

            holder.imageview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (event != null) {
                        // The position counts the add tile, so with showAdd set it equals the
                        // index into the caller's list.
                        event.modify(position);
                    }
                }
            });

            if (showGood) {
                holder.bottomLly.setVisibility(View.VISIBLE);
                holder.goodTv.setText(access.getPraiseCount() + "");
                holder.browTv.setText(access.getSeeCount() + "");

                // Seeded once per position. After that the locally toggled value wins over the
                // item's flag until setData clears the map.
                if (!goodList.containsKey(position + "")) {
                    goodList.put(position + "", access.isPraiseFlag());
                }

                // Read at bind time, and the click ends with notifyDataSetChanged, so the rebound
                // row captures the new state. Example: flag false, count 3 → a tap sends praise,
                // shows good_pre, stores true and shows 4. The next bind captures true, so the
                // next tap unpraises and shows 3.
                final boolean goodTag = goodList.get(position + "");

                holder.goodIv.setBackgroundResource(goodTag ? R.drawable.good_pre
                        : R.drawable.good);

                holder.goodLly.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (goodTag) {
                            unPraise(Integer.valueOf(access.getId()));
                        } else {
                            praise(Integer.valueOf(access.getId()));
                        }

                        // The icon, flag and count change right away, without waiting for the
                        // server's reply.
                        holder.goodIv
                                .setBackgroundResource(goodTag ? R.drawable.good
                                        : R.drawable.good_pre);
                        goodList.put(position + "", !goodTag);
                        data.get(position).setPraiseFlag(!goodTag);
                        data.get(position).setPraiseCount(
                                !goodTag ? (data.get(position).getPraiseCount() + 1)
                                        : (data.get(position)
                                        .getPraiseCount() - 1));
                        holder.goodTv.setText(data.get(position)
                                .getPraiseCount() + "");
                        GridAdapter.this.notifyDataSetChanged();
                    }
                });
            } else {
                holder.bottomLly.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    // 图片点赞回调
    private BaseWebservice.OnCallbackListener praiseListener = new BaseWebservice.OnCallbackListener() {
        // On result 1 the reply is parsed as JSON and then discarded. A parse error is only
        // printed, and other result codes are ignored.
        @Override
        public void onCallback(Object object, int result) {
            switch (result) {
                case 1:
                    try {
                        if (object != null && !object.equals("null")) {
                            new JSONObject(object.toString());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    // 图片取消点赞回调
    private BaseWebservice.OnCallbackListener UnPraiseListener = new BaseWebservice.OnCallbackListener() {
        @Override
        public void onCallback(Object object, int result) {
            switch (result) {
                case 1:
                    try {
                        if (object != null && !object.equals("null")) {
                            new JSONObject(object.toString());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    // 图片点赞
    private void praise(int photoId) {
        // Sends the photo id and the current session user's id to praisePhoto.
        requestWebService("PhotoServiceImpl", "praisePhoto", new Object[]{
                photoId, Session.getUser().getUserId()}, praiseListener);
    }

    // 图片取消点赞
    private void unPraise(int photoId) {
        requestWebService("PhotoServiceImpl", "unPraisePhoto", new Object[]{
                photoId, Session.getUser().getUserId()}, UnPraiseListener);
    }

    private final class ViewHolder {
        public ImageView imageview;
        public ImageView imageviewAdd;

        public LinearLayout bottomLly;
        public LinearLayout goodLly;
        public ImageView goodIv;
        public TextView goodTv;
        public TextView browTv;
    }

    /**
     * add is called from the add tile. modify is called with the grid position of a tapped image.
     */
    public interface GridEvent {
        public void add();

        public void modify(int position);
    }

    /**
     * Forwards the call unchanged to the helper created in the constructor.
     */
    protected void requestWebService(String serviceName, String methodName,
                                     Object[] params, BaseWebservice.OnCallbackListener callbackListener) {
        helper.requestWebService(serviceName, methodName, params,
                callbackListener);
    }

    /**
     * Fades an image in over 500 ms only the first time its URI finishes loading. displayedImages
     * remembers each URI already shown by this listener instance.
     */
    private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
