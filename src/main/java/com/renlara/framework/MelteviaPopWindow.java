/*
 * Layout panel that can fade when its visibility changes, with separate choices for showing and
 * hiding set through setAnimations.
 */
package com.renlara.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

/**
 * A pop-up panel declared in a layout. setAnimations chooses how it appears and disappears:
 * 1 fades, 0 switches at once.
 */
public class MelteviaPopWindow extends RelativeLayout {

    /**
     * Both default to 0, so every change is instant until setAnimations is called.
     */
    private int showAnimation;
    private int hideAnimation;

    public MelteviaPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimations(int showAnimation, int hideAnimation) {
        this.showAnimation = showAnimation;
        this.hideAnimation = hideAnimation;
    }

    @Override
    public void setVisibility(int visibility) {
        boolean showing = visibility == VISIBLE;
        // A fade runs only on a real change. For example, with showAnimation 1, going from GONE to
        // VISIBLE runs a 200 ms fade from 0 to 1, while VISIBLE to VISIBLE does nothing; any code
        // other than 1 means no animation.
        if (getVisibility() != visibility && (showing ? showAnimation : hideAnimation) == 1) {
            AlphaAnimation fade = showing ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            fade.setDuration(200);
            startAnimation(fade);
        }
        super.setVisibility(visibility);
    }
}
