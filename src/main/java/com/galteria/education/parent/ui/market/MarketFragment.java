/*
 * Shows a grid of recommended products on the market screen. onCreateView inflates the layout,
 * finds the GridView and calls initData. initData attaches a GridAdapter over the fragment's
 * products list and then fills that list with four fixed products. The adapter holds the same list
 * object, so filling it after setAdapter is enough once notifyDataSetChanged runs.
 * GridAdapter.getView builds each grid cell from one Product.
 */
package com.galteria.education.parent.ui.market;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.BaseFragment;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.ParentAdapter;
import com.galteria.education.parent.model.Product;

import java.util.ArrayList;

/**
 * The fragment gets its application, activity and context through this constructor rather than an
 * empty one, and the annotation silences Android lint's check for that.
 */
@SuppressLint("ValidFragment")
public class MarketFragment extends BaseFragment {

	private GridView gridViewPro; //推荐商品gridView
	/**
	 * Owned by the fragment and shared with the adapter; it outlives a single view, which is why
	 * initData clears it before refilling.
	 */
	private ArrayList<Product> products = new ArrayList<Product>();
	
	public MarketFragment(BaseApplication application, Activity activity, Context context) {
		super(application, activity, context);
	}

	@SuppressLint("ValidFragment")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_market, container, false);
        
        // Must be looked up before initData, which calls setAdapter on it.
        gridViewPro = (GridView) mView.findViewById(R.id.market_gridView_pro);

        initData();
        
        return mView;
	}

	@Override
	protected void initData() {
		// The adapter gets the same list that is filled below, so the items appear once the
		// adapter is notified. The list is a field, so it is emptied first: a recreated view
		// would otherwise show every product again.
		products.clear();
		GridAdapter adapter = new GridAdapter(getActivity(), products);
		gridViewPro.setAdapter(adapter);
		//初始化商品信息
		Product pro1=new Product();
		pro1.setPicUrl(R.drawable.product1);
		pro1.setMoney("69.00");
		pro1.setPlayNum("5");
		pro1.setDescribe("男孩女孩学习用品生日礼品，中学生双肩背包，减轻减负书包");
		pro1.setMerchantName("shop_user_a");
		pro1.setAddress("广东 广州");
		products.add(pro1);
		
		Product pro2=new Product();
		pro2.setPicUrl(R.drawable.product2);
		pro2.setMoney("18.00");
		pro2.setPlayNum("3");
		pro2.setDescribe("迪斯尼FROZEN冰雪大冒险魔雪奇缘白雪皇后书包，包学习文具用品");
		pro2.setMerchantName("shop_user_b");
		pro2.setAddress("广东 广州");
		products.add(pro2);
		
		Product pro3=new Product();
		pro3.setPicUrl(R.drawable.product3);
		pro3.setMoney("28.71");
		pro3.setPlayNum("2");
		pro3.setDescribe("限量特价143小学1-6年级书包双肩包，背粉色黑色枚红色学习用品促销");
		pro3.setMerchantName("shop_user_c");
		pro3.setAddress("河北 石家庄");
		products.add(pro3);
		
		Product pro4=new Product();
		pro4.setPicUrl(R.drawable.product4);
		pro4.setMoney("38.00");
		pro4.setPlayNum("2");
		pro4.setDescribe("2014新款 儿童书包 小学生学习用品 1-6年级儿童双肩背包 防水");
		pro4.setMerchantName("shop_user_d");
		pro4.setAddress("广东 广州");
		products.add(pro4);
		// Passing the same list only triggers notifyDataSetChanged.
		adapter.setData(products);
	}
	
	/**
	 * GridView适配器
	*/
	public class GridAdapter extends ParentAdapter {

		private LayoutInflater inflater;
		private Context context;
		private ArrayList<Product> data;
		/**
		 * One holder is reused across all getView calls and overwritten each time, so it carries
		 * no state between calls.
		 */
		private ViewHolder holder;

		public GridAdapter(Context context,ArrayList<Product> data) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.data = data;
		}
		
		/**
		 * Replaces the list reference and redraws; passing the current list only redraws.
		 */
		public void setData(ArrayList<Product> data){
			this.data = data;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// Null data counts as empty. With the four products loaded this is 4, so positions run
			// 0 to 3.
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			// Unlike getCount, this has no null check: data must be non-null and position within
			// 0..getCount()-1.
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so an item's id changes if the list is reordered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view already carries its ViewHolder as its tag, so the six findViewById
			// lookups happen only for fresh views.
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflated with no parent, so the item root's layout_ attributes are not applied.
				convertView = inflater.inflate(R.layout.market_grid_item, null);
				holder.ic = (ImageView) convertView.findViewById(R.id.market_grid_item_ic);
				holder.moneyTv = (TextView) convertView.findViewById(R.id.market_grid_item_money);
				holder.playNumTv = (TextView) convertView.findViewById(R.id.market_grid_item_play_num);
				holder.describeTv = (TextView) convertView.findViewById(R.id.market_grid_item_describe);
				holder.personTv = (TextView) convertView.findViewById(R.id.market_grid_item_person);
				holder.addressTv = (TextView) convertView.findViewById(R.id.market_grid_item_address);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Every field is rewritten on each call, because a recycled view still shows the
			// previous item's values.
			Product entity = data.get(position);
			// picUrl holds a drawable resource id, as initData sets it, not a URL.
			holder.ic.setImageResource(entity.getPicUrl());
			holder.moneyTv.setText(entity.getMoney());
			holder.playNumTv.setText(entity.getPlayNum());
			holder.describeTv.setText(entity.getDescribe());
			holder.personTv.setText(entity.getMerchantName());
			holder.addressTv.setText(entity.getAddress());
			return convertView;
		}

		private final class ViewHolder {
			public ImageView ic;
			public TextView moneyTv;
			public TextView playNumTv;
			public TextView describeTv;
			public TextView personTv;
			public TextView addressTv;
		}
	}
	
}
