/*
 * Answers a WebView JavaScript dialog: when a dialog button is clicked, it forwards the pending
 * JsResult, the dialog and the clicked button index to one of three handlers on ub_2$j.
 */
package app.capture;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.ub_2$j;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final int opcode;
    public final JsResult result;

    public JsResultClickListener(JsResult jsResult, int i) {
        this.opcode = i;
        this.result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The opcode chosen for each button picks handler a, b or c; any opcode other than 0 or 1
        // uses c.
        switch (this.opcode) {
            case 0:
                ub_2$j.a(this.result, dialogInterface, i);
                return;
            case 1:
                ub_2$j.b(this.result, dialogInterface, i);
                return;
            default:
                ub_2$j.c(this.result, dialogInterface, i);
                return;
        }
    }
}
