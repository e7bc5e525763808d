/*
 * Stand-in for the SparkButton library, which no registry here serves: an image view whose
 * playAnimation() pops it once.
 */
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SparkButton extends ImageView {

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
        setScaleX(0.5f);
        setScaleY(0.5f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }
}
