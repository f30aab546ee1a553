package com.bravano.vvportal.viewer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import helper.ViewTextHelper;

import cn.touchv.app.R;

public class GoodsResourceDetailButton extends RelativeLayout {

    @BindView(R.id.tv_goods_btn)
    TextView title;

    @BindView(R.id.iv_goods_print)
    TextView printbtn;

    @BindView(R.id.iv_goods_btn)
    ImageView icon;

    public GoodsResourceDetailButton(Context context) {
        super(context);
        initView(context);
    }

    public GoodsResourceDetailButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsResourceDetailButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the children directly under this layout, which becomes their parent, then binds them,
     * so that a button built in code has its fields too.
     */
    protected void initView(Context context) {
        View.inflate(context, R.layout.layout_goods_recources, this);
        ButterKnife.bind(this);
    }

    /**
     * Binds again when the button is inflated from XML; the children are those that initView bound.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setText(String text) {
        ViewTextHelper.setText(title, text);
    }
}
