/*
 * Lets the user pan and zoom an image given by the "imageuri" extra, then saves what is visible as
 * the background image. onCreate reads only the image's pixel size into the mImage fields. After
 * the first layout pass, those sizes and the base view's size give mFitRatio and mInitialRatio,
 * and then the image loads into the zoomable view. imageLoadedCallback applies mInitialRatio once
 * loading ends. The choose button draws the view into a bitmap, then saves it and refetches it on
 * a worker thread before finishing with a result code.
 */
package `in`.allanex.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.ViewTreeObserver
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import `in`.allanex.BackgroundImageHandler
import `in`.allanex.R
import `in`.allanex.databinding.ActivityImagecropperBinding
import `in`.allanex.fragment.SpinnerDialog

class ImageCropperActivity : AuthActivity() {
    companion object {
        private const val TAG = "ImageCropperActivity"
    }

    lateinit var binding: ActivityImagecropperBinding
    var mImageWidth = 0
    var mImageHeight = 0
    /**
     * Height divided by width, so a 2000 wide by 1000 tall image gives 0.5; compared in
     * onGlobalLayout with the base view's own height/width ratio.
     */
    var mImageRatio = 0F
    var mFitRatio = 0F
    var mInitialRatio = 0F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagecropperBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // read only the image bounds to get its aspect ratio
        val imageUri = Uri.parse(intent.getStringExtra("imageuri"))
        try {
            val stream = contentResolver.openInputStream(imageUri)
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            stream?.use { BitmapFactory.decodeStream(it, null, options) }
            mImageHeight = options.outHeight
            mImageWidth = options.outWidth
            mImageRatio = mImageHeight.toFloat() / mImageWidth.toFloat()
        } catch (e: Exception) {
        }

        val activity = this
        //Only after layout are all sizes determined
        binding.image.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Once is enough: a later pass would reload the image and reset the user's zoom.
                binding.image.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = binding.imagecropperBase.width
                val height = binding.imagecropperBase.height.toFloat()
                val ratio = height / width.toFloat()
                // Zoom factor that fills the other axis of the base. A 1000x1500 base (ratio 1.5)
                // with a 2000x1000 image (0.5) takes the else branch: 2000*(1500/1000)/1000 = 3.0.
                // A 1000x3000 image (3.0) takes the first: 1000*3000/(1000*1500) = 2.0.
                mFitRatio = if (ratio < mImageRatio) width.toFloat() * mImageHeight / (mImageWidth * height)  else mImageWidth * (height / mImageHeight) / width
                // Wide or square images start at scale 1, while taller-than-wide images start
                // zoomed to mFitRatio.
                mInitialRatio = if (mImageHeight <= mImageWidth) 1.0f else mFitRatio
                // Loading only now ensures mInitialRatio is set before imageLoadedCallback reads
                // it.
                Picasso.with(activity).load(imageUri).into(binding.image, imageLoadedCallback)
            }
        })

        binding.choosebutton.setOnClickListener {
            Log.d(TAG,"choose")
            val handlerThread = HandlerThread("other")
            handlerThread.start()
            val spinnerDialogFragment = SpinnerDialog.createInstance(resources.getString(R.string.spinner_change_background))
            spinnerDialogFragment.show(supportFragmentManager, "spinner")
            //crop on the UI thread, which owns the view
            val bitmap = Bitmap.createBitmap(binding.image.width, binding.image.height,
                Bitmap.Config.ARGB_4444)
            val canvas = Canvas(bitmap)
            binding.image.draw(canvas) //only the visible part
            // Saving and refetching run on the worker thread's looper so the UI thread stays free
            // while the spinner shows.
            Handler(handlerThread.looper).post {
                BackgroundImageHandler.saveFile(activity, bitmap)
                //load
                Picasso.with(activity).invalidate(BackgroundImageHandler.loadFile(activity)) //force to reload
                // The fetch warms Picasso's cache with the new file before finishing, and the
                // callback picks the result code.
                Picasso.with(activity).load(BackgroundImageHandler.loadFile(activity)).fetch(object: Callback{
                override fun onSuccess() {
                    spinnerDialogFragment.dismiss()
                    setResult(RESULT_OK)
                    finish()
                    //no animation
                    overridePendingTransition(0, 0)
                }
                override fun onError() {
                        spinnerDialogFragment.dismiss()
                        // Tells the caller the save or reload failed, as distinct from RESULT_OK.
                        // Cancel leaves the result unset.
                        setResult(HeartActivity.RESULT_CODE_PICASSO_FETCH_ERROR)
                        finish()
                        //no animation
                        overridePendingTransition(0, 0)
                    }
                })
                // Posted after fetch is queued, quitSafely lets already-queued messages finish
                // before the thread stops.
                handlerThread.quitSafely()
            }
        }

        binding.cancelbutton.setOnClickListener {
            finish()
        }

        binding.imagecropperButtonToggle.setOnClickListener {
            // Toggles: at or below minimum zoom it goes to mFitRatio capped at the maximum,
            // otherwise back to the minimum, animated either way.
            if (binding.image.scale <= binding.image.minimumScale) {
                binding.image.setScale(Math.min(mFitRatio, binding.image.maximumScale),true)
            } else {
                binding.image.setScale(binding.image.minimumScale,true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Runs after Picasso places the image, setting the starting zoom without animation; load
     * errors are ignored.
     */
    var imageLoadedCallback = object : Callback {
        override fun onSuccess() {
            binding.image.setScale(mInitialRatio, false)
        }
        override fun onError() {}
    }
}
