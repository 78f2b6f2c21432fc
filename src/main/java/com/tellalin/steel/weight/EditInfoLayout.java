/*
 * A form row view that shows a caption on the left, an input field on the right and an optional
 * divider line. It inflates its layout into itself and binds the child views with ButterKnife. It
 * then styles those views from the EditInfoLayout XML attributes, and anything not set falls back
 * to a default. Callers read the typed text and set either side through the three public methods.
 */
package com.tellalin.steel.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellalin.steel.R;

public class EditInfoLayout extends ConstraintLayout {

    @BindView(R.id.tv_left)
    public TextView tvLeft;

    @BindView(R.id.et_right)
    public EditText etRight;

    @BindView(R.id.line)
    public View line;

    public EditInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.weight_edit_info, this, true);
        // The inflate call passes attachToRoot true, so it returns this layout itself, and the
        // bind step fills tvLeft, etRight and line from its children.
        ButterKnife.bind(view);

        //1.初始化自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditInfoLayout);

        //分别获取 view 中的标题 标题颜色 标题大小 提示文字 输入文字大小 分割线可见性（按属性下标读取）
        String leftText = typedArray.getString(R.styleable.EditInfoLayout_leftText);
        // If the attribute is absent, the colour falls back to gray3. The size falls back to 15sp,
        // converted to pixels with the current display density.
        int leftTextColor = typedArray.getColor(R.styleable.EditInfoLayout_leftTextColor, getResources().getColor(R.color.gray3));
        float leftTextSize = typedArray.getDimension(R.styleable.EditInfoLayout_leftTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));

        String rightHint = typedArray.getString(R.styleable.EditInfoLayout_rightHint);
        float rightHintSize = typedArray.getDimension(R.styleable.EditInfoLayout_rightHintSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        // The visibility is read as a dimension and cast to int. The default of 0 equals
        // View.VISIBLE, so the divider shows unless the attribute says otherwise.
        int lineVisibility = (int) typedArray.getDimension(R.styleable.EditInfoLayout_lineVisibility, 0);

        line.setVisibility(lineVisibility);
        // A missing or empty attribute makes getString return null or "", and either case shows
        // the placeholder caption instead.
        tvLeft.setText(TextUtils.isEmpty(leftText) ? "标题" : leftText);
        // getDimension already returns pixels, so the size is applied in PX units to avoid a
        // second sp scaling.
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        tvLeft.setTextColor(leftTextColor);

        etRight.setHint(TextUtils.isEmpty(rightHint) ? "请输入" : rightHint);
        etRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightHintSize);

        //3.调佣完后进行回收系统resource，便于资源的重复使用
        typedArray.recycle();
    }

    /**
     * Returns the live contents of the input field as a String, or "" when nothing has been typed.
     */
    public String getText() {
        return etRight.getText().toString();
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setRightText(String text) {
        etRight.setText(text);
    }
}
