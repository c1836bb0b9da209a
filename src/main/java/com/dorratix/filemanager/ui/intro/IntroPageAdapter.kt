/*
 * Feeds the intro pager one page per list entry: the pair's first value is set as the page image
 * and its second as the title text. Holders are inflated from item_intro and rebound by position,
 * so the page count is the list size.
 */
package com.dorratix.filemanager.ui.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.filemanager.systemfile.R

/**
 * One page per (image, title) pair.
 */
class IntroPageAdapter(private val pages: List<Pair<Int, Int>>) :
    RecyclerView.Adapter<IntroPageAdapter.PageHolder>() {

    /**
     * The !! makes a layout without imgIntro or tvTitle fail when the holder is created, not later
     * when a page is bound.
     */
    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imgIntro)!!
        val title: TextView = view.findViewById(R.id.tvTitle)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_intro, parent, false))

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.image.setImageResource(pages[position].first)
        holder.title.setText(pages[position].second)
    }
}
