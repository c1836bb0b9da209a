/*
 * Maps a fixed list of Language entries to item_language rows. Each row shows the flag image and
 * national name and is tinted when its position equals selectedPosition.
 */
package filemanager.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.data.Language
import com.filemanager.systemfile.R

/**
 * The language list of LanguageActivity: one row per language, the selected row highlighted.
 * A tap moves the selection and reports the language (ClickDispatcher mode 0).
 */
class FileItemAdapter(
    val items: List<Language>,
    var selectedPosition: Int,
    val onItemClick: (Language, Int) -> Unit,
) : RecyclerView.Adapter<FileItemAdapter.LanguageHolder>() {

    class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a row layout that lacks imgFlag or tvLanguage fail when the holder is
         * created, not at the first bind.
         */
        val flag: ImageView = view.findViewById(R.id.imgFlag)!!
        val name: TextView = view.findViewById(R.id.tvLanguage)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder =
        LanguageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val language = items[position]
        holder.flag.setImageResource(language.thumbnail)
        holder.name.text = language.national
        // Both branches set a colour, so a recycled row that was highlighted returns to white.
        // selectedPosition is read only here, so a change to it shows only after the affected rows
        // are rebound.
        holder.itemView.setBackgroundColor(
            if (position == selectedPosition) ContextCompat.getColor(holder.itemView.context, R.color.shell_selected_shellA)
            else ContextCompat.getColor(holder.itemView.context, R.color.white)
        )
        // A new listener is built on every bind, carrying this binding's position and language.
        holder.itemView.setOnClickListener(ClickDispatcher(this, position, language, 0))
    }
}
