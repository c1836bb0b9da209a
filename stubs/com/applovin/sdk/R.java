// Stand-in for the AppLovin SDK's resource class (R of its AAR, which no registry serves). The app
// reads these ids through it; aapt gives a library's R the same values as the app's R, so each id
// here is the app's own.
package com.applovin.sdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int checkbox = com.filemanager.systemfile.R.id.checkbox;
        public static final int content = com.filemanager.systemfile.R.id.content;
        public static final int image = com.filemanager.systemfile.R.id.image;

        private id() {
        }
    }
}
