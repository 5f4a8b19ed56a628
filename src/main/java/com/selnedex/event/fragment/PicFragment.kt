/*
 * Shows one image file as a fragment page: onCreateView inflates the picture layout and loads the
 * file at its path into its ImageView.
 */
package com.selnedex.event.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.selnedex.R
import java.io.File

class PicFragment(var picPath: String = "") : PicVideoFragment(picPath) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pic, container, false)
        val ivPic = view.findViewById<ImageView>(R.id.iv_pic)
        // The path is read as a local file path, and Glide loads it in the background, setting the
        // image once it is decoded.
        Glide.with(requireContext()).load(File(requireArguments().getString("path")!!)).into(ivPic)
        return view
    }
}
