// Stand-in for BottomTabBar (com.hjm.bottomtabbar.BottomTabBar): a vertical LinearLayout with a content
// container on top, a divider line and a row of tab buttons (icon over name) below. Each tab owns one
// support Fragment class; tapping a tab shows its fragment in the container (created once, then shown
// and hidden) and recolors the tabs. The first tab added is selected. Sizes are in dp, font size in sp.
package com.hjm.bottomtabbar;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The library also offers a tab-change listener; this stub has none, so a tab tap only swaps
 * fragments and recolors the tabs.
 */
public class BottomTabBar extends LinearLayout {
    /** Fixed id for the content container, so fragments restored after recreation find it again. */
    private static final int CONTENT_ID = android.R.id.tabcontent;

    private final FrameLayout content;
    private final View divider;
    private final LinearLayout tabRow;
    private final List<Tab> tabs = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int current = -1;

    private float imgWidth = dp(30), imgHeight = dp(30);
    private float fontSize = 14;
    private float paddingTop = dp(5), paddingMiddle = dp(2), paddingBottom = dp(5);
    private int selectColor = Color.parseColor("#F1453B"), unSelectColor = Color.parseColor("#626262");

    private static class Tab {
        String name;
        int selectedIcon;
        int normalIcon;
        Class<? extends Fragment> fragmentClass;
        LinearLayout view;
        ImageView icon;
        TextView text;
    }

    public BottomTabBar(Context context) {
        this(context, null);
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(CONTENT_ID);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#CCCCCC"));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        tabRow.setBackgroundColor(Color.WHITE);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public BottomTabBar init(FragmentManager manager) {
        fragmentManager = manager;
        return this;
    }

    public BottomTabBar setImgSize(float width, float height) {
        imgWidth = dp(width);
        imgHeight = dp(height);
        for (Tab tab : tabs) {
            tab.icon.setLayoutParams(new LayoutParams((int) imgWidth, (int) imgHeight));
        }
        return this;
    }

    public BottomTabBar setFontSize(float textSize) {
        fontSize = textSize;
        for (Tab tab : tabs) {
            tab.text.setTextSize(fontSize);
        }
        return this;
    }

    public BottomTabBar setTabPadding(float top, float middle, float bottom) {
        paddingTop = dp(top);
        paddingMiddle = dp(middle);
        paddingBottom = dp(bottom);
        for (Tab tab : tabs) {
            applyPadding(tab);
        }
        return this;
    }

    public BottomTabBar setChangeColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        refreshTabs();
        return this;
    }

    public BottomTabBar addTabItem(String name, int selectedDrawable, int normalDrawable,
                                   Class<? extends Fragment> fragmentClass) {
        final Tab tab = new Tab();
        tab.name = name;
        tab.selectedIcon = selectedDrawable;
        tab.normalIcon = normalDrawable;
        tab.fragmentClass = fragmentClass;
        tab.view = new LinearLayout(getContext());
        tab.view.setOrientation(VERTICAL);
        tab.view.setGravity(Gravity.CENTER_HORIZONTAL);
        tab.icon = new ImageView(getContext());
        tab.view.addView(tab.icon, new LayoutParams((int) imgWidth, (int) imgHeight));
        tab.text = new TextView(getContext());
        tab.text.setText(name);
        tab.text.setTextSize(fontSize);
        tab.view.addView(tab.text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyPadding(tab);
        final int position = tabs.size();
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(position);
            }
        });
        tabs.add(tab);
        tabRow.addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (position == 0) {
            setCurrentTab(0);
        } else {
            refreshTabs();
        }
        return this;
    }

    public BottomTabBar setDividerColor(int color) {
        divider.setBackgroundColor(color);
        return this;
    }

    public BottomTabBar setDividerHeight(float height) {
        divider.getLayoutParams().height = (int) dp(height);
        divider.requestLayout();
        return this;
    }

    public BottomTabBar isShowDivider(boolean show) {
        divider.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /** Shows the fragment of the tab at position and marks that tab selected. */
    private void setCurrentTab(int position) {
        if (position == current || position < 0 || position >= tabs.size()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            Fragment existing = fragmentManager.findFragmentByTag(tag(i));
            if (i == position) {
                if (existing == null) {
                    transaction.add(CONTENT_ID, Fragment.instantiate(getContext(), tabs.get(i).fragmentClass.getName()), tag(i));
                } else {
                    transaction.show(existing);
                }
            } else if (existing != null) {
                transaction.hide(existing);
            }
        }
        transaction.commit();
        current = position;
        refreshTabs();
    }

    private String tag(int position) {
        return "BottomTabBar:" + position + ":" + tabs.get(position).fragmentClass.getName();
    }

    private void applyPadding(Tab tab) {
        tab.view.setPadding(0, (int) paddingTop, 0, (int) paddingBottom);
        ((LayoutParams) tab.text.getLayoutParams()).topMargin = (int) paddingMiddle;
        tab.text.requestLayout();
    }

    private void refreshTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            boolean selected = i == current;
            tab.icon.setImageResource(selected ? tab.selectedIcon : tab.normalIcon);
            tab.text.setTextColor(selected ? selectColor : unSelectColor);
        }
    }
}
