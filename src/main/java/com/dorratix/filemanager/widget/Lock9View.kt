/*
 * Draws a three-by-three pattern lock whose nine Cell children carry indices 1 to 9, and collects
 * the cells a finger passes over. Down and move events hit-test the children, may add a skipped
 * middle cell, append to selectedCells and trigger onDraw, which draws the connecting lines.
 * Lifting the finger turns the selection into a digit string that is rejected as too short,
 * compared with the stored safe-folder pattern, or passed to SetPatternFragment.savePattern. Each
 * release or cancel with a selection then clears selectedCells and deselects every cell.
 */
package com.dorratix.filemanager.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import ui.binding.PatternBinding
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.ui.home.safefolder.SetPatternFragment
import patternlock.Cell
import patternlock.GestureCallback
import app.safefolder.PatternGestureListener as SetPatternCallback
import app.filemanager.util.gone
import app.filemanager.util.show

/**
 * 9个点的View
 */
class Lock9View : ViewGroup {

  /**
   * 是否打开自动连接
   */
  var autoConnect: Boolean = false
  var dotResId: Int = 0
  var linePaint: Paint? = null
  var lineColor: Int = 0
  var lineWidth: Float = 0.toFloat()
  /**
   * Extra margin added on every side of a cell's bounds when onTouchEvent tests whether a touch
   * hits it.
   */
  var hitSlop: Float = 0.toFloat()
  /**
   * When above zero, onLayout gives each cell this fixed size centred in its third of the width;
   * otherwise cell size comes from the two paddings.
   */
  var childSize: Float = 0.toFloat()


  /**
   * Used by onLayout as the outer margin before the first row and column.
   */
  var horizontalPadding: Float = 0.toFloat()
  /**
   * Used by onLayout as the gap between neighbouring cells, and also subtracted twice from the
   * width before it is split in three.
   */
  var verticalPadding: Float = 0.toFloat()

  /**
   * 触摸时是否加入震动提示
   */
  var vibrateOnTouch: Boolean = false

  /**
   * 震动持续时间
   */
  var vibrateDuration: Int = 0

  var vibrator: Vibrator? = null
  /**
   * Last touch position; onDraw ends the trailing line from the last selected cell here.
   */
  var touchX: Float = 0f
  var touchY: Float = 0f
  /**
   * Cells in selection order; a cell is added only while unselected, so none appears twice in one
   * gesture.
   */
  val selectedCells = ArrayList<Cell>()

  var normalDrawable: Drawable? = null
  var selectedDrawable: Drawable? = null

  /**
   * Must be a SetPatternCallback, since updateTipViews and the release branch cast it to reach the
   * fragment and its PatternBinding.
   */
  var gestureCallback: GestureCallback? = null

  constructor(context: Context, set: AttributeSet) : super(context, set) {
    @SuppressLint("CustomViewStyleable") val array =
      context.obtainStyledAttributes(set, R.styleable.Lock9View, 0, 0)
    // Attributes are read by their position in the Lock9View styleable array; missing dimensions
    // default to 0, the line colour to fully transparent and the vibration duration to 20.
    normalDrawable = array.getDrawable(8)
    selectedDrawable = array.getDrawable(6)
    childSize = array.getDimension(7, 0f)
    hitSlop = array.getDimension(4, 0f)
    dotResId = array.getResourceId(5, 0)
    lineColor = array.getColor(2, Color.argb(0, 0, 0, 0))
    lineWidth = array.getDimension(3, 0f)
    horizontalPadding = array.getDimension(9, 0f)
    verticalPadding = array.getDimension(10, 0f)
    autoConnect = array.getBoolean(0, false)
    vibrateOnTouch = array.getBoolean(1, false)
    vibrateDuration = array.getInt(11, 20)
    array.recycle()

    // The vibrator is fetched only when vibration is enabled and the view is not in the layout
    // editor, so it stays null otherwise.
    if (vibrateOnTouch && !isInEditMode) {
      vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    linePaint = Paint(Paint.DITHER_FLAG)
    linePaint!!.style = Paint.Style.STROKE
    linePaint!!.strokeWidth = lineWidth
    linePaint!!.color = lineColor
    linePaint!!.isAntiAlias = true

    // The children must exist before layout, since onLayout and onTouchEvent cast every getChildAt
    // result to Cell.
    init()
  }

  /**
   * 获取已经选许的索引
   *
   * @return indexes
   */
  val selectedIds: IntArray
    get() {
      // Maps each selected cell to its index in selection order; a gesture across the top row
      // gives 1, 2, 3.
      val ids = IntArray(selectedCells.size)
      for (i in selectedCells.indices) {
        ids[i] = selectedCells[i].index
      }
      return ids
    }

  /**
   * 设定Point View的点的索引规则
   */
  private fun init() {
    var index = 0
    // The post-increment gives the first Cell index 1 and the last index 9, so child position p
    // holds index p + 1, which the middle-cell lookup in onTouchEvent relies on.
    while (index++ < 9) {
      addView(Cell(this, getContext(), index))
    }
    // A ViewGroup skips onDraw unless this flag is cleared, and the connecting lines are drawn
    // there.
    setWillNotDraw(false)
  }

  /**
   * Shows the connect hint and hides the error while a pattern is being drawn.
   */
  fun updateTipViews() {
    // With no callback this does nothing; with one, the cast to SetPatternCallback is needed to
    // reach the fragment's binding.
    val callback = gestureCallback
    if (callback != null) {
      selectedIds
      val fragment = (callback as SetPatternCallback).fragment
      (fragment.binding!! as PatternBinding).tvConnect.show()
      (fragment.binding!! as PatternBinding).tvError.gone()
    }
  }

  override fun onDraw(canvas: Canvas) {
    // Joins each pair of consecutively selected cells centre to centre, in selection order.
    run {
      var i = 1
      while (i < selectedCells.size) {
        val lastCell = selectedCells[i - 1]
        val curCell = selectedCells[i]
        val lastX = ((lastCell.left + lastCell.right) / 2).toFloat()
        val lastY = ((lastCell.top + lastCell.bottom) / 2).toFloat()
        val curX = ((curCell.left + curCell.right) / 2).toFloat()
        val curY = ((curCell.top + curCell.bottom) / 2).toFloat()
        canvas.drawLine(lastX, lastY, curX, curY, linePaint!!)
        i++
      }
    }

    // The trailing segment follows the finger; it disappears after release because selectedCells
    // is cleared then.
    if (selectedCells.size > 0) {
      val lastCell = selectedCells[selectedCells.size - 1]
      val lastX = ((lastCell.left + lastCell.right) / 2).toFloat()
      val lastY = ((lastCell.top + lastCell.bottom) / 2).toFloat()
      canvas.drawLine(lastX, lastY, touchX, touchY, linePaint!!)
    }
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // Cells are repositioned only when the view's bounds change.
    if (changed) {
      if (childSize > 0) {
        // Each cell is centred in its third of the width; width 900 and childSize 100 give
        // itemWidth 300, so the middle column spans 400 to 500.
        val itemWidth = ((r - l) / 3).toFloat()
        for (i in 0..8) {
          val cell = getChildAt(i) as Cell
          // Row and column come from the child position, so positions 0 to 2 (indices 1 to 3) form
          // the top row.
          val row = i / 3
          val column = i % 3
          val cl = (itemWidth * column + (itemWidth - childSize) / 2).toInt()
          val ct = (itemWidth * row + (itemWidth - childSize) / 2).toInt()
          val cr = (cl + childSize).toInt()
          val cb = (ct + childSize).toInt()
          cell.layout(cl, ct, cr, cb)
        }
      } else {
        // Width 900 with both paddings 30 gives cells of 260; column 2 then starts at 30 + 290 * 2
        // = 610 and ends at 870.
        val cellHorizontalSpace = (r - l - horizontalPadding * 2 - verticalPadding * 2) / 3
        for (i in 0..8) {
          val cell = getChildAt(i) as Cell
          val row = i / 3
          val column = i % 3
          val cl = (horizontalPadding + (cellHorizontalSpace + verticalPadding) * column).toInt()
          val ct = (horizontalPadding + (cellHorizontalSpace + verticalPadding) * row).toInt()
          cell.layout(
            cl, ct, (cl + cellHorizontalSpace).toInt(), (ct + cellHorizontalSpace).toInt()
          )
        }
      }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val mode = MeasureSpec.getMode(widthMeasureSpec)
    val size = MeasureSpec.getSize(widthMeasureSpec)
    // The view is square at the available width; the height spec is ignored and an UNSPECIFIED
    // width gives a 0 by 0 view.
    val width = if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) size else 0
    setMeasuredDimension(width, width)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val action = event.action
    when (action) {
      MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
        touchX = event.x
        touchY = event.y
        var hitCell: Cell? = null
        for (i in 0 until childCount) {
          val cell = getChildAt(i) as Cell
          // The first child whose bounds, widened by hitSlop, contain the touch wins; right and
          // bottom edges are exclusive.
          if (touchX >= cell.left - hitSlop && touchX < cell.right + hitSlop && touchY >= cell.top - hitSlop && touchY < cell.bottom + hitSlop) {
            hitCell = cell
            break
          }
        }
        if (hitCell != null) {
          if (!hitCell.selected) {
            var middleCell: Cell? = null
            // With autoConnect, jumping over a cell also selects the one between; the pair is
            // ordered by index first, so direction does not matter.
            if (selectedCells.size > 0 && autoConnect) {
              val lastCell = selectedCells[selectedCells.size - 1]
              val firstCell: Cell
              val lastCell2: Cell
              if (lastCell.index > hitCell.index) {
                firstCell = hitCell
                lastCell2 = lastCell
              } else {
                firstCell = lastCell
                lastCell2 = hitCell
              }
              // Since position p holds index p + 1, getChildAt(firstCell.index) is the next index:
              // 1 and 3 pick 2. Pairs 1 and 7 pick index 4, 3 and 9 pick 6, and the diagonals 1 to
              // 9 and 3 to 7 both pick 5.
              if (firstCell.index % 3 == 1 && lastCell2.index - firstCell.index == 2) {
                // 中间竖
                middleCell = getChildAt(firstCell.index) as Cell
              } else if (firstCell.index <= 3 && lastCell2.index - firstCell.index == 6) {
                // 中间横
                middleCell = getChildAt(firstCell.index + 2) as Cell
              } else if (firstCell.index == 1 && lastCell2.index == 9 || firstCell.index == 3 && lastCell2.index == 7) {
                // 中间斜
                middleCell = getChildAt(4) as Cell
              }
            }
            // The middle cell is added before the hit cell so the drawn path passes through it;
            // its second select argument is true, unlike the hit cell's.
            if (middleCell != null && !middleCell.selected) {
              middleCell.select(true, true)
              selectedCells.add(middleCell)
              updateTipViews()
            }
            hitCell.select(true, false)
            selectedCells.add(hitCell)
            updateTipViews()
          }
        }

        // Moves outside every cell before the first hit leave nothing to draw, so no redraw is
        // requested.
        if (selectedCells.size > 0) {
          invalidate()
        }
      }

      MotionEvent.ACTION_UP -> {
        if (selectedCells.size > 0) {
          // Without a callback the pattern is discarded, but the selection still resets below.
          val callback = gestureCallback
          if (callback != null) {
            val ids = selectedIds
            val fragment = (callback as SetPatternCallback).fragment
            val builder = StringBuilder()
            // Indices are single digits, so cells 1, 5, 9, 6 give the code "1596".
            for (id in ids) {
              builder.append(id)
            }
            // Patterns of fewer than four cells show the error text and are never saved or
            // compared.
            if (ids.size < 4) {
              (fragment.binding!! as PatternBinding).tvConnect.gone()
              (fragment.binding!! as PatternBinding).tvError.visibility = View.VISIBLE
            } else {
              val patternCode = builder.toString()
              val activity = fragment.requireActivity() as BaseStorageActivity
              // While unusedFlag is false and a pattern is stored, the gesture is checked against
              // it; otherwise it is saved as the new pattern.
              if (!activity.unusedFlag) {
                if (activity.isSafeFolderPasswordSet()) {
                  if (activity.getSharePreference().prefs.getString("pass_safe_folder", "") == patternCode) {
                    // In change-lock mode a match sets unusedFlag, so the next accepted gesture
                    // goes to savePattern as the replacement.
                    if (activity.isChangeLock) {
                      fragment.onPatternVerified()
                      activity.unusedFlag = true
                    } else if (activity.intent.getBooleanExtra("is_view_list", false)) {
                      fragment.navigate(R.id.action_setPatternFragment_to_safeFolderListFileFragment)
                    } else {
                      val intent = Intent()
                      intent.putExtra("key_path", App.safeFolderPath)
                      // -1 is Activity.RESULT_OK; the caller receives the safe folder path under
                      // key_path.
                      fragment.requireActivity().setResult(-1, intent)
                      fragment.requireActivity().finish()
                    }
                  } else {
                    // Duration 0 is Toast.LENGTH_SHORT; the selection is still cleared below so
                    // the user can retry.
                    Toast.makeText(activity, R.string.try_again_unlock_pattern_does_not_match, 0).show()
                  }
                } else {
                  SetPatternFragment.savePattern(fragment, patternCode)
                }
              } else {
                SetPatternFragment.savePattern(fragment, patternCode)
              }
            }
          }
          // Each release with a selection clears it and deselects all cells, whether or not the
          // pattern was accepted.
          selectedCells.clear()
          run {
            var i = 0
            while (i < childCount) {
              val cell = getChildAt(i) as Cell
              cell.select(false, false)
              i++
            }
          }
          invalidate()
        }
      }

      // A cancelled gesture is reset the same way but never reaches the callback.
      MotionEvent.ACTION_CANCEL -> {
        selectedCells.clear()
        for (i in 0 until childCount) {
          (getChildAt(i) as Cell).select(false, false)
        }
        invalidate()
      }
    }
    // Returning true for every event keeps this view receiving the move and up events that follow
    // a down.
    return true
  }
}
