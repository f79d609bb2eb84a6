/*
 * Runs a single-image editor. init reads the picture path from the launch extra and loads it with
 * Glide into magic_image. Eight tabs each show a tool panel and, for some tools, an overlay view:
 * filter, graffiti, text, crop, adjust, mosaic, overlay and beauty. Leaving a tab calls its
 * confirm method, which asks whether to apply the pending edits, bakes them into a new bitmap
 * through showPreviewBitmap, and then calls checkStorageAccess. Some actions first set
 * pendingAction and call showAd; handlePendingAction carries out the stored action later. Saving
 * reuses the same confirm flow with skipConfirm set.
 */
package tai.mengzhu.circle.activty

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dakod.huantubi.siaoqas.R
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.model.MediaPickerParameter
import com.quexin.pickmedialib.result.contract.MediaPickerContract
import com.zero.magicshow.adapter.CropAdapter
import com.zero.magicshow.core.filter.MagicFilterType
import com.zero.magicshow.core.widget.TwoLineSeekBar
import com.zero.magicshow.stickers.DrawableSticker
import com.zero.magicshow.stickers.StickerUtils
import com.zero.magicshow.stickers.TextSticker

import kotlinx.android.synthetic.main.activity_picture_edit.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

import tai.mengzhu.circle.App
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.PictureColorAdapter
import tai.mengzhu.circle.adapter.PictureFilterAdapter
import tai.mengzhu.circle.adapter.PictureOverlingAdapter
import tai.mengzhu.circle.adapter.PictureTypefaceAdapter
import tai.mengzhu.circle.entity.PictureOverlingModel
import tai.mengzhu.circle.entity.RefreshWorksEvent
import tai.mengzhu.circle.util.PhotoProcessing
import tai.mengzhu.circle.view.ColorPickerDialog

import kotlin.concurrent.thread
import kotlin.math.roundToInt

class PictureEditActivity : AdActivity() {

    /**
     * A null context does nothing. Otherwise the path is passed as the "Picture" extra, which init
     * reads back; init finishes at once if that extra is null or empty.
     */
    companion object Launcher {
        fun start(context: Context?, picture: String) {
            context?.let {
                it.startActivity<PictureEditActivity>("Picture" to picture)
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_picture_edit

    private lateinit var typefaceAdapter: PictureTypefaceAdapter
    private lateinit var textColorAdapter: PictureColorAdapter
    private lateinit var graffitiColorAdapter: PictureColorAdapter
    /**
     * Colour given to new text stickers and preset in the text colour picker. loadTextResources
     * sets it to the first real palette entry, and applyTextColorToSticker updates it.
     */
    private var textColor = 0
    private lateinit var overlingAdapter: PictureOverlingAdapter
    /**
     * Snapshot of magic_image taken on the first beauty slider release. Each later beauty preview
     * is computed from this snapshot, so smoothing and whitening never stack on an already
     * processed image. confirmBeauty clears it.
     */
    private var baseBitmap: Bitmap? = null
    private lateinit var mPicture: String
    /**
     * True while a save is in progress. In that state the confirm methods leave their panels
     * visible, and checkStorageAccess asks for the write permission instead of revealing the crop
     * or mosaic view. handlePendingAction branch 4 sets it and cancelSave clears it.
     */
    private var skipConfirm = false
    private var mediaLauncher: ActivityResultLauncher<MediaPickerParameter>? = null
    /**
     * Action to run once showAd is done: 1 applies filterIndex, 2 opens the add-text dialog, 3
     * launches the media picker and 4 starts saving. -1 means nothing is waiting, and
     * handlePendingAction resets it to -1 after running.
     */
    private var pendingAction = -1
    private lateinit var filterAdapter: PictureFilterAdapter
    /**
     * Filter position waiting for handlePendingAction to apply it, or -1 when none is waiting.
     */
    private var filterIndex = -1

    /**
     * Leaves save mode, so later tab switches go back to hiding panels and showing the crop or
     * mosaic view.
     */
    override fun cancelSave() {
        super.cancelSave()
        skipConfirm = false
    }

    /**
     * Reads the current bitmap and writes it to the app save path on a worker thread. Back on the
     * UI thread it posts RefreshWorksEvent on the default EventBus and closes the editor.
     */
    override fun saveImage() {
        super.saveImage()
        showLoading("正在保存")
        thread {
            val bitmap = magic_image.getBitmap()
            com.quexin.pickmedialib.ImageUtils.saveBitmap(this, bitmap, App.getContext().getSavePath())
            Thread.sleep(500)
            runOnUiThread {
                hideLoading()
                Toast.makeText(this, "保存成功~", Toast.LENGTH_SHORT).show()
                EventBus.getDefault().post(RefreshWorksEvent())
                finish()
            }
        }
    }

    /**
     * The work is posted to the topbar's message queue, so it runs on the UI thread. pendingAction
     * is cleared afterwards whichever branch ran, including when no branch matched.
     */
    override fun handlePendingAction() {
        super.handlePendingAction()
        topbar.post {
            when (pendingAction) {
                1 -> {
                    // Branch 1 does nothing when filterIndex is -1, so a stale request cannot
                    // apply a filter twice.
                    if (filterIndex != -1) {
                        magic_image.setFilter(filterAdapter.getItem(filterIndex))
                        filterAdapter.updateCheck(filterIndex)
                        filterIndex = -1
                    }
                }
                2 -> {
                    showAddTextDialog()
                }
                3 -> {
                    // Asks the picker for one image only; the result handler in initOverlying
                    // reads only resultData[0].
                    mediaLauncher?.launch(MediaPickerParameter().apply {
                        image()
                        max(1)
                    })
                }
                4 -> {
                    // Resolves the current tab's edits with skipConfirm on. Each confirm path ends
                    // in checkStorageAccess, and with skipConfirm on, its granted branch requests
                    // the write permission.
                    skipConfirm = true
                    applyTabAction(tl_edit.selectedTabPosition)
                }
            }
            pendingAction = -1
        }
    }

    override fun init() {
        topbar.addLeftBackImageButton().setOnClickListener { closePage() }
        // Saving is routed through showAd with pendingAction 4, not done directly here.
        topbar.addRightImageButton(R.mipmap.ic_save, R.id.topbar_right_btn).setOnClickListener {
            pendingAction = 4
            showAd()
        }
        val picturePath = intent.getStringExtra("Picture")
        // Without a picture path there is nothing to edit, so the editor closes before any view is
        // set up.
        if (picturePath.isNullOrEmpty()) {
            finish()
            return
        }
        this.mPicture = picturePath
        magic_image.setZOrderOnTop(false)
        // Posted so the container is laid out before loading. displayPicture divides by the
        // container's width and height, which are still zero before layout.
        fl_picture_container.post { loadPictureBitmap() }
        showBanner(containerFl, bannerView2)
        initEditViews()
    }

    private fun initEditViews() {
        initTabs()
        initFilter()
        initGraffiti()
        initText()
        initCrop()
        initAdjust()
        qv_undo.setOnClickListener {
            mosaic_view.undo()
        }
        qv_redo.setOnClickListener {
            mosaic_view.reset()
        }
        initOverlying()
        initBeauty()
    }

    /**
     * Each radio button chooses the filter type the slider drives, resets the slider's range and
     * restores that option's last stored value. Switching between options therefore keeps earlier
     * settings. Contrast passes -50 as the third argument, the same value its field starts at.
     */
    private fun initAdjust() {
        rg_adjust.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_adjust_brightness -> {
                    filterType = MagicFilterType.BRIGHTNESS
                    two_line_seek_bar.reset()
                    two_line_seek_bar.setSeekRange(-100, 100, 0, 1f)
                    two_line_seek_bar.setValue(brightness)
                }
                R.id.rb_adjust_contrast -> {
                    filterType = MagicFilterType.CONTRAST
                    two_line_seek_bar.reset()
                    two_line_seek_bar.setSeekRange(-100, 100, -50, 1f)
                    two_line_seek_bar.setValue(contrast)
                }
                R.id.rb_adjust_exposure -> {
                    filterType = MagicFilterType.EXPOSURE
                    two_line_seek_bar.reset()
                    two_line_seek_bar.setSeekRange(-100, 100, 0, 1f)
                    two_line_seek_bar.setValue(exposure)
                }
                R.id.rb_adjust_hue -> {
                    filterType = MagicFilterType.HUE
                    two_line_seek_bar.reset()
                    two_line_seek_bar.setSeekRange(0, 360, 0, 1f)
                    two_line_seek_bar.setValue(hue)
                }
                R.id.rb_adjust_saturation -> {
                    filterType = MagicFilterType.SATURATION
                    two_line_seek_bar.reset()
                    two_line_seek_bar.setSeekRange(-100, 100, 0, 1f)
                    two_line_seek_bar.setValue(saturation)
                }
                R.id.rb_adjust_sharpening -> {
                    filterType = MagicFilterType.SHARPEN
                    two_line_seek_bar.reset()
                    two_line_seek_bar.setSeekRange(-100, 100, 0, 1f)
                    two_line_seek_bar.setValue(sharpen)
                }
                else -> {
                }
            }
        }
        // Every slider move re-runs the adjust filter live. getNewAdjustValue maps the raw
        // position and also records it for the checked option.
        two_line_seek_bar.setOnSeekChangeListener(object : TwoLineSeekBar.OnSeekChangeListener {
            override fun onSeekChanged(progress: Float, arc: Float) {
                magic_image.adjustFilter(getNewAdjustValue(progress), filterType)
            }

            override fun onSeekStopped(value: Float, arc: Float) {}
        })
    }

    /**
     * Raw slider positions for each adjust option. They are restored when an option is re-checked
     * and compared with these start values in confirmAdjust. Contrast starts at -50 because that
     * maps to 1.0 in getNewAdjustValue.
     */
    private var filterType = MagicFilterType.BRIGHTNESS
    private var contrast = -50f
    private var hue = 0f
    private var exposure = 0f
    private var sharpen = 0f
    private var brightness = 0f
    private var saturation = 0f
    /**
     * Stores progress in the checked option's field and converts it to a filter value. The range
     * -100..100 becomes a percent through (progress + 100) / 2. For example, brightness 40 gives
     * percent 70, then 70 * 1.0 / 100 - 0.5 = 0.2. Contrast -50 gives percent 25, then 25 * 4 /
     * 100 = 1.0. Hue uses 0..360 instead: hue 180 gives percent 50, which maps to 180. With no
     * checked button the result is 0.
     */
    private fun getNewAdjustValue(progress: Float): Float {
        return when (rg_adjust.checkedRadioButtonId) {
            R.id.rb_adjust_brightness -> {
                brightness = progress
                valueMapper(((progress + 100) / 2).roundToInt(), -0.5f, 0.5f)
            }
            R.id.rb_adjust_exposure -> {
                exposure = progress
                valueMapper(((progress + 100) / 2).roundToInt(), -2f, 2f)
            }
            R.id.rb_adjust_contrast -> {
                contrast = progress
                valueMapper(((progress + 100) / 2).roundToInt(), 0f, 4f)
            }
            R.id.rb_adjust_saturation -> {
                saturation = progress
                valueMapper(((progress + 100) / 2).roundToInt(), 0f, 2f)
            }
            R.id.rb_adjust_sharpening -> {
                sharpen = progress
                valueMapper(((progress + 100) / 2).roundToInt(), -4f, 4f)
            }
            R.id.rb_adjust_hue -> {
                hue = progress
                valueMapper((100 * progress / 360).roundToInt(), 0f, 360f)
            }
            else -> 0f
        }
    }

    /**
     * Linear mapping from 0..100 onto min..max. Percent 0 gives min and 100 gives max; exposure
     * percent 75 gives 75 * 4 / 100 - 2 = 1.0. Percent is an int, so fractions are already rounded
     * away by the caller.
     */
    private fun valueMapper(percent: Int, min: Float, max: Float): Float {
        return percent * (max - min) / 100f + min
    }

    /**
     * Beauty is recomputed only when a slider is released, because each pass processes the whole
     * bitmap.
     */
    private fun initBeauty() {
        seek_bar_beauty1.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                handleBeautyFilter()
            }
        })
        seek_bar_beauty2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                handleBeautyFilter()
            }
        })
    }

    private fun handleBeautyFilter() {
        // The snapshot is taken once per beauty session, before any beauty result is shown, so it
        // holds the image without beauty applied.
        if (baseBitmap == null) {
            baseBitmap = magic_image.getBitmap()
        }
        val whiteningProgress = seek_bar_beauty1.progress
        val smoothProgress = seek_bar_beauty2.progress
        // With both sliders at 0 there is no effect, so the snapshot is shown as it is and no
        // processing runs.
        if (whiteningProgress == 0 && smoothProgress == 0) {
            showPreviewBitmap(baseBitmap)
            return
        }
        showLoading("")
        thread {
            // Works on a mutable ARGB_8888 copy of the snapshot, so baseBitmap stays intact for
            // later releases or a cancel.
            val bitmap = baseBitmap!!.copy(Bitmap.Config.ARGB_8888, true).let { Bitmap.createBitmap(it) }
            val smoothLevel = seek_bar_beauty2.progress.toFloat()
            // Smoothing uses the raw progress, while whitening uses a tenth of it. Whitening
            // progress 50 gives level 5.0.
            val whiteningLevel = seek_bar_beauty1.progress / 10f
            PhotoProcessing.handleSmoothAndWhiteSkin(bitmap, smoothLevel, whiteningLevel)
            runOnUiThread {
                hideLoading()
                showPreviewBitmap(bitmap)
            }
        }
    }

    /**
     * Ratio chips switch crop_view between free and fixed aspect. The ratio values are applied
     * only when the chip is fixed.
     */
    private fun initCrop() {
        recycler_crop.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (recycler_crop.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_crop.adapter = CropAdapter().apply {
            setCheckedTextColor(ContextCompat.getColor(this@PictureEditActivity, R.color.colorPrimary))
            setTextColor(Color.WHITE)
            setOnRatioClickListener {
                crop_view.setFixedAspectRatio(it.isFixed())
                if (it.isFixed()) {
                    crop_view.setAspectRatio(it.getRatioX(), it.getRatioY())
                }
            }
        }
        // Uses displayPicture, not showPreviewBitmap, because a crop can change the aspect ratio
        // and the picture frame must be resized.
        btn_crop.setOnClickListener { displayPicture(crop_view.getCroppedImage()) }
    }

    /**
     * Positions 0 to 2 apply at once. Later positions are stored in filterIndex and applied
     * through showAd and handlePendingAction branch 1. Clicks are ignored when canCheck(position)
     * returns false.
     */
    private fun initFilter() {
        filterAdapter = PictureFilterAdapter()
        filterAdapter.setOnItemClickListener { _, _, position ->
            if (filterAdapter.canCheck(position)) {
                filterIndex = position
                pendingAction = 1
                if (filterIndex < 3) {
                    magic_image.setFilter(filterAdapter.getItem(position))
                    filterAdapter.updateCheck(filterIndex)
                } else showAd()
            }
        }
        recycler_picture_filter.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (recycler_picture_filter.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_picture_filter.adapter = filterAdapter
    }

    /**
     * Graffiti colours share the palette built in loadTextResources. The eraser and brush toggles
     * switch graffiti_view modes and move the size bar to that mode's width.
     */
    private fun initGraffiti() {
        graffitiColorAdapter = PictureColorAdapter()
        graffitiColorAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                // Position 0 holds the placeholder 0 from loadTextResources. It opens a colour
                // picker preset to the current brush colour instead of using a palette entry.
                0 -> {
                    val colorPickerDialog = ColorPickerDialog(false)
                    colorPickerDialog.setColor(graffiti_view.color)
                    colorPickerDialog.setOnColorPickListener {
                        graffitiColorAdapter.updateCheck(0)
                        graffiti_view.color = it
                    }
                    colorPickerDialog.show(supportFragmentManager, "GRAFFITI_COLOR")
                }
                else -> {
                    if (graffitiColorAdapter.updateCheck(position)) {
                        graffiti_view.color = textColorAdapter.getItem(position)
                    }
                }
            }
        }
        recycler_graffiti_color.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (recycler_graffiti_color.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_graffiti_color.adapter = graffitiColorAdapter
        qib_eraser.setOnClickListener {
            if (!qib_eraser.isSelected) {
                qib_graffiti.isSelected = false
                qib_eraser.isSelected = true
                graffiti_view.setEraser(true)
                // The size bar shows width minus 5, matching the +5 applied on release. An eraser
                // width of 20 shows as progress 15.
                seek_bar_size.progress = graffiti_view.eraserWidth.toInt() - 5
            }
        }
        qib_graffiti.isSelected = true
        qib_graffiti.setOnClickListener {
            if (!qib_graffiti.isSelected) {
                qib_eraser.isSelected = false
                qib_graffiti.isSelected = true
                graffiti_view.setEraser(false)
                seek_bar_size.progress = graffiti_view.graffitiWidth.toInt() - 5
            }
        }
        seek_bar_size.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The width is applied only on release, to whichever mode is active. Progress 0 gives
            // width 5, so the width never reaches zero.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                when {
                    graffiti_view.isEraser() -> graffiti_view.setEraserWidth((seek_bar_size.progress + 5).toFloat())
                    else -> graffiti_view.setGraffitiWidth((seek_bar_size.progress + 5).toFloat())
                }
            }
        })
    }

    private fun initOverlying() {
        // Canvas and overlay list are linked in both directions. Deleting a sticker removes its
        // list entry, and tapping a list entry selects its sticker.
        sticker_view.setOnDeleteStickerListener {
            if (it is DrawableSticker) {
                // Keeps the overlay list in step with stickers deleted on the canvas. Only DrawableSticker
                // stickers are listed there.
                overlingAdapter.removeSticker(it)
            }
        }
        // Only a selected image sticker shows the overlay alpha controls. A text sticker syncs the
        // text alpha bar instead, and any other selection hides the overlay controls.
        sticker_view.setOnCheckStickerListener {
            when (it) {
                is DrawableSticker -> {
                    tv_overlying_alpha.visibility = View.VISIBLE
                    seek_bar_overlying_alpha.visibility = View.VISIBLE
                    // Alpha bars are inverted: progress = 255 - alpha. Alpha 200 shows as 55, and
                    // a bar at 0 means fully opaque.
                    seek_bar_overlying_alpha.progress = 255 - it.alpha
                }
                is TextSticker -> {
                    seek_bar_text_alpha.progress = 255 - it.alpha
                }
                else -> {
                    tv_overlying_alpha.visibility = View.INVISIBLE
                    seek_bar_overlying_alpha.visibility = View.INVISIBLE
                }
            }
        }
        seek_bar_overlying_alpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val sticker = sticker_view.getCurrentSticker()
                if (sticker is DrawableSticker) {
                    sticker.alpha = 255 - seek_bar_overlying_alpha.progress
                    sticker_view.invalidate()
                }
            }
        })
        // Registered during setup, because registerForActivityResult must be called before the
        // activity is started; handlePendingAction only launches it.
        mediaLauncher = registerForActivityResult(MediaPickerContract()) {
            if (it.isSuccess) {
                // Only the first result is used. The image is loaded as a Drawable so it can be
                // wrapped directly in a DrawableSticker.
                Glide.with(this).load(it.resultData[0].path)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onLoadCleared(placeholder: Drawable?) {}

                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                // The same sticker object goes into the list model and onto the
                                // canvas. removeSticker and setCurrentSticker depend on that
                                // shared object.
                                val bitmapSticker = DrawableSticker(resource)
                                val model = PictureOverlingModel(bitmapSticker,
                                        it.resultData[0].path)
                                overlingAdapter.addData(model)
                                sticker_view.addSticker(bitmapSticker)
                            }
                        })
            }
        }
        btn_open_pick.setOnClickListener {
            pendingAction = 3
            showAd()
        }
        overlingAdapter = PictureOverlingAdapter()
        overlingAdapter.setOnItemClickListener { _, _, position ->
            sticker_view.setCurrentSticker(overlingAdapter.getItem(position).getSticker())
        }
        recycler_overlying.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_overlying.adapter = overlingAdapter
    }

    /**
     * Tab positions 0 to 7 are the numbers used by applyTabAction and checkStorageAccess, so the
     * order of names must stay in step with those when branches.
     */
    private fun initTabs() {
        val names = arrayOf("滤镜", "涂鸦", "文字", "裁剪", "调整", "马赛克", "叠加", "美颜美白")
        for (i in names.indices) {
            tl_edit.addTab(tl_edit.newTab().setText(names[i]))
        }
        tl_edit.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Leaving a tab resolves its pending edits through applyTabAction. Entering a tab
                // only reveals its panel and views.
                applyTabAction(tab?.position)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> recycler_picture_filter.visibility = View.VISIBLE
                    1 -> {
                        graffiti_view.visibility = View.VISIBLE
                        cl_graffiti.visibility = View.VISIBLE
                    }
                    2 -> cl_text.visibility = View.VISIBLE
                    3 -> cl_crop.visibility = View.VISIBLE
                    4 -> {
                        // The adjust tab switches magic_image to the combined adjust filter.
                        // Checking brightness fires initAdjust's listener, which sets up the
                        // slider.
                        magic_image.setFilter(MagicFilterType.IMAGE_ADJUST)
                        cl_adjust.visibility = View.VISIBLE
                        rg_adjust.check(R.id.rb_adjust_brightness)
                    }
                    5 -> cl_mosaic.visibility = View.VISIBLE
                    6 -> cl_overlying.visibility = View.VISIBLE
                    7 -> cl_beauty.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Font, colour and alpha changes apply only to a selected TextSticker. New text is added
     * through showAd and handlePendingAction branch 2.
     */
    private fun initText() {
        typefaceAdapter = PictureTypefaceAdapter()
        typefaceAdapter.setOnItemClickListener { _, _, position ->
            if (typefaceAdapter.updateCheck(position)) {
                val currentSticker = sticker_view.getCurrentSticker()
                if (currentSticker is TextSticker) {
                    currentSticker.setTypeface(typefaceAdapter.getItem(position))
                    // resizeText runs after the typeface change, and the view is redrawn.
                    currentSticker.resizeText()
                    sticker_view.invalidate()
                }
            }
        }
        recycler_text_typeface.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (recycler_text_typeface.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_text_typeface.adapter = typefaceAdapter

        textColorAdapter = PictureColorAdapter()
        textColorAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> {
                    val colorPickerDialog = ColorPickerDialog(false)
                    colorPickerDialog.setColor(textColor)
                    colorPickerDialog.setOnColorPickListener {
                        textColorAdapter.updateCheck(0)
                        applyTextColorToSticker(it)
                    }
                    colorPickerDialog.show(supportFragmentManager, "TEXT_COLOR")
                }
                else -> {
                    if (textColorAdapter.updateCheck(position)) {
                        applyTextColorToSticker(textColorAdapter.getItem(position))
                    }
                }
            }
        }
        recycler_text_color.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (recycler_text_color.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_text_color.adapter = textColorAdapter

        seek_bar_text_alpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val currentSticker = sticker_view.getCurrentSticker()
                if (currentSticker is TextSticker) {
                    currentSticker.alpha = 255 - seek_bar_text_alpha.progress
                    sticker_view.invalidate()
                }
            }
        })
        btn_text_add.setOnClickListener {
            pendingAction = 2
            showAd()
        }
        loadTextResources()
    }

    /**
     * Builds the font and colour lists on a worker thread, since createFromAsset reads asset
     * files. The adapters and default colours are set back on the UI thread. Typeface.DEFAULT is
     * always first, followed by each file in the typeface asset folder.
     */
    private fun loadTextResources() {
        thread {
            val list = ArrayList<Typeface>()
            list.add(Typeface.DEFAULT)
            assets.list("typeface")?.forEach {
                println("typeface/${it}")
                list.add(Typeface.createFromAsset(assets, "typeface/${it}"))
            }

            val colorList = ArrayList<Int>()
            // Index 0 is a placeholder 0 for the custom-picker entry, which both colour click
            // listeners handle as position 0. Real colours start at index 1, and that entry
            // becomes the default for text and graffiti.
            colorList.add(0)
            (arrayOf(
                    "#E02020",
                    "#FA6400",
                    "#F7B500",
                    "#6DD400",
                    "#44D7B6",
                    "#32C5FF",
                    "#0091FF",
                    "#6236FF",
                    "#B620E0",
                    "#2024E0"
            )).forEach {
                colorList.add(Color.parseColor(it))
            }

            runOnUiThread {
                typefaceAdapter.setList(list)
                textColorAdapter.setList(colorList)
                graffitiColorAdapter.setList(colorList)
                graffiti_view.color = colorList[1]
                textColor = colorList[1]
            }
        }
    }

    /**
     * When loading fails, the editor shows a toast and closes, since there is no image to edit.
     */
    private fun loadPictureBitmap() {
        showLoading("正在加载图片")
        Glide.with(this).asBitmap().load(mPicture).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {

            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                hideLoading()
                displayPicture(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                hideLoading()
                Toast.makeText(this@PictureEditActivity, "图片错误", Toast.LENGTH_SHORT).show()
                finish()
            }
        })
    }

    private fun confirmFilter() {
        // Panels are hidden only on a normal tab switch. During a save the current panel stays
        // visible.
        if (!skipConfirm) {
            recycler_picture_filter.visibility = View.GONE
        }
        // NONE means no filter is active, so there is nothing to ask about. Cancel returns the
        // check to position 0 and drops the filter. Apply bakes the filter into the bitmap and
        // passes the result to the mosaic and crop views.
        if (magic_image.getFilterType() != MagicFilterType.NONE) {
            showConfirmDialog("是否应用当前滤镜？", {
                filterAdapter.updateCheck(0)
                magic_image.cancelFilter()
                checkStorageAccess()
            }) {
                filterAdapter.updateCheck(0)
                showLoading("")
                magic_image.applyFilter()
                // The bitmap is read back 1000 ms after applyFilter(), not straight away. It is then passed
                // on to the mosaic and crop views.
                magic_image.postDelayed({
                    hideLoading()
                    syncEditViews(magic_image.getBitmap())
                    checkStorageAccess()
                }, 1000)
            }
        } else {
            checkStorageAccess()
        }
    }

    private fun confirmGraffiti() {
        if (!skipConfirm) {
            cl_graffiti.visibility = View.GONE
        }
        // With no strokes the overlay is just hidden. Otherwise cancel discards the strokes, and
        // apply merges them into the image first.
        if (graffiti_view.hasGraffiti()) {
            showConfirmDialog("是否应用当前涂鸦？", {
                graffiti_view.clear()
                graffiti_view.visibility = View.GONE
                checkStorageAccess()
            }) {
                // On apply, the image is replaced by the current bitmap merged with the graffiti
                // layer. Both paths then call clear() and hide the view.
                showPreviewBitmap(com.quexin.pickmedialib.ImageUtils.mergeBitmap(magic_image.getBitmap(), graffiti_view.getPaintBit()))
                graffiti_view.clear()
                graffiti_view.visibility = View.GONE
                checkStorageAccess()
            }
        } else {
            graffiti_view.visibility = View.GONE
            checkStorageAccess()
        }
    }

    private fun confirmText() {
        if (!skipConfirm) {
            cl_text.visibility = View.GONE
        }
        // The text and overlay tabs share sticker_view and make the same isEmpty(), getStickersBitmap()
        // and removeAllStickers() calls.
        if (!sticker_view.isEmpty()) {
            showConfirmDialog("是否应用当前文字？", {
                sticker_view.removeAllStickers()
                checkStorageAccess()
            }) {
                // The view is locked only around the getStickersBitmap() capture.
                sticker_view.setLocked(true)
                showPreviewBitmap(com.quexin.pickmedialib.ImageUtils.mergeBitmap(magic_image.getBitmap(), sticker_view.getStickersBitmap()))
                sticker_view.setLocked(false)
                sticker_view.removeAllStickers()
                checkStorageAccess()
            }
        } else {
            checkStorageAccess()
        }
    }

    /**
     * mosaic_view keeps its own copy of the image, supplied by syncEditViews. Applying therefore
     * takes that bitmap as the new image instead of merging layers. Both paths reset the view and
     * hide it.
     */
    private fun confirmMosaic() {
        if (!skipConfirm) {
            cl_mosaic.visibility = View.GONE
        }
        if (mosaic_view.hasMosaic()) {
            showConfirmDialog("是否应用当前马赛克？", {
                mosaic_view.visibility = View.GONE
                mosaic_view.reset()
                checkStorageAccess()
            }) {
                showPreviewBitmap(mosaic_view.getImageBitmap())
                mosaic_view.visibility = View.GONE
                mosaic_view.reset()
                checkStorageAccess()
            }
        } else {
            mosaic_view.visibility = View.GONE
            checkStorageAccess()
        }
    }

    private fun confirmOverlying() {
        if (!skipConfirm) {
            cl_overlying.visibility = View.GONE
        }
        // Both paths clear the canvas and hide the overlay alpha controls, so the next visit
        // starts with no stickers. Apply flattens the stickers into the image first.
        if (!sticker_view.isEmpty()) {
            showConfirmDialog("是否应用当前叠加？", {
                sticker_view.removeAllStickers()
                // removeAllStickers() runs on both paths, so the overlay list is emptied on both to match.
                overlingAdapter.setList(arrayListOf())
                tv_overlying_alpha.visibility = View.INVISIBLE
                seek_bar_overlying_alpha.visibility = View.INVISIBLE
                checkStorageAccess()
            }) {
                sticker_view.setLocked(true)
                showPreviewBitmap(com.quexin.pickmedialib.ImageUtils.mergeBitmap(magic_image.getBitmap(), sticker_view.getStickersBitmap()))
                sticker_view.setLocked(false)
                sticker_view.removeAllStickers()
                overlingAdapter.setList(arrayListOf())
                tv_overlying_alpha.visibility = View.INVISIBLE
                seek_bar_overlying_alpha.visibility = View.INVISIBLE
                checkStorageAccess()
            }
        } else {
            checkStorageAccess()
        }
    }

    private fun confirmAdjust() {
        if (!skipConfirm) {
            cl_adjust.visibility = View.GONE
        }
        // All fields at their start values means nothing was adjusted. The filter is then set to
        // NONE with no dialog. Cancel drops the live filter, and apply bakes it into the bitmap;
        // both paths reset the stored values.
        if (contrast == -50f && exposure == 0f && saturation == 0f && sharpen == 0f && brightness == 0f && hue == 0f) {
            magic_image.setFilter(MagicFilterType.NONE)
            checkStorageAccess()
        } else {
            showConfirmDialog("是否应用当前调整？", {
                magic_image.cancelFilter()
                resetAdjustValues()
                checkStorageAccess()
            }) {
                showLoading("")
                magic_image.applyFilter()
                magic_image.postDelayed({
                    hideLoading()
                    resetAdjustValues()
                    syncEditViews(magic_image.getBitmap())
                    checkStorageAccess()
                }, 1000)
            }
        }
    }

    /**
     * clearCheck matters. Without it, a brightness button that is still checked would not fire the
     * listener when the adjust tab calls check again, and the slider would not be rebuilt.
     */
    private fun resetAdjustValues() {
        contrast = -50f
        exposure = 0f
        saturation = 0f
        sharpen = 0f
        brightness = 0f
        hue = 0f
        rg_adjust.clearCheck()
    }

    /**
     * No dialog when both sliders are 0, because the preview already equals the snapshot. Cancel
     * restores a copy of baseBitmap, while apply keeps the processed preview already on screen.
     * Both paths drop the snapshot and zero the sliders, so the next session snapshots the edited
     * image.
     */
    private fun confirmBeauty() {
        if (!skipConfirm) {
            cl_beauty.visibility = View.GONE
        }
        if (seek_bar_beauty1.progress == 0 && seek_bar_beauty2.progress == 0) {
            baseBitmap = null
            checkStorageAccess()
            return
        }
        showConfirmDialog("是否应用当前美颜？", {
            showPreviewBitmap(Bitmap.createBitmap(baseBitmap!!))
            baseBitmap = null
            seek_bar_beauty1.progress = 0
            seek_bar_beauty2.progress = 0
            checkStorageAccess()
        }) {
            baseBitmap = null
            seek_bar_beauty1.progress = 0
            seek_bar_beauty2.progress = 0
            checkStorageAccess()
        }
    }

    /**
     * Keeps the mosaic and crop views on the same bitmap as magic_image. reset() runs before
     * the mosaic image is replaced.
     */
    private fun syncEditViews(bitmap: Bitmap?) {
        mosaic_view.reset()
        mosaic_view.setImageBitmap(bitmap)
        crop_view.setImageBitmap(bitmap)
    }

    /**
     * Back and outside touches are disabled, so exactly one of the two actions runs. Each tab's
     * flow therefore always reaches checkStorageAccess through one of them.
     */
    private fun showConfirmDialog(title: String, cancelAction: () -> Unit, applyAction: () -> Unit) {
        QMUIDialog.MessageDialogBuilder(this).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setMessage(title)
            addAction("取消") { dialog, _ ->
                dialog.dismiss()
                cancelAction()
            }
            addAction("应用") { dialog, _ ->
                dialog.dismiss()
                applyAction()
            }
        }.show()
    }

    /**
     * Shared end of every confirm path. When the permission is granted during a save, it moves on
     * to the base class's requestPermission. Otherwise it reveals crop_view or mosaic_view when
     * the tab selected at that moment is 3 or 5.
     */
    private fun checkStorageAccess() {
        com.quexin.pickmedialib.utils.permission.PermissionUtils.requestPermissions(activity, "", object : com.quexin.pickmedialib.utils.permission.PermissionUtils.PermissionCallback {
            override fun onGranted() {
                if (skipConfirm) {
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else when (tl_edit.selectedTabPosition) {
                    3 -> crop_view.visibility = View.VISIBLE
                    5 -> mosaic_view.visibility = View.VISIBLE
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Keeps the current frame size, so it suits results with the same aspect ratio. displayPicture
     * is the version that also resizes the frame.
     */
    private fun showPreviewBitmap(bitmap: Bitmap?) {
        magic_image.setImageBitmap(bitmap)
        magic_image.refresh()
        syncEditViews(bitmap)
    }

    /**
     * Fits the frame inside the container while keeping the image ratio. For a 1080x1500 container
     * (ratio 0.72), a 2000x1000 image (ratio 2) is wider, so the frame becomes 1080x540. A
     * 1000x2000 image (ratio 0.5) is taller, so the frame becomes 750x1500. A null bitmap leaves
     * everything unchanged.
     */
    private fun displayPicture(bitmap: Bitmap?) {
        if (bitmap == null) return

        val layoutParams = fl_picture.layoutParams
        val imageRatio = bitmap.width / bitmap.height.toFloat()
        val containerRatio = fl_picture_container.width / fl_picture_container.height.toFloat()
        if (imageRatio > containerRatio) {
            layoutParams.width = fl_picture_container.width
            layoutParams.height = (fl_picture_container.width / imageRatio).toInt()
        } else {
            layoutParams.width = (fl_picture_container.height * imageRatio).toInt()
            layoutParams.height = fl_picture_container.height
        }
        fl_picture.layoutParams = layoutParams

        magic_image.setImageBitmap(bitmap)
        magic_image.refresh()
        syncEditViews(bitmap)
    }

    private fun applyTextColorToSticker(color: Int) {
        // The colour is stored even when no text sticker is selected, so the next sticker added
        // uses it.
        textColor = color
        val currentSticker = sticker_view.getCurrentSticker()
        if (currentSticker is TextSticker) {
            currentSticker.setTextColor(textColor)
            sticker_view.invalidate()
        }
    }

    /**
     * On empty input the dialog stays open with a toast. Otherwise a sticker is added with the
     * current colour, the selected typeface and the alpha taken from the text alpha bar.
     */
    private fun showAddTextDialog() {
        val builder = QMUIDialog.EditTextDialogBuilder(this).apply {
            setTitle("添加文字")
            setPlaceholder("请输入文字")
            addAction("取消") { dialog, _ -> dialog.dismiss() }
            addAction("确定") { dialog, _ ->
                val inputText = this.editText.text.toString()
                if (inputText.isEmpty()) {
                    Toast.makeText(this@PictureEditActivity, "请输入文字！", Toast.LENGTH_SHORT).show()
                } else {
                    dialog.dismiss()
                    StickerUtils.addTextSticker(sticker_view, inputText, textColor,
                            typefaceAdapter.getCheckedTypeface(), 255 - seek_bar_text_alpha.progress)
                }
            }
        }
        builder.show()
    }

    private fun applyTabAction(tabPosition: Int?) {
        when (tabPosition) {
            0 -> confirmFilter()
            1 -> confirmGraffiti()
            2 -> confirmText()
            // Crop has no pending edit to confirm. crop_view is hidden here and shown again by
            // checkStorageAccess when tab 3 is the selected tab.
            3 -> {
                crop_view.visibility = View.GONE
                if (!skipConfirm) {
                    cl_crop.visibility = View.GONE
                }
                checkStorageAccess()
            }
            4 -> confirmAdjust()
            5 -> confirmMosaic()
            6 -> confirmOverlying()
            7 -> confirmBeauty()
        }
    }
}
