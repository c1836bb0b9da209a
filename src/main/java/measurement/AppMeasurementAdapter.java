/*
 * Implements the measurement interface zzil by handing every call to a zzef delegate and returning
 * its result unchanged. The method names on the two sides differ, for example zzg calls zzi and
 * zzh calls zzm. Each pairing is fixed here, and where the signatures agree a wrong pairing would
 * still compile.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzhg;
import com.google.android.gms.measurement.internal.zzil;

import java.util.List;
import java.util.Map;

/**
 * Internal analytics adapter.
 */
public final class AppMeasurementAdapter implements zzil {

    /**
     * Set once by the constructor; a null delegate is stored as is, and every call then throws
     * NullPointerException.
     */
    public final zzef delegate;

    public AppMeasurementAdapter(final zzef delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String str) {
        return delegate.zza(str);
    }

    @Override
    public final long zzb() {
        return delegate.zzb();
    }

    @Override
    public final Object zzg(int i) {
        return delegate.zzi(i);
    }


    /**
     * The four String getters map in order to zzm, zzn, zzo and zzp.
     */
    @Override
    public final String zzh() {
        return delegate.zzm();
    }

    @Override
    public final String zzi() {
        return delegate.zzn();
    }

    @Override
    public final String zzj() {
        return delegate.zzo();
    }

    @Override
    public final String zzk() {
        return delegate.zzp();
    }

    @Override
    public final List zzm(String str, String str2) {
        return delegate.zzq(str, str2);
    }

    @Override
    public final Map zzo(String str, String str2, boolean z) {
        return delegate.zzr(str, str2, z);
    }

    @Override
    public final void zzp(String str) {
        delegate.zzv(str);
    }

    @Override
    public final void zzq(String str, String str2, Bundle bundle) {
        delegate.zzw(str, str2, bundle);
    }

    @Override
    public final void zzr(String str) {
        delegate.zzx(str);
    }

    @Override
    public final void zzs(String str, String str2, Bundle bundle) {
        delegate.zzz(str, str2, bundle);
    }

    /**
     * zzt adds a long argument and passes it unchanged to zzA.
     */
    @Override
    public final void zzt(String str, String str2, Bundle bundle, long j) {
        delegate.zzA(str, str2, bundle, j);
    }

    @Override
    public final void zzu(zzhg zzhg) {
        delegate.zzC(zzhg);
    }

    @Override
    public final void zzv(Bundle bundle) {
        delegate.zzE(bundle);
    }

    @Override
    public final void zzw(zzhf zzhf) {
        delegate.zzK(zzhf);
    }

    /**
     * zzu and zzx both take a zzhg but go to different delegate methods, zzC and zzP.
     */
    @Override
    public final void zzx(zzhg zzhg) {
        delegate.zzP(zzhg);
    }
}
