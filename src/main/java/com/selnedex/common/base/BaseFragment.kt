/*
 * Base fragment that gets the view model in onCreate, inflates a data-binding layout in
 * onCreateView, and binds the two in onViewCreated before it calls initView. Because of this
 * order, initView can use both mBindings and mViewModel.
 */
package com.selnedex.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel<*>> : Fragment() {
    lateinit var mBindings: B;
    lateinit var mViewModel: VM;

    abstract fun getLayoutId(): Int
    abstract fun getBindingVariable(): Int
    abstract fun getViewModel(): VM


    /**
     * Though typed as nullable, this throws instead of returning null if called before
     * onCreateView has set the lateinit binding.
     */
    open fun getViewDataBinding(): B? {
        return mBindings
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = getViewModel();
    }

    override fun onCreateView(
          inflater: LayoutInflater, container: ViewGroup?,
          savedInstanceState: Bundle?
    ): View? {

        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself. The unchecked cast assumes the layout's generated binding class is B.
        mBindings = DataBindingUtil.inflate<ViewDataBinding>(
              inflater,
              getLayoutId(),
              container,
              false
        ) as B
        return mBindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       super.onViewCreated(view, savedInstanceState)
        mBindings.setVariable(getBindingVariable(), mViewModel)
        // With a lifecycle owner set, LiveData used in binding expressions updates the views.
        mBindings.lifecycleOwner = this
        mBindings.executePendingBindings()
        initView()
    }
    abstract fun initView()


}
