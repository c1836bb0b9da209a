/*
 * Handles a dialog button click by forwarding a stored target and a Comparable value, together
 * with the dialog and button index, to one of three handlers. The value field is typed Comparable
 * so it can hold either a String origin or a Uri, since both implement that interface.
 */
package app.capture;

import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.GeolocationPermissions;

import com.applovin.impl.privacy.a.c_2;
import com.inmobi.media.ub_2$j;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final int opcode;
    public final Comparable value;
    public final Object target;

    public PermissionClickListener(Object obj, Comparable comparable, int i) {
        this.opcode = i;
        this.target = obj;
        this.value = comparable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Opcodes 0 and 1 need a GeolocationPermissions.Callback target with a String value; all
        // other opcodes need a c_2 target with a Uri value.
        switch (this.opcode) {
            case 0:
                ub_2$j.a((GeolocationPermissions.Callback) this.target, (String) this.value, dialogInterface, i);
                return;
            case 1:
                ub_2$j.b((GeolocationPermissions.Callback) this.target, (String) this.value, dialogInterface, i);
                return;
            default:
                c_2.g((c_2) this.target, (Uri) this.value, dialogInterface, i);
                return;
        }
    }
}
