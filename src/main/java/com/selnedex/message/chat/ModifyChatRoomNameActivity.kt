/*
 * Screen for renaming a group chat. It reads the group id, session id and current name from the
 * launching intent and mirrors the edit field into the view model. It asks the view model to
 * submit only when the text differs from the original name. The view model reports back through
 * the ModifyChatRoomNavigator methods, and on success the new name is returned to the caller as
 * the groupName extra with RESULT_OK. Pressing back, or confirming an unchanged name, hides the
 * keyboard and closes without a result.
 */
package com.selnedex.message.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivityModifyChatRoomNameBinding
import com.selnedex.common.base.BaseActivity

class ModifyChatRoomNameActivity :
    BaseActivity<ActivityModifyChatRoomNameBinding, ModifyChatRoomViewModel>(),
    ModifyChatRoomNavigator {

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_chat_room_name
    }

    override fun getViewModel(): ModifyChatRoomViewModel {
        return ViewModelProvider(this)[ModifyChatRoomViewModel::class.java]
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.setNavigator(this)
        mViewModel.groupId = intent.getStringExtra("groupId")
        // sessionId is required; a missing extra makes the non-null assertion throw in onCreate.
        mViewModel.sessionId = intent.getStringExtra("sessionId")!!
        mViewModel.oldGroupName = intent.getStringExtra("groupName")

        // Starting equal to the old name makes an untouched field count as unchanged, so
        // confirming closes the screen without a request.
        mViewModel.currGroupName = mViewModel.oldGroupName
        mBinding.viewModel = mViewModel

        // Caps the name at 64 characters, whether typed or pasted.
        val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(64))
        mBinding.etInput.filters = filters

        mBinding.etInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (mViewModel.oldGroupName != mViewModel.currGroupName) {
                    mViewModel.modifyGroupName(this)
                } else {
                    if (KeyboardUtils.isSoftInputVisible(this)) {
                        KeyboardUtils.hideSoftInput(this)
                    }
                    finish()
                }
            }
            // Returning false lets the IME action also get its default handling.
            false
        }

        mBinding.titleBar.setBackClickListener { view ->
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        }
        mBinding.titleBar.setWhiteTitleTheme()
        mBinding.titleBar.setTitleText("")
        immersionBar?.statusBarDarkFont(true, 0.2f)?.init()

        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps the view model's copy in sync on every edit, including the clear button's
                // empty text, which then fails the view model's empty-name check.
                mViewModel.currGroupName = s.toString()
            }

        })
        mBinding.ivClear.setOnClickListener {
            mBinding.etInput.setText("")
        }

        mBinding.tvConfirm.setOnClickListener {
            if (mViewModel.oldGroupName != mViewModel.currGroupName) {
                mViewModel.modifyGroupName(this)
            } else {
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this)
                }
                finish()
            }
        }
    }

    override fun showLoading(msg: String) {
        // Loading is only logged; no progress UI is shown.
        Log.e("", "showLoading")
    }

    override fun dismissLoading() {
        Log.e("", "dismissLoading")
    }

    override fun modifySuccess() {
        dismissLoading()
        // Hands the edited name back to the launching activity.
        setResult(Activity.RESULT_OK, Intent().putExtra("groupName", mViewModel.currGroupName))
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
        finish()
    }

    override fun modifyFail() {
        dismissLoading()
        ToastUtils.showShort("")
    }
}
