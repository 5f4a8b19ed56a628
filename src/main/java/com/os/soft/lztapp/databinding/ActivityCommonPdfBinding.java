/*
 * Holds typed references to the views of the activity_common_pdf layout so callers need no lookups
 * of their own. Both inflate overloads build the view tree and pass its root to bind. bind
 * resolves sixteen child ids in a fixed order and calls the private constructor only after all of
 * them are found, so a binding never exists with a view left unset. The root and every view field
 * are final and set once, so one binding always refers to one inflated tree. A missing id makes
 * bind throw a NullPointerException that names that id.
 */
package com.os.soft.lztapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nj.wellsign.young.verticalScreen.hq.display.WSVerticalPDFView;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.ui.view.WaterMarkView;

/**
 * A view binding class for the layout activity_common_pdf.xml.
 */
public final class ActivityCommonPdfBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed RelativeLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionPageBtnLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout commentActionLayout;

  @NonNull
  public final TextView firstPageBtn;

  @NonNull
  public final ImageView imgAllClear;

  @NonNull
  public final ImageView imgEraser;

  @NonNull
  public final ImageView imgPenColor;

  @NonNull
  public final TextView jumpPageBtn;

  @NonNull
  public final TextView nextPageBtn;

  @NonNull
  public final TextView pageCounter;

  /**
   * bind assigns the lookup result straight to this type, so the view with id pdfView must be a
   * WSVerticalPDFView or a subclass, or binding fails with a ClassCastException.
   */
  @NonNull
  public final WSVerticalPDFView pdfView;

  @NonNull
  public final TextView previousPageBtn;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final ImageView selectColorBtn;

  @NonNull
  public final RelativeLayout toolBarLayout;

  @NonNull
  public final WaterMarkView waterMark;

  private ActivityCommonPdfBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionPageBtnLayout, @NonNull ImageView backBtn,
      @NonNull LinearLayout commentActionLayout, @NonNull TextView firstPageBtn,
      @NonNull ImageView imgAllClear, @NonNull ImageView imgEraser, @NonNull ImageView imgPenColor,
      @NonNull TextView jumpPageBtn, @NonNull TextView nextPageBtn, @NonNull TextView pageCounter,
      @NonNull WSVerticalPDFView pdfView, @NonNull TextView previousPageBtn,
      @NonNull TextView saveBtn, @NonNull ImageView selectColorBtn,
      @NonNull RelativeLayout toolBarLayout, @NonNull WaterMarkView waterMark) {
    this.rootView = rootView;
    this.actionPageBtnLayout = actionPageBtnLayout;
    this.backBtn = backBtn;
    this.commentActionLayout = commentActionLayout;
    this.firstPageBtn = firstPageBtn;
    this.imgAllClear = imgAllClear;
    this.imgEraser = imgEraser;
    this.imgPenColor = imgPenColor;
    this.jumpPageBtn = jumpPageBtn;
    this.nextPageBtn = nextPageBtn;
    this.pageCounter = pageCounter;
    this.pdfView = pdfView;
    this.previousPageBtn = previousPageBtn;
    this.saveBtn = saveBtn;
    this.selectColorBtn = selectColorBtn;
    this.toolBarLayout = toolBarLayout;
    this.waterMark = waterMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was handed to bind, without a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityCommonPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root and not the
    // parent; the parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_common_pdf, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, otherwise this line
      // throws a NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCommonPdfBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that could not be found.
    int id;
    // Each step writes id before it searches, so a break leaves id on the view that failed; the
    // code after this block is reached only through a break.
    missingId: {
      id = R.id.action_page_btn_layout;
      // findChildViewById searches below rootView, and the match is cast to the declared local
      // type on assignment.
      RelativeLayout actionPageBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionPageBtnLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.comment_action_layout;
      LinearLayout commentActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentActionLayout == null) {
        break missingId;
      }

      id = R.id.first_page_btn;
      TextView firstPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (firstPageBtn == null) {
        break missingId;
      }

      id = R.id.img_all_clear;
      ImageView imgAllClear = ViewBindings.findChildViewById(rootView, id);
      if (imgAllClear == null) {
        break missingId;
      }

      id = R.id.img_eraser;
      ImageView imgEraser = ViewBindings.findChildViewById(rootView, id);
      if (imgEraser == null) {
        break missingId;
      }

      id = R.id.img_pen_color;
      ImageView imgPenColor = ViewBindings.findChildViewById(rootView, id);
      if (imgPenColor == null) {
        break missingId;
      }

      id = R.id.jump_page_btn;
      TextView jumpPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpPageBtn == null) {
        break missingId;
      }

      id = R.id.next_page_btn;
      TextView nextPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextPageBtn == null) {
        break missingId;
      }

      id = R.id.page_counter;
      TextView pageCounter = ViewBindings.findChildViewById(rootView, id);
      if (pageCounter == null) {
        break missingId;
      }

      // The order of the checks decides the message: if pdfView and waterMark are both absent, the
      // exception names pdfView because it is checked first.
      id = R.id.pdfView;
      WSVerticalPDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.previous_page_btn;
      TextView previousPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousPageBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.select_color_btn;
      ImageView selectColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectColorBtn == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      RelativeLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.waterMark;
      WaterMarkView waterMark = ViewBindings.findChildViewById(rootView, id);
      if (waterMark == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws a ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ActivityCommonPdfBinding((RelativeLayout) rootView, actionPageBtnLayout, backBtn,
          commentActionLayout, firstPageBtn, imgAllClear, imgEraser, imgPenColor, jumpPageBtn,
          nextPageBtn, pageCounter, pdfView, previousPageBtn, saveBtn, selectColorBtn,
          toolBarLayout, waterMark);
    }
    // getResourceName turns the int id into its full resource name for the message. This local
    // String may share the label's name because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
