// Stand-in for Material Components text field end-icon delegates (package-private in the library;
// R8 names): the clear-text delegate; q() refreshes its icon.
package com.google.android.material.textfield;

import android.widget.EditText;

public class c_2 {
    public EditText e;

    public void q() {
    }
}
