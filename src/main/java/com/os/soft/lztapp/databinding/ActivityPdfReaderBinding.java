/*
 * Binds the activity_pdf_reader layout to typed fields. The inflate overloads load the layout and
 * pass its root to bind. bind looks up ten views by id, and the private constructor stores them so
 * callers reach each view without findViewById. A binding is built only after every lookup
 * succeeds: it either holds all ten views, or bind throws and names the first id it could not
 * find. The layout root must be a LinearLayout, because bind casts it to that type.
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

import com.github.barteksc.pdfviewer.PDFView;
import com.os.soft.lztapp.R;

public final class ActivityPdfReaderBinding implements ViewBinding {
  /**
   * Holds the top view of the layout. It is private and reached only through getRoot, which
   * returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionPageBtnLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView firstPageBtn;

  @NonNull
  public final TextView jumpPageBtn;

  @NonNull
  public final TextView nextPageBtn;

  @NonNull
  public final TextView pageCounter;

  /**
   * Typed as the pdfviewer library's PDFView, so callers can use its page and document methods on
   * it without a cast.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView previousPageBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout toolBarLayout;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private ActivityPdfReaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionPageBtnLayout, @NonNull ImageView backBtn,
      @NonNull TextView firstPageBtn, @NonNull TextView jumpPageBtn, @NonNull TextView nextPageBtn,
      @NonNull TextView pageCounter, @NonNull PDFView pdfView, @NonNull TextView previousPageBtn,
      @NonNull TextView titleTv, @NonNull RelativeLayout toolBarLayout) {
    this.rootView = rootView;
    this.actionPageBtnLayout = actionPageBtnLayout;
    this.backBtn = backBtn;
    this.firstPageBtn = firstPageBtn;
    this.jumpPageBtn = jumpPageBtn;
    this.nextPageBtn = nextPageBtn;
    this.pageCounter = pageCounter;
    this.pdfView = pdfView;
    this.previousPageBtn = previousPageBtn;
    this.titleTv = titleTv;
    this.toolBarLayout = toolBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and the caller must add getRoot() to
   * a view hierarchy itself.
   */
  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater because, when it attaches, it returns the parent rather than
    // the new root. The parent is still passed so that the root's layout params are built for that
    // container.
    View root = inflater.inflate(R.layout.activity_pdf_reader, parent, false);
    // A true attachToParent needs a non-null parent, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfReaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findChildViewById searches the descendants of rootView and returns null when no view carries
    // the id. The checks run in this order, so if both back_btn and title_tv are absent, the error
    // names back_btn.
    missingId: {
      id = R.id.action_page_btn_layout;
      RelativeLayout actionPageBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionPageBtnLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.first_page_btn;
      TextView firstPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (firstPageBtn == null) {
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

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.previous_page_btn;
      TextView previousPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousPageBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      RelativeLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityPdfReaderBinding((LinearLayout) rootView, actionPageBtnLayout, backBtn,
          firstPageBtn, jumpPageBtn, nextPageBtn, pageCounter, pdfView, previousPageBtn, titleTv,
          toolBarLayout);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
