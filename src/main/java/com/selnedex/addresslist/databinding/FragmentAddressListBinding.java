package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.addresslist.R;
import com.selnedex.common.widget.NextItemView;
import com.selnedex.common.widget.SearchEditText;

public abstract class FragmentAddressListBinding extends ViewDataBinding {

	/**
	 * Kept as a Boolean so it can be null before any value is set; FragmentAddressListBindingImpl
	 * assigns it in setIsSelect.
	 */
	@Bindable
	public Boolean mIsSelect;

	@NonNull
	public final NextItemView externalContacts;
	@NonNull
	public final ImageView ivDial;
	@NonNull
	public final NextItemView layCamera;
	@NonNull
	public final NextItemView layCommon;
	@NonNull
	public final NextItemView layDevice;
	@NonNull
	public final NextItemView layOrg;
	@NonNull
	public final NextItemView layPublic;
	@NonNull
	public final NextItemView layTalkDev;
	@NonNull
	public final LinearLayout lyBottom;
	@NonNull
	public final RecyclerView rvContactList;
	@NonNull
	public final RecyclerView rvNav;
	@NonNull
	public final TextView tvCancel;
	@NonNull
	public final AppCompatCheckedTextView tvCheck;
	@NonNull
	public final TextView tvContact;
	@NonNull
	public final SearchEditText tvSearch;
	@NonNull
	public final TextView tvSure;
	@NonNull
	public final TextView tvTitle;

	/**
	 * Each view goes into the field of the same name. FragmentAddressListBindingImpl passes them
	 * from its mapped array in this parameter order, so a view added to the layout needs a
	 * parameter here and a matching argument there.
	 */
	public FragmentAddressListBinding(Object _bindingComponent, View _root, int _localFieldCount, NextItemView externalContacts, ImageView ivDial, NextItemView layCamera, NextItemView layCommon, NextItemView layDevice, NextItemView layOrg, NextItemView layPublic, NextItemView layTalkDev, LinearLayout lyBottom, RecyclerView rvContactList, RecyclerView rvNav, TextView tvCancel, AppCompatCheckedTextView tvCheck, TextView tvContact, SearchEditText tvSearch, TextView tvSure, TextView tvTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.externalContacts = externalContacts;
		this.ivDial = ivDial;
		this.layCamera = layCamera;
		this.layCommon = layCommon;
		this.layDevice = layDevice;
		this.layOrg = layOrg;
		this.layPublic = layPublic;
		this.layTalkDev = layTalkDev;
		this.lyBottom = lyBottom;
		this.rvContactList = rvContactList;
		this.rvNav = rvNav;
		this.tvCancel = tvCancel;
		this.tvCheck = tvCheck;
		this.tvContact = tvContact;
		this.tvSearch = tvSearch;
		this.tvSure = tvSure;
		this.tvTitle = tvTitle;
	}

	/**
	 * FragmentAddressListBindingImpl stores the value, marks it dirty and schedules a rebind; the
	 * views change later, in executeBindings.
	 */
	public abstract void setIsSelect(@Nullable Boolean isSelect);

	@Nullable
	public Boolean getIsSelect() {
		return mIsSelect;
	}


	@NonNull
	public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Default-component overload. The layout is inflated under root and is attached only when
		// attachToRoot is true.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent view and never attaches.
		return inflate(inflater,  DataBindingUtil.getDefaultComponent());
	}
	/**
	 * This version is deprecated. Use {@link #inflate(LayoutInflater)}
	 */
	@Deprecated
	@NonNull
	public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		return ViewDataBinding.<FragmentAddressListBinding>inflateInternal(inflater, R.layout.fragment_address_list, null, false, bindingComponent);
	}
	/**
	 * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
	 */
	@Deprecated
	@NonNull
	public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return ViewDataBinding.<FragmentAddressListBinding>inflateInternal(inflater, R.layout.fragment_address_list, root, attachToRoot, bindingComponent);
	}


	/**
	 * Creates a binding over a view already inflated from fragment_address_list, using the default
	 * component.
	 */
	public static FragmentAddressListBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	/**
	 * This version is deprecated. Use {@link #bind(View)}
	 */
	@Deprecated
	public static FragmentAddressListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Looks up the binding for this layout id and casts the result to this type.
		return (FragmentAddressListBinding) bind(bindingComponent, view, R.layout.fragment_address_list);
	}
}
