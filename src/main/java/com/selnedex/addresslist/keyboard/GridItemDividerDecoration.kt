/*
 * Draws the dial pad's grid lines: each key gets a divider of the given width and colour on its
 * right and bottom edge, except the last column and the last row.
 */
package com.selnedex.addresslist.keyboard

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemDividerDecoration(private val dividerWidth: Int, color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    private fun spanCount(parent: RecyclerView) = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    private fun isLastColumn(position: Int, spanCount: Int) = (position + 1) % spanCount == 0

    private fun isLastRow(position: Int, spanCount: Int, count: Int) = position >= count - (count - 1) % spanCount - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spanCount = spanCount(parent)
        val count = parent.adapter?.itemCount ?: 0
        outRect.set(0, 0, if (isLastColumn(position, spanCount)) 0 else dividerWidth,
            if (isLastRow(position, spanCount, count)) 0 else dividerWidth)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = spanCount(parent)
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!isLastColumn(position, spanCount)) {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + dividerWidth).toFloat(), child.bottom.toFloat(), paint)
            }
            if (!isLastRow(position, spanCount, count)) {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), (child.right + dividerWidth).toFloat(), (child.bottom + dividerWidth).toFloat(), paint)
            }
        }
    }
}
