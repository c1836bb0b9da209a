/*
 * Packs up to three arguments of any type plus an opcode into one Runnable, and on run casts them
 * to the types the chosen static call needs and forwards them. The general constructor stores its
 * arguments as first, second and third in order. The second constructor fixes opcode 4 and puts
 * the config in third and the JSON in second, matching the order case 4 passes them to rb_2.a.
 * Because the fields are typed Object, pairing an opcode with the wrong argument types only fails,
 * with ClassCastException, when run executes.
 */
package app.capture;

import android.content.Context;
import android.os.Handler;

import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.fe_2;
import com.inmobi.media.gf_2;
import com.inmobi.media.i7_2;
import com.inmobi.media.k2_2;
import com.inmobi.media.k6_2;
import com.inmobi.media.m2_2;
import com.inmobi.media.rb_2;
import com.inmobi.media.ub_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import java.io.File;

import loading.FileTasks;
import loading.LoadListener;
import loading.LoadTasks;

import model.Payload;

import org.json.JSONObject;

import remote.RemoteResult;
import remote.RemoteSender;

import support.NamedTask;

import transfer.TransferCallback;
import transfer.TransferListener;
import transfer.TransferQueue;
import transfer.TransferRequest;

public final class ArgsRunnable implements Runnable {
    public final int opcode;
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * The opcode chooses the dispatch branch; 11 and above, and any negative value, reach the
     * default NamedTask branch.
     */
    public ArgsRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.opcode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Builds the opcode-4 task straight from typed arguments, so a caller cannot pair that branch
     * with mismatched types.
     */
    public ArgsRunnable(rb_2 source, i7_2 config, JSONObject jSONObject) {
        this.opcode = 4;
        this.first = source;
        this.third = config;
        this.second = jSONObject;
    }

    @Override
    public final void run() {
        // Each case casts the slots to its callee's parameter types; a null slot passes the cast
        // unchanged, so any null handling is up to the callee.
        switch (this.opcode) {
            case 0:
                fe_2.b((InMobiUnifiedIdInterface) this.first, (JSONObject) this.second, (Error) this.third);
                return;
            case 1:
                gf_2.a((AdConfig.WebAssetCacheConfig) this.first, (gf_2) this.second, (Context) this.third);
                return;
            case 2:
                k6_2.a((k6_2) this.first, (ub_2) this.second, (Context) this.third);
                return;
            case 3:
                m2_2.b_2.a((k2_2) this.first, (m2_2.b_2) this.second, (Handler) this.third);
                return;
            case 4:
                // Third is passed before second here because the dedicated constructor stored the
                // config in third.
                rb_2.a((rb_2) this.first, (i7_2) this.third, (JSONObject) this.second);
                return;
            case 5:
                TransferQueue.deliver((TransferQueue) this.first, (TransferRequest) this.second, (TransferListener) this.third);
                return;
            case 6:
                LoadTasks.onLoaded((LoadListener) this.first, (Payload) this.second, (RemoteResult) this.third);
                return;
            case 7:
                LoadTasks.onFailed((LoadListener) this.first, (Throwable) this.second, (Payload) this.third);
                return;
            case 8:
                FileTasks.complete((TransferCallback) this.first, (TransferRequest) this.second, (File) this.third);
                return;
            case 9:
                FileTasks.move((File) this.first, (File) this.second, (File) this.third);
                return;
            case 10:
                RemoteSender.handle((RemoteSender) this.first, (String) this.second, (String) this.third);
                return;
            default:
                NamedTask.dispatch((String) this.first, (NamedTask) this.second, (uf.l_2) this.third);
                return;
        }
    }
}
