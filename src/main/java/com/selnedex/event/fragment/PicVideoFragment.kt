/*
 * Base fragment that only carries a media path, kept in its arguments; the picture and video
 * fragments both extend it.
 */
package com.selnedex.event.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

open class PicVideoFragment(var path: String) : Fragment() {
    // The path goes in the arguments, which the framework restores when it recreates the fragment.
    init { arguments = Bundle().apply { putString("path", path) } }
}
