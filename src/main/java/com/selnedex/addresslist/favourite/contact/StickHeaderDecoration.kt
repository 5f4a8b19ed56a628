/*
 * Draws letter-grouped section headers for the favourite contact list, including one pinned at the
 * top while scrolling. getItemOffsets leaves a gap of one header height above each item the
 * adapter marks as a group start. onDraw paints a band and the uppercase first pinyin letter into
 * each visible gap. onDrawOver then paints a header over the top of the list for the first visible
 * item's group. The drawing methods return early unless the adapter is
 * ItemFavouriteContactAdapter, and all three share the paints and the reusable mTextRect.
 */
package com.selnedex.addresslist.favourite.contact

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selnedex.common.database.table.TopContacts

import java.util.Locale

import kotlin.math.min

class StickHeaderDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Header band height in pixels; for example, 32 dp at density 2.75 gives 88 + 0.5, which
     * truncates to 88 px.
     */
    private val mItemHeaderHeight = dp2Px(context, 32)

    private val mTextPaddingLeft = dp2Px(context, 8)

    private val mTextRect = Rect()

    private val mItemHeaderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        mItemHeaderPaint.color = Color.parseColor("#F5F5F5")
        // Text size is in raw pixels and does not scale with density, unlike the band height and
        // padding.
        mTextPaint.textSize = 46f
        mTextPaint.color = Color.parseColor("#9B9B9B")
        mLinePaint.color = Color.GRAY
    }


    private fun dp2Px(context: Context, dpValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values.
        return (dpValue * scale + 0.5f).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter as ItemFavouriteContactAdapter
        val position = parent.getChildLayoutPosition(view)
        // Only group-start rows get the extra top gap; every other row gets none.
        if (adapter.isItemHeader(position)) {
            outRect.top = mItemHeaderHeight
        } else {
            outRect.top = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (parent.adapter !is ItemFavouriteContactAdapter)
            return

        val adapter = parent.adapter as ItemFavouriteContactAdapter
        val childCount = parent.childCount
        // Only attached children are visited, so headers are drawn only for on-screen group
        // starts.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildLayoutPosition(child)
            if (adapter.isItemHeader(position)) {
                // The band spans the list width inside its horizontal padding.
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight

                c.drawRect(
                    left.toFloat(),
                    (child.top - mItemHeaderHeight).toFloat(),
                    right.toFloat(),
                    child.top.toFloat(),
                    mItemHeaderPaint
                )

                // Measures the single letter so its height can centre the text vertically in the
                // band.
                mTextPaint.getTextBounds(adapter.datas[position].pinyin[0].toString().uppercase(Locale.ROOT), 0, 1, mTextRect)
                c.drawText(
                    adapter.datas[position].pinyin[0].toString().uppercase(Locale.ROOT),
                    (left + mTextPaddingLeft).toFloat(),
                    (child.top - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2).toFloat(),
                    mTextPaint
                )
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (parent.adapter !is ItemFavouriteContactAdapter)
            return

        val adapter = parent.adapter as ItemFavouriteContactAdapter
        val manager = parent.layoutManager as LinearLayoutManager
        // NO_POSITION is returned when no item is visible, for example with an empty list, so
        // nothing is pinned.
        val firstVisiblePosition = manager.findFirstVisibleItemPosition()
        if (firstVisiblePosition == RecyclerView.NO_POSITION) {
            return
        }
        // The pinned header takes its letter from whichever row is first visible, so it always
        // names the group at the top.
        val firstVisibleView = parent.findViewHolderForAdapterPosition(firstVisiblePosition)!!.itemView

        val paddingTop = parent.paddingTop
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // When the row after the first visible row starts a group, the band is clipped at
        // min(header height, row bottom below the top padding). The text is lifted by the
        // shortfall: with band 88 and row bottom 60, the text rises 28 px as the row scrolls away.
        if (firstVisiblePosition + 1 < adapter.itemCount && adapter.isItemHeader(firstVisiblePosition + 1)) {
            val viewBottom = min(mItemHeaderHeight, firstVisibleView.bottom - paddingTop)
            c.drawRect(
                left.toFloat(),
                (paddingTop + viewBottom - mItemHeaderHeight).toFloat(),
                right.toFloat(),
                (paddingTop + viewBottom).toFloat(),
                mItemHeaderPaint
            )

            mTextPaint.getTextBounds(
                adapter.datas[firstVisiblePosition].pinyin[0].toString().uppercase(Locale.ROOT),
                0,
                1,
                mTextRect
            )

            c.drawText(
                adapter.datas[firstVisiblePosition].pinyin[0].toString().uppercase(Locale.ROOT),
                (left + mTextPaddingLeft).toFloat(),
                (paddingTop + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - viewBottom)).toFloat(),
                mTextPaint
            )
        } else {
            // Inside a group the pinned band sits fixed just below the top padding.
            c.drawRect(
                left.toFloat(),
                paddingTop.toFloat(),
                right.toFloat(),
                (paddingTop + mItemHeaderHeight).toFloat(),
                mItemHeaderPaint
            )

            mTextPaint.getTextBounds(
                adapter.datas[firstVisiblePosition].pinyin[0].toString().uppercase(Locale.ROOT),
                0,
                1,
                mTextRect
            )
            c.drawText(
                adapter.datas[firstVisiblePosition].pinyin[0].toString().uppercase(Locale.ROOT),
                (left + mTextPaddingLeft).toFloat(),
                (paddingTop + mItemHeaderHeight / 2 + mTextRect.height() / 2).toFloat(),
                mTextPaint
            )
        }

        c.save()
    }
}
