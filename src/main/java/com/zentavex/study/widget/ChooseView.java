/*
 * Builds a picker in code: a button bar on top with Cancel at the left and OK at the right, and
 * below it a horizontal row where each added WheelView takes an equal share of the width. Callers
 * add wheels in order, can later replace a wheel's items by its index, and wire the two buttons to
 * their own handlers.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Picker of side-by-side wheels under a Cancel / OK bar (shown in a popup window).
 */
public class ChooseView extends LinearLayout {

    private final Button negativeButton, positiveButton;
    private final LinearLayout wheels;

    public ChooseView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout buttonBar = new LinearLayout(context);
        negativeButton = new Button(context);
        negativeButton.setText(android.R.string.cancel);
        positiveButton = new Button(context);
        positiveButton.setText(android.R.string.ok);
        buttonBar.addView(negativeButton);
        // The empty view with weight 1 takes up the free width, which pushes OK to the right edge.
        buttonBar.addView(new View(context), new LayoutParams(0, 0, 1));
        buttonBar.addView(positiveButton);
        addView(buttonBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        addView(wheels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Adds a wheel on the right showing items with the given one selected. */
    public void addWheel(String[] items, int current, OnWheelChangedListener listener) {
        WheelView wheel = new WheelView(getContext());
        wheel.setVisibleItems(5);
        // Width 0 with weight 1 splits the row evenly, so three wheels each get a third of it.
        wheels.addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setWheel(wheel, items, current, listener);
    }

    /** Replaces the items of wheel number index, or adds that wheel if there is none yet. */
    public void addOrUpdateWheel(int index, String[] items, int current, OnWheelChangedListener listener) {
        // An index at or past the child count appends a wheel at the end rather than at that
        // index: index 5 with two wheels adds a third wheel, which is then reached as index 2.
        if (index < wheels.getChildCount()) {
            setWheel(getChild(index), items, current, listener);
        } else {
            addWheel(items, current, listener);
        }
    }

    private void setWheel(WheelView wheel, String[] items, int current, OnWheelChangedListener listener) {
        wheel.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), items));
        wheel.setCurrentItem(current);
        // A null listener adds no change listener to the wheel.
        if (listener != null) {
            wheel.addChangingListener(listener);
        }
    }

    public WheelView getChild(int index) {
        return (WheelView) wheels.getChildAt(index);
    }

    public void setPositiveListener(View.OnClickListener l) {
        positiveButton.setOnClickListener(l);
    }

    public void setNegativeListener(View.OnClickListener l) {
        negativeButton.setOnClickListener(l);
    }
}
