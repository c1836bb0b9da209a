/*
 * Lifecycle Observer that lets a Kotlin Function1 be registered where an Observer is expected.
 * Each value passed to onChanged goes to the wrapped function unchanged, and the function's return
 * value is dropped. handlerId only chooses a switch branch: every branch, 0 through 22 and the
 * default, checks that the function is non-null and then invokes it. Because of that, behaviour
 * does not depend on which id a call site passes.
 */
package home.ui;

import androidx.lifecycle.Observer;

import com.dorratix.filemanager.ui.home.HomeFragment;
import com.dorratix.filemanager.ui.home.appmanager.ListAppFragment;
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;
import com.dorratix.filemanager.ui.previewimage.PreviewImageFragment;
import com.dorratix.filemanager.ui.search.SearchFileActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class FunctionObserver implements Observer {
    /**
     * Any int is accepted. Every value reaches a branch that does the same work, so a wrong or new
     * id changes nothing.
     */
    public final int handlerId;
    /**
     * Held for the observer's whole life. Whatever it captures stays reachable for as long as the
     * observer stays registered.
     */
    public final Function1 function;

    /**
     * No check happens here. A null function is only caught in onChanged, on the first emitted
     * value.
     */
    public FunctionObserver(int i, Function1 function1) {
        this.handlerId = i;
        this.function = function1;
    }

    // Forwards each observed value to the wrapped callback.
    @Override
    public final void onChanged(Object obj) {
        // Branches 0–1 sit next to HomeFragment constants, 2–7 next to ListAppFragment, 8–11 next
        // to PlayAudioFragment.pathList, 12–14 next to PreviewImageFragment, and 15 onward next to
        // SearchFileActivity. All of them forward the value identically.
        switch (this.handlerId) {
            case 0:
                Function1 function1 = this.function;
                int i = HomeFragment.DEFAULT_INT;
                // Throws if the function is null, so a null callback fails on the first emitted
                // value rather than silently doing nothing.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // Example: for an observer with id 5 and an emitted value "x", the switch jumps to
                // case 5. The check passes and the lambda receives "x". A null emitted value is
                // passed through as null, with no filtering.
                function1.invoke(obj);
                return;
            // Identical to case 0. Ids are kept distinct only so each call site has its own value.
            case 1:
                Function1 function12 = this.function;
                int i2 = HomeFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            // From here to 7 the branches only differ in the constant read beside them; the
            // forwarding is unchanged.
            case 2:
                Function1 function13 = this.function;
                int i3 = ListAppFragment.STABLE;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = this.function;
                int i4 = ListAppFragment.STABLE;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 4:
                Function1 function15 = this.function;
                int i5 = ListAppFragment.STABLE;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 5:
                Function1 function16 = this.function;
                int i6 = ListAppFragment.STABLE;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            case 6:
                Function1 function17 = this.function;
                int i7 = ListAppFragment.STABLE;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
            case 7:
                Function1 function18 = this.function;
                int i8 = ListAppFragment.STABLE;
                Intrinsics.checkNotNullParameter(function18, "$tmp0");
                function18.invoke(obj);
                return;
            case 8:
                Function1 function19 = this.function;
                // Reading the static pathList does not modify it. The value still goes straight to
                // the function.
                ArrayList arrayList = PlayAudioFragment.pathList;
                Intrinsics.checkNotNullParameter(function19, "$tmp0");
                function19.invoke(obj);
                return;
            case 9:
                Function1 function110 = this.function;
                ArrayList arrayList2 = PlayAudioFragment.pathList;
                Intrinsics.checkNotNullParameter(function110, "$tmp0");
                function110.invoke(obj);
                return;
            case 10:
                Function1 function111 = this.function;
                ArrayList arrayList3 = PlayAudioFragment.pathList;
                Intrinsics.checkNotNullParameter(function111, "$tmp0");
                function111.invoke(obj);
                return;
            case 11:
                Function1 function112 = this.function;
                ArrayList arrayList4 = PlayAudioFragment.pathList;
                Intrinsics.checkNotNullParameter(function112, "$tmp0");
                function112.invoke(obj);
                return;
            case 12:
                Function1 function113 = this.function;
                // Same forwarding as every other branch.
                int i9 = PreviewImageFragment.STABLE;
                Intrinsics.checkNotNullParameter(function113, "$tmp0");
                function113.invoke(obj);
                return;
            case 13:
                Function1 function114 = this.function;
                int i10 = PreviewImageFragment.STABLE;
                Intrinsics.checkNotNullParameter(function114, "$tmp0");
                function114.invoke(obj);
                return;
            case 14:
                Function1 function115 = this.function;
                int i11 = PreviewImageFragment.STABLE;
                Intrinsics.checkNotNullParameter(function115, "$tmp0");
                function115.invoke(obj);
                return;
            case 15:
                Function1 function116 = this.function;
                // Ids 15 to 22 and the default all follow this same forwarding pattern.
                int i12 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(function116, "$tmp0");
                function116.invoke(obj);
                return;
            case 16:
                Function1 function117 = this.function;
                int i13 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(function117, "$tmp0");
                function117.invoke(obj);
                return;
            case 17:
                Function1 function118 = this.function;
                int i14 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(function118, "$tmp0");
                function118.invoke(obj);
                return;
            case 18:
                Function1 function119 = this.function;
                int i15 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(function119, "$tmp0");
                function119.invoke(obj);
                return;
            case 19:
                Function1 function120 = this.function;
                int i16 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(function120, "$tmp0");
                function120.invoke(obj);
                return;
            case 20:
                Function1 function121 = this.function;
                int i17 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(function121, "$tmp0");
                function121.invoke(obj);
                return;
            case 21:
                Function1 function122 = this.function;
                int i18 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(function122, "$tmp0");
                function122.invoke(obj);
                return;
            case 22:
                Function1 function123 = this.function;
                int i19 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(function123, "$tmp0");
                function123.invoke(obj);
                return;
            // Reached for id 23 and above and for negative ids. The value is forwarded exactly as
            // in the numbered cases.
            default:
                Function1 function124 = this.function;
                int i20 = SearchFileActivity.MAX_RESULT_COUNT;
                Intrinsics.checkNotNullParameter(function124, "$tmp0");
                function124.invoke(obj);
                return;
        }
    }
}
