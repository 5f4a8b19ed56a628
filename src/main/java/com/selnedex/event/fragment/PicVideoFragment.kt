/*
 * Base fragment that only carries a media path; the picture and video fragments both extend it.
 */
package com.selnedex.event.fragment

import androidx.fragment.app.Fragment

open class PicVideoFragment(var path: String) : Fragment()
