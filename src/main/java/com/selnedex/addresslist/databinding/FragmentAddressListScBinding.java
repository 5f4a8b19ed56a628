package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class FragmentAddressListScBinding extends ViewDataBinding {

	/**
	 * A Boolean, so it can stay null until set; getIsSelect returns it without unboxing.
	 */
	@Bindable
	public Boolean mIsSelect;

	@NonNull
	public final NextItemView externalContacts;
	@NonNull
	public final FrameLayout flTitle;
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
	public final LinearLayout lyTop;
	@NonNull
	public final RecyclerView rvContactList;
	@NonNull
	public final RecyclerView rvNav;
	/**
	 * Typed as plain View, so only View methods are available on it without a cast.
	 */
	@NonNull
	public final View statusBarView;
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
	 * Each view goes into the same-named field. Parameters are ordered by field name, and a
	 * subclass must pass its mapped views in exactly this order.
	 */
	public FragmentAddressListScBinding(Object _bindingComponent, View _root, int _localFieldCount, NextItemView externalContacts, FrameLayout flTitle, ImageView ivDial, NextItemView layCamera, NextItemView layCommon, NextItemView layDevice, NextItemView layOrg, NextItemView layPublic, NextItemView layTalkDev, LinearLayout lyBottom, LinearLayout lyTop, RecyclerView rvContactList, RecyclerView rvNav, View statusBarView, TextView tvCancel, AppCompatCheckedTextView tvCheck, TextView tvContact, SearchEditText tvSearch, TextView tvSure, TextView tvTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.externalContacts = externalContacts;
		this.flTitle = flTitle;
		this.ivDial = ivDial;
		this.layCamera = layCamera;
		this.layCommon = layCommon;
		this.layDevice = layDevice;
		this.layOrg = layOrg;
		this.layPublic = layPublic;
		this.layTalkDev = layTalkDev;
		this.lyBottom = lyBottom;
		this.lyTop = lyTop;
		this.rvContactList = rvContactList;
		this.rvNav = rvNav;
		this.statusBarView = statusBarView;
		this.tvCancel = tvCancel;
		this.tvCheck = tvCheck;
		this.tvContact = tvContact;
		this.tvSearch = tvSearch;
		this.tvSure = tvSure;
		this.tvTitle = tvTitle;
	}

	public abstract void setIsSelect(@Nullable Boolean isSelect);

	@Nullable
	public Boolean getIsSelect() {
		return mIsSelect;
	}


	/**
	 * Default-component overload. The layout is attached to root only when attachToRoot is true.
	 */
	@NonNull
	public static FragmentAddressListScBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FragmentAddressListScBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater,  DataBindingUtil.getDefaultComponent());
	}
	/**
	 * This version is deprecated. Use {@link #inflate(LayoutInflater)}
	 */
	@Deprecated
	@NonNull
	public static FragmentAddressListScBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflates with no parent view and never attaches.
		return ViewDataBinding.<FragmentAddressListScBinding>inflateInternal(inflater, R.layout.fragment_address_list_sc, null, false, bindingComponent);
	}
	/**
	 * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
	 */
	@Deprecated
	@NonNull
	public static FragmentAddressListScBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// Every inflate overload ends here or in the one above, both passing
		// R.layout.fragment_address_list_sc to inflateInternal.
		return ViewDataBinding.<FragmentAddressListScBinding>inflateInternal(inflater, R.layout.fragment_address_list_sc, root, attachToRoot, bindingComponent);
	}


	/**
	 * Creates a binding over a view already inflated from fragment_address_list_sc, using the
	 * default component.
	 */
	public static FragmentAddressListScBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	/**
	 * This version is deprecated. Use {@link #bind(View)}
	 */
	@Deprecated
	public static FragmentAddressListScBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Looks up the binding for this layout id and casts the result to this type.
		return (FragmentAddressListScBinding) bind(bindingComponent, view, R.layout.fragment_address_list_sc);
	}
}
