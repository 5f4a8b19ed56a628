/*
 * A fragment's view binding, bound to the fragment's view on first read through the binding
 * class's static bind(View).
 */
package com.selnedex.message.preview.utils

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<VB : ViewBinding>(private val clazz: Class<VB>) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        return binding ?: (clazz.getMethod("bind", android.view.View::class.java)
            .invoke(null, thisRef.requireView()) as VB).also { binding = it }
    }
}
