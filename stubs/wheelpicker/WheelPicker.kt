// Stands in for WheelPicker (com.aigestudio.wheelpicker), which is not served: a list the user picks one item from
// (an android.widget.ListView in single-choice mode), with the members DialogUtils and EditAddressActivity call:
// data (items shown by toString()), selectedItemPosition, currentItemPosition and the OnWheelChangeListener told of a pick.
package com.aigestudio.wheelpicker

import android.content.Context
import android.util.AttributeSet
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView

class WheelPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnWheelChangeListener {
        fun onWheelScrolled(offset: Int)
        fun onWheelSelected(position: Int)
        fun onWheelScrollStateChanged(state: Int)
    }

    private val list = ListView(context).apply { choiceMode = AbsListView.CHOICE_MODE_SINGLE }
    private var listener: OnWheelChangeListener? = null

    init {
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Only onWheelSelected is called here; the library also reports scrolling to the other two
        // methods.
        list.setOnItemClickListener { _, _, position, _ -> listener?.onWheelSelected(position) }
    }

    /** The items to pick from; the first is picked until the user picks another. New items keep the position picked
     *  (the last item where there are fewer), as the wheel does. */
    var data: List<*> = emptyList<Any>()
        set(value) {
            val kept = currentItemPosition.coerceAtMost(value.size - 1).coerceAtLeast(0)
            field = value
            list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, value.map { it.toString() })
            selectedItemPosition = kept
        }

    var selectedItemPosition: Int
        get() = currentItemPosition
        set(value) {
            list.setItemChecked(value, true)
            list.setSelection(value)
        }

    /** The item picked. */
    val currentItemPosition: Int
        get() = list.checkedItemPosition.coerceAtLeast(0)

    fun setOnWheelChangeListener(listener: OnWheelChangeListener) {
        this.listener = listener
    }
}
