/*
 * Stand-in for the glow button library's NeonButton, which no registry here serves. A plain button:
 * it shows its word and hands clicks to its OnClickListener; it draws no glow.
 */
package com.smb.glowbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class NeonButton extends Button {

    public NeonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
