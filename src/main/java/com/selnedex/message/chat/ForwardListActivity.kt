/*
 * Hosts the recent-chat list used to forward a message and is reached through a router path. A
 * title-bar button switches to choosing the target from the contacts list instead.
 */
package com.selnedex.message.chat

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mellera.router.annotation.RouterUri
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.chat.R
import com.selnedex.common.base.BaseBarActivity

@RouterUri(path = ["/xmessage/message/forward/list"])
class ForwardListActivity:BaseBarActivity() {
    override fun getLayoutId(): Int = R.layout.activity_forward

    override fun onCreated(savedInstanceState: Bundle?) {
        setWhiteTitleTheme()
        setTitleText("选择对象")
        with(TextView(this)){
            text = "从通讯录选择"
            setTextColor(ContextCompat.getColor(this@ForwardListActivity,R.color.black_70))
            textSize = 14f
            // Tapping the right-hand text opens the contacts list with type 4 and the same uuid
            // extra, then closes this screen.
            addRightView(this){
               DefaultUriRequest(this@ForwardListActivity,"/xmessage/address/list/activity")
                   .putExtra("type",4)
                   .putExtra("uuid",intent.getStringExtra("uuid"))
                   .start()
                finish()
            }
        }
        // Adds the list fragment with an empty Bundle; the fragment reads uuid from this
        // activity's intent rather than from its arguments.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.fg_forward_list,ForwardListFragment::class.java,Bundle())
            .commit()
    }

}
