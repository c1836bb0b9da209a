// Stand-in for Material Components text field end-icon delegates (package-private in the library;
// R8 names): the dropdown delegate; u() shows or hides the list.
package com.google.android.material.textfield;

public class h_2 {
    public void u() {
    }
}
