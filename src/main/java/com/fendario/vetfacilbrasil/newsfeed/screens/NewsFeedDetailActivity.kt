/*
 * Shows one news item in full: category, title, author and date, a main image with caption, an
 * HTML body in a web view and a source credit, plus a share action whose steps are tracked. The
 * item arrives either as a wrapped NewsFeed object in the intent or as an id that is loaded
 * through NewsFeedList.Instance; loadContent then fills the views from newsFeed. Sizing the image
 * needs two values that can arrive in either order: the container width from a pre-draw listener
 * and the image's size from Glide. resizeImageViewIfNeeded runs when either value arrives and does
 * nothing until both are known. Sharing keeps the send intent in shareIntent so the result
 * callback can fall back on it, then clears it.
 */
package com.fendario.vetfacilbrasil.newsfeed.screens

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Size
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.common.getWrappedObject
import com.fendario.vetfacilbrasil.common.putWrappedObject
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.common.VETUtilKt
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.core.extensions.getPx
import com.fendario.vetfacilbrasil.databinding.NewsFeedDetailActivityBinding
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.newsfeed.model.NewsFeed
import com.fendario.vetfacilbrasil.newsfeed.model.NewsFeedList
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class NewsFeedDetailActivity : DefaultActivity() {
    private lateinit var binding: NewsFeedDetailActivityBinding
    private var shareIntent: Intent? = null
    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the Activity Result API requires. The Shared event is logged only when the
     * chooser returns RESULT_OK and the item's objectId yields a value through getVetValue.
     */
    private val shareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                newsFeed?.objectId?.getVetValue()?.let { newsFeedId ->
                    val componentName =
                        result.data?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
                    // Uses the first non-null of three sources: the component the user chose in
                    // the result, the value VETUtilKt derives from intent, and the package that
                    // shareIntent resolves to.
                    val packageName =
                        (componentName?.packageName ?: VETUtilKt.componentNameFromIntentShare(intent)
                            .getVetValue() ?: shareIntent?.resolveActivity(packageManager)?.packageName)
                    VETTracker.trackNewsFeedAction(
                        VETLogAction.Shared,
                        newsFeedId,
                        contentForTracker.rawValue,
                        newsFeedId,
                        null,
                        contentDetailForTracker.rawValue,
                        packageName
                    )
                }
            }
            // Cleared for every result, OK or not, so a later share never reuses an earlier
            // intent.
            shareIntent = null
        }

    /**
     * Null until the first pre-draw pass measures the container.
     */
    private var mainImageContainerWidth: Int? = null
    /**
     * Null until Glide delivers the image.
     */
    private var newsFeedImageSize: Size? = null
    /**
     * Set from the intent extras or, when only an id was passed, by the asynchronous load in
     * onCreate.
     */
    private var newsFeed: NewsFeed? = null
    private var objectId: String? = null

    companion object {
        private const val TAG = "NewsFeedDetailActivity"

        private const val ARG_NEWS_FEED = "news_feed"
        private const val ARG_NEWS_FEED_OBJECT_ID = "news_feed_object_id"

        /**
         * Passes the whole item, so onCreate fills the views without a load.
         */
        fun createIntent(context: Context?, newsFeed: NewsFeed): Intent {
            val intent = Intent(context, NewsFeedDetailActivity::class.java)
            intent.putWrappedObject(ARG_NEWS_FEED, newsFeed)
            return intent
        }

        /**
         * Passes only the id; onCreate then loads the item and shows a loading HUD meanwhile.
         */
        fun createIntent(context: Context?, newsFeedId: String): Intent {
            val intent = Intent(context, NewsFeedDetailActivity::class.java)
            intent.putExtra(ARG_NEWS_FEED_OBJECT_ID, newsFeedId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NewsFeedDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        readArgsTrackerParameters()
        // When the caller supplied no tracking context, this screen logs itself as NewsFeed with
        // an empty detail.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.NewsFeed
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        // The !! throws if the layout has no view with this id.
        val toolbar: Toolbar = findViewById(R.id.main_toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    this,
                    R.color.primary_tiffany_dark
                )
            )
        )
        // Tints the standard back arrow white to stand out on the dark toolbar background.
        val upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)
        upArrow?.setTint(ContextCompat.getColor(this, R.color.system_white))
        supportActionBar?.setHomeAsUpIndicator(upArrow)

        val extras = intent.extras
        // Any wrapped object that is not a NewsFeed is ignored, leaving newsFeed null.
        extras?.getWrappedObject(ARG_NEWS_FEED)?.let {
            if (it is NewsFeed) {
                newsFeed = it
            }
        }
        objectId = extras?.getString(ARG_NEWS_FEED_OBJECT_ID)?.getVetValue()

        // Runs before any content load, so progressHUD and the web view callback are in place
        // before loadContent shows the HUD.
        setupView()

        // A load by id happens only when no object was passed. If the load returns null, the
        // screen shows a not-found title. When neither extra is present, loadContent still runs
        // and leaves the labels blank.
        if (newsFeed == null && objectId?.getVetValue() != null) {
            objectId?.getVetValue()?.let {
                showLoadingHUD()
                NewsFeedList.Instance.loadNewsFeed(it) { newsFeedLocal, _ ->
                    hideLoadingHUD()
                    if (newsFeedLocal != null) {
                        newsFeed = newsFeedLocal
                        loadContent()
                    } else {
                        binding.categoryLabel.text = ""
                        binding.titleLabel.text = "Notícia não encontrada"
                    }
                }
            }
        } else {
            loadContent()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume. Uses "-" while the item is still loading or was never found.
        VETTracker.trackAction(VETLogAction.Accessed, contentForTracker.rawValue, newsFeed?.objectId ?: "-", null, null)
        logPageView()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button closes the screen; the share item starts the chooser.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else if (item.itemId == R.id.share_button) {
            shareNewsFeed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_news_feed_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun setupView() {
        progressHUD = binding.progressIndicator

        // Called before every frame, but it resizes only when the measured width changes.
        // Returning true lets the frame draw.
        binding.mainImageContainer.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val containerWidth = binding.mainImageContainer.width
                if (mainImageContainerWidth == null || containerWidth != mainImageContainerWidth) {
                    mainImageContainerWidth = containerWidth
                    resizeImageViewIfNeeded()
                }
                return true
            }
        })

        // When newsFeed is still null, the id extra is used instead; if both are null, toString
        // yields "null". The callback hides the HUD that loadContent showed and marks the item
        // read when its flag is false.
        binding.webView.init(this.contentForTracker, (newsFeed?.objectId ?: objectId).toString()) {
            hideLoadingHUD()

            if (!it) {
                newsFeed?.markAsRead()
            }
        }
    }

    private fun loadContent() {
        // Categoria
        binding.categoryLabel.text = newsFeed?.categories?.firstOrNull()?.name ?: ""

        // Título
        binding.titleLabel.text = newsFeed?.title ?: ""

        // Criador (autor) e Data
        binding.creatorAndDateView.populateView(
            newsFeed?.creators?.firstOrNull()?.name,
            newsFeed?.publishedAt
        )

        val imageResource = newsFeed?.mainImageUrl
        // With no URL, imageLoaded is false and the block below hides the image area. Otherwise
        // the listener decides what is shown.
        val imageLoaded = if (imageResource == null) false else
            Glide.with(binding.mainImageView.context)
                .load(imageResource)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.mainImageBackgroundView.visibility = View.GONE
                        binding.mainImageCaptionLabel.text = ""
                        binding.mainImageCaptionLabel.visibility = View.GONE
                        // Returning false lets Glide carry on with its default failure handling on
                        // the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.mainImageBackgroundView.visibility = View.VISIBLE
                        // The drawable's intrinsic size is recorded so the box can be sized once
                        // the container width is also known. The caption is shown only if the item
                        // has one.
                        newsFeedImageSize = Size(
                            resource.intrinsicWidth,
                            resource.intrinsicHeight
                        )
                        resizeImageViewIfNeeded()

                        newsFeed?.mainImageCaption?.let {
                            binding.mainImageCaptionLabel.text = it
                            binding.mainImageCaptionLabel.visibility = View.VISIBLE
                        }
                        return false
                    }
                })
                .into(binding.mainImageView) != null
        if (!imageLoaded) {
            binding.mainImageBackgroundView.visibility = View.GONE
            binding.mainImageView.setImageDrawable(null)
            binding.mainImageCaptionLabel.text = ""
            binding.mainImageCaptionLabel.visibility = View.GONE
        }

        // Conteúdo HTML
        newsFeed?.content?.let {
            // This HUD is hidden by the web view callback set up in setupView.
            showLoadingHUD()
            binding.webView.loadDataWithBaseURL(null, finalHTMLWithExternalStyle(it), "text/html", "utf-8", null)
        }

        // Fonte
        newsFeed?.source?.let {
            binding.sourceView.visibility = View.VISIBLE
            binding.sourceLabel.text = "Conteúdo produzido por $it."
        } ?: run {
            binding.sourceView.visibility = View.GONE
        }
    }

    /**
     * Scales the image box to fit both limits while keeping the aspect ratio, using integer
     * division. Example: if getPx(32)=96, getPx(600)=1800, the container is 1080 and getPx gives
     * 1200 and 900 for the image, the box starts at 120000×90000. It is capped in height to
     * 2400×1800, then in width to 984×738. Because of the ×100, any normal image ends up pressed
     * against one of the caps.
     */
    private fun resizeImageViewIfNeeded() {
        val imageSize = newsFeedImageSize ?: return
        val containerWidth = mainImageContainerWidth ?: return

        val margins = getPx(32)
        val maxWidth = containerWidth - margins
        val maxHeight = getPx(600)

        // Redimensiona a imagem
        var newImageWidth = getPx(imageSize.width) * 100
        var newImageHeight = getPx(imageSize.height) * 100
        if (newImageHeight > maxHeight) {
            newImageWidth = (newImageWidth * maxHeight) / newImageHeight
            newImageHeight = maxHeight
        }
        if (newImageWidth > maxWidth) {
            newImageHeight = (newImageHeight * maxWidth) / newImageWidth
            newImageWidth = maxWidth
        }

        val layoutParams = binding.mainImageBackgroundView.layoutParams
        layoutParams.width = newImageWidth
        layoutParams.height = newImageHeight
        binding.mainImageBackgroundView.layoutParams = layoutParams
    }

    /**
     * Wraps the HTML body in a full page with a fixed viewport and an external stylesheet whose
     * URL carries the app version name as a query value. The content is inserted as is.
     */
    private fun finalHTMLWithExternalStyle(finalContent: String): String {
        return """
        <!DOCTYPE html>
        <html>
            <head>
                <meta charset="UTF-8">
                <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0">
                <title>${VETAppControl.getAppNameShort()}</title>
                <link rel="stylesheet" type="text/css" href="https://static.example/css/newsfeed/news_feed_app.css?v=${VETAppControl.getAppVersionName()}" />
            </head>
            <body>
                $finalContent
            </body>
        </html>
        """
    }

    /**
     * Returns without doing anything when the item or its share URL is missing; the title may be
     * null. WillShare is logged before the chooser opens, and the chooser's result reaches
     * shareLauncher, which logs Shared.
     */
    private fun shareNewsFeed() {
        val newsFeedObjId = newsFeed?.objectId ?: return
        val newsFeedTitle = newsFeed?.getTextForSharing()
        val newsFeedUrl = newsFeed?.getUrlForSharing() ?: return

        VETTracker.trackNewsFeedAction(
            VETLogAction.WillShare,
            newsFeedObjId,
            contentForTracker.rawValue,
            newsFeedObjId,
            null,
            contentDetailForTracker.rawValue,
            null
        )

        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_SUBJECT, newsFeedTitle)
            putExtra(Intent.EXTRA_TEXT, newsFeedUrl.toString())
            type = "text/plain"
        }
        shareIntent = intent
        val chooser = Intent.createChooser(intent, "Compartilhar Notícia")
        shareLauncher.launch(chooser)
    }
}
