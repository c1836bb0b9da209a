// Stand-in for Material Components text field end-icon delegates (package-private in the library;
// R8 names): the password toggle delegate; q() refreshes its icon.
package com.google.android.material.textfield;

import android.widget.EditText;

public class r_2 {
    public EditText f;

    public void q() {
    }
}
