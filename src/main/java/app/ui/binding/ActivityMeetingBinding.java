/*
 * Wraps the layout R.layout.activity_meeting_lzt in an object that exposes its FrameLayout root
 * and eighteen required child views as typed final fields. inflate and inflateAndAttach inflate
 * the layout and pass the root to bind. bind can also be called on a view that was inflated
 * elsewhere. bind looks the child ids up in a fixed order and builds the binding only when every
 * one is found. Otherwise it throws a NullPointerException that names the first id it could not
 * find. The object holds no state beyond these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.os.soft.lztapp.ui.view.PictureCellView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import uni.UNI0A9200E.R;

/**
 * Each instance pairs one root FrameLayout with the eighteen child views that bind found under it.
 * The references are final and set only by the constructor, so a binding never switches to another
 * view tree, and each new inflation needs a new binding.
 */
public final class ActivityMeetingBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, narrowed to FrameLayout. getRoot hands it
     * back, and it is the top of the tree that the other fields live under.
     */
    @NonNull public final FrameLayout rootLayout;

    @NonNull public final LinearLayout firstIconLayout;
    @NonNull public final ImageView addImage;
    @NonNull public final RadiusImageView iconImage;
    @NonNull public final ImageView collapseImage;
    /**
     * Declared as a plain View, so an element of any view type that carries layBg satisfies the
     * lookup; callers that need a subtype must cast it themselves.
     */
    @NonNull public final View background;
    @NonNull public final LinearLayout iconGroup;
    @NonNull public final LinearLayout opBottom;
    @NonNull public final LinearLayout opTop;
    @NonNull public final LinearLayout singleLayout;
    /**
     * smallVideo and targetVideo share the PictureCellView type and come from mySmallVideo and
     * targetVideo. Because the types match, the compiler does not catch the two being swapped in
     * the constructor call.
     */
    @NonNull public final PictureCellView smallVideo;
    @NonNull public final LinearLayout secondIconLayout;
    @NonNull public final TextView subTitle;
    @NonNull public final PictureCellView targetVideo;
    @NonNull public final LinearLayout thirdIconLayout;
    /**
     * Typed as Chronometer rather than TextView, like topText. The txtCenter element in the layout
     * must be a Chronometer or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull public final Chronometer centerText;
    @NonNull public final TextView jobText;
    @NonNull public final TextView personNameText;
    @NonNull public final Chronometer topText;

    public ActivityMeetingBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull LinearLayout firstIconLayout,
            @NonNull ImageView addImage,
            @NonNull RadiusImageView iconImage,
            @NonNull ImageView collapseImage,
            @NonNull View background,
            @NonNull LinearLayout iconGroup,
            @NonNull LinearLayout opBottom,
            @NonNull LinearLayout opTop,
            @NonNull LinearLayout singleLayout,
            @NonNull PictureCellView smallVideo,
            @NonNull LinearLayout secondIconLayout,
            @NonNull TextView subTitle,
            @NonNull PictureCellView targetVideo,
            @NonNull LinearLayout thirdIconLayout,
            @NonNull Chronometer centerText,
            @NonNull TextView jobText,
            @NonNull TextView personNameText,
            @NonNull Chronometer topText
    ) {
        this.rootLayout = rootLayout;
        this.firstIconLayout = firstIconLayout;
        this.addImage = addImage;
        this.iconImage = iconImage;
        this.collapseImage = collapseImage;
        this.background = background;
        this.iconGroup = iconGroup;
        this.opBottom = opBottom;
        this.opTop = opTop;
        this.singleLayout = singleLayout;
        this.smallVideo = smallVideo;
        this.secondIconLayout = secondIconLayout;
        this.subTitle = subTitle;
        this.targetVideo = targetVideo;
        this.thirdIconLayout = thirdIconLayout;
        this.centerText = centerText;
        this.jobText = jobText;
        this.personNameText = personNameText;
        this.topText = topText;
    }

    /**
     * Satisfies ViewBinding with a covariant FrameLayout return type, so callers need no cast to
     * use FrameLayout methods.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Shorthand for inflateAndAttach with no parent and no attaching. With a null parent the
     * inflater builds no LayoutParams from the root's layout_ attributes.
     */
    @NonNull
    public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ActivityMeetingBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it only supplies LayoutParams for the
        // root. Attaching separately below keeps the inflated root as the value handed to bind,
        // because inflating with attachToRoot true would return the parent instead.
        View view = inflater.inflate(R.layout.activity_meeting_lzt, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. parent must then be non-null, or this call
            // throws NullPointerException before any binding is built.
            parent.addView(view);
        }
        // Binding happens after attaching, so if the layout lacks a required id, the view is
        // already inside parent when bind throws.
        return bind(view);
    }

    /**
     * Resolves the eighteen children as a chain of nested null checks, and each lookup runs only
     * after the previous one succeeded. The constructor is reached only from the innermost branch;
     * every other path falls through to the throw at the end.
     */
    @NonNull
    public static ActivityMeetingBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so when a check fails it still holds the id that
        // was just missing, which the error message below uses.
        int id = R.id.firstIconLay;
        // findChildViewById returns null when nothing under view has the id. Because it is
        // generic, assigning its result to a LinearLayout inserts a cast that throws
        // ClassCastException if the view found is of another type.
        LinearLayout firstIconLayout = ViewBindings.findChildViewById(view, id);
        if (firstIconLayout != null) {
            id = R.id.imgAdd;
            ImageView addImage = ViewBindings.findChildViewById(view, id);
            if (addImage != null) {
                id = R.id.imgIcon;
                RadiusImageView iconImage = ViewBindings.findChildViewById(view, id);
                if (iconImage != null) {
                    id = R.id.imgShouqi;
                    ImageView collapseImage = ViewBindings.findChildViewById(view, id);
                    if (collapseImage != null) {
                        id = R.id.layBg;
                        View background = ViewBindings.findChildViewById(view, id);
                        if (background != null) {
                            id = R.id.layIconGroup;
                            LinearLayout iconGroup = ViewBindings.findChildViewById(view, id);
                            if (iconGroup != null) {
                                id = R.id.layOpBottom;
                                LinearLayout opBottom = ViewBindings.findChildViewById(view, id);
                                if (opBottom != null) {
                                    id = R.id.layOpTop;
                                    LinearLayout opTop = ViewBindings.findChildViewById(view, id);
                                    if (opTop != null) {
                                        id = R.id.laySingle;
                                        LinearLayout singleLayout = ViewBindings.findChildViewById(view, id);
                                        if (singleLayout != null) {
                                            id = R.id.mySmallVideo;
                                            PictureCellView smallVideo = ViewBindings.findChildViewById(view, id);
                                            if (smallVideo != null) {
                                                id = R.id.secIconLay;
                                                LinearLayout secondIconLayout = ViewBindings.findChildViewById(view, id);
                                                if (secondIconLayout != null) {
                                                    id = R.id.subTitle;
                                                    TextView subTitle = ViewBindings.findChildViewById(view, id);
                                                    if (subTitle != null) {
                                                        id = R.id.targetVideo;
                                                        PictureCellView targetVideo = ViewBindings.findChildViewById(view, id);
                                                        if (targetVideo != null) {
                                                            id = R.id.thirdIconLay;
                                                            LinearLayout thirdIconLayout = ViewBindings.findChildViewById(view, id);
                                                            if (thirdIconLayout != null) {
                                                                id = R.id.txtCenter;
                                                                Chronometer centerText = ViewBindings.findChildViewById(view, id);
                                                                if (centerText != null) {
                                                                    id = R.id.txtJob;
                                                                    TextView jobText = ViewBindings.findChildViewById(view, id);
                                                                    if (jobText != null) {
                                                                        id = R.id.txtPersonName;
                                                                        TextView personNameText = ViewBindings.findChildViewById(view, id);
                                                                        if (personNameText != null) {
                                                                            id = R.id.txtTop;
                                                                            Chronometer topText = ViewBindings.findChildViewById(view, id);
                                                                            if (topText != null) {
                                                                                // The root cast runs last, after every child has
                                                                                // been found. A layout whose top element is not a
                                                                                // FrameLayout fails here with ClassCastException
                                                                                // rather than with the missing-view error.
                                                                                return new ActivityMeetingBinding(
                                                                                        (FrameLayout)view,
                                                                                        firstIconLayout,
                                                                                        addImage,
                                                                                        iconImage,
                                                                                        collapseImage,
                                                                                        background,
                                                                                        iconGroup,
                                                                                        opBottom,
                                                                                        opTop,
                                                                                        singleLayout,
                                                                                        smallVideo,
                                                                                        secondIconLayout,
                                                                                        subTitle,
                                                                                        targetVideo,
                                                                                        thirdIconLayout,
                                                                                        centerText,
                                                                                        jobText,
                                                                                        personNameText,
                                                                                        topText
                                                                                );
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if firstIconLay and imgAdd are found but imgIcon is not, id equals R.id.imgIcon
        // here, and getResourceName turns it into the package:type/entry form ending in
        // id/imgIcon.
        String missingId = view.getResources().getResourceName(id);
        // The method throws instead of returning null, so callers get either a complete binding or
        // none at all, never a partly filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
