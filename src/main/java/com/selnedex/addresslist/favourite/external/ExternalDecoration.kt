/*
 * Draws alphabetical group bands for a RecyclerView whose adapter is ExternalUserAdapter.
 * getItemOffsets leaves an empty band above every row that adapter.isItemHeader marks as a group
 * start. onDraw fills that band and writes the row's uppercased firstChar in it. onDrawOver then
 * paints a band pinned at the top padding for the first visible row, so the current letter stays
 * on screen while scrolling. All three methods read the same adapter data and header test, and
 * onDrawOver needs a LinearLayoutManager.
 */
package com.selnedex.addresslist.favourite.external

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnedex.common.network.bean.ExternalUserBean

class ExternalDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Height in pixels of each group band, shared by the offset, the in-list bands and the pinned
     * band.
     */
    private val mItemHeaderHeight = dp2Px(context, 32)
    private val mTextPaddingLeft = dp2Px(context, 8)
    /**
     * Scratch rect reused on every frame to hold the measured bounds of the letter.
     */
    private val mTextRect = Rect()
    private val mItemHeaderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 32 dp at density
     * 2.75 gives 88.5, which becomes 88 px.
     */
    private fun dp2Px(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter: ExternalUserAdapter = parent.adapter as ExternalUserAdapter
        val position: Int = parent.getChildLayoutPosition(view);
        // Only a group's first row gets top space; other rows are reset to 0 so they sit flush.
        if (adapter.isItemHeader(position)) {
            // onDraw later paints into exactly this gap, from view.top minus the band height up to
            // view.top.
            outRect.top = mItemHeaderHeight
        }
        else {
            outRect.top = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if(parent.adapter is ExternalUserAdapter){
            val adapter: ExternalUserAdapter = parent.adapter as ExternalUserAdapter
            val childCount: Int = parent.childCount
            // Only attached children are walked, so bands are drawn just for group starts
            // currently laid out.
            for (i in 0 until childCount) {
                val view: View = parent.getChildAt(i)
                val position: Int = parent.getChildLayoutPosition(view)
                val isHeader: Boolean = adapter.isItemHeader(position)
                val left: Int = parent.getPaddingLeft()
                val right: Int = parent.getWidth() - parent.getPaddingRight()
                if (isHeader) {
                    c.drawRect(
                        left.toFloat(),
                        (view.top - mItemHeaderHeight).toFloat(),
                        right.toFloat(),
                        view.top.toFloat(),
                        mItemHeaderPaint
                    )
                    // The letter is measured so its baseline can be centred: band top plus half
                    // the band plus half the text height. With a 96 px band and a 34 px tall
                    // glyph, the baseline falls 65 px below the band top.
                    mTextPaint.getTextBounds(adapter.datas[position].firstChar.uppercase(),0,1,mTextRect)
                    c.drawText(
                        adapter.datas[position].firstChar.uppercase(),
                        left + mTextPaddingLeft.toFloat(),
                        (view.top - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2).toFloat(),
                        mTextPaint
                    )
                }
            }

        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state);
        if(parent.adapter is ExternalUserAdapter){
            val adapter: ExternalUserAdapter = parent.adapter as ExternalUserAdapter
            val layoutManager: LinearLayoutManager = parent.layoutManager as LinearLayoutManager
            val itemPosition: Int = layoutManager.findFirstVisibleItemPosition()
            // An empty list has no first visible item, so nothing is pinned.
            if (itemPosition == RecyclerView.NO_POSITION) return

            val itemView: View = parent.findViewHolderForAdapterPosition(itemPosition)!!.itemView
            val header: Boolean = itemPosition + 1 < adapter.itemCount && adapter.isItemHeader(itemPosition + 1)
            // The pinned band is anchored to the top padding, not to any child's position.
            val top: Int = parent.getPaddingTop()
            val left: Int = parent.getPaddingLeft()
            val right: Int = parent.getWidth() - parent.getPaddingRight()

            if (header) {
                val viewBottom: Int = itemView.bottom
                // When the row after the first visible row starts a new group, the band is cut to
                // the first row's bottom edge. With a 96 px band and a row bottom 40 px below the
                // top padding, the band ends 40 px below the top padding, and the letter moves up by 56 px.
                val headerHeight = kotlin.math.min(mItemHeaderHeight, viewBottom - top)

                c.drawRect(
                    left.toFloat(),
                    (top + headerHeight - mItemHeaderHeight).toFloat(),
                    right.toFloat(),
                    (top + headerHeight).toFloat(),
                    mItemHeaderPaint
                )
                mTextPaint.getTextBounds(adapter.datas[itemPosition].firstChar.uppercase(),0,1,mTextRect)
                c.drawText(
                    adapter.datas[itemPosition].firstChar.uppercase(),
                    left+mTextPaddingLeft.toFloat(),
                    (top + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - headerHeight)).toFloat(),
                    mTextPaint
                );
            }
            else
            {
                // When the next row stays in the same group, a full band covers the top of the
                // list and shows the first row's group letter.
                c.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    (top + mItemHeaderHeight).toFloat(),
                    mItemHeaderPaint
                )
                mTextPaint.getTextBounds(adapter.datas[itemPosition].firstChar.uppercase(),0,1,mTextRect)
                c.drawText(
                    adapter.datas[itemPosition].firstChar.uppercase(),
                    left+mTextPaddingLeft.toFloat(),
                    (top + mItemHeaderHeight / 2 + mTextRect.height() / 2).toFloat(),
                    mTextPaint
                )
            }

            c.save();
        }
    }


    /**
     * Runs after the property initializers above, so the paints already exist when their colours
     * and text size are set.
     */
    init {
        //初始化绘制参数
        mItemHeaderPaint.color = Color.parseColor("#F5F5F5")
        mTextPaint.textSize = 46f
        mTextPaint.color = Color.parseColor("#9B9B9B")
        mLinePaint.color = Color.GRAY
    }
}
