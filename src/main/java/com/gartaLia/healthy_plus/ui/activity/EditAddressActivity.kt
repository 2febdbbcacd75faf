/*
 * Lets the user edit an existing address or create a new one, then hands the result back through
 * EventBus. initData reads the page type from the intent extras and, in edit mode, fills the form
 * from a parcelable AddressBean. Tapping the area field opens a cached bottom dialog with three
 * linked wheels built from the Provinces.json asset. Confirming the dialog writes the chosen names
 * into both the area text and the shared address object. The top-bar save action then copies the
 * other text fields into that object, posts an AddressEvent with the page type and closes the
 * screen.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.aigestudio.wheelpicker.WheelPicker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Province
import com.gartaLia.healthy_plus.event.AddressEvent
import com.gartaLia.healthy_plus.net.entity.AddressBean
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import com.gartalia.baselibrary.utils.FileUtils
import com.gartalia.baselibrary.widget.BottomDialogView
import kotlinx.android.synthetic.main.activity_edit_address.*
import org.greenrobot.eventbus.EventBus

class EditAddressActivity : BaseActivity<NoViewModel, ViewDataBinding>() {
    /**
     * Defaults to 1 when no extras arrive; 1 means edit and any other value means add, and the
     * value travels in the AddressEvent.
     */
    var pageType = 1
    /**
     * Shared by initData, the dialog confirm and the save handler; in add mode province, city and
     * area keep their AddressBean defaults unless the dialog is confirmed.
     */
    var address = AddressBean()
    /**
     * Cached after first use so the JSON parsing and wheel wiring run once; later taps reshow the
     * same wheels at their last positions.
     */
    private var dialog: BottomDialogView? = null
    override fun layoutId(): Int {
        return R.layout.activity_edit_address
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Save only copies name, detail and phone from the fields; province, city and area come
        // from the loaded bean or the dialog confirm.
        setRightText("保存", View.OnClickListener {
            address.name = et_name.text.toString()
            address.detail = et_detail.text.toString()
            address.phone = et_phone.text.toString()
            EventBus.getDefault().post(AddressEvent(pageType, address))
            finish()
        })
        et_area.setOnClickListener {
            showProvinces()
        }
    }

    override fun initData() {
        val bundle = intent.extras
        if (bundle != null) {
            pageType = bundle.getInt(TYPE_KEY, 1)
        }
        if (pageType == 1) {// 编辑
            // Edit mode needs both the extras bundle and the ADDRESS_KEY parcelable, otherwise the
            // !! throws.
            address = bundle?.getParcelable<AddressBean>(ADDRESS_KEY)!!
            setTopBarTitle("编辑地址")
            et_name.setText(address.name)
            et_phone.setText(address.phone)
            // The three parts are joined with no separator, the same format the dialog confirm
            // writes.
            et_area.text = address.province + address.city + address.area
            et_detail.setText(address.detail)
        } else {
            setTopBarTitle("添加地址")
        }
    }

    /**
     * 省市区选择
     */
    private fun showProvinces() {
        if (dialog != null) {
            dialog!!.show()
            return
        }
        val view = layoutInflater.inflate(R.layout.dialog_provinces, null)
        dialog = BottomDialogView(this, view, true, true)
        val tv_confirm = view.findViewById<TextView>(R.id.tv_confirm)
        val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        val wheel_province = view.findViewById<WheelPicker>(R.id.wheel_province)
        val wheel_city = view.findViewById<WheelPicker>(R.id.wheel_city)
        val wheel_area = view.findViewById<WheelPicker>(R.id.wheel_area)
        // Each Province holds a name and a city list, and each city holds a name and an area list,
        // indexed below by wheel position.
        val provinces = Gson().fromJson<ArrayList<Province>>(
            FileUtils.readAssetFile(this, "Provinces.json"),
            object : TypeToken<ArrayList<Province?>?>() {}.type
        )
        wheel_province.data = provinces
        // Seeds the city and area wheels from the first province and its first city, matching the
        // province wheel's starting position 0.
        wheel_city.data = provinces[0].city
        wheel_area.data = provinces[0].city[0].area
        tv_confirm.setOnClickListener {
            // Joins the picked names by index; for example, wheel positions 2, 0 and 3 give
            // provinces[2].name + provinces[2].city[0].name + provinces[2].city[0].area[3].
            et_area.text =
                provinces[wheel_province.currentItemPosition].name + provinces[wheel_province.currentItemPosition].city[wheel_city.currentItemPosition].name +
                        provinces[wheel_province.currentItemPosition].city[wheel_city.currentItemPosition].area[wheel_area.currentItemPosition]
            // the address saved carries what was picked, not only the text shown
            address.province = provinces[wheel_province.currentItemPosition].name
            address.city = provinces[wheel_province.currentItemPosition].city[wheel_city.currentItemPosition].name
            address.area = provinces[wheel_province.currentItemPosition].city[wheel_city.currentItemPosition].area[wheel_area.currentItemPosition]
            dialog?.dismiss()
        }
        tv_cancel.setOnClickListener { dialog?.dismiss() }
        wheel_province.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelScrolled(offset: Int) {}
            override fun onWheelSelected(position: Int) {
                // A new province resets the city wheel to 0 and reloads areas from that province's
                // first city, so the city and area indices used on confirm stay within the new
                // lists.
                wheel_city.data = provinces[position].city
                wheel_city.selectedItemPosition = 0
                wheel_area.data = provinces[wheel_province.currentItemPosition].city[0].area
            }

            override fun onWheelScrollStateChanged(state: Int) {}
        })
        wheel_city.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelScrolled(offset: Int) {}
            override fun onWheelSelected(position: Int) {
                // Only the area list follows a city change; the province index is read live from
                // its wheel.
                wheel_area.data = provinces[wheel_province.currentItemPosition].city[position].area
            }

            override fun onWheelScrollStateChanged(state: Int) {}
        })
        dialog?.show()
    }

    companion object {
        /**
         * Intent extra keys read by initData.
         */
        const val TYPE_KEY = "type"
        const val ADDRESS_KEY = "address"
    }
}
