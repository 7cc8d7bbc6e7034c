// Stand-in for XStateController (cn.droidlover.xstatecontroller.XStateController), written from its callers.
package cn.droidlover.xstatecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout that switches between its content (the children given in XML) and a loading
 * view. The content shows until c() is called.
 */
public class XStateController extends FrameLayout {

    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;

    public XStateController(Context context) {
        super(context);
    }

    public XStateController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XStateController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    /** Sets the loading view, hidden until c() is called. */
    public void a(View view) {
        if (loadingView != null) {
            removeView(loadingView);
        }
        loadingView = view;
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the content and hides the loading view. */
    public void f() {
        for (View v : contentViews) {
            v.setVisibility(VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    /** Shows the loading view in place of the content. */
    public void c() {
        if (loadingView == null) {
            return;
        }
        for (View v : contentViews) {
            v.setVisibility(GONE);
        }
        loadingView.setVisibility(VISIBLE);
    }
}
