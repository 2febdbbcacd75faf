/*
 * Sets a TextView's typeface to the platform's default bold face.
 */
package app.base.common.util

import android.graphics.Typeface
import android.widget.TextView

/** 弹窗标题的样式：加粗。 */
fun TextView.applyTitleStyle() {
    typeface = Typeface.DEFAULT_BOLD
}
