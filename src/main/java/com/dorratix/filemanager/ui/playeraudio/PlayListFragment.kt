/*
 * Shows the queued audio tracks as a reorderable list and hands the chosen order back to a fresh
 * player screen. Paths arrive as the "arg" string list. They are turned into FileCategory items on
 * a background coroutine and submitted to the adapter on the main thread, after which loaded
 * becomes true. Drags move an item in both the adapter list and listPath so the two stay in step.
 * A track click, or a back press once loaded, writes the adapter's paths to a file, starts
 * PlayerAudioActivity at the chosen index and finishes the current activity. A "reload_play_list"
 * EventBus string, received only between onStart and onStop, re-marks the playing track.
 */
package com.dorratix.filemanager.ui.playeraudio

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.utils.addBackPressCallback
import com.filemanager.systemfile.R
import com.filemanager.systemfile.databinding.FragmentPlayListBinding
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.ui.intro.ScreenClickListener
import app.filemanager.util.gone
import file.util.FileUtils
import app.player.HiltPlayListFragmentBase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.filemanager.data.FileCategory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import touch.ItemMoveCallback

class PlayListFragment : HiltPlayListFragmentBase<FragmentPlayListBinding>() {

    /**
     * Stays false until the list is on screen; the back-press handler uses it to choose between
     * restarting playback and navigating up.
     */
    var loaded = false
    private val listPath by lazy {
        arguments?.getStringArrayList("arg")
    }
    val adapter by lazy { PlayListAdapter() }

    override fun createBinding(): FragmentPlayListBinding {
        return FragmentPlayListBinding.inflate(layoutInflater)
    }

    override fun initData() {
        (requireActivity() as PlayerAudioActivity).binding.appBar.gone()
        binding.imgArrowDown.setOnClickListener(ScreenClickListener(this, 2))
    }

    /**
     * The index refers to adapter.currentList, so the new player gets the order the user sees; for
     * example, after a drag to [B, C, A], index 2 plays A.
     */
    fun startPlayback(index: Int) {
        val zCurrentList = adapter.currentList.map { (it as FileCategory).file.path }
        PlayerAudioActivity.start(
            context = requireContext(),
            listPath = FileUtils.writePathsFile(requireContext(), ArrayList(zCurrentList)),
            index = index,
            isSafe = false
        )
        // Finishing after the start call leaves only the new player activity, which reads the
        // rewritten path file.
        requireActivity().finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(key: String) {
        if (key == "reload_play_list") {
            // Each item is copied and then flagged by comparing its path with
            // PlayAudioFragment.currentPath, so the submitted list holds new objects rather than
            // mutating the ones the adapter already displays.
            val currentList =
                adapter.currentList.map { file -> (file as FileCategory).copy() }.toMutableList().onEach {
                    it.isNew = (it.file.path == PlayAudioFragment.currentPath)
                }
            adapter.submitList(currentList)
        }
    }

    override fun onStart() {
        super.onStart()
        if (isAdded) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        requireActivity().window.apply {
            decorView.systemUiVisibility = 0
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.black)
        }
        adapter.clickListener = {
            startPlayback(it)
        }
        var data: MutableList<FileCategory>? = null
        // Building the File and FileCategory objects runs on Dispatchers.Default; the binding and
        // adapter are touched only inside the Main block.
        lifecycleScope.launch(Dispatchers.Default) {
            data = listPath?.map {
                FileCategory(
                    CategoryEnum.MUSIC_LIST,
                    File(it)
                ).apply {
                    isNew = PlayAudioFragment.currentPath == it
                }
            }!!.toMutableList()
            withContext(Dispatchers.Main) {
                binding.progress.gone()
                adapter.submitList(data)
                loaded = true
            }
        }
        adapter.closeListener = {
            listPath!!.removeAt(it)
        }
        // For [A, B, C] moved from 0 to 2, removeAt(0) yields A and leaves [B, C], and add(2, A)
        // gives [B, C, A]; the same move on listPath keeps the paths aligned with the adapter.
        ItemTouchHelper(ItemMoveCallback { firstPosition, secondPosition ->
            adapter.currentList.toMutableList().apply {
                add(secondPosition, removeAt(firstPosition))
            }.also {
                adapter.submitList(it)
                listPath?.apply { add(secondPosition, removeAt(firstPosition)) }
            }
        }).attachToRecyclerView(binding.rcvMusic)
        binding.rcvMusic.setHasFixedSize(false)
        binding.rcvMusic.adapter = adapter
        addBackPressCallback {
            if (loaded) {
                // indexOfFirst returns -1 when no item is flagged as the current track.
                val index = adapter.currentList.indexOfFirst { (it as FileCategory).isNew }
                startPlayback(index)
            } else {
                navigateUp()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val defaultIndex = 0
    }
}
