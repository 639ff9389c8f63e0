/*
 * Dialog-based screens get a fixed build order, and all taps go to a single click method. The
 * constructor recovers the host Activity from whatever context it receives. onCreate inflates and
 * wires the layout in sequence, and jumpToActivity swaps one screen for the next.
 */
package com.renlara.framework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

/**
 * Base of the SDK's screens. A screen is a dialog over the game's activity: it is created with
 * new and shown with show(), so it needs no manifest entry. The layout comes from createView();
 * initView() then looks up and wires the views, and onCreate(View) receives the inflated root.
 */
public abstract class MelteviaActivity extends Dialog implements View.OnTouchListener {

    /**
     * The activity the screen is shown over; the login flows hand it to Facebook, Google and VK.
     */
    public Activity context;

    public MelteviaActivity(Context context) {
        super(context);
        // A screen opened from another one gets that dialog's themed wrapper of the activity.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // An Activity is itself a ContextWrapper, so the loop stops at the first Activity it
        // reaches; the context passed in must wrap one, or this cast throws ClassCastException.
        this.context = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's layout size attributes are not resolved against a
        // container.
        View view = LayoutInflater.from(getContext()).inflate(createView(), null);
        setContentView(view);
        // initView runs after setContentView so that its view lookups find the inflated layout.
        initView();
        onCreate(view);
    }

    protected abstract int createView();

    protected abstract void initView();

    protected void onCreate(View view) {
    }

    /**
     * Called when a view this screen listens to is tapped.
     */
    protected void click(View view) {
    }

    /**
     * Takes the whole gesture, so plain layouts also receive the lift, and reports a tap on lift.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            click(v);
        }
        // Returning true also keeps the view's own click listener from firing.
        return true;
    }

    /**
     * Opens the next screen in place of this one.
     */
    protected void jumpToActivity(MelteviaActivity next) {
        // The next dialog is shown before this one is dismissed, so the game screen is never left
        // uncovered in between.
        next.show();
        dismiss();
    }
}
