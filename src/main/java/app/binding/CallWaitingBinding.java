/*
 * Declares the view fields of a call waiting screen: a top bar with the call number and a drop
 * control, a video surface with an overlay view, a waiting-reason label, and microphone and video
 * buttons. A subclass supplies every view once through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvirex.sdk.otf.OpenGLTextureView;

public abstract class CallWaitingBinding extends ViewDataBinding {
  @NonNull
  public final TextView dropCall;
  @NonNull
  public final FrameLayout flTopBar;
  @NonNull
  public final OpenGLTextureView glVideo;
  @NonNull
  public final ImageButton ibWaitingRoomMic;
  @NonNull
  public final ImageButton ibWaitingRoomVideo;
  @NonNull
  public final TextView tvCallNumber;
  @NonNull
  public final TextView tvWaitingReason;
  @NonNull
  public final View vVideoLayer;
  /**
   * Passes the component, root and observed-field count to the base class, then stores each view.
   * The subclass must pass arguments in this parameter order.
   */
  public CallWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dropCall, FrameLayout flTopBar, OpenGLTextureView glVideo,
      ImageButton ibWaitingRoomMic, ImageButton ibWaitingRoomVideo, TextView tvCallNumber,
      TextView tvWaitingReason, View vVideoLayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropCall = dropCall;
    this.flTopBar = flTopBar;
    this.glVideo = glVideo;
    this.ibWaitingRoomMic = ibWaitingRoomMic;
    this.ibWaitingRoomVideo = ibWaitingRoomVideo;
    this.tvCallNumber = tvCallNumber;
    this.tvWaitingReason = tvWaitingReason;
    this.vVideoLayer = vVideoLayer;
  }

}
