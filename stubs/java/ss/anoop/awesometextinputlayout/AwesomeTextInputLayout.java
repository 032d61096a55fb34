package ss.anoop.awesometextinputlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the outlined text-input container: a plain frame around its field.
 */
public class AwesomeTextInputLayout extends FrameLayout {
    public AwesomeTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
