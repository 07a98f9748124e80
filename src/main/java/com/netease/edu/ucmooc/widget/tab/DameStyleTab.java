/*
 * A tab strip that builds its own title views, with optional divider views between them. setItems
 * stores tabs and dividers together in tabViews, with tabs at even slots and dividers at odd
 * slots, so getItemCount converts the array length back to a real tab count. selectTab checks the
 * index against that count, updates selectedIndex, restyles through refreshStyles and tells
 * tabListener. tabListener starts as a no-op, so it can be called without null checks.
 */
package com.netease.edu.ucmooc.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.edu.ucmooc.R;
import com.netease.framework.log.Logger;

import java.util.List;

public class DameStyleTab extends BaseTabLayout {

	public DameStyleTab(Context context) {
		super(context);
	}

	public DameStyleTab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Holds a color resource ID rather than a resolved color; setSelectedTextColor resolves it
	 * each time it resets titles.
	 */
	private int unselectedTextColor;

	/** 是否插入了分割线 */
	protected boolean hasDividers = false;

	/**
	 * 设置标签栏
	 * @param titles 标签栏的文字
	 * @param weight 标签栏weight
	 * @param hasDividers 是否有分割线
	 * @param backgroundColorRes 背景颜色资源
	 * @param textColorRes 文字颜色资源
	 * @param indicatorColorRes 指示条颜色资源
	 */
	public void setItems(List<String> titles, List<Float> weight, Boolean hasDividers, int backgroundColorRes,
                         int textColorRes, int indicatorColorRes) {
		// An empty title list, or a weight list of a different length, leaves the current views
		// unchanged.
		if(titles.size() != 0){
			if(weight == null || titles.size() == weight.size()){
				int size = titles.size();
				if (hasDividers) {
					// With dividers, 3 titles need 5 slots: tab, divider, tab, divider, tab.
					size = size * 2 - 1;
				}
				this.removeAllViews();
				this.hasDividers = false;
				tabViews = new View[size];
				/** 设置每一个标签 每一栏 以及 之间的分割线 */
				for (int i = 0; i < size; i++) {
					tabViews[i] = inflate(context, R.layout.widget_tab_item, null);
					tabViews[i].setBackgroundColor(context.getResources().getColor(backgroundColorRes));
					getTitleView(tabViews[i]).setTextColor(context.getResources().getColor(textColorRes));
					unselectedTextColor = textColorRes;
					getIndicatorView(tabViews[i]).setBackgroundColor(context.getResources().getColor(indicatorColorRes));
					if (hasDividers) {
						// The loop body only runs on even slots when dividers are on, so i / 2
						// gives the title index; for example, slot 4 shows title 2.
						getTitleView(tabViews[i]).setText(titles.get(i / 2));
						tabViews[i].setTag(i / 2);
					} else {
						getTitleView(tabViews[i]).setText(titles.get(i));
						tabViews[i].setTag(i);
					}
					tabViews[i].setOnClickListener(this);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
					/** hasDivider是否有分割线，分割线不需要设置weight */
					if (weight != null && hasDividers) {
						params.weight = weight.get(i / 2);
					} else if (weight != null && !hasDividers) {
						params.weight = weight.get(i);
					} else {
						params.weight = 1f;
					}
					tabViews[i].setLayoutParams(params);
					addView(tabViews[i], i, params);
					// No divider follows the last tab. The i++ here fills the odd slot, and the
					// loop's own increment then moves to the next tab slot.
					if (hasDividers && i < size - 1) {
						this.hasDividers = true;
						i++;
						tabViews[i] = inflate(context, R.layout.widget_vertical_dividing_line, null);
						// Dividers get no tag or click listener, so clicks only ever come from tab
						// views.
						addView(tabViews[i], i);
					}
				}
				refreshStyles();
			}
		}
	}
	public void setItemsNoDividers(List<String> titles, List<Float> weight,int backgroundColorRes, int textColorRes, int indicatorColorRes){
		this.setItems(titles, weight, false, backgroundColorRes, textColorRes, indicatorColorRes);
	}
	public void setItemsEqualWeight(List<String> titles,int backgroundColorRes, int textColorRes, int indicatorColorRes){
		this.setItemsNoDividers(titles, null, backgroundColorRes, textColorRes, indicatorColorRes);
	}

	@Override
	protected void onPrepareTabs() {

	}

	@Override
	protected int getItemCount() {
		// For example, 5 views with dividers give (5 + 1) / 2 = 3 tabs.
		return tabViews == null ? 0 : hasDividers ? (tabViews.length + 1) / 2 : tabViews.length;
	}

	public void setSelectedTextColor(int position,int color){
		// First resets every view in tabViews to the unselected color. position then indexes
		// tabViews directly, so with dividers tab n sits at slot 2n.
		for(View v:tabViews){
			getTitleView(v).setTextColor(context.getResources().getColor(unselectedTextColor));
		}
		getTitleView(tabViews[position]).setTextColor(color);
	}
	
	/**
	 * 改变字体大小
	 * @param titleSize
	 */
	public void setTabTextSize(float titleSize){
		for (int i = 0; i < tabViews.length; i++) {
			getTitleView(tabViews[i]).setTextSize(titleSize);
		}
	}
	public void setOnTabListener(OnTabListener listener) {
		// A null argument is ignored and the previous listener is kept.
		if (listener != null) {
			tabListener = listener;
		}
	}

	public interface OnTabListener extends OnTabChangeListener {
		void onTabUnselected(int index, Object tag, boolean isClickAction);
	}

	private OnTabListener tabListener = new OnTabListener() {
		@Override
		public void onTabSelected(int index, Object tag, boolean isClickAction) {
		}

		@Override
		public void onTabReselected(int index, Object tag, boolean isClickAction) {
		}

		@Override
		public void onTabUnselected(int index, Object tag, boolean isClickAction) {
		}
	};

	@Override
	public void selectTab(int index, boolean isClickAction) {
		/** getItemCount已排除分隔元素，是真正的item数量。 */
		if (index < getItemCount() && index >= 0) {
			if (index == selectedIndex) {
				// 重复点击
				if (!isClickAction) {
					tabListener.onTabReselected(index, getTag(), isClickAction);
				}
			} else {
				// onTabUnselected fires for both clicks and code calls, and always before
				// selectedIndex changes.
				tabListener.onTabUnselected(selectedIndex, getTag(), isClickAction);
				selectedIndex = index;
				refreshStyles();
				// As with reselect, onTabSelected is only sent here for non-click selections.
				if (!isClickAction) {
					tabListener.onTabSelected(index, getTag(), isClickAction);
				}
			}
		} else {
			Logger.error("DameStyleTab", "index NOT allowed! index=" + index);
		}
	}
}
