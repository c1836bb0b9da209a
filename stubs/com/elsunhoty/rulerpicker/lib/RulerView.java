// Stand-in for the elsunhoty RulerPicker library (not on Maven Central): a horizontal bar whose
// value runs from 0 to 30; it reports each change to the OnRulerEvent set on it.
package com.elsunhoty.rulerpicker.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class RulerView extends SeekBar {
    private OnRulerEvent onRulerEvent;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(30);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onRulerEvent != null) {
                    onRulerEvent.onRulerValueChanges(progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setCurrentValue(int value) {
        setProgress(value);
    }

    public void setOnRulerEvent(OnRulerEvent onRulerEvent) {
        this.onRulerEvent = onRulerEvent;
    }
}
