/*
 * Configurable title bar inflated into this RelativeLayout. Its center slot holds text or a logo,
 * and it has left and right image buttons plus a right-side text. Visibility flags and icons come
 * from XML attributes read once in initView, and the public setters change them later. The center
 * text and center logo exclude each other: each setter that shows one hides the other. Setting the
 * right text hides the right logo.
 */
package io.dcloud.H5074A4C4.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H5074A4C4.R;

public class TitleBarCustomView extends RelativeLayout {
	
	public RelativeLayout titleBar;

	public TextView centerTextView;  //中间文字
	public ImageButton centerLogoButton; //中间图片
	public ImageButton leftLogoButton;  //左侧返回图标
	public TextView rightTextView; //右侧文字
	public ImageButton rightLogoButton; //右侧按钮

	public boolean showCenterText; //是否显示中间文字
	public boolean showCenterLogo;  //是否显示中间logo
	public boolean showLeftLogo;  //是否显示左侧按钮
	public boolean showRightLogo;  //是否显示右侧按钮

	public int leftLogoRes;  //左侧按钮图标
	public int rightLogoRes;  //右侧按钮图标
	public int centerLogoRes;  //中间图标

	/**
	 * Both shorter constructors chain to the three-argument one, so initView runs once per
	 * instance. A null attrs leaves every attribute at its default.
	 */
	public TitleBarCustomView(Context context) {
		this(context,null);
	}
	public TitleBarCustomView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public TitleBarCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context,attrs);
	}
	
	public final void initView(Context context, AttributeSet attrs) {
		View rov = inflate(context, R.layout.titlebar_custom, this);
		titleBar = rov.findViewById(R.id.rl_titlebar_custom);
		centerTextView = rov.findViewById(R.id.tv_titlebar_custom_center);
		centerLogoButton = rov.findViewById(R.id.imgBtn_titlebar_custom_center);
		leftLogoButton = rov.findViewById(R.id.imgBtn_titlebar_custom_left);
		rightTextView = rov.findViewById(R.id.imgBtn_titlebar_custom_right_textView);
		rightLogoButton = rov.findViewById(R.id.imgBtn_titlebar_custom_right);

		// Unset flags default to false, so each part starts hidden. Unset icons fall back to
		// icon_back_black for all three slots.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarCustomView);
		showCenterText = typedArray.getBoolean(R.styleable.TitleBarCustomView_titleBarShowCenterText, false);
		showCenterLogo = typedArray.getBoolean(R.styleable.TitleBarCustomView_titleBarShowCenterLogo, false);
		showLeftLogo = typedArray.getBoolean(R.styleable.TitleBarCustomView_titleBarShowLeftLogo, false);
		showRightLogo = typedArray.getBoolean(R.styleable.TitleBarCustomView_titleBarShowRightLogo, false);
		leftLogoRes = typedArray.getResourceId(R.styleable.TitleBarCustomView_titleBarLeftLogo, R.mipmap.icon_back_black);
		rightLogoRes = typedArray.getResourceId(R.styleable.TitleBarCustomView_titleBarRightLogo,R.mipmap.icon_back_black);
		centerLogoRes =  typedArray.getResourceId(R.styleable.TitleBarCustomView_titleBarCenterLogo, R.mipmap.icon_back_black);

		// The text is handled before the center logo, so with both flags true the logo wins:
		// setTitleBarLogoInCenter hides the text just shown.
		if(showCenterText){
			centerTextView.setVisibility(View.VISIBLE);
		} else {
			centerTextView.setVisibility(View.GONE);
		}
		if(showCenterLogo) {
			setTitleBarLogoInCenter(centerLogoRes);
			centerLogoButton.setVisibility(View.VISIBLE);
		} else {
			centerLogoButton.setVisibility(View.GONE);
		}
		if(showLeftLogo) {
			setTitleBarLogoInLeft(leftLogoRes);
			leftLogoButton.setVisibility(View.VISIBLE);
		} else {
			leftLogoButton.setVisibility(View.GONE);
		}

		if(showRightLogo) {
			setTitleBarLogoInRight(rightLogoRes);
			rightLogoButton.setVisibility(View.VISIBLE);
		} else {
			rightLogoButton.setVisibility(View.GONE);
		}
		// Recycled only after every value is read. The array must not be touched afterwards.
		typedArray.recycle();
	}

	/**
	 * 设置中间TextView的text
	 * @param centerText
	 */
	public void setTextViewTextInCenter(String centerText){
		// Null is ignored, but an empty string still shows the empty text view and hides the
		// center logo.
		if(centerText != null) {
			centerTextView.setText(centerText);
			centerTextView.setVisibility(VISIBLE);
			if (centerLogoButton.getVisibility() != GONE) centerLogoButton.setVisibility(GONE);
		}
	}


	/**
	 * 设置中间TextView是否可见
	 * @param isVisible
	 */
	public void setTextViewTextInCenterVisibility(boolean isVisible){
		// Showing the text also hides the center logo. Hiding the text leaves the logo as it is.
		if(centerTextView != null) {
			if(isVisible){
				centerTextView.setVisibility(VISIBLE);
				centerLogoButton.setVisibility(GONE);
			} else {
				centerTextView.setVisibility(GONE);
			}
		}
	}


	/**
	 * 设置右侧TextView的text
	 * @param rightText
	 */
	public void setTextViewTextInRight(String rightText){
		// Null is ignored. Otherwise the text is shown and the right logo hidden, each guarded
		// against a missing view.
		if(rightText != null) {
			if(rightTextView != null) {
				rightTextView.setText(rightText);
				rightTextView.setVisibility(VISIBLE);
			}
			if(rightLogoButton != null) {
				if (rightLogoButton.getVisibility() != GONE) rightLogoButton.setVisibility(GONE);
			}
		}
	}

	/**
	 * 设置中间TextView的文字大小
	 * @param textSize
	 */
	public void setTextViewTextSizeInCenter(float textSize){
		if(centerTextView != null) {
			// The size is read as scaled pixels, the default unit of TextView.setTextSize.
			centerTextView.setTextSize(textSize);
		}
	}


	/**
	 * 设置TitabBar背景
	 * 
	 */
	public void setTitleBarBackgroundColor(int color) {
		// Any exception from setting the color is printed and swallowed.
		try {
			titleBar.setBackgroundColor(color);			
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}


	/**
	 * 设置中间logo
	 * @param logoRes
	 */
	public void setTitleBarLogoInCenter(int logoRes) {
		// Shows the given drawable, then hides the center text so only one center item is visible.
		// Errors are printed, not thrown.
		try {
			if(centerLogoButton != null) {
				centerLogoButton.setImageResource(logoRes);
				centerLogoButton.setVisibility(VISIBLE);
			}
			if(centerTextView.getVisibility() != GONE) centerTextView.setVisibility(GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置中间logo是否可见
	 * @param isVisible
	 */
	public void setTitleBarLogoInCenterVisibility(boolean isVisible) {
		if(centerLogoButton != null) {
			if(isVisible){
				centerLogoButton.setVisibility(VISIBLE);
				centerTextView.setVisibility(GONE);
			} else {
				centerLogoButton.setVisibility(GONE);
			}
		}
	}


	/**
	 * Setting an icon also makes the button visible, whatever the showLeftLogo attribute said.
	 */
	public void setTitleBarLogoInLeft(int logoRes) {
		try {
			if(leftLogoButton != null) {
				leftLogoButton.setImageResource(logoRes);
				leftLogoButton.setVisibility(VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置左侧logo是否可见
	 * @param isVisible
	 */
	public void setTitleBarLogoInLeftVisibility(boolean isVisible) {
		if(leftLogoButton != null) {
			if(isVisible){
				leftLogoButton.setVisibility(VISIBLE);
			} else {
				leftLogoButton.setVisibility(GONE);
			}
		}
	}


	/**
	 * Makes the right button visible with the new icon and leaves rightTextView as it is.
	 */
	public void setTitleBarLogoInRight(int logoRes) {
		try {
			if(rightLogoButton != null) {
				rightLogoButton.setImageResource(logoRes);
				rightLogoButton.setVisibility(VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置右侧logo是否可见
	 * @param isVisible
	 */
	public void setTitleBarLogoInRightVisibility(boolean isVisible) {
		// Changes only the right button, never the right text.
		if(rightLogoButton != null) {
			if(isVisible){
				rightLogoButton.setVisibility(VISIBLE);
			} else {
				rightLogoButton.setVisibility(GONE);
			}
		}
	}
}
