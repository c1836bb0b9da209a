package util

import android.os.Bundle
import com.dorratix.filemanager.App
import com.google.firebase.analytics.FirebaseAnalytics

/** A search results page's event, with its result count, through the analytics the screens use. */
fun logEvent(code: Int, items: List<*>) {
    FirebaseAnalytics.getInstance(App.instance!!).logEvent("search_results_$code", Bundle().apply { putInt("count", items.size) })
}
