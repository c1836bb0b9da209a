// Stand-in for the AppLovin MAX mediation resource class (R of its AAR, which no registry serves).
// The app reads these ids through it; aapt gives a library's R the same values as the app's R, so
// each id here is the app's own.
package com.applovin.mediation;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int imageView = com.filemanager.systemfile.R.id.imageView;
        public static final int textView = com.filemanager.systemfile.R.id.textView;

        private id() {
        }
    }
}
