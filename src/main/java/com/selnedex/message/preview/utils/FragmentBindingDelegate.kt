/*
 * A fragment's view binding, bound to the fragment's current view on first read through the
 * binding class's static bind(View), and dropped when that view is destroyed.
 */
package com.selnedex.message.preview.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<VB : ViewBinding>(private val clazz: Class<VB>) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        val view = thisRef.requireView()
        binding?.let { if (it.root === view) return it }
        return (clazz.getMethod("bind", android.view.View::class.java)
            .invoke(null, view) as VB).also {
                binding = it
                thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        binding = null
                    }
                })
            }
    }
}
