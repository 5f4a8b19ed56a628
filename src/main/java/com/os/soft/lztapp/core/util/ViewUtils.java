/*
 * Builds chat message views from a JSON content string and applies app-wide tweaks to XUI widgets.
 * Each generalMsg method parses the content with Gson into a HashMap, fills a layout from it and
 * attaches click and optional long-click listeners. A file click goes through gotoPreview, an
 * image click opens WebViewActivity directly, and a voice click plays through MediaManager while
 * running an AnimationDrawable. centerText and titleTxtBold change existing views in place and
 * return nothing.
 */
package com.os.soft.lztapp.core.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.gson.Gson;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.core.audio.MediaManager;
import com.os.soft.lztapp.ui.activity.WebViewActivity;
import com.os.soft.lztapp.util.DisplayFormatUtil;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import app.util2.ObjectConverter;
import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Locale;

/**
 * 视图工具类（只包含适用于应用级别的视图方法）
 */
public class ViewUtils {

	/**
	 * Private constructor, because every member is static.
	 */
	private ViewUtils() {
	}

	public static void centerText(XUICommonListItemView groupListItem) {
		// 隐藏右侧附加视图
		groupListItem.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_NONE);

		LinearLayout group_list_item_textContainer = (LinearLayout) groupListItem.findViewById(R.id.group_list_item_textContainer);
		Space space = new Space(groupListItem.getContext());
		// Zero width with weight 1 makes the Space take all the leftover horizontal width in the
		// container.
		LinearLayout.LayoutParams layoutParamsWW = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParamsWW.weight = 1;
		space.setLayoutParams(layoutParamsWW);
		// Index 0 puts the Space ahead of the existing text children, so that leftover width sits
		// before them.
		group_list_item_textContainer.addView(space, 0);

		// 更改提示信息颜色
		TextView group_list_item_textView = (TextView) groupListItem.findViewById(R.id.group_list_item_textView);
		group_list_item_textView.setTextColor(Color.RED);

	}
	/**
	 * 生成聊天附件
	 *
	 * @param context
	 */
	public static LinearLayout generalMsgFile(final Activity context, String content, long createTime, View.OnLongClickListener onLongClickListener) {

		// content例子:{url:'files.example/getfile?id=',name:'测试文件.doc',size:255}
		Gson jsonGson = new Gson();
		// Parsing into a raw HashMap makes Gson turn every JSON number into a Double, which is why
		// the numeric fields below are cast to Double.
		final HashMap<String, Object> contentMap = jsonGson.fromJson(content, HashMap.class);

		// Inflated with a null parent, so the layout's root params only apply once the caller adds
		// the view to a container.
		final LinearLayout layoutFile = (LinearLayout) context.getLayoutInflater().inflate(R.layout.my_msg_file_item, null);
		TextView contentTxt = (TextView) layoutFile.findViewById(R.id.txtContent);
		TextView descTxt = (TextView) layoutFile.findViewById(R.id.txtDesc);
		final String name = ObjectConverter.toText(contentMap.get("name"), "未知文件");
		// Null when the key is absent; it is passed on unchanged to gotoPreview.
		final String url = (String) contentMap.get("url");
		String size = "";
		String sizeDesc = "";
		if (contentMap.containsKey("size")) {
			Double sizeDoubleTemp = (Double) contentMap.get("size");
			// The raw byte count is truncated, so 255.7 becomes "255"; without a size key the
			// preview gets an empty string.
			size = Long.toString((long) sizeDoubleTemp.doubleValue());
			sizeDesc = DisplayFormatUtil.formatFileSize(sizeDoubleTemp);// 文件大小显示
		}
		// Copied into a final local so the anonymous click listener can capture it.
		final String finalSize = size;
		contentTxt.setText(name);
		descTxt.setText(sizeDesc);

		// 文件过期时间
		TextView tvfileTimeTv = (TextView) layoutFile.findViewById(R.id.fileTimeTv);
		// 文件已经在服务器存储多久时间
		int diddatev = (int) ((AppUtil.getCurrentServerTime() - createTime) / 86400000);
		// A createTime later than server time would give a negative age; clamping shows the full
		// 180 days left.
		if (diddatev < 0) {
			diddatev = 0;
		}
		// 文件过期判断条件：180天
		final boolean isExpired = diddatev > 180 ? true : false;
		if (isExpired) {
			tvfileTimeTv.setText("文件已过期");
		} else {
			tvfileTimeTv.setText("文件还有" + (180 - diddatev) + "天过期");
		}

		ImageView iconView = (ImageView) layoutFile.findViewById(R.id.imgIcon);
		// The match is on the lowercased name without a dot, so "Report.PDF" matches and so would
		// "mypdf"; unmatched names keep the layout's default icon.
		if (name.toLowerCase(Locale.ROOT).endsWith("pdf")) {
			iconView.setImageResource(R.drawable.filetype_pdf);
		} else if (name.toLowerCase(Locale.ROOT).endsWith("xls") || name.toLowerCase(Locale.ROOT).endsWith("xlsx")) {
			iconView.setImageResource(R.drawable.filetype_xls);
		} else if (name.toLowerCase(Locale.ROOT).endsWith("ppt") || name.toLowerCase(Locale.ROOT).endsWith("pptx")) {
			iconView.setImageResource(R.drawable.filetype_ppt);
		} else if (name.toLowerCase(Locale.ROOT).endsWith("doc") || name.toLowerCase(Locale.ROOT).endsWith("docx")) {
			iconView.setImageResource(R.drawable.filetype_word);
		} else if (name.toLowerCase(Locale.ROOT).endsWith("zip")) {
			iconView.setImageResource(R.drawable.filetype_zip);
		} else if (name.toLowerCase(Locale.ROOT).endsWith("png") || name.toLowerCase(Locale.ROOT).endsWith("jpg") || name.toLowerCase(Locale.ROOT).endsWith("jpeg")) {
			iconView.setImageResource(R.drawable.filetype_image);
		}

		layoutFile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// isExpired was fixed when the view was built, so a bubble that stays on screen
				// past the limit still opens the preview.
				if (isExpired) {
					Toasty.info(layoutFile.getContext(), "文件已过期").show();
				} else {
					gotoPreview(name, url, finalSize);
				}

			}
		});
		if (onLongClickListener != null) {
			layoutFile.setOnLongClickListener(onLongClickListener);
		}

		return layoutFile;
	}

	/**
	 * 生成聊天图片
	 */
	public static LinearLayout generalMsgImg(final Context context, String content, View.OnLongClickListener onLongClickListener) {

		Gson jsonGson = new Gson();
		HashMap<String, Object> contentMap = jsonGson.fromJson(content, HashMap.class);
		// Missing or unparsable dimensions become 0 and are filled in further down.
		int thumbWOld = ObjectConverter.toInt(contentMap.get("thumbW"), 0);
		int thumbHOld = ObjectConverter.toInt(contentMap.get("thumbH"), 0);
		String thumbUrlOld = ObjectConverter.toText(contentMap.get("thumbUrl"));
		final String realUrlOld = ObjectConverter.toText(contentMap.get("url"));

		// 动态调整图片显示宽高
		int width = DensityUtils.getScreenWidth(context);
		int height = DensityUtils.getScreenHeight(context);
		// Caps the thumbnail at 40% of screen width and 30% of screen height.
		int wMax = (int) (width * 0.4);
		int hMax = (int) (height * 0.3);
		// Scales in integer steps while keeping the aspect ratio. On a 1080x1920 screen, wMax=432
		// and hMax=576, so 800x600 first becomes 432x324 and then passes the height check
		// unchanged.
		if (thumbWOld > wMax) {
			thumbHOld = thumbHOld * wMax / thumbWOld;
			thumbWOld = wMax;
		}
		if (thumbHOld > hMax) {
			thumbWOld = thumbWOld * hMax / thumbHOld;
			thumbHOld = hMax;
		}

		// Runs after scaling, so a missing width or height fills the whole cap box.
		if (thumbWOld == 0) {
			thumbWOld = wMax;
		}
		if (thumbHOld == 0) {
			thumbHOld = hMax;
		}

		// 显示缩略图
		LinearLayout layoutImg = new LinearLayout(context);

		RadiusImageView imageView = new RadiusImageView(context);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(thumbWOld, thumbHOld));
		layoutImg.addView(imageView);

		// 没有缩略图时使用原图地址
		String imgUrl = TextUtils.isEmpty(thumbUrlOld) || "\"\"".equals(thumbUrlOld) ? realUrlOld : thumbUrlOld;
		GlideUrl glideUrl = ImageUtil.glideUrl(imgUrl);
		// If no GlideUrl comes back, nothing is loaded and the view stays empty.
		if (glideUrl != null) {
			// override decodes at the cap size, and centerCrop then fills the view's own scaled
			// size.
			Glide.with(context).load(glideUrl).placeholder(R.drawable.msg_def_pic).override(wMax, hMax).centerCrop().into(imageView);
		}

		layoutImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				try {
					// Opens the full image url, not the thumbnail; any exception is dropped, so a
					// failed open does nothing.
					WebViewActivity.openPrePage(realUrlOld, "img", DisplayFormatUtil.generateUuid(), "");
				} catch (Exception e) {
				}
			}
		});

		if (onLongClickListener != null) {
			layoutImg.setOnLongClickListener(onLongClickListener);
		}

		return layoutImg;
	}

	/**
	 * 生成语音聊天框
	 */
	public static LinearLayout generalMsgSound(final Activity context, String content, boolean isMe, View.OnLongClickListener onLongClickListener) {

		Gson jsonGson = new Gson();
		final HashMap<String, Object> contentMap = jsonGson.fromJson(content, HashMap.class);

		final LinearLayout layoutFile = (LinearLayout) context.getLayoutInflater().inflate(R.layout.my_msg_history_sounditem, null);
		TextView txtSecondsv = (TextView) layoutFile.findViewById(R.id.txtSeconds);

		final String url = (String) contentMap.get("url");
		String seconds = "";
		if (contentMap.containsKey("duration")) {
			Double duration = (Double) contentMap.get("duration");
			// The duration is truncated and a quote mark is added as the seconds sign, so 12.9
			// shows as 12".
			seconds = (int) duration.doubleValue() + "\"";
		}
		txtSecondsv.setText(seconds);

		layoutFile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Taps are ignored while MediaManager reports any sound playing, not just this
				// bubble's.
				if (MediaManager.isPLaying()) {
					return ;
				}

				Activity ac = context;
				// The completion callback finds this bubble's icon again and resets its animation
				// to the first frame.
				MediaManager.playSound(url, false, new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						AnimationDrawable anim = null;
						if (isMe) {
							ImageView imgMe = (ImageView) layoutFile.findViewById(R.id.imgMe);
							anim = (AnimationDrawable) imgMe.getDrawable();
						} else {
							ImageView imgYou = (ImageView) layoutFile.findViewById(R.id.imgYou);
							anim = (AnimationDrawable) imgYou.getDrawable();

						}
						anim.stop();
						anim.selectDrawable(0);
					}
				}, ac);

				// The animation starts after playSound returns, on the icon that matches isMe; it
				// assumes that icon's drawable is an AnimationDrawable.
				AnimationDrawable anim = null;
				if (isMe) {
					ImageView imgMe = (ImageView) layoutFile.findViewById(R.id.imgMe);
					anim = (AnimationDrawable) imgMe.getDrawable();
				} else {
					ImageView imgYou = (ImageView) layoutFile.findViewById(R.id.imgYou);
					anim = (AnimationDrawable) imgYou.getDrawable();
				}
				anim.start();
			}
		});
		if (onLongClickListener != null) {
			layoutFile.setOnLongClickListener(onLongClickListener);
		}

		// Only one icon is ever visible, and the text colour follows the sender side.
		if (isMe) {
			layoutFile.findViewById(R.id.imgMe).setVisibility(View.VISIBLE);
			layoutFile.findViewById(R.id.imgYou).setVisibility(View.GONE);
			txtSecondsv.setTextColor(Color.WHITE);
		} else {
			layoutFile.findViewById(R.id.imgMe).setVisibility(View.GONE);
			layoutFile.findViewById(R.id.imgYou).setVisibility(View.VISIBLE);
			txtSecondsv.setTextColor(Color.BLACK);
		}

		return layoutFile;
	}

	/**
	 * 附件预览 与 文档打开
	 *
	 * @param name
	 * @param url
	 * @param size
	 */
	public static void gotoPreview(String name, String url, String size) {

		// Lowercases with the default locale, while generalMsgFile uses Locale.ROOT.
		String contentName2 = name.toLowerCase();

		// pdf and every unmatched extension keep this document type.
		String formatType = "ntkoIM";// ntkoIM文档 video视频 audio音频 img图片

		if (contentName2.endsWith("pdf")) {
			formatType = "ntkoIM";
		} else if (contentName2.endsWith("mp4") || contentName2.endsWith("avi") || contentName2.endsWith("mp4") || contentName2.endsWith("avi")) {
			formatType = "video";
		} else if (contentName2.endsWith("mp3") || contentName2.endsWith("mpeg") || contentName2.endsWith("wma") || contentName2.endsWith("aac") || contentName2.endsWith("wav")) {
			formatType = "audio";
		} else if (contentName2.endsWith("jpg") || contentName2.endsWith("jpeg") || contentName2.endsWith("png") || contentName2.endsWith("peg")) {
			formatType = "img";
		}

		try {
			// Unlike the image click, this passes the display name and size; exceptions are
			// dropped silently.
			WebViewActivity.openPrePage(url, formatType, DisplayFormatUtil.generateUuid(), name, size);
		} catch (Exception e) {
		}
	}

	/**
	 * 递归查找TitleBar，处理标题文本的权重（更粗）和大小
	 * 
	 * @param root
	 */
	public static void titleTxtBold(ViewGroup root) {
		// Walks the tree depth-first, but does not descend into a TitleBar once it has found one.
		int childCount = root.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = root.getChildAt(i);
			if (childAt instanceof TitleBar) {
				TitleBar titleBar = (TitleBar) childAt;
				titleBar.setTitleBold(true);
				titleBar.setSubTitleBold(true);
				// 18 dp is converted to pixels for the current screen density.
				titleBar.setTitleSize(DensityUtils.dp2px(18.0F));

			} else if (childAt instanceof ViewGroup) {
				titleTxtBold((ViewGroup) childAt);
			}
		}
	}

}
