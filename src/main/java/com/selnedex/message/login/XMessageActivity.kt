/*
 * Hosts a two-page screen: a message list and an address-book list, both obtained as fragments
 * from router routes and shown in a ViewPager. The two tab labels and the pager stay in step. Tab
 * clicks restyle the tabs and switch the page, while the page-change listener restyles them after
 * swipes, so onMessageChoose and onAddressBookChoose are the only places that set tab appearance.
 * The title bar's add button opens a menu dialog anchored to the top of the window, built once and
 * then reused. The menu's first entry opens the address-list activity with a member limit.
 */
package com.selnedex.message.login

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.mellera.router.HRouter
import com.mellera.router.annotation.RouterUri
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.FragmentXMessageEntry2Binding
import com.selnedex.chat.databinding.MainTopDialogBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.base.BaseViewModel
import statusbar.StatusBarHelper

@RouterUri(path = ["/xmessage/activity"])
class XMessageActivity : BaseActivity<FragmentXMessageEntry2Binding, BaseViewModel<*>>() {

    /**
     * Created lazily on the first add-button click and kept for the activity's life, so the dialog
     * is inflated and positioned only once.
     */
    private var mDialog: Dialog? = null

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_x_message_entry2
    }

    override fun getViewModel(): BaseViewModel<*> {
        return ViewModelProvider(this).get(BaseViewModel::class.java)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        StatusBarHelper.setStatusBarTransparent(this, true, true)
        StatusBarHelper.setLightStatusBar(this, true)

    }

    private fun initView() {
        initViewPager()
        initTitle()
        // Restyles first, then changes the page; if the page really changes, onPageSelected
        // restyles again with the same result.
        mBinding.tvMessageTab.setOnClickListener {
            onMessageChoose()
            mBinding.fragmentPager.currentItem = 0
        }
        mBinding.tvAddressBookTab.setOnClickListener {
            onAddressBookChoose()
            mBinding.fragmentPager.currentItem = 1
        }
        mBinding.tvBack.visibility = View.VISIBLE
    }

    private fun initTitle() {
        mBinding.tvBack.setOnClickListener {
            finish()
        }
        mBinding.tvAdd.setOnClickListener {
            // it.bottom is the add button's bottom edge in its parent's coordinates and becomes
            // the dialog's vertical offset.
            showMenuDialog(it.bottom)
        }
    }

    private fun showMenuDialog(viewBottom: Int) {
        // Only the first call builds and positions the dialog; later calls just show it again, so
        // a different viewBottom has no effect after that.
        if (mDialog == null) {
            mDialog = Dialog(this, R.style.dialog_style)
            val binding = DataBindingUtil.inflate<MainTopDialogBinding>(
                LayoutInflater.from(this), R.layout.dialog_main_top_menu, null, false
            )
            mDialog?.setContentView(binding.root)
            initDialogClick(binding)
            mDialog?.window?.apply {
                // With TOP or END gravity, the layout params x and y are offsets from the window's
                // top and end edges, not absolute positions.
                setGravity(Gravity.TOP or Gravity.END)
                val attr = attributes
                attr?.apply {
                    // For example, a button bottom of 150 with SizeUtils.dp2px(16f) returning 40 gives y =
                    // 110; x uses the same value, measured inward from the end edge.
                    y = viewBottom - SizeUtils.dp2px(16f)
                    x = SizeUtils.dp2px(16f)
                }
            }
        }
        mDialog?.show()
    }

    private fun initDialogClick(binding: MainTopDialogBinding) {
        // Only the first child of layGroup gets a listener; it dismisses the menu before routing
        // so the dialog is not left showing over the new screen.
        binding.layGroup.getChildAt(0).setOnClickListener {
            mDialog?.dismiss()
            // Starts the address-list activity with type 1 and, as maxMemberCount, whatever
            // SPUtils.getInstance().getInt returns for "groupMemberLimit".
            DefaultUriRequest(this, "/xmessage/address/list/activity")
                .putExtra(
                    "type",
                    1
                )
                .putExtra("maxMemberCount", SPUtils.getInstance().getInt("groupMemberLimit"))
                .start()
        }
    }

    private fun initViewPager() {
        mBinding.fragmentPager.offscreenPageLimit = 0
        // Insertion order defines the indices the tabs rely on: index 0 is the message list and
        // index 1 is the address list.
        val fragments = ArrayList<Fragment>(2)
        val messageFragmentExtrasBundle = Bundle()
        // Both routes receive the same empty Bundle instance, and each must return a non-null
        // Fragment, or the cast throws.
        val messageFragment =
            HRouter.callMethod("/xmessage/message/list", messageFragmentExtrasBundle) as Fragment
        fragments.add(messageFragment)
        val groupFragment = HRouter.callMethod("/xmessage/address/list/fragment", messageFragmentExtrasBundle) as Fragment
        fragments.add(groupFragment)
        mBinding.fragmentPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return fragments.size
                }

                // FragmentPagerAdapter calls getItem only when no fragment is already attached for
                // that position, so after recreation the restored fragments are shown instead of
                // these instances.
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return if (position == 0) "消息" else "通讯录"
                }
            }
        mBinding.fragmentPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(positon: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Handles swipes as well as tab clicks; every position other than 0 is styled as the
            // address-book tab.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    onMessageChoose()
                } else {
                    onAddressBookChoose()
                }
            }

            override fun onPageScrollStateChanged(position: Int) {

            }
        })
    }

    /**
     * The two choose methods mirror each other: the selected tab gets bg_tab_button and white
     * text, and the other gets no background and black text.
     */
    @SuppressLint("ResourceAsColor")
    private fun onAddressBookChoose() {
        mBinding.tvMessageTab.background = null
        mBinding.tvMessageTab.setTextColor(resources.getColor(R.color.black))
        mBinding.tvAddressBookTab.background = resources.getDrawable(R.drawable.bg_tab_button)
        mBinding.tvAddressBookTab.setTextColor(resources.getColor(R.color.white))
    }

    @SuppressLint("ResourceAsColor")
    private fun onMessageChoose() {
        mBinding.tvMessageTab.background = resources.getDrawable(R.drawable.bg_tab_button)
        mBinding.tvMessageTab.setTextColor(resources.getColor(R.color.white))
        mBinding.tvAddressBookTab.background = null
        mBinding.tvAddressBookTab.setTextColor(resources.getColor(R.color.black))
    }
}
