/*
 * Entry screen reached through the router path below; it inflates its layout, places
 * MeetingFragment in the meetingFragment container and closes when the back icon is tapped.
 */
package com.selnedex.meeting.entrance

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.mellera.router.annotation.RouterUri
import com.selnedex.R

@RouterUri(path = ["/xmessage/meeting/home"])
class MeetingActivity : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.xmsg_activity_meeting)
		initFragment()
		findViewById<ImageView>(R.id.title_back_icon).setOnClickListener {
			finish()
		}
	}

	private fun initFragment() {
		val bundle = Bundle()
		val fragmentManager = supportFragmentManager
		if (fragmentManager.findFragmentById(R.id.meetingFragment) != null) return
		val transaction = fragmentManager.beginTransaction()

		// The class-based add lets the fragment manager build MeetingFragment itself, with the
		// empty bundle as its arguments.
		transaction.add(R.id.meetingFragment, MeetingFragment::class.java, bundle).commit()
	}
}
