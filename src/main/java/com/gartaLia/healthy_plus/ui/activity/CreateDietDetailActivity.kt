/*
 * Runs a form for writing a user recipe and saves it as a draft or publishes it through
 * DietViewModel: cover image, three label groups, a food list, ordered steps with an image or
 * video each, and a remark. initView builds the food and step lists and reads the intent extras.
 * initData asks for the label groups, and only after they arrive does it wire the label pickers
 * and, when an id was passed, load the existing recipe into the form. Row adapters write edits
 * straight back into the Food and Step objects, so a save sends the shared foods and steps lists
 * as they stand. saveType tells the result observers which button was pressed, and foods picked
 * elsewhere come back through an EventBus event.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.widget.addTextChangedListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.jzvd.JzvdStd

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.dialog.DialogUtils
import com.gartaLia.healthy_plus.entity.Food
import com.gartaLia.healthy_plus.entity.Step
import com.gartaLia.healthy_plus.entity.SysLableBean
import com.gartaLia.healthy_plus.event.AddFoodEvent
import com.gartaLia.healthy_plus.net.entity.FoodBean
import com.gartaLia.healthy_plus.net.entity.RecipesDetailBean
import com.gartaLia.healthy_plus.ui.viewmodel.DietViewModel
import com.gartalia.baselibrary.base.BaseActivity

import com.gartalia.baselibrary.utils.dip2px
import com.gartalia.baselibrary.utils.GlideEngine
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.ToastUtil
import com.gartalia.baselibrary.utils.ViewUtils
import com.gartalia.baselibrary.widget.CustomPopupWindow

import kotlinx.android.synthetic.main.activity_creat_diet_detail.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateDietDetailActivity : BaseActivity<DietViewModel, ViewDataBinding>() {

    override fun layoutId(): Int = R.layout.activity_creat_diet_detail

    /**
     * Taken from the "title" extra; it is both the recipe title sent on save and the key for the
     * suggested-food request.
     */
    var title = ""

    /**
     * Empty means a new recipe: no detail is loaded and saving calls addUserRecipes. Otherwise the
     * detail is loaded and saving calls updateUserRecipe with this id.
     */
    private var recipeId = ""
    /**
     * The same instance backs foodAdapter and is passed to the view model on save, so every change
     * must be followed by an adapter notify.
     */
    private lateinit var foods: ArrayList<Food>
    /**
     * Backs stepAdapter and starts with one empty Step. Each step's position in this list becomes
     * its stepOrder when its row is bound.
     */
    private lateinit var steps: ArrayList<Step>
    private lateinit var foodAdapter: BaseQuickAdapter<Food, BaseViewHolder>
    private lateinit var stepAdapter: BaseQuickAdapter<Step, BaseViewHolder>

    /**
     * Adjustment mode. While true, each step row shows its delete and move controls, but only when
     * there are at least two steps.
     */
    var isCanEdit = false

    /**
     * Either the recipeImg string from a loaded recipe or a local file path from the picker.
     */
    var coverPath = ""//封面图片url
    /**
     * Holds the first string returned by the crowd picker, or the loaded recipe's value.
     * setTypeText reads such values as comma-separated numeric label ids.
     */
    var forPeople = ""//适用人群
    private var targetType = ""//功效
    var recipeType = ""//运动类型

    /**
     * setTypeText and initTypeSelsct index groups 0, 1 and 2 directly, so the label response must
     * hold at least three groups. Groups 0 and 2 are read two levels deep; group 1 is read one
     * level deep.
     */
    var sysLableBeans = ArrayList<SysLableBean>()//标签列表 人群 功效 运动类型

    private var detailBean : RecipesDetailBean? = null

    /**
     * Set to true; onEvent below is an EventBus subscriber.
     */
    override var isNeedEventBus = true

    override fun initView(savedInstanceState: Bundle?) {
        // The adapters are built before any observer can fire, because the observers in initData
        // touch the lateinit foods, steps and adapters.
        initFoodRecyclerView()
        initStepRecyclerView()
        // The !! throws if the caller did not supply a "title" extra.
        title = intent.getStringExtra("title")!!
        viewModel.maybeUsedList(title)

        // The "id" extra is also required. A new recipe needs an empty string, not a missing
        // extra.
        recipeId = intent.getStringExtra("id")!!

    }

    override fun initData() {

        /**
         * 获取标签列表 人群 功效 运动类型
         */
        viewModel.sysLableList(0, 0)

        // The detail request waits until the labels arrive because setTypeText looks up the
        // recipe's ids in sysLableBeans. If this LiveData emits again, the groups are appended,
        // and indexes 0 to 2 still point at the first ones.
        viewModel.sysLableList.observe(this, Observer { list ->
            sysLableBeans.addAll(list)
            initTypeSelsct()

            //根据食谱id获取食谱详情
            if (recipeId.isNotEmpty()) {
                viewModel.detailUserRecipes(recipeId)
            }
        })


        // Each emission builds a new tag list and adapter from the suggested foods.
        viewModel.maybeUsedList.observe(this, Observer { list ->
            initTagRecyclerView(list.list)
        })

        // saveType 0 (draft) shows a toast and opens the draft box; any other value only shows a
        // toast. Both paths close this screen.
        viewModel.addUserRecipes.observe(this, Observer {
            if (saveType == 0) {
                val bundle = Bundle()
                ToastUtil.shortToast("保存成功")
                startActivity(DietDraftBoxActivity::class.java, bundle)
            } else {
                ToastUtil.shortToast("发布成功")
            }
            finish()
        })

        viewModel.updateUserRecipe.observe(this, Observer {
            ToastUtil.shortToast(if (saveType == 0) "保存成功" else "发布成功")
            finish()
        })


        // Fills the form from a loaded recipe. setTypeText runs first so the three label texts and
        // check flags are set from the label groups.
        viewModel.detailUserRecipes.observe(this, Observer {
            setTypeText(it)
            detailBean = it
            et_detail.setText(it.remark)
            forPeople = it.forPeople
            targetType = it.targetType
            recipeType = it.recipeType
            //设置封面图片
            if (it.recipeImg.isNotEmpty()) {
                // When recipeImg is empty, coverPath stays empty and the add prompt stays visible.
                coverPath = it.recipeImg.toString()
                ViewUtils.gone(tv_add)
                ImageLoader.loadCommon(this, coverPath, iv)
            }
            val gson = Gson()
            // foodSet is a JSON array string parsed by Gson. A null or empty result leaves foods
            // untouched.
            val foodList: ArrayList<Food>? = gson.fromJson(it.foodSet, object : TypeToken<ArrayList<Food>>() {}.type)
            val stepList = it.recipeStepsList
            if (!foodList.isNullOrEmpty()) {
                // Loaded foods are appended after anything already in the list, such as tags
                // tapped before the detail arrived.
                foods.addAll(foodList)
                foodAdapter.notifyDataSetChanged()
            }

            if (!stepList.isNullOrEmpty()) {
                // The list is cleared first so the empty seed step from initStepRecyclerView does
                // not stay ahead of the loaded steps.
                steps.clear()
                steps.addAll(stepList)
                stepAdapter.notifyDataSetChanged()
            }

        })

    }


    /**
     * For each non-empty id string, splits it on commas and marks every label whose lableId
     * matches as checked. It joins the matching names with commas for display. Every part must
     * parse as an Int: a trailing comma leaves an empty part, and toInt then throws. Names come
     * out in label-list order, not id order.
     */
    private fun setTypeText(recipesDetailBean: RecipesDetailBean) {
        //人群
        if (recipesDetailBean.forPeople.isNotEmpty()) {
            val ids = recipesDetailBean.forPeople.split(",")
            var text = ""
            for (lableBean in sysLableBeans[0].sysLableList) {
                for (sysLableBean in lableBean.sysLableList) {
                    for (id in ids) {
                        if (id.toInt() == sysLableBean.lableId) {
                            sysLableBean.check = true
                            text = text + sysLableBean.lableName + ","
                        }
                    }
                }
            }

            // none of the recipe's labels among those listed: nothing to show
            if (text.isNotEmpty())
            // Drops the trailing comma. For example, ids "7,3" matching labels 3 "A" and 7 "B",
            // listed in that order, build "A,B," and show "A,B".
            tv_select_people.text = text.substring(0, text.length - 1)
        }

        //功效
        if (recipesDetailBean.targetType.isNotEmpty()) {
            val ids = recipesDetailBean.targetType.split(",")
            var text = ""
            // The efficacy group is flat: its labels sit directly in sysLableList.
            for (sysLableBean in sysLableBeans[1].sysLableList) {
                for (id in ids) {
                    if (id.toInt() == sysLableBean.lableId) {
                        sysLableBean.check = true
                        text = text + sysLableBean.lableName + ","
                    }
                }
            }

            if (text.isNotEmpty())
            tv_select_efficacy.text = text.substring(0, text.length - 1)
        }

        //运动目的
        if (recipesDetailBean.recipeType.isNotEmpty()) {
            val ids = recipesDetailBean.recipeType.split(",")
            var text = ""
            for (lableBean in sysLableBeans[2].sysLableList) {
                for (sysLableBean in lableBean.sysLableList) {
                    for (id in ids) {
                        if (id.toInt() == sysLableBean.lableId) {
                            sysLableBean.check = true
                            text = text + sysLableBean.lableName + ","
                        }
                    }
                }
            }

            if (text.isNotEmpty())
            tv_select_type.text = text.substring(0, text.length - 1)
        }
    }

    override fun initOnClickListener() {
        //选择封面图片
        iv.setOnClickListener {
            // The screen width is read so the cover crop ratio is screen width to 200dp. For
            // example, 1080px wide where 200dp is 600px gives a 1080:600 crop.
            val windowManager: WindowManager = getWindowManager()
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 设置成PictureSelector.
                .enableCrop(true)// 是否裁剪 true or false
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .scaleEnabled(true)
                .withAspectRatio(size.x, dip2px(this, 200))
                .maxSelectNum(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        if (result != null) {
                            val date = result
                            // Only the first item is used; maxSelectNum(1) allows a single pick.
                            val media = date[0]

                            // On API 29 and above the androidQToPath is used; below that, the
                            // cropped file path.
                            coverPath = if (Build.VERSION.SDK_INT >= 29) {
                                media.androidQToPath
                            } else {
                                media.cutPath
                            }
                            Glide.with(this@CreateDietDetailActivity).load(coverPath).into(iv)
                            ViewUtils.gone(tv_add)
                        }
                    }

                    override fun onCancel() {}
                })
        }

        //加号图标
        iv_food.setOnClickListener {
            val bundle = Bundle()
            // Foods chosen in FoodListActivity come back through AddFoodEvent and are handled by
            // onEvent.
            bundle.putInt("type", FoodListActivity.type)
            bundle.putString("date", "")
            startActivity(FoodListActivity::class.java, bundle)

        }

        //新增步骤(加一个步骤)
        iv_step.setOnClickListener {
            // Appends a blank step. The full rebind renumbers every row.
            steps.add(Step())
            stepAdapter.notifyDataSetChanged()
        }


        //保存并发布 的已返回确定按钮
        btn_confirm.setOnClickListener {
            // saveType is set before the request so the result observer can pick the publish
            // toast. Publishing passes isDraft 0 and isPublish 1.
            saveType = 1
            if (recipeId.isNotEmpty()) {
                updateRecipe(0, 1)
            } else {
                addRecipe(0, 1)
            }
        }

        //步骤调整-----确定按钮
        btn_complete_adjustment.setOnClickListener {
            // Leaves adjustment mode and rebinds, so the delete and move controls hide again on
            // every step.
            ViewUtils.visible(btn_adjustment)
            ViewUtils.visible(iv_step)
            ViewUtils.gone(btn_complete_adjustment)
            isCanEdit = false
            stepAdapter.notifyDataSetChanged()
        }

        //步骤调整-----调整按钮
        btn_adjustment.setOnClickListener {
            // Enters adjustment mode and hides the add-step button while steps are being
            // rearranged.
            ViewUtils.gone(btn_adjustment)
            ViewUtils.gone(iv_step)
            ViewUtils.visible(btn_complete_adjustment)
            isCanEdit = true
            stepAdapter.notifyDataSetChanged()
        }

        //保存草稿箱
        setRightText("保存草稿箱", View.OnClickListener {
            // Draft save: saveType 0, isDraft 1 and isPublish 0. The observer then opens the draft
            // box.
            saveType = 0
            if (recipeId.isNotEmpty()) {
                updateRecipe(1, 0)
            } else {
                addRecipe(1, 0)
            }
        })

    }
    /**
     * 0 means draft and 1 means publish. It is read only by the addUserRecipes and
     * updateUserRecipe observers.
     */
    var saveType = 0

    /**
     * The view model call takes isPublish before isDraft, the reverse of this method's parameter
     * order.
     */
    private fun addRecipe(isDraft: Int, isPublish: Int) {
        viewModel.addUserRecipes(
            title,
            coverPath,
            forPeople,
            foods,
            steps,
            et_detail.text.toString(),
            isPublish,
            isDraft,
            recipeType,
            targetType
        )
    }

    /**
     * The same fields as addRecipe, plus recipeId, which must be non-empty here.
     */
    private fun updateRecipe(isDraft: Int, isPublish: Int) {
        viewModel.updateUserRecipe(
            title,
            coverPath,
            forPeople,
            foods,
            steps,
            et_detail.text.toString(),
            isPublish,
            isDraft,
            recipeId,
            recipeType,
            targetType
        )
    }

    /**
     * 食物标签
     * @param datas
     */
    private fun initTagRecyclerView(datas: MutableList<FoodBean>) {
        // The flexbox layout lays tags out in rows that wrap to new lines.
        rv_tag.layoutManager = FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        val foodTagAdapter = object : BaseQuickAdapter<FoodBean, BaseViewHolder>(R.layout.item_food_tag, datas) {
            override fun convert(helper: BaseViewHolder, item: FoodBean) {
                if (helper == null || item == null) return
                helper.setText(R.id.tv_name, item.foodName)
            }
        }
        rv_tag.adapter = foodTagAdapter
        // A tapped tag appends a Food with the tag's foodId parsed as an Int and amount 0. Tapping
        // the same tag twice adds two entries. A non-numeric foodId makes toInt throw.
        foodTagAdapter.setOnItemClickListener { adapter, view, position ->
            foods.add(Food(datas[position].foodId.toInt(), datas[position].foodName, 0))
            foodAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 食物
     */
    private fun initFoodRecyclerView() {
        rv_food.layoutManager = LinearLayoutManager(this)
        foods = ArrayList()
        foodAdapter = object : BaseQuickAdapter<Food, BaseViewHolder>(R.layout.item_food2, foods) {
            override fun convert(helper: BaseViewHolder, item: Food) {
                if (helper == null || item == null) return
                // Each bind adds new text watchers that are never removed. These rows are kept out
                // of view recycling.
                helper.setIsRecyclable(false)
                helper.setText(R.id.et_name, item.foodName)
                // The amount is shown as text. The watcher below parses it back, and empty or
                // non-numeric input stores 0.
                helper.setText(R.id.et_content, item.amount.toString())
                val etNum = helper.getView<EditText>(R.id.et_content)
                val etName = helper.getView<EditText>(R.id.et_name)

                //输入的数量和名称写回食物
                etNum.addTextChangedListener(afterTextChanged = {
                    item.amount = it.toString().toIntOrNull() ?: 0
                })
                etName.addTextChangedListener(afterTextChanged = {
                    item.foodName = it.toString()
                })
            }
        }
        rv_food.adapter = foodAdapter
        // Tapping the minus icon deletes only that row, with an item-level removal notify.
        foodAdapter.addChildClickViewIds(R.id.iv_minus)
        foodAdapter.setOnItemChildClickListener { adapter, view, position ->
            foods.removeAt(position)
            adapter.notifyItemRemoved(position)
        }

    }

    /**
     * 步骤布局
     */
    private fun initStepRecyclerView() {
        // The list is seeded with one empty step so a new recipe always starts with step 1.
        rv_step.layoutManager = LinearLayoutManager(this)
        steps = ArrayList()
        steps.add(Step())

        stepAdapter = object : BaseQuickAdapter<Step, BaseViewHolder>(R.layout.item_diet_step, steps) {
            override fun convert(holder: BaseViewHolder, step: Step) {
                if (step == null || holder == null) return
                // A stored image path or URL is loaded into the row's image view.
                if (!step.stepImg.isNullOrEmpty()) {
                    ImageLoader.loadCommon(this@CreateDietDetailActivity, step.stepImg, holder.getView(R.id.iv))
                }

                // A stored video is set up in the row's player with an empty title.
                if (!step.stepVideo.isNullOrEmpty()) {
                    holder.getView<JzvdStd>(R.id.jzvdStd_video).setUp(step.stepVideo, "")
                }

                holder.setIsRecyclable(false)
                // The label is "step" plus position + 1; for example, the third row shows 3.
                holder.setText(R.id.tv_step, "步骤" + (holder.adapterPosition + 1))
                    .setText(R.id.et_content, step.stepContent)

                // flag is true only when the step has neither an image nor a video. Only then is
                // the add button shown.
                var flag = step.stepImg.isNullOrEmpty() && step.stepVideo.isNullOrEmpty()
                //照片和视频都不显示时，添加按钮需要显示
                holder.setGone(R.id.iv_step_add, !flag)

                //是否显示视频
                flag = step.stepVideo.isNullOrEmpty()
                // The player is hidden whenever the step has no video.
                holder.setGone(R.id.jzvdStd_video, flag)

                //是否显示 删除按钮 和 调整按钮
                holder.setGone(R.id.iv_minus, !(isCanEdit && steps.size > 1))
                // Like delete, the move control needs adjustment mode and at least two steps. A
                // single step can be neither removed nor moved.
                holder.setGone(R.id.iv_adjustment, !(isCanEdit && steps.size > 1))
                // stepOrder is refreshed only when a row is bound. This is why step additions,
                // removals and swaps use notifyDataSetChanged rather than item-level notifies.
                step.stepOrder = holder.adapterPosition + 1

                val et = holder.getView<EditText>(R.id.et_content)
                //输入的步骤内容写回步骤
                et.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        step.stepContent = s.toString()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }
        }
        rv_step.adapter = stepAdapter
        // Row taps pick media, the minus icon deletes the step, and the adjust icon opens the move
        // popup.
        stepAdapter.addChildClickViewIds(R.id.layout, R.id.iv_minus, R.id.iv_adjustment)

        stepAdapter.setOnItemChildClickListener { adapter, view, position ->
            val step = adapter.getItem(position) as Step
            when (view.id) {
                R.id.layout -> {
                    // Any media type may be picked here, one item, with no cropping.
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .loadImageEngine(GlideEngine.createGlideEngine())// 设置成PictureSelector.
                        .maxSelectNum(1)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: MutableList<LocalMedia>?) {
                                if (result != null) {
                                    val data = result
                                    val media = data[0]
                                    // No crop is done here, so below API 29 the original path is
                                    // used rather than cutPath.
                                    val path = if (Build.VERSION.SDK_INT >= 29) {
                                        media.androidQToPath
                                    } else {
                                        media.path
                                    }
                                    // Only "video/mp4" is stored as a video; any other type goes
                                    // into stepImg. Clearing the other field keeps each step
                                    // holding a single kind of media.
                                    if (media.mimeType == "video/mp4") {
                                        step.stepVideo = path
                                        step.stepImg = ""
                                    } else {
                                        step.stepImg = path
                                        step.stepVideo = ""
                                    }
                                    stepAdapter.notifyDataSetChanged()
                                }
                            }

                            override fun onCancel() {}
                        })
                }
                R.id.iv_minus -> {
                    // The step is removed from the list, and the full rebind renumbers the rows
                    // that remain.
                    steps.remove(step)
                    stepAdapter.notifyDataSetChanged()
                }
                R.id.iv_adjustment -> {
                    showStepAdjustmentDialog(view, step, position)
                }
            }
        }
    }


    /**
     * This runs only after the labels arrive, so groups 0 to 2 exist. Each dialog callback stores
     * info in the matching field that is sent on save, and shows info2 as the label text. The
     * efficacy dialog is also passed an extra true argument.
     */
    private fun initTypeSelsct() {
        tv_select_people.setOnClickListener {
            //选择人群
            DialogUtils.typeSelectDialog(this, sysLableBeans[0],
                object : DialogUtils.CallBack2 {
                    override fun onSelected(info: String, info2:String) {
                        forPeople = info
                        tv_select_people.text = info2
                    }
                })
        }

        tv_select_efficacy.setOnClickListener {
            //选择功效
            DialogUtils.typeSelectDialog(this, sysLableBeans[1],
                object : DialogUtils.CallBack2 {
                    override fun onSelected(info: String, info2:String) {
                        targetType = info
                        tv_select_efficacy.text = info2
                    }
                },true)
        }

        tv_select_type.setOnClickListener {
            //选择运动类型
            DialogUtils.typeSelectDialog(this, sysLableBeans[2],
                object : DialogUtils.CallBack2 {
                    override fun onSelected(info: String, info2:String) {
                        recipeType = info
                        tv_select_type.text = info2
                    }
                })
        }
    }


    /**
     * Shows a popup for moving a step one place up or down. "Up" is hidden for the first step and
     * "next" for the last, which keeps every swap index inside the list.
     */
    private fun showStepAdjustmentDialog(view: View, step: Step, position: Int) {
        //创建并显示popWindow
        val customPopupWindow = CustomPopupWindow.Builder(this)
            .setContentView(R.layout.dialog_step_adjustment)
            .setwidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .build()
        val tvUp = customPopupWindow.contentView.findViewById<TextView>(R.id.tv_up)
        val tvNext = customPopupWindow.contentView.findViewById<TextView>(R.id.tv_next)
        if (position == 0) {
            ViewUtils.gone(tvUp)
        }
        if (position == steps.size - 1) {
            ViewUtils.gone(tvNext)
        }
        tvUp.setOnClickListener {
            // After the swap, the full rebind renumbers both rows and rewrites their stepOrder.
            swap(steps, position, position - 1)
            stepAdapter.notifyDataSetChanged()
            customPopupWindow.dismiss()
        }
        tvNext.setOnClickListener {
            swap(steps, position, position + 1)
            stepAdapter.notifyDataSetChanged()
            customPopupWindow.dismiss()
        }
        customPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM)

    }

    /**
     * Swaps two list entries in place. Both indexes must be valid; the popup's hidden buttons
     * ensure this.
     */
    private fun swap(list: ArrayList<Step>, index1: Int, index2: Int) {
        val tmp = list[index1]
        list[index1] = list[index2]
        list[index2] = tmp
    }

    /**
     * Runs on the main thread, so the adapter can be notified directly. Foods from the event are
     * appended to the list, and a null list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AddFoodEvent) { //手动添加食物
        val foodList = event.foods
        if (foodList != null) {
            foods.addAll(foodList)
            foodAdapter.notifyDataSetChanged()
        }
    }
}
