// Stand-in for the elsunhoty RulerPicker library (not on Maven Central): the ruler's value callback.
package com.elsunhoty.rulerpicker.lib;

public interface OnRulerEvent {
    void onRulerValueChanges(int value, boolean fromUser);
}
