/*
 * A row widget that inflates one fixed layout holding a leading icon, a content label, a
 * description label and a trailing icon, then fills them from XML attributes or from setter calls.
 * initView must run before attrSet or any setter, because it binds the lateinit views they all
 * write to. Icons follow one rule: a resource id of 0 or a null bitmap hides the image with GONE,
 * and any other value shows it.
 */
package com.selnedex.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnedex.common.R

class NextItemView : LinearLayout {

    private lateinit var tvContent: TextView
    private lateinit var tvDescribe: TextView
    private lateinit var ivMenu: ImageView
    private lateinit var ivNext: ImageView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0) {
        attrSet(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defaultStyle: Int)
            : super(context, attributeSet, defaultStyle) {
        initView(context)
        attrSet(context, attributeSet)
    }

    private fun attrSet(context: Context, set: AttributeSet) {
        // Read the custom attributes.
        val a = context.obtainStyledAttributes(set, R.styleable.NextItemView)
        // getResourceId returns the default 0 when menu_src is not declared, so the icon stays
        // hidden unless the XML sets it.
        val menuId = a.getResourceId(R.styleable.NextItemView_menu_src, 0)
        if (menuId == 0) {
            ivMenu.visibility = View.GONE
        } else {
            ivMenu.visibility = View.VISIBLE
            ivMenu.setImageResource(menuId)
        }
        // getString gives null for an absent attribute, and setting null text leaves the label
        // empty instead of failing.
        val content = a.getString(R.styleable.NextItemView_menu_text)
        tvContent.text = content

        val describe = a.getString(R.styleable.NextItemView_menu_describe)
        tvDescribe.text = describe

        val nextIcon = a.getResourceId(R.styleable.NextItemView_next_src, 0)
        if (nextIcon == 0) {
            ivNext.visibility = View.GONE
        } else {
            ivNext.visibility = View.VISIBLE
            ivNext.setImageResource(nextIcon)
        }
        // recycle
        a.recycle()
    }

    fun initView(context: Context) {
        // Passing this as the root attaches the inflated children directly under this
        // LinearLayout, so the findViewById calls below search them.
        View.inflate(context, R.layout.layout_next_item_view, this)
        ivMenu = findViewById(R.id.iv_menu)
        tvContent = findViewById(R.id.tv_content)
        tvDescribe = findViewById(R.id.tv_describe)
        ivNext = findViewById(R.id.iv_next)
    }

    fun setContent(content: String) {
        tvContent.text = content

    }

    fun setContent(resId: Int) {
        tvContent.text = context.getString(resId)

    }

    fun setDescribe(des: String) {
        // Visibility is forced on so the label shows even if it was hidden before.
        tvDescribe.visibility = View.VISIBLE
        tvDescribe.text = des
    }

    fun setMenuIcon(bitmap: Bitmap?) {
        if (bitmap == null) {
            ivMenu.visibility = View.GONE
        } else {
            ivMenu.visibility = View.VISIBLE
            ivMenu.setImageBitmap(bitmap)
        }

    }


    fun setMenuId(menuId: Int) {
        if (menuId == 0) {
            ivMenu.visibility = View.GONE
        } else {
            ivMenu.visibility = View.VISIBLE
            ivMenu.setImageResource(menuId)
        }
    }

    /**
     * Unlike setMenuId, this has no 0 check, so the trailing icon is always made visible.
     */
    fun setRightImage(resId: Int) {
        ivNext.visibility = View.VISIBLE
        ivNext.setImageResource(resId)
    }
}
