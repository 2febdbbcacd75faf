/*
 * Lets the user swap a meal item for a food from the library. The header shows the old item's
 * energy from the "caroli" argument, and the first page of foods loads through CmsViewModel. A tap
 * posts a ChangeFoodEvent and closes the dialog.
 */
package com.gartaLia.healthy_plus.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.event.ChangeFoodEvent
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartaLia.healthy_plus.record.FoodLibraryAdapter
import com.gartalia.baselibrary.base.ViewModelFactory
import org.greenrobot.eventbus.EventBus
import java.text.NumberFormat
import kotlin.math.roundToInt

/**
 * 换食物：原来那一项的能量为参数 "caroli"；点食物库中的一种，按所填克数（不填则与原来能量相同）
 * 换掉它，以 ChangeFoodEvent 交回
 */
class ChangeFoodDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_change_food, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing or unparsable argument counts as 0 kcal, which gives 0 grams unless a weight
        // is typed.
        val caroli = arguments?.getString("caroli")?.toDoubleOrNull() ?: 0.0
        view.findViewById<TextView>(R.id.tv_caroli).text = "原食物${NumberFormat.getInstance().format(caroli)}千卡，换成："
        val amount = view.findViewById<EditText>(R.id.et_amount)
        val adapter = FoodLibraryAdapter()
        view.findViewById<RecyclerView>(R.id.rv_food).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Typed whole grams win. Otherwise grams are chosen to match the old energy, with calori
        // taken per 100 g: 200 kcal against calori 150 gives 200*100/150 = 133.3, which rounds to
        // 133.
        adapter.setOnItemClickListener { _, _, position ->
            val grams = amount.text.toString().toIntOrNull() ?: (caroli * 100 / adapter.getItem(position).calori).roundToInt()
            EventBus.getDefault().post(ChangeFoodEvent(adapter.food(position, grams, 0)))
            dismiss()
        }
        // The ViewModel is scoped to this dialog, so each dialog shown gets its own list.
        val viewModel = ViewModelProvider(this, ViewModelFactory()).get(CmsViewModel::class.java)
        viewModel.recipeBeans.observe(viewLifecycleOwner) { adapter.setList(it) }
        // Requests page 1 with an empty keyword.
        viewModel.searchRecipes(1, "")
    }
}
