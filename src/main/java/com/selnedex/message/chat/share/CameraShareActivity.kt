/*
 * Only runs the base AppCompatActivity creation step; it sets no layout or listeners.
 */
package com.selnedex.message.chat.share

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class CameraShareActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
