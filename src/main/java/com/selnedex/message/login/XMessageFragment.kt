/*
 * Hosts a two-page screen with a message list and an address book, and sets it up only after a
 * login event arrives. onCreate requests runtime and overlay permissions and styles the activity
 * window. onCreateView subscribes the fragment to the default EventBus, and onDestroyView
 * unsubscribes it, so a view built again subscribes again. A successful XMsgLoginEvent builds the
 * pager, the tab buttons and the add button. The add button opens a top-right menu dialog, and the
 * two tab-styling methods keep the tab highlight in step with the selected page.
 */
package com.selnedex.message.login

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.mellera.router.HRouter
import com.mellera.router.annotation.RouterPage
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.FragmentXMessageEntry2Binding
import com.selnedex.chat.databinding.MainTopDialogBinding
import com.selnedex.common.base.BaseFragment
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.router.event.XMsgLoginEvent
import com.selnedex.common.utils.JsonUtils
import com.selnedex.common.utils.PermissionUtilsEx
import statusbar.StatusBarHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouterPage(path = ["/xmessage/fragment"])
class XMessageFragment : BaseFragment<FragmentXMessageEntry2Binding, BaseViewModel<*>>() {
    override fun getViewModel(): BaseViewModel<*> {
        return ViewModelProvider(this).get(BaseViewModel::class.java)
    }

    override fun getBindingVariable(): Int {
        return BR.`_all`
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_x_message_entry2
    }

    override fun initView() {

    }

    /**
     * Created on the first tap of the add button and reused after that, so the dialog's layout and
     * click handlers are set up only once.
     */
    private var mDialog: Dialog? = null
    /**
     * Built once per fragment instance, so the callback registered in initPermission is attached
     * to this same request object.
     */
    private val permissionUtils =
        PermissionUtils.permission("STORAGE", "CAMERA", "LOCATION", "MICROPHONE", "PHONE")


    private fun initDialogClick(binding: MainTopDialogBinding) {
        val layGroup = binding.layGroup
        // Only the first child of layGroup gets a handler. It closes the menu, then opens the
        // address list activity with type 1 and a maxMemberCount looked up under
        // "groupMemberLimit". Nothing is opened if the fragment has no context.
        layGroup.getChildAt(0).setOnClickListener {
            mDialog?.dismiss()
            context?.let {
                DefaultUriRequest(it, "/xmessage/address/list/activity")
                    .putExtra("type", 1)
                    .putExtra("maxMemberCount", SPUtils.getInstance().getInt("groupMemberLimit"))
                    .start()
            }
        }
    }

    private fun initPermission() {
        permissionUtils.callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
            }

            override fun onDenied() {
            }
        })
        permissionUtils.request()
        // The overlay permission is requested separately from the runtime groups, and only when it
        // is not already granted.
        if (!PermissionUtilsEx.isGrantedDrawOverlays()) {
            PermissionUtilsEx.requestDrawOverlays( object : PermissionUtils.SimpleCallback {
                override fun onGranted() {

                }

                override fun onDenied() {
                    // Checks the grant again before showing the toast, so the warning appears only
                    // if the overlay permission is still missing when the callback runs.
                    if (!PermissionUtilsEx.isGrantedDrawOverlays()) {
                        ToastUtils.showShort("未开启悬浮窗权限,会影响后续功能使用")
                    }
                }
            })
        }
    }

    private fun initTitle() {
        mBindings.tvAdd.setOnClickListener {
            // Passes the tapped view's bottom edge so that showMenuDialog can place the menu just
            // below the add button.
            showMenuDialog(it.bottom)
        }
    }

    private fun initViewPager() {
        mBindings.fragmentPager.offscreenPageLimit = 0
        val list: MutableList<Fragment> = ArrayList(2)
        val bundle = Bundle()
        // Both pages are obtained by router path and share the same empty Bundle. The list order
        // sets the page index: 0 is the message list and 1 is the address book.
        list.add(HRouter.callMethod("/xmessage/message/list", bundle) as Fragment)
        list.add(HRouter.callMethod("/xmessage/address/list/fragment", bundle) as Fragment)

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED, and
        // the other page stays at STARTED.
        mBindings.fragmentPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return list.size
            }

            override fun getItem(position: Int): Fragment {
                return list[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return if (position == 0) "消息" else "通讯录"
            }
        }
        mBindings.fragmentPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Index 0 highlights the message tab, and any other index highlights the address book
            // tab, so swipes and tab taps show the same styling.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    onMessageChoose()
                } else {
                    onAddressBookChoose()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }
    /**
     * Removes the background from the message tab and gives the filled background to the address
     * book tab. This is the mirror of onMessageChoose.
     */
    @SuppressLint("ResourceAsColor")
    private fun onAddressBookChoose() {
        mBindings.tvMessageTab.background = null
        mBindings.tvMessageTab.setTextColor(resources.getColor(R.color.black))
        mBindings.tvAddressBookTab.background = resources.getDrawable(R.drawable.bg_tab_button)
        mBindings.tvAddressBookTab.setTextColor(resources.getColor(R.color.white))

    }
    @SuppressLint("ResourceAsColor")
    private fun onMessageChoose() {
        mBindings.tvMessageTab.background = resources.getDrawable(R.drawable.bg_tab_button)
        mBindings.tvMessageTab.setTextColor(resources.getColor(R.color.white))
        mBindings.tvAddressBookTab.background = null
        mBindings.tvAddressBookTab.setTextColor(resources.getColor(R.color.black))
    }

    private fun showMenuDialog(bottom: Int) {
        // The dialog is built only while mDialog is null. If there is no context, it stays null,
        // and the setup is attempted again on the next tap.
        if (null == mDialog) {
            mDialog = context?.let {
                Dialog(it, R.style.dialog_style)
            }
            val inflate = DataBindingUtil.inflate<MainTopDialogBinding>(
                LayoutInflater.from(context), R.layout.dialog_main_top_menu, null, false
            )
            mDialog?.setContentView(inflate.root)
            initDialogClick(inflate)
            val window = mDialog?.window
            window?.setGravity(Gravity.TOP or Gravity.END)
            val attributes = window?.attributes
            // With TOP|END gravity, x is measured from the right edge and y from the top. The
            // dialog therefore sits at the button's bottom minus SizeUtils.dp2px(16.0f), inset by the same
            // amount from the right.
            attributes?.y = bottom - SizeUtils.dp2px(16.0f)
            attributes?.x = SizeUtils.dp2px(16.0f)
        }
        mDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPermission()
        // Runs in onCreate, before any view exists, so the window style is already applied when
        // the layout is first drawn.
        StatusBarHelper.setStatusBarTransparent(
            activity, true, true
        )
        StatusBarHelper.setLightStatusBar(activity, true)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Registration happens here, so a sticky login event that was posted earlier is delivered
        // right away. At that point the bindings returned by super.onCreateView are available.
        EventBus.getDefault().register(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Because the subscription is sticky, the last login event posted is replayed on registration,
     * and MAIN mode runs the view setup on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public fun receiveLoginEvent(event: XMsgLoginEvent) {
        Log.e("ISeeTest", "receiveLoginEvent: ${JsonUtils.serialize(event)}")
        // A failed login leaves the pager, the tabs and the add button without an adapter or
        // listeners.
        if (event.isSuccess) {
            // Switches to a white status bar with dark icons once the logged-in screen is shown.
            activity?.window?.statusBarColor =context?.getColor(R.color.white)!!
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            initViewPager()
            initTitle()
            // A tab tap sets the highlight itself and then moves the pager, which also calls
            // onPageSelected whenever the page actually changes.
            mBindings.tvMessageTab.setOnClickListener {
                onMessageChoose()
                mBindings.fragmentPager.currentItem = 0
            }
            mBindings.tvAddressBookTab.setOnClickListener {
                onAddressBookChoose()
                mBindings.fragmentPager.currentItem = 1
            }

        }

    }
}
