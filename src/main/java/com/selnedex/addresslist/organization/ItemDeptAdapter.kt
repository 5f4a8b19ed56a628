/*
 * Binds Department rows for a selectable list built on BaseSelectItemAdapter. Each row shows the
 * department name with a count. Depending on showType, it may also show a checkbox whose state and
 * enabled flag come from the base class's isDeptChecked and isDeptEnabled. Row taps go to
 * onItemClickListener unless the row's checkbox is checked. Checkbox changes go to onDepCheckClick
 * with the bound Department.
 */
package com.selnedex.addresslist.organization

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.selnedex.addresslist.databinding.ItemDepartmentBinding
import com.selnedex.common.base.ItemViewHolder
import com.selnedex.common.business.select.BaseSelectItemAdapter
import com.selnedex.common.network.bean.Department

class ItemDeptAdapter(context: Context, showType: Int, checkedId: Int?, checkedCode: String?, lifecycleOwner: LifecycleOwner) :
    BaseSelectItemAdapter<Department>(showType, checkedId, checkedCode, lifecycleOwner) {

    /**
     * Used only to get a LayoutInflater in onCreateViewHolder.
     */
    private val mContext = context

    @SuppressLint("")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding as ItemDepartmentBinding
        val userBean = mDatas[position]
        // The count follows isDepartment: 0 picks userTotalNum and any other value picks
        // deviceTotalNum. For example, name Sales with a count of 3 shows Sales(3), and with a
        // count of 0 shows just Sales.
        val num:Int = if(userBean.isDepartment == 0) userBean.userTotalNum else userBean.deviceTotalNum
        binding.tvContent.text = if(num == 0){
            userBean.name
        }else{
            "${userBean.name}(${num})"
        }
        // A checked row shows a toast saying a checked department cannot be opened to its
        // sub-departments, and the click is dropped.
        holder.itemView.setOnClickListener {
            if(binding.cbCheck.isChecked){
                ToastUtils.showShort("选中状态不能进入下级部门")
                return@setOnClickListener
            }
            onItemClickListener?.onItemClick(position)
        }
        // showType 0 and 4 hide the checkbox; every other value wires it up and shows it.
        when (showType) {
            0,
            4 -> {
                binding.cbCheck.visibility = View.GONE
            }
            else -> {
                // The listener is attached before isChecked is assigned, so that assignment can
                // call onDepCheckClick for this row when the state changes.
                binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                    onDepCheckClick(buttonView, isChecked,mDatas[position])
                }
                binding.cbCheck.isChecked = isDeptChecked(mDatas[position].code)
                // isDeptEnabled is given the code and userTotalNum, whichever count the label
                // shows.
                binding.cbCheck.isEnabled = isDeptEnabled(mDatas[position].code,mDatas[position].userTotalNum)
                binding.cbCheck.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ItemDepartmentBinding.inflate(LayoutInflater.from(mContext),parent,false))
    }
}
