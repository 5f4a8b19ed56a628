/*
 * Implements the NPQ info binding by recording changed values in a bit mask and pushing only those
 * values into the views on the next binding pass. Each setter stores its value, sets its own bit
 * under the instance lock and requests a rebind. executeBindings then takes and clears the mask
 * and updates the matching TextViews. Bit 0x40 stands for a full refresh: invalidateAll sets it,
 * and every check in executeBindings includes it, so all six values are written. The isAudio bit
 * also controls whether the frame-rate and resolution rows are shown.
 */
package com.selnedex.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.BR;
import com.selnedex.common.R;

public class DialogNpqInfoBindingImpl extends DialogNpqInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the three label views, which are found by id, to slots 8 to 10 of the bindings
        // array; mapBindings fills the root at slot 0 and slots 1 to 7 from the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cLossFraction_label, 8);
        sViewsWithIds.put(R.id.rttUs_label, 9);
        sViewsWithIds.put(R.id.bitRate_label, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bits: 0x1 resolution, 0x2 bitRate, 0x4 isAudio, 0x8 cLossFraction, 0x10 frameRate, 0x20
     * rttUs, 0x40 everything. The mask starts with every bit set, so hasPendingBindings is true
     * even before the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public DialogNpqInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 11 slots: the root, seven bound views and the three id-only labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogNpqInfoBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Slot order differs from parameter order; bitRate comes from slot 3 and bitRateLabel from
        // slot 10. A layout change therefore means rechecking every index here.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[9]);
        // Clears the tag on each bound view and on the root; the labels in slots 8 to 10, found by
        // id, are not touched.
        this.bitRate.setTag(null);
        this.cLossFraction.setTag(null);
        this.frameRate.setTag(null);
        this.frameRateLabel.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resolution.setTag(null);
        this.resolutionLabel.setTag(null);
        this.rttUs.setTag(null);
        // Records this binding on the root, then schedules a first pass so every view gets its
        // initial value, including VISIBLE for the audio-dependent rows.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x40 alone already satisfies every mask in
            // executeBindings and makes any pending single bits redundant.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id changes nothing and returns false. A value of the wrong type throws
        // ClassCastException, and a null isAudio throws NullPointerException when it is unboxed.
        boolean variableSet = true;
        if (BR.resolution == variableId) {
            setResolution((String) variable);
        } else if (BR.bitRate == variableId) {
            setBitRate((String) variable);
        } else if (BR.isAudio == variableId) {
            setIsAudio((Boolean) variable);
        } else if (BR.cLossFraction == variableId) {
            setCLossFraction((String) variable);
        } else if (BR.frameRate == variableId) {
            setFrameRate((String) variable);
        } else if (BR.rttUs == variableId) {
            setRttUs((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBitRate(@Nullable String Bitrate) {
        // The value is stored before the bit is set, so a pass that sees the bit also reads this
        // value; listeners registered for BR.bitRate are then notified.
        this.mBitRate = Bitrate;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bitRate);
        super.requestRebind();
    }

    @Override
    public void setCLossFraction(@Nullable String CLossFraction) {
        this.mCLossFraction = CLossFraction;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.cLossFraction);
        super.requestRebind();
    }

    @Override
    public void setFrameRate(@Nullable String FrameRate) {
        this.mFrameRate = FrameRate;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.frameRate);
        super.requestRebind();
    }

    @Override
    public void setIsAudio(boolean IsAudio) {
        this.mIsAudio = IsAudio;
        synchronized (this) {
            // Sets 0x4; executeBindings uses this bit only to recompute the visibility of the
            // frame-rate and resolution views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isAudio);
        super.requestRebind();
    }

    @Override
    public void setResolution(@Nullable String Resolution) {
        this.mResolution = Resolution;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resolution);
        super.requestRebind();
    }

    @Override
    public void setRttUs(@Nullable String RttUs) {
        this.mRttUs = RttUs;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.rttUs);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the mask under the lock means a setter that runs during this
            // pass sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String resolutionJavaLangStringNull = null;
        java.lang.String BitrateJavaLangStringNull = null;
        boolean isAudio = false;
        java.lang.String CLossFractionJavaLangStringNull = null;
        java.lang.String FrameRateJavaLangStringNull = null;
        java.lang.String RttUsJavaLangStringNull = null;
        int isAudioViewGONEViewVISIBLE = 0;

        // All six values are read on every pass, but a value is written to its view only when its
        // own bit or 0x40 is in the snapshot.
        resolutionJavaLangStringNull = this.mResolution;
        BitrateJavaLangStringNull = this.mBitRate;
        isAudio = this.mIsAudio;
        CLossFractionJavaLangStringNull = this.mCLossFraction;
        FrameRateJavaLangStringNull = this.mFrameRate;
        RttUsJavaLangStringNull = this.mRttUs;

        // Example: after setIsAudio(true) alone the snapshot is 0x4, so this block picks GONE, the
        // 0x44 block below hides the four rows, and every text check fails, leaving the text
        // unchanged.
        if ((dirtyFlags & 0x44L) != 0) {
            if ((dirtyFlags & 0x44L) != 0) {
                if (isAudio) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // video-only fields are hidden for audio
            if(isAudio == true) {
                isAudioViewGONEViewVISIBLE = View.GONE;
            } else {
                isAudioViewGONEViewVISIBLE = View.VISIBLE;
            }
        }
        // Example: after setBitRate alone the snapshot is 0x2, and 0x2 & 0x42 is nonzero, so only
        // bitRate's text is replaced.
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bitRate, BitrateJavaLangStringNull);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cLossFraction, CLossFractionJavaLangStringNull);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frameRate, FrameRateJavaLangStringNull);
        }
        // Applies the value computed above only when this mask hits; otherwise visibility stays as
        // it was.
        if ((dirtyFlags & 0x44L) != 0) {
            // Only the frame-rate and resolution pairs depend on isAudio; this code never hides
            // the bit-rate, loss-fraction or round-trip-time rows.
            this.frameRate.setVisibility(isAudioViewGONEViewVISIBLE);
            this.frameRateLabel.setVisibility(isAudioViewGONEViewVISIBLE);
            this.resolution.setVisibility(isAudioViewGONEViewVISIBLE);
            this.resolutionLabel.setVisibility(isAudioViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resolution, resolutionJavaLangStringNull);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rttUs, RttUsJavaLangStringNull);
        }
    }
}
