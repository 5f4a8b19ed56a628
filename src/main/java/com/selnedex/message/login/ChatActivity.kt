/*
 * Shows the message list on a full screen. On creation it adds a new MessageListFragment into the
 * fl_fragment container. It uses a plain BaseViewModel and leaves immersion-bar setup empty.
 */
package com.selnedex.message.login

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.mellera.router.annotation.RouterUri
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivityMelleraChatBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.base.BaseViewModel
import com.selnedex.message.view.MessageListFragment

@RouterUri(path = ["/xmessage/chatActivity"])
class ChatActivity : BaseActivity<ActivityMelleraChatBinding, BaseViewModel<*>>() {
    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mellera_chat
    }

    override fun initImmersionBar() {
    }

    override fun getViewModel(): BaseViewModel<*> {
        // A ViewModelProvider scoped to this activity returns the same BaseViewModel instance
        // across configuration changes.
        return ViewModelProvider(this).get(BaseViewModel::class.java)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()

    }


    private fun initView() {
        val supportFragmentManager = supportFragmentManager
        if (supportFragmentManager.findFragmentById(R.id.fl_fragment) != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val meFragment = MessageListFragment()
        transaction.add(R.id.fl_fragment, meFragment)
        // commit schedules the add to run later, so the fragment is not yet attached when onCreate
        // returns.
        transaction.commit()
    }

}
