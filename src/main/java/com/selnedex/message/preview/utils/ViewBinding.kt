/*
 * Creates ViewBinding instances through reflection. The Activity and Dialog versions wrap creation
 * in lazy, so the first property access inflates the binding and sets it as the content view. The
 * Fragment version delegates to FragmentBindingDelegate.
 */
package com.selnedex.message.preview.utils

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

inline fun <reified VB: ViewBinding> Fragment.bindView(): FragmentBindingDelegate<VB> {
    return FragmentBindingDelegate(VB::class.java)
}

inline fun <reified VB: ViewBinding> Activity.inflate(): Lazy<VB> {
    return lazy {
        val vb = inflateBinding<VB>(this.layoutInflater)
        setContentView(vb.root)
        vb
    }
}

/**
 * Reified VB lets the code call the binding class's static inflate(LayoutInflater); a class
 * without that method throws NoSuchMethodException.
 */
inline fun <reified VB: ViewBinding> inflateBinding(layoutInflater: LayoutInflater) =
    VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB

inline fun <reified VB: ViewBinding> Dialog.inflate(): Lazy<VB> {
    return lazy {
        val vb = inflateBinding<VB>(this.layoutInflater)
        setContentView(vb.root)
        vb
    }
}
