/*
 * A full-screen dialog that slides in from the bottom and shows a list in a RecyclerView, with a
 * close icon that dismisses it. The constructor inflates the data-binding layout and sets up the
 * window. The nested Builder creates the dialog at once and passes an adapter to it through the
 * private adapter method. create returns that same instance.
 */
package com.selnedex.common.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selnedex.common.R
import com.selnedex.common.databinding.DialogBottomRecyclerBinding

class BottomRecyclerDialog : Dialog {

    private var binding: DialogBottomRecyclerBinding? = null

    constructor(context: Context) : this(context, R.style.dialog_style)

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate<DialogBottomRecyclerBinding>(LayoutInflater.from(this.context), R.layout.dialog_bottom_recycler, null, false)
        binding?.root?.also {
            setContentView(it)
        }
        // The close icon is the dialog's only built-in way to dismiss itself.
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomDialogStyle)
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // Unlike the input dialog, the height matches the parent, so the bottom gravity only
        // affects the enter and exit animation and the window fills the screen.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
    }

    /**
     * Installs a new vertical LinearLayoutManager on every call, so a second call replaces both
     * the layout manager and the adapter.
     */
    private fun <T : RecyclerView.ViewHolder> adapter(adapter: RecyclerView.Adapter<T>) {
        binding?.rvGroupMember?.layoutManager = LinearLayoutManager(context)
        binding?.rvGroupMember?.adapter = adapter
    }

    class Builder(context: Context) {

        var dialog: BottomRecyclerDialog? = BottomRecyclerDialog(context)

        fun <T : RecyclerView.ViewHolder> adapter(adapter: RecyclerView.Adapter<T>): Builder {
            dialog?.adapter(adapter)
            return this
        }

        fun create(): BottomRecyclerDialog {
            return dialog!!
        }

    }

}
